/*
 * Opens a login-gated web page for the user's assets and reports an analytics event each time a
 * resume check finds the user logged in. The companion launcher builds the page URL off the main
 * thread. It appends client version, anchor, supply id and the caller's parameters, then waits for
 * an auth token before starting the activity. The URL, a cookie map of the token and source
 * values, and the source ids reach the new instance as intent extras. The instance later reads
 * sub_source back from its own intent when reporting.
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
import app.download2.SystemUtils
import app.config3.AppUrls
import app.common.StringUtil

class MyAssetsActivity : WebViewActivity() {

    /**
     * Holds the sub_source extra last read in openMyAssets; it stays -1 until then, or when the
     * extra is absent.
     */
    private var subSource = -1

    override fun getDefaultUiFlag(): Int = 45

    override fun isLoginDialogRequired(): Boolean = true

    private fun openMyAssets() {
        // Re-read on every call, so the reported value matches the intent currently attached to
        // the activity.
        subSource = intent.getIntExtra("sub_source", -1)

        val params = hashMapOf(
            "sub_source" to "$subSource"
        )

        statsReporter.reportEvent(29920, source, params)
    }

    override fun shouldRefreshOnResume(): Boolean {
        // The parent's result is discarded; only the login state decides the return value.
        super.shouldRefreshOnResume()
        // When logged out, nothing is reported and false is returned; when logged in, the event
        // fires on every resume check.
        return if (!accountRepo.isLoggedIn()) {
            false
        } else {
            openMyAssets()
            true
        }
    }

    companion object {
        /**
         * 打开我的资产页
         */
        fun openMyAssetsActivity(
            activity: Activity,
            source: Int = -1,
            anchor: String = "",
            subSource: Int = -1,
            params: Map<String, String>? = null
        ) {
            // Runs on the IO dispatcher because awaitToken may suspend; the activity is started
            // only after the token arrives.
            GlobalScope.launch(Dispatchers.IO) {

                val appUrls = activity.get<AppUrls>()
                val userAuthManager = activity.get<UserAuthManager>()
                val appConfig = activity.get<AppConfig>()

                var url = appUrls.assetsIndexUrl()

                // 添加公共通用参数
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "anchor", anchor)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())

                // 动态添加参数
                params?.let {
                    // Keys with the start_android_ prefix are dropped, so {start_android_x=1,
                    // tab=2} appends only tab=2, after client_version, anchor and supply_id.
                    it.forEach { entry ->
                        if (entry.key.startsWith("start_android_")) {
                            return@forEach
                        }

                        url = StringUtil.addQueryParam(
                            url, entry.key,
                            entry.value
                        )
                    }
                }

                val token = userAuthManager.awaitToken()

                val cookie = hashMapOf(
                    "start_token" to token,
                    "source" to source,
                    "sub_source" to subSource
                )

                // Starting the activity is switched back to the main dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(activity, MyAssetsActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "url" to url,
                            "cookie" to cookie,
                            "source" to source,
                            "sub_source" to subSource
                        )
                    )
                    activity.startActivity(intent)
                }
            }
        }
    }
}
