/*
 * Holds one menu entry: icon and text ids, description and optional click commands.
 */
package app.game2

import app.binding.BindingCommand

data class MenuItem(val iconId: Int, val textId: Int, val descContent: CharSequence, val clickCommand: BindingCommand?, val longClickCommand: BindingCommand? = null, var dividerShow: Boolean = true)
