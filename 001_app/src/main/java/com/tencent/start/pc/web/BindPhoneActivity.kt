/*
 * Opens the phone binding web page from any Activity. On an IO coroutine it builds the bind URL,
 * waits for the user token and reports event 30101, then starts this activity on the main
 * dispatcher with the URL, a cookie map and the source as extras.
 */
package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import app.common.StringUtil
import config.ClientConfig
import app.download2.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import report2.BeaconApi

/**
 * 绑定手机号的页面
 */
class BindPhoneActivity : ObnoDexWebViewActivity() {

    companion object {
        /**
         * The source defaults to -1 and goes to both the report and the extras; a null cookieMap
         * adds no extra query parameters.
         */
        fun Activity.openPhoneBindActivityForObnoDex(source: Int = -1, cookieMap: Map<String, String>? = null) {
            GlobalScope.launch(Dispatchers.IO) {
                val config: ClientConfig = get()
                val auth: UserAuthManager = get()
                val report: BeaconApi = get()

                var bindPhoneUrl = StringUtil.addQueryParam(config.getBindPhoneUrl(), "client_version", SystemUtils.getVersionName())

                // 以 start_android_ 开头的键不拼接到链接上
                cookieMap?.forEach { (key, value) ->
                    if (!key.startsWith("start_android_")) {
                        bindPhoneUrl = StringUtil.addQueryParam(bindPhoneUrl, key, value)
                    }
                }

                // This suspends the IO coroutine, so the report and the page start below run only
                // after a token is returned.
                val token = auth.awaitToken()
                val map = hashMapOf<String, Any>("start_token" to token, "source" to source)
                report.reportCommonEvent(30101, source, emptyMap())
                GlobalScope.launch(Dispatchers.Main) {
                    startActivity(Intent(this@openPhoneBindActivityForObnoDex, BindPhoneActivity::class.java).apply {
                        // The cookie map is a HashMap, which is Serializable, so bundleOf can
                        // store it in the extras.
                        bundleOf("url" to bindPhoneUrl, "cookie" to map, "source" to source).also { putExtras(it) }
                    })
                }
            }
        }
    }
}
