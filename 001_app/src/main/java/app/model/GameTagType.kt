package app.model

/**
 * The category of a game tag (tag_category); _DEFAULT when not given.
 */
enum class GameTagType(val value: Int) {
    _DEFAULT(-1),
    GAME_TAG_TYPE_ALL(0),
    TagType_TEXT(1),
    TagType_ICON_NEW(2),
    TagType_ICON_FREE(3),
    TagType_ICON_LIMIT_FREE(4),
    TagType_ICON_VIP_FREE(5),
    TagType_ICON_VIP_LIMIT_FREE(6),
    TagType_ICON_VIP_SPARE_FREE(7),
    TagType_ICON_GIFT_PKG(8),
    TagType_ICON_IMAGE_QUALITY(9),
    TagType_ICON_RANK_HOT(10),
    TagType_ICON_RANK_NEW(11),
    TagType_ICON_PC_PLAY(12),
    TagType_ICON_MOBILE_PLAY(13),
    TagType_ICON_PC_MOBILE_CROSS_PLAY(14);

    companion object {
        fun fromValue(value: Int): GameTagType = entries.firstOrNull { it.value == value } ?: _DEFAULT
    }
}
