package com.tencent.start.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's Koin definitions. StartApplicationProxy loads this class by the name that
 * CoreApplication.getModules() gives and reads its declared field `modules`.
 */
class StartModules {
    val modules: Module = module {
        // part start
        single<ExecutorService>(named("initPipeLineDispatcher")) { Executors.newSingleThreadExecutor() }

        // part core

        // part bind

        // part home

        // part play

        // part sdk

        // part pad

        // part account

        // part web
        single { app.webview.StartCookieManager() }

        // part money

        // part support

        // part pc

        // part dynamic

        // part net
    }
}
