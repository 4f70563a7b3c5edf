/*
 * Immutable event pairing a download status with the APK download item it applies to.
 */
package app.event

import app.download.DownloadStatus
import com.tencent.start.vo.ApkDownloadItem

data class DownloadRetainDialogEvent(
    val type: DownloadStatus,
    val item: ApkDownloadItem
) {
    override fun toString(): String {
        return "EventDownloadRetainDialog(type=$type, item=$item)"
    }
}
