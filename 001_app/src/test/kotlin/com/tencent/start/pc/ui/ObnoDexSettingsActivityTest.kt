package com.tencent.start.pc.ui

import android.app.Activity
import android.view.View
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.route.StartRoute
import com.tencent.start.R
import com.tencent.start.ui.LoginDialogActivity
import host.prepareQqAccountRun
import host.shows
import host.until
import standin.CloudPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

    /** A signed-in user's settings screen, opened by its route. */
    private fun openSettings(auth: UserAuthManager): ObnoDexSettingsActivity {
        runBlocking(Dispatchers.IO) { auth.autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1"))) }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(caller, "start://route.example/cloud_pc_setting")
        return Robolectric.buildActivity(ObnoDexSettingsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    /** A finger taps the row through the screen (its word gives it a size), then the dialog's button that reads [button]. */
    private fun answer(settings: ObnoDexSettingsActivity, row: Int, button: Int) {
        settings.findViewById<View>(row).let { host.drag(it, 0f, 0f, it.width / 2f, it.height / 2f) }
        until { ShadowDialog.getLatestDialog() != null }
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(found, settings.getString(button), View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
    }

    @Test
    fun theSettingsLogoutRowAsksThenSignsTheUserOutAndOpensTheLogin() {
        prepareQqAccountRun()
        val auth = GlobalContext.get().get<UserAuthManager>()
        val settings = openSettings(auth)

        answer(settings, R.id.menu_item_logout, R.string.cloud_pc_logout_dialog_confirm)
        until { shadowOf(settings).peekNextStartedActivity() != null }

        assertFalse(auth.isLoggedIn())
        assertEquals(LoginDialogActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }

    @Test
    fun theSettingsRecoverRowAsksThenResetsTheDesktopOnThePlatform() {
        prepareQqAccountRun()
        CloudPlatform.get().put("desktop", JSONObject("""{"vm_id": "vm-7"}"""))
        val settings = openSettings(GlobalContext.get().get())

        answer(settings, R.id.menu_item_recover, R.string.resetDialogSecondButton)
        until { shows(settings, settings.getString(R.string.resetSuccessTip)) != null }

        assertNotNull(shows(settings, settings.getString(R.string.resetSuccessTip)))
    }

    @Test
    fun theSettingsRecoverRowWithoutASignInToSendEndsItsLoadingAndSaysTheCheckFailed() {
        prepareQqAccountRun()
        val auth = GlobalContext.get().get<UserAuthManager>()
        val settings = openSettings(auth)
        auth.logout() // the sign-in ended meanwhile: no token to send

        answer(settings, R.id.menu_item_recover, R.string.resetDialogSecondButton)
        val loading = ShadowDialog.getLatestDialog()
        until { !loading.isShowing }

        assertFalse(loading.isShowing)
        assertNotNull(shows(settings, settings.getString(R.string.cloud_pc_vm_check_error)))
    }
}
