/*
 * Opens the game store web page. The extension function resolves its dependencies via Koin on an
 * IO coroutine and adds client_version and supply_id to the game store URL. It waits for a login
 * token, then starts GameStorePageActivity on Main with url, cookie and source extras. Finally it
 * sends beacon event 29233 with the request code. The activity itself returns pageId as its
 * default UI flag.
 */
package com.tencent.start.web

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.download2.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.auth.UserAuthManager
import report2.BeaconApi
import app.common.StringUtil
import config.AppConfig
import app.config3.AppUrls

class GameStorePageActivity : WebViewActivity() {

    /**
     * Fixed at 73 and returned by getDefaultUiFlag.
     */
    private val pageId = 73

    override fun getDefaultUiFlag(): Int {
        return pageId
    }

    companion object {
        fun Activity.openGameStorePageActivity(
            requestCode: Int = -1
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                val appUrls = this@openGameStorePageActivity.get<AppUrls>()
                val userAuth = this@openGameStorePageActivity.get<UserAuthManager>()
                val appConfig = this@openGameStorePageActivity.get<AppConfig>()
                val beaconReport = this@openGameStorePageActivity.get<BeaconApi>()

                var url = appUrls.gameStoreUrl()
                url = StringUtil.addQueryParam(url, "client_version", SystemUtils.versionName)
                url = StringUtil.addQueryParam(url, "supply_id", appConfig.getSupplyId())

                // The report below is also delayed until this token arrives.
                val token = userAuth.awaitToken()
                val cookie = hashMapOf(
                    "start_token" to token,
                    "source" to requestCode
                )

                // This launch is not awaited, so reportEvent runs right after scheduling. The
                // event may be sent before the activity actually opens.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(this@openGameStorePageActivity, GameStorePageActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "url" to url,
                            "cookie" to cookie,
                            "source" to requestCode
                        )
                    )
                    this@openGameStorePageActivity.startActivity(intent)
                }

                // 上报打开页面
                beaconReport.reportEvent(29233, requestCode, emptyMap())
            }
        }
    }
}
