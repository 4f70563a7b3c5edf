package app.splash

import ad.config.SplashAdState
import ad.model.SplashAd
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.callback.LoadCallback
import app.manager.AppManager
import com.qq.e.comm.plugin.tangramsplash.selector.SplashSelectorStore
import com.tencent.start.business.ad.view.SplashAdContainer
import com.tencent.start.di.StartModules
import config.BaseUrlConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashAdBridgeTest {
    private val events = ArrayList<String>()
    private val callback = object : LoadCallback<SplashAd> {
        override fun onAdExpose(t: SplashAd) { events.add("expose") }
        override fun onAdTick(t: SplashAd) { events.add("tick") }
        override fun onNoAd(t: SplashAd) { events.add("none") }
        override fun onAdClick(t: SplashAd) { events.add("click") }
        override fun onAdFling(t: SplashAd) { events.add("fling") }
        override fun onAdSkip(t: SplashAd) { events.add("skip") }
        override fun onAdFetch(t: SplashAd) { events.add("fetch") }
        override fun onAdDismissed(t: SplashAd) { events.add("dismissed") }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BaseUrlConfig.BASE_URL_SETTING)
    }

    @Test
    fun aServedSplashAdShowsCountsDownAndOpensItsAddressOnAClickAndWithoutOneTheSplashGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        SplashSelectorStore.readyAdOrders = null // a new process: the ad SDK holds no orders that a main screen preloaded
        CloudPlatform.get().load("""{"cloud_config": {}}""")
        LocalHost.start()
        startKoin { androidContext(app); modules(StartModules().modules) }
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = screen.get()
        // The splash screen's layout: the splash hands the ad its ad container.
        activity.setContentView(com.tencent.start.R.layout.activity_splash)
        val container = activity.findViewById<SplashAdContainer>(com.tencent.start.R.id.splashAdContainer)

        // No source set by the platform: no ad, and the splash goes straight on.
        assertNull(onWorker { SplashAdBridge.loadSplashAd(SplashAdState(container, callback)) })

        CloudPlatform.get().put("cloud_config", JSONObject().put("android-phone-start-splash-ad-config", """{"platform_code": 4}"""))
        CloudPlatform.get().put("ads", JSONObject(
            """{"YOUR_SPLASH_POS_ID_C": [{"title": "splash", "imgUrl": "splash.png", "clickUrl": "https://ads.test/splash", "duration": 3}]}"""
        ))
        val state = SplashAdState(container, callback)
        val ad = onWorker { SplashAdBridge.loadSplashAd(state) }
        assertNotNull(ad)
        SplashAdBridge.showSplashAd(state, ad!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(listOf("fetch", "expose", "tick", "tick"), events)

        // A finger on the middle of the splash, through the screen, lands on the shown ad.
        val splash = activity.window.decorView
        host.drag(splash, 0f, 0f, splash.width / 2f, splash.height / 2f)
        assertEquals("https://ads.test/splash", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(events.containsAll(listOf("click", "dismissed")))
        screen.destroy() // the shown ad's container leaves the window, as when the splash closes
    }

    @Test
    fun aVideoSplashAdShowsItsPlayersSurfaceUnderItsCover() {
        val container = splashContainer()
        // the platform's video ad, its file already fetched to the cache
        val video = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "splash.mp4").apply { writeBytes(ByteArray(0)) }
        container.loadAd(ad.model.StartSplashAd("a1", ad.model.AdPlatform.VIDEO, "https://ads.test/splash.mp4",
            countdownText = "3", localResourcePath = video.path), callback)
        fun all(v: android.view.View): List<android.view.View> =
            listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val shown = all(container)
        assertTrue(shown.any { it is android.view.TextureView })
        assertTrue(shown.any { it.id == com.tencent.start.R.id.image_view })
    }

    @Test
    fun anAdWhoseCountdownIsNotANumberCountsDownTheDefaultSeconds() {
        val container = splashContainer()
        container.loadAd(ad.model.StartSplashAd("a1", ad.model.AdPlatform.IMAGE, "splash.png", countdownText = "3s"), callback)
        until { "dismissed" in events }
        val video = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "splash.mp4").apply { writeBytes(ByteArray(0)) }
        container.loadAd(ad.model.StartSplashAd("a2", ad.model.AdPlatform.VIDEO, "splash.mp4",
            countdownText = "3s", localResourcePath = video.path), callback)
        until { events.count { it == "dismissed" } == 2 }
        assertEquals(listOf("expose", "dismissed", "expose", "dismissed"), events)
    }

    @Test
    fun aSwipeUpOnTheAdOpensItWithoutAlsoEndingItsCountdown() {
        val container = splashContainer()
        container.loadAd(ad.model.StartSplashAd("a1", ad.model.AdPlatform.IMAGE, "splash.png", countdownText = "3"), callback)
        shadowOf(Looper.getMainLooper()).idle()
        val adView = container.getChildAt(0)
        val start = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN to 900f, android.view.MotionEvent.ACTION_MOVE to 700f,
            android.view.MotionEvent.ACTION_UP to 500f).forEachIndexed { i, (action, y) ->
            val event = android.view.MotionEvent.obtain(start, start + i * 20L, action, 100f, y, 0)
            adView.dispatchTouchEvent(event)
            event.recycle()
        }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("expose", "fling"), events)
    }

    @Test
    fun anAdLoadedOverAnotherThatIsStillCountingDownEndsOnlyOnce() {
        val container = splashContainer()
        container.loadAd(ad.model.StartSplashAd("a1", ad.model.AdPlatform.IMAGE, "splash.png", countdownText = "2"), callback)
        shadowOf(Looper.getMainLooper()).idle()
        container.loadAd(ad.model.StartSplashAd("a2", ad.model.AdPlatform.IMAGE, "splash.png", countdownText = "3"), callback)
        until { "dismissed" in events }
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(listOf("expose", "expose", "dismissed"), events)
    }

    private fun splashContainer(): SplashAdContainer {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        CloudPlatform.get().load("""{"cloud_config": {}}""")
        startKoin { androidContext(app); modules(StartModules().modules) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(com.tencent.start.R.layout.activity_splash)
        return activity.findViewById(com.tencent.start.R.id.splashAdContainer)
    }

    /** The countdown runs in real time off the main thread; its ends come back on the main thread. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(done())
    }

    /** As the splash does, the ad is fetched off the main thread. */
    private fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }
}
