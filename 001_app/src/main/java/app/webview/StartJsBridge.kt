/*
 * Connects a WebView page's JavaScript to native Android actions: login, sharing, routing,
 * clipboard, device info, a client header and mobile-game APK downloads. The page enters through
 * the @JavascriptInterface methods, which Android calls off the UI thread. Commands go through
 * onJsMessage, which first offers each one to JsCallback and otherwise dispatches on the command
 * string, posting UI work to the activity's or main thread. Replies go back only through
 * callBack.evaluateJavascript, which calls a named page function with a string argument. The
 * activity, callback, request code and a lazily created ShareHelper are set through Builder, and
 * the ShareHelper is released on ON_DESTROY.
 */
package app.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.sysavo.download.SysaVoDownloadItem
import app.sysavo.download.ApkMaticManager
import app.auth.UserAuthManager
import com.tencent.start.common.utils.FeedbackHelper
import app.common.ShareHelper
import app.download2.DeviceInfo
import app.download2.MainThreadUtils
import app.download.ApkDownloadManagerDecorator
import app.download.ApkDownloadReporter
import app.download.ApkDownloadTask
import app.download.DownloadStatus
import apkinfo.ApkTaskInfoHelper
import com.tencent.halley.downloader.DownloaderTask
import app.route.RouteConstant
import app.route.StartRoute
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.LoginDialogActivity.Companion.startLoginActivityWithScene
import app.util2.Logger2 as Logger
import crash.CrashReporter
import org.json.JSONObject
import report2.BeaconApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Dependencies come from Koin when an instance is constructed, so Koin must already be started
 * before Builder.build or the constructor runs.
 */
class StartJsBridge : LifecycleObserver, KoinComponent {

    /**
     * While this is null, most commands quietly do nothing, because they run inside activity?.let.
     */
    private var activity: BaseStartActivity? = null
    /**
     * When this is 1, the feedback label changes; the login command is reported only when it is 0.
     */
    private var pageType = 0
    /**
     * Stays -1 unless a request code is set; it is passed to the login screen and to route
     * navigation.
     */
    private var requestCode = -1
    /**
     * Sees every command before the built-in handling and is the only way to send JavaScript back
     * to the page.
     */
    private var callBack: JsCallback? = null

    /**
     * Created on the first share and released in onDestroy.
     */
    private var shareHelper: ShareHelper? = null

    private val reporter = get<BeaconApi>()
    private val settings = StartCGSettings()
    private var accountService: UserAuthManager = get()

    /**
     * Only values that were set are applied in build; an unset request code leaves the bridge at
     * -1, and pageType is always copied, defaulting to 0.
     */
    class Builder {

        private var activity: BaseStartActivity? = null
        private var requestCode: Int? = null
        private var callBack: JsCallback? = null

        private var pageType: Int = 0

        fun setPageType(pageType: Int):Builder{
            this.pageType = pageType
            return this
        }

        fun setCallBack(callBack: JsCallback): Builder {
            this.callBack = callBack
            return this
        }

        fun setActivity(activity: BaseStartActivity): Builder {
            this.activity = activity
            return this
        }

        fun setRequestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        fun build(): StartJsBridge {
            val result = StartJsBridge()
            activity?.let {
                result.setActivity(it)
            }
            result.pageType = pageType
            callBack?.let {
                result.setCallBack(it)
            }
            requestCode?.let {
                result.setRequestCode(it)
            }
            return result
        }
    }

    /**
     * Returning true from onJsMessage consumes the command, so the built-in handling is skipped.
     */
    interface JsCallback {
        fun onJsMessage(cmd: String, jsonParams: String): Boolean
        fun onFunctionInvoked(functionName: String)

        fun evaluateJavascript(jsCode: String)
    }

    fun setCallBack(callBack: JsCallback) {
        this.callBack = callBack
    }

    fun setActivity(activity: BaseStartActivity) {
        this.activity = activity
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    /**
     * Does nothing without an activity; pageType 1 selects the first label, and any other value
     * selects the second.
     */
    @JavascriptInterface
    fun doFeedback() {
        Logger.info("$TAG -> doFeedback[$pageType]")
        activity?.let {
            FeedbackHelper.openFeedback(
                it,
                extras = mapOf("activity" to if (pageType == 1) "ObnoDexWebViewActivity" else "WebViewActivity")
            )
        }
    }

    /**
     * JS 执行本地方法名称 (CMD)
     */

    companion object {
        const val TAG = "StartJsBridge"

        /**
         * JS端向前端发送登录消息的CMD
         */
        const val CMD_LOGIN = "login"

        /**
         * JS端向前端发送分享消息的CMD
         */
        const val CMD_SHARE = "share"

        /**
         * JS端向前端发送跳转消息的CMD
         */
        const val CMD_START_REDIRECT = "startRedirect"

        /**
         * JS端向前端发送退出登录消息的CMD
         */
        const val CMD_LOGOUT = "logout"

        /**
         * JS端向前端发送关闭Activity消息的CMD
         */
        const val CMD_CLOSE_WINDOW = "closeWindow"

        const val CMD_ACCOUNT_LOGOUT = "accountLogout"

        /**
         * 注销账号
         */
        const val CMD_ACCOUNT_DESTROY = "accountDestroy"

        /**
         * JS端向前端发送挂载导航栏额的CMD
         */
        const val CMD_INIT_NAV_BUTTON_EXTRA = "initNavButtonExtra"
        const val CMD_INIT_NAV_BUTTON = "initNavButton"
        const val CMD_INIT_NAV_LAYOUT = "initNavLayout"

        /**
         * JS端向前端发送Start Header 的CMD
         */
        const val CMD_START_CLIENT_HEADER = "startClientHeader"

        /**
         * JS端向前端状态栏Bar的颜色CMD
         */
        const val CMD_BAR_STYLE = "barStyle"

        /**
         * JS端向前端复制文本的CMD
         */
        const val CMD_DO_COPY = "doCopy"

        /**
         * JS端向前端发送网页暂停前的CMD
         */
        const val CMD_WEBVIEW_BEFORE_UNLOAD = "webViewBeforeUnload"

        const val CMD_SHOW_AD = "showAd"

        /**
         * 直接更新device {"android_id", "device_model", "android_version", "notch_height"}
         */
        const val CMD_SET_DEVICE_INFO = "setDeviceInfo"

        const val CMD_SET_VIP_USER = "setVipUser"

        const val CMD_GO_BACK = "goBack"

        /**
         * 上报下载APK的事件
         */
        const val CMD_APK_MATIC_DOWNLOAD = "apkMaticDownload"

        /**
         * 进入绑定登录态界面
         */
        const val CMD_BIND_LOGIN_ACCOUNT = "bindLoginAccount"

        /**
         * 保存图片到相册
         */
        const val CMD_SAVE_IMAGE_TO_ALBUM = "saveImageToAlbum"

        const val CMD_SHOW_BIND_ACCOUNT_INFO = "showBindAccountInfo"

        /**
         * 登录
         */
        const val SCENE_LOGIN = 10001

        const val SCENE_CROSS_GAME = 10002

        const val SCENE_DIRECT_GAME = 10003

        const val SCENE_CUSTOM_PACKAGE = 10004

        const val CMD_GET_MOBILE_GAME_DOWNLOAD_STATE = "getMobileGameDownloadState"

        /**
         * 发起游戏下载
         */
        const val CMD_START_DOWNLOAD_MOBILE_GAME = "startDownloadMobileGame"

        /**
         * 同步游戏当前下载进度
         */
        const val CMD_GET_MOBILE_GAME_PROGRESS = "getMobileGameProgress"

        /**
         * 取消下载游戏
         */
        const val CMD_CANCEL_DOWNLOAD_MOBILE_GAME = "cancelDownloadMobileGame"

        /**
         * Name of the page function that the native side calls with a download state; it is not a
         * command received from the page.
         */
        const val CMD_SET_MOBILE_GAME_DOWNLOAD_STATE = "setMobileGameDownloadState"

        /**
         * Page function that receives progress, both on request and on every listener status
         * change.
         */
        const val CMD_SET_MOBILE_GAME_DOWNLOAD_PROGRESS = "setMobileGameDownloadProgress"
    }

    /**
     * Js端调用原生函数
     * function ${functionName}('')
     */

    @JavascriptInterface
    fun invokeJsFromNative(functionName: String) {
        // Lets the page ask native code to call one of its functions back.
        onInvokeJsFromNative(functionName)
    }

    @JavascriptInterface
    fun reportEvent(eventType: Int, eventCode: Int, eventData: String = "", eventExt: String = "") {
        // Forwards the values unchanged to the reporter, with no checks.
        reporter.reportCommonEvent(eventType, eventCode, eventData, eventExt)
    }

    @JavascriptInterface
    fun sendMessageToNative(cmd: String, jsonParams: String) {
        // Main entry for page commands; everything is handled in onJsMessage.
        onJsMessage(cmd, jsonParams)
    }

    private fun onInvokeJsFromNative(functionName: String) {
        // The callback is told about every name, but only setStartToken and setDeviceInfo get a
        // reply; any other name is just logged.
        callBack?.onFunctionInvoked(functionName)
        Logger.info("$TAG -> onInvokeJsFromNative functionName=$functionName")
        try {
            if (functionName == "setStartToken") {
                // Waiting for the token happens on the IO dispatcher; the reply is posted to the
                // UI thread, and if the activity is gone by then nothing is sent.
                GlobalScope.launch(Dispatchers.IO) {
                    val token = accountService.awaitToken()
                    activity?.runOnUiThread {
                        // The token is placed inside single quotes with no escaping, so it reaches
                        // the page as the string argument just as it is.
                        callBack?.evaluateJavascript("setStartToken('$token')")
                    }
                }
            } else if (functionName == "setDeviceInfo") {
                val device = get<DeviceInfo>()
                val jsonObject = JSONObject()
                jsonObject.put("android_id", device.getAndroidId())
                jsonObject.put("device_model", device.getModel())
                jsonObject.put("android_version", device.getRelease())
                // With no activity, nothing is pushed, not even the three fields already filled.
                activity?.let { activity ->
                    try {
                        // If reading the status bar height fails, the error is reported and the
                        // other three fields are still pushed, without notch_height.
                        val size = CompatUtil.getFillStatusBarHeight(activity)
                        jsonObject.put("notch_height", size)
                    } catch (e: Exception) {
                        CrashReporter.report(e)
                    }
                    activity.runOnUiThread {
                        pushDeviceInfo(jsonObject)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashReporter.report(e)
            Logger.exception(e, "error in onInvokeJsFromNative $functionName ${e.message}")
        }
    }

    /**
     * 向JS传递device信息
     */
    private fun pushDeviceInfo(jsonObject: JSONObject) {
        // JSONObject.toString gives compact JSON, which the page receives as one string argument.
        this.callBack?.evaluateJavascript("setDeviceInfo('$jsonObject')")
    }

    /**
     * 复制到系统剪切板
     */
    private fun copyToClipboard(activity: BaseStartActivity, jsonParams: String) {
        val cm =
            activity.applicationContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cm?.apply {
            // Input that is not valid JSON or not an object returns at once, leaving the clipboard
            // unchanged and sending no callback.
            val jsonElement = runCatching { Json.parseToJsonElement(jsonParams).jsonObject }.getOrElse {
                Logger.warn("StartJsBridge copyToClipboard error is ${it.message}")
                return
            }
            // A missing msg copies an empty string, and a missing copyId is echoed back as an
            // empty string.
            val msg = jsonElement.jsonObject["msg"]?.jsonPrimitive?.content ?: ""
            val copyId = jsonElement.jsonObject["copyId"]?.jsonPrimitive?.content ?: ""
            val clipData = ClipData.newPlainText("START", msg)
            primaryClip = clipData
            // copyId is escaped as a JS literal; for example, copyId a"b yields
            // doCopyCallbackFromAndroid("a\"b").
            val jsFunction = "doCopyCallbackFromAndroid(${toJsStringLiteral(copyId)})"
            callBack?.evaluateJavascript(jsFunction)
        }
    }

    /**
     * JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
     * control characters. U+2028 and U+2029 are also escaped, since JavaScript before ES2019
     * treats them as line terminators inside string literals.
     */
    private fun toJsStringLiteral(value: String): String =
        JSONObject.quote(value).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")

    /**
     * 推送h5 Start Header
     */
    private fun pushClientHeader() {
        val content = settings.getStartSDKCommonHeaderEncryptText()
        // URL-encoding keeps the header text safe inside the single-quoted literal; URLEncoder
        // turns a space into '+', so "a b" arrives as "a+b".
        val contentEncode = URLEncoder.encode(content, "UTF-8")
        val jsFunction = "setStartClientHeader('${contentEncode}')"
        callBack?.evaluateJavascript(jsFunction)
    }

    /**
     * JS端发来请求下载APK的consistent请求
     */
    private fun apkMaticDownload(jsonParams: String) {
        // activity_id is optional. Every other key is required, and game_size must be a whole
        // number, or .long throws. Any such error is caught below, so neither the report nor the
        // download happens.
        try {
            val jsonObject = Json.parseToJsonElement(jsonParams)
            val activityId = jsonObject.jsonObject["activity_id"]?.jsonPrimitive?.content ?: ""
            val pushTitle = jsonObject.jsonObject["push_title"]!!.jsonPrimitive.content
            val pushMessage = jsonObject.jsonObject["push_message"]!!.jsonPrimitive.content
            val gameIcon = jsonObject.jsonObject["game_icon"]!!.jsonPrimitive.content
            val gamePackageName = jsonObject.jsonObject["game_package_name"]!!.jsonPrimitive.content
            val gameName = jsonObject.jsonObject["game_name"]!!.jsonPrimitive.content
            val gameDownloadUrl = jsonObject.jsonObject["game_download_url"]!!.jsonPrimitive.content
            val gameSize = jsonObject.jsonObject["game_size"]!!.jsonPrimitive.long
            val gameMd5 = jsonObject.jsonObject["game_md5"]!!.jsonPrimitive.content
            val jumpRoute = jsonObject.jsonObject["jump_route"]!!.jsonPrimitive.content
            val appId = jsonObject.jsonObject["app_id"]!!.jsonPrimitive.content
            // The report is sent before the download starts, and whether or not an activity is
            // present.
            reporter.reportMap(
                28527,
                19,
                hashMapOf(
                    "activity_id" to activityId,
                    "game_id" to "",
                    "appId" to appId
                )
            )
            // The activity only gates the download and is not passed to it.
            activity?.let {
                val apkMaticMgr = get<ApkMaticManager>()
                apkMaticMgr.startDownload(
                    SysaVoDownloadItem(
                        pushTitle,
                        pushMessage,
                        gameIcon,
                        gamePackageName,
                        gameName,
                        gameDownloadUrl,
                        gameSize,
                        gameMd5,
                        appId,
                        jumpRoute
                    )
                )
            }
        } catch (e: Throwable) {
            Logger.error("StartJsBridge CMD_APK_MATIC_DOWNLOAD error is ${e.message}")
            CrashReporter.report(e)
        }
    }

    /**
     * 页面发起的手游下载：下载中的进度回给页面
     */
    private val mobileGameListener = object : ApkDownloadManagerDecorator.ApkDownloadListener {
        // A null task is ignored; any other status change is converted and sent to the page as
        // progress.
        override fun onTaskStatusChange(task: DownloaderTask?, force: Boolean, hasUnfinishedTasks: Boolean) {
            task?.let { answerMobileGame(CMD_SET_MOBILE_GAME_DOWNLOAD_PROGRESS, ApkDownloadTask.fromDownloadTask(it)) }
        }

        override fun onNetworkChanged(isConnected: Boolean) {}

        override fun shouldKeepListening() = false
    }

    /**
     * JS端发起手游下载（字段同 apkMaticDownload）；暂停中的任务继续下载，下载中或已下载的不再下载
     */
    private fun startDownloadMobileGame(jsonParams: String) {
        // Parsing runs on the calling bridge thread, so a missing field throws into onJsMessage's
        // catch before any main-thread work is posted.
        val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
        val url = jsonObject["game_download_url"]!!.jsonPrimitive.content
        val packageName = jsonObject["game_package_name"]!!.jsonPrimitive.content
        val size = jsonObject["game_size"]!!.jsonPrimitive.long
        val md5 = jsonObject["game_md5"]!!.jsonPrimitive.content
        val appId = jsonObject["app_id"]!!.jsonPrimitive.content
        MainThreadUtils.runOnMainThread {
            val taskInfo = ApkTaskInfoHelper()
            // Task info is saved for every status, including tasks already downloading or
            // finished.
            taskInfo.saveTaskInfo(url, appId, md5, size, packageName)
            val downloads = get<ApkDownloadManagerDecorator>()
            // A URL with no known task gets the NOT_DOWNLOAD placeholder from mobileGameTask, so
            // it starts a fresh download saved as package plus ".apk", such as com.x.y.apk.
            when (val status = mobileGameTask(url).status) {
                DownloadStatus.NOT_DOWNLOAD -> {
                    downloads.startGameDownload(url, "$packageName.apk", size, md5, mobileGameListener)
                    ApkDownloadReporter.report(appId, "startDownload")
                }
                DownloadStatus.PAUSED -> {
                    // The user-pause flag is cleared before resuming, so the task is no longer
                    // recorded as paused by the user.
                    taskInfo.setPausedByUser(url, false)
                    downloads.resumeDownload(url, mobileGameListener)
                }
                else -> Logger.info("$TAG -> startDownloadMobileGame $url is $status")
            }
        }
    }

    /**
     * Throws if the params are not an object or lack game_download_url; the caller's try block
     * catches this.
     */
    private fun mobileGameUrl(jsonParams: String) =
        Json.parseToJsonElement(jsonParams).jsonObject["game_download_url"]!!.jsonPrimitive.content

    /**
     * Searches current and historical tasks for an exact URL match and takes the first one. If
     * none is found, it builds a placeholder with empty fields and NOT_DOWNLOAD, so every reply
     * has a state.
     */
    private fun mobileGameTask(url: String) =
        get<ApkDownloadManagerDecorator>().getAllTaskIncludeHistory().find { it.url == url }
            ?: ApkDownloadTask("", url = url, saveDir = "", saveName = "", savePath = "", status = DownloadStatus.NOT_DOWNLOAD)

    /**
     * 客户端向H5返回下载状态、进度：{"game_download_url", "state"（DownloadStatus 序号）, "progress"}
     */
    private fun answerMobileGame(functionName: String, task: ApkDownloadTask) {
        // state is the enum ordinal, so reordering DownloadStatus changes the numbers the page
        // receives; nothing is sent without an activity.
        val jsonObject = JSONObject()
        jsonObject.put("game_download_url", task.url)
        jsonObject.put("state", task.status.ordinal)
        jsonObject.put("progress", task.percentage)
        activity?.runOnUiThread {
            callBack?.evaluateJavascript("$functionName('$jsonObject')")
        }
    }

    private fun startLoginDialog(activity: BaseStartActivity, activityId: String) {
        // Uses SCENE_LOGIN and the current requestCode, which is -1 if none was set, with an empty
        // third argument.
        activity.startLoginActivityWithScene(SCENE_LOGIN, requestCode, "", activityId)
    }

    /**
     * The helper is created once and reused; the url argument receives the activity id from the
     * share command.
     */
    private fun shareFromJs(activity: BaseStartActivity, shareEntity: ShareEntity, url: String) {
        if (shareHelper == null)
            shareHelper = ShareHelper()
        shareHelper?.share(activity, 19, shareEntity, "", url)
    }

    private fun openRedirect(url: String) {
        // Passes the activity even if it is null, together with the current requestCode.
        StartRoute.navigate(activity, url, requestCode)
    }

    private fun logoutAndFinish(activity: BaseStartActivity) {
        // Logout always happens; the activity finishes with result 1005 only when
        // isBackgroundAllowed is true.
        accountService.logout()
        if (activity.isBackgroundAllowed) {
            activity.setResult(1005)
            activity.finish()
        }
    }

    private fun closeActivity(activity: BaseStartActivity) {
        // Same gate as logoutAndFinish, but with result 1004, and onPrepare runs before finish.
        if (activity.isBackgroundAllowed) {
            activity.setResult(1004)
            activity.onPrepare()
            activity.finish()
        }
    }

    /**
     * Public, so a host can call it directly; every exception, including JSON parse errors and
     * missing keys, is caught and reported here.
     */
    fun onJsMessage(cmd: String, jsonParams: String) {
        Logger.info("$TAG -> onReceiveJsMessage cmd=$cmd, jsonParams=$jsonParams")
        // With no callback, the command counts as not intercepted.
        val interceptor = callBack?.onJsMessage(cmd, jsonParams) ?: false
        if (interceptor)
            return
        try {
            when (cmd) {
                CMD_LOGIN -> { // 登录
                    // Any valid JSON is accepted; a missing activity_id becomes an empty string.
                    val jsonObject = Json.parseToJsonElement(jsonParams)
                    // 设置 activityId
                    val activityId = jsonObject.jsonObject["activity_id"]?.jsonPrimitive?.content ?: ""
                    val content = hashMapOf("activity_id" to activityId, "game_id" to "")
                    if (pageType == 0) {
                        reporter.reportMap(
                            29010,
                            19,
                            content
                        )
                    }
                    activity?.let {
                        it.runOnUiThread {
                            startLoginDialog(it, activityId)
                        }

                    }

                }

                // Defaults come from resources. Blank params keep all of them, but any non-blank
                // params replace title and summary with an empty string when a key is missing.
                CMD_SHARE -> { // 分享
                    activity?.let { activity ->
                        var title = activity.applicationContext.getString(R.string.share_default_title)
                        var summary = activity.applicationContext.getString(R.string.share_default_summary)
                        var thumbUrl: String
                        var targetUrl =
                            activity.applicationContext.getString(R.string.share_default_url)
                        var shareEntity = ShareEntity.create(title, summary, "", targetUrl)
                        var activityId = ""
                        if (!jsonParams.isBlank()) {
                            val jsonObject = Json.parseToJsonElement(jsonParams)
                            title = jsonObject.jsonObject["title"]?.jsonPrimitive?.content ?: ""
                            summary = jsonObject.jsonObject["summary"]?.jsonPrimitive?.content ?: ""
                            thumbUrl = jsonObject.jsonObject["thumb_image_url"]?.jsonPrimitive?.content ?: ""
                            // 第一优先使用 target_url
                            targetUrl = jsonObject.jsonObject["target_url"]?.jsonPrimitive?.content
                                ?: activity.applicationContext.getString(R.string.share_default_url)
                            shareEntity = ShareEntity.create(title, summary, thumbUrl, targetUrl)
                            activityId = jsonObject.jsonObject["activity_id"]?.jsonPrimitive?.content ?: ""
                        }
                        activity.runOnUiThread {
                            shareFromJs(activity, shareEntity, activityId)
                        }
                    }

                }

                CMD_START_REDIRECT -> { // 打开地址
                    val jsonObject = Json.parseToJsonElement(jsonParams)
                    val target = jsonObject.jsonObject["target"]?.jsonPrimitive?.content ?: ""
                    // Only targets that start with RouteConstant.BASE_URL are routed; all others
                    // are logged and dropped.
                    if (target.startsWith(RouteConstant.BASE_URL)) {
                        activity?.let { activity ->
                            activity.runOnUiThread {
                                openRedirect(target)
                            }
                        }
                    } else {
                        Logger.warn("error in onReceiveJsMessage not support protocol")
                    }
                }

                CMD_LOGOUT -> { // 退出登录
                    // Logout and finishing run on the UI thread, since the bridge thread must not
                    // touch the activity.
                    activity?.let {
                        it.runOnUiThread {
                            logoutAndFinish(it)
                        }
                    }
                }

                CMD_CLOSE_WINDOW -> { // 关闭window
                    activity?.let {
                        it.runOnUiThread {
                            closeActivity(it)
                        }
                    }
                }

                CMD_DO_COPY -> { // 复制
                    activity?.let {
                        // The clipboard is set and the page notified from the UI thread.
                        it.runOnUiThread {
                            copyToClipboard(it, jsonParams)
                        }

                    }
                }

                CMD_START_CLIENT_HEADER -> { // 获取startHeader
                    activity?.let {
                        it.runOnUiThread {
                            pushClientHeader()
                        }
                    }
                }

                CMD_APK_MATIC_DOWNLOAD -> { // 下载apk事件
                    // apkMaticDownload has its own try block, since it runs on the main thread
                    // outside this one.
                    MainThreadUtils.runOnMainThread {
                        apkMaticDownload(
                            jsonParams
                        )
                    }
                }

                CMD_START_DOWNLOAD_MOBILE_GAME -> { // 发起游戏下载
                    // Not wrapped, because it posts its own main-thread work after parsing.
                    startDownloadMobileGame(jsonParams)
                }

                CMD_GET_MOBILE_GAME_DOWNLOAD_STATE -> { // 下载状态
                    // The URL is read on the bridge thread; the task lookup and reply happen on
                    // the main thread.
                    val url = mobileGameUrl(jsonParams)
                    MainThreadUtils.runOnMainThread {
                        answerMobileGame(CMD_SET_MOBILE_GAME_DOWNLOAD_STATE, mobileGameTask(url))
                    }
                }

                CMD_GET_MOBILE_GAME_PROGRESS -> { // 下载进度
                    // Same lookup as the state request; only the page function that receives the
                    // reply differs.
                    val url = mobileGameUrl(jsonParams)
                    MainThreadUtils.runOnMainThread {
                        answerMobileGame(CMD_SET_MOBILE_GAME_DOWNLOAD_PROGRESS, mobileGameTask(url))
                    }
                }

                CMD_CANCEL_DOWNLOAD_MOBILE_GAME -> { // 取消下载
                    val url = mobileGameUrl(jsonParams)
                    MainThreadUtils.runOnMainThread {
                        // The reply reflects whatever mobileGameTask finds after deleteTask
                        // returns.
                        get<ApkDownloadManagerDecorator>().deleteTask(url)
                        answerMobileGame(CMD_SET_MOBILE_GAME_DOWNLOAD_STATE, mobileGameTask(url))
                    }
                }

                else -> {
                    // Any command not listed here and not consumed by the callback is only logged.
                    Logger.warn("error in onReceiveJsMessage not support command")
                }
            }
        } catch (e: Throwable) {
            CrashReporter.report(e)
            Logger.exception(e, "error in onReceiveJsMessage ${e.message}")
        }
    }

    /**
     * Runs only if the host registers this bridge as a lifecycle observer; it releases only the
     * share helper, and the activity and callback references stay set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        shareHelper?.release()
    }
}
