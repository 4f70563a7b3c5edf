/*
 * Hosts a web page in an activity and links it to native login, tokens, cookies and navigation;
 * subclasses supply the container view and layout. onCreate reads the page settings from intent
 * extras, then initWebView builds the view with its chrome client, page client and the JS
 * interface, and adds it to the container. Page messages come in through onJsMessage and go to the
 * bridge, while native code calls back into the page by loading javascript: URLs. Login results
 * arrive in onActivityResult, which reloads the page with cookies or injects a fresh token.
 * onDestroy releases the bridge, the payment session and the view in turn.
 */
package com.tencent.start.web

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.ConditionVariable
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.alerts.isTopActivity
import app.auth.ConnectionMonitor
import app.auth.UserAuthManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.midas.api.APMidasPayAPI
import com.tencent.start.AppResources
import com.tencent.start.common.view.StartWebView
import com.tencent.start.ui.BaseSupportLoginActivity
import com.tencent.start.ui.LoginDialogActivity.Companion.startLoginActivity
import app.common.ShareHelper
import app.errormsg.ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.util2.Logger2
import app.login.MultiBizSwitchLogin
import app.manager.AppManager
import app.report2.BuildType
import org.koin.android.ext.android.getKoin
import report2.BeaconApi
import app.storage.KeyValueStore
import app.toast.TextToastComponent
import app.user.AuthStageResult
import app.webview.JsBridgeImpl
import webview.StartChromeClient
import app.webview.StartCookieManager
import app.webview.StartJsBridge
import app.webview.StartWebViewClient

/**
 * 【基础】WebView页面
 */
abstract class BaseWebViewActivity : BaseSupportLoginActivity(),
    StartJsBridge.JsCallback,
    StartWebViewClient.WebViewCallback,
    StartChromeClient.ChromeCallback,
    WebController.CallBack {

    /**
     * Read from the "ignoreError" extra in onCreate and passed to the page client when it is
     * built.
     */
    private var ignoreError = false
    /**
     * Null until initWebView runs and again after onDestroy, so every use goes through a safe
     * call.
     */
    var webView: WebView? = null
    var uiFlag: Int = 0
    /**
     * Copied from the "deadFlag" extra; a value of 1 turns on full screen mode, and that mode also
     * keeps the token out of the cookies.
     */
    private var deadFlag: Int = 0
    /**
     * Copied from the "needToken" extra; a value of 1 sends the token even when the page host does
     * not match.
     */
    private var needToken: Int = 0
    /**
     * Copied from the "source" extra with a default of -1; it is passed on to the login screen and
     * to the stats report.
     */
    var source: Int = -1

    private var webBridge: JsBridgeImpl? = null

    var midasSession: ShareHelper? = null
    /**
     * This value is passed both to the page client as its flag and to the JS interface as its
     * request code.
     */
    open fun getDefaultUiFlag(): Int = 19

    abstract val container: ViewGroup?

    private val featureFlags: KeyValueStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }
    val statsReporter: BeaconApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    val accountRepo: UserAuthManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    private val paymentService: ZennoRioBridge by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    var url = ""

    private fun isStartDomain(): Boolean {
        return isStartHost(url)
    }

    private fun isStartHost(target: String): Boolean {
        // A URL that fails to parse or has no host gives false; the host is lowercased before it
        // is compared.
        val host = runCatching { Uri.parse(target).host }.getOrNull()?.lowercase() ?: return false
        // Matches the exact host or a subdomain of it. The leading dot in the suffix check means a
        // host that only ends with the same letters, with no dot before them, does not match.
        return host == "start.qq.com" || host.endsWith(".start.qq.com")
    }

    open fun isPageAllowed(): Boolean {
        return false
    }

    companion object {
        // 登录
        const val RC_LOGIN = 1

        const val RC_SECOND = 2

        const val RC_THIRD = 4

        const val RC_FOURTH = 1
        const val RC_FIFTH = 1

        const val RESULT_ERROR_CODE = 9999

        // 返回值
        const val RESULT_FAILED = 1001
        const val RESULT_CODE_SECOND = 1002
        const val RESULT_CODE_THIRD = 1004
        const val RESULT_CODE_FOURTH = 1005
        const val RESULT_LOGIN_FAILED = 10001
        const val RESULT_LOGIN_OK = 10002

        const val TAG13 = "BaseWebViewActivity"
    }

    open fun handleBackPressed() {
        onBackPressedBySelf(false)
    }

    open fun onLoginSuccess() {}
    open fun onWebViewCreated(webView: WebView?) {} //do nothing

    open fun pageIdentifier(): String = ""

    private fun onBackPressedBySelf(callSuper: Boolean) {
        Logger2.d("$TAG13: onBackPressedBySelf Start ${webView?.url}")
        // 处理pending Command
        if (webBridge?.runPendingCommand(webView) == true) {
            return
        }

        webView?.let {
            if (it.canGoBack()) {
                Logger2.d("$TAG13: onBackPressedBySelf ${it.url}")
                it.goBack()
                return
            }
        }
        // onBackPressed passes true and lets the framework handle the press, while
        // handleBackPressed passes false and simply finishes.
        if (callSuper) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    private fun sendMessageToJsAsync(cmd: String, jsonParams: String) {
        Logger2.info("$TAG13 -> sendMessageToJs cmd=$cmd, jsonParams=$jsonParams")
        val activity = this@BaseWebViewActivity
        activity.runOnUiThread {
            runCatching {
                // 转义后再嵌入JS字符串，避免参数破坏脚本
                val safeCmd = cmd.replace("\\", "\\\\").replace("'", "\\'")
                val safeParams = jsonParams.replace("\\", "\\\\").replace("'", "\\'")
                activity.evaluateJavascript("sendMessageToJs('$safeCmd', '$safeParams')")
            }.onFailure {
                Logger2.error(it, "error in sendMessageToJs ${it.message}")
            }
        }
    }

    fun sendCommand(cmd: String) {
        sendMessageToJsAsync(cmd, "{}")
    }

    fun sendMessageToJsWithParams(cmd: String, param: Map<String, String>) {
        // A map such as {k=v} is encoded to the JSON text {"k":"v"} before it is escaped and put
        // into the script.
        val jsonParams = Json.encodeToString(param)
        Logger2.d("sendMessageToJs cmd = $cmd, param = $jsonParams")
        sendMessageToJsAsync(cmd, jsonParams)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {}

    override fun setWebViewPageTitle(title: String) {}

    override fun onLoadFailed() {}

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        return false
    }

    override fun onJsMessage(cmd: String, jsonParams: String): Boolean {
        return webBridge?.handleJsMessage(
            this,
            webView,
            this,
            cmd,
            jsonParams
        ) ?: false
    }

    open fun shouldRefreshOnResume(): Boolean = true

    override fun handleOverrideUrl(view: WebView, url: String): Boolean {
        return false
    }

    override fun onFunctionInvoked(cmd: String) {

    }

    override fun evaluateJavascript(cmd: String) {
        // 只记录函数名，避免令牌等参数写入日志
        Logger2.info("$TAG13 callJs ${cmd.substringBefore('(')} start")
        // The script runs by loading a javascript: URL, so nothing happens when webView is null.
        webView?.loadUrl("javascript:${cmd}")
        Logger2.info("$TAG13 callJs ${cmd.substringBefore('(')} end")
    }

    override fun onBlankPage() {}

    override val isFullScreenMode: Boolean
        get() = deadFlag == 1

    open fun isBackAllowed(): Boolean {
        return false
    }

    override fun callTangramJs(cmd: String) {
        Logger2.info("$TAG13 tangramCallJs $cmd start")
        webView?.loadUrl("javascript:$cmd")
        Logger2.info("WebViewActivity tangramCallJs $cmd end")
    }

    protected fun showErrorToast(module: Int, error: Int, sub: Int) {
        // Recoverable errors show a toast only when this activity is on top, but the auth
        // manager's recovery handler runs in both cases.
        if (ErrorMessages.isRecoverableError(module, error, sub)) {
            if (isTopActivity()) {
                runCatching {
                    val message = getString(AppResources.ColorIds.recoverableToastRes)
                    startViewHelper.showToast(
                        TextToastComponent(message, duration = 2000, priority = 10)
                    )
                }.onFailure { Logger2.error(it, "Context.startToast") }
            }
            activityViewModel.userAuthManager.handleRecoverableError()
        } else {
            // For other errors the module, error and sub codes are put into the format string, so
            // the user sees all three numbers.
            val message = getString(AppResources.ColorIds.errorFormatRes, module, error, sub)
            startViewHelper.showToast(
                TextToastComponent(message, duration = 2000, priority = 10)
            )
        }
    }

    /**
     * 检查登录状态，未登录时请求登录
     */
    fun checkLoginStatus(): Boolean {
        // Written by the IO coroutine and read only after the condition variable opens. It stays
        // false when there is no local token.
        var result: Boolean = false
        // 使用条件变量等待结果返回
        val conditionVariable = ConditionVariable()

        fun showLoginPrompt(activity: BaseWebViewActivity) {
            if (activity.isFinishing || activity.isDestroyed) return
            // Both helpers send the user to the login screen when a subclass asks for the login
            // dialog. If not, they show a message, set RESULT_LOGIN_FAILED and finish.
            if (activity.isLoginDialogRequired()) {
                activity.startLoginActivity(
                    RC_LOGIN,
                    activity.source
                )
            } else {
                runCatching {
                    val loginTip = activity.getString(AppResources.ColorIds.loginRequiredRes)
                    activity.startViewHelper.showToast(
                        TextToastComponent(loginTip, duration = 2000, priority = 9)
                    )
                }.onFailure { Logger2.error(it, "Context.startToast") }
                activity.setResult(
                    RESULT_LOGIN_FAILED
                )
                activity.finish()
            }
        }

        fun handleLoginResult(activity: BaseWebViewActivity, authResult: AuthStageResult) {
            if (activity.isFinishing || activity.isDestroyed) return
            if (activity.isLoginDialogRequired()) {
                activity.startLoginActivity(
                    RC_LOGIN,
                    activity.source
                )
            } else {
                activity.showErrorToast(
                    authResult.moduleValue,
                    authResult.errorCodeValue,
                    authResult.subCodeValue
                )
                activity.setResult(
                    RESULT_LOGIN_FAILED
                )
                activity.finish()
            }
        }

        // The check runs on the IO dispatcher because authByToken may block. The calling thread
        // waits on the condition variable meanwhile, so this method returns only after the check
        // is done.
        GlobalScope.launch(Dispatchers.IO) {
            if (!activityViewModel.userAuthManager.isLoggedIn()) {
                Logger2.d("BaseWebViewActivity checkLoginStatus no local token")
                val activity = this@BaseWebViewActivity
                // The UI work is posted rather than run here. If checkLoginStatus was called on
                // the main thread, the prompt appears only after it has returned.
                activity.runOnUiThread {
                    showLoginPrompt(activity)
                }
                conditionVariable.open()
                return@launch
            }
            Logger2.d("WebActivity checkLoginStatus token check")
            val authManager = activityViewModel.userAuthManager
            val authResult = authManager.authByToken()
            // When the token fails, the error is handled on the UI thread, but the result is still
            // recorded and the waiting caller is released.
            if (!authResult.successValue) {
                val activity = this@BaseWebViewActivity
                activity.runOnUiThread {
                    handleLoginResult(activity, authResult)
                }
            }
            result = authResult.successValue
            conditionVariable.open()
        }
        // 阻塞等待异步结果返回
        conditionVariable.block()
        return result
    }

    override val isBackgroundAllowed: Boolean
        get() = true

    abstract fun initLayout()

    open fun isLoginDialogRequired(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fun continuePageLoading() {
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                // A subclass can turn off the reload after login by overriding
                // shouldRefreshOnResume.
                if (shouldRefreshOnResume()) {
                    loadUrlAndSetCookie()
                }
            }
        }

        fun updateTokenAndNotify() {
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                val token = activityViewModel.userAuthManager.awaitToken()
                val activity = this@BaseWebViewActivity
                activity.runOnUiThread {
                    //本地处理, 通知Web页面
                    // The token goes only to the pages that the token cookie goes to.
                    if (isStartHost(webView?.url ?: url) || needToken == 1) {
                        activity.evaluateJavascript("setStartToken('$token')")
                    }
                    activity.onLoginSuccess()
                }
            }
        }

        when (requestCode) {
            // 用户登录
            RC_LOGIN -> when (resultCode) {
                // Login result 20001 carries on loading the page. Any other result, including
                // cancel, ends the activity with RESULT_LOGIN_FAILED.
                20001 -> continuePageLoading()
                else -> {
                    setResult(RESULT_LOGIN_FAILED)
                    finish()
                }
            }
            10001 -> when (resultCode) {
                20001 -> updateTokenAndNotify()
            }
            // 绑定账号
            10003 -> when (resultCode) {
                10004 -> {
                    // The extra is put into the call as it stands, so the page receives it as a JS
                    // literal rather than a quoted string; an empty or missing extra is ignored.
                    val dataParams = data?.getStringExtra("dataParams")
                    if (!dataParams.isNullOrEmpty()) {
                        val activity = this@BaseWebViewActivity
                        activity.runOnUiThread {
                            activity.evaluateJavascript("showBindAccountInfo($dataParams)")
                        }
                    }
                }
            }
        }
        // The superclass still gets every result after this local handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        onBackPressedBySelf(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
        val intentUrl = intent.getStringExtra("url")
        source = intent.getIntExtra("source", -1)
        ignoreError = intent.getBooleanExtra("ignoreError", false)
        uiFlag = intent.getIntExtra("uiFlag", 0)
        deadFlag = intent.getIntExtra("deadFlag", 0)
        needToken = intent.getIntExtra("needToken", 0)
        // A missing or empty "url" extra ends the activity with RESULT_FAILED before any WebView
        // is created.
        if (intentUrl.isNullOrEmpty()) {
            Logger2.e("$TAG13: onCreate intent params invalid")
            runCatching {
                val intentIllegal = getString(AppResources.ColorIds.invalidParamsRes)
                startViewHelper.showToast(
                    TextToastComponent(intentIllegal, duration = 2000, priority = 9)
                )
            }.onFailure { Logger2.error(it, "Context.startToast") }
            setResult(RESULT_FAILED)
            finish()
            return
        }
        url = intentUrl
        Logger2.info("$TAG13: onCreate url: $url")

        // 初始化WebView
        initWebView()
        // 启用连接检测
        if (isFullScreenMode) {
            // In full screen mode the connection monitor starts and every other activity is
            // finished, so this page stands alone.
            getKoin().get<ConnectionMonitor>().startMonitoring()
            AppManager.finishOthers(this)
        }

        getKoin().get<MultiBizSwitchLogin>().let {
            if (!it.isSwitchEnabled(this@BaseWebViewActivity)) {
                // The interception check runs only when the multi-biz switch is off for this
                // activity; its result is only logged here.
                val hasFound = it.interceptInZennoRio(
                    this@BaseWebViewActivity,
                    10008
                )
                if (hasFound) {
                    Logger2.warn("$TAG13 can't open in WxLogin")
                }
            }
        }
    }

    override fun onDestroy() {
        // The bridge and payment resources are released before the view is torn down.
        webBridge?.release()
        webBridge = null
        midasSession?.release()
        APMidasPayAPI.H5Release()

        webView?.run {
            // The page is replaced with blank data and its history cleared. The view is then taken
            // out of the container before destroy, so no parent still holds a destroyed view.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            container?.removeAllViews()
            destroy()
        }
        webView = null

        // Closing a full screen page on the matching host ends the whole app, not just this
        // activity.
        if (isFullScreenMode && isStartDomain()) {
            Logger2.info("god let me down")
            AppManager.exitApp()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onReceivedTitle(view: WebView, title: String) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView?.restoreState(savedInstanceState)
        // The restored view starts hidden; making it visible again is left to other code.
        webView?.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    private fun initWebView() {
        webBridge = JsBridgeImpl()

        /// Setup for WebView
        val webViewDebugMode = if (BuildType.isDebugMode()) {
            featureFlags.getBoolean("web_view_debug", false)
        } else {
            false
        }
        Logger2.info("$TAG13 webViewDebugMode: $webViewDebugMode")
        WebView.setWebContentsDebuggingEnabled(webViewDebugMode)
        // This activity acts as the callback for both clients, so page events come back to the
        // override methods above.
        webView = StartWebView(this).apply {
            setBackgroundColor(Color.BLACK)
        }.also { wv ->
            // WebChromeClient
            wv.setWebChromeClient(
                StartChromeClient.Builder().withCallback(this)
                    .withActivity(this)
                    .withUrl(url)
                    .withWebView(wv)
                    .build()
            )
            // StartWebViewClient
            val client = StartWebViewClient.Builder()
                .withCallback(this)
                .withActivity(this)
                .withMode(0)
                .withIgnoreErrors(ignoreError)
                .withUrl(url)
                .withFlag(getDefaultUiFlag())
                .build().apply {
                    // The host lists are set up on the client before it is attached to the view.
                    initHostLists()
                }
            wv.webViewClient = client
        }
        webView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The bridge is exposed to page scripts under the name "android" and reports back through
        // this activity's onJsMessage.
        webView?.addJavascriptInterface(
            StartJsBridge.Builder()
                .setCallBack(this)
                .setActivity(this)
                .setPageType(0)
                .setRequestCode(getDefaultUiFlag())
                .build(), "android"
        )
        // The subclass hook runs before the view is added to the container.
        onWebViewCreated(webView)
        container?.addView(webView)
    }

    suspend fun loadUrlAndSetCookie() {
        // The cookie extra may be missing, in which case no cookies are passed unless a token is
        // added below.
        var cookies: HashMap<String, String>? =
            intent.getSerializableExtra("cookie") as HashMap<String, String>?

        val keyToken = "start_token"
        // For example, with needToken 1 and deadFlag 0, a page on any host gets the start_token
        // cookie; with deadFlag 1 it never does.
        if ((isStartHost(url) || needToken == 1) && deadFlag != 1) {
            // 增加token.
            val token = accountRepo.awaitToken()
            // A new map is created when the intent had no cookies, so the token can still be set.
            cookies = cookies ?: HashMap()
            cookies[keyToken] = token
        }

        // Cookies are set before the URL loads, so the first request already carries them.
        getKoin().get<StartCookieManager>().setCookies(cookies, url)
        statsReporter.reportErrorWithPayload(
            29900,
            source,
            hashMapOf("url" to this.url)
        )
        // This method may run on the IO dispatcher, as it does when called from
        // continuePageLoading, so loading the page is moved to the main thread.
        activityViewModel.viewModelScope.launch(Dispatchers.Main) {
            webView?.loadUrl(url)
        }
    }
}
