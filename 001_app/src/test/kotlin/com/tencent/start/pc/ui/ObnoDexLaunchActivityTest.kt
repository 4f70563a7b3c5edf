package com.tencent.start.pc.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.auth.PersistentConnectionManager
import app.auth.UserAuthManager
import app.hangup.ObnoDexHangupManager
import app.obnodex.home.ObnoDexLaunchViewModel
import app.login2.RequireLoginCode
import app.route.StartRoute
import app.solution.SolutionPathProvider
import host.drag
import host.prepareQqAccountRun
import host.shows
import host.tap
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.tencent.start.R
import com.tencent.start.pc.common.view.NetStatusView
import com.tencent.start.pc.common.view.SideMenuHangBar
import com.tencent.start.pc.game.floatball.view.ObnoDexFloatViewImpl
import app.common.StringUtil
import keyboard.KeyboardPanel
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import zennorio.bridge.ZennoRioBridge
import java.io.File
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import standin.CloudPlatform
import standin.StreamServer

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ObnoDexLaunchActivityTest {

    private val screens = mutableListOf<ActivityController<*>>()

    /** The platform's service status: the service and its games up. */
    private val serviceUp = """{"global_enabled": true, "global_real_status": 0, "global_online_time": 0, "global_offline_time": 0,
        "game_enabled": true, "game_real_status": 0, "game_online_time": 0, "game_offline_time": 0, "server_time": 1765800000000,
        "offline_time": 0, "online_time": 0}"""

    @After
    fun tearDown() {
        screens.forEach { it.destroy() } // the app counts a launch page that stays as a launch going on
        stopKoin()
    }

    /**
     * The signed-in user's desktop (vm-7 of game pc-1, running, with [desktop]'s fields) and the SDK
     * up; its launch screen opens from the route, or (a route opens one launch in three seconds) from
     * the intent that the route gives; [data] adds entries to the platform's data.
     */
    private fun launchDesktop(desktop: String = "", queuePosition: Int = 0, byRoute: Boolean = false,
                              data: Map<String, JSONObject> = emptyMap()): ObnoDexLaunchActivity {
        val app = prepareQqAccountRun()
        CloudPlatform.get().put("service", JSONObject(serviceUp))
        data.forEach { (key, value) -> CloudPlatform.get().put(key, value) }
        CloudPlatform.get().put("cloud_config", JSONObject(
            """{"android-phone-cloud-game-solution": {"version": 1, "url": "u", "md5": "m", "mapping": [{"gameId": "other", "solution_id": "1"}]}}"""))
        CloudPlatform.get().put("desktop", JSONObject(
            """{"vm_list": [{"game_id": "pc-1", "vm_type_name": "Office"}], "vm_id": "vm-7", "cross_region_status": 0$desktop}"""))
        CloudPlatform.get().put("results", JSONObject(
            """{"nativeQueryUserInstanceStatus": {"result": {"vms": [{"game_id": "pc-1", "vm_id": "vm-7", "status": "running"}]}}}"""))
        CloudPlatform.get().put("queue", JSONObject("""{"position": $queuePosition}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
            GlobalContext.get().get<ZennoRioBridge>().init(app, CGInitParam.Builder(0, "androidphone", 3, 1).build(), object : CGInitResultListener {
                override fun onSuccess() {}
                override fun onError(module: Int, errorCode: Int, subCode: Int) {}
            })
        }
        val intent = if (byRoute) {
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            StartRoute.navigate(caller, "start://route.example/cloud_pc_launch_desktop?gameId=pc-1")
            shadowOf(caller).nextStartedActivity
        } else {
            Intent(app, ObnoDexLaunchActivity::class.java).putExtra("gameId", "pc-1")
        }
        return Robolectric.buildActivity(ObnoDexLaunchActivity::class.java, intent).also { screens.add(it) }.setup().get()
    }

    /** The desktop's play screen as the launch opens it, with its side menu open. */
    private fun playScreenWithMenu(launch: ObnoDexLaunchActivity): ObnoDexPlayActivity {
        until { shadowOf(launch).peekNextStartedActivity() != null }
        val play = Robolectric.buildActivity(ObnoDexPlayActivity::class.java, shadowOf(launch).nextStartedActivity)
            .also { screens.add(it) }.setup().get()
        tap(play, "Menu")
        shadowOf(Looper.getMainLooper()).idle()
        return play
    }

    /** A finger taps the text's centre through the screen (the view on top there gets it). */
    private fun touch(play: ObnoDexPlayActivity, text: String) = shows(play, text)!!.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) }

    /** Taps the button of the screen's latest dialog that reads [button]. */
    private fun answer(launch: android.app.Activity, button: Int) {
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(found, launch.getString(button), View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
    }

    @Test
    fun theLaunchDesktopRouteCreatesTheUsersDesktopThroughTheLaunchScreenAndStreamsIt() {
        val launch = launchDesktop(byRoute = true)
        until { shadowOf(launch).peekNextStartedActivity() != null }

        val play = shadowOf(launch).nextStartedActivity
        assertEquals(ObnoDexPlayActivity::class.java.name, play?.component?.className)
        assertEquals("vm-7", play.getStringExtra("vmId"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, launch.packageManager.getActivityInfo(play.component!!, 0).screenOrientation)
        // the desktop streams into the play screen's game view once the display gives it its surface
        val screen = Robolectric.buildActivity(ObnoDexPlayActivity::class.java, play).also { screens.add(it) }.setup().get()
        host.surfacesShow(screen.window.decorView)
        until { StreamServer.get().state() == "playing" }
        assertEquals("playing", StreamServer.get().state())
    }

    @Test
    fun aDesktopThatAnotherDeviceRunsIsTakenOverWhenTheUserSaysSoThenItsGameOpens() {
        val launch = launchDesktop(""", "launched_by_other_device": true""")

        answer(launch, R.string.cloud_pc_take_over_confirm)
        until { shadowOf(launch).peekNextStartedActivity() != null }

        assertEquals(ObnoDexPlayActivity::class.java.name, shadowOf(launch).nextStartedActivity?.component?.className)
        assertEquals("ready", StreamServer.get().state())
    }

    /** The shown queue view's text of [id] (the launch's queue at the foot of its screen). */
    private fun queueText(id: Int) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun aDesktopLaunchInTheQueueShowsThePlaceCountingDownAndLeavingTheQueueEndsTheLaunch() {
        // the queue's places come over the long connection, which the splash starts
        GlobalContext.get().get<PersistentConnectionManager>().start()
        val launch = launchDesktop(queuePosition = 3)

        until { queueText(R.id.obnodex_layout_launch_queue_text_11) == "2" }
        until { queueText(R.id.obnodex_layout_launch_queue_text_11) == "1" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.obnodex_layout_launch_queue_button_1).performClick()
        until { launch.isFinishing && StreamServer.get().state() == "stopped" }

        assertEquals(null, shadowOf(launch).nextStartedActivity)
        assertEquals("stopped", StreamServer.get().state())
    }

    @Test
    fun aDesktopLaunchInTheQueueThatTheUserWaitsInOpensTheDesktopAtTheQueuesHead() {
        // the queue's places come over the long connection, which the splash starts
        GlobalContext.get().get<PersistentConnectionManager>().start()
        val launch = launchDesktop(queuePosition = 2)

        // at the queue's head the queue view offers the game
        until { queueText(R.id.obnodex_layout_launch_queue_button_17) == launch.getString(R.string.queue_success_start) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.obnodex_layout_launch_queue_button_17).performClick()
        until { shadowOf(launch).peekNextStartedActivity() != null }

        assertEquals(ObnoDexPlayActivity::class.java.name, shadowOf(launch).nextStartedActivity?.component?.className)
    }

    @Test
    fun aDesktopLaunchWhileThePlatformsGamesAreInMaintenanceStopsAndTellsWhenTheMaintenanceBegan() {
        val stopTime = 1765800000000L
        val launch = launchDesktop(data = mapOf("service" to JSONObject(serviceUp).put("game_enabled", false).put("game_online_time", stopTime)))
        val message = launch.getString(R.string.LAUNCH_MAINTAIN_MSG1, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(stopTime)))

        until { shows(launch, message) != null }

        assertTrue(shows(launch, message) != null)
        assertEquals(null, shadowOf(launch).nextStartedActivity)
    }

    /** The desktop's float ball, where a screen shows it. */
    private fun ball() = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
        .filterIsInstance<ObnoDexFloatViewImpl>().firstOrNull { it.isShown }

    @Test
    fun theDesktopsBallShowsOnceTheUserLeavesItsPlayScreenAndItsTapTakesThemBackToTheDesktop() {
        val launch = launchDesktop()
        until { shadowOf(launch).peekNextStartedActivity() != null }
        Robolectric.buildActivity(ObnoDexPlayActivity::class.java, shadowOf(launch).nextStartedActivity).also { screens.add(it) }.setup()
        screens.removeAt(0).destroy() // the launch screen finished once it opened the play screen
        assertEquals(null, ball())

        val home = Robolectric.buildActivity(ObnoDexMainActivity::class.java).also { screens.add(it) }.setup().get()
        until { ball()?.let { host.texts(it) }?.contains(home.getString(R.string.ball_vm_running)) == true }
        ball()!!.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) }

        val relaunch = shadowOf(home).nextStartedActivity
        assertEquals(ObnoDexLaunchActivity::class.java.name, relaunch?.component?.className)
        assertEquals("pc-1", relaunch.getStringExtra("gameId"))
    }

    @Test
    fun theSideMenusFootShowsTheUsersFreeTimeAndCoinsThatTheDesktopTells() {
        val play = playScreenWithMenu(launchDesktop(data = mapOf("stream" to JSONObject("""{"statuses": [{"status": 216, "message":
            {"cmd": 101, "data": {"coin_info": {"balance": "12"}, "time_info": {"left_minute": "90", "expires_ts": "4102444800"},
            "disk_info": {"expired_time": "4102444800"}}}, "after_ms": 500}]}"""))))

        until { shows(play, play.getString(R.string.side_menu_free_time, 90)) != null }

        assertTrue(shows(play, play.getString(R.string.side_menu_coins, 12))!!.isShown)
    }

    @Test
    fun aDeviceThatTheHardwareCheckRefusesStopsTheLaunchWithItsMessageBeforeTheDesktopIsCreated() {
        val launch = launchDesktop(data = mapOf("decoder" to JSONObject("""{"errorModule": 6, "errorCode": 50005, "subCode": 0}""")))

        until { shows(launch, launch.getString(R.string.error_common)) != null }

        assertEquals(ObnoDexLaunchViewModel.LaunchPhase.LAUNCH_ERROR, launch.activityViewModel.launchPhase.get())
        assertEquals("", launch.activityViewModel.desktopId()) // the desktop was not created
        assertEquals(null, shadowOf(launch).nextStartedActivity)
    }

    @Test
    fun theSideMenusOperationPanelOpensTheKeyMappingSolutionsOfTheDesktop() {
        val play = playScreenWithMenu(launchDesktop())

        tap(play, "Operation")
        until { shows(play, "Manage solutions") != null }
        tap(play, "Manage solutions")

        val admin = shadowOf(play).nextStartedActivityForResult
        assertEquals(AdminSolutionActivity::class.java.name, admin.intent.component?.className)
        assertEquals("pc-1", admin.intent.getStringExtra("gameId"))
    }

    @Test
    fun theOperationPanelListsTheUsersSolutionsAndItsNewEntryOpensTheTemplates() {
        File(GlobalContext.get().get<SolutionPathProvider>().mySolutionsDir, "210000").apply {
            mkdirs()
            File(this, "meta_data.json").writeText("{\"name\":\"Racing_0\",\"parent\":\"100001\"}")
        }
        val play = playScreenWithMenu(launchDesktop())

        tap(play, "Operation")
        until { shows(play, "Racing_0") != null && shows(play, "New solution") != null }
        tap(play, "New solution")

        val create = shadowOf(play).nextStartedActivityForResult
        assertEquals(CreateSolutionActivity::class.java.name, create.intent.component?.className)
        assertEquals("pc-1", create.intent.getStringExtra("gameId"))
    }

    @Test
    fun theHangPanelsBarMarksTheUsersFreeHangTime() {
        val launch = launchDesktop()
        CloudPlatform.get().put("results", CloudPlatform.get().`object`("results").put("nativeGetUserInterests",
            """{"data": {"having": [{"type": 5, "product_id": "hang-1", "end_time": 4102444800, "extra_data": "[{\"game_id\": \"pc-1\", \"max_on_hook_time\": 3600}]"}], "available_present": []}}"""))
        val play = playScreenWithMenu(launch)

        tap(play, "Hang")
        val bar = play.findViewById<View>(R.id.hang_time_picker) as SideMenuHangBar
        until { bar.limit == 60 }
        bar.seekBar.progress = 150 // the bar runs to 12 hours (720 minutes)
        assertEquals(60, bar.seekBar.secondaryProgress)
        assertEquals(play.getString(R.string.HANG_HINT_FORMAT, StringUtil.instance.formatMinutesSeconds(play, 150 * 60L),
            StringUtil.instance.formatMinutesSeconds(play, 90 * 60L)), bar.valueText.text.toString())
    }

    @Test
    fun theSideMenusHangPanelKeepsTheDesktopRunningForTheChosenTime() {
        val play = playScreenWithMenu(launchDesktop(data = mapOf("hangup" to JSONObject())))
        CloudPlatform.get().put("results", CloudPlatform.get().`object`("results").put("nativeGetUserInterests",
            """{"data": {"having": [{"type": 5, "product_id": "hang-1", "end_time": 4102444800, "extra_data": "[{\"game_id\": \"pc-1\", \"max_on_hook_time\": 7200}]"}], "available_present": []}}"""))

        touch(play, "Hang")
        until { shows(play, "Start hang") != null }
        touch(play, "+")
        touch(play, "Start hang")
        until { GlobalContext.get().get<ObnoDexHangupManager>().isHanging() }

        val hang = CloudPlatform.get().`object`("hangup").getJSONObject("1")
        assertEquals("pc-1", hang.getString("game_id"))
        assertEquals(2 * 60L, hang.getLong("onhook_end_time") - hang.getLong("onhook_begin_time"))
    }

    @Test
    fun theGraphicPanelsShortcutSwitchSavesTheUsersChoiceOnThePlatform() {
        val play = playScreenWithMenu(launchDesktop())

        tap(play, "No auto add")
        until { CloudPlatform.get().`object`("userSettings").has("shortcut_auto_add") }
        shadowOf(Looper.getMainLooper()).idle() // the switch's binding shows the choice on the next frame

        assertEquals(0, CloudPlatform.get().`object`("userSettings").getJSONObject("shortcut_auto_add").getInt("switch"))
        assertTrue(shows(play, "No auto add")!!.isSelected)
    }

    @Test
    fun theGraphicPanelsDelaySwitchShowsTheDelayDisplayWithTheStreamsLatency() {
        val play = playScreenWithMenu(launchDesktop(data = mapOf("stream" to JSONObject("""{"statuses": [{"status": 35, "message":
            {"fps": 60, "latency": 42, "bitrate": 8000000, "capture": 1, "encode": 2, "server_cache": 3, "client_cache0": 4,
            "client_cache1": 5, "decode": 6, "render": 7}, "after_ms": 500}]}"""))))
        val delay = play.findViewById<NetStatusView>(R.id.net_status)

        tap(play, "Show delay")
        until { delay.netDelay == 42 }

        assertTrue(delay.isShown)
        assertTrue(delay.delayTextView.text.contains("42"))
    }

    @Test
    fun theSideMenusKeyboardShowsTheSoftKeyboardWhoseLettersFollowTheDesktopsCapsLock() {
        val play = playScreenWithMenu(launchDesktop(data = mapOf("stream" to
            JSONObject("""{"statuses": [{"status": 406, "message": {"version": 1, "status": 2}, "after_ms": 3000}]}"""))))

        tap(play, "Keyboard")
        val panel = play.findViewById<KeyboardPanel>(R.id.keyboard_panel)
        assertTrue(panel.isShown)
        until { shows(play, "Q")?.isSelected == true }

        assertEquals(2, panel.ledStatus)
        assertTrue(shows(play, "Q")!!.isSelected)
    }

    /** The desktop's play screen, its stream sending [statuses] (status and message pairs, a second apart). */
    private fun playScreenHearing(vararg statuses: Pair<Int, String>): ObnoDexPlayActivity {
        val launch = launchDesktop(data = mapOf("stream" to JSONObject("""{"statuses": [${statuses.map { (status, message) ->
            """{"status": $status, "message": $message, "after_ms": 1000}""" }.joinToString()}]}""")))
        until { shadowOf(launch).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(ObnoDexPlayActivity::class.java, shadowOf(launch).nextStartedActivity)
            .also { screens.add(it) }.setup().get()
    }

    @Test
    fun theDesktopsQuitClosesThePlayScreen() {
        val play = playScreenHearing(36 to "{}")

        until { play.isFinishing }

        assertTrue(play.isFinishing)
    }

    @Test
    fun theDesktopsErrorTellsItsCodeAndTheConfirmClosesThePlayScreen() {
        val play = playScreenHearing(33 to """{"errorModule": 1, "errorCode": 20001, "subCode": 3}""")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val found = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(found, "1-20001-3", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
        assertTrue(!play.isFinishing)

        answer(play, R.string.confirm_button)

        assertTrue(play.isFinishing)
    }

    @Test
    fun theSdksErrorEndsTheDesktopsSessionAndTellsThePlayer() {
        val launch = launchDesktop(data = mapOf("stream" to JSONObject("""{"surface_fails": true}""")))
        until { shadowOf(launch).peekNextStartedActivity() != null }
        val play = Robolectric.buildActivity(ObnoDexPlayActivity::class.java, shadowOf(launch).nextStartedActivity)
            .also { screens.add(it) }.setup().get()
        host.surfacesShow(play.window.decorView) // the game view's surface, which the device refuses
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(found, play.getString(app.base.R.string.game_error_client), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)

        answer(play, R.string.confirm_button)

        assertEquals("stopped", StreamServer.get().state())
        assertTrue(play.isFinishing)
    }

    @Test
    fun theDesktopsWebsiteRequestOpensThatPageWithItsCookies() {
        val play = playScreenHearing(207 to """{"url_request": {"url": "https://page.example/a", "cookie": {"ticket": "t1"}}}""")
        until { shadowOf(play).peekNextStartedActivity() != null }

        val page = shadowOf(play).nextStartedActivity
        assertEquals(com.tencent.start.web.WebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://page.example/a", page.getStringExtra("url"))
        assertEquals(hashMapOf("ticket" to "t1"), page.getSerializableExtra("cookie"))
    }

    @Test
    fun theStreamsReconnectingShowsOverTheGameUntilItHasReconnected() {
        val play = playScreenHearing(41 to "{}", 42 to "{}")

        until { shows(play, "Reconnecting") != null }
        until { shows(play, "Reconnecting") == null }

        assertTrue(!play.findViewById<View>(R.id.reconStatusView).isShown)
    }

    @Test
    fun theChildProtectionsEndOfPlayTellsItsMessageAndTheConfirmClosesThePlayScreen() {
        val play = playScreenHearing(211 to """{"type": 2, "msg": "Time to rest", "url": "", "rule_name": "r1", "trace_id": "t1"}""")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, "Time to rest", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)

        answer(play, R.string.confirm_button)

        assertTrue(play.isFinishing)
    }

    @Test
    fun thePlatformsMaintenanceKickEndsPlayAndTheConfirmClosesThePlayScreen() {
        val play = playScreenHearing(210 to """{"tips_status": 21, "md5": "m1", "server_time": 0, "offline_time": 0, "online_time": 0}""")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(found, play.getString(R.string.alert_kicked_21), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)

        answer(play, R.string.confirm_button)

        assertTrue(play.isFinishing)
    }

    @Test
    fun theTimeLeftCountsDownOverTheGameUntilThePlatformStopsIt() {
        val play = playScreenHearing(203 to """{"server_time": 1000, "seconds": 90, "template_msg": "Time left {{time}}", "reason": 0}""",
            205 to "{}")

        until { shows(play, "Time left Countdown minute second 1") != null }
        until { shows(play, "Time left") == null }

        assertEquals(null, shows(play, "Time left"))
    }

    @Test
    fun aPromptThatComesWhileOneShowsWaitsAndShowsWhenThatOneGoes() {
        val play = playScreenHearing(217 to """{"message": "First tip", "second": 2}""", 217 to """{"message": "Second tip", "second": 2}""")
        until { play.notifyQueue.isNotEmpty() }
        assertEquals(null, shows(play, "Second tip"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(null, shows(play, "First tip"))
        assertTrue(shows(play, "Second tip")!!.isShown)
    }

    @Test
    fun thePlatformsTypedTipsShowAndTheGameCoinTipTakesThePlaceOfTheOneShowingAndOpensTheCoinPage() {
        val play = playScreenHearing(221 to """{"type": 1, "message": "Double {{n}} coins", "variables": {"n": "2"}, "second": 30}""",
            221 to """{"type": 5, "message": "Coins low", "second": 30, "ext_data": {"consume": "{\"coin_url\": \"start://route.example/cloud_pc_coin\"}"}}""")
        until { shows(play, "Double 2 coins") != null }
        until { shows(play, "Coins low") != null }
        assertEquals(null, shows(play, "Double 2 coins"))

        tap(play, play.getString(R.string.notify_game_coin_button))
        until { shadowOf(play).peekNextStartedActivity() != null }

        assertEquals(com.tencent.start.pc.web.CoinsActivity::class.java.name, shadowOf(play).nextStartedActivity.component?.className)
    }

    @Test
    fun thePlatformsMaintenanceTipsTellTheTimeBeforeItAndTheSessionsHours() {
        val now = System.currentTimeMillis()
        val times = """"server_time": $now, "offline_time": ${now + 5_400_000}, "online_time": ${now + 9_000_000}"""
        val play = playScreenHearing(210 to """{"tips_status": 3, "md5": "m1", $times}""", 210 to """{"tips_status": 25, "md5": "m1", $times}""")

        until { shows(play, "Tips time remain Duration hour minute 1 30") != null }
        until { shows(play, "Tips session") != null }

        assertEquals(null, shows(play, "Tips time remain"))
        assertTrue(shows(play, "Tips session")!!.isShown)
    }
}
