package com.tencent.start.common.view.edit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SceneItemBinding
import com.tencent.start.baselayout.model.StartSceneModeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SideMenuSceneEditListViewTest {

    @Test
    fun sceneRowsShowTheGamesScenesAndATapSelectsOneAndTellsTheMenu() {
        val view = SideMenuSceneEditListView(RuntimeEnvironment.getApplication())
        val picked = mutableListOf<Pair<Int, Int>>()
        view.setSideMenuSceneEditSelectCallback { gameId, sceneId -> picked.add(gameId to sceneId) }
        view.bindScenes("200001", 1, listOf(StartSceneModeData(0, "Classic", ""), StartSceneModeData(1, "Standard", ""), StartSceneModeData(2, "Pro", "")))
        layOut(view)
        val list = (view.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<SceneItemBinding>(list.getChildAt(it))!! }

        assertEquals(listOf("Classic", "Standard", "Pro"), rows.map { it.sceneName.text.toString() })
        assertEquals(listOf(false, true, false), rows.map { it.sceneLayout.isSelected })
        rows[2].sceneLayout.performClick()
        layOut(view)
        assertEquals(listOf(200001 to 2), picked)
        assertEquals(listOf(false, false, true), rows.map { it.sceneLayout.isSelected })
    }

    private fun layOut(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1200, view.measuredHeight)
    }
}
