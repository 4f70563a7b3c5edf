/*
 * Opens the information web page in its own activity: an Activity extension gets config, auth and
 * reporting from Koin on an IO coroutine and builds the page URL from the configured base plus
 * client version, supply id and caller cookies. It then starts InformationActivity on the main
 * thread with the URL, a token-and-source map and the source as extras.
 */
package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import config.AppConfig
import app.auth.UserAuthManager
import config.ClientConfig
import app.common.StringUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import report2.BeaconApi
import app.download2.SystemUtils

class InformationActivity : ObnoDexWebViewActivity() {

    companion object {

        fun Activity.openInformationActivity(source: Int = -1, cookie: Map<String, String>? = null) {
            GlobalScope.launch(Dispatchers.IO) {
                val clientConfig: ClientConfig = get()
                val auth: UserAuthManager = get()
                val configService: AppConfig = get()
                // URL查询字符串参数传递用户信息
                var informationUrl = StringUtil.addQueryParam(clientConfig.informationUrl, "client_version", SystemUtils.getVersionName())
                informationUrl = StringUtil.addQueryParam(informationUrl, "supply_id", configService.getSupplyId())
                // Keys starting with "start_android_" are skipped and every other pair becomes a
                // query parameter; a null map adds nothing.
                cookie?.forEach { (key, value) ->
                    if (key.startsWith("start_android_")) return@forEach
                    informationUrl = StringUtil.addQueryParam(informationUrl, key, value)
                }
                val cookies = hashMapOf(
                    "start_token" to auth.awaitToken(),
                    "source" to source
                )

                // The launch is scheduled on the main dispatcher, and the report below runs on the
                // IO coroutine without waiting for it.
                GlobalScope.launch(Dispatchers.Main) {
                    startActivity(
                        Intent(this@openInformationActivity, InformationActivity::class.java).apply {
                            putExtras(bundleOf("url" to informationUrl, "cookie" to cookies, "source" to source))
                        }
                    )
                }
                val report: BeaconApi = get()
                report.reportCommonEvent(30103, source, emptyMap())
            }
        }
    }

    override val navStyle: Int = 27

}
