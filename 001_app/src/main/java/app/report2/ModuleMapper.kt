/*
 * Converts server game and tile models into GameCardData and display tag lists for the card
 * components. toTagType maps each server tag type to a display tag type, with INVALID for anything
 * unlisted. toTagItems builds on it: it drops invalid tags, keeps the title only for text tags and
 * yields a plain typed item for the rest. fromTile and fromModule copy fields one to one, and the
 * batch versions map lists in order.
 */
package app.report2

import app.components.GameCardData
import app.components.GameTagItem
import app.components.TagType
import app.model.GameModule
import app.model.GameModuleTag
import app.model.GameTagType
import app.model.TileModule

object ModuleMapper {
    // 转换 GameTagType 到 TagType
    fun GameModuleTag.toTagType(): TagType {
        // Any GameTagType not listed here becomes INVALID, which toTagItems then drops.
        return when (type) {
            GameTagType.TagType_ICON_IMAGE_QUALITY -> TagType.RESOLUTION
            GameTagType.TagType_ICON_PC_PLAY -> TagType.PC_GAME
            GameTagType.TagType_ICON_MOBILE_PLAY -> TagType.MOBILE_GAME
            GameTagType.TagType_ICON_VIP_LIMIT_FREE -> TagType.VIP_LIMITED_TIME_FREE
            GameTagType.TagType_ICON_GIFT_PKG -> TagType.GIFT_PACK
            GameTagType.TagType_ICON_FREE -> TagType.FREE_DURATION
            GameTagType.TagType_ICON_LIMIT_FREE -> TagType.LIMITED_TIME_FREE
            GameTagType.TagType_TEXT -> TagType.TEXT
            GameTagType.TagType_ICON_VIP_SPARE_FREE -> TagType.VIP_SPARE_TIME_FREE
            GameTagType.TagType_ICON_RANK_NEW -> TagType.NEW_RANK
            GameTagType.TagType_ICON_RANK_HOT -> TagType.HOT_RANK
            GameTagType.TagType_ICON_NEW -> TagType.NEW
            GameTagType.TagType_ICON_VIP_FREE -> TagType.VIP_FREE
            GameTagType.TagType_ICON_PC_MOBILE_CROSS_PLAY -> TagType.CROSS_PLATFORM
            else -> TagType.INVALID
        }
    }

    /**
     * platId 1 gives one mobile tag, 2 gives one PC tag, and any other value gives none; a
     * cross-platform tag is never produced here.
     */
    fun getPlatformTag(platId: Int): List<GameTagItem> {
        return when (platId) {
            1 -> listOf(GameTagItem(type = TagType.MOBILE_GAME))
            2 -> listOf(GameTagItem(type = TagType.PC_GAME))
            else -> emptyList()
        }
    }

    // 转换 TileModule 到 GameCardData
    fun fromTile(module: TileModule): GameCardData {
        // id comes from the tile's own id, so it can differ from game_base_id. Tags and labels are
        // copied raw, not run through toTagItems.
        return GameCardData(
                    id = module.idValue,
                    platid = module.gameInfoValue.platid,
                    name = module.titleValue,
                    desc = module.desc,
                    game_base_id = module.gameInfoValue.game_base_id,
                    image_url = module.imageUrlValue,
                    jump_url = module.jumpUrlValue,
                    tag_list = module.gameInfoValue.tag_list,
                    label_list = module.gameInfoValue.label_list,
                    type = module.typeValue,
                )
    }

    // 转换 GameModule 到 GameCardData
    fun fromModule(module: GameModule): GameCardData {
        // id and game_base_id both take game_base_id, and type is left at its default.
        return GameCardData(
            id = module.game_base_id,
            platid = module.platid,
            name = module.name,
            desc = module.desc,
            game_base_id = module.game_base_id,
            image_url = module.cover,
            jump_url = module.jump_url,
            tag_list = module.tag_list,
            label_list = module.label_list,
        )
    }

    // 批量转换 TileModule
    fun fromTiles(moduleList: List<TileModule>): List<GameCardData> {
        // Output keeps the input order and size.
        return moduleList.map { tile ->
            fromTile(tile)
        }
    }

    // 批量转换 GameModule
    fun fromModules(moduleList: List<GameModule>): List<GameCardData> {
        // Output keeps the input order and size.
        return moduleList.map { module ->
            fromModule(module)
        }
    }

    // 将 GameModuleTag 转换为 GameTagItem
    fun toTagItems(tagList: List<GameModuleTag>): List<GameTagItem> {
        // flatMap lets each tag yield zero or one item, so [TEXT "hot", an unlisted type,
        // TagType_ICON_NEW] gives two items: a text item titled "hot" and a NEW item.
        return tagList.flatMap { tagInfo ->
            when (val type = tagInfo.toTagType()) {
                TagType.INVALID -> emptyList()
                // Only text tags carry the server title, passed in the last position after a zero
                // and two empty strings; toTagType is called again here and returns the same TEXT.
                TagType.TEXT -> listOf(
                    GameTagItem(
                        tagInfo.toTagType(),
                        0,
                        "",
                        "",
                        tagInfo.title
                    )
                )
                else -> listOf(GameTagItem(type = type))
            }
        }
    }

}
