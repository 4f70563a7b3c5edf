/*
 * Supplies ObnoDexLaunchViewModel through a plain zero-argument function, resolving it with Koin
 * against the activity's viewModelStore and Koin scope. Extras come from the producer when one is
 * given, otherwise from the activity's default creation extras.
 */
package com.tencent.start.pc.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.obnodex.home.ObnoDexLaunchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves ObnoDexLaunchViewModel in the activity's own viewModelStore, so repeated calls share
 * the instance that store holds.
 */
class ActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * extrasProducer and the Koin scope lookup run on each invoke rather than at construction, and
     * the qualifier selects among bindings of the same class.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        resolveViewModel(
            ObnoDexLaunchViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
}
