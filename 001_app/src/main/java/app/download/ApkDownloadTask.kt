/*
 * Builds one immutable snapshot of a download from either a live downloader task or a stored
 * history task, so callers handle both through the same shape. Each factory logs the incoming
 * fields, copies them across and converts the library status into the app's DownloadStatus through
 * toTaskStatus. The two factories differ in how they get the file name and full path. The live one
 * picks between two reported names, and the history one builds the path from directory and name.
 */
package app.download

import com.tencent.halley.downloader.DownloaderTask as DownloadTask
import com.tencent.halley.downloader.HistoryTask
import com.tencent.halley.downloader.DownloadStatus as TaskStatus
import app.util2.Logger2

/**
 * As a data class, equality, hashCode and copy cover every field below, including status and
 * percentage.
 */
data class ApkDownloadTask(
    val id: String,                     // 任务id
    val type: Int = 0,                  // 任务类型
    val knownSize: Long = 0,            // 任务文件大小
    val url: String,                    // 任务下载url
    val saveDir: String,                // 本地路径
    val saveName: String,               // 本地文件名
    val savePath: String,               // 本地完整路径
    val status: DownloadStatus,         // 任务状态
    val totalLength: Long = 0L,         // 文件下载长度
    val percentage: Long = 0,           // 任务进度
) {
    companion object {

        /**
         * 根据DownloadTask合成ApkDownloadTask
         */
        fun fromDownloadTask(downloadTask: DownloadTask): ApkDownloadTask {
            Logger2.log(
                "StartDownloadTask, DownloaderTask initSaveName is ${downloadTask.getInitSaveName()}, realSaveName is ${downloadTask.getRealSaveName()},"
                        + " length is ${downloadTask.getTotalLength()}," +
                        "status is ${downloadTask.getStatus()}，percentage is ${downloadTask.getPercentage()}"
            )

            // The real name wins whenever it is non-empty; for example real "" with initial
            // "a.apk" yields "a.apk". If the real name is empty and the initial name is null, the
            // later saveName!! throws NullPointerException.
            val saveName = if (downloadTask.getRealSaveName().isNullOrEmpty()) {
                downloadTask.getInitSaveName()
            } else {
                downloadTask.getRealSaveName()
            }
            return ApkDownloadTask(
                id = downloadTask.getId(),
                type = downloadTask.getType(),
                knownSize = downloadTask.getKnownSize(),
                url = downloadTask.getUrl(),
                saveDir = downloadTask.getSaveDir(),
                saveName = saveName!!,
                savePath = downloadTask.getSavePath(),
                status = toTaskStatus(downloadTask.getStatus()),
                totalLength = downloadTask.getTotalLength(),
                percentage = downloadTask.getPercentage().toLong()
            )
        }

        /**
         * 根据HistoryTask合成ApkDownloadTask
         */
        fun fromHistoryTask(historyTask: HistoryTask): ApkDownloadTask {
            Logger2.log("StartDownloadTask, historyTask name is ${historyTask.getSaveName()}，status is ${historyTask.getStatus()},percentage is ${historyTask.getPercentage()}")
            // savePath is joined here rather than read from the task. For example, directory
            // "/sdcard/d" and name "x.apk" give "/sdcard/d/x.apk", and a directory ending in "/"
            // produces a double slash.
            return ApkDownloadTask(
                id = historyTask.getId(),
                type = historyTask.getType(),
                knownSize = historyTask.getKnownSize(),
                url = historyTask.getUrl(),
                saveDir = historyTask.getSaveDir(),
                saveName = historyTask.getSaveName(),
                savePath = "${historyTask.getSaveDir()}/${historyTask.getSaveName()}",
                status = toTaskStatus(historyTask.getStatus()),
                totalLength = historyTask.getTotalLength(),
                percentage = historyTask.getPercentage()
            )
        }


        fun toTaskStatus(status: TaskStatus): DownloadStatus {
            return when (status) {
                // Queued and just-started tasks are reported as DOWNLOADING, so callers cannot
                // tell them apart from tasks actively transferring data.
                TaskStatus.PENDING, TaskStatus.STARTED, TaskStatus.DOWNLOADING -> {
                    DownloadStatus.DOWNLOADING
                }
                // FAILED and DELETED both report NOT_DOWNLOAD, so callers cannot
                // tell these two apart.
                TaskStatus.FAILED, TaskStatus.DELETED -> {
                    DownloadStatus.NOT_DOWNLOAD
                }
                TaskStatus.PAUSED -> {
                    DownloadStatus.PAUSED
                }
                // COMPLETE is the only library state that maps to DOWNLOADED.
                TaskStatus.COMPLETE -> {
                    DownloadStatus.DOWNLOADED
                }
            }
        }
    }
}
