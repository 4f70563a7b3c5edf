/*
 * Keeps the active config sessions and a history of per-state load progress, and sends progress,
 * finish and result events to each session's callback. Both lists are guarded by the instance
 * lock, and dispatch loops over a snapshot copy, so callbacks run without holding that lock.
 * reportProgress records a value before notifying the current sessions on a background task.
 * addRequest replays the recorded history, so a session added later still sees earlier progress.
 */
package app.remoteconfig

import androidx.annotation.GuardedBy
import app.core.AppConfig
import app.util.ThreadHelper
import app.util.calculateProgress
import app.util.deliverComplete
import app.util.deliverFinish
import app.util.deliverProgress
import java.util.ArrayList
import galderel.ErrorCodes
import galderel.LoadResult
import galderel.ReportKeys

internal class RequestRegistry {

    /**
     * A new entry is added only when the state changes; a repeated state overwrites the progress
     * of the current entry.
     */
    @GuardedBy("this")
    private val progressRecords: ArrayList<StatusProgressRecord> = ArrayList()
    @GuardedBy("this")
    private val requests: MutableList<ConfigSession> = ArrayList()

    @Synchronized
    fun addRequest(request: ConfigSession) {
        requests.add(request)
        if (this.progressRecords.isNotEmpty()) {
            // Passes a snapshot because the replay runs later on another thread while records may
            // keep changing.
            notifyRecords(request, ArrayList(this.progressRecords))
        }
    }

    @Synchronized
    fun getRequests(): List<ConfigSession> {
        // Returns a copy so callers can loop while other threads add sessions.
        return ArrayList(requests)
    }

    fun notifyProgress(id: Int, progress: Float) {
        // The snapshot is taken on the calling thread, so a session added after this point gets
        // the value only through the replay in addRequest.
        val copy: List<ConfigSession> = getRequests()
        ThreadHelper.runTask("UpdateProgress") {
            for (register in copy) {
                val callback = register.resLoader
                if (callback != null) {
                    callback.deliverProgress(
                        id,
                        progress
                    )
                }
            }
        }
    }

    /**
     * Null resData counts as failure with status 1004. Each session reports it with one shared
     * start time and then receives deliverFinish.
     */
    fun dispatchFinish(resData: AppConfig?) {
        val starTime = ReportKeys.uptimeMillis
        val result = resData != null
        val loadResult =
            if (result) ErrorCodes.successResult() else LoadResult().also { it.status = 1004 }
        for (register in getRequests()) {
            register.reportError(result, loadResult, starTime)
            val callback = register.resLoader
            if (callback != null) {
                callback.deliverFinish(
                    result,
                    resData
                )
            }
        }
    }

    /**
     * With preCheck false, success is false for every session, loadResult is asked with true, and
     * the passed loadResult goes to every session unchanged.
     */
    fun dispatchResult(preCheck: Boolean, loadResult: LoadResult) {
        val startTime = ReportKeys.uptimeMillis
        val requests = getRequests()
        for (request in requests) {
            val result = request.loadResult(!preCheck)
            val resData = result.first
            val tips = result.second
            // A session without data gets its own result with status 4002 and its tips; the
            // shared loadResult stays as passed for the other sessions in this loop.
            var sessionResult = loadResult
            if (preCheck && resData == null) {
                sessionResult = LoadResult()
                sessionResult.status = 4002
                sessionResult.message = tips
            }
            // Success needs both a passing pre-check and data. For example, preCheck true with
            // null data gives a 4002 result and false.
            val success = preCheck && resData != null
            // Only sessions in mode 1 start a download for their resId, and only on success.
            if (request.mode == 1 && success) {
                request.configMap.startDownload(request.resId)
            }
            // Data is applied even when the pre-check failed, before the error report and callback
            // see it.
            if (resData != null) {
                request.applyConfig(resData)
            }
            request.reportError(success, sessionResult, startTime)
            val callback = request.resLoader
            if (callback != null) {
                callback.deliverComplete(
                    success,
                    resData,
                    sessionResult
                )
            }
            // Runs after the callback and only on success, so resData is non-null here.
            if (success) request.refreshManager.update(resData)
        }
    }

    fun notifyRecords(request: ConfigSession, progressRecords: List<StatusProgressRecord>) {
        ThreadHelper.runTask("UpdateProgress") {
            for (record in progressRecords) {
                val callback = request.resLoader
                if (callback != null) {
                    callback.deliverProgress(
                        record.status, record.progress
                    )
                }
            }
        }
    }

	/**
	 * Records before notifying, so a session registered in between is still sent this state
	 * through replay.
	 */
	fun reportProgress(state: Int, current: Long, total: Long) {
        val progress: Float = calculateProgress(state, current, total)
        updateRecord(state, progress)
		notifyProgress(state, progress)
	}

    @Synchronized
    fun updateRecord(state: Int, progress: Float) {
        // Adds a record when the list is empty or the state differs from the one on the record
        // xs.u_2.p3 returns. Otherwise it overwrites that record's progress. For example, state 1
        // on an empty list adds a record.
        if (progressRecords.isEmpty() || xs.u_2.p3(
                progressRecords
            ).status != state
        ) {
            progressRecords.add(
                StatusProgressRecord(
                    status = state,
                    progress = progress
                )
            )
        } else {
            xs.u_2.p3(progressRecords)
                .progress = progress
        }
    }

    /**
     * progress is a var so updateRecord can change an entry in place without adding a duplicate.
     */
    data class StatusProgressRecord(
        val status: Int,
        var progress: Float
    ) {
        override fun toString(): String {
            return "StatusProgressRecord(status=$status, progress=$progress)"
        }
    }
}
