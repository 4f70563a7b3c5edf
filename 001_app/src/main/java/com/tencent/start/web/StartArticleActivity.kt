/*
 * Opens an article web page. The companion helper builds the article URL with the client version,
 * the supply id and an optional gameId. It waits for the auth token on an IO coroutine, then
 * starts StartArticleActivity on the main thread with url, cookie and source extras.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import app.common.StringUtil
import app.config3.AppUrls
import app.download2.SystemUtils
import config.AppConfig
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class StartArticleActivity : WebViewActivity() {

    private val pageType = 59

    companion object {
        fun Activity.openStartArticlePage(
            source: Int = -1,
            articleId: String,
            gameId: String? = ""
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = get<AppUrls>()
                val userAuth = get<UserAuthManager>()
                val appConfig = get<AppConfig>()
                Logger2.g("StartArticleActivity openStartArticlePage articleId: $articleId, gameId: $gameId")
                var url = appUrls.articleUrl(articleId)
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())
                // A null or empty gameId leaves the parameter out; for example, the default ""
                // adds nothing.
                if (gameId.orEmpty().isNotEmpty()) {
                    url = StringUtil.addQueryParam(url, "gameId", gameId.orEmpty())
                }
                // This suspends until the token is available; a null result still goes into the
                // cookie map.
                val startToken: String? = userAuth.awaitToken()
                val cookies = hashMapOf<String, Any?>(
                    "start_token" to startToken,
                    "source" to source
                )
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openStartArticlePage, StartArticleActivity::class.java)
                    // Unlike the reward task helper, no gameId extra is passed; gameId reaches the
                    // page only through the URL.
                    intent.putExtras(
                        bundleOf(
                            "url" to url,
                            "cookie" to cookies,
                            "source" to source
                        )
                    )
                    startActivity(intent)
                }
            }
        }
    }

    override fun getDefaultUiFlag() = pageType
}
