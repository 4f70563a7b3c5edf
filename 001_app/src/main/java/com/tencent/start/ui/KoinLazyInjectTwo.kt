/*
 * Returns AppUrls from Koin each time it is invoked, for lazy injection.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import app.config3.AppUrls
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * ①延迟初始化注入（Koin）-koin:org.koin
 */
class AppUrlsInjector(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: Function0<ParametersHolder>?) : Function0<AppUrls> {
    /**
     * The qualifier and parameter supplier are passed straight through.
     */
    override fun invoke(): AppUrls = callbacks.get<AppUrls>(qualifier, parameters)

}
