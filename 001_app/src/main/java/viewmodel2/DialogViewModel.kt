package viewmodel2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.binding.Pair2
import app.data.DataResource
import app.account.RewardSceneRepo
import app.config.RewardAdConfig
import app.event.EventGameQueue
import app.event.EventGetSceneTaskResult
import app.quality.report.AdReportHelper
import app.queue2.QueueData
import app.event.StartGameEvent
import app.game.store.GameInfo
import app.game.queue.GameQueueComponent
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo
import config.AppConfig
import app.storage.KeyValueStore
import app.util2.Logger2
import app.download2.InputDeviceUtil
import com.tencent.start.base.common.utils.NetworkUtils
import app.user.assets.UserVipTimeManager
import com.tencent.start.AppResources
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.sdk.listener.CGBlackListListener
import com.tencent.start.sdk.listener.CGServiceStatusListener
import com.tencent.start.sdk.listener.CGGameRecoverStatusListener
import app.errormsg.ErrorMessages
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.tencent.start.sdk.listener.CGStartGameParam
import com.tencent.start.vo.ArmLaunchParam
import com.tencent.start.vo.BindAccountItem
import com.tencent.start.vo.GameItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import multibiz.MultiBizRunType
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.tencent.start.R
import com.tencent.start.ui.BaseStartActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import report2.BeaconApi

/**
 * The launch page's view model: one launch of a game. It loads the game, starts it on the
 * platform (the schedule, a queue when the game is full, the game becoming ready) and tells the
 * page through events (queue, start) and the observables its overlays bind: which overlay shows,
 * their commands, the loading text and the error. The page gives it the launch's parameters and
 * the overlays' commands.
 */
open class DialogViewModel(open var instance: InstanceCollection) : BaseViewModel2(instance), KoinComponent {
    private val reporter: BeaconApi by inject()
    private val settings: StartCGSettings by inject()

    /** Which of the page's layers shows: the game's content, the launch progress or an error. */
    enum class UiType { NONE, PROGRESSING, LAUNCH_ERROR, LAUNCH_SUSPEND }

    val uiType = ObservableField(UiType.NONE)

    /** What the queue overlay binds: its game's menu (VIP, to the background, leave), its channel order, its flipper and its ad. */
    var queueItem: game.search.MenuViewModel? = game.search.MenuViewModel()
    var channelSort: app.queue2.ChannelSort? = app.queue2.ChannelSort()
    var flipperData: app.queue2.QueueViewState? = null
    var currentAdInfo: app.queue2.AdInfo? = null
    val loadingText = ObservableField("")
    val loadingProgress = androidx.databinding.ObservableInt(0)
    /** The loading overlay's router-acceleration look (with the cloud phone's variant). */
    val loadingRouterAcc = ObservableBoolean(false)
    val errorMessage = ObservableField("")
    val waitReason = ObservableField("")
    val debugInfo = ObservableField("")
    val isArm = ObservableBoolean(false)
    private val armLaunch = ObservableBoolean(false)
    private val lifecycleState = LifecycleState()

    private var gameId = ""
    private var gameItem: GameItem? = null
    private var zoneId = ""
    private var funcStep = 0
    private var gameScheduleResult: String? = null
    private var gameInstanceId: String? = null
    private var launchSource = ""
    private var customLaunchType = 0
    private var bindAccountItem: BindAccountItem? = null
    private var armLaunchParam: ArmLaunchParam? = null
    private var waitReasonCode = 0
    private var processId = ""
    private var launchInstanceId = ""
    private var errorCodes = Triple(0, 0, 0)
    private var pendingStartData: String? = null
    private var startPlayWhenResume = false
    private var mbJumping = false
    private var mbResult = ""
    private var onClearedCallback: (() -> Unit)? = null
    private var activity: Activity? = null
    private val createTime = System.currentTimeMillis()
    private var gameCoinChecked = false
    private var userConfirmedTime = false
    private var paidUser = false
    /** The address the child-protection check sent the user to for authentication, until the check passes or fails. */
    private var protectAuthUrl: String? = null

    /** Whether the page is paused, so a game that becomes ready waits for it. */
    class LifecycleState {
        private val paused = ObservableBoolean(false)
        fun isPaused(): ObservableBoolean = paused
    }

    /** The launch page's texts about the game: its debug line and why the launch waits. */
    inner class LaunchHelper {
        fun buildDebugInfo(context: Context, gameItem: GameItem, zoneId: String): String =
            "${gameItem.id} ${gameItem.name} zone=$zoneId source=$launchSource type=$customLaunchType"

        /** 0 and no text when nothing holds the launch; a queue that the launch came from waits in it. */
        fun resolveWaitReason(
            context: Context, gameItem: GameItem, funcStep: Int, customLaunchType: Int, launchSource: String
        ): Pair<Int, String> = if (!gameScheduleResult.isNullOrEmpty()) 1 to gameItem.name else 0 to ""
    }

    private val launchHelper = LaunchHelper()

    /** The stream's statuses of the launch: the schedule, its queue and the game becoming ready. */
    private val statusListener = CGGameStatusListener { statusId, message -> onLaunchStatus(statusId, message) }

    private val areaCheckVisible = ObservableBoolean(false)
    fun isAreaCheckVisible(): ObservableBoolean = areaCheckVisible

    private val areaCheckWarningVisible = ObservableBoolean(false)
    fun isAreaCheckWarningVisible(): ObservableBoolean = areaCheckWarningVisible

    private val checkGamePluginVisible = ObservableBoolean(false)
    fun isCheckGamePluginVisible(): ObservableBoolean = checkGamePluginVisible

    private val checkPluginVisible = ObservableBoolean(false)
    fun isCheckPluginVisible(): ObservableBoolean = checkPluginVisible

    private val childAuthVisible = ObservableBoolean(false)
    fun isChildAuthVisible(): ObservableBoolean = childAuthVisible

    private val childProtectForbiddenVisible = ObservableBoolean(false)
    fun isChildProtectForbiddenVisible(): ObservableBoolean = childProtectForbiddenVisible

    private val childProtectWarningVisible = ObservableBoolean(false)
    fun isChildProtectWarningVisible(): ObservableBoolean = childProtectWarningVisible

    private val controllerCheckVisible = ObservableBoolean(false)
    fun isControllerCheckVisible(): ObservableBoolean = controllerCheckVisible

    private val convertVipGameTimeVisible = ObservableBoolean(false)
    fun isConvertVipGameTimeVisible(): ObservableBoolean = convertVipGameTimeVisible
    /** The convert panel: the game of the user's VIP card whose time can become this game's. */
    val convertGameName = ObservableField("")

    private val copyGameTimeRunOutVisible = ObservableBoolean(false)
    fun isCopyGameTimeRunOutVisible(): ObservableBoolean = copyGameTimeRunOutVisible

    private val decodeAlertVisible = ObservableBoolean(false)
    fun isDecodeAlertVisible(): ObservableBoolean = decodeAlertVisible

    private val gameCoinAgreement1Visible = ObservableBoolean(false)
    fun isGameCoinAgreement1Visible(): ObservableBoolean = gameCoinAgreement1Visible

    private val gameCoinAgreement2Visible = ObservableBoolean(false)
    fun isGameCoinAgreement2Visible(): ObservableBoolean = gameCoinAgreement2Visible

    private val gameCoinAgreement3Visible = ObservableBoolean(false)
    fun isGameCoinAgreement3Visible(): ObservableBoolean = gameCoinAgreement3Visible

    private val gameCoinInsufficientVisible = ObservableBoolean(false)
    fun isGameCoinInsufficientVisible(): ObservableBoolean = gameCoinInsufficientVisible

    private val gameCoinNotice1Visible = ObservableBoolean(false)
    fun isGameCoinNotice1Visible(): ObservableBoolean = gameCoinNotice1Visible

    private val gameCoinNotice2Visible = ObservableBoolean(false)
    fun isGameCoinNotice2Visible(): ObservableBoolean = gameCoinNotice2Visible

    private val gameCoinUnpaidVisible = ObservableBoolean(false)
    fun isGameCoinUnpaidVisible(): ObservableBoolean = gameCoinUnpaidVisible

    private val gameErrorVisible = ObservableBoolean(false)
    fun isGameErrorVisible(): ObservableBoolean = gameErrorVisible

    private val gameMaintainVisible = ObservableBoolean(false)
    fun isGameMaintainVisible(): ObservableBoolean = gameMaintainVisible

    private val gamePopupVisible = ObservableBoolean(false)
    fun isGamePopupVisible(): ObservableBoolean = gamePopupVisible

    private val gamePrivacyPopupWindowVisible = ObservableBoolean(false)
    fun isGamePrivacyPopupWindowVisible(): ObservableBoolean = gamePrivacyPopupWindowVisible

    private val gameTimeRunOutVisible = ObservableBoolean(false)
    fun isGameTimeRunOutVisible(): ObservableBoolean = gameTimeRunOutVisible
    /** The time-run-out overlay: its text, its buttons' texts and commands (its VIP and close are the page's). */
    val gameTimeRunOutText = ObservableField("")
    val gameTimeRunOutFirstButtonText = ObservableField("")
    val gameTimeRunOutSecondButtonText = ObservableField("")
    val timeRunOutWelfareCommand = ObservableField<BindingCommand>()

    private val gameTimeoutVisible = ObservableBoolean(false)
    fun isGameTimeoutVisible(): ObservableBoolean = gameTimeoutVisible

    private val globalMaintainVisible = ObservableBoolean(false)
    fun isGlobalMaintainVisible(): ObservableBoolean = globalMaintainVisible

    private val hardwareAlertVisible = ObservableBoolean(false)
    fun isHardwareAlertVisible(): ObservableBoolean = hardwareAlertVisible

    private val keyboardCheckVisible = ObservableBoolean(false)
    fun isKeyboardCheckVisible(): ObservableBoolean = keyboardCheckVisible

    private val loadingVisible = ObservableBoolean(false)
    fun isLoadingVisible(): ObservableBoolean = loadingVisible

    private val mouseKeyboardAlertInterceptVisible = ObservableBoolean(false)
    fun isMouseKeyboardAlertInterceptVisible(): ObservableBoolean = mouseKeyboardAlertInterceptVisible

    private val mouseKeyboardAlertNotInterceptVisible = ObservableBoolean(false)
    fun isMouseKeyboardAlertNotInterceptVisible(): ObservableBoolean = mouseKeyboardAlertNotInterceptVisible

    private val netMobileDisableVisible = ObservableBoolean(false)
    fun isNetMobileDisableVisible(): ObservableBoolean = netMobileDisableVisible

    private val netOptSuggestVisible = ObservableBoolean(false)
    fun isNetOptSuggestVisible(): ObservableBoolean = netOptSuggestVisible

    private val networkAlertVisible = ObservableBoolean(false)
    fun isNetworkAlertVisible(): ObservableBoolean = networkAlertVisible

    private val networkNotAvailableVisible = ObservableBoolean(false)
    fun isNetworkNotAvailableVisible(): ObservableBoolean = networkNotAvailableVisible

    private val otherBusinessRunningVisible = ObservableBoolean(false)
    fun isOtherBusinessRunningVisible(): ObservableBoolean = otherBusinessRunningVisible

    private val permissionGameTimeRunOutVisible = ObservableBoolean(false)
    fun isPermissionGameTimeRunOutVisible(): ObservableBoolean = permissionGameTimeRunOutVisible

    private val queueVisible = ObservableBoolean(false)
    fun isQueueVisible(): ObservableBoolean = queueVisible

    private val quittingVisible = ObservableBoolean(false)
    fun isQuittingVisible(): ObservableBoolean = quittingVisible

    private val reconnectOkVisible = ObservableBoolean(false)
    fun isReconnectOkVisible(): ObservableBoolean = reconnectOkVisible

    private val reconnectingVisible = ObservableBoolean(false)
    fun isReconnectingVisible(): ObservableBoolean = reconnectingVisible
    val areaCheckCancelCommand = ObservableField<BindingCommand>()
    fun setAreaCheckCancelCommand(command: BindingCommand) = areaCheckCancelCommand.set(command)

    val areaCheckConfirmCommand = ObservableField<BindingCommand>()
    fun setAreaCheckConfirmCommand(command: BindingCommand) = areaCheckConfirmCommand.set(command)

    val areaWarningCancelCommand = ObservableField<BindingCommand>()

    val areaWarningContinueCommand = ObservableField<BindingCommand>()
    fun setAreaWarningContinueCommand(command: BindingCommand) = areaWarningContinueCommand.set(command)

    val buyGameCommand = ObservableField<BindingCommand>()
    fun setBuyGameCommand(command: BindingCommand) = buyGameCommand.set(command)

    val buyVipCommand = queueItem!!.firstCommand
    fun setBuyVipCommand(command: BindingCommand) = buyVipCommand.set(command)

    val childProtectContinueCommand = ObservableField<BindingCommand>()
    fun setChildProtectContinueCommand(command: BindingCommand) = childProtectContinueCommand.set(command)

    val closeCommand = ObservableField<BindingCommand>()
    fun setCloseCommand(command: BindingCommand) = closeCommand.set(command)

    val coinNoticeCheckCommand = ObservableField<Pair2<Boolean, String>>()
    fun setCoinNoticeCheckCommand(command: Pair2<Boolean, String>) = coinNoticeCheckCommand.set(command)

    val decodeAlertCancelCommand = ObservableField<BindingCommand>()
    fun setDecodeAlertCancelCommand(command: BindingCommand) = decodeAlertCancelCommand.set(command)

    val decodeAlertConfirmCommand = ObservableField<BindingCommand>()
    fun setDecodeAlertConfirmCommand(command: BindingCommand) = decodeAlertConfirmCommand.set(command)

    val exitCommand = ObservableField<BindingCommand>()
    fun setExitCommand(command: BindingCommand) = exitCommand.set(command)

    val finishCommand = ObservableField<BindingCommand>()
    fun setFinishCommand(command: BindingCommand) = finishCommand.set(command)

    val gameCoinAgreeCommand = ObservableField<BindingCommand>()
    fun setGameCoinAgreeCommand(command: BindingCommand) = gameCoinAgreeCommand.set(command)

    val gameCoinCheckCommand = ObservableField<BindingCommand>()
    fun setGameCoinCheckCommand(command: BindingCommand) = gameCoinCheckCommand.set(command)

    val gameCoinContinueCommand = ObservableField<BindingCommand>()
    fun setGameCoinContinueCommand(command: BindingCommand) = gameCoinContinueCommand.set(command)

    val gameErrorExitCommand = ObservableField<BindingCommand>()
    fun setGameErrorExitCommand(command: BindingCommand) = gameErrorExitCommand.set(command)

    val gameErrorFeedbackCommand = ObservableField<BindingCommand>()
    fun setGameErrorFeedbackCommand(command: BindingCommand) = gameErrorFeedbackCommand.set(command)

    val gameMaintainExitCommand = ObservableField<BindingCommand>()
    fun setGameMaintainExitCommand(command: BindingCommand) = gameMaintainExitCommand.set(command)

    val gameTimeCancelCommand = ObservableField<BindingCommand>()
    fun setGameTimeCancelCommand(command: BindingCommand) = gameTimeCancelCommand.set(command)

    val gameTimeConfirmCommand = ObservableField<BindingCommand>()
    fun setGameTimeConfirmCommand(command: BindingCommand) = gameTimeConfirmCommand.set(command)

    val gameTimeRunOutCancelCommand = ObservableField<BindingCommand>()
    fun setGameTimeRunOutCancelCommand(command: BindingCommand) = gameTimeRunOutCancelCommand.set(command)

    val getPermissionCommand = ObservableField<BindingCommand>()
    fun setGetPermissionCommand(command: BindingCommand) = getPermissionCommand.set(command)

    val globalMaintainRefreshCommand = ObservableField<BindingCommand>()
    fun setGlobalMaintainRefreshCommand(command: BindingCommand) = globalMaintainRefreshCommand.set(command)

    val hardwareCancelCommand = ObservableField<BindingCommand>()
    fun setHardwareCancelCommand(command: BindingCommand) = hardwareCancelCommand.set(command)

    val hardwareConfirmCommand = ObservableField<BindingCommand>()
    fun setHardwareConfirmCommand(command: BindingCommand) = hardwareConfirmCommand.set(command)

    val ignoreDelayCommand = ObservableField<BooleanCommand<Boolean>>()
    fun setIgnoreDelayCommand(command: BooleanCommand<Boolean>) = ignoreDelayCommand.set(command)

    val ignoreHardwareCommand = ObservableField<BooleanCommand<Boolean>>()
    fun setIgnoreHardwareCommand(command: BooleanCommand<Boolean>) = ignoreHardwareCommand.set(command)

    val ignoreMobileNetCommand = ObservableField<BooleanCommand<Boolean>>()
    fun setIgnoreMobileNetCommand(command: BooleanCommand<Boolean>) = ignoreMobileNetCommand.set(command)

    val ignoreNetAccGuideCommand = ObservableField<BooleanCommand<Boolean>>()
    fun setIgnoreNetAccGuideCommand(command: BooleanCommand<Boolean>) = ignoreNetAccGuideCommand.set(command)

    val keyboardCheckCancelCommand = ObservableField<BindingCommand>()
    fun setKeyboardCheckCancelCommand(command: BindingCommand) = keyboardCheckCancelCommand.set(command)

    val keyboardCheckConfirmCommand = ObservableField<BindingCommand>()
    fun setKeyboardCheckConfirmCommand(command: BindingCommand) = keyboardCheckConfirmCommand.set(command)

    val mobileNetCancelCommand = ObservableField<BindingCommand>()
    fun setMobileNetCancelCommand(command: BindingCommand) = mobileNetCancelCommand.set(command)

    val mobileNetEnableCommand = ObservableField<BindingCommand>()
    fun setMobileNetEnableCommand(command: BindingCommand) = mobileNetEnableCommand.set(command)

    val mouseKeyboardCancelCommand = ObservableField<BindingCommand>()
    fun setMouseKeyboardCancelCommand(command: BindingCommand) = mouseKeyboardCancelCommand.set(command)

    val mouseKeyboardConfirmCommand = ObservableField<BindingCommand>()
    fun setMouseKeyboardConfirmCommand(command: BindingCommand) = mouseKeyboardConfirmCommand.set(command)

    val multiBusinessSwitchCommand = ObservableField<BindingCommand>()
    fun setMultiBusinessSwitchCommand(command: BindingCommand) = multiBusinessSwitchCommand.set(command)

    val netAccOpenCommand = ObservableField<BindingCommand>()
    fun setNetAccOpenCommand(command: BindingCommand) = netAccOpenCommand.set(command)

    val netAccSkipCommand = ObservableField<BindingCommand>()
    fun setNetAccSkipCommand(command: BindingCommand) = netAccSkipCommand.set(command)

    val networkAlertCancelCommand = ObservableField<BindingCommand>()
    fun setNetworkAlertCancelCommand(command: BindingCommand) = networkAlertCancelCommand.set(command)

    val networkAlertConfirmCommand = ObservableField<BindingCommand>()
    fun setNetworkAlertConfirmCommand(command: BindingCommand) = networkAlertConfirmCommand.set(command)

    val openAuthUrlCommand = ObservableField<BindingCommand>()
    fun setOpenAuthUrlCommand(command: BindingCommand) = openAuthUrlCommand.set(command)

    val openHelpCommand = ObservableField<BindingCommand>()
    fun setOpenHelpCommand(command: BindingCommand) = openHelpCommand.set(command)

    val openUrlCommand = ObservableField<BooleanCommand<String>>()
    fun setOpenUrlCommand(command: BooleanCommand<String>) = openUrlCommand.set(command)

    val otherBusinessRunningCommand = ObservableField<BindingCommand>()
    fun setOtherBusinessRunningCommand(command: BindingCommand) = otherBusinessRunningCommand.set(command)

    val permissionCancelCommand = ObservableField<BindingCommand>()
    fun setPermissionCancelCommand(command: BindingCommand) = permissionCancelCommand.set(command)

    val pointsMallCommand = ObservableField<BindingCommand>()
    fun setPointsMallCommand(command: BindingCommand) = pointsMallCommand.set(command)

    val privacyAgreeCommand = ObservableField<BindingCommand>()
    fun setPrivacyAgreeCommand(command: BindingCommand) = privacyAgreeCommand.set(command)

    val privacyDisagreeCommand = ObservableField<BindingCommand>()
    fun setPrivacyDisagreeCommand(command: BindingCommand) = privacyDisagreeCommand.set(command)

    val queueRefreshCommand = ObservableField<BindingCommand>()
    fun setQueueRefreshCommand(command: BindingCommand) = queueRefreshCommand.set(command)

    val queueToBackgroundCommand = queueItem!!.thirdCommand
    fun setQueueToBackgroundCommand(command: BindingCommand) = queueToBackgroundCommand.set(command)

    val quitGameCommand = queueItem!!.fifthCommand
    fun setQuitGameCommand(command: BindingCommand) = quitGameCommand.set(command)

    val reconnectCommand = ObservableField<BindingCommand>()
    fun setReconnectCommand(command: BindingCommand) = reconnectCommand.set(command)

    val retryCommand = ObservableField<BindingCommand>()
    fun setRetryCommand(command: BindingCommand) = retryCommand.set(command)

    val vipCenterCommand = ObservableField<BindingCommand>()
    fun setVipCenterCommand(command: BindingCommand) = vipCenterCommand.set(command)
    val timeRunOutVipCommand get() = vipCenterCommand
    val quitCommand get() = gameTimeRunOutCancelCommand

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    /** Every overlay's close goes through the page's exit. */
    fun prepareCommands() {
        uiType.set(UiType.PROGRESSING)
        loadingVisible.set(true)
    }

    fun setMouseKeyboardAlertCommands(exit: BindingCommand, goOn: BindingCommand, exitOther: BindingCommand, help: BindingCommand) {
        mouseKeyboardExitCommand.set(exit)
        mouseKeyboardContinueCommand.set(goOn)
        mouseKeyboardExitOtherCommand.set(exitOther)
        mouseKeyboardHelpCommand.set(help)
    }

    val mouseKeyboardExitCommand = ObservableField<BindingCommand>()
    val mouseKeyboardContinueCommand = ObservableField<BindingCommand>()
    val mouseKeyboardExitOtherCommand = ObservableField<BindingCommand>()
    val mouseKeyboardHelpCommand = ObservableField<BindingCommand>()
    private val vipTimeRunOutCommand = ObservableField<BindingCommand>()
    private val convertVipTimeCommand = ObservableField<BindingCommand>()
    fun getVipTimeRunOutCommand(): ObservableField<BindingCommand> = vipTimeRunOutCommand
    fun getConvertVipTimeCommand(): ObservableField<BindingCommand> = convertVipTimeCommand
    fun getGoToConvertVipTimeCmd(): ObservableField<BindingCommand> = convertVipTimeCommand
    fun getBuyGameTimeCmd(): ObservableField<BindingCommand> = vipTimeRunOutCommand

    fun setGameId(id: String) { gameId = id }
    fun getGameId(): String = gameId
    fun setFuncStep(step: Int) { funcStep = step }
    fun getFuncStep(): Int = funcStep
    fun setGameScheduleResult(result: String?) { gameScheduleResult = result }
    fun setGameInstanceId(id: String?) { gameInstanceId = id }
    fun setLaunchSource(source: String) { launchSource = source }
    fun getLaunchSource(): String = launchSource
    fun setCustomLaunchType(type: Int) { customLaunchType = type }
    fun getCustomLaunchType(): Int = customLaunchType
    fun setBindAccountItem(item: BindAccountItem?) { bindAccountItem = item }
    fun setArmLaunchParam(param: ArmLaunchParam?) { armLaunchParam = param }
    fun isArmLaunch(): ObservableBoolean = armLaunch
    fun getIsArm(): ObservableBoolean = armLaunch
    fun setZoneId(id: String) { zoneId = id }
    fun getZoneId(): String = zoneId
    fun getLocalStore(): KeyValueStore = storage

    fun getZennoRioSettings(): StartCGSettings = settings
    fun getLaunchHelper(): LaunchHelper = launchHelper
    fun getLifecycleState(): LifecycleState = lifecycleState
    fun getCreateTime(): Long = createTime
    fun getProcessId(): String = processId
    fun getInstanceId(): String = launchInstanceId
    fun getPlayExtra(): String = launchSource
    fun getErrorCodes(): Triple<Int, Int, Int> = errorCodes
    fun getReportExtras(): Map<String, String> = mapOf("zoneId" to zoneId, "launchSource" to launchSource)
    fun getHelpType(): Int = waitReasonCode
    fun getNetAccScene(): Int = 0
    fun getAuthUrl(): String? = protectAuthUrl
    fun getMultiBizRunType(): MultiBizRunType = MultiBizRunType.RunTypeNone
    fun hasGameInfo(): Boolean = gameItem != null
    fun getGameItem(): GameItem = gameItem!!
    fun setDebugInfo(info: String) = debugInfo.set(info)
    fun setWaitReason(reason: String) = waitReason.set(reason)
    fun setWaitReasonCode(code: Int) { waitReasonCode = code }
    fun setPendingStartData(data: String?) { pendingStartData = data }
    fun getPendingStartData(): String? = pendingStartData
    fun shouldStartPlayWhenResume(): Boolean = startPlayWhenResume
    fun resetStartPlayWhenResume() { startPlayWhenResume = false }
    fun isMbJumping(): Boolean = mbJumping
    fun setMbJumping(jumping: Boolean) { mbJumping = jumping }
    fun getMbResult(): String = mbResult
    fun onMbResult(url: String) { mbResult = url; continueLaunch() }
    fun setOnClearedCallback(callback: () -> Unit) { onClearedCallback = callback }
    fun toggleGameCoinCheck() { gameCoinChecked = !gameCoinChecked }
    fun recordUserConfirm() { userConfirmedTime = true }
    fun prepareVipTimeConvert() = convertVipGameTimeVisible.set(false)
    fun showNetMobileDisable() = netMobileDisableVisible.set(true)

    /** The game's info as the platform has it, for the page to start the launch with. */
    fun getGameInfoLiveData(): LiveData<DataResource<GameInfo>> =
        gameRepository.getGameInfo(gameId, userAuthManager.getStartToken())

    /**
     * The game is known: the launch starts. A queue that came to its head (its schedule result) starts the game it
     * queued for, whose checks ran before it queued.
     */
    fun loadGame(item: GameItem) {
        gameItem = item
        uiType.set(UiType.PROGRESSING)
        loadingVisible.set(true)
        if (!gameScheduleResult.isNullOrEmpty()) stepIndex = steps.lastIndex
        continueLaunch()
    }

    /**
     * The launch's steps, in the order of the stand-alone SDK's launch (StartZennoRioLaunchActivity's step list): the
     * user's time for the game (and its coins), the area, child protection, a session left running, the game's pop-up,
     * the controller and the keyboard the game asks for and the network, then the start. A step goes on through
     * [nextStep] or shows its overlay, whose buttons go on ([continueLaunch]) or leave.
     */
    private val steps: List<() -> Unit> = listOf({ checkMaintain() }, { checkGameTime() }, { checkArea() }, { checkChildProtect() },
        { checkRecoverable() }, { checkGamePopup() }, { checkHardware() }, { checkController() }, { checkKeyboard() }, { checkNetType() },
        { launchGame() })
    private var stepIndex = 0

    /** The launch's next step runs, on the main thread (the platform's listeners call this from theirs). */
    fun nextStep() {
        val step = steps.getOrNull(stepIndex++) ?: return
        viewModelScope.launch(Dispatchers.Main) {
            loadingVisible.set(true)
            step()
        }
    }

    /**
     * The platform's service: where the game, or else the whole service, is under maintenance, its overlay tells until
     * when and its OK leaves.
     */
    private fun checkMaintain() = viewModelScope.launch(Dispatchers.IO) {
        api.checkServiceAvailable(BUSINESS_ID, gameId, object : CGServiceStatusListener {
            override fun onSuccess(globalOk: Boolean, globalStatus: Int, globalOnline: Long, globalOffline: Long, gameOk: Boolean,
                gameStatus: Int, gameOnline: Long, gameOffline: Long, serverTime: Long, offline: Long, online: Long, tips: Int, md5: String) {
                val until = SimpleDateFormat(applicationContext.getString(R.string.maintain_time_format), Locale.getDefault())
                if (!gameOk) okText.set(until.format(Date(gameOnline))) else globalMaintainTimeText.set(until.format(Date(globalOnline)))
                if (gameOk && globalOk) nextStep() else showCheck(if (!gameOk) gameMaintainVisible else globalMaintainVisible)
            }
            override fun onError(module: Int, code: Int, subCode: Int) = onStepError(module, code, subCode)
        })
    }

    /**
     * The device's decoder: one of high latency asks whether to go on (unless the user checked not to be asked again),
     * one that can't decode the stream warns; each one's Continue goes on.
     */
    private fun checkHardware() = viewModelScope.launch(Dispatchers.IO) {
        api.checkHardwareSupported(applicationContext, false, object : CGBlackListListener {
            override fun onSuccess(decoderType: Int, blackListType: Int, reason: String) = when (blackListType) {
                1 -> showCheckIf(hardwareAlertVisible, !storage.getBoolean("ignore_hardware", false))
                2 -> showCheck(decodeAlertVisible)
                else -> nextStep()
            }
            override fun onError(module: Int, code: Int, subCode: Int) = onStepError(module, code, subCode)
        })
    }

    private fun onStepError(module: Int, code: Int, subCode: Int) {
        handleError(module, code, subCode)
        with(ErrorMessages) { applicationContext.showError(module, code, subCode) { showErrorMessage(it) } }
    }

    private fun checkGameTime() {
        val item = gameItem ?: return
        viewModelScope.launch(Dispatchers.IO) {
            api.getGameTime(userAuthManager.awaitToken(), item.id, zoneId, CheckTimePayListener(this@DialogViewModel))
        }
    }

    /** On Wi-Fi, a user with no paid time for the game is asked where they are ([AreaCheckListener]); else it passes. */
    private fun checkArea() {
        if (NetworkUtils.isWifi(applicationContext) != true || paidUser) return nextStep()
        viewModelScope.launch(Dispatchers.IO) {
            api.checkAreaSupported(BUSINESS_ID, AreaCheckListener(this@DialogViewModel))
        }
    }

    /** An area the game is not served in: a VIP may go on past the warning, another user only leaves. */
    fun onAreaNotSupported() = showCheck(if (userAuthManager.isVip.get()) areaCheckWarningVisible else areaCheckVisible)

    private fun checkChildProtect() = viewModelScope.launch(Dispatchers.IO) {
        api.checkChildProtect(BUSINESS_ID, gameId, userRepository.getId(), userAuthManager.awaitToken(),
            ChildProtectListener(this@DialogViewModel))
    }

    /**
     * Child protection's instruction for the launch: 1 a warning the user may go on past, 2 play forbidden, 3 the
     * user's authentication (its page's address), another goes on. Each is reported back to the platform.
     */
    fun showProtectInstruction(instructionId: Int, message: String, url: String, rule: String, traceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            api.reportChildProtect(BUSINESS_ID, userRepository.getId(), gameId, userAuthManager.getStartToken(),
                rule, traceId)
        }
        viewModelScope.launch(Dispatchers.Main) {
            confirmText.set(message)
            if (instructionId == 3) protectAuthUrl = url
            when (instructionId) {
                1 -> showCheck(childProtectWarningVisible)
                2 -> showCheck(childProtectForbiddenVisible)
                3 -> showCheck(childAuthVisible)
                else -> nextStep()
            }
        }
    }

    /** A session of the game that the user's last client left running is taken back: the page says so until the game is ready. */
    private fun checkRecoverable() = viewModelScope.launch(Dispatchers.IO) {
        api.checkRecoverable(BUSINESS_ID, userRepository.getId(), bindAccountItem?.userId ?: "", userAuthManager.awaitToken(), gameId,
            object : CGGameRecoverStatusListener {
                override fun onSuccess(recoverable: Boolean) {
                    viewModelScope.launch(Dispatchers.Main) { reconnectingVisible.set(recoverable) }
                    nextStep()
                }
                override fun onError(module: Int, code: Int, subCode: Int) = onStepError(module, code, subCode)
            })
    }

    fun updateProtectState(authUrl: String?) { protectAuthUrl = authUrl }
    fun pendingLaunch(): String? = protectAuthUrl

    private fun checkGamePopup() = viewModelScope.launch(Dispatchers.IO) {
        api.requestWindowInfo(0, userAuthManager.awaitToken(), "[\"$SCENE_PRE_LAUNCH\"]", gameId, zoneId,
            GamePopupListener(this@DialogViewModel, SCENE_PRE_LAUNCH))
    }

    /** A game played with a controller alone asks for one where none is connected. */
    private fun checkController() = showCheckIf(controllerCheckVisible, getGameItem().inputDeviceSupport ==
        GameItem.GAMEPAD_OPERATION_SUPPORTED && InputDeviceUtil.getGameControllerIds().isEmpty())

    /** A game played with a keyboard alone asks for one where none is connected. */
    private fun checkKeyboard() = showCheckIf(keyboardCheckVisible,
        getGameItem().supportsKeyboardOnly() && InputDeviceUtil.getPhysicalKeyboardIds().isEmpty())

    /** On mobile data the user is asked before the game starts; with no network, to try again. */
    private fun checkNetType() = when (NetworkUtils.isWifi(applicationContext)) {
        null -> showCheck(networkNotAvailableVisible)
        false -> showCheck(networkAlertVisible)
        true -> nextStep()
    }

    private fun showCheckIf(overlay: ObservableBoolean, show: Boolean) = if (show) showCheck(overlay) else nextStep()

    /** The launch waits at the overlay (shown on the main thread) for the user's answer. */
    private fun showCheck(overlay: ObservableBoolean) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingVisible.set(false)
            overlay.set(true)
        }
    }

    /** A check the user answered lets the launch go on. */
    fun continueLaunch() {
        hideChecks()
        start()
    }

    /** The step that failed runs again (the cloud-device launch starts again). */
    fun retryLaunch() {
        gameErrorVisible.set(false)
        uiType.set(UiType.PROGRESSING)
        stepIndex = (stepIndex - 1).coerceAtLeast(0)
        continueLaunch()
    }

    fun refreshMaintainState() = retryLaunch()

    /** Starts the game on the platform; its statuses come back through [statusListener]. */
    fun launchGame() {
        val item = gameItem ?: return
        hideChecks()
        loadingVisible.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            val param = CGStartGameParam.Builder(BUSINESS_ID, userRepository.getId(), item.id, launchSource, "", token)
                .setZoneId(zoneId)
                .setGameInstanceId(gameInstanceId ?: "")
                .setGameScheduleResult(gameScheduleResult ?: "")
                .setGameUserId(bindAccountItem?.userId ?: "")
                .build()
            Logger2.info("DialogViewModel launchGame ${item.id} zone=$zoneId")
            // A queue that came to its head hands the game its schedule result: the game it queued for starts.
            if (gameScheduleResult.isNullOrEmpty()) api.startGame(param, statusListener) else api.notifyQueueSuccess(param, statusListener)
        }
    }

    /**
     * The platform takes no coins for this start: the user's card and paid time for the game (minutes, either
     * unknown where the answer names none) decide. None of either left shows the time-run-out overlay (its
     * welfare button the no-time scene's reward task where there is one, else the points mall; for a game the user
     * must buy, the one to buy it; for a game played under a permission, the one to get it), else the launch goes on.
     */
    fun handleNoDeduction(json: JsonElement) {
        val time = json.jsonObject
        val cardTime = time["card_time"]?.jsonPrimitive?.intOrNull ?: -1
        val payTime = time["pay_time"]?.jsonPrimitive?.intOrNull ?: -1
        viewModelScope.launch(Dispatchers.Main) {
            paidUser = payTime > 0
            if (cardTime != -1 && payTime != -1 && cardTime + payTime == 0) showGameTimeRunOut() else nextStep()
        }
    }

    /**
     * The platform takes the game's coins for this start. A user who has not agreed to the game's coins (the answer's
     * game_coin, start_coin_agree 0) is asked first, by the agreement for time that falls short (some card or paid time left) or for time
     * that has run out: Agree saves it on the platform ([CoinAgreementListener]) and goes on, Disagree leaves. Else the
     * coin notice says so, the one for time that falls short or has run out; its Play goes on, its Quit leaves. A notice
     * the user checked not to be shown again (its key kept by the page) lets the launch go on at once. Coins of the start
     * still unpaid (game_coin's start_coin_lack, which the payment's answer gives as 0 once paid) show first: Pay (where
     * the user's balance covers them, else Recharge, the coins' page) or Quit.
     */
    fun handleDeductedCoins(json: JsonElement) {
        val time = json.jsonObject
        val timeLeft = listOf("card_time", "pay_time").sumOf { time[it]?.jsonPrimitive?.intOrNull?.coerceAtLeast(0) ?: 0 }
        val coin = time["game_coin"]?.jsonObject
        val agreed = coin?.get("start_coin_agree")?.jsonPrimitive?.intOrNull != 0
        val unpaid = coin?.get("start_coin_lack")?.jsonPrimitive?.intOrNull ?: 0
        val consumption = time["consumption"]?.jsonObject
        viewModelScope.launch(Dispatchers.Main) {
            val key = if (timeLeft > 0) "game_coin_notice_time_insufficient" else "game_coin_notice_time_runs_out"
            if (agreed && unpaid == 0 && storage.getLong(key, 0L) != 0L) return@launch nextStep()
            gameCoinName.set(consumption?.get("coin_name")?.jsonPrimitive?.content ?: "")
            gameTotalTimeLeft.set(timeLeft.toString())
            gameDeductCoin.set(consumption?.get("deduct_coin")?.jsonPrimitive?.intOrNull ?: 0)
            gameCoinBalance.set(coin?.get("balance")?.jsonPrimitive?.intOrNull ?: 0)
            gameCoinUnpaid.set(unpaid)
            // The coins' page, as the play screen's coin tip finds it in the consumption's ext_data.
            gameCoinUrl.set(runCatching { JSONObject(consumption!!["ext_data"]!!.jsonPrimitive.content).getString("coin_url") }.getOrDefault(""))
            loadingVisible.set(false)
            when {
                !agreed -> if (timeLeft > 0) gameCoinAgreement2Visible else gameCoinAgreement3Visible
                unpaid > 0 -> gameCoinUnpaidVisible
                timeLeft > 0 -> gameCoinNotice1Visible
                else -> gameCoinNotice2Visible
            }.set(true)
        }
    }

    /** What the coin notices bind: the coins' name, the user's time left (minutes), Play and the don't-show-again check. */
    val gameCoinName = ObservableField("")
    val gameTotalTimeLeft = ObservableField("")
    val playGameCoinCommand get() = gameCoinContinueCommand
    val checkNoticeGameCoinCommand get() = coinNoticeCheckCommand

    private fun showGameTimeRunOut() {
        val item = gameItem ?: return
        loadingVisible.set(false)
        // A game the user must buy offers it (the page's leave reports such a game's as the buy's); a permission game, to get it.
        if (item.needPurchase) return copyGameTimeRunOutVisible.set(true)
        if (item.hasPermissionType) {
            permissionGameTimeOutTips.set(item.playVipGameExpireText)
            permissionGameTimeOutBtnText.set(item.playGetBtnText)
            return permissionGameTimeRunOutVisible.set(true)
        }
        gameTimeRunOutText.set(applicationContext.getString(R.string.alert_non_vip_message))
        gameTimeRunOutFirstButtonText.set(applicationContext.getString(R.string.alert_left_button))
        gameTimeRunOutSecondButtonText.set(applicationContext.getString(R.string.alert_non_vip_right_button))
        timeRunOutWelfareCommand.set(pointsMallCommand.get())
        get<RewardSceneRepo>().querySceneTask(SCENE_NO_TIME, { taskId, desc ->
            gameTimeRunOutFirstButtonText.set(desc)
            timeRunOutWelfareCommand.set(BindingCommand {
                EventBus.getDefault().post(EventGetSceneTaskResult(taskId, SCENE_NO_TIME, item.id))
            })
        }, { _, _, _ -> })
        gameTimeRunOutVisible.set(true)
        // A VIP card whose time the user can turn into game time: the convert panel takes the overlay's place.
        get<UserVipTimeManager>().checkCanConvertUserVipTime(this) { card ->
            viewModelScope.launch(Dispatchers.Main) {
                convertGameName.set(card.gameName)
                gameTimeRunOutVisible.set(false)
                convertVipGameTimeVisible.set(true)
            }
        }
    }

    /** What the platform's failed answer to a launch request left: its codes, for the page's feedback. */
    fun handleError(module: Int, code: Int, subCode: Int) {
        errorCodes = Triple(module, code, subCode)
    }

    fun showErrorMessage(message: String) {
        viewModelScope.launch(Dispatchers.Main) { setErrorMessage(message) }
    }

    fun getAppContext(): Context = applicationContext

    /** The launch's reports, as the platform's request listeners reach them. */
    fun getActivityContext(): BeaconApi = reporter

    fun getActivity(): BaseStartActivity = activity as BaseStartActivity

    /** The queue the page waits in came to its head: the game starts with the queue's schedule result. */
    fun onQueueSuccess(queue: QueueData) {
        if (queue.gameId != gameItem?.id) return
        gameScheduleResult = queue.scheduleResult
        gameInstanceId = queue.gameInstanceId
        launchGame()
    }

    /**
     * The queue's scene-task ad, loaded once as the queue page loads its own: with the queue ad on, for a user who
     * sees ads and a game that is no test, the task shows on the queue panel and a tap hands it to the page.
     */
    private fun loadQueueAd() {
        val ad = channelSort ?: return
        val item = gameItem ?: return
        val sceneTasks = get<RewardSceneRepo>()
        if (!ad.taskId.get().isNullOrEmpty() || !RewardAdConfig.isQueueAdEnabled() || sceneTasks.isAdFree() || item.isTestTagActive) return
        sceneTasks.querySceneTask("scene_task_queue", { taskId, desc ->
            ad.sceneDesc.set(desc.ifEmpty { applicationContext.getString(AppResources.ColorIds.queue_ad_scene_default_desc) })
            ad.adClickCommand.set(BooleanCommand {
                AdReportHelper.reportClickOrExpose(item.id, "click")
                EventBus.getDefault().post(EventGetSceneTaskResult(it, "scene_task_queue", item.id, false))
            })
            ad.taskId.set(taskId)
            AdReportHelper.reportClickOrExpose(item.id, "expose")
        }, { _, _, _ -> ad.adVisible.set(false) })
    }

    private fun onLaunchStatus(statusId: Int, message: String) {
        Logger2.info("DialogViewModel launch status $statusId $message")
        viewModelScope.launch(Dispatchers.Main) {
            when (statusId) {
                CGGameStatusListener.kGameStatusIdScheduleQueueing -> {
                    queueVisible.set(true)
                    loadQueueAd()
                    EventBus.getDefault().post(EventGameQueue(message))
                }
                CGGameStatusListener.kGameStatusIdScheduleResult -> queueVisible.set(false)
                CGGameStatusListener.kGameStatusIdScheduleError -> {
                    val reason = runCatching { JSONObject(message).optString("reason") }.getOrDefault("")
                    setErrorMessage(reason)
                }
                CGGameStatusListener.kGameStatusIdGameReady -> {
                    runCatching { JSONObject(message) }.getOrNull()?.let {
                        processId = it.optString("processId")
                        launchInstanceId = it.optString("instanceId")
                    }
                    loadingVisible.set(false)
                    reconnectOkVisible.set(reconnectingVisible.get())
                    reconnectingVisible.set(false)
                    reporter.report(28000, 0, "[$processId:$launchInstanceId]")
                    if (lifecycleState.isPaused().get()) {
                        pendingStartData = message
                        startPlayWhenResume = true
                    }
                    EventBus.getDefault().post(StartGameEvent(message))
                }
            }
        }
    }

    fun setErrorMessage(message: String) {
        errorMessage.set(message)
        loadingVisible.set(false)
        gameErrorVisible.set(true)
        uiType.set(UiType.LAUNCH_ERROR)
    }

    fun rejoinQueue() = launchGame()

    fun leaveQueue() {
        queueVisible.set(false)
        cancelTimers()
        stopGame(0, null)
    }

    fun refreshQueue() = api.queryQueueInfo(0, userAuthManager.getStartToken())

    fun loginWithWxCode(code: String) {
        Logger2.info("DialogViewModel loginWithWxCode")
        continueLaunch()
    }

    fun reportLaunchResult(result: Int) = reporter.report(28000, result, gameId)

    fun onPageResume() {}

    /**
     * The page's own waits end with it; a queue goes on when the page leaves it (the page puts it in
     * the floating ball), and leaving the page through exit stops it through the queue manager.
     */
    fun cancelTimers() {}

    fun closeAllDialogs(reason: Int) = hideChecks()

    fun releaseResources() {
        activity = null
    }

    fun unbindPlayService() {}

    fun saveState(outState: Bundle) {
        outState.putString("gameId", gameId)
    }

    /** A page recreated after its process ended cannot take its launch back. */
    fun restoreState(savedInstanceState: Bundle?): Boolean =
        savedInstanceState == null || savedInstanceState.getString("gameId") == gameId

    private fun hideChecks() {
        listOf(hardwareAlertVisible, areaCheckVisible, areaCheckWarningVisible, gamePrivacyPopupWindowVisible,
            decodeAlertVisible, keyboardCheckVisible, networkAlertVisible, netOptSuggestVisible,
            netMobileDisableVisible, childProtectWarningVisible, gameCoinAgreement1Visible,
            gameCoinAgreement2Visible, gameCoinAgreement3Visible, gameCoinNotice1Visible,
            gameCoinNotice2Visible, gameTimeRunOutVisible, controllerCheckVisible, childAuthVisible,
            networkNotAvailableVisible, gamePopupVisible, globalMaintainVisible).forEach { it.set(false) }
    }

    override fun onCleared() {
        onClearedCallback?.invoke()
        super.onCleared()
    }

    // What the platform's request listeners of the launch's steps reach it by.
    fun reporter(): BeaconApi = reporter
    fun appContext(): Context = applicationContext
    fun launchInfo() = this
    fun gameId() = gameId
    fun onRequestError(module: Int, code: Int, subCode: Int) = handleError(module, code, subCode)
    fun session() = Session()

    /** The user's sign-in, which an error the platform can recover from invalidates: the user's info is asked again. */
    inner class Session {
        fun invalidate() = userAuthManager.refreshUserInfo()
    }

    /** The coin agreement was saved: the launch goes on as the page's Agree says. */
    fun onCoinAgreementAgreed() {
        viewModelScope.launch(Dispatchers.Main) { gameCoinAgreeCommand.get()?.b() }
    }

    // What the launch page's overlays bind, under the names their bindings read: the commands the page set for them,
    // the launch's own and their texts.
    val okCommand get() = exitCommand
    val primaryCommand get() = exitCommand
    val secondaryCommand get() = retryCommand
    val alertContinueCommand = ObservableField(BindingCommand { continueLaunch() })
    val alertCancelCommand get() = exitCommand
    /** The hardware or decoder alert's Continue: that of the alert showing. */
    val continueCommand = ObservableField(BindingCommand {
        (if (decodeAlertVisible.get()) decodeAlertConfirmCommand else hardwareConfirmCommand).get()?.b()
    })
    val cancelCommand get() = hardwareCancelCommand
    val checkCommand get() = ignoreHardwareCommand
    val errorFeedbackCommand get() = gameErrorFeedbackCommand
    val errorCloseCommand get() = gameErrorExitCommand
    val relaunchCommand get() = retryCommand
    fun O3() = gameErrorFeedbackCommand
    fun P3() = errorMessage
    fun N3() = gameErrorExitCommand
    fun x3() = openAuthUrlCommand
    /** The user says the authentication is done: the child-protection check runs again. */
    private val finishAuthCommand = ObservableField(BindingCommand { retryLaunch() })
    fun v3() = finishAuthCommand
    fun X5() = networkAlertCancelCommand
    fun Y5() = networkAlertConfirmCommand
    /** Child protection's message: its warning's or its forbidding one. */
    val confirmText = ObservableField("")
    val forbiddenText get() = confirmText
    val confirmCommand get() = childProtectContinueCommand
    val popupText = ObservableField("")
    val popupContinueCommand = ObservableField(BindingCommand { continueLaunch() })
    val popupCancelCommand get() = exitCommand
    val gamePrivacyPopupText = ObservableField("")
    val gamePrivacyPopupAgreeCommand get() = privacyAgreeCommand
    val gamePrivacyPopupDisagreeCommand get() = privacyDisagreeCommand
    val okText = ObservableField("")
    val globalMaintainTimeText = ObservableField("")
    val delayAlertText = ObservableField("")
    val delayAlertContinueCommand = ObservableField(BindingCommand { launchGame() })
    val delayAlertCancelCommand get() = exitCommand
    val delayAlertCheckCommand get() = ignoreDelayCommand
    val mouseAndKeyBoardTipsCommand get() = mouseKeyboardHelpCommand
    val mouseAndKeyBoardIKnownCommand get() = mouseKeyboardExitCommand
    val mouseAndKeyBoardCancelCommand get() = mouseKeyboardExitOtherCommand
    val mouseAndKeyBoardContinueCommand get() = mouseKeyboardContinueCommand
    val runningText = ObservableField("")
    val runningBtnText = ObservableField("")
    val leftCommand get() = multiBusinessSwitchCommand
    val rightCommand get() = otherBusinessRunningCommand
    val leaveOutCommand get() = permissionCancelCommand
    val permissionGameTimeOutTips = ObservableField("")
    val permissionGameTimeOutBtnText = ObservableField("")
    val quittingCommand get() = finishCommand

    // The coin overlays: the user's coins, those the start takes and those unpaid, the coins' page; Agree saves the
    // user's agreement to the game's coins on the platform.
    val gameCoinBalance = ObservableInt()
    val gameDeductCoin = ObservableInt()
    val gameCoinUnpaid = ObservableInt()
    val gameCoinUrl = ObservableField("")
    /** The unpaid coins' Pay: the platform takes them ([PayCoinListener]), which then reads the user's coins again. */
    val payGameCoinCommand = ObservableField(BindingCommand {
        viewModelScope.launch(Dispatchers.IO) { api.payGameCoin(userAuthManager.awaitToken(), gameId, zoneId, PayCoinListener(this@DialogViewModel)) }
    })
    /** Paid: the time check, whose answer showed the unpaid coins, runs again. */
    fun refreshCoinBalance() = viewModelScope.launch(Dispatchers.Main) { gameCoinUnpaidVisible.set(false); retryLaunch() }
    /** What the first coin agreement binds beside the others' (no first-commit code shows it). */
    val gameCoinCount = ObservableField("")
    val gameDeductMinute = ObservableInt()
    val rechargeGameCoinCommand get() = openUrlCommand
    val quitGameCoinCommand get() = exitCommand
    val linkGameCoinCommand = ObservableField<BindingCommand>()
    val disagreeGameCoinCommand get() = exitCommand
    val agreeGameCoinCommand = ObservableField(BindingCommand {
        viewModelScope.launch(Dispatchers.IO) {
            api.saveGameCoinAgreement(userAuthManager.awaitToken(), gameId, true, CoinAgreementListener(this@DialogViewModel))
        }
    })

    // The plug-in checks' panels (the app's plug-in and the game's): their texts, what shows and their buttons.
    val pluginLayoutVisible = ObservableBoolean()
    val pluginUpdateBtnLayoutVisible = ObservableBoolean()
    val pluginUpdateContentVisible = ObservableBoolean()
    val pluginUpdateDescVisible = ObservableBoolean()
    val pluginUpdateLeftBtnVisible = ObservableBoolean()
    val pluginUpdateProgressBarVisible = ObservableBoolean()
    val pluginUpdateProgressValue = ObservableInt()
    val pluginUpdateTitle = ObservableField("")
    val pluginUpdateDesc = ObservableField("")
    val pluginUpdateContent = ObservableField("")
    val pluginLeftBtnValue = ObservableField("")
    val pluginRightBtnValue = ObservableField("")
    val pluginRightBtnCommand = ObservableField<BindingCommand>()
    val pluginIgnoreCommand = ObservableField<BindingCommand>()
    val upgradeAppVisible = ObservableBoolean()
    val upgradeAppBtnCommand = ObservableField<BindingCommand>()
    val gamePluginLayoutVisible = ObservableBoolean()
    val gamePluginContentVisible = ObservableBoolean()
    val gamePluginDescVisible = ObservableBoolean()
    val gamePluginBtnLayoutVisible = ObservableBoolean()
    val gamePluginTitle = ObservableField("")
    val gamePluginDesc = ObservableField("")
    val gamePluginContent = ObservableField("")
    val gamePluginLeftBtnValue = ObservableField("")
    val gamePluginRightBtnValue = ObservableField("")
    val gamePluginLeftBtnCmd = ObservableField<BindingCommand>()
    val gamePluginRightBtnCmd = ObservableField<BindingCommand>()

    // The launch's progress, its countdown (on the loading text), its time running out and a cloud device's sign-in
    // with the game's WeChat code.
    fun launchProgress() = loadingProgress
    fun updateCountdown(current: Int) = loadingText.set(applicationContext.getString(R.string.queue_success_countdown, current))
    fun finishCountdown() = loadingText.set("")
    fun onTimeRunsOutError() = showCheck(gameTimeoutVisible)
    fun loginWithDeviceInfo(device: GmCgDeviceInfo?) = onDeviceReady(device)

    companion object {
        /** The app's business on the platform. */
        const val BUSINESS_ID = 1

        /** The reward-ad scene of a user with no time left for the game. */
        const val SCENE_NO_TIME = "scene_task_ingame_notime"

        /** The pop-up scene of a game's launch. */
        const val SCENE_PRE_LAUNCH = "pre_launch_game"
    }

    // The cloud-device (arm) launch, GameLaunchViewModel, runs on what follows: its start and state, its
    // parameter, and what it hands the page (the queue's place, the allocated device, an error).

    /** Starts the launch: its next step; the cloud-device launch logs in and allocates a device. */
    open fun start() = nextStep()

    open fun onCreate() {}

    /** Ends the launch's own work (the cloud device's queue) as the user leaves the queue. */
    open fun stopGame(returnCode: Int, onCalled: (() -> Unit)?) {}

    /** A new launch shows its progress, with none of the checks or the last error. */
    fun resetState() {
        hideChecks()
        gameErrorVisible.set(false)
        uiType.set(UiType.PROGRESSING)
        loadingVisible.set(true)
    }

    /** What the page handed the launch (the cloud device's game tag, business and environment) and the launch's own copy. */
    val launchInput: ArmLaunchParam? get() = armLaunchParam
    fun createLaunchParam(input: ArmLaunchParam?): ArmLaunchParam? = input
    private var armParam: ArmLaunchParam? = null
    val launchParam: ArmLaunchParam? get() = armParam
    fun setLaunchParam(param: ArmLaunchParam?) { armParam = param }

    val reportSource: BeaconApi get() = reporter
    val ioDispatcher = Dispatchers.IO
    val config: AppConfig get() = startConfig
    /** The pay channel the app's SDK is initialised with, and the app's supply id. */
    val AppConfig.payChannel: String get() = "androidphone"
    val AppConfig.supplyId: String get() = getSupplyId()

    fun showError(message: String) = showErrorMessage(message)

    /** The cloud device's queue: the user's place, and the account type that picks the panel's look. */
    fun showQueueState(accType: Int, position: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            get<GameQueueComponent>().updateQueueData(QueueData(2, gameId, zoneId, position, accType, gameItem?.name ?: ""))
            queueVisible.set(true)
            EventBus.getDefault().post(EventGameQueue())
        }
    }

    /** The cloud device is allocated: the page opens the play screen, which takes the device and plays it. */
    fun onDeviceReady(device: GmCgDeviceInfo?) {
        queueVisible.set(false)
        loadingVisible.set(false)
        if (lifecycleState.isPaused().get()) startPlayWhenResume = true
        EventBus.getDefault().postSticky(StartGameEvent("", device))
    }
}
