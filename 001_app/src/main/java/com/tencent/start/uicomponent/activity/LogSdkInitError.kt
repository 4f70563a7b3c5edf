/*
 * A (Throwable) -> Unit callback that writes an sdkInit failure, with its message and stack trace,
 * to the Android error log.
 */
package com.tencent.start.uicomponent.activity

import android.util.Log

/**
 * sdkInit 出错时记录错误日志
 */
object LogSdkInitError : (Throwable) -> Unit {
    /**
     * 记录初始化错误信息
     */
    fun logError(it: Throwable) {
        Log.e("SDKLaunchActivity", "Error when sdkInit ${it.message}", it)
    }

    override fun invoke(it: Throwable) {
        logError(it)
    }
}
