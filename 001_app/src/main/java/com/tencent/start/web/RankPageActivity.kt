/*
 * Opens a web page for the given type in this activity. The companion builds the page URL on an IO
 * coroutine and appends client_version and supply_id query parameters. It waits for the auth
 * token, then starts the activity on the main thread with the URL, a cookie map and the source as
 * extras, and reports an event.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import app.common.StringUtil
import config.AppConfig
import app.config3.AppUrls
import app.download2.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import report2.BeaconApi

class RankPageActivity : WebViewActivity() {

    /**
     * This value is handed to the WebViewActivity base through getDefaultUiFlag;
     * RelatedGamesActivity returns 66 instead.
     */
    private val pageType = 70

    override fun getDefaultUiFlag(): Int {
        return pageType
    }

    companion object {

        fun openRankPageActivity(
            activity: Activity,
            type: String,
            source: Int = -1
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = activity.get<AppUrls>()
                val userAuthManager = activity.get<UserAuthManager>()
                val appConfig = activity.get<AppConfig>()
                val report = activity.get<BeaconApi>()
                var pageUrl = appUrls.rankUrl(type)
                pageUrl = StringUtil.addQueryParam(pageUrl, "client_version", SystemUtils.versionName)
                pageUrl = StringUtil.addQueryParam(pageUrl, "supply_id", appConfig.getSupplyId())
                // Nothing after this line runs until awaitToken returns, so the activity is never
                // started without start_token in its cookie map.
                val token = userAuthManager.awaitToken()
                val cookies = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                // startActivity has to run on the main thread. The nested launch is not awaited,
                // so the report below can be sent before the activity opens.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(activity, RankPageActivity::class.java)
                    intent.putExtras(bundleOf("url" to pageUrl, "cookie" to cookies, "source" to source))
                    activity.startActivity(intent)
                }
                report.reportEvent(29233, source, emptyMap())
            }
        }
    }
}
