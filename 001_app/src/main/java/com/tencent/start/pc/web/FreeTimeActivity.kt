/*
 * Opens a web page in a WebViewActivity subclass and reports an entry event each time the page
 * refreshes on resume. The openFreeTimeActivity extension builds the page URL and a cookie map off
 * the main thread, then starts this activity with both in the intent extras. On resume, the
 * refresh goes ahead only when checkLoginStatus passes. Each allowed refresh reads sub_source back
 * from the intent and sends event 30150.
 */
package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.download2.SystemUtils
import app.auth.UserAuthManager
import app.common.StringUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import report2.BeaconApi
import app.config3.AppUrls as ClientConfig
import config.AppConfig
import com.tencent.start.web.WebViewActivity

class FreeTimeActivity : WebViewActivity() {

    private val reporter by lazy { get<BeaconApi>() }

    /**
     * Stays -1 until reportPageEntry reads it from the intent.
     */
    private var subSource: Int = -1
    private val pageId: Int = 104

    companion object {

        const val TAG3 = "FreeTimeActivity"

        fun Activity.openFreeTimeActivity(
            source: Int = -1,
            anchor: String = "",
            subSource: Int = -1,
            extra: Map<String, String>? = null
        ) {
            // The config and token lookups run on the IO dispatcher, and the activity start is
            // posted back to Main.
            GlobalScope.launch(Dispatchers.IO) {
                val clientConfig = get<ClientConfig>()
                val userAuthManager = get<UserAuthManager>()
                val appConfig = get<AppConfig>()

                // Each call takes the URL built so far, so client_version, anchor and supply_id
                // are added in that order before any extra entries.
                var freeTimeUrl = StringUtil.addQueryParam(clientConfig.getFreeTimeUrl(), "client_version", SystemUtils.getVersionName())
                freeTimeUrl = StringUtil.addQueryParam(freeTimeUrl, "anchor", anchor)
                freeTimeUrl = StringUtil.addQueryParam(freeTimeUrl, "supply_id", appConfig.getSupplyId())
                if (extra != null) {
                    for ((key, value) in extra) {
                        // keys prefixed with start_android_ are not passed on to the page
                        if (key.startsWith("start_android_")) {
                            continue
                        }
                        freeTimeUrl = StringUtil.addQueryParam(freeTimeUrl, key, value)
                    }
                }

                val startToken = userAuthManager.getStartToken()
                // The cookie map travels in the bundle as a Serializable HashMap next to the url,
                // source and sub_source extras.
                val cookie = hashMapOf("start_token" to startToken, "source" to source, "sub_source" to subSource)
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openFreeTimeActivity, FreeTimeActivity::class.java).apply {
                        val bundle = bundleOf("url" to freeTimeUrl, "cookie" to cookie, "source" to source, "sub_source" to subSource)
                        putExtras(bundle)
                    }
                    this@openFreeTimeActivity.startActivity(intent)
                }
            }
        }
    }

    override fun getDefaultUiFlag() = pageId

    override fun isLoginDialogRequired(): Boolean = true

    override fun shouldRefreshOnResume(): Boolean {
        super.shouldRefreshOnResume()

        // When the login check fails, nothing is reported and false is returned.
        if (!checkLoginStatus()) {
            return false
        }

        reportPageEntry()
        return true
    }

    private fun reportPageEntry() {
        // Defaults to -1 when the intent has no sub_source extra.
        subSource = intent.getIntExtra("sub_source", -1)
        val extra = hashMapOf(
            "sub_source" to subSource.toString()
        )
        reporter.reportEvent(30150, source, extra)
    }
}
