package game.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand

/**
 * What the side menu's interest dialog (dialog_side_menu_quality_hd, bound by ItemDetailBinding)
 * shows: title, text and picture, the two buttons' words and commands, the arm look, the super-FHD
 * detail link and its command; an interest-taking dialog
 * shows the second button, any other the third.
 */
class CardItem {
    val itemTitle = ObservableField<String>()
    val itemDesc = ObservableField<String>()
    val itemResId = ObservableField<Int>()
    val itemIsTakeInterestType = ObservableBoolean()
    val itemLeftContent = ObservableField<String>()
    val itemRightContent = ObservableField<String>()
    val itemLeftClickCommand = ObservableField<BindingCommand>()
    val itemRightClickCommand = ObservableField<BindingCommand>()
    val itemIsArm = ObservableBoolean()
    val itemIsCurrentSuperFhd = ObservableBoolean()
    val itemDetailClickCommand = ObservableField<BindingCommand>()
}
