/*
 * Opens a web page in its own WebView screen. The companion extension gathers the page url on an
 * IO coroutine, appending the client version and supply id, along with a cookie that holds the
 * awaited login token and the source. It then switches to the main thread to start the activity
 * with these values as extras. Each time the screen asks whether to refresh on resume, it first
 * checks login, and only when the user is logged in does it log an analytics event tagged with the
 * sub_source extra.
 */
package com.tencent.start.pc.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.download2.SystemUtils
import config.AppConfig
import app.auth.UserAuthManager
import app.config3.AppUrls as ClientConfig
import com.tencent.start.web.WebViewActivity
import app.common.StringUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import report2.BeaconApi

class DiskManagerActivity : WebViewActivity() {
    /**
     * Stays -1 until a resume reads the extra, and falls back to -1 when the intent carries no
     * sub_source.
     */
    private var subSource = -1
    private val diskManagerNavStyle = 103
    override fun getDefaultUiFlag(): Int {
        return diskManagerNavStyle
    }

    /**
     * The super result is discarded: this returns false when checkLoginStatus fails, which also
     * skips the event, and true otherwise.
     */
    override fun shouldRefreshOnResume(): Boolean {
        super.shouldRefreshOnResume()
        if (!checkLoginStatus()) {
            return false
        }
        reportSubSourceEvent()
        return true
    }

    private fun reportSubSourceEvent() {
        subSource = intent.getIntExtra("sub_source", -1)
        val otherProperty =
            hashMapOf("sub_source" to subSource.toString())
        reporter.reportEvent(30149, source, otherProperty)
    }

    private val reporter: BeaconApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    companion object {

        // Builds the page url and cookie off the main thread, then opens the page on the main thread.
        fun Activity.openDiskManagerActivity(source: Int = -1) {
            GlobalScope.launch(Dispatchers.IO) {
                val clientConfig = get<ClientConfig>()
                val userAuth = get<UserAuthManager>()
                val appConfig = get<AppConfig>()
                var url = StringUtil.addQueryParam(
                    clientConfig.userInfoUrl(),
                    "client_version",
                    SystemUtils.getVersionName()
                )
                url = StringUtil.addQueryParam(
                    url,
                    "supply_id",
                    appConfig.getSupplyId()
                )
                // Suspends the IO coroutine until a token is available, so the activity is started
                // only after that.
                val token = userAuth.awaitToken()
                val cookie = hashMapOf(
                    "start_token" to token,
                    "source" to source
                )
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openDiskManagerActivity, DiskManagerActivity::class.java)
                    val params =
                        bundleOf(
                            "url" to url,
                            "cookie" to cookie,
                            "source" to source
                        )
                    intent.putExtras(params)
                    startActivity(intent)
                }
            }
        }
    }
}
