/*
 * Runs code on the main thread and shares one lazily created main-looper Handler.
 */
package com.tencent.start.common.utils

import android.os.Handler
import android.os.Looper

object HandlerTool {

    inline fun checkMainThread(crossinline callbackFun: () -> Unit) {
        // On the main thread the callback runs at once; otherwise it is posted and runs after this
        // call returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            callbackFun()
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                callbackFun()
            }
        }
    }

    fun getMainHandler(): Handler {
        // Locking on the object makes concurrent first calls create only one Handler.
        synchronized(this@HandlerTool) {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            return mainHandler!!
        }
    }

    private var mainHandler: Handler? = null
}
