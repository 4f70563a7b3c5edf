/*
 * Holds a close action and a confirm action, each set through its own setter. Because both fields
 * are observable, a bound view picks up each replacement.
 */
package viewmodel2

import androidx.databinding.ObservableField
import com.tencent.start.di.InstanceCollection
import app.binding.BindingCommand

class ConfirmDialogViewModel(val instance: InstanceCollection) : BaseViewModel2(instance) {
    val closeCommand = ObservableField<BindingCommand?>()
    val confirmCommand = ObservableField<BindingCommand?>()

    fun setConfirmCommand(command: BindingCommand) {
        this.confirmCommand.set(command)
    }

    fun setCloseCommand(command: BindingCommand) {
        this.closeCommand.set(command)
    }
}
