/*
 * Turns server tag JSON into GameTagItem values and supplies the sizes and images for drawing each
 * tag type. parseRankItems walks a JSON array and hands each object to parseRankItem, which
 * decodes the integer codes for type, resolution and frame rate through tagTypeOf, resolutionCode
 * and frameRateCode, and drops items whose type is unmapped. createTagStyle picks a base
 * TagSizeConfig per TagType and rescales it to a requested size; addHotRank uses it to lay out the
 * hot-rank tag. frameRateTag and resolutionTag map the decoded strings to tag images, and GameTags
 * adds a TagListPage to a container.
 */
package app.components

import app.components.TagType.*
import app.hostapi.ThemeColors
import app.jalderel.base.loadCommonImage
import app.model2.JsonHelper
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.views.ImageView as ImageBuilder
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import ui.dsl.resetLayout

internal const val TITLE_OFFSET = 10.19f
internal const val TAG_HEIGHT = 59f
internal const val TAG_WIDTH = 22f

/**
 * Gives the tag image path and its paired size value for a frame-rate string; only "120" has an
 * image, so "60" from frameRateCode and any other input yield an empty path and 0.
 */
internal fun frameRateTag(frameRate: String): Pair<String, Float> {
    return when (frameRate) {
        "120" -> {
            return "tag/frameRate_120.png" to 29.16f
        }

        else -> "" to 0f

    }

}

/**
 * Works like frameRateTag for resolutions: only "2K" and "4K" have images, so "720" and "1080"
 * from resolutionCode, like any other input, give an empty path and 0.
 */
internal fun resolutionTag(resolution: String): Pair<String, Float> {
    return when (resolution) {
        "2K" -> {
            return "tag/resolution_2K.png" to 16.75f
        }

        "4K" -> {
            return "tag/resolution_4K.png" to 17.93f
        }

        else -> "" to 0f

    }

}

@Suppress("SpellCheckingInspection")
internal fun createTagStyle(type: TagType, targetW: Float, targetH: Float): TagSizeConfig {
    val baseConfig = when (type) {
        PC_GAME -> {
            TagSizeConfig(
                iconWidth = 14f,
                iconHeight = 14f,
                containerWidth = 14f,
                containerHeight = 14f,
                iconPath = "recommend/pc_game_tag.svg"
            )
        }

        MOBILE_GAME -> {
            TagSizeConfig(
                iconWidth = 14f,
                iconHeight = 14f,
                containerWidth = 14f,
                containerHeight = 14f,
                iconPath = "recommend/mobile_game_tag.svg"
            )
        }

        CROSS_PLATFORM -> {
            TagSizeConfig(
                containerWidth = 13f,
                containerHeight = 10f,
                iconWidth = 13f,
                iconHeight = 10f,
                iconPath = "recommend/cross_platform_tag.svg"
            )
        }

        NEW -> {
            TagSizeConfig(
                containerWidth = 36f,
                containerHeight = 16f,
                iconWidth = 24f,
                iconHeight = 10f,
                iconPath = "recommend/new_text.svg"
            )
        }

        // Rank tags leave containerWidth at the TagSizeConfig default, so the rescaling below runs
        // for them only if that default is positive.
        HOT_RANK -> {
            TagSizeConfig(
                containerHeight = 22f,
                iconWidth = 36f,
                iconHeight = 12f,
                bgPath = "recommend/rank_tag_bg.svg",
                iconPath = "recommend/hot_rank_title.svg"
            )
        }

        NEW_RANK -> {
            TagSizeConfig(
                containerHeight = 22f,
                iconWidth = 36f,
                iconHeight = 12f,
                bgPath = "recommend/rank_tag_bg.svg",
                iconPath = "recommend/new_rank_tag_text.svg"
            )
        }

        RESERVE_RANK -> {
            TagSizeConfig(
                containerHeight = 22f,
                iconWidth = 36f,
                iconHeight = 12f,
                bgPath = "recommend/rank_tag_bg.svg",
                iconPath = "recommend/reserve_rank_tag_text.svg"
            )
        }

        VIP_FREE -> {
            TagSizeConfig(
                containerWidth = 94f,
                containerHeight = 22f,
                iconWidth = 64f,
                iconHeight = 15f,
                bgPath = "recommend/vip_tag_bg@3x.png",
                iconPath = "recommend/vip_free_text.svg"
            )
        }

        VIP_SPARE_TIME_FREE -> {
            TagSizeConfig(
                containerWidth = 94f,
                containerHeight = 22f,
                iconWidth = 64f,
                iconHeight = 15f,
                bgPath = "recommend/vip_tag_bg@3x.png",
                iconPath = "recommend/vip_spare_time_tag_text.svg"
            )
        }

        VIP_LIMITED_TIME_FREE -> {
            TagSizeConfig(
                containerWidth = 94f,
                containerHeight = 22f,
                iconWidth = 64f,
                iconHeight = 15f,
                bgPath = "recommend/vip_tag_bg@3x.png",
                iconPath = "recommend/vip_limit_time_free_tag_text.png"
            )
        }

        LIMITED_TIME_FREE -> {
            TagSizeConfig(
                containerWidth = 78f,
                containerHeight = 22f,
                iconWidth = 45f,
                iconHeight = 10f,
                bgPath = "recommend/non_vip_tag_bg@3x.png",
                iconPath = "recommend/limited_time_tag_text.svg"
            )
        }

        FREE_DURATION -> {
            TagSizeConfig(
                containerWidth = 78f,
                containerHeight = 22f,
                iconWidth = 34f,
                iconHeight = 10f,
                bgPath = "recommend/non_vip_tag_bg@3x.png",
                iconPath = "recommend/free_duration_tag_text.svg"
            )
        }

        RESOLUTION -> {
            TagSizeConfig(
                containerHeight = 22f,
                bgPath = "tag/resolution_bg.png",
            )
        }

        GIFT_PACK -> {
            TagSizeConfig(
                containerWidth = 78f,
                containerHeight = 22f,
                iconWidth = 78f,
                iconHeight = 22f,
                bgPath = "recommend/gift_pack_tag_bg@3x.png",
                iconPath = "recommend/gift_pack_tag_content.svg"
            )
        }

        // COUNT_DOWN and every type not listed above, such as TEXT and INVALID, get an all-default
        // TagSizeConfig.
        COUNT_DOWN -> {
            TagSizeConfig()
        }

        else -> {
            TagSizeConfig()
        }
    }
    // Rescaling needs both base sides to be positive and one of the three target cases below; any
    // other combination, such as both targets zero, returns the base config unchanged.
    if (baseConfig.containerWidth > 0 && baseConfig.containerHeight > 0) {
        //If both width and height are fixed, non-proportional stretching is allowed.
        if (targetW > 0 && targetH > 0) {
            val scaleX = targetW / baseConfig.containerWidth
            val scaleY = targetH / baseConfig.containerHeight
            baseConfig.iconWidth *= scaleX
            baseConfig.iconHeight *= scaleY
            baseConfig.containerWidth = targetW
            baseConfig.containerHeight = targetH
            return baseConfig
        }
        //If width is not fixed and only height is set, scaling to maintain the original aspect ratio.
        if (targetW == 0f && targetH > 0) {
            val scaleY = targetH / baseConfig.containerHeight
            baseConfig.containerHeight = targetH
            baseConfig.containerWidth *= scaleY
            baseConfig.iconWidth *= scaleY
            baseConfig.iconHeight *= scaleY
            return baseConfig
        }
        //If height is not fixed and only width is set, zoom to maintain the original aspect ratio.
        if (targetW > 0 && targetH == 0f) {
            val scaleX = targetW / baseConfig.containerWidth
            baseConfig.containerWidth = targetW
            baseConfig.containerHeight *= scaleX
            baseConfig.iconWidth *= scaleX
            baseConfig.iconHeight *= scaleX
            return baseConfig
        }
    }
    return baseConfig
}

/**
 * Private shorthand that delegates to loadCommonImage; addHotRank's image views use it.
 */
private fun ImageAttr.loadImage(path: String): ImageAttr {
    return loadCommonImage(path)
}

/**
 * DSL entry that adds a TagListPage child and applies init to it; GameTagsComponent builds its
 * tags through it.
 */
fun BodyBuilder<*, *>.GameTags(init: TagListPage.() -> Unit) {
    addChild(TagListPage(), init)
}

/*
Hot-rank tag: background image, rank icon, "No." label and rank number.
*/
internal fun DivView.addHotRank(pageIndex: Int, rank: Int, bgPath: String, width: Float, height: Float) {
    // Uses the HOT_RANK sizes with width and height as scale targets. The bgPath parameter feeds
    // the icon image, while the config's own bgPath supplies the background.
    val tagSizeConfig = createTagStyle(HOT_RANK, width, height)
    attr {
        // Only tags after the first get a margin, so the first one starts flush.
        if (pageIndex > 0) {
            margin(6f)
        }
        // Setting minHeight rather than a fixed height lets the row grow if the texts need more
        // room.
        minHeight(tagSizeConfig.containerHeight)
        flexDirectionRow()
        alignItems(AlignItems.CENTER)
        padding(6f, 9f, 6f, 20f)
    }
    //bgImageView
    Image {
        attr {
            resetLayout()
            loadImage(tagSizeConfig.bgPath)
            // Absolute positioning takes the background out of the flex row, so the icon and texts
            // are laid out as if it were absent.
            positionAbsolute()
        }
    }

    //icon
    Image {
        attr {
            size(tagSizeConfig.iconWidth, tagSizeConfig.iconHeight)
            marginRight(4f)
            loadImage(bgPath)
        }
    }

    Text {
        attr {
            text("No.")
            fontSize(12f)
            lineHeight(12f)
            fontWeightBold()
            textColor(ColorValue(255, 121, 112, 1f))

        }
    }
    Text {
        attr {
            text(rank.toString())
            fontSize(12f)
            lineHeight(12f)
            fontWeightBold()
            textColor(ColorValue(255, 121, 112, 1f))
            color(ThemeColors.numberLabel)
        }
    }
}
/**
 * Reads fields with opt getters, so missing keys fall back to the library defaults instead of
 * throwing; tag_highlight counts as on when absent because its default is 1. Returns null when the
 * type code has no TagType, so callers drop that item.
 */
fun parseRankItem(item: JsonObject2): GameTagItem? {
    val imagesJson = item.optString("images")
    val imagesArray = JsonHelper.toJsonArray(imagesJson)
    val images = ArrayList<String>()
    for (i in 0 until imagesArray.length()) {
        val url = imagesArray.optString(i)
        if ((url?.length ?: 0) > 0) {
            images.add(url!!)
        }
    }
    val type = tagTypeOf(item.optInt("type"))
    return if (type != INVALID)
        GameTagItem(
            type = type,
            rankNumber = item.optInt("rank"),
            resolution = resolutionCode(item.optInt("resolution")),
            frameRate = frameRateCode(item.optInt("frame_rate")),
            text = item.optString("title"),
            startUrl = item.optString("jump_url"),
            tagHighlight = item.optInt("tag_highlight", 1) == 1
        )
    else
        null
}

/**
 * Parses up to limit objects from arr and skips entries that are not objects or have an unmapped
 * type, so the result can be shorter than the limit.
 */
fun parseRankItems(
    arr: JsonArray2,
    limit: Int = -1
): MutableList<GameTagItem> {
    val items = ArrayList<GameTagItem>()
    val size = arr.length()
    // A limit below 1, or one at least the array size, means no cap. Example with 5 entries: limit
    // 3 reads 3, while -1, 5 or 8 all read 5.
    val maxSize = if (limit !in 1..<size) size else limit
    repeat(maxSize) { pos ->
        arr.optJsonObject(pos)?.let { parseRankItem(it)?.let { items.add(it) } }
    }
    return items
}

/**
 * Decodes the server frame-rate code; 0 and unknown codes give an empty string.
 */
fun frameRateCode(index: Int): String {
    return when (index) {
        1 -> "60"
        2 -> "120"
        else -> ""
    }
}

/**
 * Decodes the resolution codes 1 to 4; any other code gives an empty string.
 */
fun resolutionCode(index: Int): String {
    return when (index) {
        1 -> "720"
        2 -> "1080"
        3 -> "2K"
        4 -> "4K"
        else -> ""
    }
}

/**
 * Maps server type codes 1 to 14 to a TagType; any other code gives INVALID, which parseRankItem
 * rejects.
 */
fun tagTypeOf(index: Int): TagType {
    return when (index) {
        1 -> TagType.TEXT
        2 -> TagType.VIP_LIMITED_TIME_FREE
        3 -> TagType.FREE_DURATION
        4 -> TagType.LIMITED_TIME_FREE
        5 -> TagType.VIP_FREE
        6 -> TagType.NEW
        7 -> TagType.VIP_SPARE_TIME_FREE
        8 -> TagType.HOT_RANK
        9 -> TagType.NEW_RANK
        10 -> TagType.RESOLUTION
        11 -> TagType.GIFT_PACK
        12 -> TagType.CROSS_PLATFORM
        13 -> TagType.PC_GAME
        14 -> TagType.MOBILE_GAME
        else -> TagType.INVALID
    }
}
