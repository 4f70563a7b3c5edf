/*
 * Opens a login-gated web page built from the interests URL and reports an analytics event
 * whenever a resume check finds the user logged in. Its launcher works like the assets page
 * launcher. On the IO dispatcher it appends client version, supply id and the caller's parameters
 * minus start_android_ keys, suspends on the auth token, then starts the activity from the main
 * dispatcher. Only the token and source go into the cookie map, and the source is also passed as
 * its own extra.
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

class NewUserBenefitCenterActivity : WebViewActivity() {
    override fun getDefaultUiFlag(): Int = 30

    override fun isLoginDialogRequired(): Boolean = true

    private fun openBenefitCenter() {
        // Reports with an empty parameter map; the source comes from the inherited source
        // property.
        statsReporter.reportEvent(29302, source, emptyMap())
    }

    override fun shouldRefreshOnResume(): Boolean {
        // The parent call's return value is not used; the login state alone decides whether to
        // refresh.
        super.shouldRefreshOnResume()
        return if (!accountRepo.isLoggedIn()) {
            false
        } else {
            openBenefitCenter()
            true
        }
    }

    companion object {
        /**
         * 打开新用户福利中心
         */
        fun openNewUserBenefitCenterActivity(
            activity: Activity,
            source: Int = -1,
            params: Map<String, String>? = null
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = activity.get<AppUrls>()
                val userAuthManager = activity.get<UserAuthManager>()
                val appConfig = activity.get<AppConfig>()

                var url = appUrls.interestsUrl()

                // 添加公共通用参数
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())

                // 动态添加参数
                params?.let {
                    // Skipped keys never reach the URL; there is no anchor parameter here, so
                    // caller entries follow client_version and supply_id directly.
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

                // Suspends the IO coroutine until a token is available; nothing is launched before
                // that.
                val token = userAuthManager.awaitToken()

                val cookie = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )

                GlobalScope.launch(Dispatchers.Main) {
                    val intent =
                        Intent(activity, NewUserBenefitCenterActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "url" to url,
                            "cookie" to cookie,
                            "source" to source
                        )
                    )
                    activity.startActivity(intent)
                }
            }
        }
    }
}
