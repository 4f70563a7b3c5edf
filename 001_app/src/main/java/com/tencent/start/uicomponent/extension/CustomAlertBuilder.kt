package com.tencent.start.uicomponent.extension

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.annotation.StringRes

/** The play screen's alerts: a message with one or two buttons, which the user must answer. */
class CustomAlertBuilder(
    private val activity: Activity,
    private val titleStyle: Int,
    private val messageStyle: Int,
    private val buttonStyle: Int,
    private val dialogStyle: Int
) {
    private var message: CharSequence = ""
    private var positiveText: CharSequence? = null
    private var negativeText: CharSequence? = null
    private var positive: (() -> Unit)? = null
    private var negative: (() -> Unit)? = null

    fun setMessage(message: String) = apply { this.message = message }

    fun setMessage(@StringRes resId: Int) = apply { message = activity.getString(resId) }

    fun setPositiveText(@StringRes resId: Int) = apply { positiveText = activity.getString(resId) }

    fun setNegativeText(@StringRes resId: Int) = apply { negativeText = activity.getString(resId) }

    fun onPositive(action: () -> Unit) = apply { positive = action }

    fun onNegative(action: () -> Unit) = apply { negative = action }

    fun build(): AlertDialog {
        val builder = AlertDialog.Builder(activity, dialogStyle).setMessage(message).setCancelable(false)
        positiveText?.let { builder.setPositiveButton(it) { _, _ -> positive?.invoke() } }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> negative?.invoke() } }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.findViewById<TextView>(android.R.id.message)?.setTextAppearance(messageStyle)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextAppearance(buttonStyle)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextAppearance(buttonStyle)
        }
        return dialog
    }
}
