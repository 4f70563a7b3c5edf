package com.tencent.start.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.coupon2.CouponManager
import app.download2.PermissionCheckUtil
import app.dialog.DialogPriority
import app.dialog.StartDialogManager
import androidx.fragment.app.FragmentActivity
import app.event.EventChannelMessage
import app.event.EventChildProtectTimingInstruction
import app.event.EventGameError
import app.event.EventGameExit
import app.event.EventGameLoginChannel
import app.event.EventGameMultiStatusChanged
import app.event.EventGameSwitchVoice
import app.event.EventMaintainServiceStatus
import app.event.ReconnectEvent
import app.event.StatisticsEvent
import app.event.EventShowPlayTips
import app.event.EventShowTimerTips
import app.event.EventShowTimerTipsWithType
import app.event.EventStopCountDown
import app.event.EventStrategyQueryResponseV2
import app.event.EventGameRemainSeconds as GameRemainSeconds
import app.game.hang.GameHangComponent
import app.game.wrapper.GamePlayingBizWrapper
import app.game.wrapper.PlayActivityNotifier
import game.ability.GameInnerExternAbilityManager
import app.route2.ActivityRoutes
import app.startbridge.VirtualLayoutBridge
import app.ui.binding.GamePlayBinding
import app.ui2.DialogBuilder
import app.ui2.Notification2
import app.util2.Logger2
import app.base.R as BaseR
import com.tencent.start.R
import com.tencent.start.baselayout.common.StartGameChannelCallback
import com.tencent.start.baselayout.common.StartGameInstance
import com.tencent.start.baselayout.view.BaseStartVirtualLayout
import com.tencent.start.common.view.NotifyTipsContainer
import com.tencent.start.common.view.SideMenuHangBar
import com.tencent.start.common.view.SideMenuView
import com.tencent.start.common.view.VoiceButton
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.LayoutEditActivity.Companion.start
import com.tencent.start.vo.GameItem
import com.tencent.start.vo.PlayIntentParam
import game.search.ArmGameLoginItem
import game.search.QualityInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.event.StartGameEvent
import app.alerts.startToast
import app.event.EventGameRouterStatusChanged
import app.event.EventInGameDialog
import app.event.EventOpenInPlayMenu
import score.GameTestConfig
import score.ScoreConfig
import start.game.layout.GameLayoutCache
import viewmodel2.PlayViewModel
import login.ExecuteLoginHelper
import viewmodel2.GamePlayViewModel
import java.util.ArrayDeque
import java.util.HashMap
import app.cloud.share.CloudShareDataAPI
import app.common.ShareHelper
import app.event.EventGameFirstFrame
import app.event.EventGameQQIntent
import app.event.EventGameShare
import app.event.EventLongTimeNoInput
import app.event.EventReconnectSuccess
import app.event.EventStreamQuality
import androidx.lifecycle.lifecycleScope
import com.tencent.start.common.view.ReconStatusView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import kotlin.jvm.internal.Ref

/**
 * The play screen: the game's stream on the game view, the side menu (quality, hang bar, banner,
 * exit) behind the float ball, and the prompts of the session (time left, VIP, exit). It takes the
 * session the launch page made ready; its exit code goes back to the page the launch came from.
 * Over the game view lies the game's on-screen layout (its keys, sticks and pads) in the layout
 * mode chosen for the game, with the user's saved edits; the side menu's scene list opens a mode's
 * layout in the layout editor. The game's own part of the session asks it through the game channel.
 */
class PlayActivity : BaseSupportLoginActivity(), SideMenuView.SideMenuListener, StartGameChannelCallback,
    SideMenuHangBar.HangChangeListener {

    override val activityViewModel: PlayViewModel by viewModel { parametersOf(intent.getBooleanExtra(EXTRA_IS_ARM, false)) }
    private val bizWrapper: GamePlayingBizWrapper by inject()
    private val notifier: PlayActivityNotifier by inject()
    private val settings: StartCGSettings by inject()
    private val hangComponent: GameHangComponent by inject()
    /** The game's own commands on its message channel: its events and its in-game payment. */
    private val abilityManager = GameInnerExternAbilityManager()

    lateinit var binding: GamePlayBinding
    private val createTime = SystemClock.elapsedRealtime()

    /** The prompts waiting to show and the one showing; the wrapper and the notifier queue both here. */
    val popupQueue = ArrayDeque<Notification2>()
    var currentPopup: Notification2? = null
    val tipsQueue: ArrayDeque<Notification2> get() = popupQueue
    val currentTips: Notification2? get() = currentPopup
    /** Every time-left prompt of the session, shown or queued. */
    val recordedTips = ArrayList<Notification2>()
    var floatTips: Notification2? = null
    var pendingPopup: Notification2? = null

    /** The screen's dialog queue and toasts, as the prompts reach them. */
    val dialogContainer get() = sessionManager
    val dialogStyle get() = sessionManager
    val toastManager get() = startViewHelper
    val toastComponent get() = startViewHelper

    /** The platform's offline time of a session that will end, in ms. */
    var exitTime: Long? = null
    /** -1 while playing, else why the session ended. */
    var exitCode: Int = -1
    val exitStatus: Int get() = exitCode

    /** The game's part of the session (its layout modes) and its on-screen layout, in [sceneMode] and [sceneId]. */
    private var gameInstance: StartGameInstance? = null
    private var virtualLayout: BaseStartVirtualLayout? = null
    private var sceneMode = 0
    private var sceneId = 0
    /** The side menu's vibration switch, once the user set it: the on-screen keys vibrate when pressed, or not. */
    private var keysVibrate: Boolean? = null

    /** The long-no-input tip's countdown while it runs, and its seconds left; the game's share panel. */
    var pendingJob: Job? = null
    private var noInputCountdown = Ref.IntRef()
    private val shareHelper = ShareHelper()

    /** Seconds since the screen opened. */
    val activityTime: Long get() = (SystemClock.elapsedRealtime() - createTime) / 1000

    override val pageName: String
        get() = ActivityRoutes.PLAY_ACTIVITY

    override fun layoutId(): Int = R.layout.activity_play

    /** No float ball covers the game (its own hang-up's ball shows once the user leaves it). */
    override fun shouldRegisterMonitor() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gameItem = intent.getParcelableExtra<GameItem>(EXTRA_GAME_ITEM)
        val param = intent.getParcelableExtra<PlayIntentParam>(EXTRA_PLAY_PARAM)
        if (gameItem == null || param == null) {
            Logger2.error("PlayActivity no game to play")
            finish()
            return
        }
        activityViewModel.gameItem = gameItem
        activityViewModel.instanceId = param.instanceId
        activityViewModel.processId = intent.getStringExtra(EXTRA_START_DATA) ?: ""
        activityViewModel.isArm.set(intent.getBooleanExtra(EXTRA_IS_ARM, false))
        // A cloud-phone game plays the device its launch was allocated.
        activityViewModel.deviceInfo = EventBus.getDefault().removeStickyEvent(StartGameEvent::class.java)?.gmCgDeviceInfo
        activityViewModel.bindActivity(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_play)
        binding.lifecycleOwner = this
        binding.setGameViewModel(activityViewModel)
        binding.setGameItem(gameItem)
        binding.setSceneData(get<CouponManager>())
        binding.layoutGameLaunching.show(gameItem, activityViewModel.loadingVisible)
        binding.sideMenu.setListener(this)
        // The menu's option lists (display, delay, vibration, voice, keys, mouse mode) take their items and saved picks.
        binding.sideMenu.refreshLists()
        // The keys' transparency slider, where the game allows it, spans the game's range from its default.
        binding.sideMenu.setRatioVisible(gameItem.layoutAlphaEnable)
        binding.sideMenu.setVirtualRange(gameItem.layoutAlphaMin, gameItem.layoutAlphaMax)
        binding.sideMenu.setVirtualLayoutAlpha(gameItem.layoutAlphaDefault)
        // The quality panel starts at the game's saved level within the user's quality interests (nothing picked before it).
        binding.sideMenu.qualityView.updateInterest(gameItem.id, binding.sideMenu, false, activityViewModel.isArm.get(), false)
        binding.sideMenu.hangLayout.findViewById<SideMenuHangBar>(R.id.hang_bar).setup(get(), this)
        // A prompt's view leaving the container lets the next waiting prompt show.
        binding.notifyTipsContainer.setListener(object : NotifyTipsContainer.TipsListener {
            override fun onTipsViewAdded(view: View) {}
            override fun onTipsViewRemoved(view: View) = showNextPopup()
        })
        binding.btnMenu.setOnClickListener { binding.sideMenu.visibility = View.VISIBLE }
        binding.btnVoice.setOnClickListener { onVoiceSwitchChanged(binding.btnVoice.voiceStatus != VoiceButton.STATUS_RECORDING) }

        EventBus.getDefault().register(this)
        GameTestConfig.fetchConfig(gameItem.id, this)
        // The game's part comes first: the stream replays to it the scene the game reported before this screen.
        showGameLayout(gameItem.id)
        activityViewModel.startGame(this, binding.gameView, binding.layoutArmGameViewContainer, gameItem.id,
            ArmGameLoginItem(gameItem.qqAppId ?: "", gameItem.wxAppId ?: "", gameItem.qqCode ?: ""))
    }

    /** The game's layout mode (the one last chosen, else the game's default) and its layout, once the game view is laid out. */
    private fun showGameLayout(gameId: String) {
        VirtualLayoutBridge.injectGamePluginFunc(gameId)
        gameInstance = VirtualLayoutBridge.createGame2(gameId, this)
        val sceneData = gameInstance?.gameSceneModeData
        sceneMode = GameLayoutCache.getVlMode(gameId, sceneData?.defaultMode ?: 0)
        sceneData?.let { binding.sideMenu.setSceneEditData(gameId, sceneMode, it.sceneList) }
        binding.gameView.post { changeVirtualLayout(sceneMode, sceneId) }
    }

    /** Shows the layout of [mode]'s scene [scene] over the game view, with the user's saved edit of it. */
    fun changeVirtualLayout(mode: Int, scene: Int) {
        val gameId = activityViewModel.gameItem?.id ?: return
        val layout = VirtualLayoutBridge.createLayout2(this, gameId, mode, scene, 0, false, false) ?: return
        GameLayoutCache.applySceneEdit(this, layout, gameId, mode, layout.sceneId)
        sceneMode = mode
        sceneId = scene
        virtualLayout?.hideLayout()
        binding.virtualLayout.removeAllViews()
        binding.virtualLayout.addView(layout, MATCH_PARENT, MATCH_PARENT)
        virtualLayout = layout
        keysVibrate?.let(layout::enableVibrate)
        layout.setAlphaValue(binding.sideMenu.virtualAlphaSeekBar.value)
        layout.showLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The editor may have saved the layout: it shows as saved.
        if (requestCode == REQUEST_LAYOUT_EDIT) changeVirtualLayout(sceneMode, sceneId)
    }

    override fun onResume() {
        super.onResume()
        activityViewModel.onResume()
    }

    override fun onStop() {
        activityViewModel.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        bizWrapper.release()
        abilityManager.releasePay(this)
        popupQueue.clear()
        currentPopup = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (binding.sideMenu.visibility == View.VISIBLE) {
            if (!binding.sideMenu.handleBackPressed()) binding.sideMenu.visibility = View.GONE
            return
        }
        exitGame(0)
    }

    fun showTips(tips: Notification2) {
        currentPopup = tips
    }

    fun recordTips(tips: Notification2) {
        recordedTips.add(tips)
    }

    /** Shows the next waiting prompt, if any, once the one showing is gone. */
    fun showNextPopup() {
        currentPopup = popupQueue.pollFirst()?.also { it.show() }
    }

    /** Runs [action] on the screen's thread unless the platform's [deadline] (the offline time, in ms) has passed by then. */
    fun scheduleAt(deadline: Long, action: () -> Unit) {
        window.decorView.post { if (!isFinishing && System.currentTimeMillis() < deadline) action() }
    }

    fun markExit(code: Int, includeDemo: Boolean = true) = exitGame(code, includeDemo)

    /**
     * Ends the session with [code]; with [includeDemo] the screen closes at once and the page the
     * launch came from gets the code, otherwise the screen stays for the prompt that tells why.
     */
    fun exitGame(code: Int, includeDemo: Boolean = true) {
        if (exitCode != -1) {
            // The session already ended (with no prompt, as when the coins ran out, or a prompt's answer marks it
            // again): back, or that mark, closes the screen with the new code.
            if (includeDemo) {
                exitCode = code
                setResult(code, Intent().putExtra("exitCode", code))
                finish()
            }
            return
        }
        Logger2.info("PlayActivity exitGame $code close=$includeDemo")
        exitCode = code
        val gameItem = activityViewModel.gameItem
        val handler = GameTestConfig.handlerFor()
        if (gameItem != null && handler.isEnabled()) {
            GameTestConfig.needScore = ScoreConfig(handler.getType(), gameItem.id, handler.group(), handler.getCurrentValue(), false)
        }
        activityViewModel.stopGame(code, includeDemo) {
            if (includeDemo) {
                setResult(code, Intent().putExtra("exitCode", code))
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRemainSeconds(event: GameRemainSeconds) {
        bizWrapper.onGameRemainSeconds(this, event)
    }

    /** The platform stops counting the time left: its prompts, shown or waiting, go. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopCountDown(event: EventStopCountDown) {
        popupQueue.removeAll(recordedTips)
        recordedTips.forEach { it.cancel() }
        recordedTips.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTimerTipsWithType(event: EventShowTimerTipsWithType) {
        val gameItem = activityViewModel.gameItem
        bizWrapper.onShowTimerTipsWithType(this, event, gameItem?.id ?: "", gameItem)
    }

    /** The game server's timed tip shows its message over the game for its seconds. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTimerTips(event: EventShowTimerTips) = binding.notifyTip.showImmediately(event.msg, event.second)

    /** The side menu's tip (a quality interest that could not be taken) shows over the game for its seconds. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPlayTips(event: EventShowPlayTips) = binding.notifyTip.showImmediately(event.msg, event.second)

    /** The platform's answer on the user's time and rights for this game shows in the side menu's bottom banner. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStrategyQueryResponse(event: EventStrategyQueryResponseV2) {
        binding.sideMenu.bindBanner(activityViewModel.gameItem, event)
    }

    /** A message of the game's channel goes to the game's part of the session (a scene change, its hot keys) and to its commands (events, payment). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChannelMessage(event: EventChannelMessage) {
        gameInstance?.onChannelMessage(event.message)
        abilityManager.onChannelMessage(this, binding.gameView, activityViewModel.gameItem?.id ?: "", event.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameExit(event: EventGameExit) {
        bizWrapper.onGameExit(this, event, activityViewModel.gameItem, 0L, activityViewModel.streamReconnecting.get())
    }

    /** A cloud phone's session failed: the session ends and its message shows, whose confirm closes the screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameError(event: EventGameError) {
        if (exitStatus != -1) return
        markExit(1, false)
        showExitAlert(dialogStyle, event.errorMsg)
    }

    /** A cloud phone's connection dropped: the reconnect tip shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReconnect(event: ReconnectEvent) = binding.reconnectTip.showReconnecting()

    /** The game on the cloud phone asks for a login (1 WX, 2 QQ's delegate login): the code it gets goes back to the game. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameLoginChannel(event: EventGameLoginChannel) {
        ExecuteLoginHelper.launchLogin(this, event.channelType, event.appId, event.scope) { token, openId, payToken ->
            (activityViewModel as? GamePlayViewModel)?.loginAction(event.channelType, token, openId, payToken)
        }
    }

    /** The session's delay shows in the delay display (shown or hidden from the side menu). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatistics(event: StatisticsEvent) = binding.netStatus.setNetDelay(event.latency)

    /**
     * The platform's child-protection notice: a tip (type 1), or the end of the session with its
     * message, whose confirm closes the screen (type 2); the rule's execution goes back to the platform.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildProtectTimingInstruction(event: EventChildProtectTimingInstruction) {
        when (event.type) {
            1 -> binding.notifyTip.showImmediately(event.msg, 20)
            2 -> if (exitStatus == -1) {
                markExit(10, false) // the child-protection exit
                showExitAlert(dialogStyle, event.msg)
            }
        }
        activityViewModel.reportChildProtect(event.rule, event.trace)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaintainServiceStatus(event: EventMaintainServiceStatus) {
        notifier.handleStatusEvent(this, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameMultiStatusChanged(event: EventGameMultiStatusChanged) {
        notifier.handleGameEvent(this, event, settings)
    }

    /** The cloud phone's stream came up (its quality config with its first frame): the game's loading panel goes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameFirstFrame(event: EventGameFirstFrame) {
        if (event.firstFrame) activityViewModel.loadingVisible.set(false)
    }

    /** The game's stream has no quality levels of its own (hide) or has them: the side menu's quality panel hides or shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStreamQuality(event: EventStreamQuality) = binding.sideMenu.setQualityLayoutVisible(event.hide)

    /** The cloud phone's connection is back: the reconnect tip goes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReconnectSuccess(event: EventReconnectSuccess) = binding.reconnectTip.setStatus(ReconStatusView.STATUS_HIDDEN)

    /** The game on the cloud phone hands on a QQ intent: it is started. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameQQIntent(event: EventGameQQIntent) = startActivity(event.intent)

    /** The game asks to share: the share panel offers the platform's share of the game, with the game's message as its text. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameShare(event: EventGameShare) {
        val gameId = activityViewModel.gameItem?.id ?: return
        doAsync {
            val entity = CloudShareDataAPI(activityViewModel.cloudApi).getShareInfo(activityViewModel.userRepository.getId(), gameId)
            event.shareMessage?.takeIf { it.isNotEmpty() }?.let { entity.summary = it }
            uiThread { shareHelper.share(it, -1, entity, gameId, "") }
        }
    }

    /**
     * The stream saw no input for long (start false): the long-no-input tip counts down, and at its end the session
     * ends; input again (start true) takes the tip away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLongTimeNoInput(event: EventLongTimeNoInput) {
        noInputCountdown.element = 0
        pendingJob?.cancel()
        pendingJob = null
        binding.longTimeNoInputTip.visibility = View.GONE
        if (event.start) return
        val countdown = Ref.IntRef().apply { element = LONG_TIME_NO_INPUT_SECONDS }
        noInputCountdown = countdown
        pendingJob = lifecycleScope.launch(Dispatchers.IO) {
            LongTimeNoInputTipsCoroutine(countdown, this@PlayActivity) {
                if (isActive) runOnUiThread { exitGame(204) } // the long-no-input exit
            }.run()
        }
    }

    // The side menu.
    override fun onLeftMenuSelected(item: Int) {}

    override fun onMouseModeChanged(mode: Int) {}

    override fun onResolutionChanged(width: Int, height: Int) {
        GameTestConfig.handlerFor("resolution").onSelect(this, "$width-$height", activityViewModel.api)
    }

    override fun onStreamRateChanged(bit: Int) {
        GameTestConfig.handlerFor("stream_rate").onSelect(this, bit.toString(), activityViewModel.api)
    }

    override fun onFrameRateChanged(frame: Int) {
        GameTestConfig.handlerFor("fps").onSelect(this, frame.toString(), activityViewModel.api)
    }

    override fun onStreamConfigChanged(quality: QualityInfo) {
        activityViewModel.applyQualityParam(quality, binding.sideMenu, binding.notifyTip)
    }

    override fun onDelayDisplayChanged(display: Boolean) {
        binding.netStatus.visibility = if (display) View.VISIBLE else View.GONE
    }

    override fun onPhoneVibrationChanged(vibration: Boolean) {
        keysVibrate = vibration
        virtualLayout?.enableVibrate(vibration)
    }

    /** The side menu's voice switch, the voice button and the game's microphone: the phone's microphone follows once recording is allowed. */
    override fun onVoiceSwitchChanged(open: Boolean) {
        if (open && !PermissionCheckUtil.hasRecordAudioPermission(this)) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
            return
        }
        binding.sideMenu.setVoiceSwitch(open)
        binding.btnVoice.setVoiceStatus(if (open) VoiceButton.STATUS_RECORDING else VoiceButton.STATUS_IDLE)
        activityViewModel.switchMicrophone(open)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Refused, the voice switch and button go back to off.
        if (requestCode == REQUEST_RECORD_AUDIO) onVoiceSwitchChanged(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameSwitchVoice(event: EventGameSwitchVoice) = onVoiceSwitchChanged(event.switchVoice)

    override fun onVoiceDisplayChanged(displayed: Boolean) {
        binding.btnVoice.visibility = if (displayed) View.VISIBLE else View.GONE
    }

    override fun onSceneSelected(scene: Int) {}

    /**
     * The side menu's scene list tells the game and a layout mode: another mode becomes the game's
     * and its layout shows; the mode showing (its row's edit button) opens in the layout editor.
     */
    override fun onSceneEdited(gameId: Int, mode: Int) {
        if (mode != sceneMode) {
            GameLayoutCache.setVlMode(this, gameId.toString(), mode)
            changeVirtualLayout(mode, 0)
            return
        }
        binding.sideMenu.visibility = View.GONE
        start(REQUEST_LAYOUT_EDIT, gameId.toString(), mode, sceneId, "", 0, 0, -1, -1)
    }

    override fun onSpecialModeChanged(show: Boolean) {}

    override fun onVirtualAlphaChanging(value: Float) { virtualLayout?.setAlphaValue(value) }

    override fun onVirtualAlphaEnd(value: Float) {}

    override fun onDisplayLongPress(index: Int) {}

    override fun onKeyAction(key: Int, param1: Boolean) {
        // Key 0 is the side menu's on-screen keys switch: shown or hidden.
        if (key == KEY_VIRTUAL_LAYOUT) binding.virtualLayout.visibility = if (param1) View.VISIBLE else View.GONE
    }

    /** The hang page: the user keeps the game running while away. */
    override fun onHangPageShown() {
        binding.sideMenu.refreshHangBar()
    }

    /** The hang bar: the time the user sets (in minutes) is the time the game keeps running hung up. */
    override fun onCommit(start: Int, end: Int) = startHang(end)

    override fun onStep(prev: Int, current: Int) = startHang(current)

    private fun startHang(minutes: Int) {
        val gameId = activityViewModel.gameItem?.id ?: return
        hangComponent.startHang(minutes, gameId, activityViewModel.instanceId, activityViewModel.viewModelScope)
    }

    override fun onPageChanged(page: Int) {}

    override fun onSensitivityChanged(tag: String, value: Float) {}

    override fun onSensitivityChanging(tag: String, value: Float) {}

    /** A game with a cloud-phone id may be kept running from the side menu (its hang tab). */
    override fun isArmEnabled(): Boolean = !activityViewModel.gameItem?.armGameTag.isNullOrEmpty()

    // The game channel: the game asks for its hot keys, a scene's layout, text input, a web page, another game id.
    override fun onGameUpdateHotkeyMap(hotkeyMap: SparseIntArray) {
        VirtualLayoutBridge.setHotkeyMap(activityViewModel.gameItem?.id, hotkeyMap)
    }

    // The games pass the scene first (and a layout of it second), in the layout mode the screen shows, and the
    // scene's extra data, which its layout takes (a plug-in's key map and scene).
    override fun onGameRequestChangeScene(scene: Int, layout: Int, data: String) {
        runOnUiThread { changeVirtualLayout(sceneMode, scene); virtualLayout?.updateExtra(data) }
    }

    override fun onGameRequestInput(pressed: Boolean, value1: Float, value2: Float, isAnalog: Boolean, data: String) {
        Logger2.info("PlayActivity game asks for input $pressed")
    }

    override fun onGameRequestVisitWebsite(url: String, headers: HashMap<String, String>, ignoreCert: Boolean) {
        Logger2.info("PlayActivity game asks for page $url")
    }

    override fun onGameRequestChangeSubGameId(id: String) {
        Logger2.info("PlayActivity game's sub game $id")
    }

    /**
     * The hang-up's prompts in the game: a note (intent 4, a message alone) shows as a toast, the others as
     * the hang's dialog with the title, message and two buttons it gives; the offered interest's (intent 1)
     * second button takes that interest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInGameDialog(event: EventInGameDialog) {
        if (event.intent == 4) return startToast(event.content)
        val builder = DialogBuilder(this, R.layout.dialog_hang_two_buttons, R.style.HangDialogStyle, -1, -1,
            sessionManager, DialogPriority.TOP)
        builder.setTitleRes(event.title)
        builder.setMessage(event.content)
        builder.setFirst(event.firstBtn)
        builder.setSecondText(event.secondBtn)
        if (event.intent == 1) builder.onPositive { hangComponent.requestHangInfoCheck() }
        builder.build().show()
    }

    /** A page asked to open in the play screen's menu (the game's event, or the route): the side menu opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenInPlayMenu(event: EventOpenInPlayMenu) {
        binding.sideMenu.visibility = View.VISIBLE
    }

    /** The router check's answer: the side menu's router-acceleration row shows while play goes through it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRouterStatusChanged(event: EventGameRouterStatusChanged) = binding.sideMenu.setRouterAcc(event.isStartRouter)

    companion object {
        const val EXTRA_GAME_ITEM = "gameItem"
        const val EXTRA_PLAY_PARAM = "playParam"
        const val EXTRA_FUNC_STEP = "funcStep"
        const val EXTRA_IS_ARM = "isArm"
        const val EXTRA_START_DATA = "startData"
        const val KEY_VIRTUAL_LAYOUT = 0
        const val REQUEST_LAYOUT_EDIT = 1001
        const val REQUEST_RECORD_AUDIO = 1002
        /** The long-no-input tip's countdown, in seconds. */
        const val LONG_TIME_NO_INPUT_SECONDS = 60

        /** Opens the play screen for the session the launch made ready. */
        fun start(
            activity: Activity,
            gameItem: GameItem,
            param: PlayIntentParam,
            funcStep: Int,
            isArm: Boolean,
            startData: String?
        ) {
            val intent = Intent(activity, PlayActivity::class.java)
                .putExtra(EXTRA_GAME_ITEM, gameItem)
                .putExtra(EXTRA_PLAY_PARAM, param)
                .putExtra(EXTRA_FUNC_STEP, funcStep)
                .putExtra(EXTRA_IS_ARM, isArm)
                .putExtra(EXTRA_START_DATA, startData)
                // The launch page closes behind the play screen: its exit code goes to the page the launch came from.
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            activity.startActivity(intent)
        }
    }
}

/** The session's end with its message, whose confirm closes the screen (the phone's and the cloud PC's play screens). */
fun FragmentActivity.showExitAlert(dialogs: StartDialogManager, message: String) {
    val builder = DialogBuilder(this, R.layout.dialog_common_alert, BaseR.style.AlertDialogTheme,
        -1, -1, dialogs, DialogPriority.TOP)
    builder.setMessage(message)
    builder.setLeftButtonTextRes(R.string.confirm_button)
    builder.onLeftClick { finish() }
    builder.build().show()
}
