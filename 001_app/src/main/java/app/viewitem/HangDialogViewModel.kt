package app.viewitem

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.binding.BooleanCommand

/**
 * The float-ball dialog of the hang-up or the queue (OperatingDialogs.showFloatDialog): whether the
 * ball's switch is on, what its two buttons run and what turning the switch runs.
 */
class HangDialogViewModel {
    val switchChecked = ObservableBoolean()
    val firstClickCommand = ObservableField<BindingCommand>()
    val secondClickCommand = ObservableField<BooleanCommand<HangDialogViewModel>>()
    val switchChangeCommand = ObservableField<BooleanCommand<Boolean>>()
}
