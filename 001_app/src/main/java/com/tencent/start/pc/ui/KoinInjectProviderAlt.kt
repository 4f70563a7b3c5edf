/*
 * Fetches the BeaconApi binding from the Koin scope of the given component and hands it out as a
 * zero-argument function.
 */
package com.tencent.start.pc.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import report2.BeaconApi

class KoinInjectProviderAlt<T : Any>(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> T {
    /**
     * The scope is looked up on each invoke, so resolution uses the component's scope as it stands
     * at that moment.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): T =
        callbacks.getKoinScope()
            .get(BeaconApi::class, qualifier, parameters)
}
