package com.tencent.start.ui

import host.stopApp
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
}
