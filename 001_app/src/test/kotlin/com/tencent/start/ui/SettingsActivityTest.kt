package com.tencent.start.ui

import host.prepareQqAccountRun
import host.until
import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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
class SettingsActivityTest {

    @After
    fun tearDown() = stopKoin()

    /** Taps the settings row titled with this string. */
    private fun tapRow(settings: SettingsActivity, row: Int) {
        val found = ArrayList<View>()
        settings.window.decorView.findViewsWithText(found, settings.getString(row), View.FIND_VIEWS_WITH_TEXT)
        (found.filterIsInstance<TextView>().single().parent as View).performClick()
    }

    private fun opened(settings: SettingsActivity) = shadowOf(settings).nextStartedActivity.component!!.className

    @Test
    fun theDownloadRowOpensTheDownloadManagerPage() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        tapRow(settings, com.tencent.start.R.string.settings_row_download)
        assertEquals(DownloadManagerActivity::class.java.name, opened(settings))
    }

    @Test
    fun aLoggedInUsersAccountRowOpensItsPageAndTheLogoutRowAsksFirstThenLogsOutAndLeaves() {
        prepareQqAccountRun()
        val login = Robolectric.buildActivity(LoginDialogActivity::class.java).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        until { login.isFinishing }
        val auth = org.koin.core.context.GlobalContext.get().get<app.auth.UserAuthManager>()
        assertTrue(auth.isLoggedIn())

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tapRow(settings, com.tencent.start.R.string.settings_row_account)
        val account = shadowOf(settings).nextStartedActivity
        assertEquals(AccountSecurityActivity::class.java.name, account.component!!.className)
        assertFalse(Robolectric.buildActivity(AccountSecurityActivity::class.java, account).setup().get().isFinishing)

        tapRow(settings, com.tencent.start.R.string.settings_row_logout)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(settings.isFinishing)
        val buttons = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(buttons, settings.getString(com.tencent.start.R.string.logout_confirm), View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        until { !auth.isLoggedIn() }
        assertTrue(settings.isFinishing)
        assertFalse(auth.isLoggedIn())
    }
}
