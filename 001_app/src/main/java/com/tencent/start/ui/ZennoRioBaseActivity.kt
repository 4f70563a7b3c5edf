/*
 * A shared base activity that links an injected download manager to the system APK installer and
 * to several activity result codes. observeViewModel runs from onCreate and reacts to each
 * installCount change by polling one install event, storing it in pendingInstallEvent and starting
 * the install. onActivityResult later reads that same field to check whether the package landed
 * (code 10000) or whether install permission was granted (9999). onResume posts a one-second
 * delayed resume of pending downloads on most pages, and onPause removes it. Other result codes
 * relaunch a game after login or show a one-time rating dialog, and touches feed an environment
 * gesture controller when it is enabled.
 */
package com.tencent.start.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.Observer
import app.binding.BindingCommand
import app.common.ApkInstallHelper
import com.tencent.start.common.utils.ApkUtil
import app.common.EnvGestureController
import app.download.ApkDownloadManagerDecorator
import app.download.ApkDownloadReporter
import app.download2.MainThreadUtils
import app.event.EventInstallDownloadedApk as InstallApkEvent
import app.ui.widget.FloatingTipController
import app.auth.GameLaunchManager
import com.tencent.start.abtest.ScoreDialog
import com.tencent.start.base.common.utils.NetworkUtils
import apkinfo.ApkTaskInfoHelper
import gamelaunch.GameLaunchRequest
import app.util2.Logger2
import org.koin.android.ext.android.inject
import res.AppStrings
import score.GameTestConfig
import score.ScoreConfig

/**
 * 游戏公共 Activity
 */
@Suppress("LateinitUsage", "TooManyFunctions")
open class ZennoRioBaseActivity : BaseStartActivity() {

    private val viewModel: ApkDownloadManagerDecorator by inject()
    /**
     * Written only by the installCount observer and read by result codes 10000 and 9999; nothing
     * here resets it, so a later return still sees the last event.
     */
    var pendingInstallEvent: InstallApkEvent? = null
    /**
     * Holding the posted Runnable is what lets onPause remove exactly the callback that onResume
     * scheduled.
     */
    private var pendingCallback: Runnable? = null
    private var touchHelper: EnvGestureController? = null
    private var tipsHelper: FloatingTipController = FloatingTipController()

    /**
     * Bound as the background tips command in onCreate; the default only asks the tip controller
     * to hide a tip that has expired.
     */
    open fun showBackgroundTips() {
        tipsHelper.hideIfExpired(this)
    }

    open fun showPermissionTipsView(text: String, ignoreVersion: Boolean = false) {
        tipsHelper.show(this, activityViewModel, text, ignoreVersion)
    }

    open fun reportInstallCancelNotPermission(event: InstallApkEvent) {
        ApkDownloadReporter.reportFail(event.appId, "installCancelNotPermission")
    }

    open fun reportInstallFailMd5(event: InstallApkEvent, isMd5: Boolean) {
        ApkDownloadReporter.reportFail(event.appId, "installFailMd5")
    }

    /**
     * Result code 10000 calls this with whether the package named by the event's URL is now
     * installed; only a success deletes the file at apkPath.
     */
    open fun onApkInstallResult(appId: String, apkUrl: String, apkPath: String, isSuccess: Boolean) {
        if (isSuccess) {
            ApkDownloadReporter.reportSuccess(appId, "successInstall")
            ApkUtil.deleteApkFile(apkPath)
        } else {
            ApkDownloadReporter.reportFail(appId, "installCancel")
        }
    }

    /**
     * Returning true in a subclass stops observeViewModel before it registers the install
     * observer.
     */
    open fun shouldSkipObserve(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The launch page (and the play screen after it) came back: a session that asks for
            // a rating gets its score dialog.
            8888 -> showScoreDialog()
            // Only resultCode 20001 starts a launch; a missing gameId ends the branch, and a
            // missing source becomes -1. The new request carries 10005 as its login dialog request
            // code, so a completed login returns to this same branch.
            10005 -> if (resultCode == 20001) {
                // 处理启游
                val gameId = data?.getStringExtra("gameId")
                val fromSource = data?.getIntExtra("source", -1) ?: -1
                Logger2.log("ZennoRioBaseActivity,onActivityResult gameId is $gameId ")
                if (gameId != null) {
                    GameLaunchManager.launchGame(
                        GameLaunchRequest(
                            activity = this,
                            gameId = gameId,
                            fromSource = fromSource
                        ).apply { requestCodeLoginDialog = 10005 }
                    )
                }
            }
            10000 -> {
                // 从系统安装页返回后检查安装结果
                Logger2.log("ZennoRioBaseActivity, currentInstallDownloadedApkEvent is $pendingInstallEvent")
                // Null when no install has been started by this activity instance, and then
                // nothing is reported.
                pendingInstallEvent?.let { downloadApkEvent ->
                    val apkTaskInfo = ApkTaskInfoHelper().getPackageName(downloadApkEvent.apkUrl)
                    val installSuccess = ApkUtil.isApkInstalled(this, apkTaskInfo)
                    Logger2.log("ZennoRioBaseActivity, installSuccess is $installSuccess")
                    onApkInstallResult(
                        downloadApkEvent.appId,
                        downloadApkEvent.apkUrl,
                        downloadApkEvent.apkPath,
                        installSuccess
                    )
                }
            }
            // The helper gets the stored event, and the callback reports a permission cancel only
            // when it is handed a non-null event.
            9999 -> {
                // 在设置页面打开应用安装权限后，立即检测是否被授权
                ApkInstallHelper.onInstallPermissionResult(
                    this,
                    activityViewModel,
                    pendingInstallEvent,
                    callback = { installApkEvent ->
                        installApkEvent?.let {
                            reportInstallCancelNotPermission(it)
                        }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared again in onDestroy, which drops the lambda that captures this activity.
        activityViewModel.backgroundTipsCommand.set(BindingCommand { showBackgroundTips() })
        observeViewModel()

        // Only the game detail page pushes the current network type to the download manager when
        // it is created.
        if (pageName == "MobileGameDetailActivity") {
            viewModel.setNetworkStatus(NetworkUtils.getNetworkType(applicationContext))
        }
    }

    override fun onDestroy() {
        activityViewModel.backgroundTipsCommand.set(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Nulling the field after removal makes the next onResume build a fresh Runnable.
        pendingCallback?.let {
            MainThreadUtils.getMainHandler().removeCallbacks(it)
            pendingCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        // 以下页面不做延迟检查
        if (pageName != "PlayActivity"
            && pageName != "LaunchActivity"
            && pageName != "LayoutEditActivity"
            && pageName != "QuickCPCLayoutEditActivity"
            && pageName != "SplashActivity"
            && pageName != "MobileGameDetailActivity"
            && pageName != "ObnoDexLaunchActivity"
            && pageName != "ObnoDexPlayActivity"
            && pageName != "ObnoDexLayoutEditActivity"
            && pageName != "CreateSolutionActivity"
            && pageName != "AdminSolutionActivity"
        ) {
            // On the excluded pages listed above, for example PlayActivity, nothing is scheduled,
            // and pending downloads are not resumed from here.
            if (pendingCallback == null) {
                pendingCallback = Runnable { viewModel.resumeIfPending() }
            }
            pendingCallback?.let {
                // Resuming pending downloads runs one second after the page resumes, unless
                // onPause removes it first.
                MainThreadUtils.getMainHandler().postDelayed(it, 1000L)
            }
        }
    }

    override fun layoutId(): Int {
        return 0
    }

    open fun observeViewModel() {
        if (shouldSkipObserve()) {
            return
        }

        // The observed count value is not used. Each change polls at most one event, and the event
        // is stored before the installer starts so that the 10000 and 9999 results can find it.
        viewModel.installCount.observe(this, Observer {
            val installApkEvent = viewModel.pollInstallEvent()
            if (installApkEvent != null) {
                pendingInstallEvent = installApkEvent
                ApkInstallHelper.launchInstall(
                    this,
                    installApkEvent,
                    activityViewModel,
                    callback = { isMd5 ->
                        reportInstallFailMd5(installApkEvent, isMd5)
                    }
                )
            }
        })
    }

    fun showScoreDialog() {
        // needScore is a shared static field, so a request set by any screen is shown by whichever
        // activity gets result 8888 first.
        val needScore: ScoreConfig? = GameTestConfig.needScore
        Logger2.log("ZennoRioBaseActivity, needScore is $needScore")
        needScore?.let {
            // One rating a session: the request is used up once its dialog opens.
            GameTestConfig.needScore = null
            ScoreDialog(
                this@ZennoRioBaseActivity,
                AppStrings.DialogThemes.scoreDialogTheme,
                it.type,
                it.gameId,
                it.taskAndGroup,
                it.value,
                it.isShowNotShowAgain,
                sessionManager
            ).apply { showDialog() }
        }
    }

    open override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The controller is created on the first touch while gestures are enabled, except on the
        // play and launch pages. The event always goes on to super, so the controller sees touches
        // but cannot consume them.
        if (activityViewModel.envConfig.isEnvGestureEnabled && pageName != "PlayActivity" && pageName != "LaunchActivity") {
            if (touchHelper == null) {
                touchHelper = EnvGestureController()
            }
            touchHelper?.onTouchEvent(this, ev)
        }

        return super.dispatchTouchEvent(ev)
    }
}
