package viewmodel2

import android.app.Activity
import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import apkinfo.ApkTaskInfoHelper
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.download.ApkDownloadManagerDecorator
import app.download.ApkDownloadReporter
import app.download.ApkDownloadTask
import app.download.StartDownloadManager
import app.download.apk.ApkDownloadShowUtil
import app.download.DownloadStatus
import app.download2.MainThreadUtils
import app.event.DownloadRetainDialogEvent
import app.event.DownloadWiFiDisconnectEvent
import app.event.EventDownloadDialogDelete
import app.event.EventDownloadError
import app.event.EventInstallDownloadedApk
import app.event.OpenApkEvent
import com.tencent.halley.downloader.DownloaderTask
import com.tencent.start.BR
import com.tencent.start.R
import com.tencent.start.common.utils.ApkUtil
import com.tencent.start.di.InstanceCollection
import com.tencent.start.vo.ApkDownloadItem
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The download manager page: one row per game package (the downloader's game tasks, live and from
 * history, and the package the page was opened for), kept in step with the downloader. A row's
 * button starts, pauses (after the retain dialog), resumes, installs or opens its package; its
 * delete asks first.
 */
class DownloadManagerViewModel(val instance: InstanceCollection) : BaseViewModel2(instance), KoinComponent {

    private val decorator: ApkDownloadManagerDecorator by inject()
    private val downloadManager: StartDownloadManager by inject()
    private val taskInfo = ApkTaskInfoHelper()
    private val context: Context by inject()

    val items = ObservableArrayList<ApkDownloadItem>()
    val itemBinding = OnItemBind<ApkDownloadItem> { binding, _, _ ->
        binding.set(BR.item, R.layout.view_item_download_manager)
    }
    val itemList = BindingRecyclerViewAdapter<ApkDownloadItem>()
    val viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory? = null
    val pageState = ObservableField<BindingCommand>()

    private val listener = object : ApkDownloadManagerDecorator.ApkDownloadListener {
        override fun onTaskStatusChange(task: DownloaderTask?, force: Boolean, hasUnfinishedTasks: Boolean) {
            // No task: mobile data paused every game download; with one unfinished the page asks whether to go on.
            if (task == null && force && hasUnfinishedTasks)
                EventBus.getDefault().post(DownloadWiFiDisconnectEvent(wiFiDisconnect = true, resumeAllTask = true))
            task ?: return
            // A failed download: the page says so.
            if (task.isFailed) EventBus.getDefault().post(EventDownloadError(task.url))
            MainThreadUtils.runOnMainThread { update(ApkDownloadTask.fromDownloadTask(task)) }
        }

        override fun onNetworkChanged(isConnected: Boolean) {}

        override fun shouldKeepListening() = true
    }

    init {
        decorator.addApkDownloadListener(listener)
        decorator.getAllTaskIncludeHistory().forEach { task ->
            val item = newItem(task.url, taskInfo.getFileSize(task.url), taskInfo.getPackageName(task.url),
                taskInfo.getMd5(task.url), taskInfo.getAppId(task.url))
            item.apkName.set(task.saveName)
            items.add(item)
            update(task)
        }
    }

    private fun newItem(url: String, size: Long, packageName: String, md5: String, appId: String) =
        ApkDownloadItem(url, size, packageName, md5, appId).apply {
            reportKey.set(appId)
            btnCommand.set(BooleanCommand { onButton(it) })
            deleteCommand.set(BindingCommand { onDelete(this) })
        }

    private fun find(url: String?) = items.find { it.apkUrl == url }

    private fun update(task: ApkDownloadTask) {
        val item = find(task.url) ?: return
        val size = if (task.totalLength > 0) task.totalLength else item.apkSize
        item.downloadProgress.set(task.percentage.toInt())
        item.downloadedSize.set(ApkDownloadShowUtil.formatProgress(size, task.percentage.toInt()))
        item.downloadProgressStatus.set(
            context.getString(
                when (task.status) {
                    DownloadStatus.NOT_DOWNLOAD -> R.string.download_manager_download
                    DownloadStatus.DOWNLOADING -> R.string.download_pause
                    DownloadStatus.PAUSED -> R.string.download_manager_continue
                    DownloadStatus.DOWNLOADED -> if (ApkUtil.isApkInstalled(context, item.apkPackageName)) {
                        R.string.download_manager_open
                    } else {
                        R.string.ver_willing_install
                    }
                }
            )
        )
    }

    private fun onButton(item: ApkDownloadItem) {
        val task = decorator.getAllTaskIncludeHistory().find { it.url == item.apkUrl }
        when (task?.status ?: DownloadStatus.NOT_DOWNLOAD) {
            DownloadStatus.NOT_DOWNLOAD -> startDownload(item)
            DownloadStatus.DOWNLOADING -> EventBus.getDefault().post(DownloadRetainDialogEvent(DownloadStatus.DOWNLOADING, item))
            DownloadStatus.PAUSED -> continueDownload(item.apkUrl)
            DownloadStatus.DOWNLOADED -> if (ApkUtil.isApkInstalled(context, item.apkPackageName)) {
                EventBus.getDefault().post(OpenApkEvent(item.apkPackageName))
            } else {
                EventBus.getDefault().post(
                    EventInstallDownloadedApk(item.appId, task!!.savePath, item.apkUrl, item.apkSize, item.md5)
                )
            }
        }
    }

    private fun onDelete(item: ApkDownloadItem) {
        val task = decorator.getAllTaskIncludeHistory().find { it.url == item.apkUrl } ?: return
        EventBus.getDefault().post(EventDownloadDialogDelete(task))
    }

    private fun startDownload(item: ApkDownloadItem) {
        taskInfo.saveTaskInfo(item.apkUrl, item.appId, item.md5, item.apkSize, item.apkPackageName)
        decorator.startGameDownload(item.apkUrl, "${item.apkPackageName}.apk", item.apkSize, item.md5, listener)
        ApkDownloadReporter.report(item.appId, "startDownload")
    }

    /** The package the page was opened for gets a row (first in the list) unless it has one already. */
    fun addApkItem(url: String?, icon: String?, name: String?, size: Long, packageName: String?, md5: String?, appId: String?) {
        if (url.isNullOrEmpty() || find(url) != null) {
            return
        }
        val item = newItem(url, size, packageName.orEmpty(), md5.orEmpty(), appId.orEmpty())
        item.apkIconUrl.set(icon)
        item.apkName.set(name)
        items.add(0, item)
        update(ApkDownloadTask("", 0, size, url, "", "", "", DownloadStatus.NOT_DOWNLOAD))
    }

    fun setItemButtonText(url: String, text: String) {
        find(url)?.downloadProgressStatus?.set(text)
    }

    fun resetToNotDownload(url: String) {
        decorator.deleteTask(url)
        find(url)?.let { update(ApkDownloadTask("", 0, it.apkSize, url, "", "", "", DownloadStatus.NOT_DOWNLOAD)) }
    }

    fun updateAllInstallStatus(activity: Activity) {
        decorator.getAllTaskIncludeHistory().forEach { update(it) }
    }

    fun deleteHistoryTask(task: ApkDownloadTask, activity: Activity) {
        decorator.deleteTask(task.url)
        decorator.removeInstallEvent(task.url)
        ApkUtil.deleteApkFile(task.savePath)
        find(task.url)?.let { items.remove(it) }
    }

    /** The delete was declined: the row stays as it is. */
    fun cancelTask(task: ApkDownloadTask) {
        find(task.url)?.let { update(task) }
    }

    fun continueDownload(url: String) {
        taskInfo.setPausedByUser(url, false)
        decorator.resumeDownload(url, listener)
    }

    /** Declined on mobile data: the task stays paused until the user resumes it. */
    fun dismissMobileDialog(url: String) {
        taskInfo.setPausedByUser(url, true)
    }

    fun resumeTasks(resumeAll: Boolean, url: String?) {
        if (resumeAll) {
            decorator.resumeGameTasks(autoResume = true)
        } else if (!url.isNullOrEmpty()) {
            continueDownload(url)
        }
    }

    fun reportWifiPause() {
        ApkDownloadReporter.reportDialogClick("wifiDisconnect", 0)
    }

    fun pauseDownload(item: ApkDownloadItem, fromNetwork: Boolean) {
        taskInfo.setPausedByUser(item.apkUrl, !fromNetwork)
        downloadManager.pauseTask(item.apkUrl)
    }

    fun releaseTaskListener() {
        decorator.removeApkDownloadListener(listener)
    }
}
