/*
 * Opens a play-history web page in a web view screen and reports an exposure event each time the
 * screen resumes. The companion's launch builds the URL and a cookie map on a background
 * dispatcher, then starts the activity on the main dispatcher with url, cookie and source as
 * extras. On resume, the page refreshes and reports only if the login check passes.
 */
package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.download2.SystemUtils
import app.auth.UserAuthManager
import report2.BeaconApi
import app.common.StringUtil
import app.config3.AppUrls as ClientConfig
import com.tencent.start.web.WebViewActivity
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class PlayHistoryActivity: WebViewActivity() {
    companion object {
        fun launch(activity: Activity, source: Int = -1){
            GlobalScope.launch(Dispatchers.IO){
                val config: ClientConfig = activity.get()
                val userAuthManager: UserAuthManager = activity.get()
                val appConfig: AppConfig = activity.get()
                var url = config.getPlayHistoryUrl()
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.getVersionName())
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())
                // The cookie and the intent are built only after awaitToken returns, so the screen
                // opens no earlier than when a token is available.
                val token = userAuthManager.awaitToken()
                val cookie = hashMapOf<String, Any>(
                    "start_token" to token,
                    "source" to source
                )
                // startActivity is moved back onto the main dispatcher.
                GlobalScope.launch(Dispatchers.Main){
                    val intent = Intent(activity, PlayHistoryActivity::class.java).apply {
                        putExtras(bundleOf(
                            "url" to url,
                            "cookie" to cookie,
                            "source" to source
                        ))
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }

    private val reporter: BeaconApi by inject()
    private var subSource = -1
    private val reportCode = 102

    private fun reportExposure() {
        // When the extra is absent, sub_source is reported as -1.
        subSource = intent.getIntExtra("sub_source", -1)
        reporter.reportCommonEvent(
            30148,
            source,
            hashMapOf<String, String>(
                "sub_source" to subSource.toString()
            )
        )
    }


    override fun shouldRefreshOnResume(): Boolean {
        // The base result is ignored, so this override alone decides whether to refresh.
        super.shouldRefreshOnResume()
        if (!checkLoginStatus()) return false
        reportExposure()
        return true
    }

    /**
     * reportCode (102) is used as the default UI flag.
     */
    override fun getDefaultUiFlag(): Int = reportCode
}
