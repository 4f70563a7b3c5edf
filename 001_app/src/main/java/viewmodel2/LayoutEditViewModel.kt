/*
 * Holds the observable state behind a scene-layout editing screen. That state is a list of
 * GameSceneItem rows, the selected row and its sceneMask URL, loading and editing flags, and
 * command slots that are filled through setters and read by binding. selectItem is the main path:
 * it records the position, moves the selected mark to the row with the given sceneId and copies
 * that position's sceneMask into currentUrl. selectedPosition is kept apart from the observable
 * selectedIndex, which only selectIndex changes.
 */
package viewmodel2

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.binding.Pair2
import com.tencent.start.BR
import com.tencent.start.di.InstanceCollection
import game.search.GameSceneItem
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter

class LayoutEditViewModel(val instance: InstanceCollection) :
    BaseViewModel2(instance) {

    val currentUrl: ObservableField<String> = ObservableField()
    val httpUrlFlag: ObservableBoolean = ObservableBoolean()
    val loading: ObservableBoolean = ObservableBoolean()

    val items = ObservableArrayList<GameSceneItem>()
    val selectedIndex: ObservableField<Int> = ObservableField()
    /**
     * Each row is bound into the BR.item variable of the modelLayout resource.
     */
    val itemBinding: ItemBinding<GameSceneItem> =
        ItemBinding.of(BR.item, com.tencent.start.AppResources.LayoutIds.modelLayout)
    /**
     * Row ids come from sceneId, so the adapter's ids follow the scene rather than the row
     * position.
     */
    val selectionListener: BindingListViewAdapter.ItemIds<GameSceneItem> =
        BindingListViewAdapter.ItemIds { _, item ->
            item.sceneId.toLong()
        }

    val pairCommand: ObservableField<Pair2<Int, Long>> = ObservableField()
    val booleanCommand: ObservableField<BooleanCommand<Boolean>> = ObservableField()
    val editing: ObservableBoolean = ObservableBoolean()

    val moveDownCommand: ObservableField<BindingCommand> = ObservableField()
    val moveUpCommand: ObservableField<BindingCommand> = ObservableField()
    val refreshCommand: ObservableField<BindingCommand> = ObservableField()
    val deleteCommand: ObservableField<BindingCommand> = ObservableField()
    val saveCommand: ObservableField<BindingCommand> = ObservableField()
    /**
     * -1 means no position is selected; resetSelection restores it.
     */
    private var selectedPosition: Int = -1

    fun getSelectedPosition(): Int = selectedPosition
    fun resetSelection() {
        selectedPosition = -1
    }
    fun setRefreshCommand(command: BindingCommand) {
        this.refreshCommand.set(command)
    }

    fun setEditing(editing: Boolean) {
        this.editing.set(editing)
    }

    fun setBooleanCommand(command: BooleanCommand<Boolean>) {
        this.booleanCommand.set(command)
    }

    fun setMoveDownCommand(command: BindingCommand) {
        this.moveDownCommand.set(command)
    }

    fun setMoveUpCommand(command: BindingCommand) {
        this.moveUpCommand.set(command)
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
    fun setDeleteCommand(command: BindingCommand) {
        this.deleteCommand.set(command)
    }

    fun setSaveCommand(command: BindingCommand) {
        this.saveCommand.set(command)
    }

    fun replaceItems(items: List<GameSceneItem>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun setLoading(loading: Boolean) {
        this.loading.set(loading)
    }

    fun setPairCommand(command: Pair2<Int, Long>) {
        this.pairCommand.set(command)
    }

    fun selectIndex(index: Int) {
        // Out-of-range indexes, including -1 and any index on an empty list, leave selectedIndex
        // unchanged.
        if (index < 0 || index >= items.size) return
        selectedIndex.set(index)
    }

    fun selectItem(index: Int, sceneId: Int) {
        selectedPosition = index
        // The row is marked by sceneId, while the URL below comes from the row at index, so the
        // two can be different rows.
        items.forEach { it.selected = false }
        items.firstOrNull { it.sceneId == sceneId }?.selected = true
        // The position is stored even when it is out of range, and then only the selected marks
        // change. Example: with three items, selectItem(5, 2) stores 5, marks the row whose
        // sceneId is 2 and keeps currentUrl.
        if (index in 0 until items.size) {
            val selected = items[index]
            val url = selected.sceneMask
            currentUrl.set(url)
            // True for both http and https prefixes.
            httpUrlFlag.set(url.startsWith("http"))
        }
    }
}
