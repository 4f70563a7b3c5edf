package game.search

import app.binding.BindingCommand

/** One entry of the hot-search ranking: its place's image, title and icon, and what a click does. */
data class SearchItem(
    val title: String,
    val iconUrl: String,
    val rankResId: Int,
    val clickCommand: BindingCommand
)
