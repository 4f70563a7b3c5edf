/*
 * Shows a web page inside an activity whose header, nav buttons, loading and error views are
 * driven by a PageStateViewModel bound to the layout. The companion launchers build the final URL
 * from extra query parameters and pack the url, cookie and flag extras into an Intent. After
 * initLayout binds the views, onPostCreate either loads the page or installs the passed cookies,
 * applies the uiFlag bits and wires the header commands. Web client, chrome client and JS bridge
 * callbacks then update the title and the loading or error state, and page scripts can reshape the
 * nav buttons and header colour through named commands. retryVisible is read as the marker that
 * the error view is already up, and it gates title, loading and failure handling.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.binding.BindingCommand
import app.common.ImageCompressor
import app.common.ShareHelper
import app.common.StringUtil
import app.download2.dp2px
import app.ui.binding.WebActivityBinding
import app.webview.StartCookieManager
import app.webview.StartJsBridge
import app.webview.StartWebViewClient
import webview.StartChromeClient
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.CompatUtil
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.AppStrings
import viewmodel2.PageStateViewModel

/**
 * Declared open so subclasses can override createLoadCallback. It implements the callback
 * interfaces so the bridge and both clients report back to this one instance.
 */
open class WebViewActivity : BaseWebViewActivity(),
    StartJsBridge.JsCallback,
    StartWebViewClient.WebViewCallback,
    StartChromeClient.ChromeCallback, WebController.CallBack {
    /**
     * Exposed again as activityViewModel so the base class works on the same instance that the
     * layout binds to.
     */
    private val viewModel: PageStateViewModel by viewModel()

    /**
     * Assigned only in initLayout, so container and every view access before that point throw
     * UninitializedPropertyAccessException.
     */
    lateinit var _binding: WebActivityBinding

    override val activityViewModel: PageStateViewModel
        get() = viewModel

    /**
     * The result code is set before finish, so a caller that used openUrlForResult receives 1002
     * in onActivityResult.
     */
    private fun closeWithResult() {
        setResult(1002)
        finish()
    }

    private fun isStartDomain(): Boolean {
        // A URL with no parsable host is treated as outside the domain. The comparison is
        // case-insensitive because the host is lowercased first.
        val host = Uri.parse(url).host?.lowercase() ?: return false
        // The suffix includes the leading dot, so any subdomain matches. A host that only shares
        // trailing letters without a dot boundary does not match.
        return host == "portal.example" || host.endsWith(".portal.example")
    }

    /**
     * The status bar is made transparent before the content view is set. The lifecycleOwner lets
     * bound observable fields update the views.
     */
    override fun initLayout() {
        CompatUtil.transparentStatusBar(this)
        _binding = DataBindingUtil.setContentView(
            this,
            AppResources.LayoutIds.WEB_ACTIVITY
        )
        _binding.lifecycleOwner = this
        _binding.viewModel = viewModel
        CompatUtil.fillStatusBar(this, _binding.notchContainer)
        viewModel.resetState()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A null bundle means a fresh start: the page loads on the IO dispatcher only when
        // shouldRefreshOnResume returns true. Otherwise the activity is being recreated, so
        // cookies are installed again from the intent.
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                if (shouldRefreshOnResume()) {
                    loadUrlAndSetCookie()
                }
            }
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The extra is null when the activity was started through openUrl, which stores
                // "cookie" as null, so no cookies are set on that path.
                val cookieJar = intent.getSerializableExtra("cookie") as HashMap<String, String>?
                if (cookieJar != null) {
                    val cookieManager: StartCookieManager = get()
                    // Only inside the domain is the start_token value replaced with the token that
                    // awaitToken suspends for. Other hosts keep the value the caller passed.
                    if (cookieJar.containsKey("start_token") && isStartDomain()) {
                        val bareToken = accountRepo.awaitToken()
                        cookieJar["start_token"] = bareToken
                    }
                    cookieManager.setCookies(cookieJar, url)
                }
                // The coroutine runs on IO, so showLoading is posted to Main. It runs only after
                // setCookies has returned.
                launch(Dispatchers.Main) {
                    viewModel.showLoading()
                }
            }
        }
        // Runs on both the fresh and the recreated path, without waiting for the launched
        // coroutines.
        applyNavFlags(uiFlag)
        viewModel.setBackCommand(BindingCommand { navigateBack() })
        viewModel.setRetryCommand(BindingCommand { retryLoad() })
        viewModel.setCloseCommand(BindingCommand { closeWithResult() })
        viewModel.setShareCommand(BindingCommand { openShareDialog() })
        // The refresh command is bound to showPaymentPopup.
        viewModel.setRefreshCommand(BindingCommand { showPaymentPopup() })
        // When the page is allowed, the detail button first shows the url as its text, and its
        // click re-runs the stored footer script. An initNavButton call from the page overwrites
        // these fields later.
        if (isPageAllowed()) {
            viewModel.showDetail.set(true)
            viewModel.reservedButtonText.set(url)
            viewModel.helpCommand.set(createLoadCallback())
            viewModel.showTip.set(isBackAllowed())
        }
    }

    /**
     * Reads _binding, so it must only be read after initLayout.
     */
    override val container: ViewGroup?
        get() = _binding.layoutWeb

    override fun setWebViewPageTitle(title: String) {
        viewModel.setMessageText(title)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Fires at 100 percent only while no error is showing, so a failed load keeps its error
        // view.
        if (newProgress == 100 && !viewModel.retryVisible.get()) {
            viewModel.showLoading()
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        // 加载成功页面中才设置title
        if (!viewModel.retryVisible.get()) {
            setWebViewPageTitle(title)
        }
    }

    /**
     * The early return makes repeated failure callbacks for one load harmless. Otherwise the
     * back-forward list is cleared before the error state is shown.
     */
    override fun onLoadFailed() {
        Logger2.info("WebViewActivity: showErrorPage")
        if (viewModel.retryVisible.get()) {
            Logger2.info("WebViewActivity: showErrorPage current is showing, ignore it")
            return
        }
        webView?.clearHistory()
        viewModel.showErrorState()
    }

    /**
     * The default click runs whatever script initNavButton last stored in footer.
     */
    open fun createLoadCallback(): BindingCommand = BindingCommand {
        loadSavedUrl()
    }

    private fun loadSavedUrl() {
        // footer is null until a script has been stored, and then nothing runs.
        viewModel.footer.get()?.let {
            evaluateJavascript(it)
        }
    }

    /**
     * Each known command parses jsonParams as a JSON object, and missing keys take defaults. For
     * example, {"show":true,"btnText":"Help"} gives show true, text Help, style 0 and an empty
     * click command. Parse or type errors are reported and logged, yet the command still returns
     * true. Unknown commands fall through to the base class.
     */
    override fun onJsMessage(cmd: String, jsonParams: String): Boolean {
        when (cmd) {
            "initNavButton" -> {
                try {
                    val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
                    val show = jsonObject["show"]?.jsonPrimitive?.boolean ?: false
                    val btnText = jsonObject["btnText"]?.jsonPrimitive?.content ?: ""
                    val btnStyle = jsonObject["btnStyle"]?.jsonPrimitive?.int ?: 0
                    val clickCommand = jsonObject["clickCommand"]?.jsonPrimitive?.content ?: ""
                    initNavButton(show, btnText, btnStyle, clickCommand)
                } catch (e: Throwable) {
                    CrashReporter.instance.report(e)
                    Logger2.error(e, "WebViewActivity onReceiveJsMessage initNavButton")
                }
                return true
            }
            "initNavButtonExtra" -> {
                try {
                    val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
                    val show = jsonObject["show"]?.jsonPrimitive?.boolean ?: false
                    val imageUrl = jsonObject["imageUrl"]?.jsonPrimitive?.content ?: ""
                    val imageWidth = jsonObject["imageWidth"]?.jsonPrimitive?.int ?: 0
                    val imageHeight = jsonObject["imageHeight"]?.jsonPrimitive?.int ?: 0
                    // With no bias given, 1.0f is used.
                    val horizontalBias = jsonObject["horizontalBias"]?.jsonPrimitive?.float ?: 1.0f
                    val horizontalMargin = jsonObject["horizontalMargin"]?.jsonPrimitive?.int ?: 0
                    val clickCommand = jsonObject["clickCommand"]?.jsonPrimitive?.content ?: ""
                    // The view-model fields for the welfare button are written on the UI thread.
                    runOnUiThread {
                        initWelfareNavButton(
                            show,
                            imageUrl,
                            imageWidth,
                            imageHeight,
                            horizontalBias,
                            horizontalMargin,
                            clickCommand
                        )
                    }
                } catch (e: Throwable) {
                    CrashReporter.instance.report(e)
                    Logger2.error(e, "WebViewActivity onReceiveJsMessage initNavButtonExtra")
                }
                return true
            }
            "barStyle" -> {
                try {
                    val jsonObject = Json.parseToJsonElement(jsonParams).jsonObject
                    val backgroundColor = jsonObject["background_color"]?.jsonPrimitive?.content ?: ""
                    // An empty or malformed string makes Color.parseColor throw
                    // IllegalArgumentException, which lands in the catch below. For example,
                    // "#FF0000" yields opaque red.
                    val color = Color.parseColor(backgroundColor)
                    runOnUiThread {
                        setStatusBarColor(color)
                    }
                } catch (e: Throwable) {
                    CrashReporter.instance.report(e)
                    // This catch covers JSON and colour errors. The notch then falls back to the
                    // default background.
                    runOnUiThread { _binding.notchContainer.setBackgroundResource(AppStrings.ColorKeys.BACKGROUND_DEFAULT) }
                    Logger2.error(e, "WebViewActivity onReceiveJsMessage barStyle")
                }
                return true
            }
            "initNavLayout" -> {
                try {
                    // A non-object payload or a non-boolean "show" throws, which is reported and
                    // leaves the layout unchanged.
                    val show = Json.parseToJsonElement(jsonParams).jsonObject["show"]?.jsonPrimitive?.boolean ?: false
                    initNavLayout(show)
                } catch (e: Throwable) {
                    CrashReporter.instance.report(e)
                    Logger2.error(e, "WebViewActivity onReceiveJsMessage initNavButton")
                }
                return true
            }
        }
        return super.onJsMessage(cmd, jsonParams)
    }

    /**
     * footer and helpCommand both receive clickCommand, so the nav click and loadSavedUrl run the
     * same script.
     */
    private fun initNavButton(show: Boolean, btnText: String, btnStyle: Int, clickCommand: String) {
        viewModel.showDetail.set(show)
        viewModel.reservedButtonText.set(btnText)
        // Only style 1 picks the alternate icon. Every other value, including the default 0, picks
        // the default icon.
        val buttonRes = when (btnStyle) {
            1 -> AppResources.NavIcons.NAV_ICON_ALT
            else -> AppResources.NavIcons.NAV_ICON_DEFAULT
        }
        viewModel.count.set(buttonRes)
        viewModel.footer.set(clickCommand)
        viewModel.helpCommand.set(BindingCommand { openUrl(clickCommand) })
        viewModel.showTip.set(isBackAllowed())
    }

    fun initNavLayout(show: Boolean) {
        runOnUiThread {
            setNavButtonsVisible(show)
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden header views take no layout space. The same boolean is
     * copied into five view-model flags, which overrides what applyNavFlags set earlier.
     */
    private fun setNavButtonsVisible(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        _binding.notchContainer.visibility = visibility
        _binding.vHeaderNav.visibility = visibility
        _binding.tvTitle.visibility = visibility
        _binding.viewTopDivide.visibility = visibility
        _binding.btnBackClick.visibility = visibility

        viewModel.overlayVisible.set(show)
        viewModel.panelVisible.set(show)
        viewModel.errorVisible.set(show)
        viewModel.showDetail.set(show)
        viewModel.enabled.set(show)
    }

    private fun openUrl(url: String) {
        // The string is run as JavaScript in the page, not loaded as a URL.
        evaluateJavascript(url)
    }

    private fun initWelfareNavButton(
        show: Boolean,
        imageUrl: String,
        imageWidth: Int,
        imageHeight: Int,
        horizontalBias: Float,
        horizontalMargin: Int,
        clickCommand: String
    ) {
        Logger2.debug(
            "WebViewActivity: initWelfareNavButton show=$show, imageUrl=$imageUrl, " +
                "imageWidth=$imageWidth, imageHeight=$imageHeight, hMargin=$horizontalMargin, hBias=$horizontalBias, " +
                "clickCmd=$clickCommand"
        )
        viewModel.enabled.set(show)
        viewModel.placeholder.set(imageUrl)
        // Sizes arrive in dp from the page and are stored in pixels. For example, imageWidth 24 is
        // stored as dp2px(24f). The bias is stored unscaled.
        viewModel.progress.set(dp2px(imageWidth.toFloat()))
        viewModel.total.set(dp2px(imageHeight.toFloat()))
        viewModel.pageIndex.set(dp2px(horizontalMargin.toFloat()))
        viewModel.scale.set(horizontalBias)
        viewModel.menuCommand.set(BindingCommand { openWelfareUrl(clickCommand) })
    }

    private fun openWelfareUrl(url: String) {
        evaluateJavascript(url)
    }

    private fun navigateBack() {
        handleBackPressed()
    }

    private fun retryLoad() {
        // State is reset first so the error view is cleared before the reload. History is cleared
        // so back does not return to the failed entry.
        viewModel.resetState()
        webView?.clearHistory()
        webView?.loadUrl(url)
    }

    // Share
    private fun openShareDialog() {
        ImageCompressor.showShareDialog(this)
    }

    private fun showPaymentPopup() {
        // Created on first use and reused on later taps.
        if (midasSession == null) {
            midasSession = ShareHelper()
        }
        midasSession?.show(
            this,
            getDefaultUiFlag(),
            source = "0"
        )
    }

    private fun setStatusBarColor(color: Int) {
        // Only the header nav view is recoloured. The catch in barStyle is what resets the notch
        // container.
        _binding.vHeaderNav.setBackgroundColor(color)
    }

    /**
     * Bits of uiFlag: 0x1 shows the error view, 0x2 shows the feedback button (panelVisible) and
     * uses the 212dp rank, and 0x4 shows detail. Zero means none are set, and error visibility then
     * depends on the domain. For example, uiFlag = 3 shows error and feedback with a 212dp rank.
     */
    private fun applyNavFlags(uiFlag: Int) {
        // With no bits set, hosts inside the domain hide the error view and all other hosts show
        // it.
        if (uiFlag == 0) {
            if (isStartDomain()) {
                viewModel.errorVisible.set(false)
            } else {
                viewModel.errorVisible.set(true)
            }
        } else {
            if (uiFlag and 0x1 > 0) {
                viewModel.errorVisible.set(true)
            } else {
                viewModel.errorVisible.set(false)
            }
        }
        // Bits are tested independently. 0x2 and 0x4 only ever switch their flags on, and never
        // clear them.
        val needToken = uiFlag and 0x2
        if (needToken > 0) {
            viewModel.panelVisible.set(true)
        }
        val deadFlag = uiFlag and 0x4
        if (deadFlag > 0) {
            viewModel.showDetail.set(true)
        }
        // Without bit 0x2, the rank is 267dp. For example, uiFlag 4 shows detail with a 267dp
        // rank.
        val rank = if (needToken > 0) 212.0 else 267.0
        viewModel.rank.set(dp2px(rank.toFloat()))
    }

    companion object {
        const val TAG = "WebViewActivity"
        /**
         * Keys starting with "start_android_" are never appended, and the other keys go through
         * addQueryParam in map order. For example, with a=1 and start_android_b=2, only a is
         * added. deadFlag and needToken are passed as their own extras.
         */
        fun Activity.openUrl(
            url: String,
            source: Int = -1,
            ignoreError: Boolean = false,
            uiFlag: Int = 0,
            deadFlag: Int = 0,
            needToken: Int = 0,
            extraParams: Map<String, String>? = null,
        ) {
            val modifiedUrl = if (extraParams != null) {
                var requestUrl = url
                for ((key, value) in extraParams) {
                    if (!key.startsWith("start_android_")) {
                        requestUrl = StringUtil.addQueryParam(requestUrl, key, value)
                    }
                }
                requestUrl
            } else {
                url
            }
            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "url" to modifiedUrl,
                        "cookie" to null,
                        "source" to source,
                        "ignoreError" to ignoreError,
                        "uiFlag" to uiFlag,
                        "deadFlag" to deadFlag,
                        "needToken" to needToken,
                    )
                )
            }
            startActivity(intent)
        }

        /**
         * It also skips the key "url". The cookie map is copied into a HashMap because
         * onPostCreate casts the extra to HashMap. The activity answers with result 1002 when
         * closed through its close command.
         */
        fun Activity.openUrlForResult(
            requestCode: Int,
            url: String,
            cookie: Map<String, String>,
            source: Int = -1,
            ignoreError: Boolean = false,
            uiFlag: Int = 0,
            extraParams: Map<String, String>? = null,
        ) {
            val modifiedUrl = if (extraParams != null) {
                var requestUrl = url
                for ((key, value) in extraParams) {
                    if (!key.startsWith("start_android_") &&
                        key != "url"
                    ) {
                        requestUrl = StringUtil.addQueryParam(requestUrl, key, value)
                    }
                }
                requestUrl
            } else {
                url
            }
            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "url" to modifiedUrl,
                        "cookie" to HashMap(cookie),
                        "source" to source,
                        "ignoreError" to ignoreError,
                        "uiFlag" to uiFlag,
                    )
                )
            }
            startActivityForResult(intent, requestCode)
        }
    }
}
