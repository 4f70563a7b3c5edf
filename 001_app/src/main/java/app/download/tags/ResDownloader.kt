/*
 * Starts one resource download. It checks free storage, creates the target file and records the
 * file size on the session in a field chosen by type, then runs the fetch on a dispatcher thread.
 * Every outcome reaches the caller as a LoadResult through the finish callback, and early failures
 * call it on the calling thread. The type also picks the error codes and the retry count sent with
 * progress reports.
 */
package app.download.tags

import app.remoteconfig.ConfigSession
import app.remoteconfig.getApplication
import common.FileUtils
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import galderel.LoadResult
import galderel.ResultMapper
import thread.ThreadDispatcher
import task.StatItem

class ResDownloader(
    val processor: StatItem,
    val type: Int = 1,
) {
    fun download(
        req: ConfigSession,
        url: String,
        path: String,
        fileSize: Long = 0L,
        headers: Map<String, String>?,
        onDownloadFinish: (result: LoadResult) -> Unit,
    ) {
        // This fails before the file is created or the session is touched.
        if (!hasEnoughSpace(fileSize)) {
            val result = LoadResult()
            result.status = noSpaceErrorCode
            onDownloadFinish(result)
            return
        }

        // 创建文件失败时返回异常
        val error = FileUtils.mkFile(path)
        if (error != null) {
            val result = LoadResult()
            result.status = fileErrorCode
            result.exception = error
            onDownloadFinish(result)
            return
        } else {
            // 到这里需要更新下载状态
            when (type) {
                // A type other than 1, 2 or 3 updates no session field.
                1 -> req.lastFetchTime = fileSize
                2 -> req.fallbackTime = fileSize
                3 -> req.preloadTime = fileSize
            }
        }

        // The start notice and the fetch run on the dispatcher, not on the caller's thread.
        ThreadDispatcher.instance.dispatch("Download", req.priority) {
            req.listener?.onDownloadStart(req.resId)
            fetchResource(req, url, path, headers, onDownloadFinish)
        }
    }

    private fun fetchResource(
        req: ConfigSession,
        url: String,
        path: String,
        headers: Map<String, String>?,
        onResult: (result: LoadResult) -> Unit,
    ) {
        val resId = req.resId
        val httpCallback = object : IRDownload.IDownloadCallback {
            override fun onProgress(current: Long, total: Long) {
                // Each progress tick is reported with this type's retry count.
                processor.report(retryCount, req, null, current, total)
            }

            override fun onComplete(info: IRNetwork.ResultInfo) {
                // The mapper gets this type's response and network error codes to mark failures.
                val loadResult = ResultMapper.toLoadResult(
                    info,
                    responseErrorCode,
                    networkErrorCode
                )
                onResult(loadResult)
            }
        }

        // Uses 0 when the session has no config.
        val timeout = req.config?.timeout ?: 0L
        val downloader = HttpDownloader(resId)
        downloader.start(url, path, httpCallback, timeout, headers)
    }

    // 是否有足够空间
    private fun hasEnoughSpace(fileSize: Long): Boolean {
        val availableSpace = try {
            FileUtils.getAvailableSpace(getApplication())
        } catch (e: Exception) {
            -1L
        }
        // Passes when the size is unknown (0 or less) or the space query failed (-1). Otherwise it
        // needs 10 KiB of headroom: a 1,000,000-byte file needs at least 1,010,240 bytes free.
        return (fileSize <= 0 || availableSpace < 0 ||
                fileSize + 10 * 1024 <= availableSpace)
    }

    // 剩余空间错误
    private val noSpaceErrorCode = when (type) {
        // Type 1 gives 200x codes, type 2 gives 500x and any other type gives 210x, with the same
        // last digit for each kind of error.
        1 -> 2004
        2 -> 5004
        else -> 2104
    }

    private val fileErrorCode = when (type) {
        1 -> 2005
        2 -> 5005
        else -> 2105
    }

    private val responseErrorCode = when (type) {
        1 -> 2001
        2 -> 5001
        else -> 2101
    }

    private val networkErrorCode = when (type) {
        1 -> 2002
        2 -> 5002
        else -> 2102
    }

    private val retryCount = when (type) {
        1 -> 6
        2 -> 3
        else -> 13
    }

}
