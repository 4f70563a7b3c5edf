/*
 * Handles config and resource requests. Each request is rejected first if its resId is blank.
 * Otherwise the callback is attached as the loader, and if ResFetchChecker allows the request, a
 * StatSender job is queued on TaskScheduler. fetchConfig runs the LITE_TASKS set and loadRes runs
 * ALL_TASKS.
 */
package app.remoteconfig

import app.galderel.ProgressCallback
import galderel.LoadResult
import galderel.fromResult
import support.TaskScheduler
import task.StatSender
import task.TaskRegistry

object ResRequestHandler {


    fun fetchConfig(req: ConfigsGetRequest, callback: ProgressCallback?) {
        if (rejectInvalidResId(req, callback)) {
            return
        }
        req.loader = callback
        // When the check says no, nothing is queued and the callback is not invoked here.
        if (ResFetchChecker.shouldFetch(req)) {
            TaskScheduler.submit("ResConfigFetch", req.state) {
                val task = StatSender()
                task.setTasks(TaskRegistry.LITE_TASKS)
                task.send(req)
            }
        }
    }

    fun loadRes(req: ConfigsGetRequest, callback: ProgressCallback?) {
        if (rejectInvalidResId(req, callback)) {
            return
        }
        req.loader = callback
        if (ResFetchChecker.shouldFetch(req)) {
            TaskScheduler.submit("ResLoad", req.state) {
                val task = StatSender()
                task.setTasks(TaskRegistry.ALL_TASKS)
                task.send(req)
            }
        }
    }

    /**
     * A resId that is empty or only whitespace is reported with status 1009 and the callback gets
     * a failure. Returning true makes the caller stop before it sets the loader.
     */
    private fun rejectInvalidResId(req: ConfigsGetRequest, callback: ProgressCallback?): Boolean {
        if (req.resId.isBlank()) {
            val result = LoadResult().apply {
                status = 1009
                message = "ResID: ${req.resId}"
            }
            req.reportError(false, result)
            callback?.onFinished(false, null, fromResult(result))
            return true
        }
        return false

    }
}
