/*
 * Each onClick puts the TextView's current text on the clipboard under the label "debug", using
 * the view's context.
 */
package com.tencent.start.common.utils

import android.widget.TextView

import com.tencent.start.base.common.util.ClipboardUtil

class CopyTextClickHandler3(private val textView: TextView) {
    fun onClick() = ClipboardUtil.copyToClipboard(textView.context, "debug", textView.text.toString())
}
