package viewmodel2

import android.app.Activity
import android.widget.FrameLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.event.EventChannelMessage
import app.event.EventGameExit
import app.event.EventGameMultiStatusChanged
import app.event.EventGameSwitchVoice
import app.event.EventLongTimeNoInput
import app.event.EventMaintainServiceStatus
import app.event.StatisticsEvent
import app.event.EventStopCountDown
import app.event.ExitReason
import app.game.wrapper.PlayViewModel as WrapperPlayViewModel
import app.obnodex.ui.ObnoDexGameSceneItem
import app.util2.Logger2
import com.tencent.start.BR
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo
import com.tencent.start.R
import com.tencent.start.common.view.NotifyView
import com.tencent.start.common.view.SideMenuView
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.StartGameView
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.vo.GameItem
import game.search.ArmGameLoginItem
import game.search.QualityInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import report2.BeaconApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The play screen's view model: the session of one game on the stream (its game view, first frame,
 * reconnects, end), what the screen binds (loading, banner, quality switch, scenes, debug data) and
 * the ids of the session that the screen's prompts and reports read. The stream's statuses come in
 * through [statusListener]; the platform's messages in the session (time left, strategy, exit
 * reasons) are read by the wrapper's parsers and posted to the screen.
 */
open class PlayViewModel(instance: InstanceCollection) : BaseViewModel2(instance), KoinComponent {
    private val report: BeaconApi by inject()

    @get:JvmName("getIsArm")
    val isArm = ObservableBoolean(false)
    val selectSceneVisible = ObservableBoolean(false)
    val bannerViewVisible = ObservableBoolean(false)
    val bannerVisible = ObservableBoolean(false)
    val bannerText = ObservableField("")
    val qualitySwitchAnim = ObservableBoolean(false)
    val qualitySwitchFile = ObservableField("")
    val debugInfo = ObservableField("")
    val debugScene = ObservableField("")
    val debugStats = ObservableField("")
    val showDebugData = ObservableBoolean(false)
    val sceneItems = ObservableArrayList<ObnoDexGameSceneItem>()
    val sceneItemBinding: ItemBinding<ObnoDexGameSceneItem> = ItemBinding.of(BR.item, R.layout.item_cloud_pc_game_scene)

    /** The game's loading view shows until the stream's first frame. */
    val loadingVisible = ObservableBoolean(true)
    val streamReconnecting = ObservableBoolean(false)

    /** The cloud device the launch allocated (a cloud-phone game plays it), its settings' store and where its pushed events are reported. */
    var deviceInfo: GmCgDeviceInfo? = null
    val storage2: app.storage.KeyValueStore get() = storage
    val pushEventTarget: BeaconApi get() = report

    var gameItem: GameItem? = null
    var processId: String = ""
    var instanceId: String = ""
    var errorCode: String = ""

    protected var activity: Activity? = null
    private var gameView: StartGameView? = null

    val statusListener = CGGameStatusListener { statusId, message -> onGameStatus(statusId, message) }

    open fun bindActivity(activity: Activity) {
        this.activity = activity
    }

    open fun getInstance(): InstanceCollection? = null

    /** Plays the session the launch made ready on the screen's game view. */
    open fun startGame(
        activity: Activity,
        gameView: StartGameView,
        armView: FrameLayout?,
        gameId: String,
        armGameLoginItem: ArmGameLoginItem,
    ) {
        this.gameView = gameView
        Logger2.info("$TAG startGame $gameId instance=$instanceId")
        gameView.setRenderType(gameView.renderType)
        api.playGameInView(0, gameView, statusListener)
        onPlayStart()
    }

    open fun onPlayStart() {}

    open fun onStop() {}

    open fun onResume() {}

    open fun pauseStream() {
        api.suspendGame()
    }

    open fun resumeGame() {
        api.resumeGame()
    }

    /** Runs the action on the session's own dispatcher. */
    open fun executeOnMircoDispatcher(action: (() -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) { action?.invoke() }
    }

    /** Ends the session on the stream; [onFinish] runs once it is asked to stop. */
    open fun stopGame(configFailCode: Int, isRequestFinish: Boolean, onFinish: (() -> Unit)?) {
        Logger2.info("$TAG stopGame $configFailCode finish=$isRequestFinish")
        viewModelScope.launch(Dispatchers.IO) {
            api.stopGame(configFailCode)
            onFinish?.let { launch(Dispatchers.Main) { it() } }
        }
    }

    /** Opens or closes the phone's microphone for the game: its frames go to the game's stream. */
    fun switchMicrophone(open: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { if (open) api.openMicrophone() else api.closeMicrophone() }
    }

    /** Tells the platform that the child-protection rule [rule] of the notice [traceId] was carried out. */
    fun reportChildProtect(rule: String, traceId: String) {
        val gameId = gameItem?.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            api.reportChildProtect(DialogViewModel.BUSINESS_ID, userRepository.getId(), gameId, userAuthManager.getStartToken(), rule, traceId)
        }
    }

    open fun onCleanup() {}

    /**
     * A quality chosen in the side menu: the stream's resolution, rate and frame rate. It stays the
     * game's level for the next sessions (the side menu's start and the cloud phone's stream read it).
     */
    open fun applyQualityParam(qualityParamItem: QualityInfo, sideMenu: SideMenuView, notifyTip: NotifyView) {
        qualitySwitchAnim.set(true)
        storage.putInt2("frame_quality_${gameItem?.id}", qualityParamItem.frameQuality())
    }

    open fun onRelease() {}

    /** The business scene's config (its ads and tasks) of the game, once the platform answered. */
    var bizScene: String? = null

    /** Asks the platform's config for the business scene of the game; [onDone] runs when it answers. */
    fun requestBizScene(gameId: String, scene: String, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            bizScene = runCatching { cloudApi.getCfgString(scene, userRepository.getId(), gameId, null) }
                .onFailure { Logger2.error("$TAG requestBizScene $scene: ${it.message}") }.getOrNull()
            launch(Dispatchers.Main) { onDone() }
        }
    }

    protected open fun onGameStatus(statusId: Int, message: String) {
        when (statusId) {
            CGGameStatusListener.kGameStatusIdFirstVideoFrameComing -> loadingVisible.set(false)
            CGGameStatusListener.kGameStatusIdDoReconnect -> streamReconnecting.set(true)
            CGGameStatusListener.kGameStatusIdReconnectSuccess -> streamReconnecting.set(false)
            CGGameStatusListener.kGameStatusIdQuit -> EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_QUIT))
            CGGameStatusListener.kGameStatusIdStatistics ->
                EventBus.getDefault().post(StatisticsEvent(WrapperPlayViewModel.parseStreamStats(message).second))
            CGGameStatusListener.kGameStatusIdGameError, CGGameStatusListener.kGameStatusIdGameStartFailed,
            CGGameStatusListener.kGameStatusIdScheduleError -> {
                val (module, code, subCode) = WrapperPlayViewModel.parseError(applicationContext, message)
                errorCode = "$module-$code-$subCode"
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_ERROR, module, code, subCode))
            }
            CGGameStatusListener.kGameStatusIdGameRemainSeconds ->
                WrapperPlayViewModel.formatRemainSecondsMessage(message)?.let {
                    EventBus.getDefault().post(WrapperPlayViewModel.parseVipInfo(it))
                }
            CGGameStatusListener.kGameStatusIdChannelMessage -> {
                WrapperPlayViewModel.handleArmPushEvent(message, report, gameItem?.id ?: "")
                EventBus.getDefault().post(EventChannelMessage(message))
            }
            // The platform's time ran out (its reason says which: VIP, permission, coins...): the session ends with it.
            CGGameStatusListener.kGameStatusIdExitBecauseOfNoTime ->
                WrapperPlayViewModel.postExitEvent(runCatching { JSONObject(message).optInt("reason") }.getOrDefault(0))
            // The platform's child-protection notice, in the flat form the wrapper reads.
            CGGameStatusListener.kGameStatusIdChildProtectTimingInstruction -> WrapperPlayViewModel.handleChildProtectInstruction(message)
            // The game opened or closed its microphone ({"open": bool}): the screen lets the phone's follow.
            CGGameStatusListener.kGameStatusIdMicrophoneState -> EventBus.getDefault().post(EventGameSwitchVoice(WrapperPlayViewModel.parseOpenFlag(message)))
            CGGameStatusListener.kGameStatusIdExitBecauseOfLoginOtherSide -> EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_LOGIN_OTHER_SIDE))
            CGGameStatusListener.kGameStatusIdCancelAuth ->
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_CANCEL_AUTH, msg = WrapperPlayViewModel.parseReason(message)))
            // The platform's maintenance: its notices (tips 1-6, 23-26) and its kick (21, 22).
            CGGameStatusListener.kGameStatusIdMaintainServiceStatus ->
                WrapperPlayViewModel.parseTipsStatus(message).let { (tips, times) ->
                    EventBus.getDefault().post(EventMaintainServiceStatus(tips.first, tips.second, times.first, times.second, times.third))
                }
            CGGameStatusListener.kGameStatusIdStrategyQueryResponse -> WrapperPlayViewModel.handleStrategyCommand(message)
            CGGameStatusListener.kGameStatusIdStrategyShowTimerTipsWithType -> WrapperPlayViewModel.handleShowTimerTipsWithImage(message)
            CGGameStatusListener.kGameStatusIdStrategyShowTimerTips -> WrapperPlayViewModel.handleShowTimerTips(message)
            CGGameStatusListener.kGameStatusIdStopCountDown -> EventBus.getDefault().post(EventStopCountDown())
            // No input for a long time (false), then input again (true): the screen's long-no-input tip.
            CGGameStatusListener.kGameStatusIdSilenceDetectLongTimeNoInput -> EventBus.getDefault().post(EventLongTimeNoInput(false))
            CGGameStatusListener.kGameStatusIdSilenceDetectBeginInput -> EventBus.getDefault().post(EventLongTimeNoInput(true))
            CGGameStatusListener.kGameStatusIdMultiStatusChanged ->
                WrapperPlayViewModel.parseCodeMessage(message).let { (eventId, msg) ->
                    EventBus.getDefault().post(EventGameMultiStatusChanged(eventId, msg))
                }
        }
    }

    override fun onCleared() {
        onRelease()
        activity = null
        gameView = null
        super.onCleared()
    }

    companion object {
        const val TAG = "PlayViewModel"
    }
}
