package com.tencent.start.ui

import host.stopApp
import android.app.Application
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import app.auth.UserAuthManager
import app.route.StartRoute
import host.shows
import host.tap
import host.until
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class SearchActivityTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun typingShowsTheMatchingGamesAndASearchIsKeptInTheRecentList() {
        CloudPlatform.get().load("""{"games": [{"game_id": "g1", "name": "Star Racer"},
            {"game_id": "g2", "name": "Moon Miner", "ext_fields": {"category": "puzzle racing"}}],
            "hotSearch": [{"name": "Sky Cards", "icon": "", "target": ""}]}""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        StartRoute.open(app, "start://route.example/search")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until { shows(search, "Sky Cards") != null }
        assertNotNull(shows(search, "Sky Cards"))

        search.findViewById<EditText>(com.tencent.start.R.id.et_search).setText("moon")
        until { shows(search, "Moon Miner") != null }
        assertNull(shows(search, "Star Racer"))
        // its row shows its tags below its name, apart from each other
        val (name, puzzle, racing) = listOf("Moon Miner", "puzzle", "racing").map { text -> Rect().also { shows(search, text)!!.getGlobalVisibleRect(it) } }
        assertTrue(puzzle.top >= name.bottom && racing.left > puzzle.right)
        // A match opens its game's detail page.
        tap(search, "Moon Miner")
        until { shadowOf(search).peekNextStartedActivity() != null }
        assertEquals("g2", shadowOf(search).nextStartedActivity.getStringExtra("gameId"))

        tap(search, "Search") // the button with its word
        search.onBackPressed()
        until { shows(search, "moon") != null && shows(search, "Sky Cards") != null }
        // The box is cleared and the hot words are back, with the search in the recent list.
        assertNull(shows(search, "Moon Miner"))
        assertNotNull(shows(search, "moon"))
        // the recent search reads on the page (not in the page's own colour)
        assertTrue(ColorUtils.calculateContrast((shows(search, "moon") as android.widget.TextView).currentTextColor,
            (search.window.decorView.background as ColorDrawable).color) > 3)

        // The quick cloud PC button opens the quick desk page for its game (the splash's sign-in, signed out, gives the token).
        runBlocking { GlobalContext.get().get<UserAuthManager>().autoAuth() }
        tap(search, "Quick cloud PC")
        until { shadowOf(search).peekNextStartedActivity() != null }
        assertEquals(true, shadowOf(search).nextStartedActivity.getStringExtra("url")!!.contains("w_gameid=980000000"))
    }

    @Test
    fun theHomePagesSearchButtonSearchesTheWordItShows() {
        CloudPlatform.get().load("""{"games": [{"game_id": "g1", "name": "Star Racer"}, {"game_id": "g2", "name": "Moon Miner"}],
            "home": {"home_tabs": [{"type": "recommand", "text": "Recommended", "scene_id": "home_recommend"}], "scenes": {},
                "search_recommend": [{"id": 1, "keywords_show": "Try the moon", "keywords": "moon", "type": 0}]},
            "hotSearch": [{"name": "Sky Cards", "icon": "", "target": ""}]}""")
        LocalHost.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { shows(main, "Try the moon") != null }
        tap(main, "搜索")
        until { shadowOf(main).peekNextStartedActivity() != null }
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        until { shows(search, "Moon Miner") != null }
        assertNull(shows(search, "Star Racer") ?: shows(search, "Sky Cards"))
        assertEquals("moon", search.findViewById<EditText>(com.tencent.start.R.id.et_search).text.toString())
    }

    @Test
    fun aSearchShowsTheAnswersGamesNewsAndRecommendationEachInItsRowAndABlankRowWhenNoGameMatches() {
        CloudPlatform.get().load("""{"games": [{"game_id": "g2", "name": "Moon Miner"}, {"game_id": "g3", "name": "Moon Base", "game_level": 201}],
            "search": {"news": [{"title": "Moon Miner season two", "desc": "New levels", "publish_time": "2026-12-01"}],
                "recommend": [{"game_id": "g9", "name": "Sky Cards", "tags": "cards casual", "search_tips": "Played by many"}]}}""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        StartRoute.open(app, "start://route.example/search")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val box = search.findViewById<EditText>(com.tencent.start.R.id.et_search)
        box.setText("moon")
        until { shows(search, "Moon Miner season two") != null }
        val row = { text: String -> androidx.databinding.DataBindingUtil.findBinding<androidx.databinding.ViewDataBinding>(shows(search, text)!!)!!.javaClass.simpleName }
        assertEquals(listOf("SearchStartItemBinding2", "SearchResultItemBinding", "SearchLayoutBinding"),
            listOf("Moon Miner", "Moon Base", "Moon Miner season two").map(row))
        // the recommendation is the last row, below the screen
        search.findViewById<androidx.recyclerview.widget.RecyclerView>(com.tencent.start.R.id.game_search_list_6).scrollToPosition(7)
        until { shows(search, "Sky Cards") != null }
        assertEquals("SearchItemBinding3", row("Sky Cards"))
        assertNull(search.findViewById<android.view.View>(com.tencent.start.R.id.search_recommend_blank))
        tap(search, "Sky Cards")
        until { shadowOf(search).peekNextStartedActivity() != null }
        assertEquals("g9", shadowOf(search).nextStartedActivity.getStringExtra("gameId"))

        box.setText("mars")
        until { search.findViewById<android.view.View>(com.tencent.start.R.id.search_recommend_blank)?.isShown == true }
        assertNull(shows(search, "Moon Miner"))
        assertNotNull(shows(search, "Sky Cards"))
    }
}
