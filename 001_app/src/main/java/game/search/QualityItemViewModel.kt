package game.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.binding.BooleanCommand

/**
 * What the side menu's picture-quality row (view_side_menu_quality, bound by QualitySelectItemBinding)
 * shows and does: the selected level (0 SD to 3 super FHD), the levels' member tags, the tip text,
 * the level, title and enhance-switch commands; and the game, the unlocked and available levels
 * that the quality view decides by.
 */
class QualityItemViewModel {
    val selectedLevel = ObservableField<Int>()
    val frameLevel = ObservableField<Int>()
    val availableLevel = ObservableField<Int>()
    val gameId = ObservableField<String>()
    val sideMenu = ObservableField<Any>()
    val enhanceDefaultOn = ObservableBoolean()
    val notArm = ObservableBoolean(true)
    val tipText = ObservableField<String>()
    val level1Icon = ObservableField<Int>()
    val level2Icon = ObservableField<Int>()
    val level3Icon = ObservableField<Int>()
    val levelClickCommand = ObservableField<BooleanCommand<Int>>()
    val switchCommand = ObservableField<BindingCommand>()
    val tipCommand = ObservableField<BindingCommand>()
}
