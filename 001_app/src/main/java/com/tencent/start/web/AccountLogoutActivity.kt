/*
 * Opens the account removal web page in a WebView screen, passing the caller's source along with
 * the user's token. The launcher first reads the page URL and waits for the token off the main
 * thread, then switches to the main thread to start this activity. The URL, a cookie map holding
 * start_token and source, and the source itself all travel as intent extras.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import app.config3.AppUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class AccountLogoutActivity : WebViewActivity() {

    companion object {

        fun Activity.openAccountLogoutActivity(source: Int = -1) {
            // The token wait runs on the IO dispatcher so it never holds up the calling thread.
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = get<AppUrls>()
                val userAuthManager = get<UserAuthManager>()
                val url = appUrls.destroyUrl()

                val cookie = hashMapOf("start_token" to userAuthManager.awaitToken(), "source" to source)
                // GlobalScope is not tied to the caller's lifecycle, so the start still happens if
                // the calling Activity has finished meanwhile.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openAccountLogoutActivity, AccountLogoutActivity::class.java)
                    intent.putExtras(bundleOf("url" to url, "cookie" to cookie, "source" to source))
                    startActivity(intent)
                }
            }

        }

    }
}
