/*
 * Downloads a file to a given path and reports the outcome through an
 * HttpHUCUtil.DownLoadCallBack. downLoad first checks free space in the target folder. It then
 * hands the work either to the StartDownloadManager obtained through Koin or to
 * HttpHUCUtil.doDownLoadFile. On the manager path, callbacks for the matching URL become progress,
 * a failure code, or an MD5 check on an IO coroutine whose verdict is posted on the main
 * dispatcher. Errors are reported as negative codes, and success as 0 with the saved file.
 */
package com.tencent.start.common.download.util

import app.util2.Logger2 as AppLogger
import com.tencent.halley.downloader.DownloaderTask
import com.tencent.start.base.common.app.AppContextHolder
import com.tencent.start.base.common.utils.FileUtil
import com.tencent.start.base.common.utils.HalleyManager
import com.tencent.start.base.common.utils.HttpHUCUtil
import com.tencent.start.base.common.utils.Md5Checker
import com.tencent.start.common.download.StartDownloadManager
import com.tencent.start.common.download.constant.StartDownloadConstant
import com.tencent.start.device.storage.StorageUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object StartDownloadProxy : KoinComponent {

    const val TAG = "StartDownloadProxy"

    fun downLoad(
        downloadType: Int,
        downloadUrl: String?,
        saveFilePath: String?,
        fileMd5: String,
        fileSize: Long,
        listener: HttpHUCUtil.DownLoadCallBack?
    ) {
        AppLogger.d("$TAG downLoadType: $downloadType")
        // Space checks run only when a path is given; a null or empty path skips them and is left
        // to the chosen downloader.
        if (!saveFilePath.isNullOrEmpty()) {
            val saveDir = File(saveFilePath).parent
            // 优先使用5倍空间
            val hasEnoughSpace = StorageUtil.hasEnoughSpace(saveDir, fileSize * 5)
            // For fileSize 100 the first check asks for 500 and the fallback asks for 250; the
            // fallback uses integer division, so fileSize 3 asks for 7.
            if (!hasEnoughSpace) {
                AppLogger.w("$TAG downloadPlugin storage < ${fileSize * 5}")
                AppContextHolder.get()?.let { HalleyManager.init(it) }
                // 再次检查是否有2.5倍空间
                if (!StorageUtil.hasEnoughSpace(saveDir, fileSize * 5 / 2)) {
                    AppLogger.w("$TAG downloadPlugin storage < ${fileSize * 5 / 2}")
                    // Too little space even for the fallback ends the call with -6 and starts no
                    // download; -6 is also used below for some downloader failures.
                    listener?.onResult(-6, null)
                    return
                }
            }
        }
        // Type 1 selects the manager path; any other value uses HttpHUCUtil.
        if (downloadType == 1) {
            downLoadWithHalley(downloadUrl, saveFilePath, fileMd5, fileSize, listener)
        } else {
            HttpHUCUtil.doDownLoadFile(downloadUrl, saveFilePath, fileMd5, fileSize, listener)
        }
    }

    private fun downLoadWithHalley(
        downloadUrl: String?,
        saveFilePath: String?,
        fileMd5: String,
        fileSize: Long,
        listener: HttpHUCUtil.DownLoadCallBack?
    ) {
        AppLogger.d("$TAG downloadPlugin")
        if (downloadUrl.isNullOrEmpty()) {
            listener?.onResult(-2, null)
            return
        }
        if (saveFilePath.isNullOrEmpty()) {
            listener?.onResult(-1, null)
            return
        }
        // Start time in nanoseconds; the finish log divides the elapsed time by 1,000,000 to print
        // milliseconds.
        val startDownTime = System.nanoTime()
        val tmpFile = File(saveFilePath)
        val saveFileName = tmpFile.name
        val saveDir = tmpFile.parentFile
        // A path with no parent folder, such as a bare file name, cannot be split into folder and
        // name for the manager, so it fails with -1 like an empty path.
        if (saveDir == null) {
            listener?.onResult(-1, null)
            return
        }

        get<StartDownloadManager>().startDownload(downloadUrl, saveFileName, fileSize, fileMd5,
            saveDir.path, false, StartDownloadConstant.DownloadTaskType.PROXY, e.o.f.j.e.HIGH,
            object : StartDownloadManager.StartDownloadCallback {
            override fun onDownloadTaskCallback(task: DownloaderTask?) {
                // The callback may deliver tasks for other URLs; only a task whose URL equals
                // downloadUrl is handled, and others are only logged.
                if (null != task && downloadUrl == task.url) {
                    val isCompleted = task.isCompleted
                    val isFailed = task.q()
                    val errorCode = task.G()
                    val percentage = task.m()

                    if (!isCompleted && !isFailed) {
                        AppLogger.v("$TAG downloadPlugin ->percentage: $percentage")
                    } else {
                        AppLogger.d("$TAG downloadPlugin finished: [$isCompleted][$isFailed-$errorCode][${(System.nanoTime() - startDownTime) / 1000000}]")
                    }

                    // Completion alone is not success: the MD5 is checked off the main thread, and
                    // only a result of 1 reports 0 with the file; any other result reports -5 and
                    // leaves the file in place.
                    if (isCompleted) {
                        GlobalScope.launch(Dispatchers.IO) {
                            val result = Md5Checker.check(saveFilePath, fileMd5)
                            AppLogger.d("$TAG downloadPlugin md5Result: [$result]")
                            // The listener is called on the main dispatcher, so callers receive
                            // the verdict on the main thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                if (1 != result) {
                                    listener?.onResult(-5, null)
                                } else {
                                    listener?.onResult(0, tmpFile)
                                }
                            }
                        }
                    } else if (isFailed) {
                        // Map the downloader's failure code to a listener result code
                        val resultCode = when (errorCode) {
                            -72 -> -4
                            -40, -12 -> -6
                            -14 -> -7
                            else -> -3
                        }
                        // A failed download deletes the partial file before the listener receives
                        // the code.
                        FileUtil.delete(tmpFile)
                        listener?.onResult(resultCode, null)
                    } else {
                        // Progress is passed on as percentage times ten, so 42 becomes 420.
                        listener?.onProgress(percentage * 10)
                    }
                } else {
                    AppLogger.v("$TAG downloadPlugin ->url: ${task?.url}")
                }
            }
        })
    }
}
