/*
 * Fetches an AppUrls instance from the Koin scope of the given component when invoked. The
 * qualifier and parameter supplier are passed through unchanged.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import app.config3.AppUrls

@OptIn(KoinInternalApi::class)
class LaunchActivityInjectH
/**
 * Koin 属性注入委托属性
 *
 * 当首次访问 AppUrls 属性时，触发 Koin 从容器中解析并注入 AppUrls 实例
 */
    (private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<AppUrls> {
    // Each invocation repeats the lookup; whether it returns the same instance depends on the Koin
    // definition.
    override fun invoke(): AppUrls {
        return callbacks.getKoinScope().get<AppUrls>(AppUrls::class, qualifier, parameters)
    }
}
