package com.tencent.start.common.utils

import android.app.Activity
import android.net.Uri
import app.route.RouteConstant
import app.route.StartRoute
import app.webview.StartJsBridge
import com.tencent.start.web.AiSeeFeedbackActivity
import com.tencent.start.web.VipCenterActivity
import com.tencent.start.web.WebViewActivity
import com.tencent.start.web.WebViewActivity.Companion.openUrl
import host.until
import org.json.JSONObject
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
class FeedbackHelperTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPagesFeedbackCommandAndAScreensFeedbackButtonOpenTheFeedbackPageAtThePlatformsAddress() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrl("https://page.example/a")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val bridge = shadowOf(screen.webView).getJavascriptInterface("android") as StartJsBridge

        // The page's script calls the bridge on the web view's own thread.
        thread { bridge.doFeedback() }.join()
        until { shadowOf(screen).peekNextStartedActivity() != null }
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(AiSeeFeedbackActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.startsWith("https://feedback.example/index?"))

        // A screen's feedback button calls from the main thread, which the platform's bridge refuses.
        FeedbackHelper.openFeedback(screen, mapOf("activity" to "LaunchActivity"))
        until { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(AiSeeFeedbackActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun whatTheCallerTellsReachesTheFeedbackPageWhole() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedbackHelper.openFeedback(screen, mapOf("note" to "sound&video=off"))
        until { shadowOf(screen).peekNextStartedActivity() != null }
        val url = shadowOf(screen).nextStartedActivity.getStringExtra("url")!!
        assertEquals(url, "sound&video=off", JSONObject(Uri.parse(url).getQueryParameter("custom")!!).getString("note"))
    }

    @Test
    fun theFeedbackAndTimeRoutesOpenThePagesTheyName() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun open(path: String): android.content.Intent {
            StartRoute.navigate(page, RouteConstant.buildStartUrl(path))
            until { shadowOf(page).peekNextStartedActivity() != null }
            return shadowOf(page).nextStartedActivity
        }

        // The route names the feedback page: the platform builds its address from the product.
        open("/feedback_list").let {
            assertEquals(AiSeeFeedbackActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("url")!!.startsWith("https://feedback.example/user-feedbacks?"))
        }
        assertTrue(open("/cloud_pc_feedback_send").getStringExtra("url")!!.startsWith("https://feedback.example/submit?"))
        // A FAQ's detail page is the one of its id; the route's other parameters go with the feedback.
        val faq = open("/feedback_faq?faq_id=f-1&gameId=g1").getStringExtra("url")!!
        assertTrue(faq, faq.startsWith("https://faq.example/faqs/f-1?") && Uri.parse(faq).getQueryParameter("custom")!!.contains("\"gameId\":\"g1\""))
        assertTrue(open("/cloud_pc_feedback").getStringExtra("url")!!.startsWith("https://feedback.example/index?"))

        // The time card is the VIP centre's time page.
        open("/time_card").let {
            assertEquals(VipCenterActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("url")!!.contains("/time/index"))
        }
    }
}
