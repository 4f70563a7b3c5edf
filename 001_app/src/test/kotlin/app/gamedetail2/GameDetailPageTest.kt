package app.gamedetail2

import host.stopApp
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hostapi.HostConstant
import app.model2.CommonModule
import app.report2.StartUrls
import app.route.StartRoute
import com.tencent.start.ui.GameDetailV3Activity
import host.until
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.tencent.start.common.share.SocialShareDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class GameDetailPageTest {

    @After
    fun tearDown() = stopApp()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun detail(id: String, name: String, brief: String, recommended: List<Pair<String, String>>, versions: Int = 0) = JSONObject()
        .put("game_base_id", id).put("name", name).put("brief", brief).put("description", "").put("publish_time", 0)
        .put("operator_company", "").put("develop_company", "").put("icon", "").put("play_times", 0).put("factor", 1)
        .put("detail_media", JSONObject().put("videos", org.json.JSONArray()).put("images", org.json.JSONArray()))
        .put("tags", org.json.JSONArray()).put("corner_marks", org.json.JSONArray()).put("game_versions", org.json.JSONArray((1..versions).map { JSONObject().put("game_id", "$id-$it").put("game_name", "$name $it")
            .put("resolution", 720).put("frame_rate", 60).put("tag_list", "[]").put("consumption", "{}").put("game_status", "{}")
            .put("client_supported", 1).put("ext_fields", """{"ext_client_info":"{}","ext_info":"{}"}""").put("show_tag_bit", 0)
            .put("platid", 1).put("configuration_type", 1).put("consuming_time", 0) }))
        .put("notice", JSONObject().put("item_list", org.json.JSONArray())).put("available_client_types", org.json.JSONArray())
        .put("recommend_game_info", JSONObject().put("recommend_game_infos", org.json.JSONArray(recommended.map { (gameId, gameName) ->
            JSONObject().put("game_base_id", gameId).put("name", gameName).put("icon", "").put("desc", "").put("tag_list", org.json.JSONArray())
        })))

    @Test
    fun aGamesLinkOpensItsDetailPageWhoseRecommendedGameOpensItsOwn() {
        CloudPlatform.get().load(JSONObject().put("game_details", JSONObject()
            .put("g1", detail("g1", "Star Racer", "Race across the stars", listOf("g2" to "Moon Miner")))
            .put("g2", detail("g2", "Moon Miner", "Dig the moon", emptyList()))).toString())
        LocalHost.start()
        HostConstant.initHosts()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        StartRoute.navigate(from, StartUrls.getGameDetailUrl("g1"))
        val screen = Robolectric.buildActivity(GameDetailV3Activity::class.java, shadowOf(from).nextStartedActivity).setup()
        val page = screen.get()
        until { texts(page._binding.pageContainer).contains("Race across the stars") }
        assertTrue(texts(page._binding.pageContainer).contains("Star Racer"))

        val game = views(page._binding.pageContainer).first { it is TextView && it.text == "Moon Miner" }
        generateSequence(game) { it.parent as? View }.first { it.isClickable }.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(GameDetailV3Activity::class.java.name, next.component?.className)
        assertEquals("g2", next.getStringExtra("gameId"))
        screen.pause().stop().destroy()
    }

    private fun openDetail(id: String, detail: JSONObject): ActivityController<GameDetailV3Activity> {
        CloudPlatform.get().put("game_details", JSONObject().put(id, detail))
        LocalHost.start()
        HostConstant.initHosts()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(from, StartUrls.getGameDetailUrl(id))
        val screen = Robolectric.buildActivity(GameDetailV3Activity::class.java, shadowOf(from).nextStartedActivity).setup()
        until { texts(screen.get()._binding.pageContainer).contains(detail.getString("brief")) }
        return screen
    }

    @Test
    fun aGamesDetailScreenPlaysTheGamesVideoOnItsPlayerAndShowsTheGamesDetailPopUpASecondAfterThePage() {
        CloudPlatform.get().put("games", org.json.JSONArray().put(JSONObject().put("game_id", "g1").put("popups", JSONObject().put("game_detail_page",
            JSONObject().put("start_dialog_ticket", "t1").put("data", org.json.JSONArray().put(JSONObject().put("id", "p1").put("index", 0)
                .put("type", "txt").put("title", "Season two is here").put("content", "New tracks every week")))))))
        kotlinx.coroutines.runBlocking { org.koin.core.context.GlobalContext.get().get<app.auth.UserAuthManager>().autoAuth() } // the app's start signs in (here: no one)
        val screen = openDetail("g1", detail("g1", "Star Racer", "Race across the stars", emptyList()).put("detail_media", JSONObject()
            .put("videos", org.json.JSONArray().put(JSONObject().put("video_url", "http://127.0.0.1/g1.mp4").put("video_cover_url", "")))
            .put("images", org.json.JSONArray())))
        val player = screen.get()._binding.promoteVideoPlayer

        until { player.player?.isPlaying == true }
        assertEquals("http://127.0.0.1/g1.mp4", player.player!!.currentMediaItem!!.uri.toString())
        assertTrue(player.isShown)
        val popUpShown = { ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains("Season two is here") } == true }
        assertFalse(popUpShown())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        until(popUpShown)
        assertTrue(popUpShown())
        screen.pause().stop().destroy()
    }

    private fun click(view: View) = generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()

    @Test
    fun aSignedInUsersLaunchButtonOpensThePrePlayTabToLaunchTheGameAtOnce() {
        host.prepareQqAccountRun()
        CloudPlatform.get().`object`("user").put("openType", 1).put("startOpenId", "o1") // the QQ account that launches
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            org.koin.core.context.GlobalContext.get().get<app.auth.UserAuthManager>()
                .autoAuth(1, login2.LoginResult(login2.LoginType.QQ_CODE, app.login2.RequireLoginCode("qq-code-1")))
        }
        val screen = openDetail("g1", detail("g1", "Star Racer", "Race across the stars", emptyList(), versions = 1))
        val page = screen.get()

        until { texts(page._binding.pageContainer).contains("启动游戏") }
        click(views(page._binding.pageContainer).first { it is TextView && it.text == "启动游戏" })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the page opens the link 300 ms after the click
        until { shadowOf(page).peekNextStartedActivity() != null }
        val main = shadowOf(page).nextStartedActivity
        assertEquals(com.tencent.start.ui.MainActivity::class.java.name, main.component?.className)
        assertEquals(1, main.getIntExtra("tab", 0))
        assertEquals("g1-1", main.getStringExtra(app.constants.RouteKeys.LAUNCH_GAME_ID))
        assertTrue(main.getBooleanExtra(app.constants.RouteKeys.LAUNCH_GAME_NOW, false))
        screen.pause().stop().destroy()
    }

    @Test
    fun aSignedInUsersLaunchWayToggleOnAWeGameVersionOpensTheLaunchWayChoice() {
        host.prepareQqAccountRun()
        CloudPlatform.get().`object`("user").put("openType", 1).put("startOpenId", "o1")
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            org.koin.core.context.GlobalContext.get().get<app.auth.UserAuthManager>()
                .autoAuth(1, login2.LoginResult(login2.LoginType.QQ_CODE, app.login2.RequireLoginCode("qq-code-1")))
        }
        val game = detail("g1", "Star Racer", "Race across the stars", emptyList(), versions = 1)
        game.getJSONArray("game_versions").getJSONObject(0).put("ext_fields", """{"ext_client_info":"{}","ext_info":"{\"wegame\":\"1\"}"}""")
        val screen = openDetail("g1", game)
        val page = screen.get()
        val toggle = { views(page._binding.pageContainer).firstOrNull {
            (it.tag as? com.tencent.kuikly.core.views.ImageView)?.attr?.getProp(com.tencent.kuikly.core.views.ImageAttr.SRC) == app.launch.LaunchBtnIcons.getIconDataSmall() } }

        until { toggle() != null }
        assertFalse(texts(page.window.decorView).contains("WeGame启动"))
        click(toggle()!!)
        until { texts(page.window.decorView).contains("WeGame启动") }
        assertTrue(texts(page.window.decorView).containsAll(listOf("WeGame启动", "直接启动")))
        screen.pause().stop().destroy()
    }

    @Test
    fun theShareButtonOpensTheAppsSharePanel() {
        val screen = openDetail("g1", detail("g1", "Star Racer", "Race across the stars", emptyList()))

        click(views(screen.get()._binding.pageContainer).first {
            ((it.tag as? com.tencent.kuikly.core.base.DeclarativeBaseView<*, *>)?.attr?.props?.get("src") as? String)?.endsWith("more_icon.svg") == true
        })
        until { (ShadowDialog.getLatestDialog() as? SocialShareDialog)?.isShowing == true }
        assertTrue((ShadowDialog.getLatestDialog() as? SocialShareDialog)?.isShowing == true)
        screen.pause().stop().destroy()
    }

    @Test
    fun theVersionsLinkOpensTheVersionsScreen() {
        val screen = openDetail("g1", detail("g1", "Star Racer", "Race across the stars", emptyList(), versions = 4))
        val page = screen.get()

        click(views(page._binding.pageContainer).first { it is TextView && it.text == "4个" })
        until { shadowOf(page).peekNextStartedActivity() != null }
        assertTrue(shadowOf(page).nextStartedActivity.getStringExtra("url")!!.contains("/h5game/multipleVersionList/g1"))
        screen.pause().stop().destroy()
    }

    @Test
    fun aNoticeOpensItsPageAndTheIntroductionAndADeviceTheGameRunsOnOpenTheirSheets() {
        val screen = openDetail("g1", detail("g1", "Star Racer", "Race across the stars", emptyList())
            .put("notice", JSONObject().put("item_list", org.json.JSONArray().put(JSONObject().put("id", "n1").put("cover", "")
                .put("title", "Season two starts on Friday").put("url", StartUrls.getGameDetailUrl("g2")).put("type", 1))))
            .put("available_client_types", org.json.JSONArray().put("phone")).put("develop_company", "Nebula Works"))
        val page = screen.get()
        val root = page._binding.pageContainer

        click(views(root).first { it is TextView && it.text == "Season two starts on Friday" })
        assertEquals("g2", shadowOf(page).nextStartedActivity.getStringExtra("gameId"))

        click(views(root).first { it is TextView && it.text == "展开" })
        until { texts(root).contains("Nebula Works") }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(views(root).first { it is TextView && it.text == "Nebula Works" }.getGlobalVisibleRect(android.graphics.Rect()))
        click(views(root).first { it is TextView && it.text == "安卓" })
        until { texts(root).contains("数据互通 手机畅玩") }
        assertTrue(texts(root).contains("立即下载"))
        screen.pause().stop().destroy()
    }

    @Test
    fun backClosesAnOpenSheetFirstAndThenTheScreen() {
        val screen = openDetail("g1", detail("g1", "Star Racer", "Race across the stars", emptyList()).put("develop_company", "Nebula Works"))
        val page = screen.get()
        click(views(page._binding.pageContainer).first { it is TextView && it.text == "展开" })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(texts(page._binding.pageContainer).contains("Nebula Works"))

        page.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(texts(page._binding.pageContainer).none { it == "Nebula Works" })
        assertTrue(!page.isFinishing && texts(page._binding.pageContainer).contains("Race across the stars"))
        page.onBackPressed()
        assertTrue(page.isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun aPagesToastShowsOnItsScreen() {
        val screen = openDetail("g1", detail("g1", "Star Racer", "Race across the stars", emptyList()))

        CommonModule().showToast("\u6e38\u620fId\u4e3a\u7a7a")
        until { texts(screen.get().window.decorView).contains("游戏Id为空") }
        assertTrue(texts(screen.get().window.decorView).contains("游戏Id为空"))
        screen.pause().stop().destroy()
    }

    @Test
    fun aGrayBuildsDetailPageLeavesOutTheGamesVideosWhenTheAppsSwitchConfigTurnsThePagesVideoSwitchOff() {
        System.setProperty("start.build.mode", "gray")
        try {
            // the switch config as the app keeps what it fetches (GeneralCloudSwitch)
            org.koin.core.context.GlobalContext.get().get<app.storage.KeyValueStore>().putString("gs_v1_" + app.report2.VideoSwitch.VIDEO_SWITCH_KEY, "0")
            val screen = openDetail("g1", detail("g1", "Star Racer", "Race across the stars", emptyList()).put("detail_media", JSONObject()
                .put("videos", org.json.JSONArray().put(JSONObject().put("video_url", "http://127.0.0.1/g1.mp4").put("video_cover_url", "")))
                .put("images", org.json.JSONArray().put("http://127.0.0.1/g1.png"))))

            val shown = texts(screen.get()._binding.pageContainer)
            assertTrue(shown.contains("图片 1/1"))
            assertTrue(shown.none { it.startsWith("视频") })
            screen.pause().stop().destroy()
        } finally {
            System.clearProperty("start.build.mode")
        }
    }
}
