/*
 * Opens the gift center web page for one game. An Activity extension pulls its services from Koin,
 * builds the page URL and waits for a login token. It then starts this activity with the URL and a
 * cookie map. Everything runs in GlobalScope, so it is not bound to the caller's lifecycle.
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
import report2.BeaconApi
import app.download2.SystemUtils
import app.config3.AppUrls
import app.common.StringUtil

class GiftCenterPageActivity : WebViewActivity() {

    override fun getDefaultUiFlag(): Int = 71

    companion object {
        fun Activity.openGiftCenterPageActivity(
            gameId: String,
            source: Int = -1
        ) {
            // Service lookups, URL building and the token wait happen on the IO dispatcher, off
            // the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls: AppUrls = this@openGiftCenterPageActivity.get()
                val userAuthManager: UserAuthManager = this@openGiftCenterPageActivity.get()
                val appConfig: AppConfig = this@openGiftCenterPageActivity.get()
                val report: BeaconApi = this@openGiftCenterPageActivity.get()

                val giftData = appUrls.giftCenterUrl(gameId)

                val url = StringUtil.addQueryParam(
                        giftData, "client_version", SystemUtils.versionName
                )

                // The URL gains client_version and then supply_id, each added to the result of the
                // step before.
                val urlVersion2 = StringUtil.addQueryParam(
                    url, "supply_id", appConfig.getSupplyId()
                )

                val token = userAuthManager.awaitToken()

                val map = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )

                // startActivity needs the main thread; this launch is not awaited, so the report
                // below may be sent before the screen opens.
                GlobalScope.launch(Dispatchers.Main) {
                    this@openGiftCenterPageActivity.startActivity(Intent(
                        this@openGiftCenterPageActivity, GiftCenterPageActivity::class.java
                    ).apply {
                        putExtras(
                            bundleOf(
                                "url" to urlVersion2,
                                "cookie" to map,
                                "source" to source
                            )
                        )
                    })
                }

                val params = mapOf<String, String>()
                report.reportEvent(29252, source, params)
            }
        }
    }
}
