/*
 * Opens a web page tied to one game id in this activity. The companion resolves its dependencies
 * on an IO coroutine and builds the URL with client_version and supply_id appended. It waits for
 * the auth token, hands the URL, token cookie and source to a main-thread launch that starts the
 * activity, and reports an event.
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

class RelatedGamesActivity : WebViewActivity() {

    /**
     * This value is returned to the WebViewActivity base by getDefaultUiFlag; RankPageActivity
     * returns 70 instead.
     */
    private val pageType = 66

    override fun getDefaultUiFlag(): Int {
        return pageType
    }

    companion object {

        fun openRelatedGamesActivity(
            activity: Activity,
            gameId: String,
            source: Int = -1
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = activity.get<AppUrls>()
                val userAuthManager = activity.get<UserAuthManager>()
                val appConfig = activity.get<AppConfig>()
                val report = activity.get<BeaconApi>()
                var pageUrl = appUrls.relatedGamesUrl(gameId)
                pageUrl = StringUtil.addQueryParam(pageUrl, "client_version", SystemUtils.versionName)
                pageUrl = StringUtil.addQueryParam(pageUrl, "supply_id", appConfig.getSupplyId())
                // The token is fetched after the URL is built, and the launch below waits for it.
                val token = userAuthManager.awaitToken()
                val cookies = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(activity, RelatedGamesActivity::class.java)
                    // The source is passed both inside the cookie map and as its own extra. It is
                    // -1 when the caller omits it.
                    intent.putExtras(bundleOf("url" to pageUrl, "cookie" to cookies, "source" to source))
                    activity.startActivity(intent)
                }
                report.reportEvent(29232, source, emptyMap())
            }
        }
    }
}
