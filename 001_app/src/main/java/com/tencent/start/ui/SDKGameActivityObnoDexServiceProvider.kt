package com.tencent.start.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up ObnoDexService in the callbacks' Koin container on every invoke, passing qualifier and
 * parameters.
 */
internal class SDKGameActivityObnoDexServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ObnoDexService {
    override fun invoke(): ObnoDexService = callbacks.getKoin().get(ObnoDexService::class, qualifier, parameters)
}
