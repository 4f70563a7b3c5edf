/*
 * Runs callbacks on Android's main thread, either inline or by posting to the main Looper, and
 * hands out one lazily created main-thread Handler.
 */
package app.download2

import android.os.Handler
import android.os.Looper

object MainThreadUtils {
    private var mainHandler: Handler? = null

    /**
     * This trusts the caller's isMainThread flag without checking the Looper, unlike
     * runOnMainThread.
     */
    fun runOrPostToMain(isMainThread: Boolean, callbackFun: () -> Unit) {
        if (isMainThread) {
            callbackFun()
        } else {
            Handler(Looper.getMainLooper()).post {
                callbackFun()
            }
        }
    }

    fun runOnMainThread(callbackFun: () -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            callbackFun()
        } else {
            Handler(Looper.getMainLooper()).post {
                callbackFun()
            }
        }
    }

    fun getMainHandler(): Handler {
        synchronized(this) {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            return mainHandler!!
        }
    }
}
