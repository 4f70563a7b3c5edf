/*
 * Opens the web view screen for the internal message page from any Activity, which is the only
 * entry point shown. The companion extension works on an IO coroutine: it resolves its
 * dependencies through Koin, builds the page URL with query parameters and reads the auth token.
 * It then hands the URL, a cookie map and the source to a Main-thread coroutine that starts the
 * activity. The same IO coroutine also reports an event.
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
 * Internal message webview
 */
class InternalMessageActivity : WebViewActivity() {

    @JvmField
    val pageId: Int = 22

    /**
     * The fixed page id is what this screen gives the base WebViewActivity as its default UI flag.
     */
    override fun getDefaultUiFlag(): Int = pageId

    override fun isBackAllowed(): Boolean = true

    companion object {
        fun Activity.openInternalMessageActivityForZennoRio(
            source: Int = -1,
            cookies: Map<String, String>? = null
        ) {
            // Resolving dependencies, building the URL and reading the token all run on the IO
            // dispatcher, away from the calling thread.
            GlobalScope.launch(Dispatchers.IO) {
                val urls = get<AppUrls>()
                val uam = get<UserAuthManager>()
                val report = get<BeaconApi>()
                val config = get<AppConfig>()
                val internalMessageUrl = urls.privmailUrl().let {
                    var s = it
                    // Parameters are added in a fixed order: client_version first, then supply_id,
                    // then any caller cookies.
                    s = StringUtil.addQueryParam(s, "client_version", SystemUtils.versionName)
                    s = StringUtil.addQueryParam(s, "supply_id", config.getSupplyId())
                    // Extra cookies become query parameters, except the app's own "start_android_" entries
                    cookies?.forEach { entry ->
                        if (!entry.key.startsWith("start_android_")) {
                            s = StringUtil.addQueryParam(s, entry.key, entry.value)
                        }
                    }
                    s
                }
                val token = uam.getToken()
                // The token and source go to the page as a HashMap extra under the key "cookie",
                // separate from the query parameters.
                val cookie = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                // The activity has to be started on the Main dispatcher. This launch is not
                // awaited, so the report below may run before or after the screen opens.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openInternalMessageActivityForZennoRio, InternalMessageActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "url" to internalMessageUrl,
                            "cookie" to cookie,
                            "source" to source
                        )
                    )
                    startActivity(intent)
                }

                report.reportEvent(
                    29301,
                    source,
                    mapOf()
                )
            }
        }
    }
}
