/*
 * Opens a web-based VIP center and reports when it is entered and closed. The extension launcher
 * builds the page URL and awaits a login token on an IO coroutine, then starts this activity from
 * the main dispatcher with the URL, a cookie map and the source as extras. Each time the
 * activity's resume check passes login, it sends an entry stats event and reports an
 * "entry_vip_page" scene to the bridge service. On destroy it clears the coupon list and reports
 * "close_vip_page" the same way.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.common.StringUtil
import app.config3.AppUrls
import app.coupon2.CouponManager
import app.data2.CloudSession
import app.download2.SystemUtils
import app.game.queue.GameQueueComponent
import app.auth.UserAuthManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.sdk.listener.CGPopupWindowListener
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import config.AppConfig

class VipCenterV3Activity : WebViewActivity() {

    companion object {

        const val DEFAULT_AD_TAG = "ad.0"

        /**
         * An empty adTag falls back to DEFAULT_AD_TAG, so adTag "" yields ADTAG=ad.0. Query
         * parameters are added in a fixed order: ADTAG, then client_version, then supply_id, then
         * the caller's map entries in iteration order.
         */
        fun Activity.openVipCenterV3Activity(
            source: Int = -1,
            adTag: String = "ad.0",
            map: Map<String, String>? = null,
        ) {
            // The URL is built and the token awaited off the main thread. Only the intent creation
            // and startActivity are posted back to Dispatchers.Main.
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = get<AppUrls>();
                val userAuthManager = get<UserAuthManager>();
                val appConfig = get<AppConfig>();

                val tag = if (adTag.isEmpty()) DEFAULT_AD_TAG else adTag
                val defaultVipCenterUrl = appUrls.vipCenterUrl();
                val vipUrl = StringUtil.appendParamToUrl(defaultVipCenterUrl, "ADTAG=$tag")
                var vipUrlFinal = StringUtil.addQueryParam(vipUrl, "client_version", SystemUtils.versionName)
                vipUrlFinal = StringUtil.addQueryParam(vipUrlFinal, "supply_id", appConfig.getSupplyId())
                map?.let {
                    for ((k, v) in it) {
                        // Keys with this prefix are dropped. For example, "start_android_x" is
                        // skipped while "from" is added.
                        if (k.startsWith("start_android_")) {
                            //过滤带start_android_前缀的全局参数
                        } else {
                            vipUrlFinal = StringUtil.addQueryParam(vipUrlFinal, k, v)
                        }
                    }
                }

                val token: String = userAuthManager.awaitToken()
                // The token and source travel inside the cookie map, and source is also passed as
                // its own extra.
                val c = hashMapOf<String, Any>("start_token" to token, "source" to source)
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openVipCenterV3Activity, VipCenterV3Activity::class.java)
                    intent.putExtras(bundleOf("url" to vipUrlFinal, "cookie" to c, "source" to source))
                    startActivity(intent)
                }
            }

        }
    }

    /**
     * This is resolved lazily under a lock on first use, which can happen inside the IO coroutine
     * of reportBizInterveneScene.
     */
    private val bizService: ZennoRioBridge by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ZennoRioBridge>()
    }

    private val interveneService: CouponManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CouponManager>()
    }

    /**
     * Unlike the two lazy services, this one is resolved when the activity is constructed.
     */
    private val vipStatus: CloudSession = get<CloudSession>()

    override fun getDefaultUiFlag(): Int = 68

    override val pageName: String
        get() = "VipCenterV3Activity";

    private fun reportBizInterveneScene(sceneName: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // The scene is sent as a one-element JSON array, so "entry_vip_page" becomes
            // ["entry_vip_page"]. The callbacks below only log the outcome.
            val scenes = "[\"$sceneName\"]"
            val userAuthManager = get<UserAuthManager>()
            val token: String = userAuthManager.awaitToken()
            bizService.requestWindowInfo(
                0,
                token,
                scenes,
                "",
                "",
                object : CGPopupWindowListener {
                    override fun onSuccess(result: String?) {
                        Logger2.info("VipCenterV3Activity reportBizInterveneScene[$sceneName] onSuccess")
                    }

                    override fun onError(type: Int, code: Int, subCode: Int) {
                        Logger2.info("VipCenterV3Activity reportBizInterveneScene[$sceneName] onError: $type-$code-$subCode")
                    }
                }
            )
        }
    }

    private fun reportEntryVipPage() {
        val map = HashMap<String, String>()
        val gameQueueComponent = get<GameQueueComponent>()
        // accType is added only while the queue status is 2, using the current waitingCount.
        // vip_user is always set from the session priority.
        if (gameQueueComponent.status == 2) {
            map["accType"] = "${gameQueueComponent.waitingCount.get()}"
        }

        map["vip_user"] = "${vipStatus.getPriority()}"
        statsReporter.reportEvent(29401, source, map)
        // 上报营销活动信息
        reportBizInterveneScene("entry_vip_page")
    }

    override fun shouldRefreshOnResume(): Boolean {
        super.shouldRefreshOnResume()
        // Nothing is reported and false is returned until the login check passes; the result of super
        // is ignored.
        if (!checkLoginStatus()) {
            return false
        }
        // Every call that passes the login check reports the page entry again.
        reportEntryVipPage()
        return true
    }

    override fun isLoginDialogRequired(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The close-scene report runs in its own GlobalScope coroutine, so it can still be running
        // after super.onDestroy returns.
        interveneService.updateCouponList(null)
        reportBizInterveneScene("close_vip_page")
        super.onDestroy()
    }

}
