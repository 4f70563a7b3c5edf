/*
 * Downloads a URL into a local file over HttpURLConnection, reporting progress in tenths of a
 * percent and a final status code through a callback. The String-path overload checks the path and
 * hands off to the File overload. That overload recreates the destination, streams the body in 1
 * KB chunks and reports the outcome from its finally block, so onDownloadResult fires exactly once
 * when that overload runs.
 */
package com.tencent.start.common.utils

import e.l.a.j_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Use the HttpURLConnection to download file with progress.
 */
object HttpHUCUtil {
    const val STATUS_SUCCESS = 0
    const val STATUS_NO_FILE = -1
    const val STATUS_NO_URL = -2

    const val STATUS_EXCEPTION = -3

    /**
     * A null or empty path reports STATUS_NO_FILE with a null file, and nothing is fetched.
     */
    fun downLoad(downloadUrl: String?, desFilePath: String?, downLoadCallBack: DownLoadCallBack?) {
        if (desFilePath.isNullOrEmpty()) {
            downLoadCallBack?.onDownloadResult(STATUS_NO_FILE, null)
            return
        }
        downLoad(downloadUrl, File(desFilePath), downLoadCallBack)
    }

    fun downLoad(downloadUrl: String?, desFile: File?, downLoadCallBack: DownLoadCallBack?) {
        // A missing URL and a null destination both report STATUS_NO_URL.
        if (downloadUrl.isNullOrEmpty() || desFile == null) {
            downLoadCallBack?.onDownloadResult(STATUS_NO_URL, null)
            return
        }

        var inputStream: InputStream? = null
        var out: FileOutputStream? = null
        var success = false
        try {
            // An existing file is deleted first. Otherwise the missing parent directories are
            // created, so that createNewFile can succeed.
            if (desFile.exists()) {
                desFile.delete()
            } else {
                desFile.parentFile?.mkdirs()
            }
            desFile.createNewFile()
            val url = URL(downloadUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            inputStream = conn.inputStream
            out = FileOutputStream(desFile)
            // Progress is computed only when this length is nonzero.
            val length = conn.contentLength.toLong()
            var total = 0L
            var lastProgress = 0
            val bs = ByteArray(1024)
            var len: Int
            while ((inputStream.read(bs).also { len = it }) != -1) {
                total += len
                out.write(bs, 0, len)
                if (length != 0L) {
                    // Example: 51200 of 1024000 bytes gives 1000*51200/1024000 = 50. An update is
                    // sent only after a rise of at least 10 units, which is one percent.
                    val progress = (1000 * total / length).toInt()
                    if (progress - lastProgress >= 10) {
                        lastProgress = progress
                        downLoadCallBack?.onProgress(lastProgress)
                    }
                }
            }
            // On a normal end, 1000 is always sent, even if the last rise was under 10.
            downLoadCallBack?.onProgress(1000)
            inputStream.close()
            out.close()
            success = true
        } catch (t: Throwable) {
            j_2.a(t, "HttpHUCUtil downLoad: $downloadUrl")
        } finally {
            // The result callback runs before the streams are closed here. On failure it still
            // receives desFile.
            downLoadCallBack?.onDownloadResult(if (success) STATUS_SUCCESS else STATUS_EXCEPTION, desFile)
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    interface DownLoadCallBack {
        /**
         * @param result     状态码，值定义参照该类，如{@link #STATUS_SUCCESS}
         * @param destFile   目标file，未指定目标文件或下载地址时为null
         */
        fun onDownloadResult(result: Int, destFile: File?)

        /**
         * @param progress [0，1000]下载进度
         */
        fun onProgress(progress: Int)
    }
}
