/*
 * Function object that, when invoked, looks up a StatisticsReporter in the Koin container reached
 * through the given component callbacks, passing along the optional qualifier and parameter
 * definition.
 */
package com.tencent.start.uicomponent.activity

import android.content.ComponentCallbacks
import com.tencent.start.uicomponent.api.report.StatisticsReporter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 通过 Koin 获取 StatisticsReporter 实例
 */
class GameServiceResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> StatisticsReporter {
    override fun invoke(): StatisticsReporter {
        return callbacks.getKoin().get(qualifier, parameters)
    }
}
