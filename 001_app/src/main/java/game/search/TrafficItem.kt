/*
 * Describes one menu row with a label, a click command and mutable display flags that default to
 * divider shown and level hidden.
 */
package game.search

import app.binding.BindingCommand
import app.strings.AppStrings

data class TrafficItem(
    val textStr: String,
    val clickCommand: BindingCommand,
    var levelShow: Boolean = false,
    var dividerShow: Boolean = true,
    var textColor: Int = AppStrings.ColorKeys.defaultTextColor
)
