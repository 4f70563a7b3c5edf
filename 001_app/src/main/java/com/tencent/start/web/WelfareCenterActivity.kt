/*
 * Defines a web screen whose launch functions build the page URL on an IO coroutine and then start
 * the activity with intent extras. The URL gets client_version and supply_id, then every caller
 * parameter whose key does not start with start_android_. The launch functions then wait for the
 * auth token and pass url, a cookie map of token and source, and source as extras. On resume the
 * activity reports a stats event, but only when the login check passes.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.common.StringUtil
import app.download2.SystemUtils
import app.config3.AppUrls

class WelfareCenterActivity : WebViewActivity() {

    /**
     * JvmField makes this a plain public field when read from Java.
     */
    @JvmField
    val pageType: Int = 24

    private fun requestWelfareData() {
        val reportData = mapOf("client_type" to "1")
        // Sends the fixed code 29501 with a one-entry map; it is reached only after
        // shouldRefreshOnResume confirms login.
        statsReporter.reportErrorWithPayload(29501, source, reportData, 0, "")
    }

    override fun isLoginDialogRequired(): Boolean = true

    override fun shouldRefreshOnResume(): Boolean {
        // The base result is discarded, so this override alone decides the return value.
        super.shouldRefreshOnResume()
        if (!this.checkLoginStatus()) return false
        this.requestWelfareData()
        return true
    }

    override fun getDefaultUiFlag(): Int = this.pageType

    override val pageName get() = "WelfareCenterActivity"

    companion object {
        fun Activity.openWelfareCenterActivity(source: Int = -1, params: Map<String, String>? = null) {
            // Koin lookups and awaitToken run off the main thread inside this coroutine.
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = this@openWelfareCenterActivity.get<AppUrls>()
                val authManager = this@openWelfareCenterActivity.get<UserAuthManager>()
                val appConfig = this@openWelfareCenterActivity.get<AppConfig>()
                // addQueryParam returns a new string each time, so parameters land in order:
                // client_version, supply_id, then params in map iteration order.
                var url = StringUtil.addQueryParam(appUrls.wealUrl(), "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())
                // Internal start_android_ parameters are not forwarded to the page
                params?.forEach { (key, value) ->
                    if (!key.startsWith("start_android_")) {
                        url = StringUtil.addQueryParam(url, key, value)
                    }
                }
                // The map holds a token and an Int source, so its values have mixed types.
                val cookieMaps = hashMapOf("start_token" to authManager.awaitToken(), "source" to source)
                // The intent is built and started on the main dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openWelfareCenterActivity, WelfareCenterActivity::class.java)
                    intent.putExtras(bundleOf(
                        "url" to url,
                        "cookie" to cookieMaps,
                        "source" to source
                    ))
                    this@openWelfareCenterActivity.startActivity(intent)
                }
            }
        }

        // 领时长
        fun Activity.openWelfareCenterDurationActivity(source: Int = -1, params: Map<String, String>? = null) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = this@openWelfareCenterDurationActivity.get<AppUrls>()
                val authManager = this@openWelfareCenterDurationActivity.get<UserAuthManager>()
                val appConfig = this@openWelfareCenterDurationActivity.get<AppConfig>()
                // Same steps as openWelfareCenterActivity, except the base URL comes from
                // assetsDurationZeroUrl.
                var url = StringUtil.addQueryParam(appUrls.assetsDurationZeroUrl(), "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())
                // Internal start_android_ parameters are not forwarded to the page
                params?.forEach { (key, value) ->
                    if (!key.startsWith("start_android_")) {
                        url = StringUtil.addQueryParam(url, key, value)
                    }
                }
                val cookieMaps = hashMapOf("start_token" to authManager.awaitToken(), "source" to source)
                val intent = Intent(this@openWelfareCenterDurationActivity, WelfareCenterActivity::class.java)
                intent.putExtras(bundleOf(
                    "url" to url,
                    "cookie" to cookieMaps,
                    "source" to source
                ))
                this@openWelfareCenterDurationActivity.startActivity(intent)
            }
        }
    }
}
