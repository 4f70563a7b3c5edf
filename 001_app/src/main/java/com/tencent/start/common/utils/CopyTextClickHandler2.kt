/*
 * On onClick, reads the TextView's text as a string and copies it to the clipboard with label
 * "debug".
 */
package com.tencent.start.common.utils

import android.widget.TextView

import com.tencent.start.base.common.util.ClipboardUtil

class CopyTextClickHandler2(private val textView: TextView) {
    fun onClick() = ClipboardUtil.copyToClipboard(textView.context, "debug", textView.text.toString())
}
