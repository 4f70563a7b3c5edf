/*
 * Fetches the KeyValueStore binding from the Koin scope of the given component and hands it out as
 * a zero-argument function.
 */
package com.tencent.start.pc.ui

import android.content.ComponentCallbacks
import app.storage.KeyValueStore
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinInjectProvider<T : Any>(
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
            .get(KeyValueStore::class, qualifier, parameters)
}
