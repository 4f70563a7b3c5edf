package com.tencent.start.uicomponent.element

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.tencent.start.R
import com.tencent.start.uicomponent.common.KeyboardEventListener
import com.tencent.start.uicomponent.common.MouseEventListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w800dp-h400dp-land")
class PadElementKeysTest {

    private lateinit var activity: Activity
    private lateinit var root: FrameLayout
    private val keys = mutableListOf<Pair<Int, Boolean>>()
    private val hotkeys = mutableListOf<Pair<Int, Boolean>>()

    private val keyboard = object : KeyboardEventListener {
        override fun onKeyboardHotkeyIndex(view: View, keyCode: Int, down: Boolean) {
            hotkeys += keyCode to down
        }
        override fun onKeyboardKey(view: View, keyCode: Int, keyOrigin: Int, down: Boolean) {
            keys += keyCode to down
        }
    }

    @Before
    fun playScreen() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        root = FrameLayout(activity)
        activity.setContentView(root)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> attach(view: T): T {
        root.addView(view, 200, 200)
        idle()
        return view
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 100f, 100f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aQuickTapOnADelayedThreeKeyComboReleasesTheThirdKeyAfterPressingIt() {
        val combo = attach(StartMultiKeyElement(activity))
        StartMultiKeyElement.setMultiKeyString(combo, "29,30,31")
        combo.setKeyboardEventListener(keyboard)

        touch(combo, MotionEvent.ACTION_DOWN)
        touch(combo, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(listOf(29 to true, 30 to true, 31 to true, 31 to false, 30 to false, 29 to false), keys)
    }

    @Test
    fun aCancelledTwoKeyPressReleasesBothKeys() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.keyboardKeyType, "4")
            .addAttribute(R.attr.keyboardKeyCode, "29")
            .addAttribute(R.attr.keyboardSecondKeyCode, "30")
            .build()
        val key = attach(StartKeyboardKeyElement(activity, attrs))
        key.setKeyboardEventListener(keyboard)

        touch(key, MotionEvent.ACTION_DOWN)
        touch(key, MotionEvent.ACTION_CANCEL)

        assertEquals(listOf(29 to true, 30 to true, 30 to false, 29 to false), keys)
        assertEquals(false, key.isPressed)
    }

    @Test
    fun hidingTheLayoutReleasesBothTheKeyAndTheHotkeyOfALatchedToggle() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.keyboardKeyType, "2")
            .addAttribute(R.attr.keyboardKeyCode, "29")
            .addAttribute(R.attr.keyboardHotkeyIndex, "3")
            .build()
        val key = attach(StartKeyboardKeyElement(activity, attrs))
        key.setKeyboardEventListener(keyboard)
        touch(key, MotionEvent.ACTION_DOWN)
        touch(key, MotionEvent.ACTION_UP)

        key.onLayoutHide()

        assertEquals(listOf(29 to true, 29 to false), keys)
        assertEquals(listOf(3 to true, 3 to false), hotkeys)
    }

    @Test
    fun aKeyMouseStickRemappedInTheEditorPressesTheNewKey() {
        val stick = attach(StartKeyMouseStickElement(activity))
        stick.setKeyboardEventListener(keyboard)
        stick.setEditKeyCode(45)

        stick.onStickDown()
        stick.onStickUp()

        assertEquals(listOf(45 to true, 45 to false), keys)
    }

    @Test
    fun aSavedCustomSwitchDirectionBuildsTheModeSwitch() {
        val switch = StartModeSwitchElement.StartModeSwitchElementBuilder(activity)
            .property(StartModeSwitchElement.SWITCH_LAYOUT_DIRECTION, StartModeSwitchElement.LAYOUT_CUSTOM.toString())
            .build() as StartModeSwitchElement
        assertEquals(0, switch.childCount)
    }

    @Test
    fun aQuickTapOnADragTouchPadWithAStartPositionPressesTheButtonBeforeReleasingIt() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.touchPadMode, "2")
            .addAttribute(R.attr.initPosX, "0.5")
            .addAttribute(R.attr.initPosY, "0.5")
            .build()
        val pad = attach(StartTouchPadElement(activity, attrs))
        val buttons = mutableListOf<Pair<Int, Boolean>>()
        pad.setMouseEventListener(object : MouseEventListener {
            override fun onMouseMove(view: View, deltaX: Float, deltaY: Float) {}
            override fun onMouseMoveDelta(view: View, x: Int, y: Int) {}
            override fun onMouseKey(view: View, keyCode: Int, x: Float, y: Float, down: Boolean) {
                buttons += keyCode to down
            }
            override fun onMouseWheel(view: View, scrollDelta: Float) {}
        })

        touch(pad, MotionEvent.ACTION_DOWN)
        touch(pad, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(listOf(1 to true, 1 to false), buttons)
    }
}
