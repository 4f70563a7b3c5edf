package app.gamedetail2

import host.stopApp
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.route.StartRoute
import com.tencent.kuikly.core.module.SharedPreferencesModule
import com.tencent.start.ui.GeneralJalderelRenderActivity
import com.tencent.start.ui.MainActivity
import host.until
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class HomePageTest {

    @After
    fun tearDown() = stopApp()

    private lateinit var screen: org.robolectric.android.controller.ActivityController<MainActivity>

    private fun tile(title: String) = """{"title": "$title", "jump_url": "start://route.example/game_detail?gameId=g1", "game_info": {"name": "$title"}}"""

    /** The main screen, with the platform's home tabs: recommended and free play, a game module each (the free-play one with its [freePlayReddot]), [moreTabs], and the search box's [words]. */
    private fun mainScreen(words: String = "[]", freePlayReddot: String = "", moreTabs: String = ""): Activity {
        CloudPlatform.get().load("""{"home": {
            "search_recommend": $words,
            "home_tabs": [{"type": "recommand", "text": "Recommended", "scene_id": "home_recommend"},
                          {"type": "freeplay", "text": "Free play", "scene_id": "home_freeplay"}$moreTabs],
            "scenes": {
                "home_recommend": [{"id": "g0", "module_list": [{"id": "m0", "type": 1, "banner_list": [{"id": "b1", "desc": "Summer Cup starts", "type": 0}]}]},
                    {"id": "g1", "title": "Popular now", "module_list": [
                    {"id": "m1", "type": 3, "tile_list": [${tile("Star Racer")}, ${tile("Castle Siege")}]}]}],
                "home_freeplay": [{"id": "g2", "title": "Free this week", "module_list": [
                    {"id": "m2", "type": 3,$freePlayReddot "tile_list": [${tile("Moon Miner")}]}]}],
                "vipfree": [{"id": "g3", "title": "Free for members", "module_list": [
                    {"id": "m3", "type": 3, "tile_list": [${tile("Sky Cards")}]}]}]}}}""")
        LocalHost.start()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        return screen.get()
    }

    private fun Activity.shown(text: String) = ArrayList<View>().also {
        window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.any { it is TextView && it.isShown }

    @Test
    fun theHomeTabShowsTheHomePageWithTheBannersAndGamesOfItsRecommendedSceneAndAGameOpensItsDetail() {
        val main = mainScreen()
        until { main.shown("Castle Siege") }
        assertTrue(main.shown("Recommended") && main.shown("Summer Cup starts") && main.shown("Star Racer") && main.shown("Castle Siege"))
        assertFalse(host.showsA(main, com.tencent.start.view.DefaultLoadingPageView::class.java)) // the loading layer hid
        host.tap(main, "Castle Siege")
        var opened: android.content.Intent? = null
        until { opened = shadowOf(main).nextStartedActivity; opened != null }
        assertEquals("g1", opened!!.getStringExtra("gameId"))
        screen.pause().resume() // back from the detail: the banner turns to its first page again
        assertTrue(main.shown("Summer Cup starts"))
    }

    @Test
    fun theSearchButtonOpensALinkWordsWebAddressUnchanged() {
        val link = "https://page.example/search?q=rock%26roll&from=home"
        val main = mainScreen("""[{"id": 1, "keywords_show": "Rock week", "keywords": "$link", "type": 1}]""")
        until { main.shown("Rock week") }
        host.tap(main, "搜索")
        var opened: android.content.Intent? = null
        until { opened = shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(link, opened!!.getStringExtra("url"))
    }

    @Test
    fun theFreePlayTabLoadsItsSceneWhenChosen() {
        val main = mainScreen()
        until { main.shown("Free play") }
        val tab = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Free play", View.FIND_VIEWS_WITH_TEXT) }.first()
        tab.performClick()
        until { main.shown("Moon Miner") }
        assertTrue(main.shown("Free this week") && main.shown("Moon Miner"))
    }

    @Test
    fun choosingTheFreePlayTabBeforeItsSceneCameKeepsTheRedDotTimesSeenBefore() {
        val pages = RuntimeEnvironment.getApplication().getSharedPreferences("dynamic_pages", Context.MODE_PRIVATE)
        SharedPreferencesModule.store = pages // the pages' saved values, in this run's app
        pages.edit().putString("vipfree_red_dot_map", """{"m2":100}""").commit() // the dot of m2 was seen at 100
        val main = mainScreen(freePlayReddot = """ "reddot": {"count": 1, "reddot_ts": "100"},""")
        until { main.shown("Free play") }
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Free play", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        until { main.shown("Moon Miner") }
        assertEquals(100L, JSONObject(pages.getString("vipfree_red_dot_map", "")!!).optLong("m2"))
    }

    @Test
    fun theActivityTabShowsItsWebPageWhenChosen() {
        val main = mainScreen(moreTabs = """, {"type": "activity", "text": "Events", "url": "https://act.example/summer"}""")
        until { main.shown("Events") }
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Events", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        fun page(view: View): View? = if (view.tag is ui.dsl.WebViewComponent) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { page(g.getChildAt(it)) } }
        until { page(main.window.decorView) != null }
        assertTrue(page(main.window.decorView)!!.isShown)
    }

    @Test
    fun theStoreTabsPagesTakeThePagesHeightLessTheStoresHeader() {
        val main = mainScreen(moreTabs = """, {"type": "store", "text": "Store"}""")
        CloudPlatform.get().put("game_store", JSONObject("""{"tag_list": [{"tag_category": 1, "name": "Racing"}],
            "game_list": [{"game_base_id": "g5", "name": "Comet Kart", "tag_list": [{"title": "Racing"}]}]}"""))
        until { main.shown("Store") }
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Store", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        until { main.shown("Comet Kart") }
        val game = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Comet Kart", View.FIND_VIEWS_WITH_TEXT) }.first()
        val pages = generateSequence(game) { it.parent as? View }.first { it.tag is com.tencent.kuikly.core.views.PageListView<*, *> }
            .tag as com.tencent.kuikly.core.views.PageListView<*, *>
        // the page's height less the store's list, tabs, title, paddings and item, plus its offset limit (52)
        assertEquals(pages.pagerData.deviceHeight - 102f - 54f - 24f - 16f * 2 - 67f + 52f,
            pages.attr.getProp(com.tencent.kuikly.core.views.PageListAttr.ITEM_HEIGHT))
    }

    @Test
    fun theFreePlayRouteOpensTheFreePlayPageWithItsScene() {
        val main = mainScreen()
        StartRoute.navigate(main, "start://route.example/free_play")
        until { shadowOf(main).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        until { page.shown("Sky Cards") }
        assertTrue(page.shown("Free for members") && page.shown("Sky Cards"))
    }
}
