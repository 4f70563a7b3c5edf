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

/**
 * Scene layout editor state. Every command is supplied from outside through its setter. The view
 * model never builds one itself.
 */
class LayoutEditViewModel(val instance: InstanceCollection) :
    BaseViewModel2(instance) {

    val sceneMask: ObservableField<String> = ObservableField()
    val sceneMaskTextVisible: ObservableBoolean = ObservableBoolean()
    val sceneItemsVisible: ObservableBoolean = ObservableBoolean()

    val sceneItems = ObservableArrayList<GameSceneItem>()
    val selectedIndex: ObservableField<Int> = ObservableField()
    val sceneItemBinding: ItemBinding<GameSceneItem> =
        ItemBinding.of(BR.item, com.tencent.start.AppResources.LayoutIds.modelLayout)
    val sceneItemIds: BindingListViewAdapter.ItemIds<GameSceneItem> =
        BindingListViewAdapter.ItemIds { _, item ->
            item.sceneId.toLong()
        }

    val selectSceneCommand: ObservableField<Pair2<Int, Long>> = ObservableField()
    val checkExpandCommand: ObservableField<BooleanCommand<Boolean>> = ObservableField()
    val addVisible: ObservableBoolean = ObservableBoolean()

    val addCommand: ObservableField<BindingCommand> = ObservableField()
    val resetCommand: ObservableField<BindingCommand> = ObservableField()
    val exportCommand: ObservableField<BindingCommand> = ObservableField()
    val closeCommand: ObservableField<BindingCommand> = ObservableField()
    val saveCommand: ObservableField<BindingCommand> = ObservableField()
    /**
     * -1 means nothing is selected. onViewDestroy only restores this value. Item selected flags
     * and sceneMask are left unchanged. Stored without a range check, unlike selectIndex, which
     * moves the scene selector when the index is in range.
     */
    var selectedSceneIndex: Int = -1
        set(value) {
            field = value
            selectIndex(value)
        }

    fun onViewDestroy() {
        selectedSceneIndex = -1
    }
    var resetViewCommand: BindingCommand?
        get() = resetCommand.get()
        set(command) = resetCommand.set(command)

    var onTouchDisable: Boolean
        get() = addVisible.get()
        set(editing) = addVisible.set(editing)

    var onCheckEditModeCallback: BooleanCommand<Boolean>?
        get() = checkExpandCommand.get()
        set(command) = checkExpandCommand.set(command)

    var addViewCommand: BindingCommand?
        get() = addCommand.get()
        set(command) = addCommand.set(command)

    var shareLayoutFileCommand: BindingCommand?
        get() = exportCommand.get()
        set(command) = exportCommand.set(command)

    var onBackPressedCommand: BindingCommand?
        get() = closeCommand.get()
        set(command) = closeCommand.set(command)

    var applyViewCommand: BindingCommand?
        get() = saveCommand.get()
        set(command) = saveCommand.set(command)

    /**
     * Clearing and then adding sends two change notifications to observers instead of one
     * replacement.
     */
    fun onInitScene(items: List<GameSceneItem>) {
        this.sceneItems.clear()
        this.sceneItems.addAll(items)
    }

    var onSceneListLoaded: Boolean
        get() = sceneItemsVisible.get()
        set(loading) = sceneItemsVisible.set(loading)

    var onSceneIdChanged: Pair2<Int, Long>?
        get() = selectSceneCommand.get()
        set(command) = selectSceneCommand.set(command)

    /**
     * Out-of-range indexes are ignored, so the previous selectedIndex stays.
     */
    fun selectIndex(index: Int) {
        if (index < 0 || index >= sceneItems.size) return
        selectedIndex.set(index)
    }

    /**
     * The highlight is picked by sceneId, but the URL is picked by index, so the two can point at
     * different items. If no item matches the sceneId, no item ends up selected. An out-of-range
     * index still updates selectedSceneIndex but keeps the old URL.
     */
    fun switchScene(index: Int, sceneId: Int) {
        selectedSceneIndex = index
        sceneItems.forEach { it.selected = false }
        sceneItems.firstOrNull { it.sceneId == sceneId }?.selected = true
        if (index in 0 until sceneItems.size) {
            val selected = sceneItems[index]
            val url = selected.sceneMask
            sceneMask.set(url)
            // Also true for https URLs.
            sceneMaskTextVisible.set(url.startsWith("http"))
        }
    }
}
