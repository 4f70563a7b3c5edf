/*
 * Records the pull, download and load stages of a resource and reports them through the optional
 * event tracker when the task id or version differs from the stored one, or when a new calendar
 * day has started since the last record. Each record method loads the info for the resource from
 * storage and passes that stage's last task id, version and time to shouldReport. shouldReport
 * then invokes a change callback, a daily callback, or both, and each callback goes through
 * report. The updated info is written back only when shouldReport returned true. The three stages
 * use separate fields, so each stage is tracked on its own.
 */
package reporting

import cd.Log2
import com.tencent.raft.standard.storage.IRStorage
import java.util.Calendar
import org.json.JSONException
import tc.ConfigCallback

/**
 * 质量统计上报
 */
class ResourceReporter(
    storage: IRStorage,
    eventTracker: ConfigCallback?
) {

    /**
     * Each stage has two event names. The plain name is sent on a config change. The "-s" name is
     * sent on a config change or on the first record of a new day.
     */
    companion object {
        private const val TAG = "CoverityReporter"

        private const val EVENT_RESOURCE_PULL = "rn-pull"

        private const val EVENT_RESOURCE_DOWNLOAD = "rn-download"

        private const val EVENT_RESOURCE_LOAD = "rn-load"

        private const val EVENT_RESOURCE_PULL_SUCCESS = "rn-pull-s"

        private const val EVENT_RESOURCE_DOWNLOAD_SUCCESS = "rn-download-s"

        private const val EVENT_RESOURCE_LOAD_SUCCESS = "rn-load-s"

        private const val KEY_RESOURCE_TASK_ID = "task_id"
        private const val KEY_RESOURCE_VERSION = "res_ver"
    }

    val storage: IRStorage = storage
    val eventTracker: ConfigCallback? = eventTracker

    /**
     * Example: last is ("a", 3) and current is ("a", 4), so both callbacks fire. If current is
     * ("a", 3) and lastTime is yesterday, only onResourceInitOfDay fires. If current is ("a", 3)
     * and lastTime is 0L, nothing fires and the method returns false.
     */
    private fun shouldReport(
        currentTaskId: String,
        currentVersion: Int,
        lastTaskId: String,
        lastVersion: Int,
        lastTime: Long,
        onResourceConfigChanged: (String, Int) -> Unit,
        onResourceInitOfDay: (String, Int) -> Unit
    ): Boolean {
        var configChanged = currentTaskId != lastTaskId || currentVersion != lastVersion
        // 版本号变化时也需要记录数据
        val initOfDay = configChanged || (lastTime != 0L && !isSameDay(lastTime))

        // A config change also makes initOfDay true, so both callbacks run in that case, with the
        // change callback first.
        if (configChanged) {
            onResourceConfigChanged.invoke(currentTaskId, currentVersion)
        }
        if (initOfDay) {
            onResourceInitOfDay.invoke(currentTaskId, currentVersion)
        }

        return configChanged || initOfDay
    }

    /**
     * An empty taskId together with version 0 is never sent. Callers still run their reset and
     * save logic for that case.
     */
    private fun report(event: String, taskId: String, version: Int) {
        if (taskId.isEmpty() && version == 0) {
            return
        }
        val params = mapOf(
            KEY_RESOURCE_TASK_ID to taskId,
            KEY_RESOURCE_VERSION to version.toString()
        )
        // With a null tracker nothing is sent, but the line is still logged.
        eventTracker?.reportEvent(event, map = params)
        Log2.e(TAG, "eventReport, Report event: $event with params: $params")
    }

    /**
     * Calendar.getInstance uses the default time zone and locale, so the day boundary is local
     * time, not UTC.
     */
    private fun isSameDay(lastTimeMills: Long): Boolean {
        val now = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        val lastTime = Calendar.getInstance().apply {
            timeInMillis = lastTimeMills
        }
        return now.get(Calendar.YEAR) == lastTime.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == lastTime.get(Calendar.DAY_OF_YEAR)
    }

    @Throws(JSONException::class)
    fun recordPull(resId: String, taskId: String, version: Int) {
        // The callbacks report pull events, and the comparison uses only the pull fields of the
        // stored info.
        val info = ResCoverInfo.load(storage, resId)
        if (shouldReport(taskId, version,
                info.pullTaskId, info.pullVer, info.pullTime,
                { task, ver -> report(EVENT_RESOURCE_PULL, task, ver) },
                { task, ver -> report(EVENT_RESOURCE_PULL_SUCCESS, task, ver) })
        ) {
            // An empty id with version 0 calls info.reset() instead of storing empty values with a
            // fresh time.
            if (taskId.isEmpty() && version == 0) {
                info.reset()
            } else {
                info.pullTaskId = taskId
                info.pullVer = version
                info.pullTime = System.currentTimeMillis()
            }
            // Saving happens only when something was detected, so repeated calls on the same day
            // with the same config write nothing.
            ResCoverInfo.save(storage, resId, info)
        }
    }

    @Throws(JSONException::class)
    fun recordDownload(resId: String, taskId: String, version: Int) {
        // The flow is the same as recordPull, but it uses the download fields and the download
        // event names.
        val info = ResCoverInfo.load(storage, resId)
        if (shouldReport(taskId, version,
                info.downloadTaskId, info.downloadVer, info.downloadTime,
                { task, ver -> report(EVENT_RESOURCE_DOWNLOAD, task, ver) },
                { task, ver -> report(EVENT_RESOURCE_DOWNLOAD_SUCCESS, task, ver) })
        ) {
            if (taskId.isEmpty() && version == 0) {
                info.reset()
            } else {
                info.downloadTaskId = taskId
                info.downloadVer = version
                info.downloadTime = System.currentTimeMillis()
            }
            ResCoverInfo.save(storage, resId, info)
        }
    }

    @Throws(JSONException::class)
    fun recordLoad(resId: String, taskId: String, version: Int) {
        // The flow is the same as recordPull, but it uses the load fields and the load event
        // names.
        val info = ResCoverInfo.load(storage, resId)
        if (shouldReport(taskId, version,
                info.loadTaskId, info.loadVer, info.loadTime,
                { task, ver -> report(EVENT_RESOURCE_LOAD, task, ver) },
                { task, ver -> report(EVENT_RESOURCE_LOAD_SUCCESS, task, ver) })
        ) {
            if (taskId.isEmpty() && version == 0) {
                info.reset()
            } else {
                info.loadTaskId = taskId
                info.loadVer = version
                info.loadTime = System.currentTimeMillis()
            }
            ResCoverInfo.save(storage, resId, info)
        }
    }

}
