/*
 * Supplies a StorageApi as a plain function, fetching it from the Koin container reached through
 * the callbacks each time it is invoked.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SDKGameActivityStorageApiProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> StorageApi {
    /**
     * Qualifier and parameters may be null and go to Koin as given.
     */
    override fun invoke(): StorageApi = callbacks.getKoin().get(StorageApi::class, qualifier, parameters)
}
