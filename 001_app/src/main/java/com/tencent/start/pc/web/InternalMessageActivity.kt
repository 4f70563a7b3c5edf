/*
 * Opens the internal message web page: an Activity extension gets Koin dependencies on an IO
 * coroutine and extends the configured message URL with client version, supply id and caller
 * cookies. It then starts InternalMessageActivity on the main thread with the URL, a
 * token-and-source map and the source, and reports event 29301.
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

class InternalMessageActivity : ObnoDexWebViewActivity() {

    companion object {

        fun Activity.openInternalMessageActivityForObnoDex(source: Int = -1, cookie: Map<String, String>? = null) {
            GlobalScope.launch(Dispatchers.IO) {
                val clientConfig: ClientConfig = get()
                val auth: UserAuthManager = get()
                val report: BeaconApi = get()
                val configService: AppConfig = get()
                // URL查询字符串参数传递用户信息
                var internalMessageUrl = StringUtil.addQueryParam(clientConfig.internalMessageUrl, "client_version", SystemUtils.getVersionName())
                internalMessageUrl = StringUtil.addQueryParam(internalMessageUrl, "supply_id", configService.getSupplyId())
                // Keys starting with "start_android_" stay out of the query string, and a null
                // cookie map leaves only the two fixed parameters.
                cookie?.forEach { (key, value) ->
                    if (key.startsWith("start_android_")) return@forEach
                    internalMessageUrl = StringUtil.addQueryParam(internalMessageUrl, key, value)
                }
                // The token goes into the "cookie" extra, not the URL, and is obtained before the
                // activity launch is scheduled.
                val cookies = hashMapOf(
                    "start_token" to auth.awaitToken(),
                    "source" to source
                )

                GlobalScope.launch(Dispatchers.Main) {
                    startActivity(
                        Intent(this@openInternalMessageActivityForObnoDex, InternalMessageActivity::class.java).apply {
                            putExtras(bundleOf("url" to internalMessageUrl, "cookie" to cookies, "source" to source))
                        }
                    )
                }
                report.reportCommonEvent(29301, source, emptyMap())
            }
        }
    }

    override val navStyle: Int = 22

    /**
     * Fixed to true for every instance, whatever source or cookies opened the page.
     */
    override val isWelfareMode
        get() = true
}
