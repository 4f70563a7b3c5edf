/*
 * Fetches the home screen's bottom banner settings from the bridge and turns them into one
 * ViewItemBottomBanner for the caller. loadConfig waits for a login token on an IO coroutine and
 * requests window info for SCENE_ID. It hands the JSON to parseSceneData, which builds, filters
 * and ranks the banners and passes the top one to the callback. A confirm ticket from that data is
 * kept in confirmTicket and sent back later by showBannerUpload, so that call depends on a
 * finished load.
 */
package app.auth

import zennorio.bridge.ZennoRioBridge
import com.tencent.start.sdk.listener.CGPopupWindowButtonClickCallbackListener
import com.tencent.start.sdk.listener.CGPopupWindowListener
import app.errormsg.ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2 as Logger
import org.koin.core.component.KoinComponent
import app.viewitem.ViewItemBottomBanner

class HomeBottomBannerManager(val api: ZennoRioBridge, val authManager: UserAuthManager) : KoinComponent {

    companion object {
        const val TAG = "HomeBottomBannerManager"
        const val SCENE_ID = "phone_home_bottom_banner"
        /**
         * Display time in seconds, used when an item's content is missing, is not an integer, or
         * falls outside the range that LIMIT allows.
         */
        const val DEFAULT_DURATION: Int = 5
        const val LIMIT: Long = 1000
    }

    /**
     * Written by parseSceneData and read by showBannerUpload; it stays empty until a load succeeds
     * with a ticket.
     */
    private var confirmTicket = ""

    fun loadConfig(callback: (ViewItemBottomBanner) -> Unit) {
        Logger.i("$TAG loadConfig")
        // Cleared before each request, so a showBannerUpload during a load or after a failed one
        // sends an empty ticket, not one from an older response.
        this.confirmTicket = ""
        GlobalScope.launch(Dispatchers.IO) {
            val token = authManager.awaitToken()
            api.requestWindowInfo(0, token, "[\"$SCENE_ID\"]", "", "", object : CGPopupWindowListener {
                override fun onError(error: Int, sdkError: Int, inline: Int) {
                    Logger.i("$TAG loadConfig onError: $error-$sdkError-$inline")
                    // Only error codes that ErrorMessages.isRecoverableError accepts log the user
                    // out; other errors are just logged.
                    if (ErrorMessages.isRecoverableError(error, sdkError, inline)) {
                        authManager.logout()
                    }
                }

                override fun onSuccess(data: String?) {
                    Logger.i("$TAG onSuccess loadConfig: $data")
                    if (data != null) {
                        parseSceneData(data, callback)
                    }
                }
            })
        }
    }

    private fun parseSceneData(data: String, callback: (ViewItemBottomBanner) -> Unit) {
        try {
            val bannerList = mutableListOf<ViewItemBottomBanner>()
            val rootJsonObject = Json.parseToJsonElement(data).jsonObject
            // A missing data, scenes or scene key, or an item without img_url, throws at !!. The
            // outer catch handles it, so the callback is not called at all.
            val scenes = rootJsonObject["data"]!!.jsonObject["scenes"]!!.jsonObject
            val bottomBannerJsonArray = scenes.get(SCENE_ID)!!.jsonArray
            for (item in bottomBannerJsonArray) {
                val itemObject = item.jsonObject
                val url = itemObject["img_url"]!!.jsonPrimitive.content
                if (url.isNotEmpty()) {
                    val banner = ViewItemBottomBanner(url = url)
                    banner.subtitle = itemObject["id"]?.jsonPrimitive?.content ?: ""
                    banner.buttonText = itemObject["title"]?.jsonPrimitive?.content ?: ""
                    banner.showType = itemObject["level"]?.jsonPrimitive?.int ?: 0
                    banner.target = itemObject["url"]?.jsonPrimitive?.content ?: ""
                    // Each accepted item overwrites the ticket, so the one kept comes from the
                    // last accepted item in array order.
                    this.confirmTicket = itemObject["confirm_ticket"]?.jsonPrimitive?.content ?: ""
                    val time = itemObject["content"]?.jsonPrimitive?.content
                    var timeInt = DEFAULT_DURATION
                    if (time != null && time.isNotEmpty()) {
                        try {
                            val t = time.toInt()
                            // Only 1 to 999 seconds is accepted: "12" gives 12, while "0", "1000"
                            // or "abc" keep the default of 5.
                            if (t < LIMIT && t > 0) {
                                timeInt = t
                            }
                        } catch (ignore: Exception) {

                        }
                    }
                    // Converted to milliseconds, so 12 becomes 12000.
                    banner.shownTime = timeInt * 1000L
                    bannerList.add(banner)
                }
            }
            if (bannerList.size > 0) {
                if (bannerList.size > 1) {
                    // Sorts the highest level first; sortWith is stable, so equal levels keep
                    // their JSON order. Levels 1, 3, 2 yield the level 3 banner.
                    bannerList.sortWith(DescendingScoreComparator())
                }
                callback(bannerList[0])
            }

        } catch (e: Throwable) {
            Logger.e(e, "$TAG parseSceneData")
        }
    }

    fun showBannerUpload() {
        Logger.i("$TAG showBannerUpload")
        GlobalScope.launch(Dispatchers.IO) {
            val token = authManager.awaitToken()
            // confirmTicket is read when the coroutine runs, after the token is ready, so it holds
            // the latest parse at that moment.
            api.requestWindowCallback(0, token, confirmTicket, 0, object :
                CGPopupWindowButtonClickCallbackListener {
                override fun onError(error: Int, sdkError: Int, inline: Int) {
                    Logger.i("$TAG showBannerUpload onError: $error-$sdkError-$inline")
                    if (ErrorMessages.isRecoverableError(error, sdkError, inline)) {
                        authManager.logout()
                    }
                }

                override fun onSuccess() {
                    Logger.i("$TAG showBannerUpload onSuccess")
                }
            })
        }
    }

    private class DescendingScoreComparator : Comparator<ViewItemBottomBanner> {
        override fun compare(o1: ViewItemBottomBanner, o2: ViewItemBottomBanner): Int {
            return compareValues(o2.showType, o1.showType)
        }
    }
}
