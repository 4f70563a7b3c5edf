package app.obnodex.home

import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import app.auth.UserAuthManager
import app.binding.BindingCommand
import app.queue2.QueueData
import app.util2.Logger2
import com.tencent.start.AppResources
import com.tencent.start.R
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.di.InstanceCollection
import com.tencent.start.pc.ui.QuickLaunchConfig
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.sdk.listener.CGStartGameParam
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import multibiz.MultiBizRunType
import ui.MultiBizSwitchLaunch
import obnodex.event.ObnoDexEventLaunchError
import obnodex.event.StartGameEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import report2.BeaconApi
import zennorio.solution.net.ZennoRioSolutionNet
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock

/**
 * The cloud-PC launch screen's model: once the key-mapping solutions are checked, takes the desktop
 * through the launch steps (the platform's maintenance, the device's hardware, creating it when it has none, the cross-region
 * check), waits for it to run, then starts its game. A step that fails stops the launch and posts
 * [ObnoDexEventLaunchError] for the screen to ask or tell; so do the desktop's session statuses that
 * need the user (a queue, the desktop launched by another device).
 */
class ObnoDexLaunchViewModel(val dependencies: InstanceCollection) : viewmodel2.BaseViewModel2(dependencies), KoinComponent {

    companion object {
        /** The cloud PC's business on the platform (the web bridge's business 1). */
        const val BUSINESS_ID = 1
    }

    enum class LaunchPhase { CHECK_ENV, PROGRESSING, LAUNCHING, LAUNCH_SUSPEND, LAUNCH_ERROR, CHECK_RES_FAIL }

    enum class LaunchStep { LaunchStepCheckMultiBusiness, LaunchStepCheckMaintain, LaunchStepCheckHardware, LaunchStepCheckCreateVm, LaunchStepCheckCrossRegion, LaunchStepStart }

    enum class VmPhase { NONE, RESET_QUIT, LAUNCH_TIMEOUT_CLOSE }

    enum class TipsType { CUSTOM }

    /** A point the launch waits at until the desktop's state opens it. */
    class LaunchGate {
        private var opened = CompletableDeferred<Unit>()
        fun open() {
            opened.complete(Unit)
        }
        fun close() {
            if (opened.isCompleted) opened = CompletableDeferred()
        }
        suspend fun await() = opened.await()
    }

    val context: Context get() = applicationContext
    val gameBridge get() = api
    val vmInfo get() = vmStateManager
    val beaconApi: BeaconApi by inject()
    private val solutionNet: ZennoRioSolutionNet by inject()
    val hangUpManager: app.hangup.ObnoDexHangupManager by inject()
    val stopGameLock = ReentrantLock()

    val launchPhase = ObservableField(LaunchPhase.CHECK_ENV)
    val messageText = ObservableField<String>()
    val statusText = ObservableField<String>()
    val fatalMessage = ObservableField<String>()
    val titleField = ObservableField<String>()
    val btnField = ObservableField<String>()
    val btnClick = ObservableField<BindingCommand>()
    val subBtnClick = ObservableField<BindingCommand>()
    val closeCommand = ObservableField<BindingCommand>()
    val loadingProgress = ObservableInt(0)
    val loadingBtnContent = ObservableField(applicationContext.getString(R.string.cloud_pc_close_launch_exit))

    var vmId = ""
    private var gameId = ""
    private var gameInstanceId = ""
    private var launchType = 0
    private var quickLaunch: QuickLaunchConfig? = null
    private var quickLaunchFileName = ""
    private var quickLaunchDisplayName = ""
    private var traceId = ""
    private var vmStatus = ""
    private var vmPhase = VmPhase.NONE
    private var userVmSize = 0
    private var stepIndex = 0
    private var suspended = false
    private var diskExpandChecked = false
    private var gameStarted = false
    private var sessionReady = false
    private var queueAsked = false
    private var otherBusinessAsked = false
    private var queueWaiting = false
    private var startPlayWhenResume = false
    private var mbUrlPending = false
    private var mbaSig = ""
    private var multiTimeout = 0
    private var retryAction: BindingCommand? = null
    private var launchJob: Job? = null
    private val launchGate = LaunchGate()
    private val launchGate2 = LaunchGate()
    private val launchStatusListener = CGGameStatusListener { statusId, message ->
        viewModelScope.launch(Dispatchers.Main) { onLaunchStatus(statusId, message) }
    }

    private val steps: List<Pair<LaunchStep, () -> Unit>> = listOf(
        LaunchStep.LaunchStepCheckMultiBusiness to { checkOtherBusiness() },
        LaunchStep.LaunchStepCheckMaintain to { gameBridge.checkServiceAvailable(BUSINESS_ID, gameId, CheckMaintainListener(this)) },
        LaunchStep.LaunchStepCheckHardware to { gameBridge.checkHardwareSupported(context, false, CheckHardwareListener(this, "cloud_pc_decoder_type", kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "cloud_pc_decoder_type_version" })) },
        LaunchStep.LaunchStepCheckCreateVm to { if (vmId.isEmpty()) withToken { gameBridge.createDesktopEnv(it, gameId, CreateVmListener(this)) } else continueLaunch() },
        LaunchStep.LaunchStepCheckCrossRegion to { withToken { gameBridge.checkDesktopCrossRegion(it, vmId, CheckCrossRegionListener(this)) } },
        LaunchStep.LaunchStepStart to { launchDesktop() },
    )

    // the screen's intent
    fun setQuickLaunch(config: QuickLaunchConfig) { quickLaunch = config }
    fun setLaunchType(type: Int) { launchType = type }
    fun setGameId(id: String) { gameId = id }
    fun getGameId() = gameId
    fun setGameInstanceId(id: String) { gameInstanceId = id }
    fun getGameInstanceId() = gameInstanceId
    fun setQuickLaunchFileName(name: String) { quickLaunchFileName = name }
    fun getQuickLaunchFileName() = quickLaunchFileName
    fun setQuickLaunchDisplayName(name: String) { quickLaunchDisplayName = name }
    fun getTraceId() = traceId
    fun getVmDataSource() = dependencies
    fun tokenSource(): UserAuthManager = userAuthManager
    fun desktopId() = vmId

    // the desktop's state, as the screen observes it
    fun getVmStatus() = vmStatus
    fun setVmStatus(status: String) { vmStatus = status }
    fun setVmPhase(phase: VmPhase) { vmPhase = phase }
    fun getLastUserVmSize() = userVmSize
    fun setUserVmSize(size: Int) { userVmSize = size }
    fun getLaunchGate() = launchGate
    fun getLaunchGate2() = launchGate2
    fun isDiskExpandChecked() = diskExpandChecked
    fun setSuspend(suspend: Boolean) { suspended = suspend }
    fun setMultiTimeout(count: Int) { multiTimeout = count }
    fun setMbaSig(sig: String) { mbaSig = sig }
    fun setMbUrlPending(pending: Boolean) { mbUrlPending = pending }
    fun isOpenMbH5() = mbUrlPending
    fun getUrl() = mbaSig
    fun isStartPlayWhenResume() = startPlayWhenResume
    fun getChildProtectUrl(): String? = null

    /** The launch can't be left while the desktop itself is being started. */
    fun isLaunchProtected() = launchPhase.get() == LaunchPhase.LAUNCHING && vmStatus == "launch"

    fun setLaunchCallback(command: BindingCommand) = closeCommand.set(command)

    /** While the resources failed to load, closing retries them. */
    fun getPendingCloseCommand() = retryAction

    fun setRetryAction(action: BindingCommand?) { retryAction = action }

    fun setLaunchPhase(phase: LaunchPhase) = launchPhase.set(phase)

    fun startLaunch() {
        traceId = UUID.randomUUID().toString()
        storage.putString("pc_last_trace_id", traceId)
        resetLaunchState()
        setLaunchPhase(LaunchPhase.CHECK_ENV)
        messageText.set(context.getString(AppResources.string.LAUNCH_ENTER_MSG1))
        Logger2.info("ObnoDexLaunchViewModel startLaunch [$gameId][$vmId][$launchType][$traceId]")
        checkLaunchEnvironmentCoroutine(this)
    }

    /** The environment is ready: the key-mapping solutions load, then the steps run. */
    fun startLaunchEnvironment() {
        reloadSolutionConfig(false)
    }

    fun reloadSolutionConfig(isRetry: Boolean) {
        solutionNet.checkSolutionConfigAsync(viewModelScope, gameId, "", SolutionConfigCallback(isRetry, this))
    }

    /** Runs the next launch step (off the main thread: the platform's calls block). */
    fun continueLaunch() {
        val index = stepIndex++
        if (index >= steps.size) return
        val (step, action) = steps[index]
        loadingProgress.set(index * 100 / steps.size)
        Logger2.info("ObnoDexLaunchViewModel continueLaunch $step")
        launchJob = viewModelScope.launch(Dispatchers.IO) { action() }
    }

    /** Goes on with the launch after the screen asked the user. */
    fun finishLaunch() {
        setLaunchPhase(LaunchPhase.PROGRESSING)
        continueLaunch()
    }

    fun relaunchInQueue() = startLaunch()

    fun onQueueConfirm() {
        setLaunchPhase(LaunchPhase.LAUNCHING)
        queueWaiting = false
        startGameIfReady()
    }

    fun onQueueClose() = setLaunchPhase(LaunchPhase.LAUNCH_SUSPEND)

    fun onHardwareCheckSuccess(code: Int, subCode: Int) {
        Logger2.info("ObnoDexLaunchViewModel checkHardware [$code][$subCode]")
        continueLaunch()
    }

    /** Stops the launch at [step]: the screen shows [message] with the reason's buttons. */
    fun updateLaunchStep(
        step: LaunchStep,
        message: String,
        reason: ErrorReason = ErrorReason.ReasonTypeFatalError,
        firstButtonTextRes: Int = R.string.cloud_pc_close_launch_exit,
        secondButtonTextRes: Int = R.string.cloud_pc_launch_retry,
        launchFail: Boolean = true
    ) {
        Logger2.error("ObnoDexLaunchViewModel launch stops at $step: $message")
        if (launchFail) reportStatus("1")
        viewModelScope.launch(Dispatchers.Main) {
            EventBus.getDefault().post(
                ObnoDexEventLaunchError(reason, R.string.cloud_pc_dialog_title, message, firstButtonTextRes, secondButtonTextRes)
            )
        }
    }

    fun setFatalReason(type: TipsType, message: String) {
        Logger2.info("ObnoDexLaunchViewModel fatal [$type] $message")
        statusText.set(message)
        messageText.set(fatalMessage.get())
        setLaunchPhase(LaunchPhase.LAUNCH_ERROR)
    }

    fun reportLaunchError(code: Int, subCode: Int, detailCode: Int) {
        beaconApi.reportEvent(28000, code, mapOf("game_id" to gameId, "error" to "$code-$subCode-$detailCode"))
    }

    fun reportStatus(status: String) {
        beaconApi.reportEvent(28001, status.toInt(), mapOf("game_id" to gameId, "vm_id" to vmId))
    }

    /**
     * The last step: the desktop's session starts and the desktop is asked for its state; the game
     * starts once it runs and the session is ready.
     */
    private fun launchDesktop() {
        setLaunchPhase(LaunchPhase.LAUNCHING)
        statusText.set(context.getString(AppResources.StringIds.launchingStatus))
        vmStateManager.loadVmInfo(force = true)
        withToken { gameBridge.startGame(sessionParam(it, gameInstanceId), launchStatusListener) }
        viewModelScope.launch {
            launchGate.await()
            launchGate2.await()
            startGameIfReady()
        }
    }

    /** The desktop runs: the game starts unless the screen holds the launch. */
    fun startLaunchOnBackground() {
        diskExpandChecked = true
        suspended = false
        if (launchPhase.get() == LaunchPhase.LAUNCH_SUSPEND) setLaunchPhase(LaunchPhase.LAUNCHING)
        startGameIfReady()
    }

    /** The queue the launch waits in came to its head: the desktop's session starts with the queue's schedule result. */
    fun onQueueHead(queue: QueueData) {
        if (!queueAsked || queue.gameId != gameId) return
        withToken { gameBridge.notifyQueueSuccess(sessionParam(it, queue.gameInstanceId, queue.scheduleResult), launchStatusListener) }
    }

    private fun sessionParam(token: String, instanceId: String, scheduleResult: String = "") =
        CGStartGameParam.Builder(BUSINESS_ID, userRepository.getId(), gameId, "", "", token)
            .setGameInstanceId(instanceId)
            .setGameScheduleResult(scheduleResult)
            .build()

    private fun onLaunchStatus(statusId: Int, message: String) {
        Logger2.info("ObnoDexLaunchViewModel launch status $statusId $message")
        when (statusId) {
            CGGameStatusListener.kGameStatusIdScheduleQueueing -> if (!queueAsked) {
                queueAsked = true
                queueWaiting = true
                updateLaunchStep(LaunchStep.LaunchStepStart, message, ErrorReason.ReasonQueueEnter, launchFail = false)
            }
            CGGameStatusListener.kCloudDesktopStatusIdMachineLaunchByOtherClientDevice -> updateLaunchStep(
                LaunchStep.LaunchStepStart,
                context.getString(R.string.cloud_pc_take_over_message),
                ErrorReason.ReasonTakeOverConfirm,
                R.string.cloud_pc_take_over_confirm,
                R.string.cloud_pc_take_over_cancel,
                launchFail = false
            )
            CGGameStatusListener.kGameStatusIdScheduleError ->
                updateLaunchStep(LaunchStep.LaunchStepStart, runCatching { JSONObject(message).optString("reason") }.getOrDefault(message))
            CGGameStatusListener.kGameStatusIdGameReady -> {
                sessionReady = true
                startGameIfReady()
            }
        }
    }

    private fun startGameIfReady() {
        if (gameStarted || suspended || queueWaiting || !sessionReady || stepIndex < steps.size || vmStatus !in listOf("ready", "running")) return
        gameStarted = true
        loadingProgress.set(100)
        storage.remove("pc_last_trace_id")
        EventBus.getDefault().post(StartGameEvent())
    }

    /** The app is in the background: the play screen opens when the user comes back. */
    fun startGameNow() {
        startPlayWhenResume = true
    }

    fun refreshOnResume() {
        if (launchPhase.get() == LaunchPhase.LAUNCHING) vmStateManager.loadVmInfo()
    }

    suspend fun confirmTakeOver(event: ObnoDexEventLaunchError) {
        val success = gameBridge.takeOverDesktop(userAuthManager.awaitToken(), vmId)
        Logger2.info("ObnoDexLaunchViewModel confirmTakeOver ${event.reason} $success")
        // Taken over, the desktop is this device's: the launch runs again from its start.
        withContext(Dispatchers.Main) {
            if (success) startLaunch() else exitLaunch(1)
        }
    }

    suspend fun cancelTakeOver(event: ObnoDexEventLaunchError) {
        Logger2.info("ObnoDexLaunchViewModel cancelTakeOver ${event.reason}")
        withContext(Dispatchers.Main) { exitLaunch(0) }
    }

    fun closeOtherRunningVm() {
        vmDataComponent.findOtherRunningItem(gameId)?.let { vmStateManager.closeVmById(it.vmId) { finishLaunch() } } ?: finishLaunch()
    }

    fun unfreezeDisk(onDone: () -> Unit) {
        Logger2.info("ObnoDexLaunchViewModel unfreezeDisk $vmId")
        onDone()
    }

    fun getSwitchState(): MultiBizRunType = get<MultiBizSwitchLaunch>().check()

    /**
     * The phone games are busy (a queue, or a game hung up): the screen asks, once a launch, whether to
     * go to them instead (its answer goes on with the launch, through the queue, or to that game).
     */
    private fun checkOtherBusiness() {
        if (otherBusinessAsked || getSwitchState() == MultiBizRunType.RunTypeNone) return continueLaunch()
        otherBusinessAsked = true
        updateLaunchStep(LaunchStep.LaunchStepCheckMultiBusiness, context.getString(R.string.cloud_pc_other_business_running),
            ErrorReason.ReasonTypeCheckOtherBusinessRunning, R.string.cancel, R.string.cloud_pc_other_business_switch, launchFail = false)
    }

    fun getNetworkInfo() = NetworkInfo()

    /** The network the launch runs on, and the launch it would run again. */
    inner class NetworkInfo {
        fun isConnected() = NetworkUtils.isNetworkAvailable(context)
        fun getLaunchConfig(gameId: String) = quickLaunch ?: QuickLaunchConfig.Builder().setGameAndVm(gameId, vmId).build()
    }

    /** Ends the launch with [code]: the screen's close command leaves it. */
    fun exitLaunch(code: Int) {
        Logger2.info("ObnoDexLaunchViewModel exitLaunch $code")
        clearLaunchState()
        closeCommand.get()?.b()
    }

    fun stopLaunchGame(reason: Int, closeVm: Boolean) {
        if (!gameStarted && !closeVm) return
        viewModelScope.launch(Dispatchers.IO) { stopGameCoroutine(this@ObnoDexLaunchViewModel, reason, closeVm && vmId.isNotEmpty(), null) }
    }

    fun resetLaunchState() {
        stepIndex = 0
        gameStarted = false
        sessionReady = false
        queueAsked = false
        queueWaiting = false
        loadingProgress.set(0)
    }

    fun clearLaunchState() {
        launchJob?.cancel()
        launchJob = null
    }

    fun clearStatus() {
        statusText.set("")
        messageText.set("")
    }

    /** Lets the launch's waits go: the desktop's state will not come. */
    fun releaseStatus() {
        launchGate.open()
        launchGate2.open()
    }

    fun saveState(outState: Bundle) {
        outState.putString("vmId", vmId)
        outState.putString("traceId", traceId)
    }

    /** A screen recreated from its saved state has lost its launch. */
    fun restoreState(savedInstanceState: Bundle?): Boolean = savedInstanceState == null

    private fun withToken(block: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block(userAuthManager.awaitToken()) }
    }
}
