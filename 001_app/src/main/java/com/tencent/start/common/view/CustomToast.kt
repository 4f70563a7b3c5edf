/*
 * Inflates layoutId as a Toast's view and puts text into a TextView tagged "message". It applies
 * the duration, gravity and offsets, then shows the Toast and returns it.
 */
package com.tencent.start.common.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

class CustomToast(val context: Context, val layoutId: Int, val text: String, val duration: Int = Toast.LENGTH_SHORT, val gravity: Int = Gravity.CENTER, private val xOffset: Int = 0, private val yOffset: Int = 0) {

    fun show() : Toast {
        val toast = Toast(context)
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        // If no view in the layout carries the tag, the toast still shows, just without the text.
        val messageView = view.findViewWithTag<TextView>("message")
        messageView?.text = text
        toast.view = view
        toast.duration = duration
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
        return toast
    }
}
