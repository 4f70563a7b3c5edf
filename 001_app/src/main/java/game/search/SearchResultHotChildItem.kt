/*
 * One game entry's display data, view width and the command it runs.
 */
package game.search

import app.binding.BindingCommand

data class SearchResultHotChildItem(
    val viewWidth: Int,
    val gameLevel: Int,
    val gameId: String,
    val name: String,
    val iconImage: String,
    val totalCommand: BindingCommand
)
