/*
 * Acts as a lazy initializer that asks Koin for the ApkDownloadManagerDecorator whenever it is
 * called.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import app.download.ApkDownloadManagerDecorator
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * ①延迟初始化注入（Koin）-koin:org.koin
 */
class ApkDownloadManagerDecoratorInjector(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: Function0<ParametersHolder>?) : Function0<ApkDownloadManagerDecorator> {
    /**
     * The lookup goes through the component callbacks' Koin context, with the given qualifier and
     * parameters.
     */
    override fun invoke(): ApkDownloadManagerDecorator =
        callbacks.get<ApkDownloadManagerDecorator>(qualifier, parameters)

}
