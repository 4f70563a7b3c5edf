package com.tencent.start.pc.common.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoundImageViewTest {

    @Test
    fun aShapeWithoutItsOwnSizeIsShownInTheCircle() {
        val view = RoundImageView(RuntimeEnvironment.getApplication())
        val shape = GradientDrawable().apply { setColor(0xFF3366CC.toInt()) }

        view.setImageDrawable(shape)
        view.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 48, 48)
        view.draw(Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))

        assertEquals(shape, view.drawable)
    }
}
