package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.util2.Logger2

class GameMbActivity : WebViewActivity() {

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        const val START_FE_PREFIX = "http://startfe/"
        const val MBA_SIG_KEY = "mba_sig"
        const val REQUEST_CODE = 10001

        fun Activity.openGameMbActivity(
            requestCode: Int,
            url: String,
            cookie: Map<String, String>,
            uiFlag: Int? = 0
        ) {
            val intent = Intent(this, GameMbActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "url" to url,
                    "cookie" to cookie,
                    "uiFlag" to uiFlag
                )
            )
            startActivityForResult(intent, requestCode)
        }
    }

    override val pageName: String
        get() = "GameMbActivity"

    override fun setWebViewPageTitle(title: String) {
        if (title.startsWith("http", ignoreCase = true)) {
            activityViewModel.setMessageText("")
            return
        }
        super.setWebViewPageTitle(title)
    }

    override fun handleOverrideUrl(
        view: WebView, url: String
    ): Boolean {
        Logger2.log("GameMbActivity,shouldOverrideUrlLoading url is $url")
        if (url.startsWith(START_FE_PREFIX)) {
            // This is null when the URL has no mba_sig parameter, and null is still passed back.
            val mbaSig = Uri.parse(url).getQueryParameter(MBA_SIG_KEY)
            Logger2.log("GameMbActivity shouldOverrideUrlLoading mba_sig is $mbaSig")
            // 返回给调用方;当然不限定 RESULT_OK
            setResult(REQUEST_CODE, Intent().putExtra(MBA_SIG_KEY, mbaSig))
            finish()
            // Returning true stops the WebView from loading the intercepted URL.
            return true
        }

        return super.handleOverrideUrl(view, url)
    }
}
