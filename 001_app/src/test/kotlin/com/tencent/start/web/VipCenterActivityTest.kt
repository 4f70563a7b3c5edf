package com.tencent.start.web

import android.app.Activity
import android.view.View
import app.route.RouteConstant
import app.route.StartRoute
import app.webview.StartJsBridge
import com.tencent.midas.api.APMidasPayAPI
import com.tencent.start.ui.LoginDialogActivity
import host.prepareQqAccountRun
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class VipCenterActivityTest {

    @After
    fun tearDown() {
        APMidasPayAPI.setPaidForTest(false)
        stopKoin()
    }

    @Test
    fun aPlanBoughtInTheVipCentreGoesToBillingWhichAnswersUnpaidUntilTheTestSetsItPaid() {
        prepareQqAccountRun()
        val login = Robolectric.buildActivity(LoginDialogActivity::class.java).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        until { login.isFinishing }

        // A page opens the VIP centre by its route.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(page, RouteConstant.buildStartUrl(RouteConstant.VIP_CENTER_PATH))
        until { shadowOf(page).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(VipCenterActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val web = shadowOf(screen.webView)
        until { web.lastLoadedUrl != null }
        val address = web.lastLoadedUrl
        assertTrue(address, address.contains("/vip/index"))
        // The page has loaded: billing hooks into it.
        web.webViewClient.onPageFinished(screen.webView, address)
        val billing = web.getJavascriptInterface("billing") as APMidasPayAPI.H5Pay
        fun buy(callback: String): String {
            thread { billing.pay("""{"plan":"vip-month"}""", callback) }.join()
            until { web.lastLoadedUrl.startsWith("javascript:$callback(") }
            return web.lastLoadedUrl
        }

        buy("bought1").let { assertTrue(it, it.contains("\"resultMsg\":\"unpaid\"")) }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)

        APMidasPayAPI.setPaidForTest(true)
        assertTrue(buy("bought2").contains("\"resultMsg\":\"paid\""))
        // Paid, the page tells the app: the user is VIP now.
        val bridge = web.getJavascriptInterface("android") as StartJsBridge
        thread { bridge.sendMessageToNative("setVipUser", "1") }.join()
        assertEquals(VipCenterActivity.RESULT_CODE_10006, shadowOf(screen).resultCode)
    }
}
