package app.gamedetail2

import android.view.View
import android.widget.TextView
import com.tencent.start.ui.MainActivity
import host.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class HomePageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHomeTabShowsTheHomePageWithTheGamesOfItsRecommendedScene() {
        CloudPlatform.get().load("""{"home": {
            "home_tabs": [{"type": "recommand", "text": "Recommended", "scene_id": "home_recommend"}],
            "scenes": {"home_recommend": [{"id": "g1", "title": "Popular now", "module_list": [
                {"id": "m1", "title": "Popular now", "type": 3, "tile_list": [
                    {"id": "t1", "title": "Star Racer", "game_info": {"game_base_id": "1001", "name": "Star Racer"}},
                    {"id": "t2", "title": "Castle Siege", "game_info": {"game_base_id": "1002", "name": "Castle Siege"}}]}]}]}}}""")
        LocalHost.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        fun shown(text: String) = ArrayList<View>().also {
            main.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
        }.any { it is TextView && it.isShown }
        until { shown("Castle Siege") }
        assertTrue(shown("Recommended") && shown("Star Racer") && shown("Castle Siege"))
    }
}
