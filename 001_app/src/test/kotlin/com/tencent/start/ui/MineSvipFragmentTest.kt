package com.tencent.start.ui

import host.stopApp
import app.auth.UserAuthManager
import app.user.UserTimeInfo
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class MineSvipFragmentTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun theMineTabShowsItsMenuRowAboveTheTabBarAndTheRowOpensTheSettingsPage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("tab", 3)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val found = ArrayList<View>()
        main.window.decorView.findViewsWithText(found, app.getString(com.tencent.start.R.string.menu_title_settings), View.FIND_VIEWS_WITH_TEXT)
        val title = found.filterIsInstance<TextView>().single()
        // The row is laid out: the page above the tab bar has room for it.
        assertTrue(title.isShown && title.height > 0)
        // Signed out, the my-games row is gone: the row still lies below the point mall entry, not over it.
        val mall = ArrayList<View>().also {
            main.window.decorView.findViewsWithText(it, app.getString(com.tencent.start.R.string.mine_point_mall), View.FIND_VIEWS_WITH_TEXT)
        }.single()
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        assertTrue(top(title) >= top(mall) + mall.height)
        (title.parent as View).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedOutTheAvatarShowsTheDefaultAvatar() {
        app.manager.AppManager.ready = true // the user accepted the privacy terms on the splash screen
        try {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, MainActivity::class.java).putExtra("tab", 3)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            // The binding loads the user's avatar address with the default avatar as its placeholder.
            val avatar = main.findViewById<android.widget.ImageView>(com.tencent.start.R.id.fragment_svip_mine_v3_image_7)
            // Signed out the address is empty, so only the placeholder can give the view its picture.
            assertNotNull(avatar.drawable)
            assertTrue(avatar.isShown && avatar.height > 0)
        } finally {
            app.manager.AppManager.ready = false
        }
    }

    @Test
    fun signedInTheMessagesEntryIsShownAndOpensTheMessages() {
        host.prepareQqAccountRun()
        val login = Robolectric.buildActivity(LoginDialogActivity::class.java).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        host.until { login.isFinishing }

        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("tab", 3)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val entry = main.findViewById<View>(com.tencent.start.R.id.iv_notification)
        host.until { entry.isShown }
        // The entry has a size a finger can reach, and taking it opens the user's messages.
        assertTrue(entry.width > 0 && entry.height > 0)
        entry.performClick()
        val messages = com.tencent.start.web.InternalMessageActivity::class.java.name
        var opened = false
        host.until {
            opened = opened || generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == messages }
            opened
        }
        assertTrue(opened)
    }

    @Test
    fun aPlainMemberWithMoreThanAWeekLeftSeesTheEndDateUnderThePlainMembershipLabel() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("tab", 3)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Plain membership only, ending 30 days after the server time.
        val now = 1_700_000_000L
        val end = now + 30 * 24 * 3600L
        org.koin.core.context.GlobalContext.get().get<UserAuthManager>().userTimeLiveData.value =
            UserTimeInfo(vipFlag = 1, vipCloseTs = end, baseServeTs = now)
        shadowOf(Looper.getMainLooper()).idle()

        val date = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date(end * 1000))
        val found = ArrayList<View>()
        main.window.decorView.findViewsWithText(found, app.getString(com.tencent.start.R.string.EndDateGSRemark, date), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.any { it.isShown })
    }
}
