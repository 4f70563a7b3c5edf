package viewmodel2

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import org.koin.core.component.KoinComponent
import app.binding.BindingCommand
import com.tencent.start.base.common.view.MenuTagView
import com.tencent.start.di.InstanceCollection

/**
 * Holds display state for bindings. Booleans start false, ints start 0 and fields start null until
 * the host sets them.
 */
class DetailViewModel(val instances: InstanceCollection) :
    BaseViewModel2(instances), KoinComponent {
    val loadingState = ObservableBoolean(false)
    val progressState = ObservableInt()
    val stateT = ObservableField<String>()
    val stateTextCount = ObservableInt()
    val stateText = ObservableField<CharSequence>()
    val stateRating = ObservableInt()
    val stateNotes = ObservableBoolean(false)
    val stateNotesContent = ObservableField<String>()

    val stateTags = ObservableInt()
    val stateCheckable = ObservableBoolean(false)
    val statePayOnly = ObservableBoolean(false)
    /**
     * An ObservableArrayList, so adding or removing tags notifies bound views without a set call.
     */
    val tagsState = ObservableArrayList<MenuTagView.TagItem>()
    val stateM2 = ObservableBoolean(false)
    val stateVip = ObservableBoolean(false)
    val stateQDays = ObservableField<String>()
    val stateVipDays = ObservableInt()
    val noClickCommand1 = ObservableField<BindingCommand>()
    val stateSearch = ObservableBoolean(false)
    val removeCommandState = ObservableField<BindingCommand>()
    val stateD = ObservableField<String>()
    val stateD2 = ObservableBoolean(false)
    val stateD3 = ObservableField<String>()
    val stateS = ObservableInt()
    val stateQuery = ObservableInt()
    val commandW = ObservableField<BindingCommand>()
    val stateQueryEnabled = ObservableBoolean(false)

    /**
     * These setters only store commands for the layout; nothing in this class invokes them.
     */
    fun mark3Command(command: BindingCommand) {
        noClickCommand1.set(command)
    }

    fun setComplateCommand(command: BindingCommand) {
        removeCommandState.set(command)
    }

    fun setCommandW(command: BindingCommand) {
        commandW.set(command)
    }

}
