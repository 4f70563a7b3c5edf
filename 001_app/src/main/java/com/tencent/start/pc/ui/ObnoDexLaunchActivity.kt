/*
 * Runs the launch screen for a cloud PC session: the companion's launch() throttles requests and
 * starts this activity or its background variant with game and VM extras, and onCreate parses them
 * into the view model and starts the launch. VM list updates arrive through onChanged, which
 * stores the VM status and opens or closes the view model's two launch gates. Launch errors, queue
 * dialogs, start-game and quit notices arrive as EventBus events and are turned into dialogs or
 * exits. Every exit path meets in exitDirect, which reports the outcome, clears view model status
 * and sets the activity result. onStartGame and onResume hand over to ObnoDexPlayActivity and
 * finish this page.
 */
package com.tencent.start.pc.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dialog.DialogPriority
import app.manager.AppManager as AppForegroundTracker
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.R
import com.tencent.start.pc.web.CoinsActivity
import com.tencent.start.pc.web.DiskManagerActivity
import com.tencent.start.web.GameMbActivity.Companion.openGameMbActivity
import app.binding.BindingCommand as Command
import common.R as CommonR
import app.ui.binding.LaunchBinding
import app.ui2.DialogBuilder
import disk.DiskExpandStatus
import obnodex.event.ObnoDexEventHomeUnInit
import obnodex.event.ObnoDexEventLaunchError
import obnodex.event.ObnoDexEventLaunchMultiTimeout
import obnodex.event.ObnoDexEventMbUrl
import obnodex.event.ObnoDexEventQuitCurrentLaunch
import obnodex.event.ObnoDexEventQuitCurrentPage
import obnodex.event.GameQueueDialogEvent
import obnodex.event.SdkGameContinueLaunchEvent
import obnodex.event.SdkGamePopupWindowEvent
import obnodex.event.StartGameEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.obnodex.home.ObnoDexLaunchViewModel
import app.obnodex.home.ObnoDexLaunchViewModel.LaunchPhase
import app.obnodex.home.ObnoDexLaunchViewModel.TipsType
import app.obnodex.home.ObnoDexLaunchViewModel.VmPhase
import app.obnodex.home.ErrorReason
import app.common.ActivityClassResolver
import app.util2.Logger2
import manager.PopupManager
import app.game.queue.GameQueueComponent
import app.hangup.ObnoDexHangupManager as SideMenuHangBar
import manager.SuspendLaunchTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.obnodex.queue.ObnoDexLaunchQueueManager
import report2.BeaconApi
import statistics.ReportHelper
import app.storage.KeyValueStore
import app.toast.TextToastComponent as ToastInfo
import ui.MultiBizSwitchLaunch
import app.quality.report.QualityReportHelper as QualityReporter
import multibiz.MultiBizRunType as RunType
import app.download2.MainThreadUtils
import app.download2.PermissionCheckUtil
import app.download2.SystemUtils
import app.obnodex.model.UserVmData

/**
 * 云PC启动页
 */
open class ObnoDexLaunchActivity : ObnoDexBaseActivity(), Observer<UserVmData> {

    /**
     * Scoped to this activity through Koin; the data-binding layout and every handler below read
     * and drive the launch state through it.
     */
    private val viewModel: ObnoDexLaunchViewModel by viewModel()
    /**
     * Resolved with get() as the activity object is constructed, unlike the injected fields below,
     * which are resolved lazily on first use.
     */
    private val vmManager: ZennoRioBridge = get()
    /**
     * Holds the pending trace id under "pc_last_trace_id" between runs; exitDirect removes it and
     * restoreTraceState reports and removes any leftover one.
     */
    private val keyValueStore: KeyValueStore by inject()
    private val traceReporter: BeaconApi by inject()

    /**
     * Set only by exitDirect when stopGame is true; starts at -1.
     */
    private var lastExitCode = -1

    companion object {

        const val TAG = "ObnoDexLaunchActivity"
        const val REQUEST_CODE_MB = 8789

        /**
         * Companion state shared by every launch request in the process; updated only when a
         * request is accepted, so rejected attempts do not push the window forward.
         */
        private var lastLaunchTime: Long = 0

        /**
         * Extension so any Activity can start a launch; the intent extras written here are the
         * ones parseIntent reads back in onCreate.
         */
        fun Activity.launch(launchOption: QuickLaunchConfig) {
            // A launch already in progress wins; the new request is only logged and dropped.
            if (ActivityClassResolver.isLaunching()) {
                Logger2.warn("$TAG has launch game, can't launch again($launchOption.funcStep)")
                return
            }
            val currentTime = System.currentTimeMillis()
            if (lastLaunchTime > 0) {
                val diff = currentTime - lastLaunchTime
                // Rejects requests within three seconds of the last accepted one. Example: last
                // accepted at 10,000 ms and a new request at 12,500 ms gives diff 2,500 < 3,000,
                // so it is dropped; at 13,200 ms diff is 3,200 and it goes ahead.
                if (diff < 3 * 1000L) {
                    Logger2.warn("$TAG launchTooQuick and cancel[$currentTime][$diff]")
                    return
                }
            }
            lastLaunchTime = currentTime
            Logger2.info("$TAG launch game(${launchOption.launchType})")
            // ObnoDexLaunchWithBgActivity is chosen when ActivityClassResolver reports a
            // background launch; both classes receive the same extras.
            val cls = if (ActivityClassResolver.isBackgroundLaunch()) {
                ObnoDexLaunchWithBgActivity::class.java
            } else {
                ObnoDexLaunchActivity::class.java
            }
            val intent = Intent(this, cls)
            intent.putExtra("gameId", launchOption.gameId)
            intent.putExtra("vmId", launchOption.vmId)
            intent.putExtra("funcStep", launchOption.launchType)
            intent.putExtra("quickLaunchFileName", launchOption.quickLaunchFileName)
            intent.putExtra("quickLaunchDisplayName", launchOption.quickLaunchDisplayName)
            startActivity(intent)
        }
    }

    private fun observeViewModel() {
        // The close command decides what closing the page does: a pending close command from the
        // view model takes precedence, then launch protection blocks closing with a toast,
        // otherwise the user may exit or send the app to the background.
        viewModel.setLaunchCallback(Command {
            Logger2.info("$TAG closeCommand")
            val pendingCommand = viewModel.getPendingCloseCommand()
            if (pendingCommand != null) {
                pendingCommand.b()
            } else if (viewModel.isLaunchProtected()) {
                Logger2.info("$TAG closeCommand protect and can't cancel")
                runCatching {
                    val message = getString(R.string.cloud_pc_launch_protect_toast)
                    // Toast failures are caught and logged so a failed toast never stops the close
                    // flow.
                    startViewHelper.show(ToastInfo(message, duration = 2000, priority = 10))
                }.onFailure {
                    Logger2.exception(it, "Context.startToast")
                }
            } else {
                val hasOverlayPermission = PermissionCheckUtil.isOverlayAvailable(applicationContext)
                Logger2.info("$TAG closeCommand hasOverlayPermission: $hasOverlayPermission")
                // The exit-or-background choice is offered only with overlay permission and while
                // the stored VM status is "launch"; that status is written by onChanged. Any other
                // case exits at once with code 0.
                if (hasOverlayPermission && viewModel.getVmStatus() == "launch") {
                    // The phase is suspended while the dialog is up; the right button returns it
                    // to PROGRESSING before moving the task to the back, and the left button
                    // exits.
                    viewModel.launchPhase.set(LaunchPhase.LAUNCH_SUSPEND)
                    val message = getString(R.string.cloud_pc_close_launch_message)
                    DialogBuilder(
                            this,
                            R.layout.dialog_two_buttons,
                            CommonR.style.dialog_theme,
                            -1,
                            -1,
                            dialogHost,
                            DialogPriority.TWO
                    ).apply {
                        setTitleRes(R.string.cloud_pc_dialog_title)
                        setMessage(message)
                        setLeftButtonRes(R.string.cloud_pc_close_launch_exit)
                        setRightButtonRes(R.string.cloud_pc_close_launch_background)
                        onLeftClick {
                            Logger2.info("$TAG closeCommand exit")
                            exit(0)
                        }
                        onRightClick {
                            Logger2.info("$TAG closeCommand overlayTakeOver")
                            viewModel.launchPhase.set(LaunchPhase.PROGRESSING)
                            SystemUtils.moveToBackground(this@ObnoDexLaunchActivity)
                        }
                    }.build().show()
                } else {
                    exit(0)
                }
            }
        })
        // viewModel observe
        viewModel.getVmDataSource().vmDataComponent.addStateObserver(this)
        // Queue status 3 passes the queue component's current data to viewModel.onQueueHead; other
        // status values are ignored here.
        get<GameQueueComponent>().observeStatus(this) { status ->
            if (status == 3) viewModel.onQueueHead(get<GameQueueComponent>().toQueueData())
        }
    }

    override val activityViewModel: ObnoDexLaunchViewModel get() = viewModel

    /**
     * Entry point for closing the launch. When the VM is to be closed and the side-menu hang bar
     * is hanging, hanging is stopped first and exitDirect runs in its callback; closeVM is left at
     * its default there, which equals the true value required to enter that branch.
     */
    fun exit(
            exitCode: Int,
            stopGame: Boolean = true,
            finish: Boolean = true,
            closeVM: Boolean = true,
            onExit: (() -> Unit)? = null
    ) {
        Logger2.info("$TAG $this exitCode: $exitCode ,stopGame: $stopGame ,finish: $finish, closeVM: $closeVM")
        val hangBar = get<SideMenuHangBar>()
        if (closeVM && hangBar.isHanging()) {
            hangBar.stopHang(viewModel.viewModelScope) {
                exitDirect(exitCode, stopGame, finish, onExit = onExit)
            }
        } else {
            exitDirect(exitCode, stopGame, finish, closeVM, onExit)
        }
    }

    /**
     * Does the actual teardown in a fixed order: status report, trace report, view model cleanup,
     * then stopping the game and setting the result. onExit runs last in every case, after
     * finish() when stopGame and finish are set.
     */
    fun exitDirect(
            exitCodeValue: Int,
            stopGame: Boolean = true,
            finish: Boolean = true,
            closeVM: Boolean = true,
            onExit: (() -> Unit)? = null
    ) {
        if (closeVM) {
            // Status is reported only when the VM is being closed: "2" for exit code 0 and "1" for
            // any other code.
            if (exitCodeValue == 0) {
                // 成功
                viewModel.reportStatus("2")
            } else {
                // 失败
                viewModel.reportStatus("1")
            }
        }
        // Exit code 2 skips the trace report and keeps "pc_last_trace_id" stored; onCreate uses
        // code 2 when restoreState fails, and restoreTraceState later reports the kept id with
        // value 2. Every other code reports with the current trace and game instance ids and
        // removes the stored id.
        if (exitCodeValue != 2) {
            traceReporter.reportTrace(
                    28000,
                    exitCodeValue,
                    "[${viewModel.getTraceId()}:${viewModel.getGameInstanceId()}]"
            )
            keyValueStore.remove("pc_last_trace_id")
        }
        viewModel.clearStatus()
        viewModel.releaseStatus()
        // With stopGame false the launch is not stopped, no result is set and the activity stays
        // open even if finish is true; only the reporting and status clearing above take effect.
        if (stopGame) {
            viewModel.stopLaunchGame(0, closeVM)
            lastExitCode = exitCodeValue
            // The "aborted" extra is always true, so the caller tells outcomes apart by the result
            // code, which is the exit code itself.
            val intent = Intent().apply {
                putExtra("aborted", true)
            }
            setResult(exitCodeValue, intent)
            if (finish) {
                finish()
            }
        }
        onExit?.invoke()
    }

    /**
     * Missing string extras become empty strings and a missing funcStep becomes 0; onCreate then
     * rejects an empty gameId.
     */
    fun parseIntent() {
        // 获取传递过来的参数
        val funcStep = intent.getIntExtra("funcStep", 0)
        val gameId = intent.getStringExtra("gameId") ?: ""
        val vmId = intent.getStringExtra("vmId") ?: ""
        val quickLaunchFileName =
            intent.getStringExtra("quickLaunchFileName") ?: ""
        val quickLaunchDisplayName =
            intent.getStringExtra("quickLaunchDisplayName") ?: ""
        // The same values are passed twice: as one QuickLaunchConfig and as separate view model
        // setters below. gameInstanceId is read only here and is not written by the companion's
        // launch().
        viewModel.setQuickLaunch(
            QuickLaunchConfig.Builder()
                .setGameAndVm(gameId, vmId)
                .setLaunchType(funcStep)
                .setQuickLaunchDisplayName(quickLaunchDisplayName)
                .setQuickLaunchFileName(quickLaunchFileName)
                .build()
        )
        Logger2.info("$TAG parseIntent: [$gameId][$vmId][$funcStep][$quickLaunchFileName][$quickLaunchDisplayName]")

        viewModel.setLaunchType(funcStep)
        viewModel.vmId = vmId
        viewModel.setGameId(gameId)
        viewModel.setGameInstanceId(intent.getStringExtra("gameInstanceId") ?: "")
        viewModel.setQuickLaunchFileName(quickLaunchFileName)
        viewModel.setQuickLaunchDisplayName(quickLaunchDisplayName)
    }

    /**
     * Runs when the user chooses to switch business from the other-business-running dialog; the
     * branch depends on the view model's switch state.
     */
    fun processMultiBusinessSwitch() {
        val state = viewModel.getSwitchState()
        Logger2.info("$TAG processMultiBusinessSwitch [$state]")
        when (state) {
            // Queue mode keeps this page open and shows progress while the queued action triggers
            // relaunchInQueue.
            RunType.RunTypeQueue -> {
                viewModel.launchPhase.set(LaunchPhase.PROGRESSING)
                MultiBizSwitchLaunch().runQueuedAction {
                    viewModel.relaunchInQueue()
                }
            }
            // Running or hung-up state hands the launch to MultiBizSwitchLaunch and closes this
            // page straight away.
            RunType.RunTypeRunning,
            RunType.RunTypeHangUp -> {
                MultiBizSwitchLaunch().launchGame(this)
                finish()
            }
            else -> viewModel.finishLaunch()
        }
    }

    /**
     * Must run after parseIntent, since the device id is taken from the parsed game id. A trace id
     * left stored by an earlier run that did not report is reported now with value 2 and removed,
     * so it is reported at most once.
     */
    fun restoreTraceState() {
        traceReporter.updateDeviceId(viewModel.getGameId())
        val traceId = keyValueStore.getString("pc_last_trace_id", "")
        if (traceId.isNotEmpty()) {
            traceReporter.reportTrace(28000, 2, traceId)
            keyValueStore.remove("pc_last_trace_id")
        }
    }

    /**
     * Called for each VM list update. The view model stores the new list size before any check, so
     * lastUserVmSize on the next update is this call's size.
     */
    override fun onChanged(userVmData: UserVmData) {
        val userVmSize = userVmData.vmInfoList.size
        val lastUserVmSize = viewModel.getLastUserVmSize()
        Logger2.info("$TAG onChanged userVmSize=$userVmSize lastUserVmSize=$lastUserVmSize")
        viewModel.setUserVmSize(userVmSize)
        // A drop from a non-empty list to an empty one means the VM was released: toast and exit
        // with code 0. Example: previous size 1 and new size 0 exits; previous size 0 and new size
        // 0 continues.
        if (lastUserVmSize > 0 && userVmSize == 0) {
            runCatching {
                val message = getString(R.string.cloud_pc_vm_released_toast)
                startViewHelper.show(ToastInfo(message, duration = 2000, priority = 10))
            }.onFailure {
                Logger2.exception(it, "Context.startToast")
            }
            exit(0)
            return
        }
        // Only the entry whose gameId matches the launch's game is used; when none matches, the
        // update is ignored and the stored status is left unchanged.
        val vmInfo = userVmData.vmInfoList.firstOrNull { vmInfo ->
            vmInfo.gameId == viewModel.getGameId()
        } ?: return
        val status = vmInfo.vmStatus
        // The previous status is read before it is overwritten so the "closing" branch can tell
        // whether the VM was in "launch".
        val previousStatus = viewModel.getVmStatus()
        viewModel.setVmStatus(status)
        when (status) {
            // 云机重启中
            "reseting" -> {
                viewModel.setVmPhase(VmPhase.RESET_QUIT)
                viewModel.getLaunchGate().open()
                viewModel.getLaunchGate2().open()
            }
            // 关闭中
            "closing" -> {
                // "closing" straight after "launch" is treated as a launch timeout:
                // LAUNCH_TIMEOUT_CLOSE is set and both gates open. "closing" after any other
                // status closes both gates so launch steps wait.
                if (previousStatus == "launch") {
                    Logger2.error("$TAG vmManagerObserveVm statusERROR")
                    viewModel.setVmPhase(VmPhase.LAUNCH_TIMEOUT_CLOSE)
                    viewModel.getLaunchGate().open()
                    viewModel.getLaunchGate2().open()
                } else {
                    viewModel.getLaunchGate().close()
                    viewModel.getLaunchGate2().close()
                }
            }
            // 运行
            "ready",
            "running" -> {
                // A ready or running VM clears the VM phase and opens both gates before the disk
                // check.
                viewModel.setVmPhase(VmPhase.NONE)
                viewModel.getLaunchGate().open()
                viewModel.getLaunchGate2().open()
                val diskExpandStatus = vmInfo.diskExpandStatus
                // The disk expansion dialog is shown only while the view model reports the check
                // as not done; otherwise the launch continues in the background right away.
                if (!viewModel.isDiskExpandChecked() && DiskExpandStatus.isNotSuccess(diskExpandStatus)) {
                    Logger2.warn("$TAG vmManagerObserveVm diskExpandNotSuccess")
                    showDiskExpandTip()
                } else {
                    viewModel.startLaunchOnBackground()
                }
            }
            // 启动中
            "closed",
            "launch",
            "prelaunch" -> {
                // These three statuses open only the first gate, never the second. For "closed" it
                // opens only when the network info reports a connection.
                when (status) {
                    "closed" -> {
                        if (viewModel.getNetworkInfo().isConnected()) {
                            viewModel.getLaunchGate().open()
                        }
                    }
                    else -> {
                        viewModel.getLaunchGate().open()
                    }
                }
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Hook that subclasses may override; onCreate calls it with the page background view before
     * the intent is parsed, and the base class leaves the view alone.
     */
    open fun applyBackground(bgView: ImageView) {
    }

    /**
     * Suspends the launch and asks whether to exit or continue despite the disk expansion state.
     */
    fun showDiskExpandTip() {
        viewModel.launchPhase.set(LaunchPhase.LAUNCH_SUSPEND)
        viewModel.setSuspend(true)
        val description = getString(R.string.cloud_pc_disk_expand_message)
        val titleText = R.string.cloud_pc_dialog_title
        val exitText = R.string.cloud_pc_disk_expand_exit
        val launchText = R.string.cloud_pc_disk_expand_launch
        DialogBuilder(
                this,
                R.layout.dialog_two_buttons,
                CommonR.style.dialog_theme,
                -1,
                -1,
                dialogHost,
                DialogPriority.TWO
        ).apply {
            setTitleRes(titleText)
            setMessage(description)
            setLeftButtonRes(exitText)
            setRightButtonRes(launchText)
            onLeftClick {
                // The VM is closed on exit only when the hang bar is not hanging, so a hanging
                // session keeps its VM.
                val closeVM = !get<SideMenuHangBar>().isHanging()
                Logger2.info("$TAG showDiskExpandTip exit: $closeVM")
                exit(0, closeVM = closeVM)
            }
            onRightClick {
                Logger2.info("$TAG showDiskExpandTip launch")
                // Continuing starts the background launch, the same call onChanged makes when no
                // disk tip is needed.
                viewModel.startLaunchOnBackground()
            }
        }.build().show()
    }

    /**
     * Starts a new launch of the same game and VM with launch type 0 after two seconds on the main
     * handler. It still goes through the companion's checks, so it is dropped if a launch is in
     * progress or the last accepted launch was under three seconds earlier.
     */
    fun restartLaunchGame() {
        Logger2.info("$TAG restartLaunchGame")
        MainThreadUtils.getMainHandler().postDelayed({
            this@ObnoDexLaunchActivity.launch(
                QuickLaunchConfig.Builder()
                    .setGameAndVm(viewModel.getGameId(), viewModel.vmId)
                    .setLaunchType(0)
                    .build()
            )
        }, 2 * 1000L)
    }

    override fun isBackgroundMode(): Boolean = AppForegroundTracker.isInBackground()

    /**
     * Handles the result of the activity opened by onEventSDKMbUrl. Result code 10001 stores the
     * returned "mba_sig" (empty if absent); any other result, cancel included, exits the launch
     * with 1 and finishes. Other request codes only pass on to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.info("$TAG onActivityResult: requestCode is  $requestCode， resultCode  is $resultCode")
        if (requestCode == REQUEST_CODE_MB) {
            if (resultCode == 10001) {
                val sig = data?.getStringExtra("mba_sig") ?: ""
                viewModel.setMbaSig(sig)
            } else {
                viewModel.exitLaunch(1)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does not call super, so the back key only logs; the page closes through the close command,
     * dialogs or events.
     */
    override fun onBackPressed() {
        Logger2.info("$TAG onBackPressed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The EventBus registration comes before any early return so the unregister in onDestroy
        // always has a matching register, even when onCreate exits early.
        QualityReporter.sTakeOverType = 1
        EventBus.getDefault().register(this)
        val binding: LaunchBinding = DataBindingUtil.setContentView(
                this,
                R.layout.obnodex_activity_launch
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Keeps the screen on while the launch page is visible.
        binding.container.keepScreenOn = true

        applyBackground(binding.pageBackground)

        parseIntent()
        // Without a game id the launch cannot start: toast, then exit with code 1 without closing
        // a VM.
        if (viewModel.getGameId().isEmpty()) {
            // gameId is required
            val message = getString(R.string.cloud_pc_launch_param_missing, "gameId")
            startViewHelper.show(ToastInfo(message, duration = 2000, priority = 9))
            exit(1, closeVM = false)
            return
        }

        // When restoreState returns false the page exits with code 2 and no VM close, which keeps
        // any stored trace id for restoreTraceState to report on a later launch.
        val fromRestore = viewModel.restoreState(savedInstanceState)
        if (!fromRestore) {
            exit(2, closeVM = false)
            return
        }

        // Observers, the close command and the trace check are set up before startLaunch so that
        // VM updates and the close button are handled from the start.
        observeViewModel()

        restoreTraceState()

        viewModel.startLaunch()
    }

    /**
     * Undoes onCreate's setup: the VM state observer added in observeViewModel is removed and
     * EventBus is unregistered, so events no longer reach this instance after it is destroyed.
     */
    override fun onDestroy() {
        Logger2.info("$TAG onDestroy")
        viewModel.clearLaunchState()
        viewModel.getVmDataSource().vmDataComponent.removeStateObserver(this)
        viewModel.clearStatus()
        viewModel.releaseStatus()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 监听sdk接口 mbUrl
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSDKMbUrl(event: ObnoDexEventMbUrl) {
        // Marks the verification page as pending before it opens; onResume checks this state with
        // an empty URL and closes the page when the user returns that way.
        viewModel.setMbUrlPending(true)
        // Runs on the IO dispatcher in the view model's scope because awaitToken suspends until a
        // token is available; the page then opens with REQUEST_CODE_MB and its result returns to
        // onActivityResult.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            this@ObnoDexLaunchActivity.openGameMbActivity(
                    REQUEST_CODE_MB,
                    event.mbUrl,
                    mapOf(
                            "start_token" to viewModel.tokenSource().awaitToken(),
                            "source" to "-1"
                    ),
                    1
            )
        }
    }

    /**
     * Reacts only to the "pre_launch_game" scene and only while this page is not finishing:
     * continuing finishes the launch, declining closes the page without exit reporting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameContinueLaunchAfterPreLaunchPopup(event: SdkGameContinueLaunchEvent) {
        Logger2.info("$TAG ObnoDexEventSDKGameContinueLaunch $event")
        if (event.scene != "pre_launch_game") return
        if(this.isFinishing) return
        if (event.isContinue) {
            viewModel.finishLaunch()
        } else {
            finish()
        }
    }

    /**
     * Maps queue dialog actions: 1 confirms the queue, 2 cancels with a toast and exits with code
     * 200, 3 closes the queue, 4 closes the page. Types 1 to 3 also send a report; any other type
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameQueueDialog(
        event: GameQueueDialogEvent
    ) {
        val eventType = event.type
        Logger2.info("$TAG GameQueue Launch-onGameQueueDialog eventType: $eventType")
        when (eventType) {
            1 -> {
                ReportHelper.report("1")
                viewModel.onQueueConfirm()
            }
            2 -> {
                Logger2.warn("$TAG GameQueue TYPE_ERROR_CANCEL")
                val message = getString(R.string.cloud_pc_launch_error_queue_cancel_exit)
                startViewHelper.show(ToastInfo(message, duration = 2000, priority = 10))
                ReportHelper.report("0")
                exit(200)
            }
            3 -> {
                ReportHelper.report("3")
                viewModel.onQueueClose()
            }
            4 -> finish()
        }
    }

    /**
     * 启动vmManager过程中的错误监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchError(event: ObnoDexEventLaunchError) {
        // Turns each launch error reason into a dialog or an inline error with its own exit or
        // continue path. Dialog texts come from the event's title, message and button resources,
        // and most exits pass the event's closeVm flag.
        Logger2.error("onLaunchError with reason ${event.reason}")
        when (event.reason) {
            // A fatal error is shown inline through view model fields instead of a dialog: the
            // message, reason and button texts come from the event, and two commands handle the
            // two buttons.
            ErrorReason.ReasonTypeFatalError -> {
                traceReporter.reportEvent(30122, 0, mapOf("reason" to event.reason.toString()))
                viewModel.fatalMessage.set(
                    applicationContext.getString(event.titleRes)
                )
                viewModel.setFatalReason(TipsType.CUSTOM, event.message)
                viewModel.titleField.set(
                    applicationContext.getString(event.rightButtonRes)
                )
                viewModel.btnField.set(
                    applicationContext.getString(event.leftButtonRes)
                )
                viewModel.btnClick.set(Command {
                    traceReporter.reportEvent(30123, 0, mapOf("user_select" to "0"))
                    // Suspends the launch and runs a SuspendLaunchTask with the network launch
                    // config for this game. Its first callback shows loading and each of the other
                    // three hides it and exits: code 0 with a home uninit event and toast, code 1
                    // then the settings page with the tip text, or code 0.
                    viewModel.launchPhase.set(LaunchPhase.LAUNCH_SUSPEND)
                    SuspendLaunchTask(viewModel.getNetworkInfo().getLaunchConfig(viewModel.getGameId())).start(
                            this,
                            0,
                            { showLoading(true) },
                            {
                                EventBus.getDefault().post(ObnoDexEventHomeUnInit())
                                showLoading(false)
                                runCatching {
                                    val message = getString(R.string.cloud_pc_launch_suspend_cancel_toast)
                                    startViewHelper.show(ToastInfo(message, duration = 2000, priority = 10))
                                }.onFailure {
                                    Logger2.exception(it, "Context.startToast")
                                }
                                exit(0, closeVM = event.closeVm)
                            },
                            { showInfo: String ->
                                showLoading(false)
                                exit(1, closeVM = event.closeVm)
                                val intent = Intent(this, ObnoDexSettingsActivity::class.java)
                                intent.putExtras(bundleOf("showTips" to showInfo))
                                startActivity(intent)
                            },
                            {
                                showLoading(false)
                                exit(0, closeVM = event.closeVm)
                            }
                    )
                })
                viewModel.subBtnClick.set(Command {
                    traceReporter.reportEvent(30123, 0, mapOf("user_select" to "1"))
                    // The other button exits and, through onExit, schedules restartLaunchGame, so
                    // the relaunch is requested only after this page's teardown has run.
                    exit(0, closeVM = event.closeVm, onExit = { restartLaunchGame() })
                })
            }
            // Region change: the left button exits, the right one continues by finishing the
            // launch.
            ErrorReason.ReasonTypeChangeRegion -> {
                DialogBuilder(this, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.leftButtonRes)
                    setRightButtonRes(event.rightButtonRes)
                    onLeftClick { exit(0, closeVM = event.closeVm) }
                    onRightClick { viewModel.finishLaunch() }
                }.build().show()
            }
            // No play time: both choices report the click; the right one also opens the coins page
            // with 26 before exiting with code 0.
            ErrorReason.ReasonTypeNoPlayTime -> {
                traceReporter.reportEvent(30094, -1, mapOf("game_id" to viewModel.getGameId()))
                DialogBuilder(this, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.leftButtonRes)
                    setRightButtonRes(event.rightButtonRes)
                    onLeftClick {
                        traceReporter.reportEvent(30095, -1, mapOf("game_id" to viewModel.getGameId(), "click" to "0"))
                        exit(0, closeVM = event.closeVm)
                    }
                    onRightClick {
                        traceReporter.reportEvent(30095, -1, mapOf("game_id" to viewModel.getGameId(), "click" to "1"))
                        CoinsActivity.run { this@ObnoDexLaunchActivity.openCoinsActivity(26) }
                        exit(0, closeVM = event.closeVm)
                    }
                }.build().show()
            }
            // Disk freeze: the left button shows progress and exits with code 1 only once
            // unfreezeDisk calls back; the right button opens the disk manager and exits with code
            // 0.
            ErrorReason.ReasonTypeDiskFreeze -> {
                val title = getString(event.titleRes)
                val cancelText = getString(event.leftButtonRes)
                val okText = getString(event.rightButtonRes)
                val message = event.message

                DialogBuilder(
                        this,
                        R.layout.dialog_with_description,
                        CommonR.style.dialog_theme,
                        -1,
                        -1,
                        dialogHost,
                        DialogPriority.TWO
                ).apply {
                    setTitleText(title)
                    setMessage(message)
                    setDescription("")
                    setLeftButtonText(cancelText)
                    setRightButtonText(okText)
                    onLeftClick {
                        viewModel.launchPhase.set(LaunchPhase.PROGRESSING)
                        viewModel.unfreezeDisk {
                            exit(1, closeVM = event.closeVm)
                        }
                    }
                    onRightClick {
                        DiskManagerActivity.run { this@ObnoDexLaunchActivity.openDiskManagerActivity(26) }
                        exit(0, closeVM = event.closeVm)
                    }
                }.build().show()
            }
            // The one-button layouts in this branch and the next two put the event's right-button
            // text on their single left button.
            ErrorReason.ReasonTypeConfirmQuit -> {
                DialogBuilder(this, R.layout.dialog_one_button, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.rightButtonRes)
                    onLeftClick { exit(1, closeVM = event.closeVm) }
                }.build().show()
            }
            ErrorReason.ReasonTypeConfirmEnter -> {
                DialogBuilder(this, R.layout.dialog_one_button, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.rightButtonRes)
                    onLeftClick { viewModel.finishLaunch() }
                }.build().show()
            }
            ErrorReason.ReasonChooseEnterQuit -> {
                DialogBuilder(this, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.leftButtonRes)
                    setRightButtonRes(event.rightButtonRes)
                    onLeftClick { exit(0, closeVM = event.closeVm) }
                    onRightClick { viewModel.finishLaunch() }
                }.build().show()
            }
            // Queue entry shows no dialog here; the queue manager shows its bottom dialog, and
            // later actions arrive through onGameQueueDialog.
            ErrorReason.ReasonQueueEnter -> {
                Logger2.info("$TAG reasonQueueEnter start show bottom queue dialog")
                get<ObnoDexLaunchQueueManager>().showBottomQueueDialog(this)
            }
            ErrorReason.ReasonTakeOverConfirm -> {
                DialogBuilder(this, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.leftButtonRes)
                    setRightButtonRes(event.rightButtonRes)
                    // Confirming turns off automatic take-over before running confirmTakeOver on
                    // IO; cancelling runs cancelTakeOver on IO with no other change.
                    onLeftClick {
                        Logger2.info("$TAG ReasonTakeOverConfirm First")
                        vmManager.setAutoTakeOver(false)
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.confirmTakeOver(event)
                        }
                    }
                    onRightClick {
                        Logger2.info("$TAG ReasonTakeOverConfirm Second")
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.cancelTakeOver(event)
                        }
                    }
                }.build().show()
            }
            ErrorReason.ReasonTypeConfirmQuitDesc -> {
                val message = event.message
                val okText = event.rightButtonRes

                DialogBuilder(this, R.layout.dialog_message, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setMessage(message)
                    setLeftButtonRes(okText)
                    onLeftClick { exit(1, closeVM = event.closeVm) }
                }.build().show()
            }
            ErrorReason.ReasonChildProtectNeedAuth -> {
                DialogBuilder(this, R.layout.dialog_one_button, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.rightButtonRes)
                    // The child-protection URL is opened only when the view model has one, and a
                    // failure to open it is swallowed; the page exits with code 0 either way.
                    onLeftClick {
                        val url = viewModel.getChildProtectUrl()
                        if (url != null) {
                            runCatching {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                        }
                        exit(0, closeVM = event.closeVm)
                    }
                }.build().show()
            }
            // Retry exits first and lets onExit schedule restartLaunchGame, the same order as the
            // fatal-error retry.
            ErrorReason.ReasonTypeFailedRetry -> {
                DialogBuilder(this, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.leftButtonRes)
                    setRightButtonRes(event.rightButtonRes)
                    onLeftClick { exit(0, closeVM = event.closeVm) }
                    onRightClick {
                        exit(0, closeVM = event.closeVm, onExit = { restartLaunchGame() })
                    }
                }.build().show()
            }
            ErrorReason.ReasonTypeUserPermission -> {
                DialogBuilder(this, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.leftButtonRes)
                    setRightButtonRes(event.rightButtonRes)
                    // Both buttons finish the launch; the right one also asks for overlay
                    // permission, which the close command and onStartGame check later.
                    onLeftClick { viewModel.finishLaunch() }
                    onRightClick {
                        viewModel.finishLaunch()
                        PermissionCheckUtil.requestOverlayPermission(this@ObnoDexLaunchActivity)
                    }
                }.build().show()
            }
            ErrorReason.ReasonTypeCheckOtherRunningVm -> {
                DialogBuilder(this, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.leftButtonRes)
                    setRightButtonRes(event.rightButtonRes)
                    onLeftClick {
                        Logger2.info("$TAG checkOtherRunningVm cancel")
                        exit(0, closeVM = event.closeVm)
                    }
                    // Closing the other running VM is left to the view model; this page stays
                    // open.
                    onRightClick { viewModel.closeOtherRunningVm() }
                }.build().show()
            }
            ErrorReason.ReasonTypeCheckOtherRunningVmBlock -> {
                DialogBuilder(this, R.layout.dialog_one_button, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.rightButtonRes)
                    // Both this block and the cancel button of the next reason call finish()
                    // directly, so no status or trace report is sent and no result is set.
                    onLeftClick {
                        Logger2.info("$TAG checkOtherRunningVmBlock")
                        finish()
                    }
                }.build().show()
            }
            ErrorReason.ReasonTypeCheckOtherBusinessRunning -> {
                DialogBuilder(this, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, dialogHost, DialogPriority.TWO).apply {
                    setTitleRes(event.titleRes)
                    setMessage(event.message)
                    setLeftButtonRes(event.leftButtonRes)
                    setRightButtonRes(event.rightButtonRes)
                    onLeftClick {
                        Logger2.info("$TAG checkOtherRunningBusiness cancel")
                        finish()
                    }
                    onRightClick { processMultiBusinessSwitch() }
                }.build().show()
            }
        }
    }

    /**
     * VM连接超时监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLaunchMultiTimeout(event: ObnoDexEventLaunchMultiTimeout) {
        // Releases the view model status and passes 2 to setMultiTimeout; MAIN_ORDERED queues the
        // handler on the main thread after the posting code returns.
        viewModel.releaseStatus()
        viewModel.setMultiTimeout(2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLaunchQuit(event: ObnoDexEventQuitCurrentLaunch) {
        Logger2.info("$TAG ObnoDexEventQuitCurrentLaunch")
        // Exits with code 200; the event's isNeedStop decides whether the game is stopped and the
        // page finished, so a false value only reports and clears status.
        exit(200, stopGame = event.isNeedStop)
    }

    /**
     * The new intent is only logged and not stored with setIntent, so getIntent still returns the
     * extras from creation.
     */
    override fun onNewIntent(savedInstanceState: Intent?) {
        super.onNewIntent(savedInstanceState)
        val api = vmManager.sessionId
        Logger2.info("$TAG onNewIntent savedInstanceState $savedInstanceState api $api")
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPageQuit(event: ObnoDexEventQuitCurrentPage) {
        Logger2.info("$TAG ObnoDexEventQuitCurrentPage")
        finish()
    }

    override fun onPause() {
        super.onPause()
        Logger2.info("$TAG onPause")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupWindowShow(event: SdkGamePopupWindowEvent) {
        Logger2.info("$TAG onPopupWindowShow $event")
        // Only popups for the "pre_launch_game" scene are shown, through PopupManager.
        if (event.scene != "pre_launch_game") return
        get<PopupManager>().showPopup(this, "pre_launch_game", event.popupWindowItemList)
    }

    override fun onResume() {
        super.onResume()
        Logger2.info("$TAG onResume")
        // When the view model asks to start play on resume, the game is resumed and the play page
        // opens with the current ids before this page finishes.
        if (viewModel.isStartPlayWhenResume()) {
            vmManager.resumeGame()
            Logger2.info("$TAG startActivity with cause startPlayWhenResume is \$${viewModel.isStartPlayWhenResume()}")
            ObnoDexPlayActivity.launch(
                    this,
                    viewModel.getGameId(),
                    viewModel.vmId,
                    viewModel.getGameInstanceId(),
                    viewModel.getQuickLaunchFileName()
            )
            finish()
        } else {
            // Returning from the verification page without a URL set clears the pending flag and
            // closes this page; in every other case the view model refreshes.
            if (viewModel.isOpenMbH5() && viewModel.getUrl().isEmpty()) {
                Logger2.info("$TAG onResume hasOpenMbH5")
                viewModel.setMbUrlPending(false)
                finish()
            } else {
                viewModel.refreshOnResume()
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model state that restoreState reads back in onCreate on recreation.
        viewModel.saveState(outState)
    }

    /**
     * 监听开始游戏, 通知启动游戏
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStartGame(event: StartGameEvent) {
        // In the background without overlay permission, the view model is told to start the game
        // now and this page stays open. With permission, the app is brought back to the front
        // after 1.5 seconds while the play page opens right away.
        if(AppForegroundTracker.isInBackground()){
            val hasOverlay = PermissionCheckUtil.isOverlayAvailable(applicationContext)
            Logger2.info("$TAG onStartGame appIsBackground: $hasOverlay")
            if(!hasOverlay){
                viewModel.startGameNow()
                return
            }
            MainThreadUtils.getMainHandler().postDelayed({
                SystemUtils.bringBackToFront(this)
            }, 1500L)
        }
        Logger2.info("$TAG onStartGame>>>")
        // The play page receives the same game, VM, instance and quick-launch file values as
        // onResume passes, and this page finishes so it is not left below the play page.
        ObnoDexPlayActivity.launch(
                this,
                viewModel.getGameId(),
                viewModel.vmId,
                viewModel.getGameInstanceId(),
                viewModel.getQuickLaunchFileName()
        )
        finish()
    }

    override fun onStop() {
        super.onStop()
        Logger2.info("$TAG onStop")
    }

    /**
     * Fixed page name returned to the base class.
     */
    override val pageName: String
        get() = "ObnoDexLaunchActivity"
}
