package com.tencent.start.sdk

import android.app.Activity
import android.app.Application
import android.hardware.input.InputManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.InputDeviceBuilder
import standin.StreamServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// Landscape, as games play: the view takes a visible frame shorter than the screen's short side for an open soft keyboard.
@Config(application = Application::class, qualifiers = "land")
class StartGameViewInputTest {

    @Test
    fun touchKeysMouseAndGamepadOnTheGameViewReachTheStreamServer() {
        StreamServer.get().reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gamepad = InputDeviceBuilder.newBuilder().setId(7).setName("Pad").setDescriptor("pad-7")
            .setSources(InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_JOYSTICK).build()
        shadowOf(activity.getSystemService(InputManager::class.java)).addInputDevice(gamepad)
        val view = StartGameView(activity)
        activity.setContentView(view)
        view.setRenderType(StartGameView.TYPE_TEXTURE)
        shadowOf(Looper.getMainLooper()).idle()
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 200f, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
        val up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 200f, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
        view.dispatchTouchEvent(down)
        view.dispatchTouchEvent(up)
        view.onKeyDown(KeyEvent.KEYCODE_A, KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 0x1E, 0, InputDevice.SOURCE_KEYBOARD))
        view.onKeyUp(KeyEvent.KEYCODE_A, KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0, 0, 0, 0x1E, 0, InputDevice.SOURCE_KEYBOARD))
        view.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD))
        val pointer = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_MOUSE }
        val coords = MotionEvent.PointerCoords().apply { x = 30f; y = 40f }
        val mouseMove = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, arrayOf(pointer), arrayOf(coords),
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0)
        val before = StreamServer.get().received().size
        view.dispatchGenericMotionEvent(mouseMove)
        assertTrue("mouse move sent", StreamServer.get().received().size > before)
        val kinds = StreamServer.get().received().map { it.getString("kind") }
        assertTrue("touch in $kinds", kinds.any { it.contains("Touch") || it.contains("Mouse") })
        assertTrue("key in $kinds", kinds.any { it.contains("Keyboard") })
        assertTrue("gamepad in $kinds", kinds.any { it.contains("GamepadKey") })
    }

    private fun gameView(): StartGameView {
        StreamServer.get().reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = StartGameView(activity)
        activity.setContentView(view)
        view.setRenderType(StartGameView.TYPE_TEXTURE)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun touch(action: Int, vararg fingers: Triple<Int, Float, Float>): MotionEvent {
        val now = SystemClock.uptimeMillis()
        val props = fingers.map { f -> MotionEvent.PointerProperties().apply { id = f.first; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = fingers.map { f -> MotionEvent.PointerCoords().apply { x = f.second; y = f.third } }
        return MotionEvent.obtain(now, now, action, fingers.size, props.toTypedArray(), coords.toTypedArray(),
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
    }

    private fun sent(kind: String) = StreamServer.get().received().filter { it.getString("kind") == kind }

    @Test
    fun aMouseMovedWithoutAButtonMovesTheRemoteCursor() {
        val view = gameView()
        val pointer = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_MOUSE }
        val coords = MotionEvent.PointerCoords().apply { x = 30f; y = 40f }
        val now = SystemClock.uptimeMillis()
        val hover = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, arrayOf(pointer), arrayOf(coords),
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0)
        val before = sent("StartMouseMoveEvent").size
        view.dispatchGenericMotionEvent(hover)
        assertEquals(before + 1, sent("StartMouseMoveEvent").size)
    }

    @Test
    fun aFingerThatMovesBeforeThePanDelayPressesTheMouseOnce() {
        val view = gameView()
        view.enableZoom(true, 1)
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, Triple(0, 100f, 200f)))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, Triple(0, 150f, 250f)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, sent("StartMouseKeyEvent").count { it.getBoolean("arg1") })
    }

    @Test
    fun aLiftedSecondFingerIsNotRepeatedInLeftClickMode() {
        val view = gameView()
        view.setTouchType(4)
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, Triple(0, 100f, 200f)))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            Triple(0, 100f, 200f), Triple(1, 300f, 200f)))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, Triple(0, 110f, 200f), Triple(1, 310f, 200f)))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            Triple(0, 110f, 200f), Triple(1, 310f, 200f)))
        val before = sent("StartMultiTouchEvent").size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(before, sent("StartMultiTouchEvent").size)
    }

    @Test
    fun aLiftedFingerIsLeftOutOfTheTouchChannelWhenIdsAndIndicesDiffer() {
        val view = gameView()
        view.setTouchType(3)
        // finger 0 lifted earlier, so fingers 1 and 2 sit at indices 0 and 1; finger 1 lifts
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, Triple(1, 100f, 200f), Triple(2, 300f, 200f)))
        val points = JSONObject(sent("channel").last().getString("data")).getJSONArray("points")
        assertEquals(1, points.length())
        assertEquals(300.0 / view.getRender().width, points.getJSONObject(0).getDouble("x"), 1e-6)
    }
}
