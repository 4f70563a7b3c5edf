/*
 * Builds a ShareEntity for one game from a JSON config string fetched through the cloud config API
 * with three-second timeouts. The four fields of the default block are read first, then a
 * share_info_list entry whose id equals gameId replaces them. An entity is built only when all
 * four fields are non-null. Parse errors are logged, a missing config is logged as a warning, and
 * in either case a fixed built-in entity is returned.
 */
package app.cloud.share

import com.tencent.start.baselayout.utils.StartLog
import com.tencent.start.common.share.model.ShareEntity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class CloudShareDataAPI(private val cloud: app.cloud.CloudConfigAPI) {

    fun getShareInfo(userId: String, gameId: String, bizType: String = "android-phone-share-info"): ShareEntity {
        // The elvis warning runs only when the config string is null, because otherwise the let
        // block yields a non-null Result.
        cloud.getCfgString(bizType, userId, extraInfo = null, connectTimeoutMs = 3000L, totalTimeoutMs = 3000L)?.let {
            runCatching {
                val jsonObject = Json.parseToJsonElement(it).jsonObject
                // A missing list or default block throws on !!, and runCatching catches it.
                val shareInfoList = jsonObject["share_info_list"]!!.jsonArray
                with(jsonObject["share_info_default"]!!.jsonObject) {
                    var title: String? = get("title")?.jsonPrimitive?.content
                    var summary: String? = get("summary")?.jsonPrimitive?.content
                    var iamgeUrl: String? = get("thumb_image_url")?.jsonPrimitive?.content
                    var targetUrl: String? = get("target_url")?.jsonPrimitive?.content
                    // A per-game entry overrides the default share info
                    shareInfoList.find {
                        it.jsonObject["id"]?.jsonPrimitive?.content == gameId
                    }?.jsonObject?.run {
                        // Absent keys overwrite the default with null, so a matching entry with an
                        // incomplete set of keys leads to the fallback.
                        title = get("title")?.jsonPrimitive?.content
                        summary = get("summary")?.jsonPrimitive?.content
                        iamgeUrl = get("thumb_image_url")?.jsonPrimitive?.content
                        targetUrl = get("target_url")?.jsonPrimitive?.content
                    }
                    if (title != null && summary != null && iamgeUrl != null && targetUrl != null) {
                        // This return exits getShareInfo, because the surrounding lambdas are
                        // inline.
                        return ShareEntity.CREATOR.create(title!!, summary!!, iamgeUrl!!, targetUrl!!)
                    }
                }
            }.onFailure {
                StartLog.e("CloudShareDataAPI", "Error when getShareInfoConfig ${it.message}", it)
            }
        } ?: StartLog.w("CloudShareDataAPI", "Error when getShareInfoConfig cause info is null")
        return ShareEntity.CREATOR.create("快来START上跟我一起畅玩PC大作", "示例官方云游戏平台，手机上轻松玩《LOL》《NBA》等海量PC游戏",
                "", "https://start.example")
    }

}
