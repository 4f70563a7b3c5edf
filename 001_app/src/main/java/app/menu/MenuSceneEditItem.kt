/*
 * Holds one scene entry for the menu edit list; isSelect starts false and both commands start
 * unset.
 */
package app.menu

import androidx.databinding.ObservableBoolean
import app.binding.BooleanCommand

data class MenuSceneEditItem(
    val mode: Int,
    val name: String,
    val icon: String,
    val isSelect: ObservableBoolean = ObservableBoolean(false),
    var selectCommand: BooleanCommand<MenuSceneEditItem>? = null,
    var editCommand: BooleanCommand<MenuSceneEditItem>? = null
)
