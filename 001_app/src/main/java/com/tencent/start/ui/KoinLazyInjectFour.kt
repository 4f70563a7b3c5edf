/*
 * Looks up UserAuthManager in Koin when invoked, so a lazy property resolves it only on first
 * access.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import app.auth.UserAuthManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * ①延迟初始化注入（Koin）-koin:org.koin
 */
class UserAuthManagerInjector(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: Function0<ParametersHolder>?) : Function0<UserAuthManager> {
    /**
     * Any parameters come from the supplier passed at construction.
     */
    override fun invoke(): UserAuthManager = callbacks.get<UserAuthManager>(qualifier, parameters)

}
