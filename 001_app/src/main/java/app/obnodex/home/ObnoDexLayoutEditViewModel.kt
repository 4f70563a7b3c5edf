/*
 * Backs a screen that edits the scenes of one layout, picked by layoutId, and tracks which scene
 * is selected. refreshItems rebuilds the list from layoutStore with a default entry of id -1
 * first, then one entry per stored scene. selectItem only ever acts on the entries after that
 * default one. Delete, rename and restore calls go to layoutStore with layoutId and
 * selectedItemId, then refresh or trim the list and reselect a scene. The command setters only
 * store callbacks that the view or the list entries invoke.
 */
package app.obnodex.home

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.obnodex.ui.ObnoDexGameSceneItem
import app.scene.SceneHandlerUtil
import app.solution.SolutionDataCache
import com.tencent.start.AppResources
import com.tencent.start.BR
import com.tencent.start.di.InstanceCollection
import app.util2.Logger2
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import viewmodel2.BaseViewModel2

class ObnoDexLayoutEditViewModel(val instance: InstanceCollection) :
    BaseViewModel2(instance), KoinComponent {

    val maskText = ObservableField<String>()
    val items = ObservableArrayList<ObnoDexGameSceneItem>()
    val itemBinding: ItemBinding<ObnoDexGameSceneItem> =
        ItemBinding.of(BR.item, AppResources.LayoutIds.ITEM_LAYOUT)
    val currentName = ObservableField<String>()
    val defaultName = ObservableField<String>()
    /**
     * Every list entry is given this same field, so a command set later still reaches entries that
     * were already built.
     */
    private val itemClickCommand = ObservableField<BooleanCommand<ObnoDexGameSceneItem>>()
    val checkCommand = ObservableField<BooleanCommand<Boolean>>()
    val editMode = ObservableBoolean()
    /**
     * True only while the list holds more than two entries, that is, at least two stored scenes
     * besides the default entry.
     */
    val deletable = ObservableBoolean(false)
    val backCommand2 = ObservableField<BindingCommand>()
    val renameCommand = ObservableField<BindingCommand>()
    val addCommand = ObservableField<BindingCommand>()
    val deleteCommand = ObservableField<BindingCommand>()
    val moveUpCommand = ObservableField<BindingCommand>()
    val moveDownCommand = ObservableField<BindingCommand>()
    val closeCommand = ObservableField<BindingCommand>()

    val repository: SolutionDataCache = get()
    private val layoutStore: SceneHandlerUtil = get()

    /**
     * Every layoutStore call passes this id, so it must be set before the list is loaded or
     * edited.
     */
    var layoutId: Int = 0
    var selectedItemId: Int = NO_SELECTION
    /**
     * Used only as the first argument to returnBackScene in deleteLayoutItem.
     */
    var pendingItemId: Int = NO_SELECTION

    companion object {
        const val NO_SELECTION = -1
        const val TAG = "ObnoDexLayoutEditViewModel"
    }

    fun setCheckCommand(command: BooleanCommand<Boolean>) {
        checkCommand.set(command)
    }

    fun setItemClickCommand(command: BooleanCommand<ObnoDexGameSceneItem>) {
        itemClickCommand.set(command)
    }

    fun setRenameCommand(command: BindingCommand) {
        renameCommand.set(command)
    }

    fun setAddCommand(command: BindingCommand) {
        addCommand.set(command)
    }

    fun setDeleteCommand(command: BindingCommand) {
        deleteCommand.set(command)
    }

    fun setBackCommand(command: BindingCommand) {
        backCommand2.set(command)
    }

    fun setEditMode(enabled: Boolean) {
        editMode.set(enabled)
    }

    fun setMaskText(text: String) {
        maskText.set(text)
    }

    // --- Public API ---

    fun resolveGridSize(): Pair<Int, Int> {
        // Returns the pair from addScene unchanged; when its first value is 0, the list is also
        // reloaded before returning.
        val result = layoutStore.addScene(layoutId)
        val rows = result.first
        val cols = result.second
        if (rows == 0) {
            refreshItems()
        }
        return rows to cols
    }

    fun deleteSelectedItem(): Boolean {
        // The index is read before removal so that selection can move to the entry that takes the
        // deleted one's place.
        if (layoutStore.deleteScene(layoutId, selectedItemId)) {
            val oldIndex = items.indexOfFirst { it.sceneId.get() == selectedItemId }
            val removed = items.find { it.sceneId.get() == selectedItemId }
            if (removed != null) {
                items.remove(removed)
            }
            // If the deleted entry was last, selection falls back to index 1, the first stored
            // scene. Example: entries [-1, 5, 7] with 7 at index 2 deleted leave lastIndex 1, and
            // since 2 > 1, scene 5 is selected.
            val nextId = if (oldIndex > items.lastIndex) items[1].sceneId.get() else items[oldIndex].sceneId.get()
            deletable.set(items.size > 2)
            selectItem(nextId)
            return true
        }
        return false
    }

    fun renameSelectedItem(newName: String) {
        // The list is reloaded so the new name shows, then the same id is reselected, because
        // refreshed entries start unselected.
        if (layoutStore.editSceneName(layoutId, newName, selectedItemId)) {
            refreshItems()
            selectItem(selectedItemId)
        }
    }

    fun getLayoutName(): String {
        // Looks up the selected id in the store's scene map and returns an empty string when no
        // scene has that id.
        return layoutStore.sceneInfos[selectedItemId]?.sceneName ?: ""
    }

    fun refreshItems(): Boolean {
        // On a failed read or when no scenes come back, this returns false and keeps the current
        // list as it is.
        if (!layoutStore.readSceneInfo(layoutId)) {
            Logger2.e("$TAG, refresh 1")
            return false
        }

        val newItems = mutableListOf<ObnoDexGameSceneItem>()
        // Entries follow the iteration order of layoutStore.sceneInfos.
        for ((id, sceneInfo) in layoutStore.sceneInfos) {
            newItems.add(
                ObnoDexGameSceneItem(
                    sceneId = ObservableInt(id),
                    selected = ObservableBoolean(false),
                    sceneName = ObservableField(sceneInfo.sceneName),
                    isHead = ObservableBoolean(false),
                    clickCommand = itemClickCommand
                )
            )
        }

        if (newItems.isEmpty()) {
            Logger2.e("$TAG, refresh 2")
            return false
        }

        items.clear()
        // The default entry shares the defaultName field itself, so later changes to defaultName
        // show in it. It is flagged selected here, and selectItem never clears that flag.
        items.add(
            ObnoDexGameSceneItem(
                sceneId = ObservableInt(-1),
                selected = ObservableBoolean(true),
                sceneName = defaultName,
                isHead = ObservableBoolean(false),
                clickCommand = itemClickCommand
            )
        )
        items.addAll(newItems)
        deletable.set(items.size > 2)
        return true
    }

    fun clearItems() {
        items.clear()
    }

    /**
     * On success the list is reloaded and selectedItemId is reselected; if that scene is gone,
     * selectItem falls back to the first stored scene.
     */
    fun deleteLayoutItem(): Boolean {
        if (!layoutStore.returnBackScene(pendingItemId, layoutId, selectedItemId)) return false
        refreshItems()
        selectItem(selectedItemId)
        return true
    }

    fun selectItem(sceneId: Int) {
        // The first entry is the default item and is never selected here.
        val innerItems = items.subList(1, items.size)
        // Needs at least one stored scene after the default entry, since first() throws on an
        // empty sublist.
        innerItems.forEach { it.selected.set(false) }
        val selected = innerItems.find { it.sceneId.get() == sceneId }
            ?: innerItems.first()
        // The id is taken from the entry actually chosen, so a missing id ends up as the first
        // stored scene's id.
        selectedItemId = selected.sceneId.get()
        selected.selected.set(true)
        currentName.set(selected.sceneName.get())
    }
}
