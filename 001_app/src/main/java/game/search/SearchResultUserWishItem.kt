/*
 * Pairs a wish link and HTML text with an optional click command.
 */
package game.search

import app.binding.BindingCommand

data class SearchResultUserWishItem(
    val wishUrl: String,
    val textHtml: String,
    val clickCommand: BindingCommand? = null,
)
