/*
 * Wraps the cloud-gaming SDK's static StartSDK and StartEventLooper calls behind one instance, so
 * callers use a single object for setup, login, game sessions, input, cloud desktops, account
 * queries and HTTP. Most methods pass their arguments straight through and either return the SDK's
 * value or hand the SDK the caller's listener for the answer. Many of them first throw
 * NetworkOnMainThreadException when run on the main looper thread, so those calls must come from a
 * worker thread. The instance keeps a little state of its own: the last bandwidth sent, an
 * optional callback told of session changes, a settings object that video changes go through, and
 * caller-set flags. Construction routes both the app logger and the SDK's own log formatter into
 * StartSDK.reportLog. The three Sync helpers turn a listener's answer into a JSON string that they
 * return.
 */
package zennorio.bridge

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.NetworkOnMainThreadException

import com.tencent.start.baselayout.utils.StartLog
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.sdk.StartEventLooper
import com.tencent.start.sdk.StartGameView
import com.tencent.start.sdk.StartHttpRequestInterface
import com.tencent.start.sdk.StartSDK
import com.tencent.start.sdk.listener.CGAreaSupportedListener
import com.tencent.start.sdk.listener.CGAsyncRequestListener
import com.tencent.start.sdk.listener.CGAuthorizedResultListener
import com.tencent.start.sdk.listener.CGBlackListListener
import com.tencent.start.sdk.listener.CGCouponListListener
import com.tencent.start.sdk.listener.CGGameListResultListener
import com.tencent.start.sdk.listener.CGGameMaintainStatusListener
import com.tencent.start.sdk.listener.CGGameQueueInfoListener
import com.tencent.start.sdk.listener.CGGameRecoverStatusListener
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.sdk.listener.CGHangUpListener
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.sdk.listener.CGHttpWithMsgRequestListener
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import com.tencent.start.sdk.listener.CGPayChannelConfigListener
import com.tencent.start.sdk.listener.CGPopupWindowButtonClickCallbackListener
import com.tencent.start.sdk.listener.CGPopupWindowListener
import com.tencent.start.sdk.listener.CGQueryWelfareActListListener
import com.tencent.start.sdk.listener.CGQuitGameQueueListener
import com.tencent.start.sdk.listener.CGRequestMbUrlListener
import com.tencent.start.sdk.listener.CGServiceStatusListener
import com.tencent.start.sdk.listener.CGStartChildProtectListener
import com.tencent.start.sdk.listener.CGStartFeedbackUrlListener
import com.tencent.start.sdk.listener.CGStartGameParam
import com.tencent.start.sdk.listener.CGStartInternalMessageListener
import com.tencent.start.sdk.listener.CGStartLoginQRCodeListener
import com.tencent.start.sdk.listener.CGStartPersistentConnectionServiceListener
import com.tencent.start.sdk.listener.CGStartProductListListener
import com.tencent.start.sdk.listener.CGStartRedirectUrlListener
import com.tencent.start.sdk.listener.CGStartUserAssetsListener
import com.tencent.start.sdk.listener.CGStartUserConsumeListListener
import com.tencent.start.sdk.listener.CGStartUserDialogListListener
import com.tencent.start.sdk.listener.CGStartUserInfoListener
import com.tencent.start.sdk.listener.CGStartUserIntegralListener
import com.tencent.start.sdk.listener.CGStartUserPresentActivityTimeListener
import com.tencent.start.sdk.listener.CGStartUserTimeListListener
import com.tencent.start.sdk.listener.CGStartUserVipInfoListener
import com.tencent.start.sdk.listener.CGSwitchQueueListener
import com.tencent.start.sdk.listener.CGVerifyMbaSigListener
import com.tencent.start.sdk.listener.CGZoneListResultListener

import app.util2.LogDelegate
import h5.LogListener
import app.util2.Logger2

import app.callback2.IntCallback

import org.json.JSONException
import org.json.JSONObject

import java.util.UUID

/**
 * Implements LogListener so that Logger2 output can be routed through log below. The class has no
 * companion object, so each field is per instance, while every call it forwards goes to static SDK
 * entry points shared by all instances.
 */
class ZennoRioBridge : LogListener {
    /**
     * Random UUID string made once at construction, so each instance gets its own value, and that
     * value never changes afterwards.
     */
    val sessionId = UUID.randomUUID().toString()
    /** Whether a desktop in use elsewhere is taken over without asking; the user's choice turns it off. */
    var autoTakeOver = true
        private set

    /**
     * The only writer of autoTakeOver besides its initial true value; the private setter keeps
     * other classes from assigning the property directly.
     */
    fun setAutoTakeOver(auto: Boolean) {
        autoTakeOver = auto
    }
    /**
     * Settings object that setResolution and setFps write into and getExtra reads from; each video
     * setter below follows its write with requestChangeVideoSettings so the SDK is asked to apply
     * it.
     */
    private val settings: IStartCGSettings = StartCGSettings()
    /**
     * Last bandwidth given to applyBandwidthConfig, in Mbps. It is 0 before any config is sent and
     * is set back to 0 by stopGame; getBandwidth returns it.
     */
    private var bandwidthMbps = 0f
    /**
     * Optional callback told of session changes: playGameInView calls onEnd, while stopGame and
     * quitQueue call onTick, each with the caller's status. While it is null, none of them
     * notifies anyone.
     */
    private var gameStateListener: IntCallback? = null

    /**
     * Each construction registers a new Logger2 listener and sets the StartLog formatter, so both
     * the app's log calls and the SDK's own log lines end in StartSDK.reportLog.
     */
    init {
        Logger2.addListener(object : LogDelegate() {
            // VERBOSE to ERROR are android.util.Log priorities 2 to 6, in the same order.
            override fun log(tag: String?, logLevel: LogDelegate.LogLevel, message: String?) =
                this@ZennoRioBridge.log(logLevel.ordinal + 2, tag, message ?: "")
            // The throwable is dropped here; only the tag, level and message go on to the
            // three-argument log override above, which then reaches this class's log.
            override fun logWithThrowable(tag: String?, logLevel: LogDelegate.LogLevel, message: String?, e: Throwable?) =
                log(tag, logLevel, message)
        })
        // The SDK's own log lines already carry file, function and line, so they go straight to
        // reportLog without the stack-trace caller lookup that log does.
        StartLog.setLogFormatter { logLevel, file, function, lineNumber, content ->
            StartSDK.reportLog(logLevel, file, function, lineNumber, content)
        }
    }

    // Maps Android log priorities to SDK log levels and reports the logger's caller
    override fun log(priority: Int, tag: String?, message: String) {
        // Stack traces list the innermost frame first, so findCaller meets the Logger2 frame
        // closest to this call before any outer ones.
        val element = findCaller(Thread.currentThread().stackTrace)
        // Android priority to SDK level, for example WARN (5) becomes 4 and ERROR (6) becomes 8,
        // while VERBOSE (2) and DEBUG (3) both become 1.
        val levels = mapOf(2 to 1, 3 to 1, 4 to 2, 5 to 4, 6 to 8, 7 to 16)
        if (element != null) {
            // A priority outside 2 to 7 falls back to level 1 on this path, and a frame with a
            // null file or method name is sent as "?".
            StartSDK.reportLog(levels[priority] ?: 1, element.fileName ?: "?", element.methodName ?: "?", element.lineNumber, message)
        } else {
            // With no caller frame found, an unmapped priority falls back to 32 rather than 1, and
            // file, method and line are sent as "?", "?" and 0.
            StartSDK.reportLog(levels[priority] ?: 32, "?", "?", 0, message)
        }
    }

    // Returns the frame right after the first logger frame, i.e. the logger's caller
    fun findCaller(elements: Array<StackTraceElement>?): StackTraceElement? {
        // A null array skips the search and returns null.
        if (elements != null) {
            for (i in elements.indices) {
                // The class name must equal Logger2's exactly, so frames from its nested or
                // anonymous classes, whose names contain $, do not match. A match in the last slot
                // is skipped because no frame follows it.
                if (elements[i].className == Logger2::class.java.name && i != elements.size - 1) {
                    return elements[i + 1]
                }
            }
        }
        // Reached for a null array, when no Logger2 frame exists, or when the only one sits in the
        // outermost slot.
        return null
    }

    /**
     * Passed straight to the SDK; this class keeps no copy of the flag.
     */
    fun enableInputDebug(enabled: Boolean) {
        StartSDK.enableInputDebugInformation(enabled)
    }

    /**
     * The layout of the screen in front, as the base activity reports it on resume.
     */
    var level = 0
        private set

    /**
     * Plain setter for level; the value is stored only here and is not passed to the SDK.
     */
    fun updateLevel(level: Int) {
        this.level = level
    }

    fun setVipFlag(flag: Int) {
        StartSDK.updateVipFlag(flag)
    }

    fun setUserPayType(payType: Int) {
        StartSDK.updateUserPayType(payType)
    }

    fun setSvipFlag(svipFlag: Int) {
        StartSDK.updateSvipFlag(svipFlag)
    }

    /**
     * Read from the SDK on every access rather than cached, as is videoVersion below.
     */
    val version: String
        get() = StartSDK.getVersion()

    val videoVersion: String
        get() = StartSDK.getVideoEngineVersion()

    fun setHttpRequest(httpRequest: StartHttpRequestInterface) {
        StartSDK.setHttpRequest(httpRequest)
    }

    /**
     * The guard compares the calling thread with the main looper's thread and throws before the
     * SDK sees anything, so the failure is immediate. The same guard recurs in many methods below;
     * init must therefore run on a worker thread, and the outcome reaches the listener handed to
     * the SDK.
     */
    fun init(context: Context, params: CGInitParam, cgInitResultListener: CGInitResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.init(context, params, cgInitResultListener)
    }

    fun isInit(): Boolean {
        return StartSDK.isInit()
    }

    fun unInit() {
        StartSDK.unInit()
    }

    fun recordGameId(gameId: String) {
        StartSDK.recordGameId(gameId)
    }

    fun switchBusiness(businessId: Int) {
        StartSDK.switchBusiness(businessId)
    }

    /**
     * regionId defaults to 0 when only the flag is given; the SDK's Boolean is returned unchanged.
     */
    fun enableMultiChannel(enabled: Boolean, regionId: Int = 0): Boolean {
        return StartSDK.enableMultiChannel(enabled, regionId)
    }

    /**
     * Calls the SDK's reload-by-switch-business entry with a region id, while switchBusiness above
     * takes a business id; the two are separate calls and neither makes the other.
     */
    fun reloadSdkConfig(regionId: Int) {
        StartSDK.reloadAllSDKConfigBySwitchBusiness(regionId)
    }

    fun getReportParams(): String {
        return StartSDK.getReportCommonParams()
    }

    fun getPlayerSdkVersion(): String {
        return StartSDK.getCGPlayerSdkVersion()
    }

    fun getRepidaVersion(): String {
        return StartSDK.getRepidaSdkVersion()
    }

    fun scheduleGame(cgGameStatusListener: CGGameStatusListener) {
        StartSDK.scheduleGame(cgGameStatusListener)
    }

    /**
     * scheduleGame, playGame and this method carry no main-thread guard, unlike startGame below.
     */
    fun playGame(cgGameStatusListener: CGGameStatusListener) {
        StartSDK.playGame(cgGameStatusListener)
    }

    /**
     * The callback hears onEnd(status) before the SDK is asked to play in the given view, so it is
     * notified even if the SDK call then throws.
     */
    fun playGameInView(status: Int, gameView: StartGameView, cgGameStatusListener: CGGameStatusListener) {
        gameStateListener?.onEnd(status)
        StartSDK.playGameWithGameView(gameView, cgGameStatusListener)
    }

    fun queryQueueInfo(priority: Int, token: String) {
        StartSDK.sendQueryQueueInfo(priority, token)
    }

    /**
     * Stores the value divided by one million for getBandwidth, for example 8000000 gives 8.0,
     * then sends the three raw numbers to the SDK unchanged.
     */
    fun applyBandwidthConfig(bandwidth: Int, maxBps: Int, fps: Int) {
        bandwidthMbps = bandwidth / 1000000f
        StartSDK.sendBandwidthConfig(bandwidth, maxBps, fps)
    }

    fun runBandwidthTest(cgGameStatusListener: CGGameStatusListener) {
        StartSDK.doBandwidthTest(cgGameStatusListener)
    }

    /**
     * Main-thread guard as in init; params and listener go to the SDK unchanged.
     */
    fun startGame(params: CGStartGameParam, cgGameStatusListener: CGGameStatusListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.startGame(params, cgGameStatusListener)
    }

    fun notifyQueueSuccess(params: CGStartGameParam, cgGameStatusListener: CGGameStatusListener) {
        // Uses == where most methods use ===; Thread does not override equals, so both compare
        // identity and behave the same, as in machineReady and resetGame too.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queueSuccess(params, cgGameStatusListener)
    }

    fun machineReady() {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.machineReady()
    }

    fun resetGame() {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.resetGame()
    }

    /**
     * Clears the stored bandwidth and tells the callback onTick(status) before asking the SDK to
     * stop; by default stopFlag is 0 and protect is true.
     */
    fun stopGame(status: Int, stopFlag: Int = 0, protect: Boolean = true) {
        bandwidthMbps = 0f
        gameStateListener?.onTick(status)
        StartSDK.stopGame(stopFlag, protect)
    }

    fun resumeGame() {
        StartSDK.resumeGame()
    }

    fun suspendGame() {
        StartSDK.suspendGame()
    }

    /**
     * Guarded against the main thread, unlike currentTime just below, which calls the SDK from any
     * thread.
     */
    fun getTickCount(): Long {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        return StartSDK.getCurrentTickCount()
    }

    fun currentTime(): Long {
        return StartSDK.timeNow()
    }

    fun showGame(gameView: StartGameView, cgGameStatusListener: CGGameStatusListener) {
        StartSDK.showGame(gameView, cgGameStatusListener)
    }

    /**
     * Hands the user's yes or no to the SDK's desktop-launch step; nothing here reads
     * autoTakeOver.
     */
    fun continueLaunch(confirmed: Boolean) {
        StartSDK.continueDesktopLaunch(confirmed)
    }

    fun scaleView(scale: Float) {
        StartSDK.scaleView(scale)
    }

    /**
     * Asks the SDK on every read; this class does not track whether a game was started.
     */
    val isGameStarted: Boolean
        get() = StartSDK.hasStartGame()

    fun signalViewZoom(zoomed: Boolean) {
        StartSDK.signalViewZoom(zoomed)
    }

    fun restoreView() {
        StartSDK.restoreView()
    }

    /**
     * length is passed apart from the array, so the caller sets how many bytes are sent;
     * sendStrategyQuery instead always derives the length from the array.
     */
    fun sendChannelData(channelId: Int, data: ByteArray, length: Int) {
        StartEventLooper.sendStartChannelData(channelId, data, length)
    }

    fun sendKeyboardKey(scanCode: Int, pressed: Boolean) {
        StartEventLooper.sendStartKeyboardKey(scanCode, pressed)
    }

    fun sendGamepadButton(buttonId: Int, pressed: Boolean) {
        // The button, axis and trigger calls all pass the same fixed device name, so each of them
        // names the same virtual pad.
        StartEventLooper.sendStartGamepadButton("START_VIRTUAL_GAME_PAD", buttonId, pressed)
    }

    fun sendSoftInputText(commitText: String) {
        StartEventLooper.sendStartSoftInputCommitText(commitText)
    }

    fun requestSoftInput(enabled: Boolean) {
        StartEventLooper.requestSoftInput(enabled)
    }

    fun sendClipboard(text: String) {
        StartEventLooper.sendClipboardData(text)
    }

    fun setTouchAsLeftClick(enabled: Boolean) {
        StartEventLooper.signalTouchAsLeftClick(enabled)
    }

    fun setAlwaysShowCursor(enabled: Boolean) {
        StartEventLooper.setAlwaysShowCursor(enabled)
    }

    fun setCursorImageSize(width: Int, height: Int) {
        StartEventLooper.setCursorImageSize(width, height)
    }

    fun setClickMove(enabled: Boolean) {
        StartEventLooper.setClickMoveEnabled(enabled)
    }

    fun setGamepadMaxCount(count: Int) {
        StartEventLooper.setStartGamepadMaxCount(count)
    }

    /**
     * The drawable is passed as is; setCursorImageSize above is a separate call and is not made
     * here.
     */
    fun setCustomCursor(drawable: Drawable) {
        StartEventLooper.setCustomCursorImage(drawable)
    }

    /**
     * Goes through StartSDK, while the other cursor settings above go through StartEventLooper.
     */
    fun setVirtualCursor(enabled: Boolean) {
        StartSDK.setVirtualCursorEnabled(enabled)
    }

    fun sendGamePadInOut(id: String, info: String, connected: Boolean) {
        // The leading 0 is fixed here, and id and info come from the caller, unlike the button,
        // axis and trigger calls, which use a constant device name.
        StartEventLooper.sendStartGamePadInOut(0, id, info, connected)
    }

    fun sendGamepadAxis(axisId: Int, x: Float, y: Float) {
        StartEventLooper.sendStartGamepadAxis("START_VIRTUAL_GAME_PAD", axisId, x, y)
    }

    fun sendTriggerButton(triggerId: Int, value: Float) {
        StartEventLooper.sendStartGamepadTriggerButton("START_VIRTUAL_GAME_PAD", triggerId, value)
    }

    /**
     * Not guarded, unlike sendDisplayTopology just below; both values go to the SDK unchanged.
     */
    fun sendWindowRenderState(visible: Int, focus: Int) {
        StartSDK.sendWindowRenderState(visible, focus)
    }

    /**
     * Among the input and view calls only this one is guarded against the main thread; the eight
     * values go to the SDK in the order given.
     */
    fun sendDisplayTopology(code: Int, x: Int, y: Int, depth: Int, width: Int, height: Int, angle: Int, rotate: Int) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.sendClientDisplayTopology(code, x, y, depth, width, height, angle, rotate)
    }

    fun sendArchiveSkip(resolution: Int) {
        StartSDK.sendArchiveSkipAction(resolution)
    }

    fun sendStrategyQuery(pid: Int, data: ByteArray) {
        // The length comes from data.size, so the whole array is always sent.
        StartSDK.sendStrategyCenterQueryRequest(pid, data, data.size)
    }

    /**
     * Passing null removes the callback; playGameInView, stopGame and quitQueue then notify
     * nobody. A new callback replaces the old one.
     */
    fun setGameStateCallback(callback: IntCallback?) {
        gameStateListener = callback
    }

    /**
     * The file name goes to the SDK's quick-launch command as given; refreshQuickLaunch below
     * takes no arguments.
     */
    fun launchQuickCommand(fileName: String) {
        StartSDK.SendQuickLaunchCommandLaunch(fileName)
    }

    fun refreshQuickLaunch() {
        StartSDK.SendQuickLaunchCommandRefresh()
    }

    fun startPersistentConnectionService(cgStartPersistentConnectionServiceListener: CGStartPersistentConnectionServiceListener) {
        StartSDK.startPersistentConnectionService(cgStartPersistentConnectionServiceListener)
    }

    fun stopPersistentConnectionService() {
        StartSDK.stopPersistentConnectionService()
    }

    fun syncUserLoginInfo(token: String) {
        StartSDK.syncUserLoginInfo(token)
    }

    /**
     * Reads from the settings instance this class holds, not from StartSDK.
     */
    fun getExtra(region: String, key: String): String {
        return settings.getExtra(region, key)
    }

    fun getCachePath(cachePath: Int, name: String): String {
        return StartSDK.getCacheFilePath(cachePath, name)
    }

    /**
     * Null or empty input returns "" without calling the SDK, and a null SDK result also becomes
     * "", so callers never receive null.
     */
    fun encryptInfo(text: String?): String {
        if (text == null || text.length == 0) return ""
        val output: String? = StartSDK.encryptHttpInfo(text)
        return output ?: ""
    }

    /**
     * Same rules as encryptInfo: null or empty input and a null SDK result both give "".
     */
    fun decryptInfo(text: String?): String {
        if (text == null || text.length == 0) return ""
        val output: String? = StartSDK.decryptHttpInfo(text)
        return output ?: ""
    }

    /** The address that HTTP DNS gives for the host, or "" when it has none. */
    fun resolveHost(host: String): String =
        com.tencent.msdk.dns.MSDKDnsResolver.getInstance().getAddrByName(host)

    /**
     * The result and any error come back only through the listener; httpGetSync wraps this method
     * to return a string instead.
     */
    fun httpGet(url: String, cgHttpRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.httpGet(url, cgHttpRequestListener)
    }

    /**
     * The group overload; httpPostFull below passes timeouts and a retry count instead, and both
     * reach StartSDK.httpPost.
     */
    fun httpPost(url: String, postData: String?, group: Int, compress: Boolean, cgHttpRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.httpPost(url, postData, group, compress, cgHttpRequestListener)
    }

    fun httpPostFull(url: String, postData: String?, timeoutMs: Int, connectTimeoutMs: Int, retryCount: Int, compress: Boolean, cgHttpRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.httpPost(url, postData, timeoutMs, connectTimeoutMs, retryCount, compress, cgHttpRequestListener)
    }

    /**
     * Asks the SDK and is barred from the main thread, unlike resolveHost above, which calls the
     * HTTP DNS resolver directly with no guard.
     */
    fun getIpByHostName(hostName: String): String {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        return StartSDK.getIpByHostName(hostName)
    }

    fun loginByToken(uin: Int, token: String, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.loginAuthByToken(uin, token, cgAuthorizedResultListener)
    }

    fun checkAccountStatus(code: String, appId: String, flag: Int, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // The SDK's leading argument is fixed at 0 here, so callers cannot choose it; the other
        // arguments go through in order.
        StartSDK.checkAccountStatus(0, code, appId, flag, cgAuthorizedResultListener)
    }

    fun loginByWx(startToken: String, gameId: String, wxCode: String, listener: CGHttpRequestListener) {
        // Not guarded against the main thread, unlike the token and code logins around it;
        // checkLoginByWx below behaves the same.
        StartSDK.loginGameByWX(startToken, gameId, wxCode, listener)
    }

    fun checkLoginByWx(startToken: String, gameId: String, listener: CGHttpRequestListener) {
        StartSDK.checkLoginGameByWX(startToken, gameId, listener)
    }

    fun reportLoginEvent(eventName: String, channel: Int, appId: String, openId: String, loginChannel: String, oaid: String) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.reportPlayerLoginEvent(eventName, channel, appId, openId, loginChannel, oaid)
    }

    fun reportError(errorCode: Int, errorType: Int, reportChannel: Int, level: Int, msg: String) {
        // One of two error-report overloads, the other being reportErrorWithTrace, which adds a
        // trace id; neither checks the thread.
        StartSDK.reportError(errorCode, errorType, reportChannel, level, msg)
    }

    fun reportErrorWithTrace(errorCode: Int, errorType: Int, reportChannel: Int, level: Int, traceId: String, msg: String) {
        StartSDK.reportError(errorCode, errorType, reportChannel, level, traceId, msg)
    }

    fun reportLogin(uin: Int, token: String, sdkId: Int) {
        StartSDK.reportLogin(uin, token, sdkId)
    }

    fun getConsumeList(startToken: String, cgStartUserConsumeListListener: CGStartUserConsumeListListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getStartUserConsumeList(startToken, cgStartUserConsumeListListener)
    }

    fun getTimeList(startToken: String, cgStartUserTimeListListener: CGStartUserTimeListListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getStartUserTimeList(startToken, cgStartUserTimeListListener)
    }

    fun getUserInfo(type: Int, token: String, cgStartUserInfoListener: CGStartUserInfoListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getStartUserInfo(type, token, cgStartUserInfoListener)
    }

    fun getUserInfoV3(token: String, cgStartUserInfoListener: CGStartUserInfoListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // The type argument is fixed at 0, where getUserInfo above lets the caller set it.
        StartSDK.getStartUserInfoV3(0, token, cgStartUserInfoListener)
    }

    fun getVipInfo(type: Int, startToken: String, cgsStartUserInfoListener: CGStartUserVipInfoListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getStartUserVipInfo(type, startToken, cgsStartUserInfoListener)
    }

    fun getUserIntegral(startToken: String, cgStartUserIntegralListener: CGStartUserIntegralListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getUserIntegral(startToken, cgStartUserIntegralListener)
    }

    fun getUserAssets(startToken: String, cgStartUserAssetsListener: CGStartUserAssetsListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getUserAssets(startToken, cgStartUserAssetsListener)
    }

    fun getPresentActivityTime(startToken: String, cgStartUserPresentActivityTimeListener: CGStartUserPresentActivityTimeListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getStartUserPresentActivityTime(startToken, cgStartUserPresentActivityTimeListener)
    }

    fun getStatisticInfo(table: Int, startToken: String, type: Int, cgStartInternalMessageListener: CGStartInternalMessageListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getStatisticInfo(table, startToken, type, cgStartInternalMessageListener)
    }

    fun getDialogList(type: Int, startToken: String, cgStartUserDialogListListener: CGStartUserDialogListListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getUserDialogList(type, startToken, cgStartUserDialogListListener)
    }

    fun reportDialogExecute(status: Int, startToken: String, startDialogTicket: String, dialogKey: Int, dialogId: String) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.reportUserDialogExecute(status, startToken, startDialogTicket, dialogKey, dialogId)
    }

    fun getTimeRecord(startToken: String, page: Int, size: Int, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getUserTimeRecord(startToken, page, size, listener)
    }

    fun checkAreaSupported(source: Int, cgAreaSupportedListener: CGAreaSupportedListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.checkCurrentAreaSupported(source, cgAreaSupportedListener)
    }

    fun checkHardwareSupported(context: Context, windowMode: Boolean, cgBlackListListener: CGBlackListListener) {
        StartSDK.checkHardwareSupported(context, windowMode, cgBlackListListener)
    }

    fun requestGameList(startToken: String, appVersion: String, supplyId: String, resVersion: String, extFields: List<String>, cgGameListResultListener: CGGameListResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestGameList(startToken, appVersion, supplyId, resVersion, extFields, cgGameListResultListener)
    }

    fun requestMyGameList(startToken: String, appVersion: String, supplyId: String, resVersion: String, extFields: List<String>, cgGameListResultListener: CGGameListResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestMyGameList(startToken, appVersion, supplyId, resVersion, extFields, cgGameListResultListener)
    }

    fun requestMyGameRecord(startToken: String, appVersion: String, supplyId: String, resVersion: String, extFields: List<String>, cgGameListResultListener: CGGameListResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestMyGameRecord(startToken, appVersion, supplyId, resVersion, extFields, cgGameListResultListener)
    }

    /**
     * The SDK's Boolean comes back as the return value rather than through a listener.
     */
    fun deleteMyGameRecord(startToken: String, gameId: String, launchSource: String): Boolean {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        return StartSDK.deleteMyGameRecord(startToken, gameId, launchSource)
    }

    fun requestGameInfos(gameIds: List<String>, startToken: String, appVersion: String, supplyId: String, resVersion: String, extFields: List<String>, cgGameListResultListener: CGGameListResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestMyGameInfos(gameIds, startToken, appVersion, supplyId, resVersion, extFields, cgGameListResultListener)
    }

    fun requestMyGameInfos(gameId: String, startToken: String, appVersion: String, supplyId: String, resVersion: String, extFields: List<String>, cgGameListResultListener: CGGameListResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // Wraps the single id in a one-element list and calls the same SDK method as
        // requestGameInfos.
        StartSDK.requestMyGameInfos(listOf(gameId), startToken, appVersion, supplyId, resVersion, extFields, cgGameListResultListener)
    }

    fun saveGameCoinAgreement(startToken: String, gameId: String, agree: Boolean, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.saveUserGameCoinAgreement(startToken, gameId, agree, listener)
    }

    fun openMicrophone(): Boolean {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        return StartSDK.openMicrophone()
    }

    fun closeMicrophone() {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.closeMicrophone()
    }

    fun loginByCode(authType: Int, code: String, immediateLaunch: Int, channelType: Int, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // channelType is turned into its decimal string, for example 3 becomes "3", because the
        // SDK call takes text here.
        StartSDK.loginAuthByCode(authType, code, immediateLaunch, channelType.toString(), cgAuthorizedResultListener)
    }

    fun loginByCheckCode(authType: Int, code: String, useSdkr: Boolean, channelType: Int, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.loginAuthByCheckCode(authType, code, useSdkr, channelType.toString(), cgAuthorizedResultListener)
    }

    fun loginWithCode(code: String, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // This and the three login methods below reach different StartSDK.loginAuth overloads,
        // told apart by their argument lists; this one passes only the code.
        StartSDK.loginAuth(code, cgAuthorizedResultListener)
    }

    fun loginWithAccessToken(openId: String, accessToken: String, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // The leading 0 is fixed, as in checkAccountStatus.
        StartSDK.loginAuth(0, openId, accessToken, cgAuthorizedResultListener)
    }

    fun loginWithGameId(openId: String, accessToken: String, gameId: String, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.loginAuth(openId, accessToken, gameId, cgAuthorizedResultListener)
    }

    fun loginWithAppId(appId: String, openId: String, accessToken: String, gameId: String, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // The fifth argument is always "1" here, so callers cannot change it.
        StartSDK.loginAuth(appId, openId, accessToken, gameId, "1", cgAuthorizedResultListener)
    }

    fun logout() {
        // Passes a fixed 0 and has no main-thread guard.
        StartSDK.logout(0)
    }

    fun requestQqLoginInfo(startToken: String, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestQQLoginInfo(startToken, cgAuthorizedResultListener)
    }

    fun requestLoginQrCode(cgStartLoginQRCodeListener: CGStartLoginQRCodeListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestStartLoginQRCode(cgStartLoginQRCodeListener)
    }

    fun checkHangUpStatus(type: Int, startToken: String, cgHangUpListener: CGHangUpListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.checkHangUpStatus(type, startToken, cgHangUpListener)
    }

    fun startHangUp(type: Int, startToken: String, gameId: String, useAppChannel: Int, instanceId: String, cgHangUpListener: CGHangUpListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.startHangUp(type, startToken, gameId, useAppChannel, instanceId, cgHangUpListener)
    }

    fun stopHangUp(type: Int, startToken: String, gameId: String, instanceId: String, cgHangUpListener: CGHangUpListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.stopHangUp(type, startToken, gameId, instanceId, cgHangUpListener)
    }

    fun checkRecoverable(accountType: Int, userId: String, gameUserId: String, token: String, gameId: String, cgGameRecoverStatusListener: CGGameRecoverStatusListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.checkGameRecoverableEx(accountType, userId, gameUserId, token, gameId, cgGameRecoverStatusListener)
    }

    fun queryGameQueue(priority: Int, startToken: String, cgGameQueueInfoListener: CGGameQueueInfoListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryGameQueueInfo(priority, startToken, cgGameQueueInfoListener)
    }

    fun queryMaintainStatus(businessId: Int, list: List<String>?, cgGameMaintainStatusListener: CGGameMaintainStatusListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestGameMaintainStatus(businessId, list, cgGameMaintainStatusListener)
    }

    fun switchQueue(status: Int, startToken: String, gameId: String, protect: Int, queueToken: String, cgSwitchQueueListener: CGSwitchQueueListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.switchQueue(status, startToken, gameId, protect, queueToken, cgSwitchQueueListener)
    }

    fun quitQueue(status: Int, startToken: String, queueToken: String, cgQuitGameQueueListener: CGQuitGameQueueListener) {
        // The callback hears onTick(status) before the SDK call, as in stopGame; unlike most queue
        // calls, quitQueue has no main-thread guard.
        gameStateListener?.onTick(status)
        StartSDK.quitGameQueue(status, startToken, queueToken, cgQuitGameQueueListener)
    }

    fun queryCouponList(startToken: String, cgCouponListListener: CGCouponListListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryCouponList(startToken, cgCouponListListener)
    }

    fun queryProductList(startToken: String, productTag: String, cgStartProductListListener: CGStartProductListListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getStartProductList(startToken, productTag, cgStartProductListListener)
    }

    fun queryWelfareActs(startToken: String, raise: Boolean, cgQueryWelfareActListListener: CGQueryWelfareActListListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryWelfareActList(startToken, raise, cgQueryWelfareActListListener)
    }

    fun getWelfareRedPoint(startToken: String, cgQueryWelfareActListListener: CGQueryWelfareActListListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getWelfareRedPoint(startToken, cgQueryWelfareActListListener)
    }

    /**
     * Reports the value stored by applyBandwidthConfig, so it is 0 until one runs and again after
     * stopGame.
     */
    fun getBandwidth(): Float {
        return bandwidthMbps
    }

    fun queryDesktopEnvList(startToken: String, cgRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryCloudDesktopEnvironmentList(startToken, cgRequestListener)
    }

    fun queryDesktopAssets(startToken: String, envId: Int, status: Int, cgRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryCloudDesktopAssets(startToken, envId, status, cgRequestListener)
    }

    fun queryDesktopStatus(startToken: String, vmId: String, cgRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryCloudDesktopStatus(startToken, vmId, cgRequestListener)
    }

    fun createDesktopEnv(startToken: String, gameId: String, cgRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.createCloudDesktopEnvironment(startToken, gameId, cgRequestListener)
    }

    fun closeDesktopMachine(startToken: String, vmId: String, cgRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.closeCloudDesktopMachine(startToken, vmId, cgRequestListener)
    }

    fun destroyDesktop(startToken: String, vmId: String, cgRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.destroyCloudDesktop(startToken, vmId, cgRequestListener)
    }

    /**
     * Returns the SDK's Boolean directly; autoTakeOver is not read here, so any choice based on it
     * is made by the caller.
     */
    fun takeOverDesktop(starToken: String, vmId: String): Boolean {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        return StartSDK.takeOverCloudDesktopMachine(starToken, vmId)
    }

    /**
     * Takes a CGHttpWithMsgRequestListener, where the other desktop calls take
     * CGHttpRequestListener.
     */
    fun resetMachine(startToken: String, vmId: String, cgRequestListener: CGHttpWithMsgRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.resetCloudDesktopMachine(startToken, vmId, cgRequestListener)
    }

    fun checkDesktopCrossRegion(startToken: String, vmId: String, cgRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.checkCloudDesktopCrossRegion(startToken, vmId, cgRequestListener)
    }

    fun queryUserInstanceStatus(startToken: String, gameIds: String, cgRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryUserInstanceStatus(startToken, gameIds, cgRequestListener)
    }

    fun checkServiceAvailable(businessId: Int, gameId: String?, cgServiceStatusListener: CGServiceStatusListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // gameId may be null and is passed on as is.
        StartSDK.checkZennoRioServiceAvailable(businessId, gameId, cgServiceStatusListener)
    }

    /**
     * Overload of httpGet that adds two timeouts; httpGetSync uses the one without them.
     */
    fun httpGet(url: String, timeoutMs: Int, connectTimeoutMs: Int, cgHttpRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.httpGet(url, timeoutMs, connectTimeoutMs, cgHttpRequestListener)
    }

    fun getUserProperty(propertyId: Int, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getUserProperty(propertyId, listener)
    }

    fun getUserAccType(startToken: String, gameId: String, listener: CGHttpRequestListener) {
        // This method and the three account-binding calls below run on any thread; the binding
        // calls pass a fixed leading 0.
        StartSDK.getUserAccType(startToken, gameId, listener)
    }

    fun queryBindAccount(startToken: String, listener: CGHttpRequestListener) {
        StartSDK.queryBindAccount(0, startToken, listener)
    }

    fun bindAccount(startToken: String, bindStartToken: String, listener: CGHttpRequestListener) {
        StartSDK.bindAccount(0, startToken, bindStartToken, listener)
    }

    fun unbindAccount(startToken: String, listener: CGHttpRequestListener) {
        StartSDK.unBindAccount(0, startToken, listener)
    }

    fun getGameTime(startToken: String, gameId: String, gameZoneId: String, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getUserGameTime(startToken, gameId, gameZoneId, listener)
    }

    fun payGameCoin(startToken: String, gameId: String, gameZoneId: String, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.payUserGameCoin(startToken, gameId, gameZoneId, listener)
    }

    fun requestMbUrl(startToken: String, userId: String, gameId: String, callback: String, cgRequestMbUrlListener: CGRequestMbUrlListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestMbUrl(startToken, userId, gameId, callback, cgRequestMbUrlListener)
    }

    fun queryGameAds(gameId: String, startToken: String, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryGameOperateAds(gameId, startToken, listener)
    }

    fun queryGameNews(gameId: String, startToken: String, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.queryGameNews(gameId, startToken, listener)
    }

    fun queryRedirectUrl(url: String, startToken: String, platform: Int, cgStartRedirectUrlListener: CGStartRedirectUrlListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // The leading 0 is fixed; url, token and platform go through in order.
        StartSDK.getStartRedirectUrl(0, url, startToken, platform, cgStartRedirectUrlListener)
    }

    fun verifyMbaSig(startToken: String, gameId: String, mbaSig: String, cgVerifyMbaSigListener: CGVerifyMbaSigListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.verifyMbaSig(startToken, gameId, mbaSig, cgVerifyMbaSigListener)
    }

    fun getPayChannelConfig(env: Int, payChannel: String, cgPayChannelConfigListener: CGPayChannelConfigListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getPayChannelConfig(env, payChannel, cgPayChannelConfigListener)
    }

    fun requestFeedbackUrl(platform: Int, params: String, payload: String?, maxWidth: Int, extra: String?, cgStartFeedbackUrlListener: CGStartFeedbackUrlListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestFeedbackUrl(platform, params, payload, maxWidth, extra, cgStartFeedbackUrlListener)
    }

    fun requestFeedbackUrl(platform: Int, startToken: String, params: String, payload: String?, maxWidth: Int, extra: String?, cgStartFeedbackUrlListener: CGStartFeedbackUrlListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestFeedbackUrl(platform, startToken, params, payload, maxWidth, extra, cgStartFeedbackUrlListener)
    }

    fun checkChildProtect(type: Int, gameId: String, userId: String, startToken: String, cgStartChildProtectListener: CGStartChildProtectListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.childProtectJudgeLogin(type, gameId, userId, startToken, cgStartChildProtectListener)
    }

    fun reportChildProtect(type: Int, userId: String, gameId: String, startToken: String, ruleName: String, traceId: String) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.childProtectReportExecute(type, userId, gameId, startToken, ruleName, traceId)
    }

    /**
     * Returns whatever the listener stored before httpPostFull returns: {"code":0,"result":body}
     * on success, or {"code":1,"module":m,"errorcode":e,"subcode":s} on error. If the listener has
     * not run by then, "" is returned. The main-thread guard comes from httpPostFull.
     */
    fun getPostSync(url: String, postData: String?, timeoutMs: Int, connectTimeoutMs: Int, retryCount: Int, compress: Boolean): String {
        var result = ""
        httpPostFull(url, postData, timeoutMs, connectTimeoutMs, retryCount, compress, object : CGHttpRequestListener {
            override fun onSuccess(response: String?) {
                // The body is kept as a string here, while httpGetSync nests a JSON body as a
                // parsed object.
                result = JSONObject(mapOf("code" to 0, "result" to response)).toString()
            }

            override fun onError(module: Int, errorCode: Int, subCode: Int) {
                // Error keys are lowercase "errorcode" and "subcode", while httpGetSync writes
                // "errorCode" and "subCode", so a parser must match the method it reads.
                result = JSONObject(mapOf("code" to 1, "module" to module, "errorcode" to errorCode, "subcode" to subCode)).toString()
            }
        })
        return result
    }

    /**
     * Same result shape and timing as getPostSync, but sent through httpPost's group overload; the
     * main-thread guard comes from httpPost.
     */
    fun postSimpleSync(url: String, postData: String?, group: Int, compress: Boolean): String {
        var result = ""
        httpPost(url, postData, group, compress, object : CGHttpRequestListener {
            override fun onSuccess(response: String?) {
                result = JSONObject(mapOf("code" to 0, "result" to response)).toString()
            }

            override fun onError(module: Int, errorCode: Int, subCode: Int) {
                result = JSONObject(mapOf("code" to 1, "module" to module, "errorcode" to errorCode, "subcode" to subCode)).toString()
            }
        })
        return result
    }

    /**
     * Same pattern through httpGet, but a JSON body is nested as an object under "result", and the
     * error keys are camelCase.
     */
    fun httpGetSync(url: String): String {
        var result = ""
        httpGet(url, object : CGHttpRequestListener {
            override fun onSuccess(response: String?) {
                val json = JSONObject()
                try {
                    // The body is parsed as a JSON object. Anything else raises JSONException,
                    // which is logged, and the raw body is then returned as a plain string under
                    // "result" with code 0. A null response makes !! throw NullPointerException,
                    // which this catch does not cover.
                    val responseObj = JSONObject(response!!)
                    json.put("code", 0)
                    json.put("result", responseObj)
                } catch (e: JSONException) {
                    Logger2.error(e, "Exception when httpGet: " + e.message)
                    json.put("code", 0)
                    json.put("result", response)
                }
                // Assigned even after a parse failure, so a failed parse still yields the code
                // and the raw body rather than "".
                result = json.toString()
            }

            override fun onError(module: Int, errorCode: Int, subCode: Int) {
                val json = JSONObject()
                try {
                    json.put("code", 1)
                    json.put("module", module)
                    json.put("errorCode", errorCode)
                    json.put("subCode", subCode)
                } catch (e: JSONException) {
                    Logger2.error(e, "Exception when httpGet: " + e.message)
                }
                // For example module 2, errorCode 404 and subCode 0 give
                // {"code":1,"module":2,"errorCode":404,"subCode":0}, keys in insertion order.
                result = json.toString()
            }
        })
        return result
    }

    fun getUserSettings(startToken: String, types: List<String>, cgHttpRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getUserSettings(startToken, types, cgHttpRequestListener)
    }

    fun saveSettings(startToken: String, type: String, saveData: JSONObject, cgHttpRequestListener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.saveUserSettings(startToken, type, saveData, cgHttpRequestListener)
    }

    /**
     * timeoutMs defaults to 10000, the same value hard-coded in the three setters below.
     */
    fun applyVideoSettings(listener: CGAsyncRequestListener?, timeoutMs: Int = 10000) {
        StartSDK.requestChangeVideoSettings(listener, timeoutMs)
    }

    fun changeResolution(width: Int, height: Int) {
        Logger2.info("requestChangeResolution >>>width=" + width + " height=" + height)
        // force is always false here, while updateVideoSettings lets the caller pass it.
        settings.setResolution(width, height, false)
        StartSDK.requestChangeVideoSettings(null, 10000)
    }

    fun updateVideoSettings(width: Int, height: Int, force: Boolean, bandwidth: Int, videoFeature4Enabled: Boolean, videoFeature32Enabled: Boolean, listener: CGAsyncRequestListener? = null) {
        // Sets resolution, video features 4 and 32 (as 1 or 0) and bandwidth before the single
        // change request at the end, so that request follows every value set here.
        settings.setResolution(width, height, force)
        StartSDK.switchGameVideoFeatureValue(4, if (videoFeature4Enabled) 1 else 0)
        StartSDK.switchGameVideoFeatureValue(32, if (videoFeature32Enabled) 1 else 0)
        // Also updates the value getBandwidth reports, with maxBps and fps sent as 0.
        applyBandwidthConfig(bandwidth, 0, 0)
        StartSDK.requestChangeVideoSettings(listener, 10000)
    }

    fun setFps(fps: Int) {
        // Stores the rate in settings, then requests the change: the same two steps as
        // changeResolution.
        settings.setFps(fps)
        StartSDK.requestChangeVideoSettings(null, 10000)
    }

    fun recallAccount(token: String, flag: Int, cgAuthorizedResultListener: CGAuthorizedResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // The leading 0 is fixed, as in the other account calls.
        StartSDK.accountRecall(0, token, flag, cgAuthorizedResultListener)
    }

    fun getUserInterests(index: Int, startToken: String, gameIds: List<String>, instanceId: String, filters: List<Int>, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getUserInterests(index, startToken, gameIds, instanceId, filters, listener)
    }

    fun getTriableInterests(index: Int, startToken: String, products: List<String>, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.takeUserTriableInterests(index, startToken, products, listener)
    }

    fun getVipTime(startToken: String, gameId: String, time: Int, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.covertUserVipTime(startToken, gameId, time, listener)
    }

    fun getSceneTask(index: Int, startToken: String, actType: String, filter: String, taskType: String, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.getSceneTask(index, startToken, actType, filter, taskType, listener)
    }

    fun requestWindowInfo(index: Int, startToken: String, scenes: String, gameId: String, zoneId: String, cgPopupWindowListener: CGPopupWindowListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestWindowInfo(index, startToken, scenes, gameId, zoneId, cgPopupWindowListener)
    }

    fun requestWindowCallback(index: Int, startToken: String, confirmTicket: String, source: Int, cgPopupWindowButtonClickCallbackListener: CGPopupWindowButtonClickCallbackListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestWindowButtonClickCallback(index, startToken, confirmTicket, source, cgPopupWindowButtonClickCallbackListener)
    }

    fun kickInstance(priority: Int, starToken: String, instanceId: String, reason: String): Boolean {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // Returns the SDK's Boolean directly rather than through a listener.
        return StartSDK.kickUserInstance(priority, starToken, instanceId, reason)
    }

    fun hotSearch(priority: Int, filter: Int, supplyId: String, resVersion: String, appVersion: String, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.hotSearch(priority, filter, supplyId, resVersion, appVersion, listener)
    }

    fun search(priority: Int, filter: Int, supplyId: String, resVersion: String, appVersion: String, startToken: String, extFields: List<String>, query: String, reverse: Boolean, listener: CGHttpRequestListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // All ten arguments go through in order to searchResult.
        StartSDK.searchResult(priority, filter, supplyId, resVersion, appVersion, startToken, extFields, query, reverse, listener)
    }

    fun requestZoneList(serviceId: String, force: Boolean, includeAll: Boolean, cgZoneListResultListener: CGZoneListResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        // force and includeAll pass through; requestStartZoneList below takes a game id and has no
        // force flag.
        StartSDK.requestZonelist(serviceId, force, includeAll, cgZoneListResultListener)
    }

    fun requestStartZoneList(gameId: String, includeAll: Boolean, cgZoneListResultListener: CGZoneListResultListener) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            throw NetworkOnMainThreadException()
        }
        StartSDK.requestStartZonelist(gameId, includeAll, cgZoneListResultListener)
    }
}
