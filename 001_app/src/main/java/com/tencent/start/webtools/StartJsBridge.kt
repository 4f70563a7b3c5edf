/*
 * Bridges a WebView page's JavaScript and the native host: the page calls the @JavascriptInterface
 * methods, which log the call, let the optional callback react and then branch on a command or
 * function name. Most commands become small Runnables posted to the host activity's UI thread,
 * while the APK download parses on an I/O executor and the token fetch runs in a coroutine on
 * Dispatchers.IO. Replies reach the page only through callBack.evaluateJs, so without a callback
 * or host activity those commands do nothing visible. Builder is the only place businessId is set,
 * and when registered as a lifecycle observer ON_DESTROY releases the share helper.
 */
package com.tencent.start.webtools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.common.logging.ExceptionReporter
import com.tencent.start.R
import com.tencent.start.base.api.report.BeaconAPI
import crash.CrashReporter
import com.tencent.start.base.platform.support.DeviceInfo
import com.tencent.start.base.platform.support.TaskExecutor
import com.tencent.start.common.download.apk.ApkMaticDownloadRequest
import com.tencent.start.common.download.apk.ApkMaticDownloader
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.common.utils.PageRouter
import com.tencent.start.common.utils.StartShareHelper
import com.tencent.start.manager.UserAuthManager
import com.tencent.start.route.WebRouter
import com.tencent.start.route.scheme.AppScheme
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.BaseStartActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import java.net.URLEncoder

/**
 * JS-Android共用
 */
class StartJsBridge : LifecycleObserver, KoinComponent {

    /**
     * Host activity; every UI-thread dispatch goes through its runOnUiThread, so while it is null
     * those commands are dropped without error, because the ?. call skips evaluating its argument.
     */
    private var gameActivity: BaseStartActivity? = null
    /**
     * Created lazily by the first ShareRunnable and reused for later shares; released in
     * onDestroy.
     */
    private var shareHelper: StartShareHelper? = null
    /**
     * Both are resolved from the Koin container when the bridge is constructed, so the container
     * must already provide BeaconAPI and UserAuthManager.
     */
    private val _report: BeaconAPI = getKoin().get()
    private var userAuthManager: UserAuthManager = getKoin().get()
    /**
     * Optional hook that can intercept messages and is the only path by which results are written
     * back to the page.
     */
    private var callBack: IStartJSBridgeCallBack? = null
    /**
     * Source of the encrypted common header text returned for the startClientHeader command.
     */
    private val _settings: StartCGSettings = StartCGSettings()

    @JavascriptInterface
    fun sendMessageToNative(cmd: String, jsonParams: String) {
        onReceiveJsMessage(cmd, jsonParams)
    }

    /**
     * Only the share helper is released here; the activity and callback references stay set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        shareHelper?.release()
    }

    fun setHostActivity(activity: BaseStartActivity) {
        this.gameActivity = activity
    }

    fun setCallBack(callBack: IStartJSBridgeCallBack) {
        this.callBack = callBack
    }

    /**
     * Page source handed to WebRouter.open by redirects; stays -1 if never set.
     */
    fun setPageSource(pageSource: Int) {
        this.currentPageSource = pageSource
    }

    /**
     * Logs the raw message, lets the callback claim it, then branches on cmd. Exceptions thrown on
     * this thread, such as JSON parse errors, are caught by the outer runCatching; code inside
     * posted Runnables or the I/O task runs later on other threads and is not covered by it.
     */
    private fun onReceiveJsMessage(cmd: String, jsonParams: String) {
        ExceptionReporter.debug("StartJsBridge -> onReceiveJsMessage cmd=$cmd, jsonParams=$jsonParams")

        // 拦截指定接口
        if (callBack?.interceptJsMessage(cmd, jsonParams) == true) {
            // A true return means the callback handled the command, so none of the built-in
            // handling below runs.
            return
        }

        runCatching {
            when (cmd) {
                CMD_DO_COPY -> {
                    // The JSON parsing and the copy itself happen later on the UI thread inside
                    // DoCopyRunnable.
                    gameActivity?.runOnUiThread(DoCopyRunnable(gameActivity!!, this, cmd, jsonParams))
                }
                CMD_LOGOUT -> {
                    gameActivity?.runOnUiThread(LogoutRunnable(gameActivity!!, this, cmd, jsonParams))
                }
                CMD_START_CLIENT_HEADER -> {
                    gameActivity?.runOnUiThread {
                        // URL-encoding turns quotes into percent escapes, so the header fits
                        // inside the single-quoted JS argument; the page receives it still
                        // encoded.
                        callBack?.evaluateJs(
                            "setStartClientHeader('" + URLEncoder.encode(
                                _settings.getStartSDKCommonHeaderEncryptText(),
                                "UTF-8"
                            ) + "')"
                        )
                    }
                }
                CMD_START_REDIRECT -> {
                    val obj = Json.parseToJsonElement(jsonParams).jsonObject
                    // A missing target defaults to an empty string; only targets starting with the
                    // app's own scheme are posted for routing, everything else is only logged.
                    val target = obj["target"]?.jsonPrimitive?.content ?: ""
                    if (target.startsWith(AppScheme.scheme())) {
                        gameActivity?.runOnUiThread(
                            StartRedirectRunnable(target, this, cmd, jsonParams)
                        )
                    } else {
                        ExceptionReporter.error("error in onReceiveJsMessage not support protocol")
                    }
                }
                CMD_LOGIN -> {
                    val obj = Json.parseToJsonElement(jsonParams).jsonObject
                    val activityId = obj["activity_id"]?.jsonPrimitive?.content ?: ""
                    val reportExt = mapOf(
                        "activity_id" to activityId,
                        "game_id" to ""
                    )

                    // The report fires only for the default businessId 0 and before the login
                    // screen is posted; activity_id is empty when the page omitted it.
                    if (businessId == 0) {
                        _report.reportMapEvent(29010, 19, reportExt)
                    }

                    gameActivity?.runOnUiThread(
                        LoginRunnable(gameActivity!!, activityId, this, cmd, jsonParams)
                    )
                }
                CMD_SHARE -> {
                    gameActivity?.runOnUiThread(
                        gameActivity!!.applicationContext.run {
                            // Defaults from string resources, used as-is when the page sends blank
                            // params.
                            var shareEntity = ShareEntity.create(
                                this.getString(R.string.web_default_share_title),
                                this.getString(R.string.web_default_share_summery),
                                "",
                                this.getString(R.string.web_default_share_target_url)
                            )
                            var activityId = ""

                            // With non-blank params every field is replaced: missing title,
                            // summary or thumbnail become empty strings, while a missing
                            // target_url falls back to the default resource.
                            if (jsonParams.isNotBlank()) {
                                val obj = Json.parseToJsonElement(jsonParams).jsonObject
                                shareEntity = ShareEntity.create(
                                    title = obj["title"]?.jsonPrimitive?.content ?: "",
                                    summary = obj["summary"]?.jsonPrimitive?.content ?: "",
                                    thumbUrl = obj["thumb_image_url"]?.jsonPrimitive?.content ?: "",
                                    targetUrl = obj["target_url"]?.jsonPrimitive?.content ?: this.getString(
                                        R.string.web_default_share_target_url
                                    )
                                )
                                activityId = obj["activity_id"]?.jsonPrimitive?.content ?: ""
                            }

                            // this@StartJsBridge is needed because inside run the receiver this is
                            // the application context.
                            return@run ShareRunnable(gameActivity!!, shareEntity, activityId, this@StartJsBridge, cmd, jsonParams)
                        }
                    )
                }
                CMD_CLOSE_WINDOW -> {
                    gameActivity?.runOnUiThread(CloseWindowRunnable(gameActivity!!))
                }
                CMD_APK_MATIC_DOWNLOAD -> {
                    // This task has its own runCatching because the outer one cannot see
                    // exceptions thrown later on the executor thread.
                    TaskExecutor.io.execute {
                        runCatching {
                            val obj = Json.parseToJsonElement(jsonParams).jsonObject
                            val activityId = obj["activity_id"]?.jsonPrimitive?.content ?: ""
                            // Every field except activity_id is required: a missing key throws via
                            // !!, and a non-numeric game_size throws from long, so nothing is
                            // reported or enqueued and the error reaches onFailure.
                            val pushTitle = obj["push_title"]!!.jsonPrimitive.content
                            val pushMessage = obj["push_message"]!!.jsonPrimitive.content
                            val gameIcon = obj["game_icon"]!!.jsonPrimitive.content
                            val pkgName = obj["game_package_name"]!!.jsonPrimitive.content
                            val gameName = obj["game_name"]!!.jsonPrimitive.content
                            val gameUrl = obj["game_download_url"]!!.jsonPrimitive.content
                            val gameSize = obj["game_size"]!!.jsonPrimitive.long
                            val gameMd5 = obj["game_md5"]!!.jsonPrimitive.content
                            val route = obj["jump_route"]!!.jsonPrimitive.content
                            val appId = obj["app_id"]!!.jsonPrimitive.content

                            // The report is sent even when gameActivity is null, but the download
                            // is enqueued only when a host activity is set.
                            _report.reportMapEvent(
                                28527,
                                19,
                                mapOf(
                                    "activity_id" to activityId,
                                    "game_id" to "",
                                    "appId" to appId
                                )
                            )

                            gameActivity?.run {
                                val request = ApkMaticDownloadRequest(
                                    pushTitle,
                                    pushMessage,
                                    gameIcon,
                                    pkgName,
                                    gameName,
                                    gameUrl,
                                    gameSize,
                                    gameMd5,
                                    appId,
                                    route
                                )
                                // ApkMaticDownloader is looked up from Koin on each request rather
                                // than held as a field.
                                this@StartJsBridge.getKoin().get<ApkMaticDownloader>().enqueue(request)
                            }
                        }.onFailure {
                            ExceptionReporter.warn("StartJsBridge CMD_APK_MATIC_DOWNLOAD error is ${it.message}")
                            CrashReporter.report(it)
                        }
                    }
                }
                else -> {
                    // Declared commands not handled above, such as goBack or showAd, also end up
                    // here unless the callback intercepted them.
                    ExceptionReporter.error("error in onReceiveJsMessage not support command")
                }
            }
        }.onFailure {
            CrashReporter.report(it)
            ExceptionReporter.exception(it, "error in onReceiveJsMessage ${it.message}")
        }
    }

    @JavascriptInterface
    fun invokeJsFromNative(functionName: String) {
        onInvokeJsFromNative(functionName)
    }

    /**
     * The callback is told about every name, handled or not, before any processing; unlike
     * messages, function calls cannot be intercepted.
     */
    private fun onInvokeJsFromNative(functionName: String) {
        callBack?.onJsFunctionInvoked(functionName)
        ExceptionReporter.debug("StartJsBridge -> onInvokeJsFromNative functionName=$functionName")

        // 根据不同的functionName，在这里做处理
        runCatching {
            when (functionName) {
                CMD_SET_DEVICE_INFO -> {
                    // The device payload is built on the calling thread and handed to
                    // SetDeviceInfoRunnable on the UI thread.
                    val deviceInfo = getKoin().get<DeviceInfo>()
                    val jsonObject = JSONObject()
                    jsonObject.put("android_id", deviceInfo.androidId)
                    jsonObject.put("device_model", deviceInfo.deviceModel)
                    jsonObject.put("android_version", deviceInfo.androidVersion)
                    gameActivity?.runOnUiThread(SetDeviceInfoRunnable(jsonObject, this, functionName))
                }
                "setStartToken" -> {
                    // The coroutine is not tied to any lifecycle, and the outer runCatching does
                    // not cover it; the token is posted to the page only if a host activity is set
                    // when the fetch finishes.
                    GlobalScope.launch(Dispatchers.IO) {
                        // 获取token并回传到js
                        val token = userAuthManager.getStartToken()
                        gameActivity?.runOnUiThread {
                            callBack?.evaluateJs("setStartToken('$token')")
                        }
                    }
                }
            }
        }.onFailure {
            CrashReporter.report(it)
            ExceptionReporter.exception(it, "error in onInvokeJsFromNative $functionName ${it.message}")
        }
    }

    @JavascriptInterface
    fun doFeedback() {
        ExceptionReporter.debug("StartJsBridge -> doFeedback[$businessId]")
        // Does nothing without a host activity; businessId 1 selects the ObnoDexWebViewActivity
        // label, any other value selects WebViewActivity.
        gameActivity?.let { activity ->
            val activityStr = if (businessId == 1) {
                "ObnoDexWebViewActivity"
            } else {
                "WebViewActivity"
            }
            val extras = mapOf("activity" to activityStr)

            PageRouter.open(activity, extras = extras)
        }
    }

    /**
     * h5的埋点上报
     */
    @JavascriptInterface
    fun reportEvent(eventId: Int, eventCode: Int, eventData: String = "", eventExt: String = "") {
        // Kotlin default values apply only to Kotlin callers; the page's event fields are
        // forwarded unchanged.
        _report.reportEvent(eventId, eventCode, eventData, eventExt)
    }

    /**
     * Names not handled in this class are logged as unsupported by onReceiveJsMessage unless the
     * callback intercepts them, and are ignored without a log by onInvokeJsFromNative.
     */
    companion object {
        const val TAG = "StartJsBridge"

        const val CODE_SECONDARY = 10002
        const val CMD_GET_MOBILE_GAME_PROGRESS = "getMobileGameProgress"

        /** js端分享具体钩子 **/
        const val CMD_SHARE = "share"
        const val CMD_START_REDIRECT = "startRedirect"
        const val CMD_LOGOUT = "logout"

        /** 跳转登录 **/
        const val CMD_LOGIN = "login"
        const val CMD_CLOSE_WINDOW = "closeWindow"
        const val CMD_ACCOUNT_LOGOUT = "accountLogout"
        const val CMD_ACCOUNT_DESTROY = "accountDestroy"
        const val CMD_INIT_NAV_BUTTON_EXTRA = "initNavButtonExtra"
        const val CMD_INIT_NAV_BUTTON = "initNavButton"
        const val CMD_START_CLIENT_HEADER = "startClientHeader"
        const val CMD_BAR_STYLE = "barStyle"
        const val CMD_DO_COPY = "doCopy"
        const val CMD_WEB_VIEW_BEFORE_UNLOAD = "webViewBeforeUnload"
        const val CMD_CANCEL_DOWNLOAD_MOBILE_GAME = "cancelDownloadMobileGame"
        const val CMD_SHOW_AD = "showAd"
        const val CMD_SET_MOBILE_GAME_DOWNLOAD_STATE = "setMobileGameDownloadState"
        /**
         * Matched against functionName in onInvokeJsFromNative, not against message commands.
         */
        const val CMD_SET_DEVICE_INFO = "setDeviceInfo"
        const val CMD_SET_MOBILE_GAME_DOWNLOAD_PROGRESS = "setMobileGameDownloadProgress"
        const val CMD_SET_VIP_USER = "setVipUser"

        const val CMD_GO_BACK = "goBack"

        const val CMD_GET_MOBILE_GAME_DOWNLOAD_STATE = "getMobileGameDownloadState"
        const val CMD_START_DOWNLOAD_MOBILE_GAME = "startDownloadMobileGame"

        const val CMD_APK_MATIC_DOWNLOAD = "apkMaticDownload"

        const val CODE_PRIMARY = 10001
    }

    /**
     * Stays -1 until setPageSource is called, directly or through Builder.
     */
    private var currentPageSource: Int = -1
    /**
     * 0 enables the login report in onReceiveJsMessage and 1 changes the doFeedback label;
     * assigned only by Builder.
     */
    private var businessId = 0

    class ShareRunnable(
        private val activity: BaseStartActivity,
        private val shareEntity: ShareEntity,
        private val activityId: String,
        private val bridge: StartJsBridge,
        private val cmd: String,
        private val jsonParams: String
    ) : Runnable {
        /**
         * Runs on the UI thread, so creating and using the shared helper here happens on one
         * thread.
         */
        override fun run() {
            if (bridge.shareHelper == null) {
                bridge.shareHelper = StartShareHelper()
            }

            bridge.shareHelper!!.share(
                activity,
                19,
                shareEntity,
                "",
                activityId
            )
        }
    }

    class DoCopyRunnable(
        private val activity: BaseStartActivity,
        private val bridge: StartJsBridge,
        private val cmd: String,
        private val jsonParams: String
    ) : Runnable {
        override fun run() {
            // A missing clipboard service skips both the copy and the JS callback.
            val cm = activity.applicationContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (cm != null) {
                // Malformed JSON is logged as a warning and the copy is abandoned; the return
                // leaves run() from inside getOrElse because that lambda is inline.
                val obj = runCatching { Json.parseToJsonElement(jsonParams).jsonObject }.getOrElse {
                    ExceptionReporter.warn("StartJsBridge DoCopyRunnable error is ${it.message}")
                    return
                }
                val msg = obj["msg"]?.jsonPrimitive?.content ?: ""
                val copyId = obj["copyId"]?.jsonPrimitive?.content ?: ""

                val mClipData: ClipData = ClipData.newPlainText("START", msg)
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData)
                // Echoes the page's copyId back after the clipboard is set; an omitted copyId is
                // sent as an empty string.
                bridge.callBack?.evaluateJs("doCopyCallbackFromAndroid('$copyId')")
            }
        }
    }

    class StartRedirectRunnable(
        private val url: String,
        private val bridge: StartJsBridge,
        private val cmd: String,
        private val jsonParams: String
    ) : Runnable {
        override fun run() {
            // Reads gameActivity and currentPageSource when run, not when posted.
            WebRouter.open(bridge.gameActivity, url, bridge.currentPageSource)
        }
    }

    /**
     * Collects optional settings and applies only those that were set; an unset page source leaves
     * the bridge at -1 and businessId defaults to 0.
     */
    class Builder {
        private var activity: BaseStartActivity? = null
        private var businessId: Int = 0
        private var callBack: IStartJSBridgeCallBack? = null
        private var pageSource: Int? = null

        fun setActivity(activity: BaseStartActivity): Builder {
            this.activity = activity
            return this
        }

        fun setPageSource(pageSource: Int): Builder {
            this.pageSource = pageSource
            return this
        }

        fun setBusinessId(businessId: Int): Builder {
            this.businessId = businessId
            return this
        }

        fun setCallBack(callBack: IStartJSBridgeCallBack): Builder {
            this.callBack = callBack
            return this
        }

        fun build(): StartJsBridge {
            // Setters are applied after construction, so the Koin lookups in the bridge's field
            // initializers run before any of them.
            val bridge = StartJsBridge()
            activity?.let { bridge.setHostActivity(it) }
            bridge.businessId = businessId
            callBack?.let { bridge.setCallBack(it) }
            pageSource?.let { bridge.setPageSource(it) }
            return bridge
        }
    }

    /**
     * JS交互回调,可拦截各个模块的消息
     */
    interface IStartJSBridgeCallBack {
        /**
         * 拦截某个cmd
         */
        fun interceptJsMessage(cmd: String, paramsStr: String): Boolean

        /**
         * Receives complete script text such as setStartToken('...'); every native-to-page reply
         * in this class goes through it.
         */
        fun evaluateJs(jsScript: String)

        /**
         * 执行js函数的回调
         */
        fun onJsFunctionInvoked(functionName: String)
    }
}
