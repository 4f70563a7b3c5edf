/*
 * Shows short and long toast messages from any Context, given as a string resource id or as text.
 * When the context is a BaseStartActivity, the message goes to its startViewHelper as a
 * TextToastComponent with a duration (2000 ms short, 3500 ms long) and a priority that defaults to
 * 10. In any other context a toast is built from the p_toast layout after the previous one is
 * cancelled, and it is kept in the shared currentToast so that cancelToast can dismiss it. Only
 * the resource-id variants catch and log errors.
 */
@file:JvmName("ToastUtils")

package app.alerts

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.toast.TextToastComponent
import app.ui2.CustomToastBuilder
import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2

/**
 * Shared by every context; it holds the last toast from the non-activity path, or null after
 * cancelToast, and activity toasts never touch it.
 */
var currentToast: Toast? = null

/**
 * Only toasts stored in currentToast are cancelled; messages sent to an activity's startViewHelper
 * are not affected.
 */
fun Context.cancelToast() {
    currentToast?.cancel()
    currentToast = null
}

fun Context.startToast(@StringRes resId: Int, priority: Int = 10) {
    try {
        val text = getString(resId)
        if (this is BaseStartActivity) {
            startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = priority))
        } else {
            // The earlier toast is cancelled first so the new message replaces it at once instead
            // of waiting behind it.
            currentToast?.cancel()
            val toast = CustomToastBuilder(this, AppResources.layout.p_toast)
                    .setText(text)
                    .build()
                    .show()
            currentToast = toast
        }
    } catch (e: Throwable) {
        // getString throws for an unknown id; catching Throwable logs that failure instead of
        // passing it to the caller.
        Logger2.printStack(e, "Context.startToast")
    }
}

fun Context.startToast(message: String, priority: Int = 10) {
    if (this is BaseStartActivity) {
        startViewHelper.showToast(TextToastComponent(message, duration = 2000, priority = priority))
    } else {
        currentToast?.cancel()
        val toast = CustomToastBuilder(this, AppResources.layout.p_toast)
                .setText(message)
                .build()
                .show()
        currentToast = toast
    }
}

/** A message shown for the given time (in milliseconds) where the screen queues its toasts. */
fun Context.startToast(message: String, duration: Int, priority: Int) {
    if (this is BaseStartActivity) {
        startViewHelper.showToast(TextToastComponent(message, duration = duration, priority = priority))
    } else {
        // Outside a BaseStartActivity the duration is not used, and the message is shown as a
        // short toast with the same priority.
        startToast(message, priority)
    }
}

/** The string shown for the given time (in milliseconds) where the screen queues its toasts. */
fun Context.startToast(@StringRes resId: Int, duration: Int, priority: Int = 10) {
    startToast(getString(resId), duration, priority)
}

fun Context.startToastLong(@StringRes resId: Int, priority: Int = 10) {
    try {
        val text = getString(resId)
        if (this is BaseStartActivity) {
            startViewHelper.showToast(TextToastComponent(text, duration = 3500, priority = priority))
        } else {
            currentToast?.cancel()
            // Passing Toast.LENGTH_LONG is what makes this toast long; the short variants leave
            // the builder's default.
            val toast = CustomToastBuilder(this, AppResources.layout.p_toast, Toast.LENGTH_LONG)
                    .setText(text)
                    .build()
                    .show()
            currentToast = toast
        }
    } catch (e: Throwable) {
        Logger2.printStack(e, "Context.startToastLong")
    }
}

fun Context.startToastLong(message: String, priority: Int = 10) {
    if (this is BaseStartActivity) {
        startViewHelper.showToast(TextToastComponent(message, duration = 3500, priority = priority))
    } else {
        currentToast?.cancel()
        val toast = CustomToastBuilder(this, AppResources.layout.p_toast, Toast.LENGTH_LONG)
                .setText(message)
                .build()
                .show()
        currentToast = toast
    }
}
