/*
 * Opens the web view screen that lists the versions of one game, given its gameId. Work starts in
 * an IO coroutine, which builds the page URL and reads the token. A nested Main coroutine then
 * starts the activity with the url, cookie and source extras. The IO coroutine also reports an
 * event without waiting for the screen to open.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import app.config3.AppUrls
import app.common.StringUtil
import app.download2.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import report2.BeaconApi
import config.AppConfig

/**
 * 查询多版本列表
 */
class MultipleVersionListActivity: WebViewActivity() {

    @JvmField
    val pageId: Int = 67

    /**
     * The fixed page id is this screen's default UI flag for the base WebViewActivity.
     */
    override fun getDefaultUiFlag(): Int = pageId

    companion object {
        fun Activity.openMultipleVersionActivity(
            gameId: String,
            source: Int = -1
        ) {

            GlobalScope.launch(Dispatchers.IO) {
                val urls = get<AppUrls>()
                val uam = get<UserAuthManager>()
                val config = get<AppConfig>()
                val report = get<BeaconApi>()

                // Only client_version and supply_id are appended to the per-game URL; this screen
                // takes no extra cookies.
                val pageUrl = urls.multipleVersionUrl(gameId).let {
                    var s = it
                    s = StringUtil.addQueryParam(s, "client_version", SystemUtils.versionName)
                    s = StringUtil.addQueryParam(s, "supply_id", config.getSupplyId())
                    s
                }
                val token = uam.getToken()
                val cookie = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                // The intent is built and started on the Main dispatcher; the IO coroutine goes on
                // to the report without waiting.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openMultipleVersionActivity, MultipleVersionListActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "url" to pageUrl,
                            "cookie" to cookie,
                            "source" to source
                        )
                    )
                    startActivity(intent)
                }

                report.reportEvent(
                    29231,
                    source,
                    mapOf()
                )
            }
        }
    }
}
