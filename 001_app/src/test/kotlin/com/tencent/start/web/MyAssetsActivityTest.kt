package com.tencent.start.web

import host.stopApp
import host.prepareQqAccountRun
import host.until
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.tencent.start.ui.LoginDialogActivity
import com.tencent.start.ui.MainActivity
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
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class MyAssetsActivityTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun theMineTabsAssetsEntryOpensTheAssetsPageWithItsAddressAndTheBridge() {
        val app = prepareQqAccountRun()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tab", 3)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val hint = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Login hint", View.FIND_VIEWS_WITH_TEXT) }
        hint.single().performClick()
        val login = Robolectric.buildActivity(LoginDialogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        until { login.isFinishing }

        // Logged in, the Mine tab shows the user's assets entry.
        val entry = main.findViewById<View>(com.tencent.start.R.id.layout_assets_info)
        until { entry.isShown }
        host.drag(entry, 0f, 0f, entry.width / 2f, entry.height / 2f) // a finger, through the screen
        var next: Intent? = null
        until { next = next ?: shadowOf(main).nextStartedActivity; next != null }
        val assets = Robolectric.buildActivity(MyAssetsActivity::class.java, next).setup().get()
        val web = shadowOf(assets.webView)
        until { web.lastLoadedUrl != null }
        // The assets page of the local web host, anchored at the entry the Mine tab names.
        val url = android.net.Uri.parse(web.lastLoadedUrl)
        assertEquals("/vip2/h5.html", url.path)
        assertEquals("/my-assets/index", url.fragment)
        assertEquals(app.getString(com.tencent.start.R.string.assetsTitle), url.getQueryParameter("anchor"))
        assertNotNull(web.getJavascriptInterface("android"))
    }
}
