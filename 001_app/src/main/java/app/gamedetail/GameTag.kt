/*
 * Turns tag JSON into GameDetailTagItem values and maps each tag's base style to an icon file and
 * a Chinese label, returning an empty string for styles without one. GameDetailTags adds a
 * GameDetailTagsView child to a container and runs its init block on it.
 */
package app.gamedetail

import app.components.parseRankItem
import app.components.tagTypeOf
import app.components.TagType
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

fun BodyBuilder<*, *>.GameDetailTags(init: GameDetailTagsView.() -> Unit) {
    addChild(GameDetailTagsView(), init)
}

internal fun getIconName(tag: GameDetailTagItem) = iconFileFor(tag)
internal fun getLabel(tag: GameDetailTagItem) = labelFor(tag)

/**
 * Returns null when the type maps to INVALID or when parseRankItem gives null. A missing images
 * array is read as empty.
 */
internal fun fromItem(item: JsonObject2): GameDetailTagItem? {
    val images =
        item.optJSONArray("images") ?: com.tencent.kuikly.core.nvi.serialization.json.JSONArray()
    val list = ArrayList<String>()
    var index = 0
    val count = images.length()
    // Only non-null, non-empty strings are kept. Images ["a", "", "b"] give giftIcons [a, b],
    // while giftCount, taken from the raw array length, is 3.
    while (index < count) {
        val value = images.optString(index)
        if (value != null && value.isNotEmpty()) {
            list.add(value)
        }
        index += 1
    }
    val tagType = tagTypeOf(
        item.optInt("type")
    )

    if (tagType == TagType.INVALID) {
        return null
    }

    return GameDetailTagItem(
        base = parseRankItem(item) ?: return null,
        giftCount = images.length(),
        giftIcons = list
    )
}

/**
 * Types without an icon map to "".
 */
private fun iconFileFor(tag: GameDetailTagItem): String = when (tag.getBaseStyle()) {
    TagType.HOT_RANK -> "hot_rank.svg"
    TagType.RESERVE_RANK -> "reserve_rank.svg"
    TagType.NEW_RANK -> "new_rank.svg"

    TagType.MOBILE_GAME -> "mobile_game.svg"
    TagType.PC_GAME -> "pc_game.svg"
    TagType.CROSS_PLATFORM -> "cross_platform.svg"

    TagType.FREE_DURATION -> "free_duration.svg"

    // Both limited-time styles share one icon, and the two spare-time styles below share another.
    TagType.VIP_LIMITED_TIME_FREE,
    TagType.LIMITED_TIME_FREE -> "limited_time.svg"

    TagType.VIP_SPARE_TIME_FREE,
    TagType.VIP_FREE -> "spare_time.svg"

    TagType.NEW,
    TagType.COUNT_DOWN,
    TagType.RESOLUTION,
    TagType.GIFT_PACK,
    TagType.TEXT,
    TagType.INVALID -> ""
    else -> ""
}

/**
 * Only the free-play, platform and free-duration styles get a label. Every rank style and every
 * other style yields an empty string.
 */
private fun labelFor(tag: GameDetailTagItem): String = when (tag.getBaseStyle()) {
    TagType.VIP_FREE -> "会员畅玩"
    TagType.VIP_SPARE_TIME_FREE -> "闲时畅玩"
    TagType.VIP_LIMITED_TIME_FREE,
    TagType.LIMITED_TIME_FREE -> "限时畅玩"

    TagType.MOBILE_GAME -> "手游"
    TagType.PC_GAME -> "端游"
    TagType.CROSS_PLATFORM -> "端手互通"
    TagType.FREE_DURATION -> "免时长"

    TagType.HOT_RANK,
    TagType.RESOLUTION,
    TagType.GIFT_PACK,
    TagType.TEXT,
    TagType.NEW,
    TagType.COUNT_DOWN,
    TagType.RESERVE_RANK,
    TagType.NEW_RANK,
    TagType.INVALID -> ""
    else -> ""
}
