/*
 * Steers a WebView's navigation and errors. It sends in-app route links to the router and opens
 * listed schemes or prefixes in outside apps. In mode 0 it checks each page URL against page-host
 * lists. It reports failed loads of the tracked URL to a callback and decides whether to cancel a
 * page with an SSL error. The Builder or the setters supply the mode, activity, callback, flag,
 * error switch and URL; initHostLists then adds fixed prefixes and merges remote JSON lists in a
 * background task. The lists are copy-on-write sets because that task writes them while WebView
 * callbacks read them.
 */
package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.CopyOnWriteArraySet

import com.tencent.midas.api.APMidasPayAPI
import com.tencent.start.R
import com.tencent.start.pc.ui.ObnoDexBaseActivity
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.ZennoRioBaseActivity

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import app.common.PageNavigator
import app.common.VirtualLayoutCacheRepository
import app.cloud.CloudConfigAPI
import app.cloud.ObnoDexConfigAPI
import app.data2.CloudSession
import app.dialog.DialogPriority
import app.httpdns.HttpDnsProxy

import app.route.RouteConstant
import app.route.StartRoute
import app.ui.compat.runAsync
import app.ui2.DialogBuilder
import zennorio.bridge.ZennoRioBridge

import app.util2.Logger2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import crash.CrashReporter
import resources.UiResources
import config.AppConfig

class StartWebViewClient : WebViewClient(), KoinComponent {

    /**
     * Chooses the behaviour: 1 selects the second config API in initHostLists and the default SSL
     * handling, while 0 alone adds the page-host checks in handleUrlOverride.
     */
    private var mode = 0
    private var activity: BaseStartActivity? = null
    /**
     * Prefixes are matched with startsWith against the whole URL, so entries can be schemes such
     * as "tel:" as well as site prefixes; a match is opened through an ACTION_VIEW intent instead
     * of in the WebView.
     */
    private val whiteList: MutableSet<String> = CopyOnWriteArraySet()
    /**
     * A URL that matches one of these prefixes is only logged in handleUrlOverride; it still goes
     * through the later steps.
     */
    private val blackList: MutableSet<String> = CopyOnWriteArraySet()
    /**
     * Passed to StartRoute.navigate; it stays -1 when neither the Builder nor setFlag supplies
     * one.
     */
    private var flag = -1
    private var callback: WebViewCallback? = null
    private var ignoreErrors = false
    private val envConfig: AppConfig by inject()
    private val hostInfo: CloudSession = get()
    /**
     * Only failures of a request whose URL string equals this value exactly reach onLoadFailed, so
     * subresource errors never count; a redirected URL or an extra trailing slash does not match
     * either.
     */
    private var currentUrl: String? = null
    /**
     * Read only in mode 0; a URL that starts with any of these prefixes triggers the invalid-URL
     * alert even if it is also white-listed.
     */
    private val blackPageHosts: MutableSet<String> = CopyOnWriteArraySet()
    /**
     * When this set is empty, page URLs are not restricted; otherwise a URL must start with one of
     * these prefixes.
     */
    private val whitePageHosts: MutableSet<String> = CopyOnWriteArraySet()
    /**
     * Keeps a second SSL dialog from stacking on the first; each dialog button clears it again.
     */
    private var sslDialogShown = false
    val resourceInterceptor: HttpDnsProxy by inject()
    private val errorReporter: ZennoRioBridge by inject()

    /**
     * Callback for newer API levels; the legacy overload below applies the same ignore rule and
     * the same current-URL match.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Logger2.info("StartWebViewClient onReceivedError request=${request?.url}")

        if (ignoreErrors) {
            Logger2.d("StartWebViewClient onReceivedError ignore error")
            return
        }

        if (request != null && request.url.toString() == currentUrl) {
            callback?.onLoadFailed()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Sends the request form to the string overload so that both API levels take one path.
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger2.d("StartWebViewClient shouldOverrideUrlLoading url = $url")
        if (view == null || url.isNullOrEmpty()) {
            return false
        }
        // The callback gets the first claim on the URL; when it returns true, the built-in rules
        // are skipped and the WebView does not load the URL.
        return if (callback?.handleOverrideUrl(view, url) == true) {
            true
        } else {
            handleUrlOverride(url)
        }
    }

    /**
     * Legacy callback that supplies the failing URL as a string; this string is compared directly
     * with currentUrl.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        Logger2.info("StartWebViewClient onReceivedError errorCode=$errorCode,description=$description,failingUrl=$failingUrl")

        if (ignoreErrors) {
            Logger2.d("StartWebViewClient onReceivedError ignore error")
            return
        }

        if (currentUrl == failingUrl) {
            callback?.onLoadFailed()
        }
    }

    private fun showSslErrorDialog(activity: BaseStartActivity, error: SslError) {
        // 上报SSL错误，去掉URL参数部分
        runCatching {
            // Wrapped in runCatching so that a failed report does not stop the dialog. The text is
            // cut at its first "?", and everything after it is dropped, e.g. "abc?x=1 more"
            // becomes "abc".
            errorReporter.reportError(
                0,
                8,
                70014,
                error.primaryError,
                error.toString().run { if (contains("?")) substring(0, indexOf("?")) else this }
            )
        }

        // SSL验证失败
        if (!sslDialogShown) {
            // Set before the type check, so it becomes true whatever type the activity has.
            sslDialogShown = true
            Logger2.info("StartWebViewClient onReceivedSslError showDialog")
            // The same message text is used for every SSL dialog; only ZennoRioBaseActivity shows
            // it.
            val content = activity.getString(R.string.send_black_list_error) ?: ""
            // Only ZennoRioBaseActivity gets a dialog; other activities just get the report
            // above.
            when (activity) {
                is ZennoRioBaseActivity -> {
                    DialogBuilder(
                        activity,
                        R.layout.start_alert_custom,
                        UiResources.style.alertDialog,
                        -1,
                        -1,
                        activity.sessionManager,
                        DialogPriority.TWO
                    ).apply {
                        setTitleRes(R.string.main_network_security_detection)
                        setMessage(content)
                        setFirstRes(R.string.network_security_problem_faq)
                        setSecondRes(R.string.qmsdk_ui_button_ok_zh_tw)
                        setOutsideCancelable(true)
                        // Wires both buttons, and each button clears sslDialogShown, so a later
                        // SSL error can show the dialog again.
                        configureSslDialog(activity)
                    }.build().showDialog()
                }
            }
        }
    }

    /**
     * The first button opens the FAQ page and the second only closes the dialog.
     */
    private fun DialogBuilder.configureSslDialog(activity: BaseStartActivity) {
        // 双按钮点击事件配置
        setFirstCallback { onSslFaqClicked(activity) }
        setSecondCallback { onSslDialogDismissed() }
    }

    /**
     * Clears the guard before navigating, so a new SSL error after returning can raise the dialog
     * again.
     */
    private fun onSslFaqClicked(activity: BaseStartActivity) {
        sslDialogShown = false
        Logger2.info("StartWebViewClient onReceivedSslError first-click")
        PageNavigator.open(
            activity as ZennoRioBaseActivity,
            "feedback_faq_detail",
            mapOf("faq_id" to "0e0839ce-02cc-c7f7-63ea-dc431035f15e"),
            false
        )
    }

    private fun onSslDialogDismissed() {
        sslDialogShown = false
        Logger2.info("StartWebViewClient onReceivedSslError second-click")
    }

    private fun showInvalidUrlAlert(url: String, activity: BaseStartActivity) {

        // Keeps the dialog readable: a 200-character URL is shown as its first 150 characters plus
        // "...", 153 in all.
        val displayedUrl = if (url.length > 150) {
            url.substring(0, 150) + "..."
        } else {
            url
        }

        // The shortened URL is placed into the string resource's format argument.
        val content = activity.getString(R.string.invalid_h5_tips, displayedUrl)
        when (activity) {
            is ZennoRioBaseActivity -> {
                DialogBuilder(
                    activity,
                    R.layout.start_alert,
                    UiResources.style.alertDialog,
                    -1,
                    -1,
                    activity.sessionManager,
                    DialogPriority.TWO
                ).apply {
                    setMessage(content)
                    setFirstRes(R.string.qmsdk_ui_button_ok_zh_tw)
                    // The confirm button closes the hosting activity.
                    configureUrlAlert(activity)
                }.build().showDialog()
            }

            else -> {
                // Every activity that is not a ZennoRioBaseActivity is treated as
                // ObnoDexBaseActivity; any other type throws ClassCastException here.
                val pcActivity = activity as ObnoDexBaseActivity
                DialogBuilder(
                    pcActivity,
                    R.layout.pc_start_alert,
                    UiResources.style.alertDialog,
                    -1,
                    -1,
                    pcActivity.sessionManager,
                    DialogPriority.TWO
                ).apply {
                    setMessage(content)
                    setFirstRes(R.string.url_alert_confirm)
                    configureH5Alert(activity)
                }.build().showDialog()
            }
        }
    }

    private fun DialogBuilder.configureUrlAlert(activity: BaseStartActivity) {
        setFirstCallback {
            finishOnAlertClick(activity)
        }
    }

    /**
     * Closing the activity drops the page whose URL failed the check, so the user is not left on
     * it.
     */
    private fun finishOnAlertClick(activity: BaseStartActivity) {
        Logger2.info("StartWebViewClient invalid_h5_tips click")
        activity.finish()
    }

    private fun DialogBuilder.configureH5Alert(activity: BaseStartActivity) {
        setFirstCallback {
            finishOnH5AlertClick(activity)
        }
    }

    /**
     * Same behaviour as finishOnAlertClick, for the layout of the other activity type.
     */
    private fun finishOnH5AlertClick(activity: BaseStartActivity) {
        Logger2.info("StartWebViewClient invalid_h5_tips click")
        activity.finish()
    }

    /**
     * Fixed entries are added at once, but the remote lists arrive later, so URLs checked in
     * between see only the defaults. Calling this again is harmless for the sets, because a
     * repeated entry is stored once.
     */
    fun initHostLists() {
        if (envConfig.isTestEnv()) {
            // 测试环境
            whiteList.add("test.start.qq.com")
            whiteList.add("my-test.start.qq.com")
        } else {
            // 正式环境
            whiteList.add("start.qq.com")
            whiteList.add("my.start.qq.com")
        }

        whiteList.add("weixin://")
        whiteList.add("alipays://")
        whiteList.add("mailto:")
        whiteList.add("tel:")
        whiteList.add("mqqapi://")
        whiteList.add("aisee://")
        whiteList.add("sms:")

        // Runs off the caller's thread; both config calls use 3000 ms connect and total timeouts,
        // and mode 1 chooses the second API.
        runAsync {
            val json = if (mode == 1) {
                get<ObnoDexConfigAPI>().getCfgString(
                    "android-phone-inside-navigate-h5-host",
                    hostInfo.getId(),                               // userId
                    null,
                    3000L,
                    3000L
                )
            } else {
                get<CloudConfigAPI>().getCfgString(
                    bizType = "android-phone-inside-navigate-h5-host",
                    userId = hostInfo.getId(),
                    connectDefault = null,
                    connectTimeoutMs = 3000L,
                    totalTimeoutMs = 3000L
                )
            }

            // A null result skips the merge, and the lists keep only the fixed entries.
            json?.let {
                runCatching {
                    // Expects an object with optional "white", "black", "whitePageHost" and
                    // "blackPageHost" string arrays. A value that is not an array, or an item that
                    // is not a primitive, throws into onFailure, and entries added before that
                    // point stay in the sets.
                    val obj = Json.parseToJsonElement(it).jsonObject
                    val whiteArray = obj["white"]
                    if (whiteArray != null) {
                        val whiteJArray = whiteArray.jsonArray
                        if (whiteJArray != null) {
                            for (str in whiteJArray) {
                                whiteList.add(str.jsonPrimitive.content)
                            }
                        }
                    }
                    val blackArray = obj["black"]
                    if (blackArray != null) {
                        val blackJArray = blackArray.jsonArray
                        if (blackJArray != null) {
                            for (str in blackJArray) {
                                blackList.add(str.jsonPrimitive.content)
                            }
                        }
                    }
                    val whitePageHost = obj["whitePageHost"]
                    if (whitePageHost != null) {
                        val whitePageHostsJArray = whitePageHost.jsonArray
                        if (whitePageHostsJArray != null) {
                            for (str in whitePageHostsJArray) {
                                whitePageHosts.add(str.jsonPrimitive.content)
                            }
                        }
                    }
                    val blackPageHost = obj["blackPageHost"]
                    if (blackPageHost != null) {
                        val blackPageHostArrayJArray = blackPageHost.jsonArray
                        val strings = blackPageHostArrayJArray
                        if (strings != null) {
                            for (str in strings) {
                                blackPageHosts.add(str.jsonPrimitive.content)
                            }
                        }
                    }
                }.onFailure { e ->
                    Logger2.error(e, "Error when android-phone-inside-navigate-h5-host ${e.message}")
                    CrashReporter.report(e)
                }
            }
        }
    }

    /**
     * Called from shouldInterceptRequest before the proxy; the body is empty.
     */
    fun onResourceRequest(view: WebView?, request: WebResourceRequest?) {}

    /**
     * Read each time a URL is overridden or an SSL error arrives, so a change takes effect on the
     * next callback.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setCallBack(callBack: WebViewCallback) {
        this.callback = callBack
    }

    fun setActivity(activity: BaseStartActivity) {
        this.activity = activity
    }

    fun setIgnoreErrors(ignoreErrors: Boolean) {
        this.ignoreErrors = ignoreErrors
    }

    fun setFlag(flag: Int) {
        this.flag = flag
    }

    /**
     * Must hold the exact URL that gets loaded for load failures to reach the callback.
     */
    fun setUrl(url: String) {
        this.currentUrl = url
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger2.d("StartWebViewClient onPageFinished url= " + url + " ,view.title= " + view?.title)
        // Sets up the H5 payment bridge with the host activity after every finished page; this is
        // skipped while no activity is set.
        activity?.let { APMidasPayAPI.h5PayInit(it, view) }
        APMidasPayAPI.setLogEnable(true)
        view?.title?.let { callback?.setWebViewPageTitle(it) }
        // A page that finishes as "about:blank" is reported separately through onBlankPage.
        if(url == BLANK_PAGE_URL){
            callback?.onBlankPage()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger2.d("StartWebViewClient onPageStarted url = $url")
    }

    /**
     * An HTTP error status on the main document, such as a 404 for currentUrl, is treated as a
     * failed load, the same as a network error.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        Logger2.info("StartWebViewClient: onReceivedHttpError request=${request?.url}, code=${errorResponse?.statusCode}, errorResponse=${errorResponse?.reasonPhrase}")

        if (ignoreErrors) {
            Logger2.d("StartWebViewClient onReceivedHttpError ignore error")
            return
        }

        if (request != null && request.url.toString() == currentUrl) {
            callback?.onLoadFailed()
        }
    }

    /**
     * In mode 1 the default handling applies, and the platform default cancels the load. In other
     * modes the remote switch decides.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (mode == 1) {
            super.onReceivedSslError(view, handler, error)
            Logger2.info("StartWebViewClient onReceivedSslError error=$error")
            return
        }

        // 根据开关决定是否拒绝加载
        val refuse = shouldRefuseLoad()
        Logger2.info("StartWebViewClient onReceivedSslError[$refuse] error=$error")
        // Refusing shows the dialog on the UI thread and cancels the load; otherwise the super
        // call applies the platform default.
        if (refuse) {
            error?.let { sslError ->
                activity?.let { activity ->
                    activity.runOnUiThread {
                        showSslErrorDialog(activity, sslError)
                    }
                }
            }
            handler?.cancel()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Defaults to refusing: an empty stored value or a missing "refuse_load" key gives true, and
     * only {"refuse_load":false} gives false.
     */
    fun shouldRefuseLoad(): Boolean {
        val repository: VirtualLayoutCacheRepository = get()
        val sslConfigJson = repository.getString(
            "android-phone-h5-security-config",
            ""
        )

        if (sslConfigJson.isNotEmpty()) {
            val jsonObj = Json.parseToJsonElement(sslConfigJson).jsonObject
            return jsonObj["refuse_load"]?.jsonPrimitive?.boolean ?: true
        }
        return true
    }

    /**
     * Returns true when the WebView must not load the URL. The steps run in order: app route,
     * white-list prefix, black-list log, then, in mode 0 alone, the page-host checks that can
     * raise an alert.
     */
    fun handleUrlOverride(url: String): Boolean {
        Logger2.verbose("StartWebViewClient shouldOverrideUrlLoading url is $url")

        if (mode != 0) {
            if (url.startsWith(RouteConstant.BASE_URL)) {
                // Only route URLs that StartRoute knows are taken over; other URLs under the base
                // prefix go on to the list checks.
                if (StartRoute.hasRoute(url)) {
                    activity?.let {
                        StartRoute.navigate(it, url, flag)
                    }
                    // Returns true even when no activity is set, so the URL is dropped without
                    // navigating.
                    return true
                }
            }

            // 白名单
            for (host in whiteList) {
                if (url.startsWith(host)) {
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        activity?.startActivity(intent)
                    } catch (e: Exception) {
                        Logger2.info("StartWebViewClient: in white list but startActivity error url = $url")
                    }
                    return true
                }
            }

            // 黑名单
            if (blackList.any { url.startsWith(it) }) {
                Logger2.info("StartWebViewClient: in black list url = $url")
            }
        } else {
            if (url.startsWith(RouteConstant.BASE_URL)) {
                if (StartRoute.hasRoute(url)) {
                    activity?.let {
                        StartRoute.navigate(it, url, flag)
                    }
                    return true
                }
            }

            for (host in whiteList) {
                if (url.startsWith(host)) {
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        activity?.startActivity(intent)
                    } catch (e: Exception) {
                        Logger2.info("StartWebViewClient: in white list but startActivity error url = $url")
                    }
                    return true
                }
            }

            if (blackList.any { url.startsWith(it) }) {
                Logger2.info("StartWebViewClient: in black list url = $url")
            }

            // 页面域名校验，不通过时弹窗提示
            var isAllowUrl = true
            if (whitePageHosts.isNotEmpty() && whitePageHosts.none { url.startsWith(it) }) {
                Logger2.info("StartWebViewClient whitePageHost-inValidUrl = $url")
                isAllowUrl = false
            }

            // A black page-host hit wins over a white match; the URL is loaded only when it misses
            // the black list and passed the white check.
            if (blackPageHosts.any { url.startsWith(it) }) {
                Logger2.info("StartWebViewClient blackPageHost-inValidUrl = $url")
            } else if (isAllowUrl) {
                return false
            }

            // When no activity is set, no alert is shown, but the URL is still blocked.
            activity?.let { act ->
                act.runOnUiThread {
                    showInvalidUrlAlert(url, act)
                }
            }
            return true
        }
        // Nonzero modes skip the page-host checks, so a URL not handled above is loaded by the
        // WebView.
        return false
    }

    /**
     * The WebView calls this off the UI thread for every resource; when the proxy returns a
     * response, that response is used, and otherwise loading falls back to the default network
     * path.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        onResourceRequest(view, request)
        val req = request ?: return super.shouldInterceptRequest(view, null as WebResourceRequest?)

        val response = resourceInterceptor.shouldInterceptRequest(
            req.url.toString(),
            req.method,
            req.url.scheme?.trim() ?: "",
        )
        if (response != null) {
            return response
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Lets the host screen claim URLs first and receive failure, title and blank-page events.
     */
    interface WebViewCallback {
        fun onLoadFailed()
        fun setWebViewPageTitle(title: String)
        fun handleOverrideUrl(view: WebView, url: String): Boolean
        fun onBlankPage()
    }

    /**
     * Only values that were given are applied, so the client keeps its defaults (flag -1, errors
     * not ignored, no URL); mode is always applied and is 0 unless set.
     */
    class Builder {
        private var mode: Int = 0
        private var activity: BaseStartActivity? = null
        private var callback: WebViewCallback? = null
        private var flag: Int? = null
        private var ignoreErrors: Boolean? = null
        private var url: String? = null

        fun withMode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        fun withCallback(callBack: WebViewCallback): Builder {
            this.callback = callBack
            return this
        }

        fun withActivity(activity: BaseStartActivity): Builder {
            this.activity = activity
            return this
        }

        fun withIgnoreErrors(ignoreErrors: Boolean): Builder {
            this.ignoreErrors = ignoreErrors
            return this
        }

        fun withFlag(flag: Int): Builder {
            this.flag = flag
            return this
        }

        fun withUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun build(): StartWebViewClient {
            val client = StartWebViewClient()
            this.activity?.let {
                client.setActivity(it)
            }
            client.setMode(this.mode)
            this.callback?.let {
                client.setCallBack(it)
            }
            this.flag?.let {
                client.setFlag(it)
            }
            this.ignoreErrors?.let {
                client.setIgnoreErrors(it)
            }
            this.url?.let {
                client.setUrl(it)
            }
            return client
        }
    }

    companion object {
        const val TAG = "StartWebViewClient"
        /**
         * Compared with the finished URL in onPageFinished to detect a blank page.
         */
        const val BLANK_PAGE_URL = "about:blank"
    }
}
