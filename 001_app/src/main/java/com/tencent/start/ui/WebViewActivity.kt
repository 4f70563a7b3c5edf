/*
 * Hosts one web page in a WebView and links it to the rest of the app. Callers pass the url, a
 * cookie map, source, ignoreError and uiFlag as intent extras. onCreate builds the layout and the
 * WebView, and onPostCreate reads the extras, sets cookies and loads the page after a background
 * launch check. The WebViewClient sends custom-scheme links to Router or to other apps and turns
 * failures of the main URL into an error page, while StartWebChromeClient handles JS dialogs and
 * keeps title and error state in WebViewViewModel. Script calls come in through JSBridge, whose
 * login and share commands open the login dialog or the share dialog, and onActivityResult hands
 * the login token back to the page.
 */
package com.tencent.start.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import c.g.a.j_2

import com.tencent.midas.api.APMidasPayAPI
import com.tencent.start.R
import com.tencent.start.api.feedback.FeedbackAPI
import com.tencent.start.api.local.StorageAPI
import com.tencent.start.api.report.BeaconAPI
import com.tencent.start.common.binding.Command
import com.tencent.start.common.share.ShareManager
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.common.share.util.ShareChecker
import com.tencent.start.common.tips.Tips
import com.tencent.start.common.utils.ClipboardUtils
import com.tencent.start.common.utils.StatusUtils
import com.tencent.start.common.view.StartWebView
import com.tencent.start.common.widget.AlertBuilder
import com.tencent.start.common.widget.ToastBuilder
import com.tencent.start.data.UserRepository
import com.tencent.start.databinding.ActivityWebviewContainerBinding
import com.tencent.start.route.Router
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.uicomponent.share.SocialShareDialog
import com.tencent.start.uicomponent.share.listener.OnShareItemClickListener
import com.tencent.start.viewmodel.WebViewViewModel

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.attempt
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.uiThread

import org.json.JSONObject

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.net.URL
import java.net.URLEncoder

/**
 * Open so subclasses can override checkLaunchCondition and onReceiveJsMessage. The web field is
 * shared by every callback, and because onDestroy sets it to null, each use goes through a
 * null-safe call.
 */
open class WebViewActivity : RecoverableActivity() {

    companion object {
        const val REQUEST_CODE_OPEN_WEB = 9999
        const val REQUEST_CODE_LOGIN = 10001
        const val REQUEST_CODE_SHARE = 10002

        /**
         * Bit flags for the uiFlag extra, combined with or: SHOW_CLOSE_BUTTON or
         * SHOW_FEEDBACK_BUTTON gives 3, which onPostCreate passes unchanged to
         * viewModel.updateUiFlag.
         */
        const val SHOW_CLOSE_BUTTON = 1 shl 0
        const val SHOW_FEEDBACK_BUTTON = 1 shl 1

        const val CMD_SHARE = "share"
        const val CMD_LOGIN = "login"

        /**
         * Result codes set just before finish: 1001 when the url extra is null or empty, and 1002
         * when the real-name command given to the view model closes the page.
         */
        const val RESULT_CODE_PARAM_ERROR = 1001
        const val RESULT_CODE_USER_CLOSE = 1002

        /**
         * Starts this activity with the five extras that onPostCreate reads back. The cookie map
         * is read back with getSerializableExtra and cast to Map<String, String>.
         */
        fun Activity.openWebActivity(
            url: String,
            cookie: Map<String, String>,
            source: Int = -1,
            ignoreError: Boolean = false,
            uiFlag: Int = 0
        ) {
            startActivity<WebViewActivity>(
                "url" to url,
                "cookie" to cookie,
                "source" to source,
                "ignoreError" to ignoreError,
                "uiFlag" to uiFlag
            )
        }

        /**
         * Takes the same extras as openWebActivity, but a result code such as
         * RESULT_CODE_PARAM_ERROR reaches the caller's onActivityResult under requestCode.
         */
        fun Activity.openWebActivityForResult(
            requestCode: Int,
            url: String,
            cookie: Map<String, String>,
            source: Int = -1,
            ignoreError: Boolean = false,
            uiFlag: Int = 0
        ) {
            startActivityForResult<WebViewActivity>(
                requestCode,
                "url" to url,
                "cookie" to cookie,
                "source" to source,
                "ignoreError" to ignoreError,
                "uiFlag" to uiFlag
            )
        }
    }

    /**
     * Set in bindContentView. onCreate calls that before initWebView, which adds the WebView to
     * binding.webViewContainer.
     */
    private lateinit var binding: ActivityWebviewContainerBinding
    private val viewModel: WebViewViewModel by viewModel()
    private val storage: StorageAPI by inject()
    private val feedback: FeedbackAPI by inject()
    private val report: BeaconAPI by inject()
    /**
     * Resolved as soon as the activity object is constructed, unlike the inject delegates above,
     * which resolve on first use.
     */
    private val userRepository: UserRepository = get()
    private val settings = StartCGSettings()
    /**
     * Null before initWebView and again after onDestroy. The async first load and the chrome
     * callbacks can still run in that window, so they use null-safe calls.
     */
    private var web: WebView? = null

    /**
     * Main page URL, set from the intent in onPostCreate. Failing requests are compared with it to
     * decide on the error page, and the refresh action and onReload load it again.
     */
    private var url: String = ""
    /**
     * Source id from the intent, -1 when absent; it is sent with the page-open report.
     */
    var source: Int = -1
    /**
     * When true, resource and HTTP errors are only logged, and the error page is never shown by
     * the client below.
     */
    private var ignoreError = false
    private var uiFlag = 0

    private var shareDialog: SocialShareDialog? = null

    private fun bindContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_container)
        binding.lifecycleOwner = this
        binding.vm = viewModel
    }

    private fun initWebView() {
        // Remote debugging follows a stored flag and defaults to off. The setting is static, so it
        // applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(storage.getBoolean("web_view_debug", false))

        web = StartWebView(this)
        web?.setBackgroundColor(Color.BLACK)

        web?.webChromeClient = StartWebChromeClient()

        web?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                j_2.a("WebViewActivity: onPageStarted url = $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                j_2.a("WebViewActivity: onPageFinished url = $url")
                // Each finished page is passed to APMidasPayAPI.h5PayInit with this activity and
                // the view. After that, the page title, when present, is copied into the view
                // model.
                APMidasPayAPI.h5PayInit(this@WebViewActivity, view)

                APMidasPayAPI.setLogEnable(true)

                view?.apply {
                    title?.apply { viewModel.setTitle(this) }
                }
            }

            // Cancelling the handler stops content whose certificate check failed from loading;
            // the error is only logged and super is not called.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
                j_2.e("WebViewActivity: onReceivedSslError error=$error")
            }

            // Only the main document counts. If url ends in page.html, a failed style.css is just
            // logged, while a failure of page.html itself shows the error page.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                j_2.e("WebViewActivity: onReceivedError request=${request?.url}")

                if (ignoreError) {
                    j_2.a("WebViewActivity: onReceivedError ignore error")
                    return
                }

                // The match is exact string equality, so a failing request whose URL text differs
                // from url in any way does not show the error page.
                if (request != null && request.url.toString() == url) {
                    showErrorPage()
                }
            }

            // Applies the same policy as onReceivedError to HTTP status errors such as a 404 on
            // the main document.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                j_2.e("WebViewActivity: onReceivedHttpError request=${request?.url}, errorResponse=${errorResponse?.reasonPhrase}")

                if (ignoreError) {
                    j_2.a("WebViewActivity: onReceivedHttpError ignore error")
                    return
                }

                if (request != null && request.url.toString() == url) {
                    showErrorPage()
                }
            }

            // Returning true stops the WebView from loading the link itself, and returning false
            // lets it load as usual.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.apply {
                    val uri = this.url
                    val requestUrl = uri.toString()
                    j_2.a("WebViewActivity: shouldOverrideUrlLoading request=$request, url=$requestUrl")

                    // Links with the app's own scheme and host go to Router only when
                    // Router.matchUri accepts them; unmatched ones fall through to the
                    // external-scheme check below.
                    if (requestUrl.startsWith("start://start.tencent.com")) {
                        if (Router.matchUri(uri)) {
                            Router.route(this@WebViewActivity, requestUrl)
                            return true
                        }
                    }

                    // Links matching this prefix list are handed to whatever app claims them
                    // through ACTION_VIEW. If no app does, startActivity throws and the error is
                    // logged, but true is still returned, so the WebView does not try to load the
                    // link.
                    if (requestUrl.startsWith("weixin://") ||
                            requestUrl.startsWith("alipays://") ||
                            requestUrl.startsWith("mailto:") ||
                            requestUrl.startsWith("") ||
                            requestUrl.startsWith("dianping://") ||
                            requestUrl.startsWith("") ||
                            requestUrl.startsWith("aisee://") ||
                            requestUrl.startsWith("sms:")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl))
                            startActivity(intent)
                        } catch (e: Exception) {
                            j_2.e("WebViewActivity: startActivity error url = $requestUrl")
                        }
                        return true
                    }

                    return false
                }
                // A null request also leaves loading to the WebView.
                return false
            }
        }

        web?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // Exposes JSBridge to page script as window.android. Any page this WebView loads,
        // including pages reached by navigating, can call its annotated methods.
        web?.addJavascriptInterface(JSBridge(), "android")

        // The WebView is added to the container at runtime; onDestroy removes it from this
        // container before calling destroy.
        binding.webViewContainer.addView(web)
    }

    /**
     * Order matters here. The binding must exist before StatusUtils and initWebView use its views,
     * and the intent extras are read later, in onPostCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindContentView()
        StatusUtils.applyLayout(this, binding.layoutTitle)
        viewModel.updateTitleBg()
        initWebView()
    }

    /**
     * Runs after onCreate and after onRestoreInstanceState, so any restored WebView state is
     * already in place when the savedInstanceState check below decides whether to load.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val pageUrl = intent.getStringExtra("url")
        source = intent.getIntExtra("source", -1)
        ignoreError = intent.getBooleanExtra("ignoreError", false)
        uiFlag = intent.getIntExtra("uiFlag", 0)

        // A null or an empty url ends the activity at once with RESULT_CODE_PARAM_ERROR after a
        // toast. The toast held in Tips.toast is cancelled first, so toasts replace each other
        // instead of stacking.
        if (pageUrl.isNullOrEmpty()) {
            j_2.b("WebViewActivity: onPostCreate intent params invalid")
            Tips.toast?.cancel()
            val toastBuilder = ToastBuilder(this, R.layout.layout_custom_toast)
            toastBuilder.setMessage(R.string.web_activity_params_invalid)
            Tips.toast = toastBuilder.build().show()
            setResult(RESULT_CODE_PARAM_ERROR)
            finish()
            return
        }
        url = pageUrl

        // The cookie extra is optional. When it is present, all session cookies are removed first,
        // and then each entry is set as key=value for the page host; for example, {uid=7} on a
        // page at host h sets uid=7 for h.
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("cookie") as Map<String, String>?)?.apply {
            CookieManager.getInstance().apply {
                removeSessionCookies(null)

                val domain = URL(pageUrl).host
                forEach {
                    setCookie(domain, "${it.key}=${it.value}")
                }
                if (domain.endsWith("", true)) {
                    setCookie(domain, "start_client_header=${URLEncoder.encode(settings.getStartSDKCommonHeaderEncryptText(),
                        "UTF-8")}")
                }
                // flush writes the cookies to persistent storage before the page request below is
                // made.
                flush()
            }
        }

        // A restored activity skips the first load, because onRestoreInstanceState has already
        // restored the WebView's saved state and loading again would replace it.
        if (savedInstanceState == null) {
            // checkLaunchCondition and the report run on a background thread. loadUrl has to run
            // on the UI thread, hence the uiThread block, and web may already be null by then.
            doAsync {
                checkLaunchCondition(this)
                val map = hashMapOf("url" to pageUrl)
                report.report(29800, source, map)

                uiThread {
                    web?.loadUrl(pageUrl)
                }
            }
        }

        // These are the actions the layout's buttons trigger through the view model. Close behaves
        // like back, so it first walks the WebView history before finishing.
        viewModel.updateUiFlag(uiFlag)
        viewModel.closeAction = Command { onBackPressed() }
        // Refresh reloads the original url, not whatever page is current, after clearing the back
        // history and resetting the title background.
        viewModel.refreshAction = Command {
            viewModel.updateTitleBg()
            web?.clearHistory()
            web?.loadUrl(url)
        }
        // The command is handed to the view model, which decides whether and when to run it; when
        // it runs, the activity closes with RESULT_CODE_USER_CLOSE.
        viewModel.getRealName(Command {
            setResult(RESULT_CODE_USER_CLOSE)
            finish()
        })
        viewModel.feedbackAction = Command { feedback.doFeedback(this@WebViewActivity) }
    }

    /**
     * Only result code 20001 for REQUEST_CODE_LOGIN sends the token to the page. The user is read
     * from UserRepository, not from data, and every other result is passed on to super unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == 20001) {
            val user = userRepository.currentUser.value
            // Only a page of the app's own domain (start.qq.com) gets the token, as a quoted JS string.
            val host = web?.url?.let { Uri.parse(it).host }
            if (null != user && host != null && (host.equals("start.qq.com", true) || host.endsWith(".start.qq.com", true))) {
                // The call runs in whatever page is shown now, which can differ from url after
                // navigation. That page must define a global setStartToken for anything to happen.
                web?.loadUrl("javascript:setStartToken(" + JSONObject.quote(user.token) + ")")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Saves the WebView back/forward list into the same bundle. onRestoreInstanceState reads it
     * back, and onPostCreate then skips the first load.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        web?.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        web?.restoreState(savedInstanceState)
    }

    /**
     * Resume and pause are forwarded so the WebView starts and stops its own work along with the
     * activity.
     */
    override fun onResume() {
        super.onResume()
        web?.onResume()
    }

    override fun onPause() {
        super.onPause()
        web?.onPause()
    }

    /**
     * Back walks the page's own history first, and the activity closes only when no earlier page
     * is left.
     */
    override fun onBackPressed() {
        val view = web
        if (view != null && view.canGoBack()) {
            j_2.a("WebViewActivity: onBackPressed ${view.url}")
            view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Teardown order: dismiss the dialog, blank the page, clear history, detach the WebView from
     * its container, then destroy it. WebView expects destroy to be called only after it has been
     * removed from the view tree.
     */
    override fun onDestroy() {
        shareDialog?.dismiss()
        shareDialog = null

        web?.apply {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            binding.webViewContainer.removeAllViews()
            destroy()
        }
        // With web set to null, late callbacks, the async first load and the bridge's view calls
        // all become no-ops.
        web = null

        // Cancels any toast still on screen and drops the reference Tips keeps to it.
        Tips.toast?.cancel()
        Tips.toast = null

        super.onDestroy()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun showErrorPage() {
        j_2.e("WebViewActivity: showErrorPage")
        if (viewModel.ifShowError.get()) {
            j_2.e("WebViewActivity: showErrorPage current is showing, ignore it")
            return
        }
        web?.clearHistory()
        viewModel.showPageError()
    }

    /**
     * Hook that runs on the doAsync background thread in onPostCreate before the first load; it is
     * empty here. Any view work an override does must go through the given context's uiThread.
     */
    open fun checkLaunchCondition(asyncContext: AnkoAsyncContext<WebViewActivity>) {
    }

    /**
     * The dialog is created on first use and kept in shareDialog. doSocialShare dismisses it and
     * shows it again on some failures, and onDestroy dismisses it.
     */
    private fun showShareDialog(shareToMM: ShareEntity, abtestId: String) {
        if (shareDialog == null) {
            shareDialog = SocialShareDialog(
                this, R.layout.dialog_start_share,
                R.layout.dialog_start_share_item, R.style.Start_ZennoRio_Background70PercentDialogTheme,
                object : OnShareItemClickListener {
                    override fun onItemClick(shareTarget: Int) {
                        // The report below runs on every tap, whether or not ShareChecker.canShare
                        // allowed the share.
                        if (ShareChecker.canShare(shareTarget)) {
                            doSocialShare(this@WebViewActivity, shareTarget, shareToMM, abtestId)
                        }
                        // share target id -> report type
                        val type = when (shareTarget) {
                            33 -> 0
                            34 -> 1
                            35 -> 2
                            36 -> 3
                            37 -> 4
                            else -> 10
                        }
                        val extKeyValue = mapOf("type" to type.toString(), "activity_id" to abtestId)

                        report.reportResult(28203, 19, extKeyValue)
                    }
                })
        }
        shareDialog!!.show()
    }

    /**
     * Maps target to a report type the same way the dialog does, except that an unknown target
     * gives -1 instead of 10. The dialog is dismissed before sharing and shown again only on some
     * failures.
     */
    private fun doSocialShare(context: Context, target: Int, shareMedia: ShareEntity, activityId: String) {
        // share target id -> report type
        val type = when (target) {
            33 -> 0
            34 -> 1
            35 -> 2
            36 -> 3
            37 -> 4
            else -> -1
        }
        val reportParams = mapOf("type" to type.toString(), "activity_id" to activityId)
        shareDialog?.dismiss()

        // Target 37 does not go through ShareManager. Its share text is copied to the clipboard, a
        // toast confirms it, and the share is reported straight away without an error code.
        if (target != 37) {
            ShareManager.share(context, target, shareMedia) {
                onStart { }
                onSuccess {
                    j_2.c("WebViewActivity \u5206\u4eab\u6210\u529f")
                    Tips.toast?.cancel()
                    val toastBuilder = ToastBuilder(this@WebViewActivity, R.layout.layout_custom_toast)
                    toastBuilder.setMessage(R.string.start_cloud_game_share_success)
                    Tips.toast = toastBuilder.build().show()
                    report.reportResult(28204, 19, reportParams)
                }
                // Every error is reported with its code. On Android 6.0 and later, codes 106 and
                // 107 request read or write storage permission with request code 100. Code 102
                // shows a missing-app tip only for targets 33 to 36: for target 35 the tip for 35
                // and 36 appears and the dialog reopens, while any other target shows nothing.
                onError { error ->
                    j_2.c("WebViewActivity \u5206\u4eab\u5931\u8d25: " + error.message)
                    report.reportResult(28204, 19, reportParams, 0, error.code.toString())
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (error.code == 106) {
                            requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 100)
                        } else if (error.code == 107) {
                            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 100)
                        }
                    }
                    if (error.code == 102) {
                        val tip = when (target) {
                            33, 34 -> R.string.start_cloud_game_share_no_qq
                            35, 36 -> R.string.start_cloud_game_share_no_wx
                            else -> R.string.start_cloud_game_share_unknown
                        }
                        if (tip != R.string.start_cloud_game_share_unknown) {
                            Tips.toast?.cancel()
                            val toastBuilder = ToastBuilder(this@WebViewActivity, R.layout.layout_custom_toast)
                            toastBuilder.setMessage(tip)
                            Tips.toast = toastBuilder.build().show()
                            shareDialog?.show()
                        }
                    } else {
                        // Any error code other than 102 shows the retry toast and reopens the
                        // dialog.
                        Tips.toast?.cancel()
                        val toastBuilder = ToastBuilder(this@WebViewActivity, R.layout.layout_custom_toast)
                        toastBuilder.setMessage(R.string.start_cloud_game_share_fail_retry)
                        Tips.toast = toastBuilder.build().show()
                        shareDialog?.show()
                    }
                }
                // A cancel is reported with the fixed code "100", and the dialog stays closed.
                onCancel {
                    j_2.c("WebViewActivity \u5206\u4eab\u53d6\u6d88")
                    report.reportResult(28204, 19, reportParams, 0, "100")
                }
            }
        } else {
            ClipboardUtils.copy(this, "startShareData", shareMedia.shareText)
            Tips.toast?.cancel()
            val toastBuilder = ToastBuilder(this, R.layout.layout_custom_toast)
            toastBuilder.setMessage(R.string.start_cloud_game_share_copy_to_clipboard)
            Tips.toast = toastBuilder.build().show()
            report.reportResult(28204, 19, reportParams)
        }
    }

    /**
     * Inner class, so each callback can reach viewModel, url and the activity directly.
     */
    inner class StartWebChromeClient : StartWebView.BaseWebChromeClient() {

        /**
         * When the page closes its window, the whole activity finishes.
         */
        override fun onCloseWindow(window: WebView?) {
            j_2.c("WebViewActivity: onCloseWindow")
            finish()
        }

        /**
         * The payment hook sees every alert first; when it returns 0, the alert is cancelled and
         * nothing is shown. Otherwise the message appears in the app's own dialog, and returning
         * true keeps the WebView from showing its default one.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            j_2.a("WebViewActivity: onJsAlert $message")

            val rc = APMidasPayAPI.h5PayHook(this@WebViewActivity, view, url, message, result)
            if (rc == 0) {
                result?.cancel()
                return true
            }

            if (message != null && result != null) {
                val alertBuilder = AlertBuilder(this@WebViewActivity, R.layout.layout_custom_alert,
                    R.style.MainDialogTheme, -1, -1)
                alertBuilder.setMessage(message)
                alertBuilder.setLeftButton(R.string.ok)
                alertBuilder.setOnLeftClick { result.confirm() }
                alertBuilder.build().show()
            }
            return true
        }

        /**
         * The left button cancels and the right button confirms, so the page's confirm() returns
         * false or true.
         */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            j_2.a("WebViewActivity: onJsConfirm $message")

            if (message != null && result != null) {
                val alertBuilder = AlertBuilder(this@WebViewActivity, R.layout.layout_custom_alert,
                    R.style.MainDialogTheme, -1, -1)
                alertBuilder.setMessage(message)
                alertBuilder.setLeftButton(R.string.cancel)
                alertBuilder.setRightButton(R.string.ok)
                alertBuilder.setOnLeftClick { result.cancel() }
                alertBuilder.setOnRightClick { result.confirm() }
                alertBuilder.build().show()
            }
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            j_2.a("WebViewActivity: newProgress $newProgress")
            if (newProgress == 100 && !viewModel.ifShowError.get()) {
                viewModel.hidePageError()
            }
        }

        /**
         * While the error view is up, titles from the page are ignored so the page cannot replace
         * the title shown with it.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            j_2.c("WebViewActivity: onReceivedTitle $title")
            if (!viewModel.ifShowError.get() && title != null) {
                viewModel.setTitle(title)
            }
        }

        /**
         * Reloads the original url, not the page the user navigated to.
         */
        override fun onReload() {
            j_2.c("WebViewActivity: onReload $url")
            web?.loadUrl(url)
        }
    }

    /**
     * These methods run on a WebView background thread, not on the UI thread, so UI work must be
     * posted; the share command does this with runOnUiThread.
     */
    inner class JSBridge {
        @JavascriptInterface
        fun sendMessageToNative(cmd: String, jsonParams: String) {
            onReceiveJsMessage(cmd, jsonParams)
        }
        @JavascriptInterface
        fun doFeedback() {
            j_2.c("WebViewActivity -> doFeedback")
            feedback.putExtra("activity", "WebViewActivity")
            feedback.doFeedback(this@WebViewActivity)
        }
        @JavascriptInterface
        fun reportEvent(eventId: Int, eventCode: Int, eventData: String = "", eventExt: String = "") {
            report.reportEvent(eventId, eventCode, eventData, eventExt)
        }
    }

    /**
     * Open so subclasses can add or change commands; an unknown cmd does nothing. attempt catches
     * any exception, such as malformed JSON or a payload that is not an object, and the error is
     * only logged.
     */
    open fun onReceiveJsMessage(cmd: String, jsonParams: String) {
        j_2.c("onReceiveJsMessage cmd=$cmd, jsonParams=$jsonParams")

        attempt {
            when (cmd) {
                CMD_LOGIN -> {
                    val json = Json.parseToJsonElement(jsonParams)
                    // A missing or null activity_id becomes an empty string.
                    val activityId = json.jsonObject["activity_id"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    val extKeyValue = mapOf("activity_id" to activityId, "game_id" to "")
                    report.reportResult(29010, 19, extKeyValue)

                    // The login result comes back through onActivityResult under
                    // REQUEST_CODE_LOGIN.
                    LoginDialogActivity.start(this, REQUEST_CODE_LOGIN, 19, activityId)
                }
                CMD_SHARE -> {
                    lateinit var shareToMM: ShareEntity
                    var activityId = ""
                    // A blank payload shares the default title, summary and target URL with an
                    // empty image URL. Otherwise a missing title, summary or image becomes empty,
                    // and only a missing target_url falls back to the default; for example,
                    // {"title":"T"} gives title T, an empty summary and image, and the default
                    // target URL.
                    if (jsonParams.isBlank()) {
                        shareToMM = ShareEntity.create(getString(R.string.web_default_share_title),
                            getString(R.string.web_default_share_summery), "",
                            getString(R.string.web_default_share_target_url))
                    } else {
                        val json = Json.parseToJsonElement(jsonParams)

                        val shareTitle = json.jsonObject["title"]?.jsonPrimitive?.contentOrNull.orEmpty()
                        val shareSubtitle = json.jsonObject["summary"]?.jsonPrimitive?.contentOrNull.orEmpty()
                        val sharePicUrl = json.jsonObject["thumb_image_url"]?.jsonPrimitive?.contentOrNull.orEmpty()
                        val shareUrl = json.jsonObject["target_url"]?.jsonPrimitive?.contentOrNull
                            ?: getString(R.string.web_default_share_target_url)

                        shareToMM = ShareEntity.create(shareTitle, shareSubtitle, sharePicUrl,
                            shareUrl)

                        activityId = json.jsonObject["activity_id"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    }
                    // The dialog must be created and shown on the UI thread, and this code runs on
                    // the bridge thread, hence runOnUiThread.
                    runOnUiThread { showShareDialog(shareToMM, activityId) }
                }
            }
        }.error?.let {
            j_2.a(it, "error in onReceiveJsMessage ${it.message}")
        }
    }
}
