/*
 * Image entry with an optional jump URL that defaults to empty and an optional click command.
 */
package game.search

import app.binding.BooleanCommand

data class ViewPageImage(
    val image: String,
    val jumpUrl: String = "",
    val clickCommand: BooleanCommand<ViewPageImage>? = null)
