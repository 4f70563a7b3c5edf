/*
 * Resolves UserInterestsManager from Koin on each invoke, which lets a lazy delegate defer the
 * lookup until first use.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import app.auth.UserInterestsManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * ①延迟初始化注入（Koin）-koin:org.koin
 */
class UserInterestsManagerInjector(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: Function0<ParametersHolder>?) : Function0<UserInterestsManager> {
    /**
     * The qualifier and parameters are forwarded as given.
     */
    override fun invoke(): UserInterestsManager = callbacks.get<UserInterestsManager>(qualifier, parameters)

}
