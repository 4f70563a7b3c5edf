/*
 * Decides whether a game's pop-up message should show, using JSON config fetched through
 * CloudConfigAPI under the popup_window biztype. getGamePopupWindowInfo finds the first entry in
 * popup_window_info_list whose game_id equals the requested id. It then compares the installed
 * app's version code with that entry's optional inclusive version range. getAppVersionCode reads
 * the version code from the PackageManager and caches it after the first successful read. A parse
 * failure, no matching entry or a version outside the range all yield null.
 */
package app.cloud

import android.content.Context
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.tencent.start.baselayout.utils.StartLog

private const val TAG = "CloudConfigHelper"
private const val POPUP_WINDOW_BIZ_TYPE = "popup_window"

class CloudConfigHelper(private val context: Context, private val cloud: CloudConfigAPI) {

    private var appVersionCode: Int? = null // Cached app version code; null when it could not be read.

    private fun getAppVersionCode(): Int? {
        // Only a successful read is cached; after a failure the field stays null, and the next
        // call asks the PackageManager again.
        if (appVersionCode != null) {
            return appVersionCode
        }
        try {
            appVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (throwable: Throwable) {
            StartLog.e(TAG, "Error when getAppVersionCode ${throwable.message}", throwable)
            appVersionCode = null
        }

        return appVersionCode
    }

    /**
     * 解析目标游戏的弹窗配置，同时校验版本号范围是否匹配当前客户端版本
     */
    fun getGamePopupWindowInfo(
        gameId: String,
        configString: String?
    ): GamePopupWindowInfo? {
        if (configString.isNullOrEmpty()) {
            StartLog.w(TAG, "Error when getGamePopupWindowInfo cause info is null or empty")
            return null
        }
        try {
            val root = Json.parseToJsonElement(configString)
            // A missing popup_window_info_list throws here and ends in the catch below, which
            // returns null.
            val popupWindowInfoList = root.jsonObject["popup_window_info_list"]!!

            // 遍历多个游戏的配置，找到gameId完全匹配的
            val popupWindowInfo = popupWindowInfoList.jsonArray.find { item ->
                val itemGameId =
                    item.jsonObject["game_id"]?.let { it.jsonPrimitive?.content }
                // The first entry whose game_id is exactly equal wins; later duplicates are
                // ignored.
                itemGameId == gameId
            }

            // 找到对应gameId的配置，根据版本号剔除不符合条件的情况
            popupWindowInfo?.let {
                val contentText =
                    it.jsonObject["content"]?.let { element ->
                        element.jsonPrimitive?.content
                    } ?: ""
                // only_once defaults to "1", so an entry without it gives onlyOnce true; any other
                // text, including "true", gives false.
                val onlyOnceStr =
                    it.jsonObject["only_once"]?.let { element ->
                        element.jsonPrimitive?.content
                    } ?: "1"
                // A bound that is present but not an integer throws and is caught, so the whole
                // lookup returns null.
                val versionStart = it.jsonObject["version_code_start"]?.let { element ->
                    element.jsonPrimitive?.let { it.int }
                }
                val versionEnd =
                    it.jsonObject["version_code_end"]?.let { element ->
                        element.jsonPrimitive?.let { it.int }
                    }

                // 未配置版本限制时直接展示；否则仅在当前版本命中范围时展示。
                val shouldShow = when {
                    // Both bounds are inclusive. Example: start 100 and end 200 show at version
                    // 100, 150 or 200 and hide at 99 or 201. If any bound is set but the version
                    // code cannot be read, the pop-up is hidden.
                    versionStart == null && versionEnd == null -> true
                    versionStart == null && versionEnd != null -> getAppVersionCode()?.let { it <= versionEnd } == true
                    versionStart != null && versionEnd == null -> getAppVersionCode()?.let { it >= versionStart }
                        ?: false

                    versionStart != null && versionEnd != null -> getAppVersionCode()?.let {
                        it >= versionStart && it <= versionEnd
                    }
                        ?: false

                    else -> false
                }
                return if (shouldShow) GamePopupWindowInfo(
                    contentText,
                    onlyOnceStr == "1"
                ) else null
            }
        } catch (throwable: Throwable) {
            StartLog.e(TAG, "Error when getGamePopupWindowInfo ${throwable.message}", throwable)
        }
        return null
    }

    /** The game's pop-up before launch, from the cloud config the user gets. */
    fun getPopupWindowConfig(userId: String, gameId: String): GamePopupWindowInfo? =
        getGamePopupWindowInfo(gameId, cloud.getCfgString(POPUP_WINDOW_BIZ_TYPE, userId, gameId))

    /**
     * Result handed to callers: the pop-up text, which is empty when content is missing, and
     * whether it should show only once.
     */
    data class GamePopupWindowInfo(
        val content: String,
        val onlyOnce: Boolean
    )
}
