/*
 * Immutable recommended-game entry with id, name, icon, description and tags, all empty by
 * default.
 */
package app.gamedetail

import app.components.GameTagItem

data class RecommendGameItem(
    val gameBaseId: String = "",
    val gameName: String = "",
    val gameIcon: String = "",
    val gameDesc: String = "",
    val tags: List<GameTagItem> = emptyList(),
)
