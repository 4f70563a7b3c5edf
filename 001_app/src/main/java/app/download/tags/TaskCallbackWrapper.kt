/*
 * Passes download callbacks through unchanged. On completion it first removes the task from
 * TaskRegistry, so a finished task is no longer found for cancellation.
 */
package app.download.tags

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork

class TaskCallbackWrapper(
    private val callback: IRDownload.IDownloadCallback, private val task: ResDownloadTask
) : IRDownload.IDownloadCallback {
    override fun onProgress(current: Long, total: Long) {
        callback.onProgress(current, total)
    }

    override fun onComplete(info: IRNetwork.ResultInfo) {
        TaskRegistry.finishTask(task)
        callback.onComplete(info)
    }
}
