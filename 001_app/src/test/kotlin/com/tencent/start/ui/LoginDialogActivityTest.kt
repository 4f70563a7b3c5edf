package com.tencent.start.ui

import host.stopApp
import host.prepareQqAccountRun
import host.until
import host.shows
import host.tap
import android.Manifest
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class LoginDialogActivityTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun aQqLoginFromTheMineTabEndsWithTheMineTabShowingTheUser() {
        val app = prepareQqAccountRun()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, "Mine")
        until { shows(main, "Login hint") != null }
        tap(main, "Login hint")

        val login = Robolectric.buildActivity(LoginDialogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        until { login.isFinishing }
        assertEquals(LoginDialogActivity.RESULT_LOGIN_SUCCESS, shadowOf(login).resultCode)
        until { shows(main, "Lin") != null }
        assertTrue(shows(main, "Lin") != null)
    }

    @Test
    fun aLoginThePlatformAsksToConfirmEndsOnlyWhenTheUserContinues() {
        prepareQqAccountRun()
        CloudPlatform.get().`object`("user").put("accountStatus", JSONObject(mapOf("reason" to 1, "message" to "Playing elsewhere")))
        val auth = org.koin.core.context.GlobalContext.get().get<app.auth.UserAuthManager>()
        val login = Robolectric.buildActivity(LoginDialogActivity::class.java).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(auth.isLoggedIn())

        val buttons = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(buttons, login.getString(com.tencent.start.R.string.continue_login), View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        until { login.isFinishing }
        assertTrue(auth.isLoggedIn())
    }
}
