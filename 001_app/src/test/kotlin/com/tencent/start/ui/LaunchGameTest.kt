package com.tencent.start.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.auth.UserAuthManager
import app.data2.CloudSession
import app.game.hang.GameHangComponent
import app.game.queue.GameQueueComponent
import app.manager.AppManager
import app.route.RouteConstant
import app.route.StartRoute
import app.user.UserRepositoryImpl
import com.tencent.start.base.api.login.AuthResult
import com.tencent.start.baselayout.view.BaseStartVirtualLayout
import host.drag
import host.tap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginType
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.CloudPlatform
import standin.LocalHost
import standin.StreamServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class LaunchGameTest {
    private val screens = ArrayList<ActivityController<out Activity>>()
    /** Every screen the app started, finished or not. */
    private val started = ArrayList<Activity>()

    @After
    fun tearDown() {
        // the screens still open end with the test: an open play screen would hear the next test's session events
        screens.reversed().forEach { it.pause().stop().destroy() }
        AppManager.activities.clear() // the app's list of open screens outlives the test
        StreamServer.get().leaveQueue() // a queue still counting would push its places, and its head's countdown, into the next test
        GlobalContext.get().get<GameQueueComponent>().cancelSuccessCountDown() // its timer would tick on into the next tests
        stopKoin()
    }

    private fun top(): Activity = screens.last().get()

    /** Lets time pass, starts the screens the app asks for and drops the finished ones, as Android does. */
    private fun run(ms: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // An intent to outside the app (Android's permission dialog) starts none of its screens.
            val next = (screens.map { shadowOf(it.get()).nextStartedActivity }.firstOrNull { it != null }
                ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)?.takeIf { it.component != null }
            next?.let { screens.add(Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup()) }
            next?.let { started.add(screens.last().get()) }
            screens.removeAll { it.get().isFinishing.also { done -> if (done) it.pause().stop().destroy() } }
        }
    }

    /** The app starts signed in with the platform's data and the user goes on to the main screen. */
    private fun startApp(data: String) {
        CloudPlatform.get().load(data)
        StreamServer.get().reset()
        com.tencent.start.sdk.StartSDK.unInit() // earlier tests of this JVM initialised it
        forgetDecoderCheck()
        LocalHost.start()
        host.network("wifi") // on mobile data the launch would ask first
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.let { shadowOf(app).grantPermissions(*it) }
        (GlobalContext.get().get<CloudSession>() as UserRepositoryImpl).onLogin(AuthResult(LoginType.QQ_CODE, "st-1"), "u1", 0, "o1", 1)
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserAuthManager>().autoAuth() }
        screens.add(Robolectric.buildActivity(SplashActivity::class.java).setup())
        // The privacy notice, where it shows, is agreed to.
        val agree = ArrayList<View>()
        ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(agree, app.getString(com.tencent.start.R.string.tc_agree), View.FIND_VIEWS_WITH_TEXT)
        agree.forEach { it.performClick() }
        run(10_000) { top() is MainActivity }
        assertTrue(top() is MainActivity)
    }

    /**
     * Launches the game as a game's page asks for it: by the launch route. The launch page ignores
     * a launch within 2 s of the one before, so the user waits that long first.
     */
    private fun launch(gameId: String, until: () -> Boolean = { top() is PlayActivity }) {
        Thread.sleep(2_000)
        StartRoute.navigate(top(), RouteConstant.buildStartUrl("/launch_game?gameId=$gameId"))
        run(30_000, until) // the launch takes longer on a loaded machine
    }

    private fun shows(text: String): Boolean {
        val found = ArrayList<View>()
        top().window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.any { it.isShown }
    }

    private fun platform(queue: String = "") = """{"user": {"uid": "u1", "userId": "u1", "token": "st-1", "startToken": "st-1",
          "openType": 0, "nick": "Tester"},
        "games": [{"game_id": "g1", "name": "Game g1", "icon_image": "g1.png", "type": 1, "login_type": 1, "service_id": "s",
          "icon_set": "", "skip_payment": 0, "show_tag_bit": 0, "free_tag_start_ts": 0, "free_tag_end_ts": 0, "publish_time": 0,
          "develop_company": "d", "operator_company": "o", "category": "rpg", "description": "", "max_controller_count": 1,
          "extension_type": "", "subscribe_mode": 0, "modify_time": 1, "gaming_enable": 1,
          "my_game_info": {"play_time_left": 600, "is_my_game": 1}, "ext_fields": {"ext_info": "{}"}}],
        "maintain": {"data": {"global": {"enable": true, "real_status": 0, "online_time": 0, "offline_time": 0, "mts": 0},
          "game": [{"game_id": "g1", "real_status": 1, "online_time": "0", "offline_time": "0"}]}},
        "area": {"available": true}, "childProtect": {"action": 0}, "decoder": {"decoderType": 1, "blackListType": 0},
        "service": {"global_enabled": true, "global_real_status": 0, "global_online_time": 0, "global_offline_time": 0,
          "game_enabled": true, "game_real_status": 0, "game_online_time": 0, "game_offline_time": 0, "server_time": 0,
          "offline_time": 0, "online_time": 0}
        $queue}"""

    @Test
    fun aLaunchedGamePlaysOnThePlayScreenAndLeavingItEndsTheSession() {
        startApp(platform())
        launch("g1")
        assertTrue(top() is PlayActivity)
        assertEquals("g1", StreamServer.get().gameId())
        assertEquals(0, GlobalContext.get().get<GameQueueComponent>().status)

        top().onBackPressed()
        run(10_000) { top() is MainActivity }
        assertTrue(top() is MainActivity)
        assertEquals("stopped", StreamServer.get().state())
    }

    @Test
    @Config(qualifiers = "land") // the play screen's manifest orientation (in portrait the game view takes its frame for an open keyboard)
    fun thePlayScreensGameTakesTheTouchAndWaitsWhileTheScreenIsHidden() {
        startApp(platform())
        launch("g1")
        val screen = top().window.decorView
        val surfaces = HashSet<android.view.TextureView>()
        host.surfacesShow(screen, surfaces)
        run(3_000) { StreamServer.get().state() == "playing" }
        assertEquals("playing", StreamServer.get().state())

        // A finger on the middle of the screen reaches the game (no empty guide lies over it).
        val sent = StreamServer.get().received().size
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, screen.width / 2f, screen.height / 2f, 0)
                .apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN })
        }
        assertTrue(StreamServer.get().received().drop(sent).any { it.getString("kind").startsWith("StartMouseKey") })
        // So does a turn of a mouse's wheel over it.
        val game = screen.findViewById<View>(com.tencent.start.R.id.texture_game_trace)
        val at = IntArray(2).also { game.getLocationInWindow(it) }
        screen.dispatchGenericMotionEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_SCROLL, 1,
            arrayOf(android.view.MotionEvent.PointerProperties().apply { toolType = android.view.MotionEvent.TOOL_TYPE_MOUSE }),
            arrayOf(android.view.MotionEvent.PointerCoords().apply { x = at[0] + game.width / 2f; y = at[1] + game.height / 2f; setAxisValue(android.view.MotionEvent.AXIS_VSCROLL, 1f) }),
            0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_MOUSE, 0))
        run(2_000) { StreamServer.get().received().drop(sent).any { it.getString("kind") == "StartMouseWheelEvent" } }
        assertTrue(StreamServer.get().received().drop(sent).any { it.getString("kind") == "StartMouseWheelEvent" })

        // The screen hidden (its surface taken), the game is suspended; shown again, it plays on.
        host.surfacesHide(screen, surfaces)
        assertEquals("suspended", StreamServer.get().state())
        host.surfacesShow(screen, surfaces)
        assertEquals("playing", StreamServer.get().state())
    }

    @Test
    fun theNetworkLibrarysMultiChannelPromptEnablesItWhenThePlayerConfirms() {
        // The status comes while the game plays: the play screen hears the session only from its start (here up to 2 s
        // after the game is ready; the launch's listener before it has no multi-channel branch).
        startApp(platform(""", "network": {"multi_channel": [{"code": 3, "message": "", "after_ms": 4000}]}"""))
        launch("g1")
        val app = RuntimeEnvironment.getApplication()
        val confirm = app.getString(com.tencent.start.R.string.tips_multi_channel_confirm)
        run(8_000) { shows(confirm) }
        assertTrue(shows(app.getString(com.tencent.start.R.string.tips_multi_status_3)))

        host.shows(top(), confirm)!!.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) } // a finger, through the screen
        assertFalse(shows(confirm))
        // The prompt went away and the next one, that multi-channel is on, shows.
        assertTrue(shows(app.getString(com.tencent.start.R.string.tips_multi_channel_enabled)))
    }

    /** The place in the queue that the queue panel shows (its three digits) on the launch page, or another page, while it shows. */
    private fun shownPlace(page: Class<out Activity> = LaunchActivity::class.java): Int? {
        val launch = screens.map { it.get() }.firstOrNull { page.isInstance(it) } ?: return null
        val digits = host.texts(launch.window.decorView).filter { it.length == 1 && it[0].isDigit() }
        return if (launch.findViewById<View>(com.tencent.start.R.id.rotateLayout)?.isShown == true) digits.take(3).joinToString("").toIntOrNull() else null
    }

    @Test
    fun aFullGamesQueueCountsDownOnTheLaunchPageAndItsHeadOpensThePlayScreen() {
        startApp(platform(""", "queue": {"position": 3, "step_ms": 800}"""))
        val places = ArrayList<Int>()
        launch("g1") { shownPlace()?.takeIf { places.lastOrNull() != it }?.let { places.add(it) }; top() is PlayActivity }
        // under load the page may show its first place late: the places it shows go down one by one to 1
        val shown = places.filter { it > 0 }
        assertEquals((shown.first() downTo 1).toList(), shown)
        assertTrue(shown.size >= 2)
        assertTrue(top() is PlayActivity)
        assertEquals("ready", StreamServer.get().state())
        // the queue is over once its game plays
        assertEquals(1, GlobalContext.get().get<GameQueueComponent>().status)
    }

    @Test
    fun leavingTheQueueEndsItAndNoGameStarts() {
        startApp(platform(""", "queue": {"position": 5, "step_ms": 400}"""))
        launch("g1") { shownPlace() == 4 }
        host.tap(top(), RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.queue_ing_exit))
        run(10_000) { top() is MainActivity }
        assertTrue(top() is MainActivity)
        assertEquals("stopped", StreamServer.get().state())
        assertEquals(1, GlobalContext.get().get<GameQueueComponent>().status)
        run(2_500)
        assertFalse(screens.any { it.get() is PlayActivity })
    }

    @Test
    fun theQueuePanelsSceneTaskOpensTheRewardTaskPageAndTheQueueGoesOnInTheBackground() {
        startApp(platform(""", "queue": {"position": 30, "step_ms": 400}, "settings": {"ad": {"queue_ad_on": "1"}},
            "results": {"nativeGetSceneTasks": "{\"task_id\": \"t7\", \"scene_desc\": \"Watch for time\"}"}"""))
        launch("g1") { shows("Watch for time") }
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true) // the queue goes on in a floating ball
        host.tap(top(), "Watch for time")
        run(3_000) { top() is com.tencent.start.web.RewardAdSceneTaskActivity }
        assertTrue(top().intent.getStringExtra("url")!!.contains("task_id=t7"))
        assertFalse(screens.any { it.get() is LaunchActivity })
        assertEquals(2, GlobalContext.get().get<GameQueueComponent>().status)
    }

    @Test
    fun aGameTheUserHasNoTimeLeftForStopsTheLaunchAtTheTimeRunOutOverlayWhoseWelfareButtonOpensTheNoTimeRewardTask() {
        val data = JSONObject(platform(""", "results": {"nativeGetSceneTasks": "{\"task_id\": \"t9\", \"scene_desc\": \"Watch for time\"}"}"""))
        data.getJSONArray("games").getJSONObject(0).put("paid_time_left", 0).getJSONObject("my_game_info").put("play_time_left", 0)
        startApp(data.toString())
        launch("g1") { shows("Watch for time") }
        // The platform's answer leaves no card or paid time: the game does not start and the overlay tells it.
        assertTrue(top() is LaunchActivity)
        assertTrue(shows(RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.alert_non_vip_message)))
        assertEquals(null, StreamServer.get().gameId())
        host.tap(top(), "Watch for time")
        run(3_000) { top() is com.tencent.start.web.RewardAdSceneTaskActivity }
        assertTrue(top().intent.getStringExtra("url")!!.contains("task_id=t9"))
        assertFalse(screens.any { it.get() is LaunchActivity })
    }

    @Test
    fun aUserWithNoTimeLeftButAVipCardsTimeToConvertIsOfferedItAtTheLaunchAndAskedHowMuch() {
        val cards = """{"time_info": [{"game_id": "g5", "game_name": "Game Five", "status": 0, "card_type": 3, "left_minute": 90},
            {"game_id": "g6", "game_name": "Game Six", "status": 1, "card_type": 3, "left_minute": 300}]}"""
        val data = JSONObject(platform()).put("results", JSONObject().put("nativeGetUserTimeRecord", cards))
        data.getJSONArray("games").getJSONObject(0).put("paid_time_left", 0).getJSONObject("my_game_info").put("play_time_left", 0)
        startApp(data.toString())
        val app = RuntimeEnvironment.getApplication()
        launch("g1") { shows(app.getString(com.tencent.start.R.string.convert_vip_time_button)) }
        // The usable card (Game Six's is not) takes the time-run-out overlay's place.
        assertTrue(shows(app.getString(com.tencent.start.R.string.dialogContentConvertTimeSuccess, "Game Five")))
        assertFalse(shows(app.getString(com.tencent.start.R.string.alert_non_vip_message)))
        ArrayList<View>().also { top().window.decorView.findViewsWithText(it, "Convert time", View.FIND_VIEWS_WITH_TEXT) }
            .single { it is android.widget.Button }.performClick() // the panel's text names it too
        run(3_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog offers up to the card's 90 minutes; the platform answers the conversion unpaid.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(90, dialog.findViewById<android.widget.SeekBar>(com.tencent.start.R.id.seekBar).max)
        // A finger on Convert, through the dialog: its views lie apart, Close does not lie over Convert.
        ArrayList<View>().also { dialog.findViewsWithText(it, "Convert", View.FIND_VIEWS_WITH_TEXT) }
            .single { it is android.widget.Button }.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) }
        run(3_000) { shows(app.getString(com.tencent.start.R.string.START_GAME_TIME_COVERT_FAIL)) }
        assertTrue(shows(app.getString(com.tencent.start.R.string.START_GAME_TIME_COVERT_FAIL)))
    }

    @Test
    fun aStartThePlatformTakesCoinsForShowsTheCoinNoticeWhosePlayStartsTheGameAndWhoseCheckIsKept() {
        startApp(platform(""", "results": {"nativeGetUserGameTime":
            "{\"card_time\": 0, \"pay_time\": 0, \"consumption\": {\"deduct_coin\": 5, \"coin_name\": \"Stars\"}}"}"""))
        launch("g1") { shows("Don't show again") }
        // No time left: the notice for time run out names the coins and the game waits for the user.
        assertTrue(shows(RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.game_coin_notice_content, "Stars")))
        assertEquals(null, StreamServer.get().gameId())
        host.tap(top(), "Don't show again")
        // A finger on Play, through the screen: the notice lays its views apart, none lies over Play.
        host.shows(top(), "Play")!!.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) }
        run(30_000) { top() is PlayActivity }
        assertEquals("g1", StreamServer.get().gameId())
        assertTrue(GlobalContext.get().get<app.storage.KeyValueStore>().getLong("game_coin_notice_time_runs_out", 0L) > 0)
    }

    /** The platform's data with a second game, g2, whose record also holds [record]'s keys. */
    private fun withG2(record: String, data: String = platform()) = JSONObject(data).apply {
        val g2 = JSONObject(getJSONArray("games").getJSONObject(0).toString().replace("g1", "g2"))
        JSONObject(record).let { r -> r.keys().forEach { g2.put(it, r.get(it)) } }
        getJSONArray("games").put(g2)
    }.toString()

    /** The user taps the button of that text on the launch page or on the dialog over it. */
    private fun press(text: String) = listOfNotNull(top().window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        .flatMap { root -> ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) } }
        .first { it.isShown && (it as android.widget.TextView).text == text }.performClick()

    private fun dialogShows(text: String) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { root -> ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() } == true

    @Test
    fun aLaunchOutsideTheGamesAreaStopsAtItsMessageAndAGamesPopUpGoesOnToPlayOnContinue() {
        startApp(withG2("""{"popups": {"pre_launch_game": {"start_dialog_ticket": "t1", "data": [{"id": "p1", "index": 0, "type": "txt",
            "title": "Season two", "content": "New tracks", "buttons": [{"name": "Continue", "type": "1", "target": "", "index": 0,
            "style": "1"}]}]}}}""", platform().replace("\"available\": true", "\"available\": false")))
        val message = RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.area_not_supported)
        launch("g1") { shows(message) }
        assertTrue(shows(message))
        press("Ok")
        run(3_000) { top() is MainActivity }
        assertFalse(screens.any { it.get() is LaunchActivity })
        assertEquals(null, StreamServer.get().gameId())
        // Where the area is served, the game's pop-up waits for the user, whose Continue goes on to play.
        CloudPlatform.get().put("area", JSONObject("""{"available": true}"""))
        launch("g2") { dialogShows("New tracks") }
        assertEquals(null, StreamServer.get().gameId())
        press("Continue")
        run(30_000) { top() is PlayActivity }
        assertEquals("g2", StreamServer.get().gameId())
    }

    /** The platform's data whose game g2 has the launch pop-up [popup]; its picture, at [PICTURE], is the local host's. */
    private fun withPopup(popup: String) = withG2("""{"popups": {"pre_launch_game": {"start_dialog_ticket": "t1", "data": [{"id": "p1",
        "index": 0, ${popup.replace("PICTURE", "${LocalHost.start()}/pictures/pop.png")}}]}}}""")
        .let { JSONObject(it).put("cdn", JSONObject(mapOf("/pictures/pop.png" to java.io.File("src/main/res/drawable/highlight_button_bg.png").absolutePath))).toString() }

    @Test
    fun aGamesPicturePopUpShowsItsPictureAndButtonAndItsXOpensItsTargetAndStopsTheLaunch() {
        startApp(withPopup(""""type": "img", "img_url": "PICTURE", "has_x": true, "x_target": "start://route.example/search",
            "buttons": [{"name": "Play", "type": "1", "target": "", "index": 0, "style": "highlight"}]"""))
        launch("g2") { dialogShows("Play") }
        val dialog = ShadowDialog.getLatestDialog()
        val picture = dialog.findViewById<android.widget.ImageView>(com.tencent.start.R.id.game_popup_img_image_2)
        run(5_000) { picture.drawable != null }
        assertTrue(picture.isShown && picture.drawable != null)
        dialog.findViewById<View>(com.tencent.start.R.id.game_popup_img_close_3).performClick()
        run(5_000) { top() is SearchActivity }
        assertFalse(dialog.isShowing)
        assertFalse(screens.any { it.get() is LaunchActivity })
        assertEquals(null, StreamServer.get().gameId())
    }

    @Test
    fun aGamesTextAndPicturePopUpShowsBothAndClosesItselfAfterItsTimeAsItsXWould() {
        startApp(withPopup(""""type": "txt_img", "bg_img_url": "PICTURE", "content": "Season two", "auto_close_time": 5"""))
        launch("g2") { dialogShows("Season two") }
        val dialog = ShadowDialog.getLatestDialog()
        val picture = dialog.findViewById<android.widget.ImageView>(com.tencent.start.R.id.ivDialogIcon)
        run(3_000) { picture.drawable != null }
        assertTrue(picture.isShown && picture.drawable != null)
        run(8_000) { top() is MainActivity }
        assertFalse(dialog.isShowing)
        assertEquals(null, StreamServer.get().gameId())
    }

    @Test
    fun aGameWhoseCoinsTheUserHasNotAgreedToAsksDisagreeStopsAndAgreeIsSavedAndGoesOn() {
        startApp(withG2("""{"consumption": {"deduct_coin": 10, "coin_name": "Stars"}, "game_coin": {"start_coin_agree": 0}}"""))
        launch("g2") { shows("Agree game coin") }
        press("Disagree game coin")
        run(3_000) { top() is MainActivity }
        assertEquals(null, StreamServer.get().gameId())
        launch("g2") { shows("Agree game coin") }
        press("Agree game coin")
        run(30_000) { top() is PlayActivity }
        assertEquals("g2", StreamServer.get().gameId())
        assertEquals(1, CloudPlatform.get().game("g2")!!.getJSONObject("game_coin").getInt("start_coin_agree"))
    }

    @Test
    fun coinsOfAStartStillUnpaidArePaidFromTheBalanceThePlatformRefusesOrRechargedOnTheCoinsPageWhereTheBalanceFallsShort() {
        startApp(withG2("""{"consumption": {"deduct_coin": 10, "coin_name": "Stars", "ext_data":
            "{\"coin_url\": \"start://route.example/h5?url=https://coins.example/stars\"}"},
            "game_coin": {"start_coin_agree": 1, "balance": 30, "start_coin_lack": 10}}"""))
        launch("g2") { shows("Pay") }
        assertFalse(shows("Recharge"))
        press("Pay")
        // The billing stand-in answers unpaid: the launch ends at the platform's refusal.
        run(5_000) { shows(RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.highCodeError)) }
        assertTrue(shows(RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.highCodeError)))
        assertEquals(null, StreamServer.get().gameId())
        press("Close")
        run(3_000) { top() is MainActivity }
        CloudPlatform.get().game("g2")!!.getJSONObject("game_coin").put("balance", 5)
        launch("g2") { shows("Recharge") }
        assertFalse(shows("Pay"))
        press("Recharge")
        run(3_000) { top() is com.tencent.start.web.WebViewActivity }
        assertTrue(top().intent.getStringExtra("url")!!.startsWith("https://coins.example/stars"))
        assertFalse(screens.any { it.get() is LaunchActivity })
    }

    @Test
    fun aTrialOfAGameNotBoughtWhoseTimeRanOutOffersItToBuyAndAPermissionGameOffersItsPass() {
        val data = JSONObject(platform()).apply {
            getJSONArray("games").getJSONObject(0).put("subscribe_mode", 2).put("paid_time_left", 0)
                .put("my_game_info", JSONObject("""{"play_time_left": 0, "is_my_game": 0}"""))
                .put("ext_fields", JSONObject().put("ext_info", """{"trial": 1, "buy_game_target": "start://route.example/h5?url=https://shop.example/g1"}"""))
        }
        startApp(withG2("""{"subscribe_mode": 0, "permission_type": 1, "my_game_info": {"play_time_left": 0, "is_my_game": 1},
            "ext_fields": {"ext_info": "{\"play_get_btn_text\": \"Get the pass\", \"play_vip_game_expire_text\": \"Your pass ran out\",
            \"play_get_btn_target\": \"start://route.example/h5?url=https://pass.example/g2\"}"}}""", data.toString()))
        launch("g1") { shows("Buy game") }
        assertEquals(null, StreamServer.get().gameId())
        press("Leave")
        run(3_000) { top() is MainActivity }
        assertFalse(screens.any { it.get() is LaunchActivity })
        launch("g2") { shows("Get the pass") }
        assertTrue(shows("Your pass ran out"))
        press("Get the pass")
        run(3_000) { top() is com.tencent.start.web.WebViewActivity }
        assertTrue(top().intent.getStringExtra("url")!!.startsWith("https://pass.example/g2"))
        assertFalse(screens.any { it.get() is LaunchActivity })
        assertEquals(null, StreamServer.get().gameId())
    }

    @Test
    fun childProtectionThatForbidsPlayStopsTheLaunchAtItsMessageAndItsWarningLetsItGoOn() {
        val protect = """{"action": 1, "type": 2, "title": "", "msg": "Not between 22:00 and 08:00", "url": "", "modal": 1,
            "rule_name": "night", "trace_id": "t1"}"""
        startApp(JSONObject(platform()).put("childProtect", JSONObject(protect)).toString())
        launch("g1") { shows("Not between 22:00 and 08:00") }
        press("Ok")
        run(3_000) { top() is MainActivity }
        assertEquals(null, StreamServer.get().gameId())
        CloudPlatform.get().put("childProtect", JSONObject(protect).put("type", 1).put("msg", "50 minutes played today"))
        launch("g1") { shows("50 minutes played today") }
        press("Ok")
        run(30_000) { top() is PlayActivity }
        assertEquals("g1", StreamServer.get().gameId())
    }

    @Test
    fun aControllerGamesCheckAndMobileDatasAlertWaitForTheUserWhoGoesOnOrStops() {
        startApp(withG2("""{"ext_fields": {"ext_info": "{\"input_device_support\": \"4\"}"}}"""))
        launch("g2") { top().findViewById<View>(com.tencent.start.R.id.state_button_1)?.isShown == true }
        assertEquals(null, StreamServer.get().gameId())
        press("Continue")
        run(30_000) { top() is PlayActivity }
        assertEquals("g2", StreamServer.get().gameId())
        top().onBackPressed()
        run(10_000) { top() is MainActivity }
        host.network("mobile")
        launch("g1") { top().findViewById<View>(com.tencent.start.R.id.sheet_d_button_1)?.isShown == true }
        press("Cancel")
        run(3_000) { top() is MainActivity }
        assertEquals("g2", StreamServer.get().gameId()) // no session of g1 started
    }

    @Test
    fun aGameOrTheServiceUnderMaintenanceStopsTheLaunchAtItsOverlayTellingUntilWhenWhoseOkLeaves() {
        startApp(platform())
        val service = JSONObject(platform()).getJSONObject("service")
        fun until(time: Long) = java.text.SimpleDateFormat(RuntimeEnvironment.getApplication().getString(
            com.tencent.start.R.string.maintain_time_format), java.util.Locale.getDefault()).format(java.util.Date(time))
        CloudPlatform.get().put("service", JSONObject(service.toString()).put("game_enabled", false).put("game_online_time", 1765800000000L))
        launch("g1") { shows(until(1765800000000L)) }
        press("Ok")
        run(3_000) { top() is MainActivity }
        assertEquals(null, StreamServer.get().gameId())
        CloudPlatform.get().put("service", service.put("global_enabled", false).put("global_online_time", 1765900000000L))
        launch("g1") { shows(until(1765900000000L)) }
        press("Ok")
        run(3_000) { top() is MainActivity }
        assertEquals(null, StreamServer.get().gameId())
    }

    @Test
    fun aSessionTheUsersLastClientLeftRunningIsTakenBackAndThePageSaysItReconnectsTillTheGameIsBack() {
        startApp(JSONObject(platform()).put("stream", JSONObject().put("left_running", "g1")).toString())
        host.network("mobile") // the launch waits at the network alert
        fun shown(id: Int) = started.last { it is LaunchActivity }.findViewById<View>(id)?.let { (it.parent as View).visibility } == View.VISIBLE
        launch("g1") { top().findViewById<View>(com.tencent.start.R.id.sheet_d_button_1)?.isShown == true }
        assertTrue(shown(com.tencent.start.R.id.launch_reconnecting_button_1))
        press("Continue")
        run(30_000) { top() is PlayActivity }
        assertEquals(listOf(false, true), listOf(com.tencent.start.R.id.launch_reconnecting_button_1,
            com.tencent.start.R.id.launch_reconnect_ok_button_1).map { shown(it) })
        // the session taken back, not a new one (which would be "ready"), till the play screen's view plays it
        assertEquals(listOf("g1", "suspended"), listOf(StreamServer.get().gameId(), StreamServer.get().state()))
    }

    /** The device's decoder check, as the SDK keeps it for the process, runs again with the platform's data. */
    private fun forgetDecoderCheck() = com.tencent.start.sdk.game.PhoneDecodePerformance::class.java.getDeclaredField("lastResult")
        .run { isAccessible = true; set(null, null) }

    @Test
    fun aHighLatencyDeviceIsAskedWhoseCancelStopsAndTickedContinueGoesOnWithoutAskingAgainAndOneThatCannotDecodeIsWarned() {
        startApp(JSONObject(platform()).put("decoder", JSONObject("""{"decoderType": 1, "blackListType": 1}""")).toString())
        fun asks() = top().findViewById<View>(com.tencent.start.R.id.launch_hardware_alert_button_2)?.isShown == true
        launch("g1") { asks() }
        press("Cancel")
        run(3_000) { top() is MainActivity }
        assertEquals(null, StreamServer.get().gameId())
        launch("g1") { asks() }
        press("Don't remind")
        press("Continue")
        run(30_000) { top() is PlayActivity }
        assertEquals("g1", StreamServer.get().gameId())
        top().onBackPressed()
        run(10_000) { top() is MainActivity }
        launch("g1") { asks() || top() is PlayActivity } // ticked, the user is not asked again
        assertTrue(top() is PlayActivity)
        top().onBackPressed()
        run(10_000) { top() is MainActivity }
        forgetDecoderCheck()
        CloudPlatform.get().put("decoder", JSONObject("""{"decoderType": 0, "blackListType": 2}"""))
        launch("g1") { top().findViewById<View>(com.tencent.start.R.id.launch_decode_alert_button_2)?.isShown == true }
        press("Continue")
        run(30_000) { top() is PlayActivity }
        assertTrue(top() is PlayActivity)
    }

    @Test
    fun thePlayScreenShowsTheGamesLoadingUntilTheStreamsFirstFrame() {
        startApp(platform(""", "stream": {"first_frame_ms": 2000}"""))
        launch("g1")
        val panel = top().findViewById<View>(com.tencent.start.R.id.gameLoadingView)
        assertTrue(panel.isShown && shows("Game g1"))
        host.surfacesShow(top().window.decorView) // the game view's surface: the stream plays, its first frame 2 s later
        run(1_000)
        assertTrue(panel.isShown)
        run(5_000) { !panel.isShown }
        assertFalse(panel.isShown)
    }

    /** The queue's float ball, where a screen shows it (in a window of its own) and the place it shows. */
    private fun floatBall(): View? = android.view.WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.mapNotNull { g.getRootView(it) } }
        .firstOrNull { it is com.tencent.start.game.floatball.view.QueueFloatView && it.isShown }
    private fun placeOnBall(): Int? = floatBall()?.let { host.texts(it).joinToString() }?.let {
        Regex(RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.start_cloud_game_queue_position, "(\\d+)")).find(it)?.groupValues?.get(1)?.toInt()
    }

    @Test
    fun aQueueSentToTheBackgroundCountsDownInItsFloatBallWhoseTapOpensTheQueuePageWhereItGoesOnTillLeft() {
        startApp(platform(""", "queue": {"position": 30, "step_ms": 400}"""))
        launch("g1") { shownPlace() != null }
        top().findViewById<View>(com.tencent.start.R.id.queue_bg_btn).let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) } // a finger, through the screen
        run(3_000) { top() is MainActivity && placeOnBall() != null }
        val first = placeOnBall()!!
        // the user is free: the ball is the free user's (view_floating_layout_free_user)
        assertTrue(androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(
            (floatBall() as android.view.ViewGroup).getChildAt(0)) is app.ui.binding.AnimQueueItemBinding)
        run(3_000) { placeOnBall()!! < first }
        assertTrue(placeOnBall()!! < first)
        assertEquals(GlobalContext.get().get<GameQueueComponent>().aheadCount.get(), placeOnBall())

        // a finger drags the ball away, which taps nothing; a finger's tap opens the queue page
        drag(floatBall()!!, 200f, 300f)
        val moved = floatBall()!!.layoutParams as android.view.WindowManager.LayoutParams
        val statusBar = com.tencent.start.baselayout.utils.CompatUtil.getStatusBarHeight(RuntimeEnvironment.getApplication() as android.content.Context)
        assertEquals(listOf(0f, 0f, 200, 300), listOf(moved.horizontalMargin, moved.verticalMargin, moved.x, moved.y + statusBar))
        run(500)
        assertTrue(top() is MainActivity)
        drag(floatBall()!!, 0f, 0f)
        run(3_000) { top() is GameQueueActivity }
        assertTrue(top() is GameQueueActivity)
        // the queue page takes the ball's place, and the queue goes on there, its place counting down
        assertEquals(null, floatBall())
        assertEquals(2, GlobalContext.get().get<GameQueueComponent>().status)
        val onPage = shownPlace(GameQueueActivity::class.java)!!
        assertEquals(GlobalContext.get().get<GameQueueComponent>().aheadCount.get(), onPage)
        run(3_000) { shownPlace(GameQueueActivity::class.java)!! < onPage }
        assertTrue(shownPlace(GameQueueActivity::class.java)!! < onPage)

        host.tap(top(), RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.queue_ing_exit))
        run(3_000) { top() !is GameQueueActivity }
        assertEquals(1, GlobalContext.get().get<GameQueueComponent>().status)
        assertEquals("stopped", StreamServer.get().state())
    }

    /**
     * The queue goes on on the queue page, opened from its float ball, till its head, where the page's
     * dialog counts the wait down; its button with [text] is given.
     */
    private fun queuePageAtItsHead(text: Int): View {
        startApp(platform(""", "queue": {"position": 12, "step_ms": 400}"""))
        launch("g1") { shownPlace() != null }
        top().findViewById<View>(com.tencent.start.R.id.queue_bg_btn).performClick()
        run(3_000) { top() is MainActivity && floatBall() != null }
        floatBall()!!.performClick()
        run(3_000) { top() is GameQueueActivity }
        assertTrue(top() is GameQueueActivity)
        val name = RuntimeEnvironment.getApplication().getString(text)
        fun button() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?.let { dialog -> ArrayList<View>().also { dialog.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        run(10_000) { button() != null }
        assertEquals(3, GlobalContext.get().get<GameQueueComponent>().status)
        return button()!!
    }

    @Test
    fun atItsHeadTheQueuePageAsksToEnterTheGameWhichOpensThePlayScreen() {
        queuePageAtItsHead(com.tencent.start.R.string.queue_success_start).performClick()
        run(30_000) { top() is PlayActivity }
        assertTrue(top() is PlayActivity)
        assertEquals("g1", StreamServer.get().gameId())
        assertFalse(screens.any { it.get() is GameQueueActivity })
    }

    @Test
    fun theQueuePagesBannerSkipsAnEntryWithoutItsNameAndShowsTheOthers() {
        startApp(platform(""", "queue": {"position": 30, "step_ms": 400}, "module_groups": {"game-queue-advertise": [
            {"module_data": {"target": "start://route.example/vip"}}, {"module_data": {"name": "Skip the queue", "target": "start://route.example/vip"}}]}"""))
        val crashes = ArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) } // the app's own handler would end the process
        launch("g1") { shownPlace() != null }
        top().findViewById<View>(com.tencent.start.R.id.queue_bg_btn).performClick()
        run(3_000) { top() is MainActivity && floatBall() != null }
        floatBall()!!.performClick()
        run(3_000) { top() is GameQueueActivity }
        val page = top() as GameQueueActivity
        run(3_000) { page.flipperState.showFlipper.get() }
        assertEquals(listOf("Skip the queue"), page.flipperState.titles.get())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun givingThePlaceUpAtTheQueuesHeadEndsTheQueueAndNoGameStarts() {
        queuePageAtItsHead(com.tencent.start.R.string.queue_success_give_up).performClick()
        run(3_000) { top() !is GameQueueActivity }
        assertTrue(top() is MainActivity)
        run(10_000) { GlobalContext.get().get<GameQueueComponent>().status == 1 }
        assertEquals(1, GlobalContext.get().get<GameQueueComponent>().status)
        assertEquals("stopped", StreamServer.get().state())
        run(2_000)
        assertFalse(started.any { it is PlayActivity })
    }

    @Test
    fun aSessionUnderTheQualityTestAsksForARatingOfItsSettingWhenItEnds() {
        startApp(platform(""", "cloud_config": {"android-phone-game-quality-ab-test":
            "{\"group\": \"B\", \"fps\": {\"mode\": 1, \"options\": \"60\\n30\"}}"}"""))
        val main = top()
        launch("g1")
        val play = top() as PlayActivity
        play.onBackPressed()
        run(10_000) { top() is MainActivity }
        // The play screen forwards its result past the launch page to the page that opened it.
        shadowOf(main).receiveResult(started.filterIsInstance<LaunchActivity>().single().intent,
            shadowOf(play).resultCode, shadowOf(play).resultIntent)
        run(500)
        val rating = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(host.texts(rating).contains(RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.play_score_title_fps)))
        // the answer is reported (through the SDK's report path, back to the report SDK) with the test's setting
        fun tap(text: String) = generateSequence(ArrayList<View>().also { rating.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { it.isShown } as View) { it.parent as? View }.first { it.isClickable }.performClick()
        tap(RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.play_score_level_4))
        tap("Commit")
        run(1_000)
        val events = com.tencent.beacon.event.open.BeaconReport.getInstance().eventFile().readLines()
            .map { org.json.JSONObject(it.substringAfterLast('\t')) }.filter { it.optString("start_event_id") == "29801" }
        assertEquals(listOf("60" to "4"), events.map { org.json.JSONObject(it.getString("start_event_data")).let { d -> d.getString("value") to d.getString("score") } })
    }

    @Test
    fun aGameThePlatformHasNoInfoForEndsTheLaunchWithItsMessage() {
        startApp(platform().replace("\"games\"", "\"otherGames\""))
        val failed = RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.game_info_load_failed)
        launch("g1") { shows(failed) }
        assertTrue(shows(failed))
        assertTrue(top() is MainActivity)
        assertFalse(screens.any { it.get() is LaunchActivity })
    }

    @Test
    fun aGameThatTakesABoundAccountAsksForOneAtLaunchNotBindingEndsItAndTheChosenAccountGoesOn() {
        val data = JSONObject(platform())
        data.getJSONObject("user").put("openType", 1) // signed in with QQ
        data.getJSONArray("games").getJSONObject(0).getJSONObject("ext_fields")
            .put("ext_info", JSONObject().put("clien_support_account_bind", "1").put("wx_game_login_type", "1").toString())
        startApp(data.toString())
        fun button(id: Int) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.findViewById<View>(id)
        // the zone is given, as a game's page with the user's zone links it
        launch("g1&zoneId=z1") { button(com.tencent.start.R.id.dialog_bind_account_layout_button_15) != null }
        button(com.tencent.start.R.id.dialog_bind_account_layout_button_15)!!.performClick()
        run(3_000)
        assertFalse(started.any { it is LaunchActivity })
        // the user's own QQ account is the one chosen
        launch("g1&zoneId=z1") { button(com.tencent.start.R.id.dialog_bind_account_layout_button_16) != null }
        button(com.tencent.start.R.id.dialog_bind_account_layout_button_16)!!.performClick()
        run(30_000) { top() is PlayActivity }
        assertTrue(top() is PlayActivity)
    }

    @Test
    fun theSideMenusQualityStartsAtTheUsersLevelAndTakesAnotherPickedThere() {
        val frame = JSONObject().put("type", 4).put("end_time", 4102444800L).put("extra_data", """{"frame": [1]}""")
        startApp(JSONObject(platform()).put("results", JSONObject().put("nativeGetUserInterests",
            JSONObject().put("data", JSONObject().put("having", JSONArray().put(frame))).toString())).toString())
        launch("g1")
        val play = top() as PlayActivity
        play.binding.btnMenu.performClick()
        run(300)
        val quality = play.binding.sideMenu.qualityView.item.selectedLevel
        assertEquals(1, quality.get()) // HD, which the user's interest gives
        tap(play, "SD")
        run(300)
        assertEquals(0, quality.get())
        assertTrue(top() is PlayActivity)
        // the next session of the game starts at the level picked
        play.onBackPressed() // the side menu closes
        run(500)
        play.onBackPressed()
        run(10_000) { top() is MainActivity }
        launch("g1")
        assertEquals(0, (top() as PlayActivity).binding.sideMenu.qualityView.item.selectedLevel.get())
    }

    /** The user owns quality 1 and is offered 2 (FHD): the side menu's pick of it, confirmed; [results] adds the platform's answers. */
    private fun confirmTheOfferedQuality(results: JSONObject): PlayActivity {
        val owned = JSONObject().put("type", 4).put("end_time", 4102444800L).put("extra_data", """{"frame": [1]}""")
        val offered = JSONObject().put("type", 4).put("product_id", "p2").put("end_time", 4102444800L)
            .put("extra_data", """{"frame": 2}""")
        startApp(JSONObject(platform()).put("results", results.put("nativeGetUserInterests", JSONObject().put("data",
            JSONObject().put("having", JSONArray().put(owned)).put("available_present", JSONArray().put(offered))).toString())).toString())
        launch("g1")
        val play = top() as PlayActivity
        play.binding.btnMenu.performClick()
        run(300)
        tap(play, "FHD")
        run(300)
        val card = ShadowDialog.getLatestDialog()
        val confirm = ArrayList<View>().also { card.window!!.decorView.findViewsWithText(it,
            play.getString(com.tencent.start.R.string.interest_confirm), View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(confirm.first()) { it.parent as? View }.first { it.isClickable }.performClick()
        return play
    }

    @Test
    fun aQualityInterestThePlatformWillNotGiveTellsThePlayerOverTheGame() {
        // the confirm asks the platform, whose data gives no interest to take
        val play = confirmTheOfferedQuality(JSONObject())
        run(3_000) { shows("Interest use failed") }
        assertTrue(shows("Interest use failed"))
        assertEquals(1, play.binding.sideMenu.qualityView.item.selectedLevel.get())
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun theSideMenusVibrationSwitchTurnsTheOnScreenKeysVibrationOnAndOff() {
        startApp(platform().replace("g1", "200061"))
        launch("200061")
        val play = top() as PlayActivity
        val vibrator = shadowOf(play.getSystemService(android.os.Vibrator::class.java))
        org.robolectric.shadows.ShadowVibrator.reset()
        fun press() = drag(play.findViewById(com.tencent.start.R.id.button_a), 0f, 0f)
        play.binding.btnMenu.performClick()
        run(300)
        tap(play, "Vibration on")
        run(300)
        press()
        assertEquals(16L, vibrator.milliseconds)
        org.robolectric.shadows.ShadowVibrator.reset()
        tap(play, "Vibration off")
        run(300)
        press()
        assertEquals(0L, vibrator.milliseconds)
        assertEquals(View.GONE, play.binding.sideMenu.virtualAlphaLayout.visibility) // the game allows no key transparency
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun theSideMenusKeyTransparencySliderStartsAtTheGamesDefaultAndSetsTheOnScreenKeysWithinItsRange() {
        val data = JSONObject(platform().replace("g1", "200061"))
        data.getJSONArray("games").getJSONObject(0).getJSONObject("ext_fields").put("ext_info", JSONObject()
            .put("layout_alpha_enable", "1").put("layout_alpha_range", "0.2,0.8").put("layout_alpha_default", "0.5").toString())
        startApp(data.toString())
        launch("200061")
        val play = top() as PlayActivity
        val key = play.findViewById<View>(com.tencent.start.R.id.button_a)
        run(300)
        assertEquals(0.5f, key.alpha, 0.01f)
        play.binding.btnMenu.performClick()
        run(300)
        tap(play, "Controls")
        run(300)
        val slider = play.binding.sideMenu.virtualAlphaSeekBar.seekBar
        drag(slider, slider.width.toFloat(), 0f)
        run(300)
        assertEquals(0.8f, key.alpha, 0.01f)
    }

    @Test
    fun aQualityTheUserIsOfferedIsTakenInTheSideMenuAndApplied() {
        val quality = confirmTheOfferedQuality(JSONObject().put("nativeTakeUserTriableInterests", "{}")).binding.sideMenu.qualityView.item.selectedLevel
        run(3_000) { quality.get() == 2 }
        assertEquals(2, quality.get())
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun aGamesLayoutShowsOverThePlayScreenItsSideMenuOpensItInTheEditorAndTheNextSessionShowsItAsSaved() {
        startApp(platform().replace("g1", "600015"))
        launch("600015")
        val play = top() as PlayActivity
        fun key() = top().findViewById<View>(com.tencent.start.R.id.key_lock)
        assertTrue(key().isShown)
        val start = key().x to key().y

        play.binding.btnMenu.performClick()
        run(300)
        tap(play, "Controls")
        run(300)
        tap(play, "Edit")
        run(3_000) { top() is LayoutEditActivity }
        val editor = top() as LayoutEditActivity
        drag(key(), -120f, -80f)
        tap(editor, "Save")
        tap(editor, "Exit")
        run(1_000) { top() === play }
        shadowOf(play).receiveResult(editor.intent,
            shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        run(300)
        assertEquals(start.first - 120, key().x, 1f)

        play.onBackPressed()
        run(10_000) { top() is MainActivity }
        launch("600015")
        assertTrue(top() is PlayActivity && top() !== play)
        assertEquals(start.first - 120, key().x, 1f)
        assertEquals(start.second - 80, key().y, 1f)
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun aSceneChangeTheGameSendsOnItsChannelShowsThatScenesLayout() {
        startApp(platform().replace("g1", "600016"))
        launch("600016")
        val play = top() as PlayActivity
        fun scene() = (play.binding.virtualLayout.getChildAt(0) as BaseStartVirtualLayout?)?.sceneId
        StreamServer.get().sendChannelMessage(16, """{"cmd_id": 0, "cmd_param": {"scene": 2}}""")
        run(500) { scene() == 2 }
        assertEquals(2, scene())
        StreamServer.get().sendChannelMessage(16, """{"cmd_id": 101, "cmd_param": {"scene": 104}}""")
        run(500) { scene() == 104 }
        assertEquals(104, scene())
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun aPlugInGamesSceneChangeHandsItsExtraDataToItsLayoutWhoseControlsShow() {
        startApp(platform().replace("g1", "200018"))
        launch("200018")
        val play = top() as PlayActivity
        fun scene(extra: String) = StreamServer.get().sendChannelMessage(16, org.json.JSONObject().put("cmd_id", 0)
            .put("cmd_param", org.json.JSONObject().put("scene", 1).put("layout", 0).put("extra", extra)).toString())
        fun controls() = generateSequence(listOf<View>(play.binding.virtualLayout)) { level ->
            level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten().filterIsInstance<com.tencent.nba2kol2.start.plugin.controls.view.ControlElement>().filter { it.isShown }.toList()
        // The game's key map (action 1 is XInput's A), then its scene, each with a scene change.
        scene("""{"n_cmd_id":1,"body":{"action_type":0,"action_id":0,"contents":[{"id":1,"kb":32,"xi":11}]}}""")
        scene("""{"n_cmd_id":0,"body":{"scene":1,"state":0,"lock_position":0}}""")
        run(1_000) { controls().isNotEmpty() }
        assertTrue(controls().any { it.controlId == 1 })
    }

    @Test
    fun theGameServersTimeLeftStrategyAnswerAndTimeOutShowTheUsersCouponOnTheirPanels() {
        startApp(platform(""", "results": {"nativeQueryCouponList": {"result": {"code": 0, "data": {"ts": 1000,
              "coupons": [{"batch_id": "b1", "amt": 10, "code_infos": [{"code_id": "c1", "status": 1}]}]}}}},
            "stream": {"statuses": [{"status": 203, "after_ms": 3000, "message": {"second": 240, "unix_time": 1700000000,
              "template_msg": "Time left {{time}}", "reason": 0}},
              {"status": 215, "message": {"cmd": 101, "body": "{\"ts\": 1700000000, \"time_info\": {\"left_minute\": 4}}"}},
              {"status": 215, "after_ms": 2000, "message": {"cmd": 13, "body": "{\"reason_code\": 0}"}}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        // The time-left prompt (once the play screen is up) has the coupon mark on its buy button.
        val mark = RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.coupon_badge)
        run(5_000) { shows(mark) }
        assertTrue(shows(mark))
        // The strategy answer fills the side menu's bottom banner, whose VIP button shows the coupon.
        play.binding.btnMenu.performClick()
        run(300)
        val banner = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.BottomBannerBinding>(
            play.binding.sideMenu.bottomBannerView.getChildAt(0))!!
        assertTrue(banner.bottomVipCoupon.isShown)
        // The time runs out: the dialog that ends the session shows it beside its VIP button.
        run(3_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val marks = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(marks, mark, View.FIND_VIEWS_WITH_TEXT)
        assertTrue(marks.single().isShown)
    }

    @Test
    fun theTimeLeftTipShowsItsTwoButtonsAndTheCouponBadgeOnItsBindingAndItsCloseTakesItAway() {
        startApp(platform(""", "results": {"nativeQueryCouponList": {"result": {"code": 0, "data": {"ts": 1000,
              "coupons": [{"batch_id": "b1", "amt": 10, "code_infos": [{"code_id": "c1", "status": 1}]}]}}}},
            "stream": {"statuses": [{"status": 203, "after_ms": 3000, "message": {"second": 240, "unix_time": 1700000000,
              "template_msg": "Time left {{time}}", "reason": 0}}]}"""))
        launch("g1")
        val tips = (top() as PlayActivity).binding.notifyTipsContainer
        run(5_000) { tips.findViewById<View>(com.tencent.start.R.id.notify_close)?.isShown == true }
        val tip = app.ui.binding.OperateTipsBinding.bind(tips.findViewById<View>(com.tencent.start.R.id.notify_close).parent as View)
        assertTrue(listOf(tip.notifyText, tip.notifyFirst, tip.notifySecond, tip.markSecond).all { it.isShown })
        assertEquals(RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.coupon_badge), tip.markSecond.text.toString())
        assertFalse(tip.markFirst.isShown)
        tip.notifyClose.performClick()
        assertFalse(tip.root.isShown)
        assertFalse(shows("Time left"))
    }

    @Test
    fun aDiscountedFreeGamesBannerShowsItsFullRateTimeInHoursAndMinutesAndItsTagTellsWhenTheFreeTimeEnds() {
        val data = JSONObject(platform(""", "stream": {"statuses": [{"status": 215, "after_ms": 2000, "message": {"cmd": 101,
              "body": "{\"ts\": 1700000000, \"time_info\": {\"left_minute\": 60, \"origin_left_minute\": 135}, \"consumption\": {\"factor\": 2, \"origin_factor\": 1}}"}}]}"""))
        // free to all (tag bit 2) until July 2100
        data.getJSONArray("games").getJSONObject(0).put("show_tag_bit", 2).put("free_tag_end_ts", 4118083200000L)
        startApp(data.toString())
        launch("g1")
        val play = top() as PlayActivity
        val banner = { androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.BottomBannerBinding>(
            play.binding.sideMenu.bottomBannerView.getChildAt(0))!! }
        run(5_000) { banner().bottomRightTitle.text.isNotEmpty() }
        // 135 minutes at the full rate: 2 h 15 min
        val rate = banner().bottomRightTitle.text.toString()
        assertTrue(rate, Regex("\\b2\\b.*\\b15\\b").containsMatchIn(rate))
        play.binding.btnMenu.performClick()
        run(300)
        (banner().bottomTags.getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
        run(300)
        val tip = host.texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        assertTrue(tip.toString(), tip.any { it.contains("2100-") })
    }

    /**
     * A cloud-phone game's hang-up from the side menu that the user's interests hold back (no hang-up time owned, one
     * offered) asks in the game; its second button takes the offered interest, which the platform still does not hold.
     */
    @Test
    fun aHangUpTheUsersInterestsHoldBackAsksInTheGameAndItsSecondButtonTakesTheOfferedInterest() {
        val data = JSONObject(platform(""", "hangup": {}"""))
        data.getJSONArray("games").getJSONObject(0).getJSONObject("ext_fields")
            .put("ext_info", JSONObject().put("xianfeng_arm_game_id", "arm-g1").toString())
        val offered = JSONObject().put("type", 5).put("product_id", "p1").put("expire_time", 30)
        data.put("results", JSONObject().put("nativeGetUserInterests",
            JSONObject().put("data", JSONObject().put("available_present", JSONArray().put(offered))).toString()))
        startApp(data.toString())
        launch("g1")
        val play = top() as PlayActivity
        play.binding.btnMenu.performClick()
        run(300)
        host.shows(play, "Hang")!!.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) }
        play.findViewById<View>(com.tencent.start.R.id.INCREASE_BUTTON).performClick()
        fun text(id: Int, vararg args: Any) = play.getString(id, *args)
        run(5_000) { dialogShows(text(com.tencent.start.R.string.hang_interest_available, 30)) }
        listOf(text(com.tencent.start.R.string.hang_dialog_title), text(com.tencent.start.R.string.hang_interest_available, 30),
            text(com.tencent.start.R.string.hang_dialog_negative)).forEach { assertTrue(it, dialogShows(it)) }
        press(text(com.tencent.start.R.string.hang_dialog_positive_interest))
        run(5_000) { shows(text(com.tencent.start.R.string.hang_interest_use_failed)) }
        assertTrue(shows(text(com.tencent.start.R.string.hang_interest_use_failed)))
    }

    @Test
    fun theSideMenusGameCoinDetailOpensTheBalancePageWithTheUsersToken() {
        startApp(platform(""", "stream": {"statuses": [{"status": 215, "after_ms": 2000, "message": {"cmd": 101,
              "body": "{\"ts\": 1700000000, \"game_coin\": {\"balance\": 30, \"start_coin_agree\": 1}}"}}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        // The strategy answer puts the game's coins on the side menu's bottom banner.
        val banner = { androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.BottomBannerBinding>(
            play.binding.sideMenu.bottomBannerView.getChildAt(0))!! }
        run(5_000) { banner().textCoinDetail.visibility == View.VISIBLE }
        play.binding.btnMenu.performClick()
        run(300)
        banner().textCoinDetail.performClick()
        run(5_000) { top() is com.tencent.start.web.WebViewActivity }
        // The balance page is not on the platform's own host: it gets the user's token as the route asked.
        val page = top() as com.tencent.start.web.WebViewActivity
        val cookie = { android.webkit.CookieManager.getInstance().getCookie(page.url).orEmpty() }
        run(5_000) { cookie().contains("start_token=st-1") }
        assertTrue(cookie(), cookie().contains("start_token=st-1"))
    }

    @Test
    fun thePlatformsChildProtectionNoticeTipsThePlayerThenEndsTheSessionWithItsMessageWhoseConfirmClosesThePlayScreen() {
        val over = """{\"instructions\": [{\"type\": 2, \"msg\": \"No more play today\", \"ruleName\": \"r2\", \"traceId\": \"t2\"}]}"""
        startApp(platform(""", "stream": {"statuses": [{"status": 211, "after_ms": 3000, "message": {"type": 1,
              "msg": "One hour played", "url": "", "rule_name": "r1", "trace_id": "t1"}},
              {"status": 215, "after_ms": 1000, "message": {"cmd": 15, "body": "$over"}}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        // The flat notice of type 1 is a tip over the game, which goes on.
        run(5_000) { shows("One hour played") }
        assertTrue(shows("One hour played"))
        // The channel's instruction of type 2 ends the session and tells why.
        run(3_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val found = ArrayList<View>()
        dialog.findViewsWithText(found, "No more play today", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.single().isShown)
        run(1_000) { StreamServer.get().state() == "stopped" }
        assertEquals("stopped", StreamServer.get().state())
        assertFalse(play.isFinishing)
        dialog.findViewsWithText(found, RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.confirm_button), View.FIND_VIEWS_WITH_TEXT)
        found.last().performClick()
        run(10_000) { top() is MainActivity }
        assertTrue(top() is MainActivity)
    }

    @Test
    fun theGameServersTimedTipShowsOverTheGameForItsSeconds() {
        startApp(platform(""", "stream": {"statuses": [{"status": 215, "after_ms": 3000, "message": {"cmd": 16,
              "body": "{\"message\": \"Double coins\", \"second\": 2}"}}]}"""))
        launch("g1")
        run(5_000) { shows("Double coins") }
        assertTrue(shows("Double coins"))
        run(4_000) { !shows("Double coins") }
        assertFalse(shows("Double coins"))
    }

    @Test
    fun theGameServersStopOfTheCountTakesTheTimeLeftPromptAway() {
        startApp(platform(""", "stream": {"statuses": [{"status": 203, "after_ms": 3000, "message": {"second": 240,
              "unix_time": 1700000000, "template_msg": "Time left {{time}}", "reason": 0}},
              {"status": 215, "after_ms": 3000, "message": {"cmd": 12, "body": "{}"}}]}"""))
        launch("g1")
        run(5_000) { shows("Time left") }
        assertTrue(shows("Time left"))
        run(5_000) { !shows("Time left") }
        assertFalse(shows("Time left"))
    }

    @Test
    fun thePlatformsNoTimeStatusEndsTheSessionWithTheTimeRunOutDialog() {
        startApp(platform(""", "stream": {"statuses": [{"status": 204, "after_ms": 3000, "message": {"reason": 0}}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        val message = RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.alert_non_vip_message)
        run(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.single().isShown)
        assertEquals(5, play.exitStatus)
    }

    /** The coins ran out (status 204, reason 7): the session ends with no prompt, and back leaves the play screen. */
    @Test
    fun aSessionWhoseCoinsRanOutEndsAndBackLeavesThePlayScreen() {
        startApp(platform(""", "stream": {"statuses": [{"status": 204, "after_ms": 3000, "message": {"reason": 7}}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        run(5_000) { play.exitStatus != -1 }
        assertEquals(5, play.exitStatus)
        play.onBackPressed()
        run(10_000) { top() is MainActivity }
        assertTrue(top() is MainActivity)
    }

    /** The platform's maintenance (status 210): its notice shows when it comes, before its offline time (ms); its kick ends the session. */
    @Test
    fun thePlatformsMaintenanceNoticeShowsBeforeItsOfflineTimeAndItsKickEndsTheSession() {
        val offline = System.currentTimeMillis() + 5_400_000
        startApp(platform(""", "stream": {"statuses": [{"status": 210, "after_ms": 3000, "message": {"tips_status": 1, "md5": "m1",
              "server_time": ${offline - 5_400_000}, "offline_time": $offline, "online_time": ${offline + 7_200_000}}},
              {"status": 210, "after_ms": 16000, "message": {"tips_status": 21, "md5": "m2", "server_time": 0, "offline_time": 0,
              "online_time": 0}}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        val (start, end) = app.game.wrapper.PlayViewModel.formatTimeRange(play, offline, offline + 7_200_000)
        val notice = play.getString(com.tencent.start.R.string.tips_status, start, end)
        run(10_000) { shows(notice) }
        assertTrue(shows(notice))
        run(20_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, play.getString(com.tencent.start.R.string.alert_kicked_21), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.single().isShown)
        assertEquals(9, play.exitStatus)
    }

    /** The platform's ends of the session (its statuses, not a channel command) show why: withdrawn authorisation, a login elsewhere, a failed start. */
    @Test
    fun thePlatformsEndsOfTheSessionTellWhy() {
        startApp(platform())
        fun end(status: String, exit: Int, text: String) {
            CloudPlatform.get().put("stream", JSONObject("""{"statuses": [{"status": $status, "after_ms": 3000}]}"""))
            launch("g1")
            val play = top() as PlayActivity
            run(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
            val found = ArrayList<View>()
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            assertTrue(found.single().isShown)
            assertEquals(exit, play.exitStatus)
            ShadowDialog.getLatestDialog().dismiss()
            play.finish()
            run(10_000) { top() is MainActivity }
        }
        end("219, \"message\": {\"reason\": \"Authorisation withdrawn\"}", 12, "Authorisation withdrawn")
        end("209", 8, RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.login_other_side_message))
        end("33, \"message\": {\"errorModule\": 1, \"errorCode\": 20001, \"subCode\": 3}", 1,
            RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.feedback_button))
    }

    /** In play, the platform's statuses show: a typed timer tip (221), its strategy answer in the side menu's banner (216), the delay (35). */
    @Test
    fun thePlatformsTimerTipStrategyAnswerAndStatisticsShowOnThePlayScreen() {
        startApp(platform(""", "stream": {"statuses": [{"status": 221, "after_ms": 3000, "message": {"type": -1,
              "message": "Double {{n}} coins", "variables": {"n": "2"}, "second": 10}},
              {"status": 216, "message": {"cmd": 101, "data": {"ts": 1700000000, "time_info": {"left_minute": 4}}}},
              {"status": 35, "message": {"fps": 60, "latency": 40, "bitrate": 2000000}},
              {"status": 217, "message": {"message": "Plain tip", "second": 10}}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        val delay = play.getString(com.tencent.start.R.string.net_delay_format, 40)
        run(8_000) { shows("Double 2 coins") && shows(delay) && shows("Plain tip") }
        assertTrue(shows("Double 2 coins"))
        assertTrue(shows("Plain tip"))
        assertTrue(shows(delay))
        assertEquals(View.VISIBLE, play.binding.sideMenu.bottomBannerView.visibility)
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun theSceneTheGameReportsAsItComesUpShowsFirst() {
        val first = """{"channel": 16, "data": "{\"cmd_id\": 0, \"cmd_param\": {\"scene\": 1}}"}"""
        startApp(platform(""", "stream": {"statuses": [{"status": 215, "message": $first}]}""").replace("g1", "600016"))
        launch("600016")
        val play = top() as PlayActivity
        run(500) { play.binding.virtualLayout.childCount > 0 }
        assertEquals(1, (play.binding.virtualLayout.getChildAt(0) as BaseStartVirtualLayout).sceneId)
    }

    /** The game starts its in-game payment on its command channel (30): the client sets billing up and answers it there. */
    @Test
    fun theGamesPaymentStartOnItsChannelIsAnswered() {
        val init = """{"channel": 30, "data": "{\"cmd_id\": 1022, \"cmd_param\": {\"offerId\": \"of1\", \"openId\": \"o1\", \"pf\": \"qq_m\", \"env\": \"test\"}}"}"""
        startApp(platform(""", "stream": {"statuses": [{"status": 215, "after_ms": 1000, "message": $init}]}"""))
        launch("g1")
        fun answers() = StreamServer.get().received().filter { it.optString("kind") == "channel" && it.optInt("channel") == 30 }
            .map { JSONObject(it.optString("data")) }
        run(5_000) { answers().size >= 2 }
        assertEquals(listOf("1023", "1024"), answers().map { it.optString("cmd_id") })
        assertEquals("true", answers()[1].getJSONObject("cmd_param").optString("initResult"))
        assertEquals("test", com.tencent.midas.api.APMidasPayAPI.env)
    }

    /**
     * The game asks on its command channel for a web page: in the play screen's menu (open type 0) the side menu opens;
     * in the app's browser (open type 1) the page opens on the game's address.
     */
    @Test
    fun theGamesWebPageOnItsChannelOpensInThePlayMenuOrInTheApp() {
        val message = { type: Int, url: String ->
            val event = JSONObject().put("EventName", "game-event-openwebview").put("Url", url).put("open_type", type)
            val data = JSONObject().put("cmd_id", 1010).put("cmd_param", JSONObject().put("event", event.toString()))
            JSONObject().put("channel", 30).put("data", data.toString())
        }
        startApp(platform(""", "stream": {"statuses": [{"status": 215, "after_ms": 1000, "message": ${message(0, "https://game.example/menu")}},
            {"status": 215, "after_ms": 3000, "message": ${message(1, "https://game.example/page")}}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        run(5_000) { play.binding.sideMenu.isShown }
        assertTrue(play.binding.sideMenu.isShown)
        run(5_000) { top() is com.tencent.start.web.WebViewActivity }
        assertEquals("https://game.example/page?need_token=0", (top() as com.tencent.start.web.WebViewActivity).url)
    }

    @Test
    @Config(shadows = [host.Microphone::class])
    fun theGameOpeningItsMicrophoneRecordsOnceTheUserAllowsItUntilTheGameClosesIt() {
        startApp(platform(""", "stream": {"statuses": [{"status": 214, "message": {"open": true}, "after_ms": 3000},
            {"status": 214, "message": {"open": false}, "after_ms": 2000}]}"""))
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.RECORD_AUDIO)
        launch("g1")
        val play = top() as PlayActivity
        fun frames() = StreamServer.get().received().count { it.optString("kind") == "audio" }
        // The game opens its microphone: the user is asked to allow recording, and nothing is recorded before.
        run(5_000) { shadowOf(play).lastRequestedPermission != null }
        val asked = shadowOf(play).lastRequestedPermission!!
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        assertEquals(0, frames())
        // Allowed, the phone's microphone records for the game's stream.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        play.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        run(1_000) { frames() > 0 }
        assertTrue(frames() > 0)
        // The game closes it: the frames stop.
        run(3_000) { play.binding.btnVoice.voiceStatus == com.tencent.start.common.view.VoiceButton.STATUS_IDLE }
        run(200)
        val sent = frames()
        run(300)
        assertEquals(sent, frames())
    }

    /**
     * g1, a cloud-phone game (its arm id and business), launches through the cloud-device SDK (logged in, a device
     * allocated) and its play screen plays that device through the session's RTC client: the client's messages reach
     * the stream on its message channel, the stream's statistics come back to the screen's delay display, and the game
     * server's message on the channel (the time ran out) ends the session with its dialog.
     */
    /** The platform's data with g1 a cloud-phone game (its arm id and business) and a cloud phone to allocate. */
    private fun cloudPhoneGame(more: String = ""): String {
        val data = JSONObject(platform(""", "devices": [{"deviceID": "phone-1", "controlkey": "k1", "width": 720, "height": 1280,
            "streamType": 1, "streamParam": {"instance_id": "i1", "appid": "pq-arm"}}]$more"""))
        data.getJSONArray("games").getJSONObject(0).getJSONObject("ext_fields")
            .put("ext_info", JSONObject().put("xianfeng_arm_game_id", "pq-arm").put("xianfeng_arm_custom_bussid", "biz-7").toString())
        return data.toString()
    }

    @Test
    fun aCloudPhoneGamePlaysTheDeviceItWasAllocatedThroughTheRtcClient() {
        startApp(cloudPhoneGame(""", "stream": {"stats": {"T1": {"type": "transport",
            "dtlsState": "connected", "selectedCandidatePairId": "CP1"}, "CP1": {"type": "candidate-pair", "currentRoundTripTime": 0.08}}}"""))
        launch("g1")
        val play = top() as PlayActivity
        assertTrue(play.activityViewModel is viewmodel2.GamePlayViewModel)
        assertTrue(play.binding.layoutArmGameViewContainer.isShown)
        val delay = play.getString(com.tencent.start.R.string.net_delay_format, 40) // half the 80 ms round trip
        run(30_000) { StreamServer.get().received().any { it.optString("kind") == "rtc-channel" } && shows(delay) }
        assertTrue(StreamServer.get().received().any { it.optString("kind") == "rtc-channel" })
        assertTrue(shows(delay))
        assertEquals(null, StreamServer.get().gameId()) // no game on the platform's own stream
        StreamServer.get().sendOnChannel("cirrus", JSONObject().put("cmd", 13).put("body", "{\"reason_code\": 0}").toString())
        run(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    /** The cloud phone's connection drops (the game server's reconnect status): the play screen shows its reconnect tip. */
    @Test
    fun aCloudPhonesDroppedConnectionShowsTheReconnectTip() {
        startApp(cloudPhoneGame(""", "stream": {"statuses": [{"status": 41, "after_ms": 2000}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        assertFalse(play.binding.reconnectTip.isShown)
        run(30_000) { play.binding.reconnectTip.isShown }
        assertTrue(shows(play.getString(com.tencent.start.R.string.start_cloud_game_reconnecting)))
    }

    /** A cloud phone's connection still down after the platform's reconnect time (its cloud switch, in minutes) ends the session with its message. */
    @Test
    fun aCloudPhonesConnectionStillDownAfterThePlatformsReconnectTimeEndsTheSession() {
        startApp(cloudPhoneGame(""", "cloud_config": {"android-phone-arm-game-connected-timeout": "1"}"""))
        launch("g1")
        val play = top() as PlayActivity
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        run(30_000) { StreamServer.get().received().any { it.optString("kind") == "rtc-channel" } }
        run(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40)) // the client's own connection checks pass
        StreamServer.get().disconnect()
        run(5_000) { play.binding.reconnectTip.isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
        run(100)
        assertEquals(null, dialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        run(1_000) { dialog() != null }
        val found = ArrayList<View>()
        dialog()?.findViewsWithText(found, play.getString(com.tencent.start.R.string.connect_failed), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.isNotEmpty())
    }

    /**
     * The game on the cloud phone asks for a QQ login: the phone's QQ (the game's app id) signs the user in and the
     * game gets the login (its open id) back on the channel.
     */
    @Test
    fun aCloudPhoneGamesLoginRequestIsAnsweredWithTheUsersQqLogin() {
        val data = JSONObject(cloudPhoneGame(""", "qq": {"openid": "o1", "access_token": "a1", "pay_token": "p1"},
            "stream": {"statuses": [{"status": 215, "after_ms": 2000, "message": {"event": "login", "channel": 2}}]}"""))
        data.getJSONArray("games").getJSONObject(0).getJSONObject("ext_fields").put("ext_info", JSONObject()
            .put("xianfeng_arm_game_id", "pq-arm").put("xianfeng_arm_custom_bussid", "biz-7").put("xianfeng_qq_app_id", "qq-7").toString())
        startApp(data.toString())
        launch("g1")
        fun login() = StreamServer.get().received().map { String(android.util.Base64.decode(it.optString("bytes"), 0)) }
            .firstOrNull { it.contains("channel-data") && it.contains("login") }
        run(30_000) { login() != null }
        assertTrue("${login()}", login()!!.contains("\\\"openId\\\": \\\"o1\\\""))
    }

    /** The game on the cloud phone asks to share: the play screen shows the share choices. */
    @Test
    fun aCloudPhoneGamesShareRequestShowsTheShareChoices() {
        startApp(cloudPhoneGame(""", "stream": {"statuses": [{"status": 215, "after_ms": 2000,
            "message": {"event": "share", "type": 1, "message": "Level 10"}}]}"""))
        launch("g1")
        val friend = top().getString(com.tencent.start.R.string.shareFriend)
        run(30_000) { dialogShows(friend) }
        assertTrue(dialogShows(friend))
    }

    /** The stream saw no input for long: the long-no-input tip counts down over the game until input comes again. */
    @Test
    fun theStreamsLongNoInputStatusShowsTheTipTillInputComesAgain() {
        startApp(platform(""", "stream": {"statuses": [{"status": 212, "after_ms": 3000}, {"status": 213, "after_ms": 3000}]}"""))
        launch("g1")
        val tip = (top() as PlayActivity).binding.longTimeNoInputTip
        run(8_000) { tip.isShown && tip.textView.text.isNotEmpty() }
        assertTrue(tip.isShown && tip.textView.text.isNotEmpty())
        run(8_000) { !tip.isShown }
        assertFalse(tip.isShown)
    }

    /** The cloud phone's connection fails: the session ends with the SDK's message, whose confirm closes the play screen. */
    @Test
    fun aCloudPhonesFailedConnectionEndsTheGameWithItsMessage() {
        startApp(cloudPhoneGame(""", "stream": {"statuses": [{"status": 33, "after_ms": 2000}]}"""))
        launch("g1")
        val play = top() as PlayActivity
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        run(30_000) { dialog() != null }
        val found = ArrayList<View>()
        dialog()!!.findViewsWithText(found, "Connection to the cloud phone failed", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.isNotEmpty())
        dialog()!!.findViewsWithText(found.apply { clear() }, play.getString(com.tencent.start.R.string.confirm_button), View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        run(10_000) { top() is MainActivity }
        assertTrue(top() is MainActivity)
    }

    /** No cloud phone is free: the launch page shows the user's place in the SDK's queue, counting down to the play screen; leaving it returns. */
    @Test
    fun aCloudPhoneGameWaitsInTheDeviceQueueThenPlays() {
        startApp(cloudPhoneGame(""", "queue": {"position": 3, "step_ms": 1500},
            "results": {"nativeGetUserAccType": {"data": {"data": {"queue_info": {"type": 0}}}}}"""))
        val places = ArrayList<Int>()
        launch("g1") { shownPlace()?.takeIf { places.lastOrNull() != it }?.let { places.add(it) }; top() is PlayActivity }
        val shown = places.filter { it > 0 }
        assertEquals("$places", (shown.first() downTo 1).toList(), shown)
        assertTrue("$places", shown.size >= 2)
        assertTrue((top() as PlayActivity).activityViewModel is viewmodel2.GamePlayViewModel)
        // leaving the game ends its session and returns to where the launch came from
        top().onBackPressed()
        run(10_000) { top() is MainActivity }
        assertTrue(top() is MainActivity)
    }

    /**
     * g1, a cloud-phone game the user may keep running two hours, is kept running from the side menu's
     * hang bar for two minutes and the user leaves it for the main screen; the user has a cloud desktop.
     */
    private fun keepGameRunningAndLeaveIt() {
        val data = JSONObject(platform(""", "hangup": {}, "cloud_config": {"android-phone-cloud-game-solution": {"version": 1,
            "url": "u", "md5": "m", "mapping": [{"gameId": "other", "solution_id": "1"}]}},
            "desktop": {"vm_list": [{"game_id": "pc-1", "vm_type_name": "Office"}], "vm_id": "vm-7", "cross_region_status": 0},
            "service": {"global_enabled": true, "global_real_status": 0, "global_online_time": 0, "global_offline_time": 0, "game_enabled": true,
            "game_real_status": 0, "game_online_time": 0, "game_offline_time": 0, "server_time": 1765800000000, "offline_time": 0, "online_time": 0}"""))
        val g1 = data.getJSONArray("games").getJSONObject(0)
        g1.getJSONObject("ext_fields").apply {
            put("ext_info", JSONObject().put("xianfeng_arm_game_id", "arm-g1").toString()) // no cloud-device business: the platform's stream
            // the game list (where the hang-up's ball finds its game) reads these from the game's ext_fields
            listOf("type", "service_id", "icon_set", "skip_payment", "free_tag_start_ts", "free_tag_end_ts", "publish_time", "develop_company",
                "operator_company", "category", "description", "max_controller_count", "extension_type", "subscribe_mode").forEach { put(it, g1.get(it)) }
        }
        val hang = JSONObject().put("type", 5).put("end_time", 4102444800L)
            .put("extra_data", JSONArray().put(JSONObject().put("game_id", "g1").put("max_on_hook_time", 7200)).toString())
        data.put("results", JSONObject()
            .put("nativeGetUserInterests", JSONObject().put("data", JSONObject().put("having", JSONArray().put(hang))).toString())
            .put("nativeQueryUserInstanceStatus", JSONObject("""{"result": {"vms": [{"game_id": "pc-1", "vm_id": "vm-7", "status": "running"}]}}""")))
        startApp(data.toString())
        launch("g1")
        val play = top() as PlayActivity
        play.binding.btnMenu.performClick()
        run(300)
        host.shows(play, "Hang")!!.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) } // a finger, through the screen
        assertTrue(play.findViewById<View>(com.tencent.start.R.id.hang_bar).isShown)
        play.findViewById<View>(com.tencent.start.R.id.INCREASE_BUTTON).performClick()
        val hangs = GlobalContext.get().get<GameHangComponent>()
        run(5_000) { hangs.isHangStatusOn() }
        assertTrue(hangs.isHangStatusOn())
        // the platform keeps g1 running for the two minutes the bar shows
        val kept = CloudPlatform.get().`object`("hangup").getJSONObject("0")
        assertEquals("g1", kept.getString("game_id"))
        assertEquals(120L, kept.getLong("onhook_end_time") - kept.getLong("onhook_begin_time"))
        val told = app.common.StringUtil.instance.formatMinutesSeconds(play, 120)
        assertEquals(play.getString(com.tencent.start.R.string.HANG_TIME_FORMAT, told, told),
            play.findViewById<com.tencent.start.common.view.SideMenuHangBar>(com.tencent.start.R.id.hang_bar).valueText.text.toString())

        play.onBackPressed() // the side menu slides away
        run(2_000) { play.binding.sideMenu.visibility != View.VISIBLE }
        play.onBackPressed()
        run(10_000) { top() is MainActivity }
    }

    @Test
    fun aCloudPhoneGameKeptRunningFromTheSideMenusHangBarIsWhereTheCloudPcLaunchSendsTheUser() {
        keepGameRunningAndLeaveIt()
        StartRoute.navigate(top(), RouteConstant.buildStartUrl("/cloud_pc_launch_desktop?gameId=pc-1"))
        // the cloud PC's launch asks first, as the phone game is kept running
        val switch = RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.cloud_pc_other_business_switch)
        fun switchButton() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?.let { dialog -> ArrayList<View>().also { dialog.findViewsWithText(it, switch, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        run(10_000) { switchButton() != null }
        Thread.sleep(2_000) // the launch page ignores a launch within 2 s of the one before
        switchButton()!!.performClick()
        run(10_000) { top() is PlayActivity }
        assertTrue(top() is PlayActivity)
        assertEquals("g1", StreamServer.get().gameId())
    }

    @Test
    fun aGameKeptRunningHasItsFloatBallWithItsIconFrameAndStateOnTheAppsScreensWhoseTapGoesBackToIt() {
        keepGameRunningAndLeaveIt()
        fun ball() = android.view.WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.mapNotNull { g.getRootView(it) } }
            .firstOrNull { it is com.tencent.start.game.floatball.view.HangFloatView && it.isShown }
        run(3_000) { ball() != null }
        // the ball (view_hang_floating_layout) shows g1's icon in the normal user's frame, and its state
        val bound = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.HangItemBinding>((ball() as android.view.ViewGroup).getChildAt(0))!!
        fun icon() = bound.bgImage.getTag(com.tencent.start.R.id.glide_custom_view_target_tag)?.toString() // the view's image request
        run(3_000) { icon()?.contains("[model=g1.png,") == true }
        assertTrue(icon()!!.contains("[model=g1.png,"))
        val frame = androidx.core.content.ContextCompat.getDrawable(top(), com.tencent.start.R.drawable.hang_view1)!!.constantState
        assertEquals(frame, bound.mboundView1.drawable?.constantState)
        assertTrue(host.texts(ball()!!).contains(top().getString(com.tencent.start.R.string.hang_ball_running)))
        // the ball counts down the time the game still runs
        val left = GlobalContext.get().get<GameHangComponent>().hangTimeText.get()!!
        assertTrue(host.texts(ball()!!).contains(left))
        run(2_000) { !host.texts(ball()!!).contains(left) }
        assertFalse(host.texts(ball()!!).contains(left))

        Thread.sleep(2_000) // the launch page ignores a launch within 2 s of the one before
        ball()!!.performClick()
        run(10_000) { top() is PlayActivity }
        assertTrue(top() is PlayActivity)
        assertEquals("g1", StreamServer.get().gameId())
    }

    @Test
    fun linksFollowedWhileTheAppRunsReachItsOneMainScreenWhichOpensEachOnesRoute() {
        startApp(platform())
        val app = RuntimeEnvironment.getApplication()
        for ((route, page) in listOf("search" to SearchActivity::class.java, "setting" to SettingsActivity::class.java)) {
            // the user follows the link: the link screen hands it to the main screen
            Robolectric.buildActivity(NavigateActivity::class.java, android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("start://route.example/$route"))).setup()
            val link = shadowOf(app).nextStartedActivity
            // as Android does for the manifest's singleTask main screen: the screens above it finish, it gets the link in its onNewIntent
            assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(link.component!!, 0).launchMode)
            screens.drop(1).forEach { it.get().finish() }
            screens.first().newIntent(link)
            run(5_000) { top().javaClass == page }
            assertEquals(page, top().javaClass)
        }
        assertEquals(1, started.count { it is MainActivity })
    }
}
