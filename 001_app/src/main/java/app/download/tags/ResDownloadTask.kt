/*
 * Pairs a resource id with its download handle so that the download can be cancelled later.
 */
package app.download.tags

import common.Log2
import com.tencent.raft.standard.net.IRDownload

class ResDownloadTask(
    // 资源id
    val resId: String
) {
    // 下载任务
    @Volatile
    var downloadTask: IRDownload.IRDownloadTask? = null

    // 取消任务
    fun cancelTask(): Boolean {
        // The field is copied to a local, so the null check and the cancel use the same value.
        val task = downloadTask
        return if (task != null) {
            task.cancel()
        } else {
            val msg = "No DownloadTask, Cannot Cancel."
            Log2.i("GaldeRelDownloadingTask", msg)
            false
        }
    }
}
