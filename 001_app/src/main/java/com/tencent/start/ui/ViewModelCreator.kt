/*
 * Resolves a BaseViewModel for the given lifecycle owner through Koin's getViewModel each time it
 * is invoked, passing the optional qualifier and parameters through unchanged.
 */
package com.tencent.start.ui

import androidx.lifecycle.LifecycleOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import start.app.core.viewmodel.BaseViewModel

class ViewModelCreator(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BaseViewModel> {
    override fun invoke(): BaseViewModel {
        return owner.getViewModel(BaseViewModel::class, qualifier, parameters)
    }
}
