/*
 * WebView configured at construction for script-driven pages. It enables JavaScript, zoom and wide
 * viewports, sets the SDK user agent, and picks a cache mode from the network state. It also
 * installs a chrome client that loads popup windows into this same view. Overriding
 * setWebChromeClient keeps the last assigned client, including the default StartWebChromeClient,
 * readable through chromeClient.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Message
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings

@SuppressLint("SetJavaScriptEnabled")
class StartWebView2 @JvmOverloads constructor(
    private var context: Context, attrs: AttributeSet? = null, defStyle: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")) : WebView(context, attrs, defStyle) {

    val startSettings: IStartCGSettings = StartCGSettings()
    var chromeClient: WebChromeClient? = null

    init {
        val webSettings = settings
        webSettings.allowFileAccess = false
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        webSettings.javaScriptEnabled = true
        webSettings.userAgentString = startSettings.getStartSDKHttpUA()
        // configureWindows runs afterwards and sets multiple-window support back to false, so that
        // is the value that stays.
        webSettings.setSupportMultipleWindows(true)
        webSettings.textZoom = 100
        configureCache(webSettings)
        configureWindows(webSettings)
        // This assignment goes through the overridden setWebChromeClient, which also stores the
        // client in chromeClient.
        webChromeClient = StartWebChromeClient()
        webViewClient = WebViewClient()
    }

    fun configureWindows(webSettings: WebSettings) {
        webSettings.setSupportMultipleWindows(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
    }


    fun configureCache(webSettings: WebSettings){
        // Online uses normal cache rules, while offline prefers cached copies even if they are
        // stale. The choice is made once, at construction.
        if(NetworkUtils.isNetworkAvailable(context)){
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        }else{
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        super.setWebChromeClient(client)
        chromeClient = client
    }

    /**
     * Open so callers can subclass it and override onReload, whose body here is empty.
     */
    open class StartWebChromeClient: WebChromeClient(){
        @JavascriptInterface
        open fun onReload(){

        }

        // New windows are loaded into the requesting view itself
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // Pointing the transport at the requesting view and sending the message makes the new
            // window's content load here; returning true tells WebView a window was supplied.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = view
            resultMsg.sendToTarget()
            return true
        }

        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            // Every geolocation request is answered with deny and don't-remember before the
            // default handling runs.
            callback.invoke(origin, false, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
        }
    }
}
