package app.gamedetail2

import android.app.Activity
import app.hostapi.HostConstant
import app.route.StartRoute
import com.tencent.start.ui.GeneralJalderelRenderActivity
import host.shows
import host.tap
import host.texts
import host.until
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
class GameStorePageTest {

    @After
    fun tearDown() = stopKoin()

    private fun game(id: String, name: String, tag: String) = """{"game_base_id": "$id", "name": "$name", "tag_list": [{"title": "$tag"}]}"""

    @Test
    fun theStoreListsAllGamesAndATagShowsItsOwn() {
        CloudPlatform.get().load("""{"game_store": {"tag_list": [{"tag_category": 1, "name": "Racing"}, {"tag_category": 1, "name": "Puzzle"}],
            "game_list": [${game("g1", "Star Racer", "Racing")}, ${game("g2", "Moon Miner", "Puzzle")}, ${game("g3", "Comet Kart", "Racing")}]}}""")
        LocalHost.start()
        HostConstant.initHosts()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        StartRoute.navigate(from, "start://route.example/gamestore")
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val names = setOf("全部", "Racing", "Puzzle", "Star Racer", "Moon Miner", "Comet Kart")
        until { texts(page._binding.pageContainer).contains("Comet Kart") }
        assertEquals(listOf("全部", "Racing", "Puzzle", "Star Racer", "Moon Miner", "Comet Kart"),
            texts(page._binding.pageContainer).filter { it in names })
        // two columns (GameWaterfallList's X4(2)): the second game stands beside the first, not under it
        val (star, moon) = listOf("Star Racer", "Moon Miner").map { name -> IntArray(2).also { shows(page, name)!!.getLocationOnScreen(it) } }
        assertTrue(moon[0] > star[0] && moon[1] == star[1])

        tap(page, "Puzzle")
        until { texts(page._binding.pageContainer).count { it == "Moon Miner" } == 2 }
        // the all-games page, then the Puzzle page with its one game
        assertEquals(listOf("全部", "Racing", "Puzzle", "Star Racer", "Moon Miner", "Comet Kart", "Moon Miner"),
            texts(page._binding.pageContainer).filter { it in names })
        // a list's last card has its margin below it (GameWaterfallList.kt:113): a one-game list starts where the others do
        val alone = ArrayList<android.view.View>().also { page.window.decorView.findViewsWithText(it, "Moon Miner", android.view.View.FIND_VIEWS_WITH_TEXT) }
            .last().let { IntArray(2).also { at -> it.getLocationOnScreen(at) } }
        assertEquals(star[1], alone[1])
    }

    @Test
    fun aStoreWhoseTagsTheServerRefusesShowsTheErrorWithItsRetry() {
        // the platform answers the store's requests with an error code
        val busy = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        busy.createContext("/") { exchange ->
            val reply = """{"code": 1001, "msg": "busy", "trace_id": "t1", "server_time": 0}""".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        busy.start()
        val base = System.getProperty(LocalHost.BASE_URL_SETTING)
        System.setProperty(LocalHost.BASE_URL_SETTING, "http://127.0.0.1:${busy.address.port}")
        try {
            HostConstant.initHosts()
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            StartRoute.navigate(from, "start://route.example/gamestore")
            val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
            until { texts(page._binding.pageContainer).contains("点击重试") }
            assertTrue(texts(page._binding.pageContainer).contains("数据加载异常,请重试(1001)"))
        } finally {
            busy.stop(0)
            if (base == null) System.clearProperty(LocalHost.BASE_URL_SETTING) else System.setProperty(LocalHost.BASE_URL_SETTING, base)
            HostConstant.initHosts()
        }
    }
}
