package webview

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The web pages' chrome client: hands the page's progress, title and file chooser to its screen.
 */
class StartChromeClient : WebChromeClient() {

    private var callback: ChromeCallback? = null
    private var activity: Activity? = null
    private var url: String? = null
    private var webView: WebView? = null

    interface ChromeCallback {
        fun onProgressChanged(view: WebView, newProgress: Int)
        fun onReceivedTitle(view: WebView, title: String)
        fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callback?.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        callback?.onReceivedTitle(view, title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return callback?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    class Builder {
        private val client = StartChromeClient()

        fun withCallback(callback: ChromeCallback): Builder = apply { client.callback = callback }

        fun withActivity(activity: Activity): Builder = apply { client.activity = activity }

        fun withUrl(url: String): Builder = apply { client.url = url }

        fun withWebView(webView: WebView): Builder = apply { client.webView = webView }

        fun build(): StartChromeClient = client
    }
}
