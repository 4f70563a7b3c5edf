/*
 * Starts a file download after checking free space, then hands it either to StartDownloadManager
 * or to HttpDownloader, depending on the download type. startDownload first asks for five times
 * the file size in the target directory. If that fails, it clears the app cache and retries with
 * half that amount before giving up with -6. downloadPlugin validates the url and path, queues a
 * high-priority task and lets DownloadCallback turn task updates into listener calls. On failure
 * the callback maps the error code and deletes the file; on completion it verifies the MD5 on an
 * IO coroutine and reports on the main dispatcher.
 */
package app.download.apk

import com.tencent.halley.downloader.DownloaderTaskPriority as DownloadPriority
import com.tencent.halley.downloader.DownloaderTask as DownloadTask
import app.download.DownloadTypes.DownloadType
import app.download.StartDownloadManager
import app.download2.FileCacheManager
import app.download2.FileUtil
import app.download2.HttpHUCUtil as HttpDownloader
import app.download2.Md5Utils
import app.util2.Logger2
import app.manager.AppManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import plugin4.CacheDirectories
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 启动下载的代理类
 */
object StartDownloadProxy : KoinComponent {
    val instance: StartDownloadProxy get() = this

    const val TAG = "StartDownloadProxy"

    //url=下载地址,filePath=保存地址,fileMd5=md5值,fileSize=文件大小
    fun startDownload(
        downLoadType: Int,
        url: String?,
        filePath: String?,
        fileMd5: String,
        fileSize: Long,
        listener: HttpDownloader.DownloadListener?
    ) {
        Logger2.info("$TAG downLoadType: $downLoadType")

        // With no path the space check is skipped, and downloadPlugin then reports -1 on its own.
        if (!filePath.isNullOrEmpty()) {
            val parentPath = File(filePath).parent
            // Needs five times the file size, e.g. 100 MB needs 500 MB; after the cache clear the
            // retry asks for half, 250 MB.
            val needSize = (fileSize).times(5)
            if (!CacheDirectories.exceedsThreshold(parentPath, needSize)) {
                Logger2.warn("$TAG downLoad storage < $needSize")
                AppManager.appContext?.let { FileCacheManager.clearCache(it) }
                val needSize1 = needSize / 2
                if (!CacheDirectories.exceedsThreshold(parentPath, needSize1)) {
                    Logger2.warn("$TAG downLoad storage < $needSize1")
                    listener?.onFinished(-6, null)
                    return
                }
            }
        }

        if (downLoadType == 1) {
            downloadPlugin(url, filePath, fileMd5, fileSize, listener)
        } else {
            HttpDownloader.downLoad(url, filePath, fileMd5, fileSize, listener)
        }
    }

    fun downloadPlugin(
        url: String?,
        filePath: String?,
        fileMd5: String,
        fileSize: Long,
        listener: HttpDownloader.DownloadListener?
    ) {

        Logger2.info("$TAG downloadPlugin")

        if (url.isNullOrEmpty()) {
            listener?.onFinished(-2, null)
            return
        }
        if (filePath.isNullOrEmpty()) {
            listener?.onFinished(-1, null)
            return
        }

        val startTime = System.nanoTime()
        val file = File(filePath)
        // The file name, held in md5, becomes fileName and its parent becomes downloadDir, so the
        // task writes to filePath itself.
        val md5 = file.name
        val path = file.parentFile?.path
        if (path == null) {
            listener?.onFinished(-1, null)
            return
        }

        get<StartDownloadManager>()
            .startDownload(
                url = url,
                fileName = md5,
                fileSize = fileSize,
                fileMD5 = fileMd5,
                downloadDir = path,
                deleteTask = false,
                type = DownloadType.PROXY,
                priority = DownloadPriority.HIGH,
                callback = DownloadCallback(url, startTime, file, listener, filePath, fileMd5)
            )
    }

    private class DownloadCallback(
        val url: String,
        val startTime: Long,
        val file: File,
        val listener: HttpDownloader.DownloadListener?,
        val filePath: String,
        val fileMd5: String
    ) : StartDownloadManager.TaskCallback {

        override fun onTaskChanged(task: DownloadTask?) {
            // Updates for tasks with another url are only logged, so each callback reacts only to
            // its own download.
            if (task != null && url == task.url) {
                val isCompleted = task.isCompleted
                val isFailed = task.isFailed
                val errorCode = task.errorCode
                val percentage = task.percentage
                if (isCompleted || isFailed) {
                    // Elapsed time is the nanosecond difference divided by 1,000,000, giving
                    // milliseconds.
                    Logger2.info("$TAG downloadPlugin finished: [$isCompleted][$isFailed-$errorCode][${(System.nanoTime() - startTime) / (1000 * 1000)}]")
                } else {
                    Logger2.debug("$TAG downloadPlugin ->percentage: $percentage")
                }
                if (isCompleted) {
                    // Hashing runs on the IO dispatcher, and the listener is then called from a
                    // separate coroutine on Main.
                    GlobalScope.launch(Dispatchers.IO) {
                        val md5Result = Md5Utils.checkMd5(filePath, fileMd5)
                        Logger2.info("$TAG downloadPlugin md5Result: [$md5Result]")
                        GlobalScope.launch(Dispatchers.Main) {
                            // checkMd5 must return exactly 1 for success, which reports 0 with the
                            // file; any other value reports -5 and no file.
                            if (md5Result != 1) {
                                listener?.onFinished(-5, null)
                            } else {
                                listener?.onFinished(0, file)
                            }
                        }
                    }
                } else if (isFailed) {
                    // 将下载错误码转换为回调结果码
                    val errCode2 = when (errorCode) {
                        -72 -> -4
                        -40 -> -6
                        -14 -> -7
                        -12 -> -6
                        else -> -3
                    }
                    // The file is deleted before the listener hears the failure; codes not listed
                    // above become -3.
                    FileUtil.forceDelete(file)
                    listener?.onFinished(errCode2, null)
                } else {
                    // 1000 / 100 is integer 10, so 45 percent is reported as 450.
                    listener?.onProgress(percentage * (1000 / 100))
                }
            } else {
                Logger2.debug("$TAG downloadPlugin ->url: ${task?.url}")
            }
        }
    }
}
