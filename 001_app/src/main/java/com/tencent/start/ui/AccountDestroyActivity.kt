/*
 * Hosts a web page that can cancel the user's account: when the page sends the "accountLogout"
 * command, the user view model's cancelAccount is called, and every command is then passed on to
 * the base handler. The companion extension reads the page URL and the login token and hands them,
 * with the source, to j.e.a.g2.a.b along with this activity's class.
 */
package com.tencent.start.ui

import android.app.Activity
import app.util2.Logger2 as Logger
import c.m.h.l.g.UrlConfig
import c.m.h.m.LoginInfo
import c.m.h.m.UserViewModel
import j.f.a.d.a.get

class AccountDestroyActivity : WebViewActivity() {

    override fun onReceiveJsMessage(cmd: String, jsonParams: String) {
        Logger.info("AccountDestroyActivity -> onReceiveJsMessage cmd=$cmd, jsonParams=$jsonParams")
        try {
            when (cmd) {
                "accountLogout" -> {
                    userViewModel.cancelAccount()
                }
            }
        } catch (e: Throwable) {
            Logger.error(e, "error in onReceiveJsMessage ${e.message}")
        }
        super.onReceiveJsMessage(cmd, jsonParams)
    }


    companion object {
        /**
         * source defaults to -1 and is sent twice: inside the cookie map and as its own "source"
         * pair.
         */
        fun Activity.openAccountDestroyActivity(source: Int = -1) {
            val urlConfig = get<UrlConfig>()
            val userViewModel = get<UserViewModel>()
            val url = urlConfig.accountDestroyUrl
            // With no login info, the token falls back to an empty value, so the cookie map is
            // still built.
            val startToken = (userViewModel.loginInfo.value as LoginInfo?)?.startToken ?: ""
            val cookie = hashMapOf("start_token" to startToken, "source" to source)
            j.e.a.g2.a.b(
                this, AccountDestroyActivity::class.java,
                arrayOf(
                    "url" to url,
                    "cookie" to cookie,
                    "source" to source,
                )
            )
        }
    }
}
