/*
 * Turns a JSON array of game versions into GameVersionItem models, and adds a builder that
 * attaches a GameVersionListItemView child to a container. parseGameVersions walks the array,
 * optionally capped at a count, and calls parseItem on each element, skipping elements that yield
 * null. parseItem reads flat fields together with several fields that carry nested JSON as strings
 * (tag_list, consumption, my_game_info, game_status, ext_fields) and decodes them through
 * JsonHelper. From these it derives display tags, pricing factors, permission and purchase flags,
 * merged extra info and the show-tag data.
 */
package app.gameversion

import app.components.GameTagItem
import app.components.frameRateCode
import app.components.parseRankItem
import app.components.resolutionCode
import app.model2.JsonHelper
import game.info.SKGameInfoUtil
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.GameVersionListItem(init: GameVersionListItemView.() -> Unit) {
    addChild(GameVersionListItemView(), init)
}

fun parseGameVersions(gameVersion: JsonArray2, timeMills: Long, itemCount: Int = -1): List<GameVersionItem> {
    val infoList = mutableListOf<GameVersionItem>()
    val len = gameVersion.length()
    // A positive itemCount smaller than the array length caps the loop; for example, itemCount 3
    // with 10 elements parses 3. Zero, the default -1, or any value at or above the length parses
    // the whole array.
    val count = if (itemCount in 1 until len) itemCount else len
    for (i in 0 until count) {
        val obj = parseItem(gameVersion.optObject(i), timeMills)
        obj?.let { infoList.add(it) }
    }
    return infoList
}

fun parseItem(json: JsonObject2?, timeMills: Long): GameVersionItem? {
    // Elements that optObject could not return as an object produce null and are dropped by the
    // caller.
    json ?: return null
    val tags = mutableListOf<VersionTag>()
    val resolution = json.getInt("resolution")
    val frameRate = json.getInt("frame_rate")
    // A zero or negative resolution or frame rate adds no tag; when both are present, the
    // resolution tag comes before the FPS tag.
    if (resolution > 0) {
        tags.add(VersionTag(resolutionCode(resolution), ""))
    }
    if (frameRate > 0) {
        tags.add(VersionTag(frameRateCode(frameRate), "FPS"))
    }
    val tagList = JsonHelper.toJsonArray(json.getString("tag_list"))
    var rightGameTag: GameTagItem? = null
    // tag_list 客户端只取第一项
    if (tagList.length() > 0) {
        val first = tagList.optObject(0)
        rightGameTag = if (first != null) {
            parseRankItem(first)
        } else {
            null
        }
    }
    val consumptionObj = JsonHelper.toJsonObject(json.getString("consumption"))
    // The factor defaults to 1 and the discount defaults to the factor. A discount of 0 falls back
    // to the factor, so factor 3 with discount 0 gives 3, while factor 3 with discount 2 gives 2.
    val cunsumptionFactor = consumptionObj.optInt("factor", 1)
    val discountFactor = consumptionObj.optInt("discount_factor", cunsumptionFactor)
    val consumptionTrueFactor = if (discountFactor == 0) { cunsumptionFactor } else { discountFactor }
    val permissionType = json.optInt("permission_type", 0)
    val permissionValue = json.optInt("permission_value", 0)
    val isPermissionGame = permissionType > 0
    // Games whose permission_type is not positive count as permitted whatever permission_value
    // holds.
    val isHavePermission = if (isPermissionGame) permissionValue > 0 else true

    // Only subscribe_mode 2 marks a copy game; when the key is missing it defaults to 1, which
    // does not.
    val isCopyGame = json.optInt("subscribe_mode", 1) == 2
    val myGameObj = JsonHelper.toJsonObject(json.optString("my_game_info", "{}"))
    val isHaveBuyCopyGame = myGameObj.optInt("is_my_game", 0) == 1

    val gameStatus = JsonHelper.toJsonObject(json.getString("game_status"))
    val updating = json.getInt("client_supported")

    val extFields = JsonHelper.toJsonObject(json.getString("ext_fields"))

    val extClientInfo = JsonHelper.toJsonObject(extFields.getString("ext_client_info"))
    val extInfo = JsonHelper.toJsonObject(extFields.getString("ext_info"))
    val infoMap = mutableMapOf<String, Any>()
    for (key in extInfo.keys()) {
        val value = extInfo.opt(key)
        if (value != null) {
            infoMap[key] = value
        }
    }
    // ext_client_info is copied after ext_info, so on a duplicate key the client value wins; null
    // values are skipped in both passes.
    for (key in extClientInfo.keys()) {
        val value = extClientInfo.opt(key)
        if (value != null) {
            infoMap[key] = value
        }
    }

    val showTagBit = json.getInt("show_tag_bit")
    // timeMills is multiplied by 1000 before the call, per the inline note into milliseconds,
    // while the free and open tag bounds are passed as read.
    val showTags = SKGameInfoUtil.buildTagInfo(
        showTagBit,
        timeMills * 1000, // 转成 ms
        json.optLong("free_tag_start", 0),
        json.optLong("free_tag_end", 0),
        json.optLong("open_tag_start", 0),
        json.optLong("open_tag_end", 0),
    )
    // new_version_time is multiplied by 1000, but last_play_time is kept as read. isSupported
    // needs client_supported equal to 1, pcGame needs platid 2, and highConfig needs
    // configuration_type 2.
    return GameVersionItem(
        gameId = json.getString("game_id"),
        gameName = json.getString("game_name"),
        gameLevel = json.optInt("game_level", 100),
        isSupported = updating == 1,
        pcGame = json.getInt("platid") == 2,
        highConfig = json.getInt("configuration_type") == 2,
        tags = tags,
        rightGameTag = rightGameTag,
        isNewVersion = json.optInt("is_new_version", 0),
        newVersionTs = json.optLong("new_version_time", 0) * 1000,
        cunsumptionFactor = cunsumptionFactor,
        consumptionTrueFactor = consumptionTrueFactor,
        consumingTime = json.getInt("consuming_time") > 0,
        lastPlayTime = json.optLong("last_play_time", 0),
        isPermissionGame = isPermissionGame,
        isHavePermission = isHavePermission,
        isCopyGame = isCopyGame,
        isHaveBuyCopyGame = isHaveBuyCopyGame,
        extInfo = infoMap,
        showTags = showTags,
        maintainEndTime = gameStatus.optLong("maintain_end_time", 0),
    )
}
