/*
 * Opens the points-mall web page after building its URL and fetching an auth token on a background
 * coroutine. The URL gets ADTAG, client_version and supply_id, and then any caller extras whose
 * keys do not start with "start_android_". Once the token is ready, a second coroutine on the main
 * thread starts the activity with the URL, a cookie map holding start_token and source, and the
 * source.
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
import org.koin.android.ext.android.getKoin

class PointMallActivity : WebViewActivity() {

    companion object {
        const val DEFAULT_AD_TAG = "ad.0"

        fun openPointMallActivity(
            activity: Activity,
            source: Int = -1,
            adTag: String = DEFAULT_AD_TAG,
            extraParams: Map<String, String>? = null
        ) {
            // The Koin lookups, URL building and token wait all run on the IO dispatcher, so the
            // caller returns at once.
            GlobalScope.launch(Dispatchers.IO) {
                val base = activity.getKoin().get<AppUrls>()
                val userAuthManager = activity.getKoin().get<UserAuthManager>()
                val appConfig = activity.getKoin().get<AppConfig>()
                var finalUrl = StringUtil.appendParamToUrl(base.pointsMallUrl(), "ADTAG=$adTag")
                finalUrl = StringUtil.addQueryParam(finalUrl, "client_version", SystemUtils.versionName)
                finalUrl = StringUtil.addQueryParam(finalUrl, "supply_id", appConfig.getSupplyId())

                // For example, extras {"start_android_x":"1","from":"home"} add only from=home.
                extraParams?.forEach { (key, value) ->
                    if (!key.startsWith("start_android_")) {
                        finalUrl = StringUtil.addQueryParam(finalUrl, key, value)
                    }
                }

                // Suspends until a token is available, so the activity starts only after that.
                val token = userAuthManager.awaitToken()
                val cookieMap = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                // Start the activity on the main thread
                GlobalScope.launch(Dispatchers.Main) {
                    // By this point finalUrl already holds every appended parameter.
                    activity.startActivity(Intent(activity, PointMallActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "url" to finalUrl,
                                "cookie" to cookieMap,
                                "source" to source
                            )
                        )
                    })
                }
            }
        }
    }
}
