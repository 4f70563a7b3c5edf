package com.tencent.start.pc.ui

import android.app.Activity
import android.view.View
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.route.StartRoute
import com.tencent.start.R
import com.tencent.start.ui.LoginDialogActivity
import host.prepareQqAccountRun
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ObnoDexSettingsActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSettingsLogoutRowAsksThenSignsTheUserOutAndOpensTheLogin() {
        prepareQqAccountRun()
        val auth = GlobalContext.get().get<UserAuthManager>()
        runBlocking(Dispatchers.IO) { auth.autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1"))) }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(caller, "start://route.example/cloud_pc_setting")
        val settings = Robolectric.buildActivity(ObnoDexSettingsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        settings.findViewById<View>(R.id.menu_item_logout).performClick()
        until { ShadowDialog.getLatestDialog() != null }
        val confirm = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(confirm, settings.getString(R.string.cloud_pc_logout_dialog_confirm), View.FIND_VIEWS_WITH_TEXT)
        confirm.single().performClick()
        until { shadowOf(settings).peekNextStartedActivity() != null }

        assertFalse(auth.isLoggedIn())
        assertEquals(LoginDialogActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }
}
