/*
 * Text menu entry with a click command; subTextId is a string, empty by default, and stays
 * mutable.
 */
package game.search

import app.binding.BindingCommand

data class NetworkMenuItem(
    val textId: Int,
    val clickCommand: BindingCommand,
    var subTextId: String = "",
    val longClickCommand: BindingCommand? = null,
    var dividerShow: Boolean = true )
