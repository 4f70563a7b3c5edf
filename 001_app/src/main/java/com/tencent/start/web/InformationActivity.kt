/*
 * Opens the personal information web page the same way. An Activity extension gets its services
 * from Koin and adds version and supply query parameters to the user info URL. It waits for a
 * token, then starts this activity on the main thread and reports an event. The coroutines live in
 * GlobalScope, outside the caller's lifecycle.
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

/**
 * wrapper of the WebViewActivity
 */
class InformationActivity : WebViewActivity() {

    /**
     * Replaces the base class's default UI flag with this screen's fixed value.
     */
    override fun getDefaultUiFlag(): Int = 27

    companion object {
        // 个人信息
        fun Activity.openInformationActivity(source: Int = -1) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls: AppUrls = this@openInformationActivity.get()
                val userAuthManager: UserAuthManager = this@openInformationActivity.get()
                val appConfig: AppConfig = this@openInformationActivity.get()
                val report: BeaconApi = this@openInformationActivity.get()

                val url = StringUtil.addQueryParam(
                    appUrls.userInfoUrl(), "client_version", SystemUtils.versionName
                )

                val urlVersion2 = StringUtil.addQueryParam(
                    url, "supply_id", appConfig.getSupplyId()
                )

                // The activity is only started once a token is returned, so a slow token delays
                // opening the page.
                val token = userAuthManager.awaitToken()

                // The token and source go into the cookie extra, and source is also passed as its
                // own extra.
                val map = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )

                GlobalScope.launch(Dispatchers.Main) {
                    this@openInformationActivity.startActivity(Intent(
                        this@openInformationActivity, InformationActivity::class.java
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
                // Sent from the IO coroutine with source, which is -1 if the caller gave none, and
                // an empty parameter map.
                report.reportEvent(29204, source, params)
            }
        }
    }
}
