/*
 * A supplier that fetches the WebViewViewModel for a lifecycle owner through Koin's getViewModel,
 * forwarding the optional qualifier and parameters.
 */
package com.tencent.start.ui

import androidx.lifecycle.LifecycleOwner
import com.tencent.start.viewmodel.WebViewViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelResolver(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WebViewViewModel {
    /**
     * Each call performs a new lookup, and this class keeps no reference to the returned
     * ViewModel.
     */
    override fun invoke(): WebViewViewModel = owner.getViewModel(
        clazz = WebViewViewModel::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
