/*
 * Tip entry with id, title and a click command typed on itself.
 */
package app.viewitem

import app.binding.BooleanCommand

data class ViewAdTipsItem(
        val id: String,
        val title: String,
        val clickCmd: BooleanCommand<ViewAdTipsItem>)
