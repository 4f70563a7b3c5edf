/*
 * Supplies a StartApi as a plain function, looking it up in the Koin container reached through the
 * callbacks on every invoke.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SDKGameActivityStartApiProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> StartApi {
    /**
     * A null qualifier or parameters is passed straight to Koin.
     */
    override fun invoke(): StartApi = callbacks.getKoin().get(StartApi::class, qualifier, parameters)
}
