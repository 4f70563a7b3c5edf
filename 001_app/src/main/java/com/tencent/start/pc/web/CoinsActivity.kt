/*
 * Opens the coins web page and reports visits to it. The launcher builds the coins URL with ADTAG,
 * client version and supply id on an IO coroutine, waits for the token, then starts this activity
 * on the main dispatcher. On resume, the page refreshes and event 30147 is reported only while
 * checkLoginStatus returns true.
 */
package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.auth.UserAuthManager
import app.common.StringUtil
import app.config3.AppUrls as ClientConfig
import app.download2.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import report2.BeaconApi
import config.AppConfig
import com.tencent.start.web.WebViewActivity

/**
 * 金币页
 */
class CoinsActivity : WebViewActivity() {

    private val reporter: BeaconApi by inject()

    override fun getDefaultUiFlag() = 101

    /**
     * This is set in reportOpen from the "sub_source" extra and stays -1 when that extra is
     * absent.
     */
    var subSource = -1

    companion object {
        const val DEFAULT_AD_TAG = "ad.0"
        fun Activity.openCoinsActivity(source: Int = -1, adTag: String = DEFAULT_AD_TAG) {
            GlobalScope.launch(Dispatchers.IO) {
                val config: ClientConfig = get()
                val auth: UserAuthManager = get()
                val app: AppConfig = get()

                // adTag is put into the string unescaped; the default gives "ADTAG=ad.0".
                var coinUrlFinal = StringUtil.appendParamToUrl(config.getCoinsUrl(), "ADTAG=$adTag")
                coinUrlFinal = StringUtil.addQueryParam(coinUrlFinal, "client_version", SystemUtils.getVersionName())
                coinUrlFinal = StringUtil.addQueryParam(coinUrlFinal, "supply_id", app.getSupplyId())

                val token = auth.awaitToken()
                // Unlike the bind page launcher, this one reports no event before opening.
                val cookie = hashMapOf<String, Any>("start_token" to token,
                    "source" to source)
                GlobalScope.launch(Dispatchers.Main) {
                    startActivity(Intent(this@openCoinsActivity, CoinsActivity::class.java).apply {
                        bundleOf("url" to coinUrlFinal, "cookie" to cookie, "source" to source).also {
                            putExtras(it)
                        }
                    })
                }
            }
        }
    }

    fun reportOpen() {
        // The extra is read again on each call, so when it is missing the content becomes
        // {"sub_source": "-1"}.
        subSource = intent.getIntExtra("sub_source", -1)
        val content = hashMapOf("sub_source" to subSource.toString())
        reporter.reportCommonEvent(30147,
            source, content)
    }

    override fun shouldRefreshOnResume(): Boolean {
        // The result of super is discarded, so the return value depends only on checkLoginStatus.
        super.shouldRefreshOnResume()
        return if (checkLoginStatus()) {
            // This runs on every refresh while the user is logged in, so each qualifying resume
            // sends another 30147 event.
            reportOpen()
            true
        } else {
            false
        }
    }
}
