/*
 * Sets up WebView defaults once in init: file access off, zoom and wide viewport, JavaScript on, a
 * user agent from StartCGSettings, DOM storage and a cache mode chosen by network state. It
 * installs StartWebChromeClient and a plain WebViewClient. Multiple-window support is enabled and
 * then turned off again by configureWindowOptions, so it ends up off while scripts may still open
 * windows.
 */
package com.tencent.start.common.view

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
class StartWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")
) :
    WebView(context, attrs, defStyleAttr) {
    /**
     * configureCache reads this during init; the field is assigned first because property
     * initializers run in declaration order before the init block.
     */
    private var context: Context = context
    private var chromeClient: WebChromeClient? = null
    private val cgSettings: IStartCGSettings = StartCGSettings()

    init {
        // 关闭文件访问
        val settings = settings
        settings.allowFileAccess = false
        // 支持缩放
        settings.setSupportZoom(true)
        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true)
        // 支持 viewport 属性
        settings.useWideViewPort = true
        // 设置编码utf-8
        settings.defaultTextEncodingName = "utf-8"
        //自动加载图像
        settings.loadsImagesAutomatically = true
        // 启用js
        settings.javaScriptEnabled = true
        // UserAgent
        settings.userAgentString = cgSettings.startSDKHttpUA
        // 支持多窗口
        settings.setSupportMultipleWindows(true)
        // 页面默认缩放比例
        settings.textZoom = 100
        // 缓存机制
        configureCache(settings)
        // 设置多窗口模式内容
        configureWindowOptions(settings)
        // 设置 WebChromeClient 和 WebViewClient
        setWebChromeClient(StartWebChromeClient())
        // Going through the overridden setter also records the chrome client in chromeClient.
        setWebViewClient(WebViewClient());
    }

    /**
     * This runs after init has enabled multiple windows, so the final value is false.
     */
    private fun configureWindowOptions(settings: WebSettings) {
        // 关闭多窗口支持
        settings.setSupportMultipleWindows(false)
        // 允许通过js的方法自行开启窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    private fun configureCache(settings: WebSettings) {
        // 设置缓存模式
        if (NetworkUtils.isNetworkAvailable(context)) {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        // 确保缓存目录已创建
        context.cacheDir

        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        super.setWebChromeClient(client)
        chromeClient = client
    }

    /**
     * 处理 window.open() 新窗口请求
     */
    open class StartWebChromeClient : WebChromeClient() {
        /**
         * The same WebView goes back through the transport, so a window.open request loads in this
         * view instead of a new one. Returning true tells WebView that a window was supplied.
         */
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            val wvtp = resultMsg.obj as WebViewTransport
            wvtp.webView = view
            resultMsg.sendToTarget()
            return true
        }

        /**
         * 供 JavaScript 调用的重新加载接口
         */
        @JavascriptInterface
        open fun onReload() {
        }

        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            // Geolocation is denied for every origin, and the false retain flag means the answer
            // is not remembered, so later requests ask again.
            callback.invoke(origin, false, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
        }
    }
}
