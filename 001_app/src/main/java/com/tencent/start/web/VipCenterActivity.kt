/*
 * Shows the VIP benefits page in a WebView screen and provides the launchers that open it. Each
 * companion launcher runs on an IO coroutine. It picks a base URL from AppUrls by page type and
 * membership, appends the ad tag, client version, supply id and caller parameters, and waits for
 * the login token. It then switches to the main thread to start this activity with url, cookie and
 * source extras. When asked whether to refresh on resume, the activity checks login first and then
 * the area, and reports page entry only if both pass; onDestroy clears the coupon list and reports
 * the close scene.
 */
package com.tencent.start.web

import app.alerts.currentToast
import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.R
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.sdk.listener.CGAreaSupportedListener
import com.tencent.start.sdk.listener.CGPopupWindowListener
import com.tencent.start.ui.BaseStartActivity
import app.common.StringUtil
import app.config3.AppUrls
import app.coupon2.CouponManager
import app.data2.CloudSession
import app.dialog.DialogPriority
import app.download2.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util2.Logger2
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import app.game.queue.GameQueueComponent
import config.AppConfig
import app.toast.TextToastComponent
import app.ui2.CustomToastBuilder
import app.ui2.DialogBuilder

/**
 * Vip 权益中心
 */
class VipCenterActivity : WebViewActivity() {
    /**
     * Koin resolves this lazily on first access; checkAreaSupported uses it for the area check,
     * and reportBizInterveneScene uses it for the popup-window scene report.
     */
    private val paymentService: ZennoRioBridge by inject()

    private val couponService: CouponManager by inject()

    override fun getDefaultUiFlag(): Int = 23

    /**
     * Unlike the injected fields, this is resolved eagerly when the activity is constructed;
     * getPriority() > 0 counts as an existing membership in the area check and is reported as
     * vip_user.
     */
    private val vipStatusService: CloudSession = getKoin().get()

    companion object {

        const val SOURCE_TYPE_1: Int = 1
        const val SOURCE_TYPE_2: Int = 2
        const val SOURCE_TYPE_3: Int = 3
        const val SOURCE_TYPE_4: Int = 4

        // AD_TAG_0 is both the default tag and the fallback when a caller passes an empty tag.
        const val AD_TAG_0: String = "ad.0"
        const val AD_TAG_1: String = "ad.1"
        const val AD_TAG_2: String = "ad.2"
        const val AD_TAG_3: String = "ad.3"
        const val AD_TAG_4: String = "ad.4"
        const val AD_TAG_5: String = "ad.5"
        const val AD_TAG_6: String = "ad.6"
        const val AD_TAG_7: String = "ad.7"
        const val AD_TAG_14: String = "ad.14"
        const val AD_TAG_16: String = "ad.16"
        const val AD_TAG_17: String = "ad.17"
        const val AD_TAG_19: String = "ad.19"
        const val AD_TAG_27: String = "ad.27"
        const val AD_TAG_36: String = "ad.36"
        const val AD_TAG_37: String = "ad.37"
        const val AD_TAG_38: String = "ad.38"
        const val AD_TAG_39: String = "ad.39"
        const val AD_TAG_40: String = "ad.40"
        const val AD_TAG_41: String = "ad.41"
        const val AD_TAG_42: String = "ad.42"
        const val AD_TAG_43: String = "ad.43"
        const val AD_TAG_44: String = "ad.44"
        const val AD_TAG_45: String = "ad.45"
        const val AD_TAG_46: String = "ad.46"
        const val AD_TAG_47: String = "ad.47"
        const val AD_TAG_48: String = "ad.48"


        // Within this class, 10003 is set when the network state cannot be read, 10005 when the
        // area check errors, and 10004 when the user confirms the area-not-supported dialog.
        const val RESULT_CODE_10001: Int = 10001
        const val RESULT_CODE_10002: Int = 10002
        const val RESULT_CODE_10003: Int = 10003
        const val RESULT_CODE_10004: Int = 10004
        const val RESULT_CODE_10005: Int = 10005
        const val RESULT_CODE_10006: Int = 10006

        // Returns at once; the activity opens only after the token arrives. Page types map as
        // follows: 1 to vipTab1, 2 to vipTab0, 3 to timeTab0, and 4 to vipTab1 for an isSvip user
        // or vipTab0 otherwise; any other value gives vipTab0. With the defaults and an svip user,
        // the base URL is vipTab1Url.
        fun Activity.openSvipCenterActivity(
            source: Int = -1,
            adTag: String = AD_TAG_0,
            pageType: Int = 4,
            requestData: Map<String, String>? = null,
        ) {
            // GlobalScope is not tied to any activity lifecycle, so the receiver Activity stays
            // referenced until the main-thread launch runs, even if it finishes meanwhile.
            GlobalScope.launch(Dispatchers.IO) {
                val config = getKoin().get<AppUrls>()
                val authManager = getKoin().get<UserAuthManager>()
                val appConfig = getKoin().get<AppConfig>()
                // An empty tag becomes AD_TAG_0, so adTag = "" yields ADTAG=ad.0.
                val finalAdTag = adTag.ifEmpty { AD_TAG_0 }
                var url = when (pageType) {
                    1 -> config.vipTab1Url()
                    2 -> config.vipTab0Url()
                    3 -> config.timeTab0Url()
                    4 -> {
                        when {
                            authManager.isSvip.get() -> config.vipTab1Url()
                            authManager.isVip.get() -> config.vipTab0Url()
                            else -> config.vipTab0Url()
                        }
                    }
                    else -> config.vipTab0Url()
                }
                // Parameter order is ADTAG (added as a raw key=value through appendParamToUrl),
                // then client_version, supply_id, and finally caller entries in map iteration
                // order.
                url = StringUtil.appendParamToUrl(url, "ADTAG=$finalAdTag")
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())
                // Keys that start with start_android_ are skipped; {"start_android_x": "1", "foo":
                // "2"} adds only foo=2.
                requestData?.forEach {
                    if (it.key.startsWith("start_android_")) return@forEach
                    url = StringUtil.addQueryParam(url, it.key, it.value)
                }
                // Suspends the IO coroutine until a token is available, so nothing is launched
                // before the user has one.
                val vipToken = authManager.awaitToken()
                // bundleOf stores a HashMap as a Serializable extra; the cast does not change the
                // runtime type.
                val cookie = hashMapOf(
                    "start_token" to vipToken,
                    "source" to source,
                ) as Map<String, Any>
                // The activity is started from a fresh Main-dispatcher coroutine, because
                // startActivity must run on the UI thread.
                GlobalScope.launch(Dispatchers.Main) {
                    Intent(this@openSvipCenterActivity, VipCenterActivity::class.java)
                        .apply {
                            putExtras(
                                bundleOf(
                                    "url" to url,
                                    "cookie" to cookie,
                                    "source" to source,
                                )
                            )
                        }
                        .let(::startActivity)
                }
            }
        }

        // Builds the URL the same way, except that page type 3 falls to the else branch
        // (vipTab0Url). The caller receives the RESULT_CODE_* values this activity sets before
        // finishing.
        fun Activity.openSvipCenterActivityForResult(
            requestCode: Int,
            source: Int = -1,
            adTag: String = AD_TAG_0,
            pageType: Int = 4,
            requestData: Map<String, String>? = null,
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                val config = getKoin().get<AppUrls>()
                val authManager = getKoin().get<UserAuthManager>()
                val appConfig = getKoin().get<AppConfig>()
                val finalAdTag = adTag.ifEmpty { AD_TAG_0 }
                var url = when (pageType) {
                    1 -> config.vipTab1Url()
                    2 -> config.vipTab0Url()
                    4 -> {
                        when {
                            authManager.isSvip.get() -> config.vipTab1Url()
                            authManager.isVip.get() -> config.vipTab0Url()
                            else -> config.vipTab0Url()
                        }
                    }
                    else -> config.vipTab0Url()
                }
                url = StringUtil.appendParamToUrl(url, "ADTAG=$finalAdTag")
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())
                requestData?.forEach {
                    if (it.key.startsWith("start_android_")) return@forEach
                    url = StringUtil.addQueryParam(url, it.key, it.value)
                }
                val vipToken = authManager.awaitToken()
                val cookie = hashMapOf(
                    "start_token" to vipToken,
                    "source" to source,
                ) as Map<String, Any>
                GlobalScope.launch(Dispatchers.Main) {
                    Intent(this@openSvipCenterActivityForResult, VipCenterActivity::class.java)
                        .apply {
                            putExtras(
                                bundleOf(
                                    "url" to url,
                                    "cookie" to cookie,
                                    "source" to source,
                                )
                            )
                        }
                        .let {
                            // The requestCode comes back in the caller's onActivityResult together
                            // with the result code.
                            startActivityForResult(it, requestCode)
                        }
                }
            }
        }
    }

    /**
     * The result of super is ignored. The login check runs first, so the area check, which may
     * show UI and finish, runs only for logged-in users; entry is reported only when both checks
     * return true.
     */
    override fun shouldRefreshOnResume(): Boolean {
        super.shouldRefreshOnResume()
        return when {
            !checkLoginStatus() -> false
            !checkAreaSupported() -> false
            else -> true.also { reportEntryVipPage() }
        }
    }

    /**
     * Both the coupon reset and the close report run before super; the report continues on
     * GlobalScope after the activity is destroyed.
     */
    override fun onDestroy() {
        couponService.updateCouponList(null)
        reportBizInterveneScene("close_vip_page")
        super.onDestroy()
    }

    override val pageName get() = "VipCenterActivity"

    /**
     * There are three cases on isWifi. Null shows a toast, sets 10003, finishes and returns false.
     * True starts the asynchronous bridge check. False returns true without any check, so on
     * mobile data the bridge is never called.
     */
    fun checkAreaSupported(): Boolean {
        // 回调若同步返回，失败结果会反映在返回值中
        var supported = true
        val isWifi = NetworkUtils.isWifi(this)
        if (isWifi == null) {
            // runCatching keeps a toast failure from skipping setResult and finish; the failure is
            // only logged.
            runOnUiThread {
                runCatching {
                    val msg = getString(R.string.network_check_failed)
                    startViewHelper.showToast(TextToastComponent(msg, duration = 2000, priority = 10))
                }.onFailure {
                    Logger2.error(it, "Context.startToast")
                }
                setResult(RESULT_CODE_10003)
                finish()
            }
            supported = false
        } else if (isWifi) {
            paymentService.checkAreaSupported(
                0,
                object : CGAreaSupportedListener {
                    // On the UI thread, shows the error code, dispatcher and event, then finishes
                    // with 10005.
                    override fun onError(code: Int, dispatcher: Int, event: Int) {
                        supported = false
                        runOnUiThread {
                            val msg = getString(R.string.area_check_failed, code, dispatcher, event)
                            // A BaseStartActivity shows the toast through startViewHelper;
                            // otherwise a custom toast replaces whatever is held in currentToast.
                            when (this@VipCenterActivity) {
                                is BaseStartActivity -> {
                                    startViewHelper.showToast(TextToastComponent(msg, duration = 2000, priority = 10))
                                }
                                else -> {
                                    // Cancelling before rebuilding keeps at most one custom toast
                                    // visible, and storing the new one lets the next error cancel
                                    // it.
                                    currentToast?.cancel()
                                    CustomToastBuilder(this@VipCenterActivity, R.layout.custom_toast).apply {
                                        setText(msg)
                                        currentToast = build().show()
                                    }
                                }
                            }
                            setResult(RESULT_CODE_10005)
                            finish()
                        }
                    }

                    override fun onSuccess(canRedeem: Boolean) {
                        val exists = vipStatusService.getPriority() > 0
                        // Blocks only when redemption is unavailable and no membership exists;
                        // canRedeem = false with priority 2 shows nothing, and the page stays
                        // open.
                        if (!canRedeem && !exists) {
                            supported = false
                            runOnUiThread {
                                // The dialog has a single confirm button and goes through
                                // sessionManager with DialogPriority.TWO; the activity stays open
                                // until the user confirms.
                                DialogBuilder(
                                    this@VipCenterActivity,
                                    R.layout.common_dialog,
                                    R.style.DialogTheme_Blur,
                                    -1,
                                    -1,
                                    sessionManager,
                                    DialogPriority.TWO,
                                ).apply {
                                    setMessageRes(R.string.area_not_supported)
                                    setFirstRes(R.string.dialog_confirm)
                                    onFirstClick {
                                        // The result is set before finish so the caller's
                                        // onActivityResult sees 10004.
                                        setResult(RESULT_CODE_10004)
                                        finish()
                                    }
                                    build().showDialog()
                                }
                            }
                        }
                    }
                }
            )
        } else {
            supported = true
        }
        return supported
    }

    override fun isLoginDialogRequired(): Boolean = true

    /**
     * Wraps one scene into a JSON array, so close_vip_page is sent as ["close_vip_page"]. It waits
     * for the token on IO, and both callbacks only log; any returned data is ignored.
     */
    fun reportBizInterveneScene(scene: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val scenesJson = "[\"$scene\"]"
            val authManager = getKoin().get<UserAuthManager>()
            val token = authManager.awaitToken()
            paymentService.requestWindowInfo(
                0,
                token,
                scenesJson,
                "",
                "",
                object : CGPopupWindowListener {
                    override fun onSuccess(data: String?) {
                        Logger2.info("VipCenterActivity reportBizInterveneScene[$scene] onSuccess")
                    }

                    override fun onError(code: Int, dispatcher: Int, event: Int) {
                        Logger2.info("VipCenterActivity reportBizInterveneScene[$scene] onError: $code-$dispatcher-$event")
                    }
                })
        }
    }

    /**
     * Only queue status 2 adds accType. With status 2, waitingCount 5 and priority 1, the map is
     * {accType="5", vip_user="1"}, sent as event 29400 with the activity's source before the
     * entry_vip_page scene is reported.
     */
    private fun reportEntryVipPage() {
        val map: MutableMap<String, String> = HashMap()
        val status: GameQueueComponent = getKoin().get()
        if (status.status == 2) {
            map["accType"] = status.waitingCount.get().toString()
        }
        map["vip_user"] = vipStatusService.getPriority().toString()
        statsReporter.reportEvent(29400, source, map)
        reportBizInterveneScene("entry_vip_page")
    }
}
