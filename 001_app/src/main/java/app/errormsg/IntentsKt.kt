/*
 * Builds content URIs for files through FileProvider, whose authority must match a provider the
 * app declares, and can send one to other apps with a share intent.
 */
package app.errormsg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun Activity.shareFile(authority: String, file: File, type: String) {
    val uriForFile = FileProvider.getUriForFile(this, authority, file)
    startActivity(Intent(Intent.ACTION_SEND).apply {
        this.type = type
        putExtra(Intent.EXTRA_STREAM, uriForFile)
    })
}

fun Activity.getFileUri(authority: String, file: File): Uri {
    return FileProvider.getUriForFile(this, authority, file)
}
