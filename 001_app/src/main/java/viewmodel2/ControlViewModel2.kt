/*
 * Holds start, stop and reset actions plus a status text and a panel visibility flag. The commands
 * and statusText start as null until they are set, and panelVisible starts as true. Each command
 * has its own setter, and bound views follow every change.
 */
package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.tencent.start.di.InstanceCollection
import app.binding.BindingCommand

class ControlViewModel2(val instance: InstanceCollection) : BaseViewModel2(instance) {
    val startCommand = ObservableField<BindingCommand?>()
    val stopCommand = ObservableField<BindingCommand?>()
    val resetCommand = ObservableField<BindingCommand?>()

    val statusText = ObservableField<String?>()
    val panelVisible = ObservableBoolean(true)


    fun setStartCommand(command: BindingCommand) {
        this.startCommand.set(command)
    }

    fun setResetCommand(command: BindingCommand) {
        this.resetCommand.set(command)
    }

    fun setStopCommand(command: BindingCommand) {
        this.stopCommand.set(command)
    }

}
