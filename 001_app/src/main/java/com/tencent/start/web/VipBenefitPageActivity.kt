/*
 * Opens a web page of VIP benefits, either the list or one benefit's detail, inside this
 * WebViewActivity. On an IO coroutine, the caller builds the URL with client version and supply id
 * parameters and waits for a login token. It then starts the activity on the main thread, passing
 * the token and source as cookies, and reports an event.
 */
package com.tencent.start.web

import android.app.Activity
import app.auth.UserAuthManager
import app.ui.compat.startActivity
import app.common.StringUtil
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import report2.BeaconApi
import app.download2.SystemUtils
import app.config3.AppUrls

class VipBenefitPageActivity : WebViewActivity() {

    @JvmField
    val pageId = 69

    companion object {
        /**
         * When showList is true, benefitId and vipLevel are ignored; source, default -1, goes
         * unchanged into the cookie, the extra and the report.
         */
        fun Activity.openVipBenefitPageActivity(showList: Boolean, benefitId: String, vipLevel: String, source: Int = -1) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = get<AppUrls>()
                val userAuthManager = get<UserAuthManager>()
                val appConfig = get<AppConfig>()
                val report = get<BeaconApi>()
                val url = if (showList) appUrls.vipBenefitListUrl() else appUrls.vipBenefitDetailUrl(benefitId, vipLevel)
                var pageUrl = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                pageUrl = StringUtil.addQueryParam(pageUrl, "supply_id", appConfig.getSupplyId())
                // Suspends the IO coroutine, so nothing opens until a token arrives.
                val startToken = userAuthManager.awaitToken()
                val cookies = hashMapOf("start_token" to startToken, "source" to source)

                // A separate main-thread coroutine starts the activity; the report below does not
                // wait for it and may run first.
                GlobalScope.launch(Dispatchers.Main) {
                    startActivity<VipBenefitPageActivity>(
                            "url" to pageUrl,
                            "cookie" to cookies,
                            "source" to source
                    )
                }

                //上报 vip权益
                report.reportCommonEvent(29230, source, mapOf())
            }

        }
    }

    /**
     * Uses pageId, 69, as the default UI flag.
     */
    override fun getDefaultUiFlag(): Int {
        return pageId
    }

}
