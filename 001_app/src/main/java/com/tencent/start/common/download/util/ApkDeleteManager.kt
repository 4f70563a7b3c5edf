/*
 * Manages APK files recorded by the download manager, which is obtained from Koin. deleteApkDialog
 * collects complete, uninstalled packages whose files still exist, reports an exposure event, and
 * shows a dialog that either deletes those files or opens the download manager page.
 * deleteDeprecatedApk walks a given history list: it deletes packages that are installed or
 * failed, and it removes task records whose percentage is -1. Both paths decide "installed" by
 * looking up the package name cached for each task URL in ApkDownloadMsgCache.
 */
package com.tencent.start.common.download.util

import android.content.Context
import com.tencent.halley.downloader.DownloadStatus
import com.tencent.halley.downloader.HistoryTask
import com.tencent.start.common.download.ApkDownloadManagerDecorator
import com.tencent.start.common.download.ApkDownloadReportEvent
import com.tencent.start.common.download.cache.ApkDownloadMsgCache
import com.tencent.start.common.extension.DownloadDialogEventListener
import com.tencent.start.common.extension.showUnInstallDialog
import com.tencent.start.common.utils.ApkUtil
import com.tencent.start.tracker.crash.ErrorReporter
import com.tencent.start.ui.DownloadManagerActivity
import com.tencent.start.ui.StartBaseActivity
import e.m.a.j_2
import org.koin.core.component.KoinComponent
import java.io.File

class ApkDeleteManager : KoinComponent {
    /**
     * 弹框删除无效安装包
     */
    fun deleteApkDialog(context: StartBaseActivity) {
        // The list is built once, and the delete button later deletes this snapshot without
        // checking it again.
        val hasUnInstalledApkList = existUnInstallApk(context)
        j_2.a("ApkDownloadManagerDecorator deleteApkDialog " +
            "hasUnInstalledApkList is $hasUnInstalledApkList")

        if (hasUnInstalledApkList.isEmpty()) {
            j_2.c("ApkDownloadManagerDecorator, deleteApkDialog do not existed uninstallApk")
            return
        }

        // No dialog is shown while the page snapshot is the download manager page, which the
        // second button would open anyway.
        if (context.getPageSnapshot() == "DownloadManagerActivity") {
            j_2.c("ApkDownloadManagerDecorator deleteApkDialog " +
                "current is downloadManagerActivity")
            return
        }

        // 发送无效弹框曝光事件
        ApkDownloadReportEvent.reportUnInstallDialog("expose")
        // 展示弹框
        context.showUnInstallDialog(object : DownloadDialogEventListener {
            override fun onFirstButtonClick() {
                // 发送点击无效安装包删除按钮的事件
                ApkDownloadReportEvent.reportUnInstallDialog("click", 0)

                // 点击删除按钮,删除当前存在无效安装包 hasUnInstalledApkList
                hasUnInstalledApkList.forEach {
                    // Each path was checked for existence when collected, not at click time.
                    ApkUtil.deleteApkFile(it)
                }
            }

            override fun onSecondButtonClick() {
                // 发送点击我的应用管理内的事件
                ApkDownloadReportEvent.reportUnInstallDialog("click", 1)
                DownloadManagerActivity.gotoThisActivity(context, 0)
            }})
    }

    /**
     * 收集已下载完成、未安装且安装包文件仍存在的路径
     */
    private fun existUnInstallApk(activity: StartBaseActivity): List<String> {
        val decorator = getKoin().get<ApkDownloadManagerDecorator>()
        val tasks = decorator.getHistoryTasks()
        val hasUnInstalledApkMap = mutableListOf<String>()
        tasks.forEach {
            // For example, saveDir "/d" and saveName "a.apk" give "/d/a.apk".
            val filePath = "${it.saveDir}/${it.saveName}"
            // Only complete tasks qualify, so failed or running downloads are never offered for
            // deletion here.
            if (it.status == DownloadStatus.COMPLETE) {
                // A new cache object is created for each task to look up the package name stored
                // under its URL.
                if (ApkUtil.checkApkInstalled(activity, ApkDownloadMsgCache().getPkgCache(it.url))) {
                    // This skips only the current task, in the way continue would.
                    return@forEach
                }
                if (File(filePath).exists()) {
                    hasUnInstalledApkMap.add(filePath)
                }
            }
        }
        return hasUnInstalledApkMap
    }

    /**
     *  清理下载记录
     *  1、下载完成且已安装的，删除安装包
     *  2、下载失败的，删除安装包
     *  3、删除进度无效的任务记录
     */
    fun deleteDeprecatedApk(context: Context, historyTaskList: List<HistoryTask>) {
        // One runCatching wraps the whole loop, so an exception stops the remaining tasks and is
        // reported instead of thrown.
        runCatching {
            val decorator = getKoin().get<ApkDownloadManagerDecorator>()
            historyTaskList.forEach {
                val filePath = "${it.saveDir}/${it.saveName}"
                // 删除已安装或下载失败的安装包
                if (it.status == DownloadStatus.COMPLETE) {
                    // Complete but uninstalled packages are kept, which is what deleteApkDialog
                    // later offers to delete.
                    if (ApkUtil.checkApkInstalled(context, ApkDownloadMsgCache().getPkgCache(it.url))) {
                        ApkUtil.deleteApkFile(filePath)
                    }
                } else if (it.status == DownloadStatus.FAILED) {
                    ApkUtil.deleteApkFile(filePath)
                }

                // This check is independent of status, so a record is removed even after its file
                // was handled above.
                if (it.percentage == -1) {
                    decorator.deleteTask(it.url, true)
                }
            }
        }.onFailure {
            // The failure goes both to the error reporter and to the log.
            ErrorReporter.report(it)
            j_2.b("ApkDownloadManagerDecorator deleteDeprecatedApk error," +
                "message is ${it.message}")
        }
    }
}
