package account

import host.stopApp
import android.app.Activity
import app.webview.StartJsBridge
import com.tencent.start.ui.TransparentJalderelRenderActivity
import com.tencent.start.web.WebViewActivity
import com.tencent.start.web.WebViewActivity.Companion.openUrl
import kotlin.concurrent.thread
import android.view.View
import android.view.ViewGroup
import com.tencent.start.ui.LaunchActivity
import org.junit.Assert.assertEquals
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.route.StartRoute
import com.tencent.start.ui.GeneralJalderelRenderActivity
import com.tencent.start.ui.MainActivity
import host.forgetLastLaunch
import host.prepareQqAccountRun
import host.shows
import host.tap
import host.texts
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class AccountBindCompTest {

    @After
    fun tearDown() = stopApp()

    /** The view and every view under it, in order. */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** How many shown clickable views hold exactly the given texts. */
    private fun clickables(activity: Activity, texts: List<String>) =
        views(activity.window.decorView).count { it.isShown && it.isClickable && it is ViewGroup && texts(it) == texts }

    /** The sheet's last clickable view whose texts are the given ones (its zone row and submit button carry empty labels). */
    private fun lastClickable(activity: Activity, texts: List<String>) =
        views(activity.window.decorView).last { it.isShown && it.isClickable && it is ViewGroup && texts(it) == texts }

    @Test
    fun aGameWithZonesLaunchesInTheZoneChosenInThePickerAndTheNextLaunchKeepsIt() {
        prepareQqAccountRun()
        CloudPlatform.get().`object`("user").put("openType", 1).put("startOpenId", "o1")
        CloudPlatform.get().put("playing", JSONObject("""{"game_list": [{"game_base_id": "g1", "last_game_id": "g1", "name": "Star Racer"}]}"""))
        CloudPlatform.get().put("games", JSONArray("""[{"game_id": "g1", "name": "Star Racer", "icon_image": "", "type": 1, "login_type": 1,
            "service_id": "s1", "icon_set": "", "skip_payment": 0, "show_tag_bit": 0, "free_tag_start_ts": 0, "free_tag_end_ts": 0,
            "publish_time": 0, "develop_company": "", "operator_company": "", "category": "", "description": "", "max_controller_count": 1,
            "extension_type": "", "subscribe_mode": 0, "modify_time": 1, "gaming_enable": 1, "available_client_types": ["phone"],
            "my_game_info": {"play_time_left": 600, "is_my_game": 1}, "consumption": {"factor": 1}, "ext_fields": {"ext_info": "{}"}}]"""))
        CloudPlatform.get().put("maintain", JSONObject("""{"data": {"global": {"enable": true, "real_status": 0, "online_time": 0,
            "offline_time": 0, "mts": 0}, "game": [{"game_id": "g1", "real_status": 1, "online_time": "0", "offline_time": "0"}]}}"""))
        CloudPlatform.get().put("game_zones", JSONObject("""{"g1": [{"id": "t1", "area_key": "kt1", "name": "QQ区", "parent_id": "0",
            "path": "t1", "status": "1", "children": [
            {"id": "z1", "area_key": "kz1", "name": "Zone One", "parent_id": "t1", "path": "t1/z1", "status": "1", "children": []},
            {"id": "z2", "area_key": "kz2", "name": "Zone Two", "parent_id": "t1", "path": "t1/z2", "status": "1", "children": []}]}]}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, "Games")
        until { shows(main, "启动游戏") != null }

        // the game needs a zone and none is kept: the bind sheet asks for one; its zone row opens the picker
        val before = clickables(main, listOf("", ""))
        forgetLastLaunch()
        tap(main, "启动游戏")
        until { clickables(main, listOf("", "")) > before }
        // the page fetches the zones on entering too, and the picker drops a tap while that fetch runs: tap until it opens
        until { (shows(main, "Zone Two") != null).also { if (!it) lastClickable(main, listOf("", "")).performClick() } }
        tap(main, "Zone Two")
        tap(main, "确定")
        until { clickables(main, listOf("", "Zone Two")) > 0 }
        lastClickable(main, listOf("")).performClick() // the sheet's submit button
        until { shadowOf(main).peekNextStartedActivity() != null }
        val launch = shadowOf(main).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, launch.component?.className)
        assertEquals("g1" to "z2", launch.getStringExtra("gameId") to launch.getStringExtra("zoneId"))

        // the next launch takes the kept zone without asking
        Thread.sleep(2000) // the launch screen ignores a second launch within two seconds
        tap(main, "启动游戏")
        until { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("z2", shadowOf(main).nextStartedActivity.getStringExtra("zoneId"))
    }

    @Test
    fun aGameWithABoundRoleListsItsZonesRolesAndTheRoleBoundIsTheOneTheSheetRestoresNextTime() {
        val app = prepareQqAccountRun()
        CloudPlatform.get().`object`("user").put("openType", 1).put("startOpenId", "o1")
        CloudPlatform.get().put("games", JSONArray("""[{"game_id": "g1", "name": "Star Racer", "type": 1, "login_type": 1, "description": "",
            "subscribe_mode": 0, "available_client_types": ["phone"], "my_game_info": {}, "consumption": {}, "ext_fields": {"ext_info": "{}"}}]"""))
        // the user has bound a role of the game (so the sheet asks for a zone and a role); the zone has two roles
        CloudPlatform.get().put("bound_roles", JSONObject("""{"g1": {"area_type": 1, "role": {"id": "r1"}}}"""))
        CloudPlatform.get().put("game_zones", JSONObject("""{"g1": [{"id": "t1", "area_key": "kt1", "name": "QQ区", "parent_id": "0",
            "path": "t1", "status": "1", "children": [
            {"id": "z1", "area_key": "kz1", "name": "Zone One", "parent_id": "t1", "path": "t1/z1", "status": "1", "children": []}]}]}"""))
        CloudPlatform.get().put("game_roles", JSONObject("""{"g1": {"kz1": [{"id": "r1", "name": "Archer", "area_key": "kz1"},
            {"id": "r2", "name": "Knight", "area_key": "kz1"}]}}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val open = {
            StartRoute.open(app, "start://route.example/open_jalderel?pageName=BindAccountPage&gameId=g1")
            Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        }
        val page = open()
        // the game's one zone is taken on entering, and its roles come, the first chosen; the role row opens them
        until { clickables(page, listOf("", "Archer")) > 0 }
        tap(page, "Archer")
        until { shows(page, "Knight") != null }
        assertEquals(1, clickables(page, listOf("Knight"))) // each role once, however often the page refreshes
        tap(page, "Knight")
        tap(page, "确定")
        until { clickables(page, listOf("", "Knight")) > 0 }
        lastClickable(page, listOf("")).performClick() // the sheet's submit button binds the role
        // and the sheet closes (its closing animation's timers run as the clock moves)
        until { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); clickables(page, listOf("", "Knight")) == 0 }
        assertEquals(0, clickables(page, listOf("", "Knight")))

        // the sheet opened again restores the bound role
        val next = open()
        until { clickables(next, listOf("", "Knight")) > 0 }
        assertEquals(1, clickables(next, listOf("", "Knight")))
    }

    @Test
    fun theOtherPlatformChosenInTheSheetIsAnsweredWithItsBoundAccountsIdNotTheSignedInOne() {
        prepareQqAccountRun()
        // signed in with QQ (o1), the user's bound WeChat account is w1
        CloudPlatform.get().`object`("user").put("startOpenId", "o1").put("openType", 1)
            .put("boundAccount", JSONObject("""{"status": 1, "user_id": "w1", "open_type": 0, "nick_name": "Lin WX", "figure_url": ""}"""))
        CloudPlatform.get().put("games", JSONArray("""[{"game_id": "g1", "name": "Star Racer", "type": 1, "login_type": 1,
            "description": "", "subscribe_mode": 0, "available_client_types": ["phone"], "my_game_info": {}, "consumption": {},
            "ext_fields": {"ext_info": "{\"clien_support_account_bind\": \"1\", \"wx_game_login_type\": \"1\"}"}}]"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrl("https://page.example/bind")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val web = shadowOf(screen.webView)
        thread { (web.getJavascriptInterface("android") as StartJsBridge).sendMessageToNative("showBindAccountInfo", """{"gameId":"g1"}""") }.join()
        until { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = shadowOf(screen).nextStartedActivityForResult
        val sheet = Robolectric.buildActivity(TransparentJalderelRenderActivity::class.java, request.intent).setup().get()

        // the sheet asks which account plays: the WeChat row, once it shows the bound account, is chosen and submitted
        until { shows(sheet, "Lin WX") != null }
        tap(sheet, "微信账号：")
        lastClickable(sheet, listOf("")).performClick()
        until { sheet.isFinishing }
        shadowOf(screen).receiveResult(request.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        until { web.lastLoadedUrl != "https://page.example/bind" }
        assertEquals("\"launchAccount\":\"WX\",\"launchUserId\":\"w1\"",
            Regex("\"launchAccount\":\"[^\"]*\",\"launchUserId\":\"[^\"]*\"").find(web.lastLoadedUrl!!)?.value)
    }
}
