package com.tencent.start.entry

import android.app.Activity
import android.app.Application
import com.tencent.start.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TencentStartSDKTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aHostAppStartsTheSamePathThroughTheEmbeddingEntry() {
        val app = RuntimeEnvironment.getApplication()
        TencentStartSDK.init(app)
        // The application proxy ran: Koin holds the app's modules.
        assertNotNull(GlobalContext.get().getOrNull<app.storage.KeyValueStore>())

        // The host app's own screen opens the app.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TencentStartSDK.launchStart(host, "app-1", "open-1", "token-1", "game-1")
        val next = shadowOf(host).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals("app-1", next.getStringExtra("appId"))
        assertEquals("game-1", next.getStringExtra("gameId"))
    }
}
