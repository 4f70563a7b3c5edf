package com.tencent.start.common.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoundImageViewTest {

    @Test
    fun aShapeWithoutASizeIsDrawnIntoTheCircle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = RoundImageView(activity)
        view.setImageDrawable(GradientDrawable().apply { setColor(Color.RED) })
        assertNotNull(view.bitmap)
    }
}
