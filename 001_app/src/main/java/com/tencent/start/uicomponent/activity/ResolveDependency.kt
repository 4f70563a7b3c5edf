/*
 * Resolves a StatisticsReporter from the Koin container reached through the given
 * ComponentCallbacks, forwarding the optional qualifier and parameters; every invoke asks Koin
 * again.
 */
package com.tencent.start.uicomponent.activity

import android.content.ComponentCallbacks
import com.tencent.start.uicomponent.api.report.StatisticsReporter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 从 Koin 中获取 StatisticsReporter 实例
 */
class ResolveDependency(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> StatisticsReporter {
    /**
     * Koin's get throws if no matching definition is registered.
     */
    override fun invoke(): StatisticsReporter = componentCallbacks.getKoin().get(
        StatisticsReporter::class,
        qualifier, parameters
    )
}
