package com.tencent.start.common.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.queue2.AdInfo
import app.queue2.ChannelSort
import app.queue2.QueueViewState
import app.ui.binding.QueueIngBinding
import androidx.databinding.DataBindingUtil
import com.tencent.start.AppResources
import com.tencent.start.R
import game.search.MenuViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueueIngLayoutTest {

    @Test
    fun queuePanelShowsTheSceneTaskOnceSetAndRunsTheCommandsItIsBoundTo() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // The queue page sets its layout this way.
        val binding: QueueIngBinding = DataBindingUtil.setContentView(activity, AppResources.LayoutIds.activity_game_queue)
        val menu = MenuViewModel()
        val ad = ChannelSort()
        val ran = mutableListOf<String>()
        menu.secondCommand.set(BindingCommand { ran.add("leave") })
        ad.adClickCommand.set(BooleanCommand<String> { ran.add("ad:$it") })
        binding.queueData = menu
        binding.clickHandler = ad
        binding.cancelHandler = AdInfo()
        binding.waitHandler = QueueViewState()
        binding.executePendingBindings()
        val root = binding.root
        val adText = root.findViewById<TextView>(R.id.queue_ing_ad)

        assertEquals(View.GONE, (adText.parent as View).visibility)
        ad.taskId.set("t1")
        ad.sceneDesc.set("Watch for a shorter wait")
        assertEquals(View.VISIBLE, (adText.parent as View).visibility)
        assertEquals("Watch for a shorter wait", adText.text.toString())

        adText.performClick()
        root.findViewById<View>(R.id.queue_ing_exit).performClick()
        assertEquals(listOf("ad:t1", "leave"), ran)
    }
}
