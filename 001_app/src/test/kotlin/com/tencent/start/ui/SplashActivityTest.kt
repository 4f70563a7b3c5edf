package com.tencent.start.ui

import host.stopApp
import host.shows
import host.until
import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.json.JSONObject
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class SplashActivityTest {

    @After
    fun tearDown() = stopApp()

    private fun clickInDialog(text: String) {
        val views = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        views.filterIsInstance<Button>().single().performClick()
    }

    @Test
    fun declineLeavesTheAppAndAcceptGoesThroughTheSplashToTheMainScreenWithItsTabs() {
        CloudPlatform.get().put("upgrade", JSONObject()) // no upgrade offered
        CloudPlatform.get().put("home", JSONObject("{search_recommend: [{id: 1, keywords_show: 'Try the moon', keywords: 'moon', type: 0}]}"))
        com.tencent.start.sdk.StartSDK.unInit() // earlier tests of this JVM initialised it
        LocalHost.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE
        )

        val declined = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        clickInDialog(app.getString(com.tencent.start.R.string.tc_exit))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(declined.isFinishing)
        assertNull(shadowOf(declined).nextStartedActivity)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        clickInDialog(app.getString(com.tencent.start.R.string.tc_agree))
        var next: android.content.Intent? = null
        until { next = next ?: shadowOf(splash).nextStartedActivity; next != null && splash.isFinishing }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)

        val main: Activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<com.tencent.start.pc.view.HomeTabLayout>(com.tencent.start.R.id.home_tab_layout)
        assertEquals(3, tabs.childCount)
        // The home page's two requests have answered before the test ends (an answer after it would run in the next
        // test): its search word shows, and its tabs' load error (the run data holds no tabs).
        until { shows(main, "Try the moon") != null && shows(main, "数据加载异常,请重试(1)") != null }
    }
}
