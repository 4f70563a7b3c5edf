/*
 * Opens the account-logout web page from AppUrls.destroyUrl in AccountLogoutActivity, passing the
 * user's token and the source in a cookie map and the source again as its own extra. The work runs
 * in a GlobalScope coroutine on the IO dispatcher, so the caller returns at once and the activity
 * starts only after the token has been obtained.
 */
package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import jw.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.auth.UserAuthManager
import app.config3.AppUrls

class AccountLogoutActivity : ObnoDexWebViewActivity() {

    companion object {

        /**
         * source is -1 when the caller does not pass one.
         */
        fun Activity.openAccountLogoutActivity(source: Int = -1) {
            // A GlobalScope coroutine is not cancelled when the calling activity finishes.
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = this@openAccountLogoutActivity.get<AppUrls>()
                val userAuthManager = this@openAccountLogoutActivity.get<UserAuthManager>()
                val logoutUrl = appUrls.destroyUrl()
                val args = bundleOf(
                    "url" to logoutUrl,
                    "cookie" to hashMapOf(
                        "start_token" to userAuthManager.awaitToken(),
                        "source" to source
                    ),
                    "source" to source
                )
                startActivity(Intent(this@openAccountLogoutActivity, AccountLogoutActivity::class.java).apply {
                    putExtras(args)
                })
            }

        }

    }
}
