package com.tencent.start.common.utils

import android.app.Activity
import app.webview.StartJsBridge
import com.tencent.start.web.AiSeeFeedbackActivity
import com.tencent.start.web.WebViewActivity
import com.tencent.start.web.WebViewActivity.Companion.openUrl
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
}
