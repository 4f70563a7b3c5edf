/*
 * Resolves a BeaconApi from the given component's Koin scope each time it is invoked. The optional
 * qualifier and parameters are applied to that lookup.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import report2.BeaconApi

@OptIn(KoinInternalApi::class)
class LaunchActivityInjectI
/**
 * Koin 属性注入委托属性
 *
 * 当首次访问 BeaconApi 属性时，触发 Koin 从容器中解析并注入 BeaconApi 实例
 */
    (private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<BeaconApi> {
    // The lookup runs on every call, and the Koin definition decides whether a new BeaconApi is
    // created.
    override fun invoke(): BeaconApi {
        return callbacks.getKoinScope().get<BeaconApi>(BeaconApi::class, qualifier, parameters)
    }
}
