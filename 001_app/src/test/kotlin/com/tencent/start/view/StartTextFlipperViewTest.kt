package com.tencent.start.view

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartTextFlipperViewTest {

    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A flipper on a shown screen that has flipped once, from "a" to "b"; [shown] gets each index it reports. */
    private fun flipped(shown: MutableList<Int> = ArrayList()): StartTextFlipperView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = StartTextFlipperView(activity)
        activity.setContentView(view)
        view.onTextShowListener = object : StartTextFlipperView.OnTextShowListener {
            override fun onTextShown(index: Int) { shown.add(index) }
        }
        view.setTexts(listOf("a", "b"))
        run(4000 + 1000) // the flip and its slide
        return view
    }

    /** The texts that sit in place, not moved out of sight. */
    private fun inPlace(view: StartTextFlipperView) = (view.getChildAt(0) as ViewGroup).let { box ->
        (0 until box.childCount).map { box.getChildAt(it) as TextView }
    }.filter { it.translationY == 0f }.map { it.text.toString() }

    @Test
    fun newTextsAfterAFlipShowTheirFirstText() {
        val view = flipped()
        view.setTexts(listOf("c", "d"))
        assertEquals(listOf("c"), inPlace(view))
    }

    @Test
    fun aLoneTextAfterFlippingStaysAloneAndStill() {
        val shown = ArrayList<Int>()
        val view = flipped(shown)
        shown.clear()
        view.setTexts(listOf("x"))
        run(15_000)
        assertEquals(listOf(0), shown) // reported once, not at each cycle
        assertEquals(listOf("x"), inPlace(view))
    }
}
