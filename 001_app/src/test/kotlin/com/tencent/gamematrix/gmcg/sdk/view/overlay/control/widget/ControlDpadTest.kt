package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget

import android.app.Application
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.KeyEventHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControlDpadTest {
    private val keys = mutableListOf<String>()

    /** A 200x200 pad whose key presses and releases are recorded. */
    private fun dpad() = ControlDpad(RuntimeEnvironment.getApplication()).apply {
        setKeyEventHandler(object : KeyEventHandler {
            override fun onKeyDown(keyCode: Int) { keys.add("down $keyCode") }
            override fun onKeyUp(keyCode: Int) { keys.add("up $keyCode") }
        })
        layout(0, 0, 200, 200)
    }

    private fun ControlDpad.tap(x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun aTouchOnTheUpArmNearTheCentreSendsUp() {
        // Above the centre's diagonal, inside the up arm (and inside the left arm's bounding box).
        dpad().tap(90f, 70f)
        assertEquals(listOf("down ${KeyEvent.KEYCODE_DPAD_UP}", "up ${KeyEvent.KEYCODE_DPAD_UP}"), keys)
    }

    @Test
    fun aTouchOutsideEveryArmSendsNoKey() {
        val pad = dpad()
        pad.tap(100f, 20f)
        pad.tap(5f, 5f)
        assertEquals(listOf("down ${KeyEvent.KEYCODE_DPAD_UP}", "up ${KeyEvent.KEYCODE_DPAD_UP}"), keys)
    }
}
