package com.tencent.start.uicomponent.common

import android.app.Activity
import android.app.Application
import android.view.View.MeasureSpec
import com.tencent.start.uicomponent.element.StartJoystickElement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w800dp-h400dp-land")
class JoystickGestureElementTest {

    @Test
    fun aStickMeasuredWithoutALimitTakesTheSizeItDrawsAt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val stick = StartJoystickElement(activity)
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        stick.measure(unspecified, unspecified)

        assertEquals(350 to 350, stick.measuredWidth to stick.measuredHeight)
    }
}
