package com.tencent.start.common.utils

import host.stopApp
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import app.common.AppRiskMgrSwitch
import com.tencent.start.ui.MainActivity
import com.tencent.start.ui.SettingsActivity
import com.tencent.start.ui.SplashActivity
import com.tencent.start.web.PersonalizedAdActivity
import config.BaseUrlConfig
import host.shows
import host.tap
import host.until
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class GeneralCloudSwitchTest {

    @After
    fun tearDown() {
        stopApp()
        System.clearProperty(BaseUrlConfig.BASE_URL_SETTING)
    }

    /** The platform gives this switch config; the user starts the app and agrees to the privacy notice. */
    private fun startWithConfig(config: JSONObject) {
        CloudPlatform.get().put("cloud_config", config)
        LocalHost.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val agree = ArrayList<View>()
        ShadowDialog.getLatestDialog()?.window?.decorView
            ?.findViewsWithText(agree, app.getString(com.tencent.start.R.string.tc_agree), View.FIND_VIEWS_WITH_TEXT)
        agree.filterIsInstance<Button>().forEach { it.performClick() }
    }

    @Test
    fun theSwitchConfigLoadedAfterTheSplashShowsTheAdPersonalisationRowWhichOpensItsPage() {
        startWithConfig(JSONObject().put("android-phone-app-risk-switch", """{"switch": 1}"""))
        until { AppRiskMgrSwitch.switchEnabled }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = settings.getString(com.tencent.start.R.string.settings_row_personalized_ad)
        assertNotNull(shows(settings, row))
        tap(settings, row)
        assertEquals(PersonalizedAdActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMineTabsContactRowOpensTheQqGroupThatTheSwitchConfigGives() {
        startWithConfig(JSONObject().put("android-phone-user-qq", "555|k5"))
        val switch = GlobalContext.get().get<GeneralCloudSwitch>()
        until { switch.getGraySwitchValue("android-phone-user-qq", "").isNotEmpty() }

        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tab", 3)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(main, app.getString(com.tencent.start.R.string.contactUs))
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("k%3Dk5"))
    }
}
