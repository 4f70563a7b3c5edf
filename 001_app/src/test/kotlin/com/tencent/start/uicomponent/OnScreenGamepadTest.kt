package com.tencent.start.uicomponent

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import app.startbridge.VirtualLayoutBridge
import com.tencent.start.sdk.StartGameView
import com.tencent.start.uicomponent.layout.TennisWorldTourVirtualLayout
import com.tencent.start.uicomponent.layout.ZZZVirtualLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StreamServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w800dp-h400dp-land")
class OnScreenGamepadTest {

    private lateinit var activity: Activity
    private lateinit var overlay: FrameLayout

    @Before
    fun playScreen() {
        StreamServer.get().reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        root.addView(StartGameView(activity), MATCH_PARENT, MATCH_PARENT)
        overlay = FrameLayout(activity)
        root.addView(overlay, MATCH_PARENT, MATCH_PARENT)
        activity.setContentView(root)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun showLayout(gameId: String): StartVirtualLayout {
        VirtualLayoutBridge.injectGamePluginFunc(gameId)
        val layout = VirtualLayoutBridge.createLayout2(activity, gameId, 0, 0, 0, false, false) as StartVirtualLayout
        overlay.addView(layout, MATCH_PARENT, MATCH_PARENT)
        layout.showLayout()
        idle()
        return layout
    }

    private fun element(layout: View, name: String): View =
        layout.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long = SystemClock.uptimeMillis()) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun received(kind: String) = StreamServer.get().received().filter { it.getString("kind") == kind }

    @Test
    fun aGamepadGamesLayoutShowsOverTheGameViewAndSendsItsButtonsAndStick() {
        val layout = showLayout("200061")
        assertTrue(layout is TennisWorldTourVirtualLayout)

        val buttonA = element(layout, "button_a")
        assertTrue("button A laid out", buttonA.isShown && buttonA.width > 0)
        touch(buttonA, MotionEvent.ACTION_DOWN, buttonA.width / 2f, buttonA.height / 2f)
        touch(buttonA, MotionEvent.ACTION_UP, buttonA.width / 2f, buttonA.height / 2f)
        val keys = received("StartGamepadKeyEvent")
        assertEquals(listOf(0 to true, 0 to false), keys.map { it.getInt("arg1") to it.getBoolean("arg2") })

        val stick = element(layout, "joystick_left")
        val down = SystemClock.uptimeMillis()
        touch(stick, MotionEvent.ACTION_DOWN, stick.width / 2f, stick.height / 2f, down)
        touch(stick, MotionEvent.ACTION_MOVE, stick.width.toFloat(), stick.height / 2f, down)
        touch(stick, MotionEvent.ACTION_UP, stick.width.toFloat(), stick.height / 2f, down)
        val axes = received("StartGamepadAxisEvent")
        assertTrue("stick pushed right: $axes", axes.any { it.getInt("arg1") == 16 && it.getDouble("arg2") > 0.5 })
        assertEquals("stick centred on release", 0.0, axes.last().getDouble("arg2"), 0.0)
    }

    @Test
    fun aKeyboardGamesLayoutSendsItsKeysAndItsArrowStickHoldsTheDirectionKeys() {
        val layout = showLayout("200183")
        assertTrue(layout is ZZZVirtualLayout)

        val space = element(layout, "key_space")
        touch(space, MotionEvent.ACTION_DOWN, space.width / 2f, space.height / 2f)
        touch(space, MotionEvent.ACTION_UP, space.width / 2f, space.height / 2f)
        assertEquals(2, received("StartKeyboardKeyEvent").size)

        val arrow = element(layout, "arrow_move")
        val down = SystemClock.uptimeMillis()
        touch(arrow, MotionEvent.ACTION_DOWN, arrow.width / 2f, arrow.height / 2f, down)
        // Up and to the right: W and D are held together, then both let go.
        touch(arrow, MotionEvent.ACTION_MOVE, arrow.width.toFloat(), 0f, down)
        touch(arrow, MotionEvent.ACTION_UP, arrow.width.toFloat(), 0f, down)
        val arrowKeys = received("StartKeyboardKeyEvent").drop(2).map { it.getBoolean("arg2") }
        assertEquals(listOf(true, true, false, false), arrowKeys)
    }

    @Test
    fun theLayoutFindsAGameViewThatComesAfterAnotherContainer() {
        // A loading layer comes first in the screen, the game view after it.
        val root = FrameLayout(activity)
        root.addView(FrameLayout(activity), MATCH_PARENT, MATCH_PARENT)
        root.addView(StartGameView(activity), MATCH_PARENT, MATCH_PARENT)
        overlay = FrameLayout(activity)
        root.addView(overlay, MATCH_PARENT, MATCH_PARENT)
        activity.setContentView(root)
        idle()

        val buttonA = element(showLayout("200061"), "button_a")
        touch(buttonA, MotionEvent.ACTION_DOWN, buttonA.width / 2f, buttonA.height / 2f)
        touch(buttonA, MotionEvent.ACTION_UP, buttonA.width / 2f, buttonA.height / 2f)
        assertEquals(2, received("StartGamepadKeyEvent").size)
    }

    @Test
    fun aQuickClickMoveTapDoesNotReleaseTheNextHeldPress() {
        val layout = showLayout("200061")
        val game = (overlay.parent as ViewGroup).getChildAt(0) as StartGameView
        game.setRenderType(StartGameView.TYPE_TEXTURE)
        game.setClickMoveEnabled(true)
        // A tap lifted within the 16 ms cursor move, then a press that stays down.
        layout.handleTouch(intArrayOf(1), 100, 100, true)
        layout.handleTouch(intArrayOf(1), 100, 100, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        layout.handleTouch(intArrayOf(1), 200, 100, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(listOf(true, false, true), received("StartMouseKeyEvent").map { it.getBoolean("arg1") })
    }
}
