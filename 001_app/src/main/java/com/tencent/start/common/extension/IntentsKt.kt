/*
 * Turns a file into a content Uri through FileProvider; getUriForFile throws
 * IllegalArgumentException when the file lies outside the authority's configured paths.
 */
package com.tencent.start.common.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

/**
 * 将file转换成共享的URI
 */
fun Activity.getFileUri(authority: String, file: File): Uri {
    return FileProvider.getUriForFile(this, authority, file)
}

/**
 * 打开手机中的分享对话框，分享
 */
fun Activity.shareFile(authority: String, file: File, type: String) {
    val uri = FileProvider.getUriForFile(this, authority, file)
    Intent(Intent.ACTION_SEND).apply {
        this.type = type
        putExtra(Intent.EXTRA_STREAM, uri)
        // Starts the send intent directly, without a chooser.
        startActivity(this)
    }
}
