/*
 * Returns the Koin-registered CouponManager each time it is invoked, for use as a lazy
 * initializer.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import app.coupon2.CouponManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * ①延迟初始化注入（Koin）-koin:org.koin
 */
class CouponManagerInjector(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: Function0<ParametersHolder>?) : Function0<CouponManager> {
    /**
     * A null qualifier selects the unqualified definition.
     */
    override fun invoke(): CouponManager = callbacks.get<CouponManager>(qualifier, parameters)

}
