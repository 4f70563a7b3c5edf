package com.tencent.start.ui

import ad.manager.SplashAdManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import host.until
import app.game.store.KVStorageInfo
import app.game.store.KvStorage
import layout.SplashAdVideoCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class HotSplashActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun comingBackFromTheBackgroundShowsTheHeldWarmStartAdThenGoesOn() {
        val ads = """{"splashAd": [{"id": "warm-1", "type": "image", "imgUrl": "warm.png", "countTime": "3", "hotEnable": true}]}"""
        thread { GlobalContext.get().get<KvStorage>().save(KVStorageInfo(SplashAdVideoCache.SPLASH_AD_PLACEMENT, ads)) }.join()

        // The app goes to the background and comes back: its lifecycle callbacks open the warm-start splash.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        screen.pause().stop()
        screen.restart()
        var next: Intent? = null
        until { shadowOf(screen.get()).nextStartedActivity?.also { next = it } != null }
        assertEquals(HotSplashActivity::class.java.name, next!!.component!!.className)

        val hot = Robolectric.buildActivity(HotSplashActivity::class.java, next).setup()
        assertTrue(SplashAdManager.isShowing())
        // The ad counts down its three seconds (it loads its image off the main thread first).
        val end = System.currentTimeMillis() + 60_000
        while (!hot.get().isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(hot.get().isFinishing)
    }
}
