package game.search

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.binding.BooleanCommand

/**
 * What the enhance-switch dialog (bound by ItemOptionBinding) shows and does: the selected tab
 * (0 picture detail, 1 colour) and the tabs' backgrounds, the two switches' states and commands,
 * whether the switches show (super FHD only), and the close command.
 */
class ItemViewModel {
    val selectedTab = ObservableField<Int>()
    val firstTabBackground = ObservableField<Int>()
    val secondTabBackground = ObservableField<Int>()
    val tabCommand = ObservableField<BooleanCommand<Int>>()
    val superQualityVisible = ObservableBoolean()
    val context = ObservableField<Context>()
    val qualitySwitchOn = ObservableBoolean()
    val colorSwitchOn = ObservableBoolean()
    val closeCommand = ObservableField<BindingCommand>()
    val qualitySwitchCommand = ObservableField<BindingCommand>()
    val colorSwitchCommand = ObservableField<BindingCommand>()
}
