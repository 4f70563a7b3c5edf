/*
 * Shows a download manager list seeded from one APK's intent extras, and reacts to download and
 * install events by showing dialogs or updating item buttons. Extras passed by the companion start
 * helper are read in onCreate and handed to the view model, which owns the list items and the task
 * actions. Install requests come two ways: the injected download manager's install counter,
 * observed in observeViewModel, and EventBus install events. Both routes relabel the item button,
 * close any open retain dialog and launch the install. EventBus registration happens in onCreate
 * after the page is set up, and onDestroy unregisters it and releases the view model's task
 * listener.
 */
package com.tencent.start.ui

import app.ui2.DialogBuilder
import app.alerts.StartStopController
import app.alerts.showBackgroundChoiceDialog
import app.alerts.showCacheSizeDialog
import app.alerts.showDownloadErrorDialog
import app.alerts.showInvalidStorageDialog
import app.alerts.showMd5ErrorDialog
import app.alerts.showWarningChoiceDialog
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import me.tatarka.bindingcollectionadapter2.ItemBinding
import com.tencent.start.R
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.baselayout.utils.CompatUtil
import app.binding.BindingCommand
import app.ui.binding.AppListBinding
import app.dialog.DialogPriority
import app.download.ApkDownloadManagerDecorator
import app.download.ApkDownloadReporter
import app.event.DownloadNetworkDetectEvent
import app.event.DownloadRetainDialogEvent
import app.event.DownloadWiFiDisconnectEvent
import app.event.EventDownloadDialogDelete
import app.event.EventDownloadError
import app.event.EventDownloadInvalidStorage
import app.event.EventInstallDownloadedApk as InstallApkEvent
import app.event.OpenApkEvent
import app.common.ApkInstallHelper
import app.util2.Logger2
import app.manager.AppManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.DownloadManagerViewModel
import base.R as BaseR

/**
 * Item rows, dialogs and install callbacks all act through the view model, keyed by APK URL; the
 * inherited install reporting hooks are overridden so the item button text follows the install
 * outcome.
 */
class DownloadManagerActivity : RecoverableActivity() {

    companion object {

        const val TAG = "DownloadManagerActivity"

        /**
         * Every argument goes into the intent bundle, nulls included; a null apkSize later reads
         * back as 0 because getLongExtra falls back to its default.
         */
        fun Activity.start(
            source: Int = -1,
            apkUrl: String? = null,
            apkIcon: String? = null,
            apkName: String? = null,
            apkSize: Long? = null,
            apkPackageName: String? = null,
            md5: String? = null,
            appId: String? = null,
        ) {
            startActivity(
                Intent(this, DownloadManagerActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "source" to source,
                            "apkUrl" to apkUrl,
                            "apkIcon" to apkIcon,
                            "apkName" to apkName,
                            "apkSize" to apkSize,
                            "apkPackageName" to apkPackageName,
                            "md5" to md5,
                            "appId" to appId,
                        )
                    )
                },
            )
        }
    }

    private lateinit var binding: AppListBinding
    override val activityViewModel: DownloadManagerViewModel by viewModel()
    private val viewModel get() = activityViewModel
    /**
     * Injected download manager whose install counter is observed and whose queued install events
     * are polled one at a time.
     */
    private val downloadViewModel: ApkDownloadManagerDecorator by inject()
    /**
     * Holds only the dialog from the most recent retain dialog, so showApkStatus can close it once
     * an install starts.
     */
    private var dialog: SimpleDialog? = null
    /**
     * Guards against stacking Wi-Fi warning dialogs; it is cleared only by the dialog's start or
     * stop callback.
     */
    private var wifiDialogShowing = false

    override val pageName: String
        get() = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CompatUtil.transparentStatusBar(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download_manager)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        CompatUtil.fillStatusBar(this, binding.notchContainer)

        // 不允许停留在此页面时直接结束
        if (!AppManager.isExitAllowed()) {
            finish()
            return
        }
        // Views are bound before the extras are read, so the item added by readIntentExtras lands
        // in a list already attached to the adapter.
        setupViews()
        readIntentExtras()
        // The check stops a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun setupViews() {
        viewModel.itemList.setItemBinding(
            ItemBinding.of(viewModel.itemBinding)
        )
        viewModel.itemList.setItems(viewModel.items)
        binding.appRecyclerView.adapter = viewModel.itemList
        // The page command releases the task listener before finishing, the same cleanup onDestroy
        // does.
        viewModel.pageState.set(
            BindingCommand {
                viewModel.releaseTaskListener()
                finish()
            }
        )
    }

    override fun observeViewModel() {
        Logger2.info("DownloadManagerActivity,observeDownloadManager")
        downloadViewModel.installCount.observe(this) {
            // Each change of the counter pulls at most one queued event; a null poll result does
            // nothing.
            downloadViewModel.pollInstallEvent()?.let { event ->
                pendingInstallEvent = event
                showApkStatus(event.apkUrl)
                ApkInstallHelper.launchInstall(
                    this@DownloadManagerActivity,
                    event,
                    viewModel
                ) { showConfirm ->
                    reportInstallFailMd5(event, showConfirm)
                }
            }
        }
    }

    /**
     * Marks the item for this URL as installing and dismisses any retain dialog still showing.
     */
    fun showApkStatus(apkUrl: String) {
        viewModel.setItemButtonText(apkUrl, getString(R.string.download_manager_installing))
        dialog?.dismiss()
    }

    fun readIntentExtras() {
        // Only one APK item is added per launch; missing string extras reach the view model as
        // null and a missing size as 0.
        viewModel.addApkItem(
            intent.getStringExtra("apkUrl"),
            intent.getStringExtra("apkIcon"),
            intent.getStringExtra("apkName"),
            intent.getLongExtra("apkSize", 0),
            intent.getStringExtra("apkPackageName"),
            intent.getStringExtra("md5"),
            intent.getStringExtra("appId")
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.info(
            "DownloadManagerActivity,onActivityResult requestCode is $requestCode, resultCode is $resultCode, data is $data "
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewModel.releaseTaskListener()
    }

    /**
     * Puts the button back to its ready-to-install label after the base class has reported the
     * cancelled permission.
     */
    override fun reportInstallCancelNotPermission(event: InstallApkEvent) {
        super.reportInstallCancelNotPermission(event)
        viewModel.setItemButtonText(event.apkUrl, getString(R.string.ver_willing_install))
    }

    /**
     * The button is reset on every MD5 failure, but the task goes back to not-downloaded and the
     * error dialog shows only when showConfirm is true.
     */
    override fun reportInstallFailMd5(event: InstallApkEvent, showConfirm: Boolean) {
        super.reportInstallFailMd5(event, showConfirm)
        viewModel.setItemButtonText(event.apkUrl, getString(R.string.ver_willing_install))
        if (showConfirm) {
            // 重新下载
            viewModel.resetToNotDownload(event.apkUrl)
            showMd5ErrorDialog(this)
        }
    }

    override fun onApkInstallResult(
        appId: String,
        apkUrl: String,
        apkPath: String,
        success: Boolean
    ) {
        super.onApkInstallResult(appId, apkUrl, apkPath, success)
        // Install status is refreshed for all items, not only the one named by apkUrl.
        viewModel.updateAllInstallStatus(this)
    }

    /**
     * Same install sequence as the observer route, with the button updated before the pending
     * event is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInstallDownloadedApk(event: InstallApkEvent) {
        showApkStatus(event.apkUrl)
        pendingInstallEvent = event
        ApkInstallHelper.launchInstall(
            this@DownloadManagerActivity,
            event,
            viewModel
        ) { showConfirm ->
            reportInstallFailMd5(event, showConfirm)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenApk(event: OpenApkEvent) {
        openApk(event.apkPackageName)
    }

    /**
     * Nothing happens when the package has no launch intent, for example when it is not installed.
     */
    fun openApk(packageName: String) {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * In the choice dialog, start deletes the history task and stop cancels it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDeleteTask(event: EventDownloadDialogDelete) {
        Logger2.info("DownloadManagerActivity,showDeleteDialog historyTask is ${event.historyTask}")
        showBackgroundChoiceDialog(
            object : StartStopController {
                override fun start() {
                    viewModel.deleteHistoryTask(
                        event.historyTask,
                        this@DownloadManagerActivity
                    )
                }

                override fun stop() {
                    viewModel.cancelTask(event.historyTask)
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDetectNetwork(event: DownloadNetworkDetectEvent) {
        Logger2.info("DownloadManagerActivity, showMobileNetDialog apkUrl is ${event.apkUrl}")
        // Start continues the download for this URL; stop dismisses the view model's mobile
        // network dialog state for it.
        showCacheSizeDialog(
            event.apkSize,
            object : StartStopController {
                override fun start() {
                    viewModel.continueDownload(event.apkUrl)
                }

                override fun stop() {
                    viewModel.dismissMobileDialog(event.apkUrl)
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventWiFiDisconnect(event: DownloadWiFiDisconnectEvent) {
        // A second disconnect event while the dialog is up is logged and dropped, so only one
        // warning shows at a time.
        if (wifiDialogShowing) {
            Logger2.info("DownloadManagerActivity,onEventWiFiDisconnect has WifiDialog now, return")
            return
        }
        wifiDialogShowing = true
        showWarningChoiceDialog(
            object : StartStopController {
                override fun start() {
                    // Both callbacks clear the flag after acting, letting a later disconnect show
                    // the dialog again.
                    viewModel.resumeTasks(event.resumeAllTask, event.appUrl)
                    wifiDialogShowing = false
                }

                override fun stop() {
                    viewModel.reportWifiPause()
                    wifiDialogShowing = false
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDownloadError(event: EventDownloadError) {
        showDownloadErrorDialog(this)
    }

    /**
     * 下载到非法存储路径时报错
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDownloadInvalidStorage(event: EventDownloadInvalidStorage) {
        showInvalidStorageDialog(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDownloadRetainDialog(event: DownloadRetainDialogEvent) {
        // The exposure is reported before the dialog is built; the click reports reuse the same
        // key and pass 0 for pause, 1 for the second button and 2 for close.
        ApkDownloadReporter.reportTaskButtonClickEvent(
            event.item.reportKey.get().orEmpty(),
            "expose",
            "pause"
        )
        val title = getString(R.string.download_title)
        val first = getString(R.string.download_pause)
        val second = getString(R.string.cancel)

        // Uses the two-button layout with the custom style, the activity's session manager and
        // dialog priority TWO.
        val builder = DialogBuilder(
            this,
            R.layout.ver_two_btn_center_alert,
            BaseR.style.style_custom,
            -1,
            -1,
            sessionManager,
            DialogPriority.TWO
        )
        builder.setMessage(title)
        builder.setFirst(first)
        builder.setSecondText(second)
        builder.apply {
            onFirstClick {
                // Pauses the item's download with false as the second argument, then reports the
                // click.
                viewModel.pauseDownload(event.item, false)
                ApkDownloadReporter.reportTaskButtonClickEvent(
                    event.item.reportKey.get().orEmpty(),
                    "click",
                    "pause",
                    0
                )
            }
            onSecondClick {
                Logger2.info("DownloadManagerActivity onEventDownloadRetainDialog click second button")
                ApkDownloadReporter.reportTaskButtonClickEvent(
                    event.item.reportKey.get().orEmpty(),
                    "click",
                    "pause",
                    1
                )
            }
            setCloseCallback {
                ApkDownloadReporter.reportTaskButtonClickEvent(
                    event.item.reportKey.get().orEmpty(),
                    "click",
                    "pause",
                    2
                )
            }
        }
        // The built wrapper is shown first and its inner dialog is then kept in the field,
        // replacing any earlier reference.
        val dialog = builder.build()
        dialog.showDialog()
        this.dialog = dialog.dialog
    }
}
