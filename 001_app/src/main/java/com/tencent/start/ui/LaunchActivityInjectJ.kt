/*
 * Function0 that obtains a CouponManager from the Koin scope of the supplied component callbacks.
 * The optional qualifier and parameters are forwarded to the lookup.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import app.coupon2.CouponManager

@OptIn(KoinInternalApi::class)
class LaunchActivityInjectJ
/**
 * Koin 属性注入委托属性
 *
 * 当首次访问 CouponManager 属性时，触发 Koin 从容器中解析并注入 CouponManager 实例
 */
    (private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<CouponManager> {
    // There is no caching here; repeated calls resolve again, and the instance identity depends on
    // the Koin definition.
    override fun invoke(): CouponManager {
        return callbacks.getKoinScope().get<CouponManager>(CouponManager::class, qualifier, parameters)
    }
}
