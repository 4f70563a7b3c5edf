/*
 * Shows short or long toasts from a string resource or plain text, choosing the path by the kind
 * of Context. A StartBaseActivity passes the text, a duration and a priority to its
 * startToastManager. Any other Context cancels the toast held in the shared toastShowing variable
 * and stores a newly built CustomToast there. clearToast cancels and forgets that tracked toast.
 */
package com.tencent.start.common.extension

import android.content.Context
import android.widget.Toast
import com.tencent.start.ui.StartBaseActivity
import app.util2.Logger2 as AppLogger
import platform.phone.core.R.LayoutIds
import platform.phone.core.notice.toast.ToastParams
import platform.phone.core.ui.widget.toast.CustomToast

/**
 * 当前Toast实例
 */
var toastShowing: Toast? = null

/**
 * Context扩展方法，清空Toast
 */
inline fun Context.clearToast() {
    toastShowing?.cancel()
    toastShowing = null
}

/**
 * Context扩展方法，显示Toast
 */
inline fun Context.startToast(message: Int, toastPriority: Int = 10) {
    try {
        getString(message).run {
            // Non-activity contexts show the toast directly, and the previously tracked toast is
            // cancelled first so the new message replaces the old one.
            if (this@startToast !is StartBaseActivity) {
                toastShowing?.cancel()
                toastShowing = CustomToast(
                    this@startToast,
                    LayoutIds.layout_custom_toast
                ).apply {
                    setMessage(this@run)
                }.build().finallyShow
            } else {
                // Activities use duration 2000 and pass toastPriority through unchanged, with a
                // default of 10. Toasts sent through the manager are never stored in toastShowing,
                // so clearToast does not cancel them.
                this@startToast.startToastManager.callOn(ToastParams(message = this@run, duration = 2000, toastPriority = toastPriority))
            }
        }
    } catch (e: Throwable) {
        // Any failure, such as getString receiving an unknown resource id, is logged and
        // swallowed, so the caller keeps running.
        AppLogger.logError(e, "Context.startToast")
    }
}

/**
 * Context扩展方法，显示长Toast
 */
inline fun Context.startToastLong(message: Int, toastPriority: Int = 10) {
    try {
        getString(message).run {
            if (this@startToastLong !is StartBaseActivity) {
                toastShowing?.cancel()
                toastShowing = CustomToast(
                    this@startToastLong,
                    LayoutIds.layout_custom_toast,
                    Toast.LENGTH_LONG
                ).apply {
                    setMessage(this@run)
                }.build().finallyShow
            } else {
                // The long variant differs only in using duration 3500 here and Toast.LENGTH_LONG
                // on the direct path.
                this@startToastLong.startToastManager.callOn(ToastParams(message = this@run, duration = 3500, toastPriority = toastPriority))
            }
        }
    } catch (e: Throwable) {
        AppLogger.logError(e, "Context.startToastLong")
    }
}

/**
 * Context扩展方法，显示Toast
 */
inline fun Context.startToast(message: String, toastPriority: Int = 10) {
    // Unlike the resource-id overloads, the String overloads have no try/catch, so an exception
    // from building or showing the toast reaches the caller.
    if (this@startToast !is StartBaseActivity) {
        toastShowing?.cancel()
        toastShowing = CustomToast(
            this@startToast,
            LayoutIds.layout_custom_toast
        ).apply {
            setMessage(message)
        }.build().finallyShow
    } else {
            this@startToast.startToastManager.callOn(ToastParams(message = message, duration = 2000, toastPriority = toastPriority))
    }
}

/**
 * Context扩展方法，显示长Toast
 */
inline fun Context.startToastLong(message: String, toastPriority: Int = 10) {
    if (this@startToastLong !is StartBaseActivity) {
        toastShowing?.cancel()
        toastShowing = CustomToast(
            this@startToastLong,
            LayoutIds.layout_custom_toast,
            Toast.LENGTH_LONG
        ).apply {
            setMessage(message)
        }.build().finallyShow
    } else {
            this@startToastLong.startToastManager.callOn(ToastParams(message = message, duration = 3500, toastPriority = toastPriority))
    }
}
