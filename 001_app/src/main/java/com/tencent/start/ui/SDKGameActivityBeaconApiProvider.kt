/*
 * Supplies a BeaconApi as a plain function, resolving it from the Koin container reached through
 * the callbacks every time it is invoked.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SDKGameActivityBeaconApiProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BeaconApi {
    /**
     * Qualifier and parameters may be null and go to Koin as given.
     */
    override fun invoke(): BeaconApi = callbacks.getKoin().get(BeaconApi::class, qualifier, parameters)
}
