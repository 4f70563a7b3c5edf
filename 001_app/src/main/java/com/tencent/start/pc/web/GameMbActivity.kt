/*
 * Hosts a web page whose flow ends by navigating to a fixed internal url. The launcher starts it
 * for a result, and when such a navigation arrives, the mba_sig query value is returned under
 * result code 10001 and the screen closes. Any other url goes to the parent's handling.
 */
package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.util2.Logger2

class GameMbActivity : ObnoDexWebViewActivity() {
    override fun setWebViewPageTitle(title: String) {
        if (title.startsWith("http", true)) {
            activityViewModel.titleText = ""
            return
        }
        super.setWebViewPageTitle(title)
    }

    override fun handleOverrideUrl(view: WebView, url: String): Boolean {
        Logger2.log("GameMbActivity,shouldOverrideUrlLoading url is $url")
        // The prefix match is case-sensitive, and returning true stops the WebView from loading
        // that url. If the url has no mba_sig, the result extra is null.
        if (url.startsWith(startFeUrlPrefix)) {
            val mbaSig = Uri.parse(url).getQueryParameter(mbaSigParam)
            Logger2.log("GameMbActivity shouldOverrideUrlLoading mba_sig is $mbaSig")
            setResult(mbaResultCode, Intent().putExtra(mbaSigParam, mbaSig))
            finish()
            return true
        }
        return super.handleOverrideUrl(view, url)
    }

    companion object {
        const val startFeUrlPrefix = "http://startfe/"
        const val mbaSigParam = "mba_sig"
        const val mbaResultCode = 10001

        fun Activity.launch(requestCode: Int, url: String, cookie: Map<String, String>, uiFlag: Int? = 0) {
            val intent = Intent(this@launch, GameMbActivity::class.java)
            val params =
                bundleOf(
                    "url" to url,
                    "cookie" to cookie,
                    "uiFlag" to uiFlag,
                )
            intent.putExtras(params)
            startActivityForResult(intent, requestCode)
        }
    }
}
