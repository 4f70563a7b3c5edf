/*
 * Opens the membership free-play web page. An Activity extension builds the page URL, adding
 * client version and supply id as query parameters, then waits for the user's auth token. It then
 * starts this activity with the URL, a cookie map holding the token and source, and the source,
 * and reports an event tagged with the source. The activity itself only overrides its default UI
 * flag.
 */
package com.tencent.start.web

import android.app.Activity
import app.auth.UserAuthManager
import app.common.StringUtil
import app.config3.AppUrls
import app.download2.SystemUtils
import org.koin.android.ext.android.get
import app.ui.compat.startActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import report2.BeaconApi
import config.AppConfig

// 云游戏会员免费畅玩活动
class VipFreePlayPageActivity : WebViewActivity() {
    companion object {
        /**
         * @param source 触发打开来源
         * @note [source] 可传入任意数值，用于上报场景（不传上报默认值 -1）
         */
        fun Activity.openVipFreePlayPageActivity(source: Int = -1) {
            // Runs on IO because awaitToken suspends; the Koin lookups also happen inside this
            // coroutine.
            GlobalScope.launch(Dispatchers.IO) {
                val urls = get<AppUrls>()
                val userAuthManager = get<UserAuthManager>()
                val appConfig = get<AppConfig>()
                val beaconApi = get<BeaconApi>()

                var webUrl = urls.freePlayUrl()
                webUrl = StringUtil.addQueryParam(webUrl, "client_version", SystemUtils.versionName)
                webUrl = StringUtil.addQueryParam(webUrl, "supply_id", appConfig.getSupplyId())
                // Suspends until a token arrives, so neither the page nor the report happens
                // before then.
                val token = userAuthManager.awaitToken()
                val cookie: HashMap<String, Any?> = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                // Posts the start to the main thread without joining it, so the report below may
                // be sent before the page opens.
                GlobalScope.launch(Dispatchers.Main) {
                    startActivity<VipFreePlayPageActivity>(
                        "url" to webUrl,
                        "cookie" to cookie,
                        "source" to source,
                    )
                }
                beaconApi.reportCommonEvent(
                    29233,
                    source,
                    mapOf()
                )
            }
        }
    }

    private val pageType = 72

    override fun getDefaultUiFlag(): Int = pageType
}
