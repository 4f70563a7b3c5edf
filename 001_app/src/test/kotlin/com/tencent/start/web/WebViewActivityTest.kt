package com.tencent.start.web

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import app.webview.StartJsBridge
import com.tencent.start.web.WebViewActivity.Companion.openUrl
import com.tencent.start.web.WebViewActivity.Companion.openUrlForResult
import host.prepareQqAccountRun
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.json.JSONObject
import standin.CloudPlatform
import standin.LocalHost
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class WebViewActivityTest {

    @After
    fun tearDown() = stopKoin()

    private fun openedPage(): WebViewActivity {
        prepareQqAccountRun()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrl("https://page.example/a")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        until { shadowOf(screen.webView).lastLoadedUrl != null }
        return screen
    }

    @Test
    fun thePagesBridgeCommandsReachTheirHandlersAndTheAnswersGoBackToThePage() {
        val app = prepareQqAccountRun()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrl("https://page.example/a")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val web = shadowOf(screen.webView)
        until { web.lastLoadedUrl != null }
        assertEquals("https://page.example/a", web.lastLoadedUrl)
        // The page's script calls the bridge on the web view's own thread.
        val bridge = web.getJavascriptInterface("android") as StartJsBridge
        fun send(cmd: String, json: String) = thread { bridge.sendMessageToNative(cmd, json) }.join()

        send("doCopy", """{"msg":"code 42","copyId":"c1"}""")
        until { web.lastLoadedUrl != "https://page.example/a" }
        assertEquals("javascript:doCopyCallbackFromAndroid(\"c1\")", web.lastLoadedUrl)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("code 42", clipboard.primaryClip!!.getItemAt(0).text)

        // The page's button in the title bar runs the page's command.
        send("initNavButton", """{"show":true,"btnText":"Rules","btnStyle":1,"clickCommand":"showRules()"}""")
        val button = ArrayList<View>()
        until { screen.window.decorView.findViewsWithText(button, "Rules", View.FIND_VIEWS_WITH_TEXT); button.any { it.isShown } }
        button.first { it.isShown }.performClick()
        assertEquals("javascript:showRules()", web.lastLoadedUrl)

        // A picture the page asks to save without its address: the failure is told, with no unfilled placeholder.
        send("saveImageToAlbum", "{}")
        val failed = screen.getString(com.tencent.start.R.string.save_image_failed)
        val told = { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { host.texts(it).contains(failed) } == true }
        until { told() }
        assertTrue(told())
        assertFalse(failed, failed.contains("%"))

        send("closeWindow", "{}")
        until { screen.isFinishing }
        assertEquals(1004, shadowOf(screen).resultCode)
    }

    @Test
    fun aPagesCopyWhoseParametersAreNoObjectIsSkippedAndThePageGoesOn() {
        val screen = openedPage()
        val web = shadowOf(screen.webView)
        val bridge = web.getJavascriptInterface("android") as StartJsBridge
        fun send(cmd: String, json: String) = thread { bridge.sendMessageToNative(cmd, json) }.join()

        send("doCopy", "code 42")
        send("doCopy", """{"msg":"code 43","copyId":"c2"}""")
        until { web.lastLoadedUrl != "https://page.example/a" }
        assertEquals("javascript:doCopyCallbackFromAndroid(\"c2\")", web.lastLoadedUrl)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aPageOpenedWithTheFeedbackFlagShowsItsFeedbackButtonAndNoLoadError() {
        prepareQqAccountRun()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrl("https://page.example/a", uiFlag = 2)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        until { shadowOf(screen.webView).lastLoadedUrl != null && !screen._binding.hasPendingBindings() }

        assertEquals(View.VISIBLE, screen._binding.btnFeedback.visibility)
        assertEquals(View.GONE, screen._binding.btnReload.visibility)
    }

    @Test
    fun aPageOpenedForAResultWithAOneEntryCookieMapLoads() {
        prepareQqAccountRun()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrlForResult(1, "https://page.example/a", mapOf("source" to "3"))
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        until { shadowOf(screen.webView).lastLoadedUrl != null }
        assertEquals("https://page.example/a", shadowOf(screen.webView).lastLoadedUrl)
    }

    @Test
    fun aPagesPhoneMailAndSmsLinksOpenTheirAppsInsteadOfLoadingInThePage() {
        val screen = openedPage()
        val web = shadowOf(screen.webView)
        for (link in listOf("tel:10086", "mailto:help@page.example", "sms:10086")) {
            assertTrue(link, web.webViewClient.shouldOverrideUrlLoading(screen.webView, link))
            assertEquals(link, shadowOf(screen).nextStartedActivity?.data?.toString())
        }
    }

    @Test
    fun aPagesBarStyleWithoutAColourKeepsTheDefaultAndAColourPaintsTheTitleBar() {
        val screen = openedPage()
        val bridge = shadowOf(screen.webView).getJavascriptInterface("android") as StartJsBridge
        fun send(cmd: String, json: String) = thread { bridge.sendMessageToNative(cmd, json) }.join()

        send("barStyle", "{}")
        send("barStyle", """{"background_color":"#112233"}""")
        val color = { (screen._binding.vHeaderNav.background as? android.graphics.drawable.ColorDrawable)?.color }
        until { color() == 0xFF112233.toInt() }

        assertFalse(screen.isFinishing)
        assertEquals(0xFF112233.toInt(), color())
    }

    @Test
    fun aPagesRewardAdPlaysAndThePlatformAddsItsPlayTime() {
        prepareQqAccountRun()
        CloudPlatform.get().load(
            """{"user": {"userId": "u1", "playTime": 600},
                "ads": {"YOUR_POS_ID_D": [{"title": "reward", "imgUrl": "ad.png", "duration": 3, "reward": 1800}]}}"""
        )
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrl("https://page.example/task")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val web = shadowOf(screen.webView)
        val bridge = web.getJavascriptInterface("android") as StartJsBridge

        thread { bridge.sendMessageToNative("showAd", """{"landscape":"false"}""") }.join()
        until { web.lastLoadedUrl == "javascript:onTangramRewardAd('show')" }
        // The ad plays for its duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("javascript:onTangramRewardAd('reward')", web.lastLoadedUrl)
        assertEquals(2400L, CloudPlatform.get().`object`("user").getLong("playTime"))
    }

    @Test
    fun aRewardTaskPageThatClosesItselfLetsGoOfItsFloatBallBeforeItCloses() {
        val app = prepareQqAccountRun()
        val login = Robolectric.buildActivity(com.tencent.start.ui.LoginDialogActivity::class.java).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        until { login.isFinishing }
        val intent = android.content.Intent(app, RewardAdSceneTaskActivity::class.java).putExtra("url", "https://page.example/task")
        val screen = Robolectric.buildActivity(RewardAdSceneTaskActivity::class.java, intent).setup().get()
        val monitor = org.koin.core.context.GlobalContext.get().get<app.auth.ConnectionMonitor>()
        assertEquals(true, monitor.isMonitored(screen))
        val bridge = shadowOf(screen.webView).getJavascriptInterface("android") as StartJsBridge

        thread { bridge.sendMessageToNative("closeWindow", "{}") }.join()
        until { screen.isFinishing }
        assertEquals(1004, shadowOf(screen).resultCode)
        assertEquals(false, monitor.isMonitored(screen))
    }

    @Test
    fun aPagesMobileGameDownloadStartsAnswersItsProgressIsCancelledAndGoesToTheInstaller() {
        val app = prepareQqAccountRun()
        val body = ByteArray(2_000_000) { (it % 251).toByte() }
        val apk = File(app.cacheDir, "game.apk").apply { writeBytes(body) }
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/apk/mobile-game.apk" to apk.absolutePath)))
        CloudPlatform.get().put("cdn_rate", 500_000)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_048_576, 1_048_576, 1_048_576)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val installer = android.content.ComponentName("com.android.packageinstaller", "InstallStart")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer,
            android.content.IntentFilter(android.content.Intent.ACTION_VIEW, "application/vnd.android.package-archive"))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrl("https://page.example/mobile-game")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val web = shadowOf(screen.webView)
        val bridge = web.getJavascriptInterface("android") as StartJsBridge
        val url = LocalHost.start() + "/apk/mobile-game.apk"
        val game = """{"game_download_url":"$url","game_package_name":"com.example.game","game_size":2000000,""" +
            """"game_md5":"$md5","app_id":"a1","game_name":"Game","game_icon":""}"""
        fun answer() = web.lastLoadedUrl.orEmpty().substringAfter("('", "").substringBefore("')").let {
            if (it.isEmpty()) JSONObject() else JSONObject(it)
        }

        thread { bridge.sendMessageToNative("startDownloadMobileGame", game) }.join()
        until { web.lastLoadedUrl.orEmpty().startsWith("javascript:setMobileGameDownloadProgress(") && answer().optInt("progress") > 0 }
        assertEquals(1, answer().getInt("state"))
        thread { bridge.sendMessageToNative("cancelDownloadMobileGame", """{"game_download_url":"$url"}""") }.join()
        until { web.lastLoadedUrl.orEmpty().startsWith("javascript:setMobileGameDownloadState(") }
        assertEquals(0, answer().getInt("state"))
        assertEquals(0, File(app.cacheDir, "mobile_game_app").listFiles().orEmpty().size)

        CloudPlatform.get().put("cdn_rate", 10_000_000)
        thread { bridge.sendMessageToNative("startDownloadMobileGame", game) }.join()
        var install: android.content.Intent? = null
        until { shadowOf(screen).nextStartedActivity?.also { install = it } != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        thread { bridge.sendMessageToNative("getMobileGameDownloadState", """{"game_download_url":"$url"}""") }.join()
        until { web.lastLoadedUrl.orEmpty().startsWith("javascript:setMobileGameDownloadState(") }
        assertEquals(3, answer().getInt("state"))

        // The page's download for its activity shows in the notification bar.
        thread { bridge.sendMessageToNative("apkMaticDownload", game.replace("}", ""","push_title":"Moon Miner","push_message":"Downloading the game",""" +
            """"activity_id":"act1","jump_route":"start://route.example/download_manager"}""")) }.join()
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        until { notifications.allNotifications.isNotEmpty() }
        assertEquals("Moon Miner", notifications.allNotifications.single().extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
    }
}
