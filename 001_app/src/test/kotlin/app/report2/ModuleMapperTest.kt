package app.report2

import app.components.GameTagItem
import app.components.TagType
import app.model.TileModule
import app.model.TileType
import org.junit.Assert.assertEquals
import org.junit.Test

class ModuleMapperTest {

    /** A tile from the page data becomes a card with its content type, game and tags as the server sent them. */
    @Test
    fun tileBecomesCardAndTagsKeepOnlyDrawnKinds() {
        val tile = TileModule.parse(
            """{"id":"t1","title":"Event","type":1,"image_url":"img","jump_url":"app://x",
               "game_info":{"platid":2,"game_base_id":"g7","tag_list":[
                 {"type":12},{"type":1,"title":"Hot"},{"type":0,"title":"none"}]}}"""
        )
        val card = ModuleMapper.fromTile(tile)
        assertEquals(TileType.ModuleContentType_ACTIVITY, card.type)
        assertEquals("t1", card.id)
        assertEquals("Event", card.name)
        assertEquals(2u, card.platid)
        assertEquals("g7", card.game_base_id)
        assertEquals(3, card.tag_list.size)

        assertEquals(
            listOf(GameTagItem(type = TagType.PC_GAME), GameTagItem(TagType.TEXT, 0, "", "", "Hot")),
            ModuleMapper.toTagItems(card.tag_list)
        )
    }
}
