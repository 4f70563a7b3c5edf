/*
 * Immutable game tile card in which every field has a default, so a card can be built from
 * whichever values are known.
 */
package app.components

import app.model.GameModuleTag
import app.model.TileType

data class GameCardData(
    val id: String = "",
    val platid: UInt = 0u,
    val name: String = "",
    val desc: String = "",
    val game_base_id: String = "",
    val image_url: String = "",
    val jump_url: String = "",
    val tag_list: List<GameModuleTag> = emptyList(),
    val label_list: List<String> = emptyList(),
    val type: TileType = TileType.ModuleContentType_GAME
) {

    /**
     * Prints the fields in declaration order, in the data-class format; new fields must be added
     * here by hand.
     */
    override fun toString(): String {
        return "GameCardData(id=$id, platid=$platid, name=$name, desc=$desc, game_base_id=$game_base_id, image_url=$image_url, jump_url=$jump_url, tag_list=$tag_list, label_list=$label_list, type=$type)"
    }
}
