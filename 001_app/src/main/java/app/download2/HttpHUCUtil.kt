/*
 * Downloads a URL to a file over HttpURLConnection and reports progress and a final status code to
 * a listener. Bytes stream into a sibling file with a _temp suffix. That file is renamed onto the
 * target path only after the whole body is read, and the renamed file is then checked against the
 * expected MD5. The two early checks report with a null file, and every later outcome reaches the
 * listener through the finally block.
 */
package app.download2

import app.util2.Logger2 as Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object HttpHUCUtil {
    const val logTag = "StartDownloadProxy"

    const val STATUS_OK = 0
    const val STATUS_INVALID_PATH = -1
    const val STATUS_INVALID_URL = -2
    const val STATUS_DOWNLOAD_FAILED = -3
    const val STATUS_RENAME_FAILED = -4
    const val STATUS_MD5_MISMATCH = -5
    const val STATUS_UNUSED_6 = -6
    const val STATUS_UNUSED_7 = -7

    /**
     * onProgress receives per-mille values from 0 to 1000, not percent. onFinished gets one of the
     * STATUS_ codes and the target File, which may not exist when the status is not STATUS_OK.
     */
    interface DownloadListener {
        fun onProgress(progress: Int)
        fun onFinished(downLoadState: Int, df: File?)
    }

    // 文件下载
    fun downLoad(url: String?, filePath: String?, fileMd5: String, fileSize: Long, listener: DownloadListener?) {
        if (filePath.isNullOrEmpty()) {
            listener?.onFinished(STATUS_INVALID_PATH, null)
            return
        }
        if (url.isNullOrEmpty()) {
            listener?.onFinished(STATUS_INVALID_URL, null)
            return
        }

        val df = File(filePath)
        val tempFile = File("${filePath}_temp")

        var sum = 0L
        var conn: HttpURLConnection? = null
        var inio: InputStream? = null
        var fos: FileOutputStream? = null
        val buf = ByteArray(1024)
        var downloadStatus = STATUS_OK
        try {
            if (tempFile.exists()) {
                // 如果下载临时文件存在则删除它
                Logger.info("$logTag downLoad exist temp file and delete")
                tempFile.delete()
            } else {
                tempFile.parentFile?.mkdirs()
            }
            tempFile.createNewFile()
            val url = URL(url)
            conn = (url.openConnection() as HttpURLConnection).also { c ->
                c.run {
                    doInput = true
                    connectTimeout = 10000
                    readTimeout = 10000
                    setRequestProperty("Charset", "UTF-8")
                }
            }

            var length: Int
            val contentEncoding = conn?.getHeaderField("Content-Encoding")
            Logger.info("$logTag downLoad contentEncoding: $contentEncoding")
            inio = conn?.inputStream
            fos = FileOutputStream(tempFile)
            val total = conn?.contentLength ?: 0
            var lastPrecent = 0
            while ((inio?.read(buf)).also { i -> length = i ?: 0 } != -1) {
                sum += length
                fos.write(buf, 0, length)

                // 更新进度
                if (total != 0) {
                    // Progress is per-mille and reported in steps of at least 10, which is 1%. For
                    // example, with total 2,000,000 and sum 20,000, the value is
                    // 1000*20000/2000000 = 10. That is 10 above lastPrecent 0, so it is sent.
                    val precentInt = (1000 * sum / total).toInt()
                    if (precentInt - lastPrecent >= 10) {
                        lastPrecent = precentInt
                        listener?.onProgress(lastPrecent)
                    }
                }
            }
            listener?.onProgress(1000)

            // 将临时文件重命名为目标文件
            if (!FileUtil.renameFile(tempFile, df)) {
                FileUtil.forceDelete(tempFile)
                downloadStatus = STATUS_RENAME_FAILED
            } else {
                // 检查md5是否正确
                val validState = Md5Utils.checkFileMd5(filePath, fileMd5)
                // Only a result of 1 counts as a match. Any other value deletes the renamed file
                // and reports STATUS_MD5_MISMATCH.
                if (validState != 1) {
                    FileUtil.forceDelete(df)
                    downloadStatus = STATUS_MD5_MISMATCH
                }
            }

        } catch (e: Throwable) {
            downloadStatus = STATUS_DOWNLOAD_FAILED
            FileUtil.forceDelete(tempFile)
            Logger.error(e, "$logTag downLoad: $url")
        } finally {
            Logger.info("$logTag downLoad downloadStatus: $downloadStatus")
            // The listener is told the outcome before the connection and streams are closed.
            listener?.onFinished(downloadStatus, df)
            conn?.disconnect()
            try {
                inio?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
