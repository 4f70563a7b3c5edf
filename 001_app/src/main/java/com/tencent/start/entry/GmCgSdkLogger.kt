/*
 * Adapts the GmCg SDK logger interface to the app's Logger2, prefixing every message with a fixed
 * label followed by the SDK tag. Debug and verbose messages are dropped unless logEnable is true,
 * while info, warning and error messages are always forwarded.
 */
package com.tencent.start.entry

import com.tencent.gamematrix.gmcg.api.GmCgLogger
import app.util2.Logger2 as Logger

class GmCgSdkLogger(
    private val logEnable: Boolean
) : GmCgLogger {
    override fun d(tag: String?, msg: String?) {
        if (logEnable) {
            Logger.d("StartApplicationProxy-GmCgSdk, $tag, $msg")
        }
    }

    override fun e(tag: String?, msg: String?) {
        Logger.e("StartApplicationProxy-GmCgSdk, $tag, $msg")
    }

    override fun i(tag: String?, msg: String?) {
        Logger.info("StartApplicationProxy-GmCgSdk, $tag, $msg")
    }

    override fun v(tag: String?, msg: String?) {
        if (logEnable) {
            Logger.verbose("StartApplicationProxy-GmCgSdk, $tag, $msg")
        }
    }

    override fun w(tag: String?, msg: String?) {
        Logger.warn("StartApplicationProxy-GmCgSdk, $tag, $msg")
    }
}
