/*
 * Samples business events, stores each one as JSON in a per-instance storage, and uploads them in
 * batches over the network. reportEvent decides by sampling whether to keep an event. An IO task
 * then persists it and either posts the flush at once or arms a delayed one on the main-thread
 * handler. The flush runnable hands flushEvents to an IO task, which loads a batch, counts the
 * attempt on each stored event and starts a network task; on success the callback deletes the sent
 * events and persists the updated ReportConfig. batchRunning stops a second batch from starting
 * while one is in flight, and flushPending folds a burst of delayed flushes into one.
 */
package app.report3

import android.os.Handler
import android.os.Looper
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.raft.standard.task.IRTask
import delivery.DependencyInjector
import delivery.RDeliverySetting
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import logging.LogTag
import logging.TLog
import org.json.JSONObject

internal class BatchReporter(
    private val dependencyInjector: DependencyInjector,
    private val setting: RDeliverySetting
) {

    companion object {
        const val REPORT_INTERVAL_MS = 5000L
        const val BUSI_DATA_KEY_PREFIX = "busi_report_data_"
        const val CONFIG_KEY_PREFIX = "key_report_config_"


    }

    /**
     * Holds both the queued events, keyed by event id, and the saved ReportConfig under
     * storageKey; it is declared before reportConfig because createReportConfig reads it during
     * construction.
     */
    private var storage: IRStorage =
        dependencyInjector.storageFactory.createIRStorage(BUSI_DATA_KEY_PREFIX + setting.getRdeliveryInstanceIdentifier())

    /**
     * Timers run on the main looper, but the runnable only dispatches work, so storage and network
     * access stay on task threads.
     */
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var batchRunning = false

    /**
     * Set when a delayed flush is posted and cleared when the runnable starts, so events arriving
     * during a flush can arm the next one.
     */
    private val flushPending = AtomicBoolean(false)

    /**
     * The config entry shares the storage with event ids, so event loading and the leftover-key
     * checks skip this key.
     */
    private var storageKey = "$CONFIG_KEY_PREFIX${setting.getRdeliveryInstanceIdentifier()}"

    private var reportConfig: ReportConfig = createReportConfig(storageKey)

    private val flushRunnable = object : Runnable {
        override fun run() {
            // Cleared first so that any event persisted from here on may schedule a fresh flush.
            flushPending.set(false)
            val rLog: TLog? = setting.logger
            if (rLog != null) {
                rLog.debug(
                    LogTag.create("RDelivery_BRManager", setting.extraTag),
                    "reportRunnable called"
                )
            }
            dependencyInjector.taskInterface.startTask(IRTask.TaskType.IO_TASK, object :
                IRTask.Task("triggerBatchReport", IRTask.Priority.NORMAL_PRIORITY) {
                override fun run() {
                    flushEvents()
                }
            })
        }
    }

    init {
        // The first flush runs five seconds after construction and sends events already in
        // storage.
        handler.postDelayed(flushRunnable, REPORT_INTERVAL_MS)
        val rLog = setting.logger
        if (rLog != null) {
            rLog.debug("RDelivery_BRManager", "init reportConfig = " + reportConfig.toJsonString())
        }
    }

    /**
     * A missing or empty stored string gives a default ReportConfig; otherwise the saved JSON is
     * parsed.
     */
    private fun createReportConfig(spKey: String): ReportConfig {
        val jsonStr = storage.getString(spKey, "")
        var config: ReportConfig? = null
        if (!jsonStr.isNullOrEmpty()) {
            config = ReportConfig(jsonStr)
        }
        return config ?: ReportConfig()
    }

    fun reportEvent(
        eventName: String,
        reportTime: Long,
        retCode: Int,
        extInfo: Map<String, String>,
        immediate: Boolean,
    ) {
        var count = 1
        try {
            // The sampling value acts as a divisor: a configured 4 keeps about one event in four,
            // and an event with no entry keeps the count of 1.
            count = reportConfig.samplingConfig.get(eventName)?.toInt() ?: 1
        } catch (e: Throwable) {
            // an unparsable sampling value keeps the default count
        }
        // A count of zero or below never samples in, so the event is only logged as dropped.
        if (count > 0) {
            // Picks uniformly from 0 to count-1 and keeps the event only on 0; with count 1 the
            // range holds just 0, so the event always passes.
            val randomNum = (0 until count).random(Random.Default)
            val hitCurrentSampling = randomNum == 0
            val rLog = setting.logger
            if (rLog != null) {
                rLog.debug(
                    "RDelivery_BRManager",
                    "addReportEvent isHitSampling,event = $eventName, count = $count, randomNum = $randomNum"
                )
            }
            if (hitCurrentSampling) {
                val event = ReportEvent().apply {
                    this.eventName = eventName
                    uuid = UUID.randomUUID().toString()
                    systemId = setting.systemId
                    appId = setting.appId
                    appVersion = setting.appVersion
                    timestamp = System.currentTimeMillis()
                    sdkVersion = "1.3.38-RC02"
                    netType = dependencyInjector.netInterface.networkStatus.value
                    this.reportTime = reportTime
                    // Records the divisor that was applied to this event.
                    sampling = count
                    this.retCode = retCode
                    this.extInfo.putAll(extInfo)
                }
                addReportEvent(event, immediate)
                return
            }
        }
        val rLog = setting.logger
        if (rLog != null) {
            rLog.debug(
                "RDelivery_BRManager",
                "addReportEvent return for not hit sampling,event: $eventName"
            )
        }
    }

    private fun addReportEvent(event: ReportEvent, immediate: Boolean) {
        val rLog2 = setting.logger
        if (rLog2 != null) {
            rLog2.debug(LogTag.create("RDelivery_BRManager", setting.extraTag), "addReportEvent called")
        }
        dependencyInjector.taskInterface.startTask(IRTask.TaskType.IO_TASK, object :
            IRTask.Task("addReportEvent", IRTask.Priority.NORMAL_PRIORITY) {
            override fun run() {
                // Persisting before scheduling means the flush finds the event in storage.
                persistEvent(event)
                if (immediate) {
                    // An immediate event drops any delayed post and runs the flush at the next
                    // turn of the main loop instead.
                    handler.removeCallbacks(flushRunnable)
                    handler.post(flushRunnable)
                } else {
                    scheduleFlush()
                }
            }

        })
    }

    private fun removeEventFromStorage(event: ReportEvent) {
        storage.remove(event.id)
    }

    fun isBatchRunning(): Boolean {
        return this.batchRunning
    }

    /**
     * Reads entries in the key order storage returns, skips the config key and any entry that is
     * missing or not valid event JSON, and stops after count events.
     */
    private fun loadEvents(count: Int): List<ReportEvent> {
        return (storage.allKeys()?.toList() ?: emptyList()).asSequence()
            .filter { it != storageKey && it != null }
            .mapNotNull { key ->
                storage.getString(key, null)?.let { jsonStr ->
                    runCatching { ReportEvent.fromJson(JSONObject(jsonStr)) }.getOrNull()
                }
            }
            .take(count)
            .toList()
    }

    private fun persistEvent(event: ReportEvent) {
        storage.putString(event.id, event.toJson().toString())
    }

    private fun scheduleFlush() {
        // A flush already pending is kept, so a burst of events ends in a single flush.
        if (!flushPending.compareAndSet(false, true)) {
            return
        }
        handler.postDelayed(flushRunnable, reportConfig.reportInterval)
    }

    fun setBatchRunning(running: Boolean) {
        this.batchRunning = running
    }

    private fun flushEvents() {
        // Checking and setting the flag under the lock lets only one caller start a batch; the
        // flag is cleared later without the lock, by the empty path or by a callback.
        synchronized(this) {
            if (isBatchRunning()) {
                val rLog = setting.logger
                if (rLog != null) {
                    rLog.debug(
                        LogTag.create("RDelivery_BRManager", setting.extraTag),
                        "triggerBatchReport return for last task not finish "
                    )
                }
                return
            }
            setBatchRunning(true)
        }
        val events = loadEvents(reportConfig.batchSize).toMutableList()
        for (event in events.toMutableList()) {
            // An event whose stored count has reached 5 is deleted from storage and left out of
            // this batch.
            if (event.retryCount >= 5) {
                removeEventFromStorage(event)
                events.remove(event)
            }
        }
        if (events.isEmpty()) {
            setBatchRunning(false)
            val rLog2 = setting.logger
            if (rLog2 != null) {
                rLog2.debug(
                    LogTag.create("RDelivery_BRManager", setting.extraTag),
                    "triggerBatchReport return for empty events "
                )
            }
            // Any key besides the config key means stored entries remain, so another delayed flush
            // is armed.
            for (key in storage.allKeys()?.toList() ?: emptyList()) {
                if (key != storageKey) {
                    scheduleFlush()
                    return
                }
            }
            return
        }

        val eventInfo = events.joinToString(", ") { it.eventName }
        val rLog3 = setting.logger
        if (rLog3 != null) {
            rLog3.debug(LogTag.create("RDelivery_BRManager", setting.extraTag), "Starting batch report for events: $eventInfo")
        }
        // Each event is stored again with its count raised before sending, so a send that fails or
        // never returns still counts toward the limit of 5.
        for (event in events) {
            val retryEvent = ReportEvent(event)
            retryEvent.retryCount = retryEvent.retryCount + 1
            persistEvent(retryEvent)
        }
        val callback = object : ReportCallback {
            override fun onReport(code: Int?, compareBatchVersion: Int?, tips: Map<String, String>?) {
                val rLog = setting.logger
                if (rLog != null) {
                    rLog.debug(
                        LogTag.create("RDelivery_BRManager", setting.extraTag),
                        "reportBusinessEvent, batch onSuccess"
                    )
                }
                // The reply is applied to reportConfig and saved under storageKey, so later
                // sampling, batch size and interval use the new values and a new instance loads
                // them.
                updateConfig(code, compareBatchVersion, tips)
                // Deletes by the events as loaded, which are exactly the ones sent in this batch.
                for (e in events) {
                    removeEventFromStorage(e)
                }
                setBatchRunning(false)
                // Same check as the empty path: leftover keys arm the next flush.
                for (key in storage.allKeys()?.toList() ?: emptyList()) {
                    if (key != storageKey) {
                        scheduleFlush()
                        return
                    }
                }
            }

            override fun onFail(errCode: Int, reason: String) {
                // The events stay in storage with their raised counts, so a later flush can send
                // them again.
                setBatchRunning(false)
                val rLog = setting.logger
                if (rLog != null) {
                    rLog.debug(
                        LogTag.create("RDelivery_BRManager", setting.extraTag),
                        "reportBusinessEvent, batch onFail, err: $errCode, reason: $reason"
                    )
                }
            }
        }

        // The request is built from the final list, after events at the retry limit were removed.
        val runnable = BatchRequest.create(events, callback, setting)

        dependencyInjector.taskInterface.startTask(IRTask.TaskType.NETWORK_TASK, object :
            IRTask.Task(
            "reportBusinessEvent",
            IRTask.Priority.NORMAL_PRIORITY
        ) {
            override fun run() {
                BatchRequest.send(runnable, dependencyInjector.netInterface, setting)
            }
        })
    }

    private fun updateConfig(code: Int?, compareBatchVersion: Int?, tips: Map<String, String>?) {
        reportConfig.update(code, compareBatchVersion, tips)
        storage.putString(storageKey, reportConfig.toJsonString())
    }
}
