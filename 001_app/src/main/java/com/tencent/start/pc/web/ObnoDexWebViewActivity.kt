/*
 * Hosts a web page in a WebView with a title bar, optional native nav buttons and a JavaScript
 * bridge, all configured from intent extras. The companion launchers add query parameters to the
 * url and pack the flags into extras. onCreate reads those extras and builds the WebView;
 * onPostCreate then sets cookies on an IO coroutine, adding a token when needed, and loads the url
 * on the main thread. Page scripts reach native code through onReceiveJsMessage, which fills
 * view-model fields the bound layout displays, and native code answers through callJs and
 * sendMessageToJs. Back presses first check callbacks the page registered for its url, then
 * WebView history, then close.
 */
package com.tencent.start.pc.web

import account.TokenRepository
import app.binding.BindingCommand as ClickCommand
import analytics.EventReporter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.ConditionVariable
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.tencent.midas.api.APMidasPayAPI
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.pc.ui.ObnoDexRecoverableActivity
import com.tencent.start.ui.LoginDialogActivity
import config.FeatureConfig
import crash.CrashReporter
import databinding.ActivityCloudPcWebViewBinding
import dimen.Dimensions
import keepalive.TokenKeeper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2 as StartLog
import more.MoreActions
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import system.DeviceInfo
import system.DisplayUtil
import toast.ToastData
import util.UrlUtils
import viewmodel.CloudPCWebViewModel
import web.CookieHelper
import web.StartJsBridge
import web.StartWebChromeClient
import web.StartWebViewClient
import widget.StartWebView

open class ObnoDexWebViewActivity : ObnoDexRecoverableActivity(), StartJsBridge.Callback,
  StartWebViewClient.Callback, StartWebChromeClient.Callback {

  companion object {
    const val TAG = "ObnoDexWebViewActivity"
    /**
     * Bit masks tested against uiFlag in applyStatusFlags: 0x1 shows the title bar, 0x2 turns on
     * compact mode with a narrower title, 0x4 shows the nav button. FLAG_1 is also passed as the
     * type to the web client and the JS bridge.
     */
    const val FLAG_1 = 0x1
    const val FLAG_2 = 0x2
    const val FLAG_4 = 0x4
    const val FLAG_1_B: Int = 1
    const val FLAG_1_C: Int = 1

    const val RESULT_LOGIN_FAILED = 9999

    /**
     * RESULT_CLOSE is set when the launch url is missing; RESULT_GO_BACK is set by the close
     * button.
     */
    const val RESULT_CLOSE = 1001
    const val RESULT_GO_BACK = 1002

    const val REQUEST_CODE_1003 = 1003
    const val REQUEST_CODE_1004 = 1004
    const val REQUEST_CODE_1005 = 1005

    /**
     * Starts the page without expecting a result. It is the only launcher that passes deadFlag and
     * needToken. Its cookie extra is always null, so the cookie map starts empty unless a token is
     * added later.
     */
    fun Activity.startObnoDexWebView(
      url: String,
      source: Int = -1,
      ignoreError: Boolean = false,
      uiFlag: Int = 0,
      deadFlag: Int = 0,
      needToken: Int = 0,
      params: Map<String, String>? = null
    ) {
      var targetUrl = url
      if (params != null) {
        // Each kept entry is applied to the url already extended by the earlier entries, in the
        // map's iteration order.
        for ((key, value) in params) {
          // Parameters with this prefix are not appended to the url
          if (key.startsWith("start_android_")) {
            continue
          }
          targetUrl = UrlUtils.appendParam(targetUrl, key, value)
        }
      }
      val intent = Intent(this, ObnoDexWebViewActivity::class.java)
      intent.putExtras(
        bundleOf(
          "url" to targetUrl,
          "cookie" to null,
          "source" to source,
          "ignoreError" to ignoreError,
          "uiFlag" to uiFlag,
          "deadFlag" to deadFlag,
          "needToken" to needToken
        )
      )
      startActivity(intent)
    }

    /**
     * Result-returning variant that carries a cookie map. It leaves out deadFlag and needToken, so
     * onCreate reads both as 0.
     */
    fun Activity.startObnoDexWebViewForResult(
      requestCode: Int,
      url: String,
      cookie: Map<String, String>,
      source: Int = -1,
      ignoreError: Boolean = false,
      uiFlag: Int = 0,
      params: Map<String, String>? = null
    ) {
      var targetUrl = url
      if (params != null) {
        for ((key, value) in params) {
          // Parameters with this prefix are not appended to the url
          if (key.startsWith("start_android_")) {
            continue
          }
          targetUrl = UrlUtils.appendParam(targetUrl, key, value)
        }
      }
      val intent = Intent(this, ObnoDexWebViewActivity::class.java)
      intent.putExtras(
        bundleOf(
          "url" to targetUrl,
          "cookie" to cookie,
          "source" to source,
          "ignoreError" to ignoreError,
          "uiFlag" to uiFlag
        )
      )
      startActivityForResult(intent, requestCode)
    }
  }

  override val viewModel: CloudPCWebViewModel by viewModel()

  private val featureFlags: FeatureConfig by inject()
  private val eventReporter: EventReporter by inject()
  private val tokenRepository: TokenRepository by inject()

  /**
   * Assigned in bindLayout at the start of onCreate; touching it any earlier throws, as with any
   * lateinit property.
   */
  private lateinit var _binding: ActivityCloudPcWebViewBinding

  /**
   * Null until initWebView runs and again after onDestroy, so the many ?. calls do nothing at
   * those times.
   */
  private var webView: WebView? = null
  /**
   * ignoreError, uiFlag, deadFlag and needToken are copied from the intent in onCreate. deadFlag
   * == 1 starts TokenKeeper and blocks the token cookie. needToken == 1 adds the token cookie even
   * off the app's own domain.
   */
  private var ignoreError = false
  private var uiFlag = 0
  private var deadFlag = 0
  private var needToken = 0
  private var url: String = ""

  // WebView将要关闭时(执行 window.onbeforeunload)，能否返回true，若为true则会阻止webview关闭并可执行其跳转命令
  private val jsCallbacks = hashMapOf<String, Pair<Boolean, String>>()

  /**
   * Forwarded to the login dialog and the launch event report; -1 when the extra is absent.
   */
  var source: Int = -1

  private val defaultTag = 19

  override fun onFileChooser(
    webView: WebView?,
    valueCallback: ValueCallback<Array<Uri>>?,
    fileChooserParams: WebChromeClient.FileChooserParams?
  ): Boolean {
    return false
  }

  /**
   * Must run before anything uses _binding. Setting the lifecycle owner ties the bound expressions
   * to this activity's lifecycle.
   */
  private fun bindLayout() {
    // 使用DataBindingUtil.setContentView设置布局文件
    _binding = DataBindingUtil.setContentView(this, R.layout.activity_cloud_pc_web_view)
    _binding.lifecycleOwner = this
    // 将ViewModel赋值给布局文件
    _binding.setViewModel(viewModel)
  }

  /**
   * Subclass can override this method to determine if the activity needs login.
   */
  open fun isLoginRequired(): Boolean {
    return true
  }

  /**
   * Runs the script by loading a javascript: url. The command is inserted verbatim, so callers
   * must quote and escape any arguments. It does nothing while webView is null. WebView calls
   * belong on the UI thread, which is why callers post through runOnUiThread.
   */
  override fun callJs(cmd: String) {
    StartLog.info("ObnoDexWebViewActivity callJs $cmd start")
    webView?.loadUrl("javascript:$cmd")
    StartLog.info("ObnoDexWebViewActivity callJs $cmd end")
  }

  /**
   * Blocks the calling thread until the IO coroutine opens the condition variable, then returns
   * whether the token check passed. A missing local token returns false without calling
   * checkToken. In both failure paths the login dialog opens only if isLoginNeeded() is true,
   * which it is not by default.
   */
  fun checkLoginStatus(): Boolean {
    var isLogin = false
    // 是否启动登录页
    val runLoginPage = {
      runOnUiThread {
        if (!isFinishing && !isDestroyed) {
          if (isLoginNeeded()) {
            with(LoginDialogActivity) {
              this@ObnoDexWebViewActivity.showLoginDialog(1, source)
            }
          }
        }
      }
    }
    val conditionVariable = ConditionVariable()
    // The check runs off the calling thread, while block() below waits for it. The login dialog is
    // posted through runOnUiThread instead of being shown directly.
    GlobalScope.launch(Dispatchers.IO) {
      val isLocalTokenValid = viewModel.session.hasLocalToken()
      if (!isLocalTokenValid) {
        StartLog.debug("ObnoDexWebViewActivity checkLoginStatus no local token")
        runLoginPage()
        // The early path must also open the variable, or block() would never return.
        conditionVariable.open()
        return@launch
      }
      StartLog.debug("WebActivity checkLoginStatus token check")
      val result = viewModel.tokenRepository.checkToken()
      if (!result.isSuccess) {
        runLoginPage()
      }
      isLogin = result.isSuccess
      conditionVariable.open()
    }
    conditionVariable.block()
    return isLogin
  }

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    return false
  }

  /**
   * While the error page is visible, incoming titles are dropped so the error title stays.
   */
  override fun onReceivedTitle(view: WebView, title: String) {
    if (!viewModel.errorPageVisible.get()) {
      setWebViewPageTitle(title)
    }
  }

  override fun onProgressChanged(view: WebView, newProgress: Int) {
    // The loading indicator is hidden only when progress reaches 100, and not while the error page
    // is shown.
    if (newProgress == 100) {
      if (!viewModel.errorPageVisible.get()) {
        viewModel.hideLoading()
      }
    }
  }

  override fun onPageReady() {
  }

  override fun isFullScreenMode(): Boolean {
    return false
  }

  override fun fitsStatusBar(): Boolean {
    return true
  }

  /**
   * Default page flag handed to both the web client and the JS bridge; subclasses may override it.
   */
  open fun getPageFlag() = defaultTag

  /**
   * Reads navCommand when clicked, not when created, so a command set later by setNavButton is the
   * one that runs.
   */
  open fun createNavButtonAction(): ClickCommand {
    return ClickCommand {
      val command = viewModel.navCommand.get()
      if (command != null) {
        callJs(command)
      }
    }
  }

  open fun getInitialTitle(): String = ""

  /**
   * Distinct from isLoginRequired: this one only decides whether checkLoginStatus shows the login
   * dialog.
   */
  open fun isLoginNeeded() = false

  open fun isSpecialMode(): Boolean {
    return false
  }

  /**
   * Subclass can show the built-in nav button by overriding this method.
   */
  open fun isNativeNavVisible(): Boolean {
    return false
  }

  open fun isSpecialUi(): Boolean {
    return false
  }

  /**
   * Called for the page's initNavButton message. Style maps 0..3 to four backgrounds; any other
   * value, such as 7, falls back to the border style. The click handler captures this command
   * directly.
   */
  fun setNavButton(show: Boolean, text: String, style: Int, command: String) {
    viewModel.navVisible.set(show)
    viewModel.navText.set(text)

    val backgroundResId = when (style) {
      0 -> R.drawable.bg_nav_button_border
      1 -> R.drawable.bg_nav_button_fill
      2 -> common.R.drawable.bg_nav_button_dark
      3 -> R.drawable.bg_nav_button_light
      else -> R.drawable.bg_nav_button_border
    }

    viewModel.navBackground.set(backgroundResId)

    viewModel.navCommand.set(command)
    viewModel.navClick.set(
      ClickCommand {
        callJs(command)
      }
    )

    viewModel.navSpecialMode.set(isSpecialMode())
  }

  /**
   * Needs bindLayout and the url field set first, because the builders capture url and the view is
   * added to the binding's container. Content debugging is on only for a debug user with the
   * web_view_debug feature flag.
   */
  fun initWebView() {
    var pureWebViewDebugMode = false
    if (viewModel.session.isDebugUser()) {
      pureWebViewDebugMode = featureFlags.getBoolean("web_view_debug", false)
    }
    StartLog.info("ObnoDexWebViewActivity webViewDebugMode: $pureWebViewDebugMode")
    WebView.setWebContentsDebuggingEnabled(pureWebViewDebugMode)

    webView = StartWebView(this)
    // -1 as an ARGB int is opaque white.
    webView!!.setBackgroundColor(-1)

    webView?.setWebChromeClient(
      StartWebChromeClient.Builder().context(this)
        .callback(this)
        .url(url)
        .webView(webView as WebView)
        .build()
    )

    val webViewClient = StartWebViewClient.Builder().context(this)
      .callback(this)
      .type(FLAG_1)
      .ignoreError(ignoreError)
      .url(url)
      .pageFlag(getPageFlag())
      .build()

    webViewClient.prepare()

    webView?.setWebViewClient(webViewClient)
    webView?.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    // Exposes the bridge to page scripts under the global name "android", with the same type and
    // page flag as the web client.
    webView?.addJavascriptInterface(
      StartJsBridge.Builder().context(this)
        .callback(this)
        .type(FLAG_1)
        .pageFlag(getPageFlag())
        .build(), "android"
    )
    // The subclass hook runs before the view is attached to the container.
    onWebViewCreated(webView)
    _binding.webViewContainer.addView(webView)

    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptThirdPartyCookies(webView, true)
  }

  /**
   * Despite its name, this configures the extra image nav button. Width, height and margin are
   * converted from dp to px; the bias is stored unchanged. The click handler runs the given
   * script.
   */
  fun reportWebViewLaunch(
    show: Boolean, imageUrl: String, imageWidth: Int, imageHeight: Int,
    horizontalMargin: Int, horizontalBias: Float, clickCommand: String
  ) {
    StartLog.info("ObnoDexWebViewActivity: initWelfareNavButton show=$show, imageUrl=$imageUrl, imageWidth=$imageWidth, imageHeight=$imageHeight, hMargin=$horizontalMargin, hBias=$horizontalBias, clickCmd=$clickCommand")
    viewModel.extraNavVisible.set(show)
    viewModel.extraNavImageUrl.set(imageUrl)
    val width = DisplayUtil.dp2px(this, imageWidth)
    val height = DisplayUtil.dp2px(this, imageHeight)
    viewModel.extraNavImageWidth.set(width)
    viewModel.extraNavImageHeight.set(height)
    viewModel.extraNavMargin.set(DisplayUtil.dp2px(this, horizontalMargin))
    viewModel.extraNavBias.set(horizontalBias)
    viewModel.extraNavClick.set(ClickCommand {
      callJs(clickCommand)
    })
  }

  open fun onWebViewCreated(webView: WebView?) {

  }

  /**
   * Lowercases the host and matches a dot-prefixed suffix, so only subdomains of that domain
   * match. A url with no host returns false.
   */
  fun isStartDomain(): Boolean {
    val host = Uri.parse(url).host ?: return false
    return host.lowercase().endsWith(".start.qq.com")
  }

  /**
   * Driven by deadFlag, not by the needToken field. It controls starting and stopping TokenKeeper.
   */
  override fun needsToken(): Boolean {
    return this.deadFlag == 1
  }

  /**
   * The hardware back key passes true, so with no history and no registered callback it falls
   * through to the default back behaviour.
   */
  override fun onBackPressed() {
    handleBackPressed(true)
  }

  /**
   * Order matters: bind, fill the status bar, show loading, then read the extras. A null or empty
   * url shows a toast, sets RESULT_CLOSE and returns before initWebView, so webView stays null.
   * The toast is wrapped in try so a failure there cannot stop finish().
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    bindLayout()
    // 填充状态栏
    CompatUtil.fillStatusBar(this, _binding.statusBar)

    viewModel.showLoading()

    // This local shadows the field and is copied into it only after validation.
    val url = intent.getStringExtra("url")
    source = intent.getIntExtra("source", -1)
    ignoreError = intent.getBooleanExtra("ignoreError", false)
    uiFlag = intent.getIntExtra("uiFlag", 0)
    deadFlag = intent.getIntExtra("deadFlag", 0)
    needToken = intent.getIntExtra("needToken", 0)
    if (url.isNullOrEmpty()) {
      StartLog.error("ObnoDexWebViewActivity: onPostCreate intent params invalid")
      try {
        val text = getString(R.string.web_params_invalid)
        toastManager.show(ToastData(text, duration = 2000, style = 9))
      } catch (t: Throwable) {
        StartLog.exception(t, "Context.startToast")
      }
      setResult(RESULT_CLOSE)
      finish()
      return
    }
    this.url = url
    initWebView()

    // This start is matched by TokenKeeper.stop in onDestroy, under the same condition.
    if (needsToken()) {
      TokenKeeper.start(this)
    }
  }

  /**
   * Releases the payment H5 state first. It then blanks the page and clears history, removes the
   * WebView from its container before destroying it, and drops the reference. super.onDestroy runs
   * last.
   */
  override fun onDestroy() {
    APMidasPayAPI.H5Release()

    webView?.let { webview ->
      webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
      webview.clearHistory()

      _binding.webViewContainer.removeAllViews()
      webview.destroy()
    }

    webView = null

    if (needsToken()) {
      StartLog.info("god let me down")
      TokenKeeper.stop()
    }

    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    webView?.onPause()
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)

    // A fresh start sets cookies and loads the url only if isLoginRequired() (true by default). A
    // restored start only reapplies the saved cookie map and never calls loadUrl here; page
    // content comes from restoreState in onRestoreInstanceState.
    if (savedInstanceState == null) {
      // 应用未发生回收
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        if (isLoginRequired()) {
          loadUrlAndSetCookie()
        }
      }
    } else {
      // 应用发生回收, 通过恢复之前的session cookie初始化cookie
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        val obj = intent.getSerializableExtra("cookie") as HashMap<String, String>?
        if (obj != null) {
          val cookieHelper = get<CookieHelper>()
          // The token is refreshed only if the saved map already held that key; otherwise none is
          // added.
          if (obj.containsKey("start_token")) {
            obj["start_token"] = tokenRepository.getStartToken()
          }
          cookieHelper.setCookies(obj, url)
        }
        // Hiding the loading view touches UI state, so it is switched back to the main dispatcher.
        launch(Dispatchers.Main) {
          viewModel.hideLoading()
        }
      }
    }

    applyStatusFlags(uiFlag)
    viewModel.setOnBackClick(
      ClickCommand {
        onBackTitleAction()
      }
    )
    // Refresh clears history and reloads the launch url, not the page currently shown.
    viewModel.setOnRefreshClick(
      ClickCommand {
        viewModel.showLoading()
        webView?.clearHistory()
        webView?.loadUrl(url)
      }
    )
    viewModel.setOnCloseClick(
      ClickCommand {
        setResult(RESULT_GO_BACK)
        finish()
      }
    )
    viewModel.setOnMoreClick(
      ClickCommand {
        MoreActions.open(this)
      }
    )
    viewModel.setOnFullScreenClick(
      ClickCommand {
      }
    )
    // When the subclass enables the native nav button, it shows the initial title and the click
    // action from createNavButtonAction.
    if (isNativeNavVisible()) {
      viewModel.navVisible.set(true)
      viewModel.navText.set(getInitialTitle())
      viewModel.navClick.set(createNavButtonAction())

      viewModel.navSpecialMode.set(isSpecialMode())
    }
  }

  // Provide default implementation. Subclass can override it if needed.
  open fun onBackTitleAction() {
    handleBackPressed(false)
  }

  /**
   * Checked in order. A registered callback for the current url with retain true and a non-empty
   * command runs that command and keeps the page. Otherwise the WebView goes back in history, or
   * falls to the default back behaviour or finish(). Example: the page registered (true, "c()")
   * for its url, so back calls c() and stays.
   */
  fun handleBackPressed(canBackToHome: Boolean) {
    StartLog.debug("ObnoDexWebViewActivity: onBackPressedBySelf Start ${webView?.url}")
    val cmd = jsCallbacks[webView?.url]
    if (cmd != null && cmd.first && cmd.second.isNotEmpty()) {
      callJs(cmd.second)
      return
    }
    if (webView?.canGoBack() == true) {
      StartLog.debug("ObnoDexWebViewActivity: onBackPressedBySelf ${webView?.url}")
      webView?.goBack()
    } else if (canBackToHome) {
      super.onBackPressed()
    } else {
      finish()
    }
  }

  /**
   * Runs on an IO coroutine. The token cookie is added for the app's own domain or when needToken
   * == 1, but never when deadFlag == 1. Example: an own-domain url, deadFlag 0 and no cookie extra
   * give the map {start_token: token}. The page load is posted to Main because WebView must be
   * used on the UI thread.
   */
  private suspend fun loadUrlAndSetCookie() {
    // Check whether the intent carries a cookie.
    var obj = intent.getSerializableExtra("cookie") as HashMap<String, String>?
    if ((isStartDomain() || needToken == 1) && deadFlag != 1) {
      if (obj == null) {
        obj = hashMapOf()
      }
      obj["start_token"] = tokenRepository.getStartToken()
    }
    val cookieHelper = get<CookieHelper>()
    cookieHelper.setCookies(obj, url)
    val params = hashMapOf("url" to url)
    eventReporter.report(30146, source, params)
    viewModel.viewModelScope.launch(Dispatchers.Main) {
      webView?.loadUrl(url)
    }
  }

  /**
   * Restores the saved history into the new WebView, then hides the view.
   */
  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    webView?.restoreState(savedInstanceState)
    webView?.setVisibility(View.INVISIBLE)
  }

  override fun onResume() {
    super.onResume()
    webView?.onResume()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    webView?.saveState(outState)
  }

  open fun onTokenUpdated() {
  }

  /**
   * requestCode 1 with result 20001 repeats the fresh-start cookie-and-load path. Request 10001
   * with result 20001 fetches the token on IO, passes it to the page's setStartToken, and calls
   * the onTokenUpdated hook on the UI thread.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode != 1) {
      if (requestCode == 10001 && resultCode == 20001) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
          val token = viewModel.tokenRepository.getStartToken()
          runOnUiThread {
            callJs("setStartToken('$token')")
            onTokenUpdated()
          }
        }
      }
    } else if (resultCode == 20001) {
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        if (isLoginRequired()) {
          loadUrlAndSetCookie()
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Ignores repeat calls while the error page is showing. History is cleared so a later back press
   * finds none and leaves the activity.
   */
  override fun showErrorPage() {
    StartLog.warn("ObnoDexWebViewActivity: showErrorPage")
    if (viewModel.errorPageVisible.get()) {
      StartLog.warn("ObnoDexWebViewActivity: showErrorPage current is showing, ignore it")
      return
    }
    webView?.clearHistory()
    viewModel.showErrorPage()
  }

  /**
   * Sends a command with an empty JSON object as its parameters.
   */
  fun sendCommand(command: String) {
    sendMessageToJs(command, "{}")
  }

  fun sendCommandWithParams(command: String, params: Map<String, String>) {
    // Backslashes are escaped before single quotes so the JSON survives inside a single-quoted JS
    // string. Example: the value it's encodes as "it's" and becomes "it\'s". Doing quotes first
    // would let the backslash step double the backslash just added.
    val jsonParams = Json.encodeToString(params).replace("\\", "\\\\").replace("'", "\\'")
    StartLog.debug("sendMessageToJs cmd = $command, param = $jsonParams")
    sendMessageToJs(command, jsonParams)
  }

  /**
   * Posts to the UI thread, so it can be called from any thread. Failures are logged, not
   * rethrown. The command itself is inserted unescaped.
   */
  private fun sendMessageToJs(command: String, jsonParams: String) {
    StartLog.info("ObnoDexWebViewActivity -> sendMessageToJs cmd=$command, jsonParams=$jsonParams")
    runOnUiThread {
      try {
        callJs("sendMessageToJs('$command', '$jsonParams')")
      } catch (e: Throwable) {
        StartLog.exception(e, "error in sendMessageToJs ${e.message}")
      }
    }
  }


  /**
   * Returns true for every listed command, including the empty showAd and any that fail to parse,
   * and false for unknown ones. Bridge calls arrive off the UI thread, so view work is posted
   * through runOnUiThread.
   */
  override fun onReceiveJsMessage(cmd: String, jsonParams: String): Boolean {
    when (cmd) {
      "barStyle" -> {
        // A missing key leaves an empty string, which makes parseColor throw. The catch then sets
        // the status bar, not the title bar, to the default background.
        var colorString = ""
        try {
          colorString =
            Json.parseToJsonElement(jsonParams).jsonObject["background_color"]?.jsonPrimitive?.content ?: ""
          val color = Color.parseColor(colorString)
          runOnUiThread { _binding.titleBar.setBackgroundColor(color) }
        } catch (unused: Throwable) {
          CrashReporter.report(unused)
          runOnUiThread { _binding.statusBar.setBackgroundResource(common.R.drawable.bg_title_bar_default) }
          StartLog.exception(unused, "ObnoDexWebViewActivity onReceiveJsMessage barStyle")
        }
      }
      "showAd" -> {
      }
      "setDeviceInfo" -> {
        // Builds a JSON object from DeviceInfo and passes its text to the page inside single
        // quotes.
        try {
          val deviceInfo = get<DeviceInfo>()
          val json = JSONObject()
          json.put("android_id", deviceInfo.androidId)
          json.put("device_model", deviceInfo.deviceModel)
          json.put("android_version", deviceInfo.androidVersion)
          runOnUiThread { callJs("setDeviceInfo('$json')") }
        } catch (unused: Throwable) {
          CrashReporter.report(unused)
          StartLog.exception(unused, "ObnoDexWebViewActivity onReceiveJsMessage setDeviceInfo")
        }
      }
      "webViewBeforeUnload" -> {
        // retain is true only when the value is the integer 1; a non-integer value throws and is
        // caught. Example: {"retain":1,"clickCommand":"c()","url":"u"} stores jsCallbacks["u"] =
        // (true, "c()"). Entries without a url are dropped.
        try {
          val data = Json.parseToJsonElement(jsonParams)
          val retain = data.jsonObject["retain"]?.jsonPrimitive?.int == 1
          val clickCmd = data.jsonObject["clickCommand"]?.jsonPrimitive?.content ?: ""
          val url = data.jsonObject["url"]?.jsonPrimitive?.content ?: ""
          if (url.isNotEmpty()) {
            runOnUiThread {
              jsCallbacks[url] = Pair(retain, clickCmd)
            }
          }
        } catch (unused: Throwable) {
          CrashReporter.report(unused)
          StartLog.exception(unused, "ObnoDexWebViewActivity onReceiveJsMessage setDeviceInfo")
        }
      }
      "goBack" -> {
        // Like handleBackPressed, but it skips the registered callbacks and finishes when there is
        // no history.
        runOnUiThread {
          webView?.let { webView ->
            if (webView.canGoBack()) {
              StartLog.debug("ObnoDexWebViewActivity: onReceiveJsMessage goBack")
              webView.goBack()
            } else {
              StartLog.debug("ObnoDexWebViewActivity: onReceiveJsMessage finish")
              finish()
            }
          }
        }
      }
      "initNavButton" -> {
        // Missing fields default to hidden, empty text, style 0 and no command.
        try {
          val data = Json.parseToJsonElement(jsonParams)
          val show = data.jsonObject["show"]?.jsonPrimitive?.boolean ?: false
          val text = data.jsonObject["btnText"]?.jsonPrimitive?.content ?: ""
          val style = data.jsonObject["btnStyle"]?.jsonPrimitive?.int ?: 0
          val clickCommand = data.jsonObject["clickCommand"]?.jsonPrimitive?.content ?: ""
          setNavButton(show, text, style, clickCommand)
        } catch (unused: Throwable) {
          CrashReporter.report(unused)
          StartLog.exception(unused, "ObnoDexWebViewActivity onReceiveJsMessage initNavButton")
        }
      }
      "accountLogout", "accountDestroy" -> {
        // Both commands have the same effect: they log out through the injected repository.
        val tokenRepository = get<TokenRepository>()
        tokenRepository.logout()
      }
      "initNavButtonExtra" -> {
        // Missing fields default to hidden, zero sizes and margin, and a bias of 1.0. The button
        // is configured on the UI thread.
        try {
          val data = Json.parseToJsonElement(jsonParams)
          val show = data.jsonObject["show"]?.jsonPrimitive?.boolean ?: false
          val imageUrl = data.jsonObject["imageUrl"]?.jsonPrimitive?.content ?: ""
          val imageWidth = data.jsonObject["imageWidth"]?.jsonPrimitive?.int ?: 0
          val imageHeight = data.jsonObject["imageHeight"]?.jsonPrimitive?.int ?: 0
          val horizontalBias = data.jsonObject["horizontalBias"]?.jsonPrimitive?.float ?: 1.0f
          val horizontalMargin = data.jsonObject["horizontalMargin"]?.jsonPrimitive?.int ?: 0
          val clickCommand = data.jsonObject["clickCommand"]?.jsonPrimitive?.content ?: ""
          runOnUiThread {
            reportWebViewLaunch(
              show,
              imageUrl,
              imageWidth,
              imageHeight,
              horizontalMargin,
              horizontalBias,
              clickCommand
            )
          }
        } catch (unused: Throwable) {
          CrashReporter.report(unused)
          StartLog.exception(unused, "ObnoDexWebViewActivity onReceiveJsMessage initNavButtonExtra")
        }
      }
      else -> return false
    }
    return true
  }

  /**
   * With flags 0 the title bar shows unless the url is on the app's own domain. Otherwise bit 0x1
   * alone decides. Bits 0x2 and 0x4 only switch their features on. Example: flags 6 hides the
   * title bar, turns on compact mode, shows the nav button and sets the title width to 212 dip;
   * flags 1 gives 267 dip.
   */
  fun applyStatusFlags(flags: Int) {
    if (flags == 0) {
      viewModel.titleBarVisible.set(!isStartDomain())
    } else if ((flags and FLAG_1) > 0) {
      viewModel.titleBarVisible.set(true)
    } else {
      viewModel.titleBarVisible.set(false)
    }

    val show = (flags and FLAG_2) > 0
    if (show) {
      viewModel.compactMode.set(true)
    }

    val showNav = (flags and FLAG_4) > 0
    if (showNav) {
      viewModel.navVisible.set(true)
    }

    val success = if (show) 212.0 else 267.0
    viewModel.titleWidth.set(Dimensions.dip(this, success))
  }

  override fun onJsCommand(cmd: String) {
  }

  /**
   * Page titles from the web client and onReceivedTitle end up in the view model.
   */
  override fun setWebViewPageTitle(title: String) {
    viewModel.updateTitle(title)
  }
}
