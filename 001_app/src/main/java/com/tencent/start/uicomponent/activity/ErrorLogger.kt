/*
 * Singleton function object that logs a throwable and its message as an error under the login
 * activity tag.
 */
package com.tencent.start.uicomponent.activity

import android.util.Log

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }

    fun logError(throwable: Throwable) {
        Log.e("SDKLoginActivity", "Error when sdkInit ${throwable.message}", throwable)
    }
}
