/*
 * Hosts the account-cancellation web page inside WebViewActivity and reacts to commands sent from
 * the page. When the page sends "accountLogout", the injected LoginService logs the user out
 * before the parent class handles the message. The companion extension looks up the URL and login
 * token on an IO coroutine, then starts this activity with "url", "cookie" and "source" extras.
 */
package com.tencent.start.web

import android.app.Activity

import com.tencent.start.common.config.StartURL

import app.core.module.login.LoginService
import app.util2.Logger2 as Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.get

class AccountDestroyActivity : WebViewActivity() {

    override fun onReceiveJsMessage(cmd: String, jsonParams: String) {
        Logger.info("AccountDestroyActivity -> onReceiveJsMessage cmd=$cmd, jsonParams=$jsonParams")
        // A failed logout is caught and logged, so the parent handler still gets the message.
        kotlin.runCatching {
            when (cmd) {
                "accountLogout" -> {
                    get<LoginService>().logout()
                }
            }
        }.exceptionOrNull()?.let {
            Logger.error(it, "error in onReceiveJsMessage ${it.message}")
        }
        // Every command reaches the parent handler, "accountLogout" included.
        super.onReceiveJsMessage(cmd, jsonParams)
    }

    companion object {
        /**
         * [Activity] 打开注销账号页面
         * @param source:页面来源  默认-1
         */
        fun Activity.openAccountDestroyActivity(source: Int = -1) {
            // GlobalScope means the job is not cancelled with the calling Activity, and the caller
            // gets no result back.
            GlobalScope.launch(Dispatchers.IO) {
                val startURL: StartURL = get()
                val loginService: LoginService = get()
                val accountDestroyUrl = startURL.accountLogoutUrl
                val token = loginService.getToken()

                // source goes both into the cookie map and into its own extra; with the default,
                // both hold -1.
                val cookie = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                startActivity<AccountDestroyActivity>(
                    "url" to accountDestroyUrl,
                    "cookie" to cookie,
                    "source" to source
                )
            }
        }
    }
}
