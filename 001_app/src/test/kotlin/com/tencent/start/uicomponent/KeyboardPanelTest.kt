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
import android.widget.TextView
import app.startbridge.VirtualLayoutBridge
import com.tencent.start.sdk.StartGameView
import keyboard.KeyboardPanel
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
class KeyboardPanelTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun find(group: ViewGroup, text: String): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.text.toString() == text && child.isShown) return child
            if (child is ViewGroup) find(child, text)?.let { return it }
        }
        return null
    }

    @Test
    fun theLayoutsKeyboardKeyOpensThePanelWhoseKeysReachTheStream() {
        StreamServer.get().reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val gameView = StartGameView(activity)
        gameView.setUsingStartPhoneKeyboard(true)
        root.addView(gameView, MATCH_PARENT, MATCH_PARENT)
        val overlay = FrameLayout(activity)
        root.addView(overlay, MATCH_PARENT, MATCH_PARENT)
        activity.setContentView(root)
        idle()
        VirtualLayoutBridge.injectGamePluginFunc("200183")
        val layout = VirtualLayoutBridge.createLayout2(activity, "200183", 0, 0, 0, false, false)!!
        overlay.addView(layout, MATCH_PARENT, MATCH_PARENT)
        idle()

        tap(layout.findViewById(activity.resources.getIdentifier("key_keyboard", "id", activity.packageName)))
        idle()
        val panel = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<KeyboardPanel>().single()
        assertEquals(View.VISIBLE, panel.visibility)

        tap(find(panel, "Q")!!)
        tap(find(panel, "Enter")!!)
        val keys = StreamServer.get().received().filter { it.getString("kind") == "StartKeyboardKeyEvent" }
        assertEquals(4, keys.size)
        assertEquals(listOf(true, false, true, false), keys.map { it.getBoolean("arg2") })
        assertTrue("Q and Enter are different keys", keys[0].getInt("arg0") != keys[2].getInt("arg0"))
    }
}
