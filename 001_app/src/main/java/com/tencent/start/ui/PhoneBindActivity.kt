/*
 * Starts a web page for phone binding, passing the login token and the caller's source in a cookie
 * map, then reports an event.
 */
package com.tencent.start.ui

import android.app.Activity
import com.tencent.start.api.report.EventReporter
import com.tencent.start.common.config.UrlConfig
import com.tencent.start.viewmodel.UserViewModel
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.getKoin

class PhoneBindActivity : WebViewActivity() {
    companion object {
        fun Activity.openPhoneBindActivity(source: Int = -1) {
            val urlConfig = this.getKoin().get<UrlConfig>()
            val userViewModel = this.getKoin().get<UserViewModel>()
            val eventReporter = this.getKoin().get<EventReporter>()

            val url = urlConfig.getPhoneBindUrl()
            // With no login info or no token, an empty string is sent as start_token.
            val token = userViewModel.getLoginInfo().value?.getStartToken() ?: ""

            val cookie = hashMapOf<String, Any>(
                "start_token" to token,
                "source" to source
            )
            this.startActivity<PhoneBindActivity>("url" to url, "cookie" to cookie, "source" to source)
            // The report uses the same source value as the cookie map and the extras.
            eventReporter.report(29202, source, emptyMap())
        }
    }
}
