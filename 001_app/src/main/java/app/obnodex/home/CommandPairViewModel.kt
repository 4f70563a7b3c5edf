/*
 * Holds two click commands in observable fields so that a bound layout picks up whichever primary
 * or secondary action the caller sets; each setter simply replaces the stored command.
 */
package app.obnodex.home

import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.di.InstanceCollection
import viewmodel2.BaseViewModel2

class CommandPairViewModel(val instance: InstanceCollection) : BaseViewModel2(instance) {
    val primaryCommand = ObservableField<BindingCommand>()
    val secondaryCommand = ObservableField<BindingCommand>()

    fun setPrimaryCommand(command: BindingCommand) {
        primaryCommand.set(command)
    }

    fun setSecondaryCommand(command: BindingCommand) {
        secondaryCommand.set(command)
    }
}
