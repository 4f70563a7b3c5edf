package app.gamedetail2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hostapi.HostConstant
import app.report2.StartUrls
import app.route.StartRoute
import com.tencent.start.ui.GeneralJalderelRenderActivity
import host.until
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class GameDetailPageTest {

    @After
    fun tearDown() = stopKoin()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun detail(id: String, name: String, brief: String, recommended: List<Pair<String, String>>) = JSONObject()
        .put("game_base_id", id).put("name", name).put("brief", brief).put("description", "").put("publish_time", 0)
        .put("operator_company", "").put("develop_company", "").put("icon", "").put("play_times", 0).put("factor", 1)
        .put("detail_media", JSONObject().put("videos", org.json.JSONArray()).put("images", org.json.JSONArray()))
        .put("tags", org.json.JSONArray()).put("corner_marks", org.json.JSONArray()).put("game_versions", org.json.JSONArray())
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
        val screen = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val page = screen.get()
        until { texts(page._binding.pageContainer).contains("Race across the stars") }
        assertTrue(texts(page._binding.pageContainer).contains("Star Racer"))

        val game = views(page._binding.pageContainer).first { it is TextView && it.text == "Moon Miner" }
        generateSequence(game) { it.parent as? View }.first { it.isClickable }.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals("GameDetailPage", next.getStringExtra(GeneralJalderelRenderActivity.EXTRA_PAGE_NAME))
        assertEquals("g2", JSONObject(next.getStringExtra(GeneralJalderelRenderActivity.EXTRA_PAGE_DATA)!!).getString("gameId"))
        screen.pause().stop().destroy()
    }
}
