package com.tencent.start.common.view.edit

import android.content.Context
import androidx.databinding.ObservableArrayList
import app.binding.BooleanCommand
import app.menu.MenuSceneEditItem
import com.tencent.start.AppResources
import com.tencent.start.BR
import com.tencent.start.baselayout.model.StartSceneModeData
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * The side menu's scene list: one row a scene of the game, the current one selected; tapping a row
 * selects it and tells the callback, as does the edit button of the selected row.
 */
class EditComponent {

    fun interface SceneEditCallback {
        fun onSceneSelected(gameId: Int, sceneId: Int)
    }

    val editSceneItemList = ObservableArrayList<MenuSceneEditItem>()
    val itemBind: OnItemBindClass<MenuSceneEditItem> = OnItemBindClass<MenuSceneEditItem>()
        .map(MenuSceneEditItem::class.java, BR.item, AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SCENE_EDIT_ENTRY_ITEM_ID)

    fun bind(context: Context, gameId: String, status: Int, callback: SceneEditCallback, sceneModelList: List<StartSceneModeData>?) {
        val selectCommand = BooleanCommand<MenuSceneEditItem> { selected ->
            editSceneItemList.forEach { it.isSelect.set(it === selected) }
            callback.onSceneSelected(gameId.toInt(), selected.mode)
        }
        val editCommand = BooleanCommand<MenuSceneEditItem> { callback.onSceneSelected(gameId.toInt(), it.mode) }
        editSceneItemList.clear()
        sceneModelList?.forEach { scene ->
            editSceneItemList.add(MenuSceneEditItem(scene.mode, scene.name, scene.icon, selectCommand = selectCommand, editCommand = editCommand).also {
                it.isSelect.set(scene.mode == status)
            })
        }
    }
}
