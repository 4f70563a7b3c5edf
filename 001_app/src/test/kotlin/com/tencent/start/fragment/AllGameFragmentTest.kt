package com.tencent.start.fragment

import host.stopApp
import android.app.Activity
import androidx.viewpager.widget.ViewPager
import app.route.StartRoute
import com.tencent.start.R
import com.tencent.start.ui.GameDetailV3Activity
import com.tencent.start.ui.MainActivity
import host.shows
import host.tap
import host.texts
import host.until
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class AllGameFragmentTest {

    @After
    fun tearDown() = stopApp()

    private fun game(id: String, name: String, category: String) = """{"game_id": "$id", "name": "$name", "icon_image": "",
        "login_type": 1, "show_tag_bit": 0, "modify_time": 1, "consumption": {"factor": 1}, "ext_fields": {"type": 1,
        "service_id": "", "icon_set": "", "skip_payment": 0, "free_tag_start_ts": 0, "free_tag_end_ts": 0, "publish_time": 0,
        "develop_company": "", "operator_company": "", "category": "$category", "description": "", "max_controller_count": 1,
        "extension_type": "", "subscribe_mode": 0, "ext_info": "{}"}}"""

    /** The texts of the page the pager shows. */
    private fun shownPage(pager: ViewPager): List<String> {
        val adapter = pager.adapter as BindingViewPagerAdapter<*>
        if (pager.currentItem >= adapter.count) return emptyList() // the categories load off the main thread
        val item = adapter.getAdapterItem(pager.currentItem)
        return (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.tag === item }?.let { texts(it) }.orEmpty()
    }

    @Test
    fun theAllGamesRouteListsTheGamesByCategoryAndACategoryAndAGameOpenTheirPages() {
        CloudPlatform.get().load("{}")
        CloudPlatform.get().put("games", JSONArray("""[${game("g1", "Star Racer", "racing")},
            ${game("g2", "Moon Miner", "puzzle racing")}, ${game("g3", "Block Garden", "puzzle")}]"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        StartRoute.navigate(from, "start://route.example/all_game_list")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        until { shownPage(pager).isNotEmpty() }
        assertEquals(listOf("racing", "puzzle"), texts(main.findViewById(R.id.magic_indicator)))
        assertEquals(listOf("Star Racer", "Moon Miner"), shownPage(pager))

        tap(main, "puzzle")
        until { pager.currentItem == 1 && shownPage(pager).isNotEmpty() }
        assertEquals(listOf("Moon Miner", "Block Garden"), shownPage(pager))

        tap(main, "Block Garden")
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(GameDetailV3Activity::class.java.name, detail.component?.className)
        assertEquals("g3", detail.getStringExtra("gameId"))
    }

    @Test
    fun aListThatCannotBeLoadedShowsTheErrorViewWhoseRetryLoadsItAgain() {
        CloudPlatform.get().load("{}") // the platform has no games to give
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(from, "start://route.example/all_game_list")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        until { shows(main, "Retry") != null }

        CloudPlatform.get().put("games", JSONArray("[${game("g1", "Star Racer", "racing")}]"))
        tap(main, "Retry")
        until { shows(main, "Star Racer") != null }
        assertEquals(null, shows(main, "Retry"))
    }
}
