/*
 * Holds the observable state of a detail screen as data-binding fields: booleans, ints, text
 * fields, a list of tag items and three command slots. Views bind to these fields directly, and
 * the three setters fill the command slots. No method here reads or combines the fields, so each
 * one changes only when outside code sets it. Booleans start false, ints start at 0 and the object
 * fields start null.
 */
package viewmodel2

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import org.koin.core.component.KoinComponent
import app.binding.BindingCommand
import com.tencent.start.base.common.view.MenuTagView
import com.tencent.start.di.InstanceCollection

class DetailViewModel(val instances: InstanceCollection) :
    BaseViewModel2(instances), KoinComponent {
    val hidden = ObservableBoolean(false)
    val progress = ObservableInt()
    val count = ObservableInt()
    val subtitle = ObservableField<CharSequence>()
    val rating = ObservableInt()
    val favorite = ObservableBoolean(false)
    val description = ObservableField<String>()

    val position = ObservableInt()
    val selectable = ObservableBoolean(false)
    val pinned = ObservableBoolean(false)
    /**
     * tagItems is never replaced; adding or removing items notifies the list's listeners instead.
     */
    val tagItems = ObservableArrayList<MenuTagView.TagItem>()
    val multiSelect = ObservableBoolean(false)
    val active = ObservableBoolean(false)
    val hint = ObservableField<String>()
    val index = ObservableInt()
    val clickCommand = ObservableField<BindingCommand>()
    val busy = ObservableBoolean(false)
    val removeCommand = ObservableField<BindingCommand>()
    val code = ObservableField<String>()
    val dirty = ObservableBoolean(false)
    val label = ObservableField<String>()
    val total = ObservableInt()
    val level = ObservableInt()
    val saveCommand = ObservableField<BindingCommand>()
    val locked = ObservableBoolean(false)

    /**
     * ObservableField.set notifies bound views only when the new command differs from the stored
     * one.
     */
    fun setClickCommand(command: BindingCommand) {
        clickCommand.set(command)
    }

    fun setRemoveCommand(command: BindingCommand) {
        removeCommand.set(command)
    }

    fun setSaveCommand(command: BindingCommand) {
        saveCommand.set(command)
    }

}
