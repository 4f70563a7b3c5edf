/*
 * Opens a web page in a WebViewActivity subclass and lets that page's JavaScript read and write
 * one stored boolean, the ad recommendation switch. The launcher builds the page URL, adds an
 * encoded info parameter only for QQ logins, starts the activity and then reports an event. Once
 * the WebView is set up, a bridge object is registered on it. The bridge calls go through the
 * activity's inner getter and setter, which share one StorageAPI key.
 */
package com.tencent.start.ui

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.tencent.start.api.local.StorageAPI
import com.tencent.start.api.report.EventReporter
import com.tencent.start.common.config.UrlConfig
import app.util2.Logger2 as AppLogger
import com.tencent.start.common.utils.ParamEncoder
import com.tencent.start.settings.AppSettings
import com.tencent.start.viewmodel.UserViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import java.net.URLEncoder

class PersonalizedAdActivity : WebViewActivity() {
    companion object {
        const val TAG = "PersonalizedAdActivity"

        /**
         * Extension launcher: the source value (-1 when omitted) goes into the intent extras, into
         * the cookie map and into the reported event.
         */
        fun Activity.openPersonalizedAdActivity(source: Int = -1) {
            val urlConfig = this.getKoin().get<UrlConfig>()
            val eventReporter = this.getKoin().get<EventReporter>()
            val userViewModel = this.getKoin().get<UserViewModel>()
            val appSettings = this.getKoin().get<AppSettings>()

            val baseUrl = urlConfig.getPersonalizedAdUrl()
            val personalizedAdUrl = if (appSettings.isQQLogin()) {
                // QQ users also hand the page their open id, JSON-encoded and then URL-encoded
                val loginInfo = userViewModel.getLoginInfo().value
                // If there is no login info, qqopenid is null and is encoded as a JSON null rather
                // than being dropped.
                val params = mapOf(
                    "qqopenid" to loginInfo?.getQqOpenId(),
                    "qqappid" to "YOUR_QQ_APP_ID"
                )
                val jsonString = Json.encodeToString(params)
                // Order matters: JSON text, then ParamEncoder, then URL encoding, so whatever
                // ParamEncoder emits is made safe as a query value.
                val encodedInfo = URLEncoder.encode(ParamEncoder.encode(jsonString), "UTF-8")
                "$baseUrl?media_source=109026&info=$encodedInfo"
            } else {
                "$baseUrl?media_source=109026"
            }
            AppLogger.info(TAG, "personalizedAdUrl = $personalizedAdUrl")

            val cookie = hashMapOf<String, Any>(
                "source" to source
            )
            this.startActivity<PersonalizedAdActivity>("url" to personalizedAdUrl, "cookie" to cookie, "source" to source)
            // The report is sent right after the start request, without waiting for the page to
            // load.
            eventReporter.report(29205, source, emptyMap())
        }
    }

    private val _storageAPI by inject<StorageAPI>()

    override fun postInitWebView(webView: WebView?) {
        // Pages reach the bridge as the global TencentStart; if webView is null, nothing is
        // registered.
        webView?.addJavascriptInterface(StartJsBridge(), "TencentStart")
    }

    fun setAdRecommendationSwitchInner(isOpen: Boolean) {
        _storageAPI.putBoolean("ad_recommendation_switch_open", isOpen)
    }

    fun getAdRecommendationSwitchInner(): Boolean {
        // Defaults to true when the key has never been stored.
        return _storageAPI.getBoolean("ad_recommendation_switch_open", true)
    }

    // Lets the page's JavaScript read and change the ad recommendation switch
    inner class StartJsBridge {
        @JavascriptInterface
        fun getAdRecommendationSwitch(): String {
            AppLogger.info(TAG, "getAdRecommendationSwitch")
            val switchInfo = getAdRecommendationSwitchInner()
            // For example, a stored false returns the text {"device": false}.
            return "{\"device\": " + "$switchInfo" + "}"
        }

        @JavascriptInterface
        fun setAdRecommendationSwitch(jsonParams: String) {
            AppLogger.info(TAG, "setAdRecommendationSwitch $jsonParams")
            kotlin.runCatching {
                // Storage changes only when "device" holds a boolean. If the key is missing or
                // holds a non-boolean primitive, the value is left unchanged. Malformed JSON, a
                // non-object root or a non-primitive "device" throws, and the error is logged
                // below.
                Json.parseToJsonElement(jsonParams).jsonObject["device"]?.jsonPrimitive?.booleanOrNull?.let {
                    setAdRecommendationSwitchInner(it)
                }
            }.onFailure {
                AppLogger.error(TAG, "Error setAdRecommendationSwitch $jsonParams", it)
            }
        }
    }
}
