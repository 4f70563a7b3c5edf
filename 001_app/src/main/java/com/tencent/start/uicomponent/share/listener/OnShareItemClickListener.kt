/*
 * Receives the share dialog's chosen item id or its cancel value.
 */
package com.tencent.start.uicomponent.share.listener

interface OnShareItemClickListener {
    fun onItemClick(type: Int)
}
