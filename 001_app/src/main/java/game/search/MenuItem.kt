/*
 * Menu entry with icon and text ids and commands; divider visibility and height stay mutable.
 */
package game.search

import app.binding.BindingCommand

data class MenuItem(
    val iconId: Int,
    val textId: Int,
    val clickCommand: BindingCommand,
    val longClickCommand: BindingCommand? = null,
    var dividerShow: Boolean = true,
    var itemHeight: Int = 0)
