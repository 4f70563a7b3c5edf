/*
 * Runs one cloud-play session on a remote device and turns its callbacks into EventBus events for
 * the UI. startGame checks its inputs, records the game id and login item, sets up payment through
 * MidasSdkHelper, then createPlaySession builds the session, attaches the listeners, starts play,
 * starts the maintenance-check loop and creates an api service. Pausing and resuming form a cycle:
 * pauseStream mutes the stream and schedules a delayed stop, and resumeGame asks for the device
 * list so DevicesResultListener can pick the resume path. A lost data channel sets reconnecting
 * and starts a timeout that finishReconnect cancels; stopGame and bindActivity tear everything
 * down.
 */
package viewmodel2

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.tencent.gamematrix.gmcg.api.GmCgApiService
import com.tencent.gamematrix.gmcg.api.GmCgAuthParamProvider
import com.tencent.gamematrix.gmcg.api.GmCgAuthRefreshListener
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequestAck
import com.tencent.gamematrix.gmcg.api.GmCgError
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener
import com.tencent.gamematrix.gmcg.api.GmCgPlayPerfListener
import com.tencent.gamematrix.gmcg.api.GmCgPlayPushEventListener
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo
import com.tencent.gamematrix.gmcg.api.model.GmCgGameLoginInfo
import com.tencent.gamematrix.gmcg.api.model.GmCgGameShareInfo
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk
import com.tencent.gamematrix.gmcg.sdk.impl.CGPlaySessionImpl
import com.tencent.start.baselayout.utils.WeakHandler
import com.tencent.start.common.view.NotifyView
import com.tencent.start.common.view.SideMenuView
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.StartGameView
import com.tencent.start.sdk.listener.CGServiceStatusListener
import game.search.ArmGameLoginItem
import game.search.QualityInfo
import app.event.EventGameError
import app.event.EventGameFirstFrame
import app.event.EventGameQQIntent
import app.event.EventGameShare
import app.event.EventGameSwitchVoice
import app.event.EventGameLoginChannel
import app.event.EventMaintainServiceStatus
import app.event.EventReconnectSuccess
import app.event.ReconnectEvent
import app.event.StatisticsEvent
import app.util2.Logger2
import app.game.wrapper.PlayViewModel as WrapperPlayViewModel
import com.tencent.start.common.utils.GeneralCloudSwitch as ConfigRepository
import login2.LoginType
import midas.MidasSdkHelper
import res.AppStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

/**
 * Keeps its state in plain mutable fields with no locking; coroutines on Dispatchers.IO, SDK
 * callbacks and the handler all read and write those fields.
 */
class GamePlayViewModel(instance: InstanceCollection) : PlayViewModel(instance), KoinComponent {

    companion object {
        /**
         * Reconnect timeout in minutes, used when the gray switch value is missing or is not an
         * integer.
         */
        const val DEFAULT_TIMEOUT_MINUTES = 5
        const val TAG = "GamePlayViewModel"
    }

    /**
     * Passed to DevicesResultListener so a pending device query does not keep this view model
     * reachable; results that arrive after collection are dropped.
     */
    private val weakViewModel = WeakReference(this)
    private var instanceCollection: InstanceCollection
    /**
     * Reads session when it runs, not when it is posted, so it does nothing if the session has
     * been released by then.
     */
    private val stopPlayRunnable = Runnable {
        session?.stopPlay()
    }
    /**
     * Holds only stopPlayRunnable in the shown code; bindActivity and onDevicesLoaded clear every
     * pending callback on it.
     */
    private val handler = WeakHandler()
    private var armGameLoginItem: ArmGameLoginItem? = null
    /**
     * Set by pauseStream and cleared by onDevicesLoaded, which uses it to choose between
     * restarting, re-enabling the stream and resuming.
     */
    private var paused = false
    private var session: GmCgPlaySession? = null
    private var maintainJob: Job? = null
    private var connectTimeoutJob: Job? = null
    /**
     * True from a data-channel loss until finishReconnect; it decides whether the reconnect
     * timeout is started and whether onDevicesLoaded restarts play.
     */
    private var reconnecting = false
    /**
     * Latches on the first error that gets posted and is never reset here, so later errors are not
     * posted and updateConnectTimeout stops starting new timeouts.
     */
    private var gotGmCgError = false
    private var apiService: GmCgApiService? = null
    /**
     * Empty until startGame sets it; checkMaintain skips its check while it is blank, and it is
     * part of the stored frame-quality key.
     */
    private var gameId2: String = ""

    private val devicesListener = DevicesResultListener(weakViewModel)

    private val playStatusListener = object : GmCgPlayStatusListener {
        // Posts at most one EventGameError per view model and reports every non-null error to api,
        // whatever its code.
        override fun onGmCgPlayError(gmCgError: GmCgError?) {
            val errorCode = gmCgError?.errorCode
            val errorMsg = gmCgError?.errorMsg
            val detailErrorMsg = gmCgError?.detailErrorMsg
            Logger2.w("$TAG onGmCgPlayError error is $errorCode:$errorMsg:$detailErrorMsg")

            // Picks the detail message first, then the short message, then an empty string when
            // both are null.
            val errorMsg2 = detailErrorMsg
                ?: errorMsg
                ?: ""

            // These error codes are not reported as game errors
            when (errorCode) {
                // These three codes skip the EventBus post but still reach api.reportError below.
                4102,
                4109,
                4116,
                -> {
                    // NOOP
                }

                else -> {
                    // If two errors arrive, only the first is posted; a null error is posted with
                    // code 0.
                    if (!gotGmCgError) {
                        EventBus.getDefault().post(EventGameError(errorCode ?: 0, errorMsg2))
                        gotGmCgError = true
                    }
                }
            }


            // Runs for all codes, including the ones excluded above; a null detail message is sent
            // as "GmCgError".
            gmCgError?.let { error ->
                api.reportError(
                    0,
                    8,
                    error.getErrorCode(),
                    error.getSubErrorCode(),
                    error.getDetailErrorMsg() ?: "GmCgError"
                )
            }
        }

        override fun onGmCgPlayEventGalleryOpen() {
            super.onGmCgPlayEventGalleryOpen()
            Logger2.v("$TAG onGmCgPlayEventGalleryOpen")
        }

        override fun onGmCgPlayEventGpsSwitched(enable: Boolean) {
            super.onGmCgPlayEventGpsSwitched(enable)
            Logger2.v("$TAG onGmCgPlayEventGpsSwitched enable is $enable")
        }

        override fun onGmCgPlayEventVoiceSwitched(enable: Boolean) {
            Logger2.v("$TAG onGmCgPlayEventVoiceSwitched enable = $enable")
            super.onGmCgPlayEventVoiceSwitched(enable)
            // Passes the switch on to the session; only turning voice on posts an event.
            session?.switchOnVoice(enable)
            if (enable) {
                EventBus.getDefault().post(EventGameSwitchVoice(true))
            }
        }

        override fun onGmCgPlayStatusUpdate(playStatus: GmCgPlayStatus?, data: Any?) {
            when (playStatus) {
                // WrapperPlayViewModel.applyStreamQuality gets the first chance to set quality;
                // only when it returns false is the stored frame quality applied. The first-frame
                // event is posted either way.
                GmCgPlayStatus.StatusStreamQualityConfigGot -> {
                    Logger2.v("$TAG onGmCgPlayStatusUpdate playStatus = $playStatus,data = $data")
                    if (!WrapperPlayViewModel.applyStreamQuality(gameId2, data)) {
                        updateBitRate()
                    }
                    EventBus.getDefault().post(EventGameFirstFrame(true))
                }

                else -> Unit
            }
        }
    }

    private val playPerfListener = PlayPerfListener()

    private val playPushEventListener = object : GmCgPlayPushEventListener {
        override fun onGmCgPlayPushEventUnknown(event: String?) {
            Logger2.v("$TAG onGmCgPlayPushEventUnknown event is $event")
            // Unknown push events are forwarded with pushEventTarget and the current game id; this
            // listener does no parsing itself.
            WrapperPlayViewModel.handleArmPushEvent(event, pushEventTarget, gameId2)
        }
    }

    private val playDcEventListener = object : GmCgPlayDcEventListener {

        override fun onGmCgDcEventShopInject(shopUrl: String?) {
            super.onGmCgDcEventShopInject(shopUrl)
            Logger2.v("$TAG onGmCgDcEventShopInject shopUrl=$shopUrl")
        }

        override fun onGmCgDcMidasPayEvent(cmd: String?, midasData: String?) {
            super.onGmCgDcMidasPayEvent(cmd, midasData)
            Logger2.v("$TAG onGmCgDcMidasPayEvent cmd is $cmd,midasData is $midasData")
        }

        override fun onGmCgPlayDcConnectionLost() {
            super.onGmCgPlayDcConnectionLost()
            Logger2.v("$TAG onGmCgPlayDcConnectionLost")
            // Set before the timeout is started, because updateConnectTimeout only starts its
            // timer while reconnecting is true.
            reconnecting = true

            EventBus.getDefault().post(ReconnectEvent())
            updateConnectTimeout(true)
        }

        override fun onGmCgPlayDcConnectionReady() {
            super.onGmCgPlayDcConnectionReady()
            // Ready and ack both end the reconnect; when nothing is reconnecting, finishReconnect
            // posts nothing and only cancels the timeout.
            finishReconnect()
        }

        override fun onGmCgPlayDcEventAck(ack: GmCgDcEventRequestAck?) {
            super.onGmCgPlayDcEventAck(ack)
            finishReconnect()
        }

        override fun onGmCgPlayDcEventCommonNotify(type: String?, msg: String?) {
            super.onGmCgPlayDcEventCommonNotify(type, msg)
            Logger2.v("$TAG  onGmCgPlayDcEventCommonNotify type=$type,msg=$msg")
        }

        override fun onGmCgPlayDcEventLoginRequest(channelType: Int) {
            super.onGmCgPlayDcEventLoginRequest(channelType)
            Logger2.v("$TAG onGmCgPlayDcEventLoginRequest channelType=$channelType,wxAppId is ${armGameLoginItem?.wxAppId()}, qqAppId is ${armGameLoginItem?.qqAppId()}")
            // Channel 1 sends the wx app id and channel 2 sends the qq app id and scope; any other
            // value posts nothing. A missing login item gives empty strings.
            when (channelType) {
                1 -> {
                    EventBus.getDefault().post(
                        EventGameLoginChannel(
                            channelType,
                            armGameLoginItem?.wxAppId() ?: ""
                        )
                    )
                }

                2 -> {
                    EventBus.getDefault().post(
                        EventGameLoginChannel(
                            channelType,
                            armGameLoginItem?.qqAppId() ?: "",
                            armGameLoginItem?.qqScope() ?: ""
                        )
                    )
                }
            }
        }

        override fun onGmCgPlayDcEventQQIntentForward(forwardIntent: Intent?) {
            super.onGmCgPlayDcEventQQIntentForward(forwardIntent)
            Logger2.v("$TAG onGmCgPlayDcEventQQIntentForward forwardIntent=$forwardIntent")
            // A null intent is ignored.
            forwardIntent?.let {
                EventBus.getDefault().post(EventGameQQIntent(it))
            }
        }

        override fun onGmCgPlayDcEventShareInfoEvent(type: Int, gameShareInfo: GmCgGameShareInfo?) {
            super.onGmCgPlayDcEventShareInfoEvent(type, gameShareInfo)
            Logger2.v("$TAG onGmCgPlayDcEventShareInfoEvent type=$type,gameShareInfo=$gameShareInfo")
            // A null share info is ignored; only its shareMessage is forwarded, together with the
            // type.
            gameShareInfo?.let {
                EventBus.getDefault()
                    .post(EventGameShare(type, gameShareInfo.shareMessage))
            }
        }

        override fun onGmCgPlayDcEventUnknown(data: String?) {
            super.onGmCgPlayDcEventUnknown(data)
            Logger2.v("$TAG onGmCgPlayDcEventUnknown,data is $data")
        }
    }

    /**
     * Delegates to onAuthRefresh, which only logs.
     */
    private val authRefreshListener = GmCgAuthRefreshListener {
        onAuthRefresh(it)
    }

    init {
        // The collection can be replaced later with setInstanceCollection; getInstance always
        // returns the current one.
        this.instanceCollection = instance
    }

    override fun onPlayStart() {

    }

    override fun onStop() {
    }

    override fun onResume() {
        Logger2.v("$TAG rebootGame")
        // Asks the session to restart the game; does nothing when there is no session.
        session?.sendRestartGameReq()
    }

    override fun bindActivity(activity: Activity) {
        Logger2.v("$TAG destroy")
        // Jobs are cancelled first so that neither the maintenance loop nor the timeout acts on a
        // session being torn down. Listeners are detached before the field is nulled, and clearing
        // the handler drops any pending stopPlayRunnable.
        super.bindActivity(activity)
        cancelJobs()
        MidasSdkHelper.release(activity)
        session?.stopPlay()
        session?.onPageDestroy()
        clearPlayListeners(session)
        session = null
        apiService?.cancel()
        apiService = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun executeOnMircoDispatcher(action: (() -> Unit)?) {
        Logger2.v("$TAG executeOnMircoDispatcher restartPlay")
        // Restarts play on the current session; does nothing without one.
        session?.restartPlay()
    }

    override fun resumeGame() {
        Logger2.v("$TAG resume stream,pauseState is $paused")
        // The device query runs on IO; its result comes back through devicesListener, which calls
        // onDevicesLoaded or showDeviceLoadFailedMessage. With no api service, nothing happens and
        // paused stays set.
        viewModelScope.launch(Dispatchers.IO) {
            apiService?.getMyDevices(devicesListener)
        }
    }

    /**
     * Posts EventReconnectSuccess only if a reconnect was under way, then always clears the flag
     * and cancels any pending timeout.
     */
    fun finishReconnect() {
        if (reconnecting) {
            EventBus.getDefault().post(EventReconnectSuccess())
        }
        reconnecting = false
        updateConnectTimeout(false)
    }

    /**
     * Cancels the timeout after posting so that a failed device query does not lead to a second
     * connect_failed event from the timer.
     */
    fun showDeviceLoadFailedMessage() {
        EventBus.getDefault().post(
            EventGameError(
                0,
                applicationContext.getString(AppStrings.ErrorCodes.connect_failed)
            )
        )
        updateConnectTimeout(false)
    }

    /**
     * Three paths: paused while reconnecting restarts play; paused without a reconnect re-enables
     * the remote stream and cancels the pending delayed stop; not paused resumes play. The flag is
     * cleared in every path.
     */
    fun onDevicesLoaded() {
        if (paused) {
            if (reconnecting) {
                session?.restartPlay()
            } else {
                session?.enableRemoteMediaStream(true)
                handler.removeCallbacksAndMessages(null)
            }
        } else {
            session?.resumePlay()
        }
        paused = false
    }

    fun releaseSession() {
        // Removing the delayed stop first keeps it from firing after the release. Listeners are
        // detached before releasePlay so no callbacks reach this view model during release.
        handler.removeCallbacks(stopPlayRunnable)
        session?.let {
            it.stopPlay()
            clearPlayListeners(session)
            it.releasePlay()
        }
        session = null
    }

    fun setInstanceCollection(collection: InstanceCollection) {
        instanceCollection = collection
    }

    /**
     * Cancelling the previous job keeps one loop running. The first check comes after 60 s, then
     * one every 60 s. checkMaintain starts its own viewModelScope coroutine, so cancelling this
     * job does not stop a check already in flight.
     */
    fun startMaintainLoop() {
        maintainJob?.cancel()
        maintainJob = viewModelScope.launch(Dispatchers.IO) {
            delay(60000)
            while (isActive) {
                checkMaintain()

                delay(60000)
            }
        }
    }

    /**
     * Used by bindActivity and stopGame; both jobs are cancelled and the fields nulled so later
     * calls start fresh.
     */
    fun cancelJobs() {
        maintainJob?.cancel()
        maintainJob = null
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
    }

    /**
     * Takes the session as a parameter so callers can detach the listeners before they null the
     * field.
     */
    fun clearPlayListeners(session: GmCgPlaySession?) {
        session?.setPlayStatusListener(null)
        session?.setPlayPerfListener(null)
        session?.setPlayDcEventListener(null)
        session?.setPlayPushEventListener(null)
        session?.setAuthRefreshListener(null)
        session?.removePlayStatusListener()
    }

    fun updateBitRate() {
        // The key joins the prefix with the game id, for example "frame_quality_g1" for id "g1"; 0
        // is used when nothing is stored. WrapperPlayViewModel maps the stored value to a stream
        // quality.
        val storedFrameQuality = storage2.getInt("frame_quality_" + gameId2, 0)
        Logger2.v("$TAG updateBitRate storedFrameQuality setPlayStreamQuality is $storedFrameQuality")
        session?.setPlayStreamQuality(
            WrapperPlayViewModel.getStreamQuality(
                gameId2,
                storedFrameQuality
            )
        )
    }

    override fun getInstance(): InstanceCollection = instanceCollection

    fun createPlaySession(activity: Activity, armView: FrameLayout) {
        // The local copy lets the null check smart-cast. A null deviceInfo, a null game item or an
        // empty armGameTag each post play_params_invalid and leave no session.
        val gameItem = gameItem
        if (deviceInfo == null || gameItem == null || gameItem.armGameTag.isNullOrEmpty()) {
            Logger2.v("$TAG createPlaySession params is null")
            val message = applicationContext.getString(AppStrings.ErrorCodes.play_params_invalid)
            EventBus.getDefault().post(EventGameError(0, message))
            return
        }
        // Controls the debug overlay in the session config; defaults to off.
        val showTips = storage2.getBoolean("arm_debug_switch", false)
        val userId = userAuthManager.currentUser().getId()
        val deviceId = deviceInfo?.deviceID
        // Pay parameters come from the current user id and device id and go into configMidasPay
        // below.
        val paymentInfo = MidasSdkHelper.getPayParams(userId, deviceId)
        val goData = GmCgSessionCfg.Builder()
            .setGameScreenOrientation(2)
            .useV2ZennoRioLogin(true)
            .configExtraInfoOverlay(showTips, true, true)
            .enableAdaptiveStreamQuality(false)
            .allowWorkIfNoGameConfig(true)
            .useCustomLoadingView(false)
            .enableViewConfigCallback(false)
            .enableKeepSession(true)
            .setFeatSwitchForLocalImeInput(2)
            .configMidasPay(
              paymentInfo.keyType(),
              paymentInfo.offerId(),
              paymentInfo.token(),
              "zennorio_start",
              paymentInfo.extra(),
          )
            .build()

        // deviceInfo was checked to be non-null at the top of this method.
        session = CGPlaySessionImpl.createFromDevice(
            activity,
            deviceInfo!!, goData, armView
        )
        // All listeners are attached before startPlay so that early status and error callbacks are
        // not missed.
        session?.also {
            it.setPlayStatusListener(playStatusListener)
            it.setPlayPerfListener(playPerfListener)
            it.setPlayDcEventListener(playDcEventListener)
            it.setPlayPushEventListener(playPushEventListener)
            it.setAuthRefreshListener(authRefreshListener)
            it.startPlay()
        }
        startMaintainLoop()
        // resumeGame depends on this service; until it is created, device queries are skipped.
        apiService = GmCgSdk.createApiService()
    }

    /**
     * 初始化米大师
     */
    fun initMidas(
        activity: Activity,
    ) {
        // Always calls prepare. QQ and QQ_CODE logins map to 1 and call initForQQ; WX_CODE maps to
        // 0 and calls initForWx; any other platform maps to -1 and gets no further init.
        val userId = userAuthManager.currentUser().getId()
        val deviceId = deviceInfo?.deviceID
        val paymentInfo = MidasSdkHelper.getPayParams(userId, deviceId)
        MidasSdkHelper.prepare(paymentInfo.keyType())

        val loginType = when (userRepository.sessionState.platform) { LoginType.QQ, LoginType.QQ_CODE -> 1; LoginType.WX_CODE -> 0; else -> -1 }
        Logger2.v("$TAG midas initMidasSDk loginType is $loginType")
        // Both switches are read from storage2 and default to false.
        val isShowLog = storage2.getBoolean("midas_log_switch", false)
        val isTestEnv = storage2.getBoolean("midas_test_env", false)
        if (loginType == 1) {
            MidasSdkHelper.initForQQ(
                activity,
                isShowLog,
                paymentInfo.offerId(),
                paymentInfo.token(),
                paymentInfo.pf(),
                isTestEnv,
            )
        } else if (loginType == 0) {
            MidasSdkHelper.initForWx(
                activity,
                isShowLog,
                paymentInfo.offerId(),
                paymentInfo.token(),
                paymentInfo.pf(),
                isTestEnv,
            )
        }
    }

    override fun startGame(
        activity: Activity,
        gameView: StartGameView,
        armView: FrameLayout?,
        gameId: String,
        armGameLoginItem: ArmGameLoginItem,
    ) {
        Logger2.v("$TAG play armView is $armView，armGameLogin is $armGameLoginItem")

        // A null view or a blank id returns without posting any event.
        if (armView == null) {
            return
        }

        if (gameId.isBlank()) {
            Logger2.e("$TAG play failed: gameId is empty")
            return
        }
        // Stored before session creation because the listeners, updateBitRate and checkMaintain
        // all read these fields.
        gameId2 = gameId
        this.armGameLoginItem = armGameLoginItem
        initMidas(activity)
        createPlaySession(activity, armView)
    }

    override fun stopGame(configFailCode: Int, isRequestFinish: Boolean, onFinish: (() -> Unit)?) {
        // Cancels the jobs and then releases the session; onFinish, when given, runs synchronously
        // after that.
        Logger2.v("$TAG enter stopGame")
        cancelJobs()
        releaseSession()
        onFinish?.invoke()
    }

    private fun checkMaintain() {
        viewModelScope.launch(Dispatchers.IO) {
            // Skips the check until startGame has set a game id.
            if (gameId2.isBlank()) {
                return@launch
            }

            // withTimeoutOrNull gives up after 5 s; the listener may still be called later, since
            // the check's callbacks are separate from this coroutine.
            val result = withTimeoutOrNull(5_000L) {
                api.checkServiceAvailable(
                    0,
                    gameId2,
                    object : CGServiceStatusListener {
                        override fun onSuccess(
                            serviceAvailable: Boolean,
                            globalRealStatus: Int,
                            globalOnlineTime: Long,
                            globalOfflineTime: Long,
                            gameAvailable: Boolean,
                            gameRealStatus: Int,
                            gameOnlineTime: Long,
                            gameOfflineTime: Long,
                            serverTime: Long,
                            offlineTime: Long,
                            onlineTime: Long,
                            tipsStatus: Int,
                            tipsMd5: String,
                        ) {
                            Logger2.v("$TAG checkMaintain tipsStatus is $tipsStatus,serverTime is $serverTime,serviceAvailable is $serviceAvailable,gameAvailable is $gameAvailable,offlineTime is $offlineTime,onlineTime is $onlineTime")
                            // A success posts the maintenance status for the UI; an error below is
                            // only logged.
                            EventBus.getDefault().post(
                                EventMaintainServiceStatus(
                                    tipsStatus,
                                    tipsMd5,
                                    serverTime,
                                    offlineTime,
                                    onlineTime
                                )
                            )
                        }

                        override fun onError(
                            errorModule: Int,
                            errorCode: Int,
                            subErrorCode: Int,
                        ) {
                            Logger2.e("$TAG checkMaintain failer,module-errorCode-subCode:$errorModule-$errorCode-$subErrorCode")
                        }
                    }
                )
            }
            // A null result means the 5 s limit ran out before the block finished.
            if (result == null) {
                Logger2.e("$TAG checkMaintain timeout")
            }
        }
    }

    private fun onAuthRefresh(provider: GmCgAuthParamProvider?) {
        // Only logs the refresh; the provider is not used here.
        Logger2.v("$TAG onGmCgAuthRefresh")
    }

    fun loginAction(
        channelType: Int,
        code: String,
        pGameOpenId: String?,
        pPayToken: String?,
    ) {
        // Logs the channel and open id while masking the code and pay token.
        Logger2.v("$TAG loginAction success,channelType = $channelType, code = ***，openId = $pGameOpenId,payToken = ***")
        val gmCgGameLoginInfo = GmCgGameLoginInfo().apply {
            // Copies channel 0, 1 or 2; any other value leaves autoLoginChannelType at its
            // default.
            when (channelType) {
                0 -> autoLoginChannelType = 0
                1 -> autoLoginChannelType = 1
                2 -> autoLoginChannelType = 2
            }
        }
        val loginItemLocal = armGameLoginItem
        // When the open id or pay token is empty, or the login item has no qq app id, id type 3
        // sends only the code. Otherwise id type 5 sends the source open id, the qq app id, the
        // game open id and the pay token. For example, an empty pPayToken picks type 3.
        if (pGameOpenId.isNullOrEmpty() || pPayToken.isNullOrEmpty() || loginItemLocal?.qqAppId()?.isNotEmpty() != true) {
            gmCgGameLoginInfo.apply {
                pIdType = 3
                pGameDelegateCode = code
            }
        } else {
            gmCgGameLoginInfo.apply {
                pIdType = 5
                pSrcOpenId = userAuthManager.currentUser().sessionState.openId
                pAutoLoginChannelAppId = armGameLoginItem!!.qqAppId()
                this.pGameOpenId = pGameOpenId
                this.pPayToken = pPayToken
            }
        }
        Logger2.v("$TAG GmCgGameLoginInfo is $gmCgGameLoginInfo")
        session?.loginGameInZennoRio(gmCgGameLoginInfo)
    }

    fun updateConnectTimeout(startTimeout: Boolean) {
        // Any earlier timer is always cancelled; passing false just stops it.
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
        Logger2.v("$TAG updateConnectTimeout reconnecting is $reconnecting,getGmCgError is $gotGmCgError,startTimeout is $startTimeout")
        if (!startTimeout) {
            return
        }
        // Starts only while reconnecting and before any error has been posted.
        if (reconnecting && !gotGmCgError) {
            val timeoutValueString = get<ConfigRepository>().getGraySwitchValue(
                "android-phone-arm-game-connected-timeout",
                DEFAULT_TIMEOUT_MINUTES.toString()
            )
            // A switch value of "7" gives 7 × 60 × 1000 = 420000 ms; a non-integer value such as
            // "abc" falls back to 5 minutes, or 300000 ms.
            val timeoutValueMinutes = timeoutValueString.toIntOrNull() ?: DEFAULT_TIMEOUT_MINUTES
            val timeoutValue = timeoutValueMinutes * 60 * 1000L
            Logger2.v("$TAG delay timeout start timeMillSeconds is $timeoutValue，reconnecting is $reconnecting,getGmCgError is $gotGmCgError")
            connectTimeoutJob = viewModelScope.launch {
                try {
                    delay(timeoutValue)
                    Logger2.v("$TAG delay timeout end,reconnecting is $reconnecting,getGmCgError is $gotGmCgError")
                    // When the delay ends, the error is posted only if the reconnect has not
                    // finished or an error arrived in the meantime.
                    if (reconnecting || gotGmCgError) {
                        val message = applicationContext.getString(AppStrings.ErrorCodes.connect_failed)
                        EventBus.getDefault().post(
                            EventGameError(
                                0,
                                message
                            )
                        )
                    }
                } catch (e: CancellationException) {
                    // Reached when finishReconnect, cancelJobs or a new call cancels the timer
                    // while it waits.
                    Logger2.e("$TAG updateConnectTimeout e is ${e.message}")
                } finally {
                    // Clears the field only if it still points to this job, so a newer timer set
                    // by a later call is not lost.
                    if (connectTimeoutJob === coroutineContext[Job]) {
                        connectTimeoutJob = null
                    }
                }
            }
        }
    }

    override fun pauseStream() {
        val finalPaused = true
        // Set before the null check, so the next onDevicesLoaded takes a paused path even if no
        // session exists yet.
        paused = finalPaused
        Logger2.v("$TAG pause stream, keepaliveLeftTime is ${deviceInfo?.keepaliveLeftTime}")
        if (session == null) return
        session?.enableRemoteMediaStream(false)

        // Removing first keeps only one delayed stop pending. The delay is keepaliveLeftTime in
        // ms, or 1000 ms when deviceInfo or that value is null.
        handler.removeCallbacks(stopPlayRunnable)
        handler.postDelayed(
            stopPlayRunnable,
            (deviceInfo?.keepaliveLeftTime ?: 1000).toLong()
        )
    }

    override fun onCleanup() {
        // Forwards to the session's onPageStart; does nothing without a session.
        session?.onPageStart()
    }

    override fun applyQualityParam(
        qualityParamItem: QualityInfo,
        sideMenu: SideMenuView,
        notifyTip: NotifyView,
    ) {
        // Runs the base handling first, then maps the chosen frame quality to a stream quality for
        // this game and applies it to the session.
        super.applyQualityParam(qualityParamItem, sideMenu, notifyTip)
        val streamQuality = WrapperPlayViewModel.getStreamQuality(
            gameId2,
            qualityParamItem.frameQuality()
        )
        session?.setPlayStreamQuality(streamQuality)
    }

    override fun onRelease() {

    }

    /**
     * A nested class, not an inner one, so it only logs and posts events and never touches view
     * model state.
     */
    class PlayPerfListener : GmCgPlayPerfListener {

        override fun onGmCgPlayPerfStreamQualityAdjust(
            adaptiveMode: Boolean,
            qualityCfg: GmCgGameStreamQualityCfg?,
        ) {
            super.onGmCgPlayPerfStreamQualityAdjust(adaptiveMode, qualityCfg)
            Logger2.v("$TAG onGmCgPlayPerfStreamQualityAdjust adaptiveMode=$adaptiveMode,qualityCfg is ${qualityCfg?.toString()}")
        }

        override fun onGmCgPlayPerfUpdate(perfInfo: GmCgPlayPerfInfo?) {
            // Reports half of the video round-trip time using integer division, for example 45 →
            // 22; a null value reports 0.
            EventBus.getDefault().post(StatisticsEvent(((perfInfo?.pVideoRtt?.toInt() ?: 0) / 2), "", ""))
        }
    }

    /**
     * Holds the view model weakly; a null or empty device list is treated as a failure, just like
     * onGotFail.
     */
    class DevicesResultListener(private val weakViewModel: WeakReference<GamePlayViewModel>) :
        GmCgApiService.GetMyDevicesResultListener {
        override fun onGotMyDevices(devices: List<GmCgDeviceInfo>?) {
            val model = weakViewModel.get() ?: return
            Logger2.v("$TAG onGotMyDevices reconnecting = ${model.reconnecting},devices is $devices")
            if (devices.isNullOrEmpty()) {
                model.showDeviceLoadFailedMessage()
            } else {
                model.onDevicesLoaded()
            }
        }

        override fun onGotFail(gmCgError: GmCgError?) {
            Logger2.v("$TAG onGotFail errorCode-errorMsg: ${gmCgError?.errorCode}-${gmCgError?.errorMsg}")
            weakViewModel.get()?.run { showDeviceLoadFailedMessage() }
        }
    }

}
