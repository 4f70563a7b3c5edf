package app.gamedetail2

import android.app.Activity
import app.hostapi.HostConstant
import app.route.StartRoute
import com.tencent.start.ui.GeneralJalderelRenderActivity
import host.texts
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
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
class RankPageTest {

    @After
    fun tearDown() = stopKoin()

    private fun entry(id: String, name: String) = """{"id": "$id", "title": "$name", "game_info": {"game_base_id": "$id", "name": "$name"}}"""

    @Test
    fun theRankRouteListsTheRankingsGamesInOrder() {
        CloudPlatform.get().load("""{"home": {"scenes": {"rank": [{"id": "g1", "title": "Rankings", "module_list": [
            {"id": "m1", "title": "热门榜", "type": 3, "rank_list": [${entry("g1", "Star Racer")}, ${entry("g2", "Moon Miner")}]}]}]}}}""")
        LocalHost.start()
        HostConstant.initHosts()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        StartRoute.navigate(from, "start://route.example/rank")
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        until { texts(page._binding.pageContainer).contains("Moon Miner") }
        val shown = texts(page._binding.pageContainer)
        assertEquals(listOf("热门榜", "1", "Star Racer", "2", "Moon Miner"),
            shown.filter { it in setOf("热门榜", "1", "Star Racer", "2", "Moon Miner") })
    }
}
