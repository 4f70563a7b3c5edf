package com.tencent.start.web

import android.app.Activity
import host.prepareQqAccountRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class PersonalizedAdActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePageReadsAndSetsTheAdPersonalisationSwitchAndTheSettingIsKept() {
        prepareQqAccountRun()
        val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun page(): PersonalizedAdActivity.PersonalizedStartJsBridge {
            PersonalizedAdActivity.openPersonalizedAdActivity(settings, 25)
            val screen = Robolectric.buildActivity(PersonalizedAdActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
            return shadowOf(screen.webView).getJavascriptInterface("TencentStart") as PersonalizedAdActivity.PersonalizedStartJsBridge
        }

        val first = page()
        assertEquals("""{"device": true}""", first.getAdRecommendationSwitch())
        first.setAdRecommendationSwitch("""{"device": false}""")
        // The page opened again reads the kept setting.
        assertEquals("""{"device": false}""", page().getAdRecommendationSwitch())
    }
}
