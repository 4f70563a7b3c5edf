package com.tencent.nba2kol2.start.plugin

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import java.time.Duration
import app.startbridge.VirtualLayoutBridge
import com.tencent.nba2kol2.start.plugin.base.gamedata.GameDataDispatcher
import com.tencent.nba2kol2.start.plugin.controls.gamedata.GameSceneData
import com.tencent.nba2kol2.start.plugin.controls.view.ControlElement
import com.tencent.start.sdk.StartGameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StreamServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w800dp-h400dp-land")
class ControlPluginTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun controls(group: ViewGroup): List<ControlElement> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is ControlElement -> listOf(child)
            is ViewGroup -> controls(child)
            else -> emptyList()
        }
    }

    private fun touch(view: View, action: Int, downTime: Long) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, view.width / 2f, view.height / 2f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun theGamesPluginBuildsItsControlsFromItsTablesAndTheirPressReachesTheStream() {
        val layout = plugin()
        assertTrue("no control before the game names its scene", controls(layout).isEmpty())

        // The game tells the layout its key map (action 1 is XInput's A) and then its scene.
        layout.updateExtra("""{"n_cmd_id":1,"body":{"action_type":0,"action_id":0,"contents":[{"id":1,"kb":32,"xi":11}]}}""")
        layout.updateExtra("""{"n_cmd_id":0,"body":{"scene":1,"state":0,"lock_position":0}}""")
        idle()
        val shown = controls(layout).filter { it.isShown }
        // Controller instance 1 of the tables is a button, instance 2 a stick.
        val button = shown.single { it.controlId == 1 }
        assertTrue("the stick's parts are shown too", shown.any { it.controlId == 2 })

        val down = SystemClock.uptimeMillis()
        touch(button, MotionEvent.ACTION_DOWN, down)
        touch(button, MotionEvent.ACTION_UP, down)
        // The press is held for its output's duration before the release goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val keys = StreamServer.get().received().filter { it.getString("kind") == "StartGamepadKeyEvent" }
        assertEquals(listOf(0 to true, 0 to false), keys.map { it.getInt("arg1") to it.getBoolean("arg2") })
    }

    /** The plug-in's layout shown over a game view, before the game names its scene. */
    private fun plugin(): NBA2KOL2VirtualLayout {
        StreamServer.get().reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        root.addView(StartGameView(activity), MATCH_PARENT, MATCH_PARENT)
        val overlay = FrameLayout(activity)
        root.addView(overlay, MATCH_PARENT, MATCH_PARENT)
        activity.setContentView(root)
        idle()
        VirtualLayoutBridge.injectGamePluginFunc("200018")
        val layout = VirtualLayoutBridge.createLayout2(activity, "200018", 0, 0, 0, false, false) as NBA2KOL2VirtualLayout
        overlay.addView(layout, MATCH_PARENT, MATCH_PARENT)
        layout.showLayout()
        idle()
        return layout
    }

    /** The plug-in's layout over a game view, with the game's key map and scene 1 shown. */
    private fun shownPlugin(): NBA2KOL2VirtualLayout {
        val layout = plugin()
        layout.updateExtra("""{"n_cmd_id":1,"body":{"action_type":0,"action_id":0,"contents":[{"id":1,"kb":32,"xi":11}]}}""")
        layout.updateExtra("""{"n_cmd_id":0,"body":{"scene":1,"state":0,"lock_position":0}}""")
        idle()
        return layout
    }

    @Test
    fun aTouchOnTheStickThatTheScreenCancelsBringsTheStickBackToTheCentre() {
        val layout = shownPlugin()
        val stick = controls(layout).first { it.isShown && it.controlId == 2 }
        val at = IntArray(2).also { stick.getLocationOnScreen(it) }
        val down = SystemClock.uptimeMillis()
        // A finger on the stick, through the layout, pushed to the right; then the screen takes the gesture.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_CANCEL to 40f).forEach { (action, dx) ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + stick.width / 2f + dx, at[1] + stick.height / 2f, 0)
            layout.dispatchTouchEvent(event)
            event.recycle()
            idle()
        }
        val axes = StreamServer.get().received().filter { it.getString("kind") == "StartGamepadAxisEvent" }
        assertTrue("the stick was pushed", axes.any { it.getDouble("arg2") > 0 })
        assertEquals(0.0, axes.last().getDouble("arg2"), 0.0)
        assertEquals(0.0, axes.last().getDouble("arg3"), 0.0)
    }

    @Test
    fun aLayoutThatLeavesTheScreenTakesItsControlsAnimationViewsWithIt() {
        val layout = shownPlugin()
        fun animations(v: View): Int = (if (v is org.libpag.PAGView) 1 else 0) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { animations(g.getChildAt(it)) } } ?: 0)
        assertTrue(animations(layout) > 0)
        (layout.parent as ViewGroup).removeView(layout)
        idle()
        assertEquals(0, animations(layout))
    }

    @Test
    fun gameDataThePluginSendsGoesToTheStreamOnItsChannel() {
        plugin()
        val scene = GameSceneData(0)
        scene.setScene(1)
        GameDataDispatcher.getInstance().sendGameData(scene)
        val sent = StreamServer.get().received().single { it.getString("kind") == "channel" }
        assertEquals(1, sent.getInt("channel"))
        assertTrue(sent.getString("data").contains("\"scene\":1"))
    }
}
