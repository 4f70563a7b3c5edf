/*
 * Supplies SDKGameViewModel as a function: each invoke resolves it through Koin's getViewModel
 * against the activity's ViewModelStore and Koin container. Creation extras come from
 * extrasProducer when one is given, otherwise from the activity's default extras.
 */
package com.tencent.start.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SDKGameActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> SDKGameViewModel {
    override fun invoke(): SDKGameViewModel {
        return getViewModel(
            SDKGameViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoin(),
            parameters
        )
    }
}
