/*
 * Opens the phone binding web page in a WebView screen. On the IO dispatcher it builds the URL
 * with client_version and the caller's extra query parameters added, and waits for the user's
 * token. It then starts this activity on the main thread, with the token and source as a cookie
 * map. Finally it reports event 29202 with the source.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import app.common.StringUtil
import app.config3.AppUrls
import app.download2.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import report2.BeaconApi

class BindPhoneActivity : WebViewActivity() {

    companion object {

        fun Activity.openPhoneBindActivityForZennoRio(source: Int = -1, extraMap: Map<String,String>? = null) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = get<AppUrls>()
                val userAuthManager = get<UserAuthManager>()
                val report = get<BeaconApi>()
                var url = appUrls.bindPhoneUrl()
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                extraMap?.forEach {
                    // Keys with the "start_android_" prefix are skipped. For example,
                    // {"start_android_x":"1","from":"home"} adds only from=home.
                    if(!it.key.startsWith("start_android_")){
                        url = StringUtil.addQueryParam(url, it.key, it.value)
                    }
                }
                val cookie = hashMapOf("start_token" to userAuthManager.awaitToken(), "source" to source)
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openPhoneBindActivityForZennoRio, BindPhoneActivity::class.java)
                    intent.putExtras(bundleOf("url" to url, "cookie" to cookie, "source" to source))
                    startActivity(intent)
                }
                // This runs right after the main-thread launch is queued, without waiting for it,
                // so the report may come before the activity starts.
                report.reportErrorWithPayload(29202, source, mapOf())
            }

        }

    }

}
