/*
 * Finds downloaded game APKs that are complete but not installed, offers to delete them through a
 * two-choice dialog, and cleans up files and tasks for finished or failed downloads.
 * getDeleteTasks reads the download history from the Koin-provided ApkDownloadManagerDecorator. It
 * builds each APK path as the save directory plus the file name. deleteApkDialog hands that list
 * to a listener, which keeps the paths found when the dialog was shown. deleteDeprecatedApk is a
 * separate pass over a supplied history list. It deletes files and removes task records with error
 * code -1.
 */
package app.download.apk

import android.content.Context
import app.alerts.StartStopController
import app.alerts.showTwoChoiceDialog
import com.tencent.start.common.utils.ApkUtil
import app.download.ApkDownloadManagerDecorator
import app.download.ApkDownloadReporter
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.DownloadManagerActivity
import com.tencent.halley.downloader.DownloadStatus
import com.tencent.halley.downloader.HistoryTask
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import crash.CrashReporter
import apkinfo.ApkTaskInfoHelper
import java.io.File

/**
 * 下载apk的管理类
 */
class ApkDeleteManager : KoinComponent {

    /**
     * 展示弹窗
     */
    fun deleteApkDialog(context: BaseStartActivity) {
        val hasUnInstalledApkList = getDeleteTasks(context)
        Logger2.d("ApkDownloadManagerDecorator deleteApkDialog hasUnInstalledApkList is $hasUnInstalledApkList")
        if (hasUnInstalledApkList.isEmpty()) {
            Logger2.info("ApkDownloadManagerDecorator, deleteApkDialog do not existed uninstallApk")
            return
        } else {
            // Skips the dialog on the download manager page itself, which is where the dialog's
            // first choice would send the user.
            if (context.pageName == "DownloadManagerActivity") {
                Logger2.info("ApkDownloadManagerDecorator deleteApkDialog current is downloadManagerActivity")
                return
            } else {
                ApkDownloadReporter.reportDialogExpose("expose")
                // Exposure is reported just before showing. The listener's start and stop each
                // report a click, with 1 and 0 respectively.
                context.showTwoChoiceDialog(ApkDeleteDialogListener(hasUnInstalledApkList, context))
            }
        }
    }

    /**
     * 删除已经过期的apk
     */
    fun deleteDeprecatedApk(context: Context, historyTaskList: List<HistoryTask>) {
        // The whole loop sits in one try, so a throwable from any task is reported and logged, and
        // the remaining tasks are not processed.
        try {
            val downloadDecorator: ApkDownloadManagerDecorator = get()
            historyTaskList.forEach { historyTask ->
                val apkPath = "${historyTask.saveDir}/${historyTask.fileName}"
                // A completed download's file is deleted only once its package is installed. A
                // failed download's file is deleted unconditionally, and other statuses keep their
                // file.
                if (historyTask.status == DownloadStatus.COMPLETE) {
                    val taskInfoHelper = ApkTaskInfoHelper()
                    if (ApkUtil.isApkInstalled(
                            context,
                            taskInfoHelper.getPackageName(historyTask.url)
                        )
                    ) {
                        ApkUtil.deleteApkFile(apkPath)
                    }
                } else if (historyTask.status == DownloadStatus.FAILED) {
                    //删除文件的时候 我们顺便也删除
                    ApkUtil.deleteApkFile(apkPath)
                }
                //COMPLETE 下载完成  FAILED 下载失败
                if (historyTask.errorCode == -1) {
                    downloadDecorator.deleteTask(historyTask.url, true)
                }
            }
        } catch (e: Throwable) {
            CrashReporter.report(e)
            Logger2.e("ApkDownloadManagerDecorator deleteDeprecatedApk error,message is ${e.message}")
        }
    }

    /**
     * 查找已经下载 但是1.依然存在余apk中  2.没有安装的
     */
    fun getDeleteTasks(activity: BaseStartActivity): List<String> {
        val downloadDecorator: ApkDownloadManagerDecorator = get()
        val historyTasks = downloadDecorator.getHistoryGameTasks()
        val uninstalledApks: ArrayList<String> = arrayListOf()
        historyTasks.forEach { task ->
            val filePath = "${task.saveDir}/${task.fileName}"
            if (task.status == DownloadStatus.COMPLETE) {
                val taskInfoHelper = ApkTaskInfoHelper()
                // Only COMPLETE tasks are listed, and only when the package is not installed and
                // the file still exists on disk.
                if (!ApkUtil.isApkInstalled(activity, taskInfoHelper.getPackageName(task.url)) && File(filePath).exists()) {
                    uninstalledApks.add(filePath)
                }
            }
        }
        // An empty list makes deleteApkDialog return without showing anything.
        return uninstalledApks
    }

    /**
     * 删除dialog弹窗的监听事件
     */
    class ApkDeleteDialogListener(
        private val list: List<String>,
        private val context: BaseStartActivity
    ) : StartStopController {
        override fun start() {
            //如果点击了管理我的文件 直接跳转云游戏的下载列表页
            ApkDownloadReporter.reportDialogClick("click", 1)
            // Opens the download manager page through DownloadManagerActivity's start extension,
            // called on the current activity.
            with(DownloadManagerActivity) { context.start() }
        }

        override fun stop() {
            ApkDownloadReporter.reportDialogClick("click", 0)
            // Deletes the paths captured when the dialog was built, without rechecking
            // installation or whether the files still exist.
            for (filePath in list) {
                //如果用户点击确认删除 直接把所有的文件删除掉
                ApkUtil.deleteApkFile(filePath)
            }
        }
    }
}
