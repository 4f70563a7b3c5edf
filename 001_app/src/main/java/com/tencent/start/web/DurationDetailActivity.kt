/*
 * Builds the duration-detail page URL and opens DurationDetailActivity with it. The extension
 * function resolves AppUrls, UserAuthManager and AppConfig through Koin on an IO coroutine. It
 * appends the ad tag, client version, supply id and the caller's cookie entries as query
 * parameters, then waits for a token. It then switches to Main to start the activity with url,
 * cookie and source extras.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.download2.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.auth.UserAuthManager
import app.common.StringUtil
import config.AppConfig
import app.config3.AppUrls

class DurationDetailActivity : WebViewActivity() {

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        const val DEFAULT_AD_TAG = "ad.0"

        fun Activity.openDurationDetailActivity(
            requestCode: Int = -1,
            adTag: String = DEFAULT_AD_TAG,
            cookie: Map<String, String>? = null
        ) {
            // GlobalScope means this work is not cancelled when the calling activity finishes.
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = this@openDurationDetailActivity.get<AppUrls>()
                val userAuth = this@openDurationDetailActivity.get<UserAuthManager>()
                val appConfig = this@openDurationDetailActivity.get<AppConfig>()

                var url = appUrls.assetsDurationUrl()
                url = StringUtil.appendParamToUrl(url, "ADTAG=$adTag")
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())
                // Cookie entries become query parameters, except names starting with
                // start_android_. For example {start_android_a=1, uin=2} adds only uin=2.
                cookie?.forEach { (name, value) ->
                    if (name.startsWith("start_android_")) {
                        // Acts as a continue: it skips this entry, not the whole loop.
                        return@forEach
                    }
                    url = StringUtil.addQueryParam(url, name, value)
                }
                // Suspends until a token is available, so the activity never starts before one
                // exists.
                val token = userAuth.awaitToken()
                val cookieData = hashMapOf(
                    "start_token" to token,
                    "source" to requestCode
                )
                // startActivity must run on the main thread, so the launch is dispatched back to
                // Main.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openDurationDetailActivity, DurationDetailActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "url" to url,
                            "cookie" to cookieData,
                            "source" to requestCode
                        )
                    )
                    this@openDurationDetailActivity.startActivity(intent)
                }
            }
        }
    }
}
