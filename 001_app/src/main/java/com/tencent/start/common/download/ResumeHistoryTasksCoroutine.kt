/*
 * Loads stored download tasks on the IO dispatcher, filters them, and restarts the rest through
 * the decorator. On first init, resuming waits for Wi-Fi and for confirmation in the auto-download
 * dialog; otherwise tasks restart at once. hasLoadLastHistoryCache is set when nothing is left to
 * resume, when a direct resume begins, or when the dialog is confirmed. It stays unset on a first
 * init without Wi-Fi. Exceptions from loading or resuming go to the onFailure handler.
 */
package com.tencent.start.common.download

import android.app.Activity
import com.tencent.start.base.common.utils.NetworkUtils
import e.m.a.j_2
import e.o.f.j.g_2
import e.o.n.t.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 从存储中加载任务并且恢复时的协程
 */
class ResumeHistoryTasksCoroutine(
    private val decorator: ApkDownloadManagerDecorator,
    private val userAction: Boolean,
    private val isFirstInit: Boolean,
    private val activity: Activity
) {

    suspend fun run(scope: CoroutineScope) {
        // await sits inside runCatching, so a load failure rethrown by await reaches onFailure.
        scope.async(Dispatchers.IO) {
            loadValidHistoryTasks(decorator)
        }.runCatching {
            val result = this.await()
            val toBeResume = mutableListOf<g_2>()
            result.forEach {
                if (!decorator.validTaskStatus(it.i())) {
                    j_2.c("ApkDownloadManagerDecorator resumeTasksAfterReStart return cause task status is  ${it.h()}")
                    return@forEach
                }
                // A recorded pause blocks only automatic resumes; when userAction is true, tasks
                // the user paused are resumed too.
                if (!userAction && decorator.downloadCache.getPauseEvent(it.l())) {
                    j_2.c("ApkDownloadManagerDecorator resumeTasksAfterReStart return cause user pause this task ${it.h()}")
                    return@forEach
                }
                j_2.c("ApkDownloadManagerDecorator resumeTasksAfterReStart download，resume task is ${it.h()}")
                toBeResume.add(it)
            }
            if (toBeResume.isEmpty()) {
                decorator.hasLoadLastHistoryCache = true
                // runCatching is inline, so this return exits run itself and skips the resume
                // branches.
                return
            }
            if (isFirstInit) {
                // Called only on first init, and only when at least one task survived filtering.
                decorator.registerNetwork()
                // app启动，自动恢复
                val currentNetworkType = NetworkUtils.getNetworkType(decorator.applicationContext)
                // 1 表示wifi
                if (currentNetworkType != 1) {
                    // The tasks stay stopped and a failure event is reported, leaving
                    // hasLoadLastHistoryCache unset.
                    j_2.c("ApkDownloadManagerDecorator resumeTasksAfterReStart pause , current network is not wifi")
                    ApkDownloadReportEvent.reportDownloadStatusEvent("restartResumeDownloadFail")
                } else {
                    // The resume is deferred into this lambda, so the flag and the downloads wait
                    // until it is invoked.
                    decorator.showAutoDownloadWithWifiDialog(activity) {
                        decorator.hasLoadLastHistoryCache = true
                        toBeResume.forEach { task ->
                            val url = task.l()
                            val saveName = task.h()
                            with(decorator.downloadCache) {
                                // Size and MD5 are read from the download cache using the same l()
                                // value that keyed the pause check.
                                decorator.startDownload(
                                    url,
                                    saveName,
                                    this.getApkSizeCache(url),
                                    this.getMd5Cache(url)
                                )
                                ApkDownloadReportEvent.reportDownloadStatusEvent(
                                    this.getAppIdCache(url),
                                    "restartResumeDownloadSuccess"
                                )
                            }
                        }
                    }
                }
            } else {
                // This is set before the downloads start, unlike the dialog branch, where it waits
                // for the callback.
                decorator.hasLoadLastHistoryCache = true
                // 非app启动，直接恢复上次下载
                toBeResume.forEach { task ->
                    val url = task.l()
                    val saveName = task.h()
                    with(decorator.downloadCache) {
                        decorator.startDownload(
                            url,
                            saveName,
                            this.getApkSizeCache(url),
                            this.getMd5Cache(url)
                        )
                        ApkDownloadReportEvent.reportDownloadStatusEvent(
                            this.getAppIdCache(url),
                            "restartResumeDownloadSuccess"
                        )
                    }
                }
            }
        }.onFailure {
            // Failures are handled and logged here, and run does not rethrow them.
            a.d.a(it)
            j_2.b("ApkDownloadManagerDecorator resumeTasksAfterReStart message is ${it.message}")
        }
    }
}
