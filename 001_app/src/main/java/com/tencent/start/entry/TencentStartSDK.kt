/*
 * Entry point for a host app. init must run once on the main thread before either launchStart
 * overload. It sets up a CoreApplication instance and drives a StartApplicationProxy through
 * attach and create. launchStart then opens SplashActivity, with or without credentials as extras.
 */
package com.tencent.start.entry

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import com.tencent.start.ui.SplashActivity

object TencentStartSDK {
    private var hasInitSDK = false

    /**
     * The thread and null checks both throw before the flag is read. Repeat calls after a
     * successful start return without doing anything.
     */
    fun init(application: Application?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalArgumentException("You need init in main thread")
        }
        if (application == null) {
            throw IllegalArgumentException("application is null when init START-SDK")
        }
        if (hasInitSDK) {
            return
        }

        // The flag is set before the proxy starts, so an exception further down still leaves later
        // init calls as no-ops.
        hasInitSDK = true

        // This installs an anonymous subclass whose initLuban override does nothing.
        CoreApplication.INSTANCE = object : CoreApplication() {
            override fun initLuban() {
            }
        }

        val applicationProxy = StartApplicationProxy()
        // The base context is attached before onCreate, matching the order Android uses for an
        // Application.
        applicationProxy.attachBaseContext(application)
        applicationProxy.onCreate()
    }

    /**
     * The four strings go into the SplashActivity extras under their own names. A null context
     * skips the launch without an error.
     */
    fun launchStart(
        context: Context?,
        appId: String,
        openId: String,
        accessToken: String,
        gameId: String,
    ) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalArgumentException("You need invoke in main thread")
        }
        if (!hasInitSDK) {
            throw IllegalArgumentException("You has not init START-SDK when invoke launchStart")
        }

        if (context != null) {
            Intent(context, SplashActivity::class.java).let {
                it.putExtras(
                    bundleOf(
                        "appId" to appId,
                        "openId" to openId,
                        "accessToken" to accessToken,
                        "gameId" to gameId
                    )
                )
                context.startActivity(it)
            }

        }
    }

    /**
     * The activity is started with no extras. A null context does nothing.
     */
    fun launchStart(context: Context?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalArgumentException("You need invoke in main thread")
        }
        if (!hasInitSDK) {
            throw IllegalArgumentException("You has not init START-SDK when invoke launchStart")
        }

        if (context != null) {
            Intent(context, SplashActivity::class.java).let {
                context.startActivity(it)
            }

        }
    }
}
