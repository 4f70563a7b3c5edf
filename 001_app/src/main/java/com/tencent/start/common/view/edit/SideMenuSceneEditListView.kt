/*
 * Inflates a data-bound scene list into this layout, gives the list fixed item spacing and sets an
 * EditComponent as its binding item. bindScenes hands the scene data to that component, with this
 * view as its selection callback. Selections are then forwarded to the callback set through
 * setSideMenuSceneEditSelectCallback.
 */
package com.tencent.start.common.view.edit

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.download2.viewDpIntToPx
import app.ui.binding.EditSceneEntryListBinding
import com.tencent.start.AppResources.LayoutIds
import com.tencent.start.baselayout.model.StartSceneModeData

class SideMenuSceneEditListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), EditComponent.SceneEditCallback {

    /**
     * The same instance is both the binding item and the receiver of bindScenes.
     */
    val sceneEditComponent = EditComponent()

    private val binding: EditSceneEntryListBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.edit_scene_entry_list, this, true
        )

    /**
     * This stays null until the setter runs, and selections made before then are dropped.
     */
    private var sceneEditCallback: EditComponent.SceneEditCallback? = null

    init {
        val itemOffsetDecoration = ItemOffsetDecoration()
        binding.apply {
            editSceneEntryList.addItemDecoration(itemOffsetDecoration)
            item = sceneEditComponent
        }
    }

    fun bindScenes(gameId: String, status: Int, sceneModelList: List<StartSceneModeData>?) {
        sceneEditComponent.bind(context, gameId, status, this, sceneModelList)
    }

    override fun onSceneSelected(gameId: Int, sceneId: Int) {
        sceneEditCallback?.onSceneSelected(gameId, sceneId)
    }

    class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = 0
            // This adds an 8dp gap after every item, including the last, and no left gap.
            outRect.right = view.viewDpIntToPx(8)
        }
    }

    fun setSideMenuSceneEditSelectCallback(callback: EditComponent.SceneEditCallback) {
        this.sceneEditCallback = callback
    }
}
