package com.tencent.start.sdk

import android.app.Activity
import android.app.Application
import android.hardware.input.InputManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.InputDeviceBuilder
import standin.StreamServer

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
}
