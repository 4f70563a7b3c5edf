package com.tencent.start.pc.ui

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MaintainInfoBinding
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.route.StartRoute
import com.tencent.start.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import host.tap
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.CloudPlatform
import standin.LocalHost
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ObnoDexMainActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCloudPcHomeShowsACardPerDesktopWhoseButtonLaunchesItAndTheMaintainedOneTellsUntilWhen() {
        val maintainedUntil = 1767261600000L
        CloudPlatform.get().load(
            """{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"]},
               "desktop": {"vm_list": [{"game_id": "pc-1", "vm_type_name": "Studio", "gpu_level": "RTX 3060", "price": "30"},
                 {"game_id": "pc-2", "vm_type_name": "Office", "gpu_level": "GTX 1650", "price": "10"}]},
               "maintain": {"data": {"global": {"enable": true, "real_status": 0, "online_time": 0, "offline_time": 0, "mts": 0},
                 "game": [{"game_id": "pc-2", "real_status": 3, "online_time": "$maintainedUntil", "offline_time": "0"}]}},
               "results": {"nativeQueryUserInstanceStatus": {"result": {"vms": [{"game_id": "pc-1", "vm_id": "vm-1", "status": "running"}]}}}}"""
        )
        signIn()
        val home = openHome()
        val maintained = SimpleDateFormat(home.getString(R.string.maintain_time_format), Locale.getDefault()).format(Date(maintainedUntil))
        until { cards(home).size == 2 && cards(home)[1].tvMaintainTime.text.toString() == maintained }

        val (studio, office) = cards(home)
        assertEquals(listOf("RTX 3060", "30", home.getString(R.string.statusActive)),
            listOf(studio.itemGpuValueTv, studio.itemPriceValueTv, studio.btnStatus).map { it.text.toString() })
        assertEquals(listOf("GTX 1650", "10"), listOf(office.itemGpuValueTv, office.itemPriceValueTv).map { it.text.toString() })
        assertEquals(false, office.btnStatus.isShown)
        assertEquals("", studio.tvMaintainTime.text.toString())
        studio.btnStatus.performClick()
        var launch: android.content.Intent? = null
        until { launch = shadowOf(home).nextStartedActivity; launch != null }
        assertEquals(ObnoDexLaunchActivity::class.java.name, launch!!.component!!.className)
        assertEquals(listOf("pc-1", "vm-1"), listOf(launch!!.getStringExtra("gameId"), launch!!.getStringExtra("vmId")))
    }

    @Test
    fun aFailedHomeLoadShowsTheErrorPanelWhoseRefreshLoadsTheTabAgain() {
        CloudPlatform.get().load(
            """{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"]},
               "desktop": {"list_fails_once": true, "vm_list": [{"game_id": "pc-1", "gpu_level": "RTX 3060", "price": "30"}]}}"""
        )
        signIn()
        val home = openHome()
        val panel = home.findViewById<android.view.View>(R.id.home_error_refresh)
        until { panel.isShown }
        assertEquals(0, cards(home).size)

        Thread.sleep(2_000) // the desktop list is read at most once in two seconds
        tap(home, home.getString(R.string.all_game_retry))
        until { !panel.isShown && cards(home).size == 1 }
        assertEquals("RTX 3060", cards(home).single().itemGpuValueTv.text.toString())
    }

    /** The cloud-PC home that the route opens, in front. */
    private fun openHome(): ObnoDexMainActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(caller, "start://route.example/cloud_pc_home")
        return Robolectric.buildActivity(ObnoDexMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    /** The home tab's desktop cards, in their order. */
    private fun cards(home: ObnoDexMainActivity): List<MaintainInfoBinding> = home.findViewById<RecyclerView>(R.id.home_desktop_list)
        .let { list -> (0 until list.childCount).mapNotNull { DataBindingUtil.findBinding<MaintainInfoBinding>(list.getChildAt(it)) } }

    @Test
    fun theUserCenterRouteOpensTheMineTabWithTheUserAndItsRowsOpenTheirPages() {
        CloudPlatform.get().load("""{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"], "nick": "Lin"}}""")
        signIn()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(caller, "start://route.example/cloud_pc_user_center")

        val home = Robolectric.buildActivity(ObnoDexMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = home.supportFragmentManager.fragments.filterIsInstance<ObnoDexMineFragment>().single()
        val binding = androidx.databinding.DataBindingUtil.findBinding<app.ui.binding.MineBinding>(mine.requireView())!!
        until { binding.mineUserInfoUserName.text.toString() == "Lin" }
        binding.menuItemSetting.performClick()
        assertEquals(ObnoDexSettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val opened = { row: android.view.View ->
            row.performClick()
            var started: android.content.Intent? = null
            until { started = shadowOf(home).nextStartedActivity; started != null }
            started!!
        }
        val freeTime = opened(binding.menuItemTime)
        assertEquals(com.tencent.start.pc.web.FreeTimeActivity::class.java.name, freeTime.component!!.className)
        assertEquals(true, freeTime.getStringExtra("url")!!.contains("/user/m/free-time.html?client_version="))
        val history = opened(binding.menuItemHistory)
        assertEquals(com.tencent.start.pc.web.PlayHistoryActivity::class.java.name, history.component!!.className)
        assertEquals("st-1", (history.getSerializableExtra("cookie") as Map<*, *>)["start_token"])
    }

    @Test
    fun theAccountRoutesOpenTheirPagesWithTheUsersTokenOrTheirAddress() {
        CloudPlatform.get().load("""{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"], "nick": "Lin"}}""")
        signIn()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val opened = { path: String ->
            StartRoute.navigate(caller, "start://route.example$path")
            var started: android.content.Intent? = null
            until { started = shadowOf(caller).nextStartedActivity; started != null }
            started!!
        }

        val coins = opened("/cloud_pc_coin")
        assertEquals(com.tencent.start.pc.web.CoinsActivity::class.java.name, coins.component!!.className)
        assertEquals("st-1", (coins.getSerializableExtra("cookie") as Map<*, *>)["start_token"])
        assertEquals(com.tencent.start.pc.web.DiskManagerActivity::class.java.name, opened("/cloud_pc_disk").component!!.className)
        assertEquals(com.tencent.start.web.InternalMessageActivity::class.java.name, opened("/cloud_pc_internal_message").component!!.className)
        assertEquals(true, opened("/cdkey?code=7").getStringExtra("url")!!.endsWith("/a202108/m/cdkey.html?code=7"))
    }

    @Test
    fun theCloudPcDialogRouteShowsTheScenesPopupWhoseButtonOpensItsTargetAndClosesTheScene() {
        CloudPlatform.get().load(
            """{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"]},
               "results": {"nativeRequestWindowInfo": {"result": {"pc_event": {"start_dialog_ticket": "t1",
                 "data": [{"id": "p1", "index": 0, "type": "txt", "title": "Desk week", "buttons": [
                   {"name": "See coins", "type": "route", "target": "start://route.example/cloud_pc_coin", "index": 0, "style": "highlight"},
                   {"name": "Later", "type": "close", "target": "", "index": 1, "style": "normal"}]}]}}}}}"""
        )
        signIn()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(caller, "start://route.example/cloud_pc_dialog?scene=pc_event")

        val scene = Robolectric.buildActivity(ObnoDexSceneDialogActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Desk week", dialog.findViewById<TextView>(R.id.TITLE_TEXT).text.toString())
        dialog.findViewById<android.widget.Button>(R.id.first_button).performClick()
        until { scene.isFinishing }
        var started: android.content.Intent? = null
        until { started = shadowOf(scene).nextStartedActivity; started != null }
        assertEquals(com.tencent.start.pc.web.CoinsActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun theQuickDeskRouteOpensTheQuickPageForTheGameAndTheCloudPcHomeWhileTheDesktopIsKeptRunning() {
        CloudPlatform.get().load("""{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"]}}""")
        signIn()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val opened = {
            StartRoute.navigate(caller, "start://route.example/quick_computer_desk?w_gameid=g1")
            var started: android.content.Intent? = null
            until { started = shadowOf(caller).nextStartedActivity; started != null }
            started!!
        }
        val page = opened()
        assertEquals(com.tencent.start.web.QuickObnoDexIndexActivity::class.java.name, page.component!!.className)
        assertEquals(true, page.getStringExtra("url")!!.contains("/game/quick-computer-desk/h5.html?client_version=") &&
            page.getStringExtra("url")!!.contains("w_gameid=g1"))

        val now = System.currentTimeMillis() / 1000
        CloudPlatform.get().put("hangup", org.json.JSONObject("""{"1": {"game_status": 2, "game_id": "pc-1", "instance_id": "i1",
            "onhook_begin_time": ${now - 60}, "onhook_end_time": ${now + 3600}}}"""))
        val hangs = GlobalContext.get().get<app.hangup.ObnoDexHangupManager>()
        hangs.checkHangup()
        until { hangs.isHanging() }
        val home = opened()
        assertEquals(ObnoDexMainActivity::class.java.name, home.component!!.className)
        assertEquals(caller.getString(R.string.st_pc_start_game_from_web), home.getStringExtra("tipsMsg"))

        // The cloud-PC home already open (one screen) takes the start as a new intent and shows its tip.
        val open = Robolectric.buildActivity(ObnoDexMainActivity::class.java, android.content.Intent(caller, ObnoDexMainActivity::class.java)).setup()
        Thread.sleep(600) // past the tab's repeat-click guard
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        open.newIntent(home)
        val shows = { view: android.view.View -> view.findViewWithTag<TextView>("message")?.text?.toString() }
        until { shows(open.get().window.decorView) == caller.getString(R.string.st_pc_start_game_from_web) }
        assertEquals(caller.getString(R.string.st_pc_start_game_from_web), shows(open.get().window.decorView))
    }

    @Test
    fun theH5CheckRefusesAUrlThatIsNoAddressWithoutACrashAndStillOpensAnAllowedOne() {
        CloudPlatform.get().load("""{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"]}}""")
        signIn()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val h5 = { url: String -> android.net.Uri.parse("start://route.example/cloud_pc_h5?url=" + android.net.Uri.encode(url)) }
        val home = Robolectric.buildActivity(ObnoDexMainActivity::class.java, android.content.Intent(caller, ObnoDexMainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(home).clearNextStartedActivities()

        val crashes = ArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) } // where the app's crash handler would end the app
        home.checkH5Navigate(h5("page.example/a"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(false, home.isFinishing)
        assertEquals(null, shadowOf(home).nextStartedActivity)

        val host = if (home.configService.isTestEnv()) "test.service.example" else "service.example"
        home.checkH5Navigate(h5("https://$host/a"))
        until { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(true, shadowOf(home).nextStartedActivity.getStringExtra("url")!!.startsWith("https://$host/a"))
    }

    private fun signIn() {
        com.tencent.start.sdk.StartSDK.unInit() // earlier tests of this JVM initialised it
        LocalHost.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
    }
}
