/*
 * Copies a text view's current text to the clipboard under the label "debug".
 */
package com.tencent.start.common.utils

import android.widget.TextView

import base.lib.core.framework.ui.util.ClipboardUtil

fun onTextViewDebugClick(textView: TextView) {
    ClipboardUtil.copy(textView.context, "debug", textView.text.toString())
}
