/*
 * Opens the page for binding or changing a phone number in a WebViewActivity subclass that adds no
 * behaviour of its own. The companion extension runs on an IO coroutine and adds the app's
 * versionName under "client_version" to the configured URL. It puts the login token and source in
 * a cookie map, starts the activity, then reports event 29202 with the source.
 */
package com.tencent.start.web

import android.app.Activity

import com.tencent.start.common.config.StartURL
import com.tencent.start.common.utils.StringUtil
import com.tencent.start.common.utils.SystemUtils

import app.core.module.data.report.Reporter
import app.core.module.login.LoginService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.get

/**
 * @Description: 手机号绑定/修改h5页面
 */

class PhoneBindActivity : WebViewActivity() {
    companion object {
        /**
         * [Activity] 打开手机号绑定/修改h5界面
         */
        fun Activity.openPhoneBindActivity(source : Int = -1) {
            // The lookups, launch and report run on an IO worker under GlobalScope, not tied to
            // the caller's lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                val startURL: StartURL = get()
                val loginService: LoginService = get()
                val report : Reporter = get()
                val phoneBindUrl = StringUtil.addOrReplaceValue(startURL.phoneBindUrl, "client_version", SystemUtils.versionName)
                val token = loginService.getToken()

                val cookie = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                startActivity<PhoneBindActivity>("url" to phoneBindUrl, "cookie" to cookie, "source" to source)
                // This runs after startActivity, with the same source value and no extra fields.
                report.reportEvent(29202, source, emptyMap())
            }
        }
    }
}
