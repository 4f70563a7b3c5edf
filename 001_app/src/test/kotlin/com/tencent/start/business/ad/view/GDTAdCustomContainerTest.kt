package com.tencent.start.business.ad.view

import ad.config.SplashAdParams
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.tencent.start.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GDTAdCustomContainerTest {

    @Test
    fun theSlotShowsTheServedAdWhoseClickOpensItsAddressAndWithoutOneStaysEmpty() {
        CloudPlatform.get().load(
            """{"ads": {"slot-1": [{"title": "native", "imgUrl": "ad.png", "clickUrl": "https://ads.test/1", "showType": 1}]}}"""
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val slot = GDTAdCustomContainer(activity)
        activity.setContentView(slot)
        val served = SplashAdParams(activity, "slot-1")

        slot.setGDTContainerConfig(served)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("native", served.adData?.title)
        slot.findViewById<View>(ViewIds.poster_image).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://ads.test/1", opened.dataString)

        val none = SplashAdParams(activity, "slot-2")
        GDTAdCustomContainer(activity).setGDTContainerConfig(none)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(none.adData)
    }
}
