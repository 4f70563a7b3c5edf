/*
 * Copies the wrapped TextView's current text to the clipboard, labelled "debug", on each onClick.
 */
package com.tencent.start.common.utils

import android.widget.TextView

import com.tencent.start.base.common.util.ClipboardUtil

class CopyTextClickHandler(private val textView: TextView) {
    fun onClick() = ClipboardUtil.copyToClipboard(textView.context, "debug", textView.text.toString())
}
