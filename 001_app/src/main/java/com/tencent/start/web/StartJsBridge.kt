/*
 * Connects a WebView page to the native host. JavaScript calls the @JavascriptInterface methods,
 * which log the call, pass it to the optional IStartJSBridgeCallBack, and then branch on a command
 * or function name into native actions such as login, share, routing, logout, closing, copying or
 * automatic APK download. Native answers reach the page only through callBack.runJavascript, and
 * most of them are posted to the host activity's UI thread because JavaScript interface calls
 * arrive on a WebView background thread. The host activity, callback and page source are mutable
 * fields, set directly or through Builder. Most actions that need one of them are skipped when it
 * is null. Errors inside dispatch are caught by attempt, reported and logged instead of being
 * thrown back into JavaScript.
 */
package com.tencent.start.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util2.Logger2 as AppLogger
import com.tencent.start.base.api.report.BeaconAPI
import com.tencent.start.base.system.util.DeviceInfoProvider
import com.tencent.start.base.system.util.LoginChecker
import com.tencent.start.common.download.auto.ApkAutoMaticPushHandler
import com.tencent.start.common.download.auto.ApkBookDownloadItem
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.common.utils.FeedbackHelper
import com.tencent.start.common.utils.StartShareHelper
import com.tencent.start.core.R
import com.tencent.start.manager.UserAuthManager
import com.tencent.start.monitor.crash.ErrorReporter
import com.tencent.start.route.Router
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.LoginDialogActivity
import com.tencent.start.ui.StartBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.jetbrains.anko.attempt
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.net.URLEncoder

/**
 * It has a no-argument constructor, so a bridge made without the setters has no activity and no
 * callback, and its page source stays -1. onDestroy runs only if the instance is added as an
 * observer to a Lifecycle.
 */
class StartJsBridge : LifecycleObserver, KoinComponent {

    /**
     * The command strings are compared in onReceiveJsMessage. Names with no branch there, such as
     * the nav button, bar style, ad, VIP, go back and mobile-game commands, still reach
     * callBack.onReceiveJsMessage first and then fall into the else branch, which only logs.
     */
    companion object {

        private const val TAG = "StartJsBridge"

        /**
         * This request code is passed to LoginDialogActivity.open in the CMD_LOGIN branch.
         */
        private const val REQUEST_CODE_LOGIN = 10001

        private const val REQUEST_CODE_SECOND = 10002

        /**
         * 登录
         */
        private const val CMD_LOGIN = "login"

        /**
         * 分享
         */
        private const val CMD_SHARE = "share"

        /**
         * startClient协议代理
         */
        private const val CMD_START_REDIRECT = "startRedirect"

        /**
         * 登出
         */
        private const val CMD_LOGOUT = "logout"

        /**
         * 关闭页面
         */
        private const val CMD_CLOSE_WINDOW = "closeWindow"

        /**
         * 账号注销
         */
        private const val CMD_ACCOUNT_LOGOUT = "accountLogout"

        /**
         * 账号销毁
         */
        private const val CMD_ACCOUNT_DESTROY = "accountDestroy"

        /**
         * 设置导航按钮扩展
         */
        const val CMD_INIT_NAV_BUTTON_EXTRA = "initNavButtonExtra"

        /**
         * 设置导航按钮模式
         */
        private const val CMD_INIT_NAV_BUTTON = "initNavButton"

        /**
         * startClient 通用请求头
         */
        const val CMD_START_CLIENT_HEADER = "startClientHeader"

        /**
         * 状态栏样式
         */
        const val CMD_BAR_STYLE = "barStyle"

        /**
         * 复制
         */
        const val CMD_DO_COPY = "doCopy"

        /**
         * webView卸载前
         */
        const val CMD_WEB_VIEW_BEFORE_UNLOAD = "webViewBeforeUnload"

        /**
         * 显示广告
         */
        const val CMD_SHOW_AD = "showAd"

        /**
         * 传递设备参数
         */
        const val CMD_SET_DEVICE_INFO = "setDeviceInfo"


        /**
         * 设置vip标识
         */
        const val CMD_SET_VIP_USER = "setVipUser"

        /**
         * 返回按钮
         */
        const val CMD_GO_BACK = "goBack"

        /**
         * 像客户端请求手游下载状态
         */
        const val CMD_GET_MOBILE_GAME_DOWNLOAD_STATE = "getMobileGameDownloadState"

        /**
         * h5调起客户端下载
         */
        const val CMD_START_DOWNLOAD_MOBILE_GAME = "startDownloadMobileGame"

        /**
         * 获取手游下载进度
         */
        const val CMD_GET_MOBILE_GAME_PROGRESS = "getMobileGameProgress"

        /**
         * 取消下载
         */
        const val CMD_CANCEL_DOWNLOAD_MOBILE_GAME = "cancelDownloadMobileGame"

        /**
         * 客户端返回下载下载状态
         */
        const val CMD_SET_MOBILE_GAME_DOWNLOAD_STATE = "setMobileGameDownloadState"

        /**
         * 客户端向H5上报下载进度
         */
        const val CMD_SET_MOBILE_GAME_DOWNLOAD_PROGRESS = "setMobileGameDownloadProgress"

        /**
         * APK自动下载
         */
        const val CMD_APK_MATIC_DOWNLOAD = "apkMaticDownload"

    }

    /**
     * The two receive hooks see every message before the bridge's own dispatch, whether or not the
     * bridge handles it. runJavascript is the only way results go back to the page.
     */
    interface IStartJSBridgeCallBack {
        fun onReceiveJsMessage(
            command: String,
            jsonParams: String
        )

        /**
         * It receives a complete JavaScript call expression, for example setStartToken('...').
         * Most branches call it on the UI thread, but CMD_START_CLIENT_HEADER calls it on the
         * thread the JavaScript call came in on.
         */
        fun runJavascript(js: String)

        fun onInvokeJsFromNative(functionName: String)
    }

    /**
     * Every use goes through ?. or a null check, so a bridge with no host skips its UI actions
     * instead of failing.
     */
    private var activity: StartBaseActivity? = null
    private var callBack: IStartJSBridgeCallBack? = null
    /**
     * It is created on the first share and reused for later shares, and onDestroy releases it.
     */
    private var shareHelper: StartShareHelper? = null

    /**
     * The value stays -1 until setPageSource is called. It is passed unchanged to
     * LoginDialogActivity.open and Router.navigate.
     */
    private var currentPageSource: Int = -1
    private val _report: BeaconAPI = get()
    /**
     * It is constructed here, not injected, and is read only for the common header text in
     * CMD_START_CLIENT_HEADER.
     */
    private val _settings: StartCGSettings = StartCGSettings()

    private var userAuthManager: UserAuthManager = get()

    fun setHostActivity(activity: StartBaseActivity) {
        this.activity = activity
    }

    fun setCallBack(callBack: IStartJSBridgeCallBack) {
        this.callBack = callBack
    }

    fun setPageSource(pageSource: Int) {
        currentPageSource = pageSource
    }

    /**
     * This is the single entry point for page commands. cmd picks the branch, and each branch
     * parses jsonParams itself.
     */
    @JavascriptInterface
    fun sendMessageToNative(cmd: String, jsonParams: String) {
        onReceiveJsMessage(cmd, jsonParams)
    }

    @JavascriptInterface
    fun reportEvent(eventId: Int, eventCode: Int, eventData: String = "", eventExt: String = "") {
        _report.reportEvent(eventId, eventCode, eventData, eventExt)
    }

    /**
     * It releases only the share helper. The activity and callback references are kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        shareHelper?.release()
    }

    /**
     * 反馈
     */
    @JavascriptInterface
    fun doFeedback() {
        AppLogger.info("StartJsBridge -> doFeedback")
        activity?.let {
            // The fixed map tags the feedback screen with a WebViewActivity origin, whatever page
            // made the call.
            val map = mapOf("activity" to "WebViewActivity")
            FeedbackHelper.openFeedbackActivity(it, map = map)
        }
    }

    @JavascriptInterface
    fun invokeJsFromNative(functionName: String) {
        onInvokeJsFromNative(functionName)
    }

    /**
     * The callback is notified first. After that, only the function names setStartToken and
     * setDeviceInfo get an answer; any other name is just logged.
     */
    private fun onInvokeJsFromNative(functionName: String) {
        callBack?.onInvokeJsFromNative(functionName)
        AppLogger.info("StartJsBridge -> onInvokeJsFromNative functionName=$functionName")
        attempt {
            when (functionName) {
                "setStartToken" -> {
                    // The token is fetched on Dispatchers.IO, and the JavaScript call then moves
                    // to the UI thread through the activity. If activity is null, the token is
                    // fetched but nothing is sent to the page.
                    GlobalScope.launch(Dispatchers.IO) {
                        val token = userAuthManager.getStartToken()
                        activity?.runOnUiThread {
                            callBack?.runJavascript("setStartToken('$token')")
                        }
                    }
                }
                CMD_SET_DEVICE_INFO -> {
                    val deviceInfo: DeviceInfoProvider = get()
                    // The object is written out as JSON text inside single quotes, for example
                    // setDeviceInfo('{"android_id":...}'), so the page receives a string that it
                    // must parse itself.
                    val data = JSONObject()
                    data.put("android_id", deviceInfo.androidId())
                    data.put("device_model", deviceInfo.deviceModel())
                    data.put("android_version", deviceInfo.androidVersion())
                    activity?.runOnUiThread {
                        callBack?.runJavascript("$functionName('$data')")
                    }
                }
            }
        }.error?.let {
            // Any exception in either branch is sent to ErrorReporter and also logged with the
            // function name.
            ErrorReporter.report(it)
            AppLogger.exception(it, "error in onInvokeJsFromNative $functionName ${it.message}")
        }
    }

    /**
     * The raw parameters are logged and given to the callback before any parsing, so bad JSON is
     * still seen by the host.
     */
    private fun onReceiveJsMessage(cmd: String, jsonParams: String) {
        AppLogger.info("StartJsBridge -> onReceiveJsMessage cmd=$cmd, jsonParams=$jsonParams")
        callBack?.onReceiveJsMessage(cmd, jsonParams)
        attempt {
            when (cmd) {
                CMD_LOGIN -> {
                    // 用户点击登录
                    val activityId =
                        Json.parseToJsonElement(jsonParams).jsonObject["activity_id"]?.jsonPrimitive?.content ?: ""
                    val map = mapOf("activity_id" to activityId, "game_id" to "")
                    // The report is sent before the activity check, so it still goes out when no
                    // host activity is set.
                    _report.reportParams(29010, 19, map)
                    activity?.runOnUiThread {
                        activity?.let {
                            LoginDialogActivity.open(
                                it,
                                REQUEST_CODE_LOGIN,
                                currentPageSource,
                                "",
                                activityId
                            )
                        }
                    }
                }
                CMD_SHARE -> {
                    activity?.let {
                        // These resource defaults are used unchanged only when jsonParams is
                        // blank.
                        var shareEntity = ShareEntity.CREATOR.buildAppObj(
                            it.applicationContext.getString(R.string.web_default_share_title),
                            it.applicationContext.getString(R.string.web_default_share_summery),
                            "",
                            it.applicationContext.getString(R.string.web_default_share_target_url)
                        )
                        var activityId = ""
                        // When jsonParams is not blank, every field comes from the JSON. A missing
                        // title, summary or thumbnail becomes "", and only target_url falls back
                        // to the resource default. For example, {"title":"A"} gives the title A,
                        // an empty summary and the default target URL.
                        if (jsonParams.isNotBlank()) {
                            val json = Json.parseToJsonElement(jsonParams)
                            shareEntity = ShareEntity.CREATOR.buildAppObj(
                                json.jsonObject["title"]?.jsonPrimitive?.content ?: "",
                                json.jsonObject["summary"]?.jsonPrimitive?.content ?: "",
                                json.jsonObject["thumb_image_url"]?.jsonPrimitive?.content ?: "",
                                json.jsonObject["target_url"]?.jsonPrimitive?.content
                                    ?: it.applicationContext.getString(R.string.web_default_share_target_url)
                            )
                            // activity_id stays "" when jsonParams is blank or the key is missing,
                            // and it is passed straight to openShare.
                            activityId = json.jsonObject["activity_id"]?.jsonPrimitive?.content ?: ""
                        }
                        it.runOnUiThread {
                            // The helper is created on the UI thread, so it is only created and
                            // used from the UI thread in this code.
                            if (shareHelper == null) {
                                shareHelper = StartShareHelper()
                            }
                            shareHelper?.openShare(activity as StartBaseActivity, 19, shareEntity, "", activityId)
                        }
                    }
                }
                CMD_START_REDIRECT -> {
                    // A missing target becomes "", which fails the prefix check below and is only
                    // logged.
                    var target = Json.parseToJsonElement(jsonParams).jsonObject["target"]?.jsonPrimitive?.content ?: ""
                    // Only targets with this exact prefix are routed. Any other scheme, such as an
                    // https link, is logged as unsupported and dropped.
                    if (target.startsWith("app://portal.example")) {
                        activity?.runOnUiThread {
                            Router.navigate(
                                activity,
                                target,
                                currentPageSource
                            )
                        }
                    } else {
                        AppLogger.error("error in onReceiveJsMessage not support protocol")
                    }
                }
                CMD_LOGOUT -> {
                    // The logout always runs. The page closes, with result 1005, only when the
                    // host's canJsClose() returns true.
                    activity?.runOnUiThread {
                        userAuthManager.logout()
                        if (activity?.canJsClose() == true) {
                            activity?.setResult(1005)
                            activity?.finish()
                        }
                    }
                }
                CMD_CLOSE_WINDOW -> {
                    // Nothing happens unless canJsClose() is true. In that case the result is set
                    // to 1004, and finishEvent runs before finish.
                    activity?.runOnUiThread {
                        if (activity?.canJsClose() == true) {
                            activity?.setResult(1004)
                            activity?.finishEvent()
                            activity?.finish()
                        }
                    }
                }

                CMD_START_CLIENT_HEADER -> {
                    // The header is URL-encoded as UTF-8 before being placed in the single-quoted
                    // JavaScript literal. This call is not posted to the UI thread.
                    callBack?.runJavascript(
                        "setStartClientHeader('${
                            URLEncoder.encode(
                                _settings.startSDKCommonHeaderEncryptText,
                                "UTF-8"
                            )
                        }')"
                    )
                }

                CMD_DO_COPY -> {
                    activity?.runOnUiThread {
                        val cmo =
                            activity?.applicationContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        cmo?.let {
                            // A parse failure is only logged, and it returns from the posted
                            // runnable. The page gets no callback and the clipboard is left
                            // unchanged.
                            val json = runCatching { Json.parseToJsonElement(jsonParams).jsonObject }.getOrElse { e ->
                                AppLogger.errorFormat("StartJsBridge CMD_DO_COPY error is " + e.message)
                                return@runOnUiThread
                            }
                            // A missing msg copies an empty string. A missing copyId still calls
                            // back, with "".
                            val msg = json.jsonObject["msg"]?.jsonPrimitive?.content ?: ""
                            val copyId = json.jsonObject["copyId"]?.jsonPrimitive?.content ?: ""
                            val clip = ClipData.newPlainText("START", msg)
                            it.setPrimaryClip(clip) // 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                            // JSONObject.quote turns copyId into a double-quoted, escaped string
                            // literal. For example, the text a"b becomes "a\"b", which keeps the
                            // JavaScript call well-formed.
                            callBack?.runJavascript("doCopyCallbackFromAndroid(${JSONObject.quote(copyId)})")
                        }
                    }
                }
                CMD_APK_MATIC_DOWNLOAD -> {
                    // The work runs inside LoginChecker.skipLogin. The inner attempt means errors
                    // here are logged with this command's own message, not the generic one.
                    LoginChecker.skipLogin {
                        attempt {
                            val json = Json.parseToJsonElement(jsonParams)
                            val activityId = json.jsonObject["activity_id"]?.jsonPrimitive?.content ?: ""
                            // Every key except activity_id is required. A missing key throws at
                            // its !!, and the inner handler catches it, so neither the report nor
                            // the download runs.
                            val gamePushTitle = json.jsonObject["push_title"]!!.jsonPrimitive.content
                            val gamePushMessage = json.jsonObject["push_message"]!!.jsonPrimitive.content
                            val gameIcon = json.jsonObject["game_icon"]!!.jsonPrimitive.content
                            val gamePackageName = json.jsonObject["game_package_name"]!!.jsonPrimitive.content
                            val gameName = json.jsonObject["game_name"]!!.jsonPrimitive.content
                            val gameDownloadUrl = json.jsonObject["game_download_url"]!!.jsonPrimitive.content
                            // game_size must be a JSON number or numeric string that fits a long,
                            // such as 12345. Anything else throws and ends the command.
                            val gameSize = json.jsonObject["game_size"]!!.jsonPrimitive.long
                            val gameMd5 = json.jsonObject["game_md5"]!!.jsonPrimitive.content
                            val jumpRoute = json.jsonObject["jump_route"]!!.jsonPrimitive.content
                            val appId = json.jsonObject["app_id"]!!.jsonPrimitive.content
                            val map = mapOf(
                                "activity_id" to activityId,
                                "game_id" to "",
                                "appId" to appId
                            )
                            // The report is sent before the activity check, so it goes out even
                            // without a host activity.
                            _report.reportParams(28527, 19, map)
                            // The host activity only acts as a gate here. The handler is obtained
                            // from Koin and receives only the download item, not the activity.
                            if (activity != null) {
                                val handle: ApkAutoMaticPushHandler = get()
                                handle.callAutoDownloadPreCheck(
                                    ApkBookDownloadItem(
                                        gamePushTitle,
                                        gamePushMessage,
                                        gameIcon,
                                        gamePackageName,
                                        gameName,
                                        gameDownloadUrl,
                                        gameSize,
                                        gameMd5,
                                        appId = appId,
                                        jumpRoute = jumpRoute
                                    )
                                )
                            }
                        }.error?.let {
                            AppLogger.errorFormat("StartJsBridge CMD_APK_MATIC_DOWNLOAD error is " + it.message)
                            ErrorReporter.report(it)
                        }
                    }
                }
                else -> {
                    // The callback has already received the unsupported command, so this branch
                    // only logs it.
                    AppLogger.error("error in onReceiveJsMessage not support command")
                }
            }
        }.error?.let {
            // Any error from parsing or from a branch that runs on this thread ends up here. Work
            // posted to the UI thread or to a coroutine throws outside this attempt.
            ErrorReporter.report(it)
            AppLogger.exception(it, "error in onReceiveJsMessage ${it.message}")
        }
    }

    /**
     * This builder only collects values. Any value that is never set is skipped in build, so the
     * bridge keeps its own defaults.
     */
    class Builder {
        private var activity: StartBaseActivity? = null
        private var callBack: IStartJSBridgeCallBack? = null
        private var pageSource: Int? = null

        fun withActivity(activity: StartBaseActivity) = apply {
            this.activity = activity
        }

        fun withCallBack(callBack: IStartJSBridgeCallBack) = apply {
            this.callBack = callBack
        }

        fun withPageSource(pageSource: Int) = apply {
            this.pageSource = pageSource
        }

        /**
         * Only non-null values are applied. For example, leaving out withPageSource leaves the
         * bridge's page source at -1.
         */
        fun build(): StartJsBridge {
            return StartJsBridge().apply {
                this@Builder.activity?.let { setHostActivity(it) }
                this@Builder.callBack?.let { setCallBack(it) }
                pageSource?.let { setPageSource(it) }
            }
        }
    }
}
