/*
 * Shows a web page for the ad recommendation setting and lets that page read and change one stored
 * boolean through a JavaScript bridge. The companion launcher builds the page URL and starts the
 * activity with url, cookie and source extras, then reports an event. When the user is
 * authenticated, the URL also carries the session token, packed as JSON, encrypted and
 * URL-encoded. The bridge and the two switch methods share one key-value store entry, and the
 * store is fetched from Koin the first time it is used.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import app.common.DesCipherHelper
import app.config3.AppUrls
import app.data2.CloudSession
import app.storage.KeyValueStore
import report2.BeaconApi
import com.tencent.start.baselayout.utils.StartLog
import app.util2.Logger2
import java.net.URLEncoder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.android.ext.android.getKoin

class PersonalizedAdActivity : WebViewActivity() {

    inner class PersonalizedStartJsBridge {
        @JavascriptInterface
        fun getAdRecommendationSwitch(): String {
            Logger2.info("$TAG16 getAdRecommendationSwitch")
            // Builds a JSON reply such as {"device": true}, and the value is true when nothing has
            // been stored yet.
            return "{\"device\": " + isAdRecommendationSwitchOpen() + "}"
        }

        @JavascriptInterface
        fun setAdRecommendationSwitch(jsonParams: String) {
            StartLog.i("PersonalizedAdActivity", "setAdRecommendationSwitch $jsonParams")
            // Bad JSON, a non-object body or a non-primitive "device" value all throw here; the
            // error is logged and never reaches the page.
            runCatching {
                // A missing or non-boolean "device" value leaves the switch unchanged
                val device = Json.parseToJsonElement(jsonParams).jsonObject["device"]?.jsonPrimitive?.booleanOrNull
                if (device != null) {
                    setAdRecommendationSwitchOpen(device)
                }
            }.onFailure {
                Logger2.error("$TAG16 Error setAdRecommendationSwitch $jsonParams", it)
            }
        }
    }

    /**
     * Registers the "TencentStart" JavaScript interface on the page's WebView.
     */
    override fun onWebViewCreated(webView: WebView?) {
        webView?.addJavascriptInterface(PersonalizedStartJsBridge(), "TencentStart")
    }

    /**
     * Bridge calls and UI code may both touch the store first, so the synchronized lazy resolves
     * it from Koin only once.
     */
    val configService4: Lazy<KeyValueStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    private val configStore: KeyValueStore
        get() = configService4.value

    fun isAdRecommendationSwitchOpen(): Boolean {
        return configStore.getBoolean2(AD_RECOMMENDATION_SWITCH_OPEN, true)
    }

    fun setAdRecommendationSwitchOpen(z: Boolean) {
        configStore.putBoolean2(AD_RECOMMENDATION_SWITCH_OPEN, z)
    }

    companion object {
        const val AD_RECOMMENDATION_SWITCH_OPEN = "ad_recommendation_switch_open"

        const val TAG16 = "PersonalizedAdActivity"

        fun openPersonalizedAdActivity(activity: Activity, source: Int = -1) {
            val base = activity.getKoin().get<AppUrls>()
            val beaconApi = activity.getKoin().get<BeaconApi>()
            val cloudSession = activity.getKoin().get<CloudSession>()
            val userAuthManager = activity.getKoin().get<UserAuthManager>()
            val adOptOutUrl = base.adOptOutUrl()
            var finalUrl: String
            if (userAuthManager.isAuthenticated()) {
                // A retry count of zero selects the wxopenid and wxappid keys, and any other count
                // selects the qq keys; both carry the same session token.
                val authMap = if (cloudSession.getRetryCount() == 0) {
                    mapOf(
                        "wxopenid" to cloudSession.getToken(),
                        "wxappid" to "YOUR_WX_APP_ID"
                    )
                } else {
                    mapOf(
                        "qqopenid" to cloudSession.getToken(),
                        "qqappid" to "YOUR_QQ_APP_ID"
                    )
                }
                // The map becomes JSON such as {"wxopenid":"<token>","wxappid":"…"}, which is
                // encrypted and then URL-encoded so it fits inside the query string.
                val encryptedAuth = URLEncoder.encode(
                    DesCipherHelper.encrypt(Json.encodeToString(authMap)),
                    "UTF-8"
                )
                finalUrl = "$adOptOutUrl?media_source=109026&info=$encryptedAuth"
            } else {
                // Unauthenticated users get only the media_source parameter and no token.
                finalUrl = "$adOptOutUrl?media_source=109026"
            }
            Logger2.info("$TAG16 personalizedAdUrl = $finalUrl")

            val url = finalUrl
            activity.startActivity(Intent(activity, PersonalizedAdActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "url" to url,
                        "cookie" to hashMapOf("source" to source),
                        "source" to source
                    )
                )
            })
            // The event is reported right after startActivity returns, whichever branch built the
            // URL.
            beaconApi.reportErrorWithData(29205, source, emptyMap())
        }
    }
}
