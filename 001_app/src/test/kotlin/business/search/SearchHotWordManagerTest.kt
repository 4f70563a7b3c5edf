package business.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchHotWordManagerTest {

    @Test
    fun theSearchSceneGivesTheHotWordAndWhereAnEmptySearchGoes() {
        val manager = SearchHotWordManager()
        manager.parseScenes(
            """[{"sceneId": "search_index", "word": "Star Racer", "target": "start://route.example/game_detail?gameId=g2"},
                {"sceneId": "app_index", "word": ""},
                {"sceneId": "search_index", "word": "Sky Cards", "target": "start://route.example/game_detail?gameId=g3"}]"""
        )

        val hot = manager.getScene(SearchHotWordManager.SEARCH_INDEX)!!
        // A repeated scene keeps its later entry; an entry without a word is dropped.
        assertEquals("Sky Cards", hot.showText)
        assertEquals("start://route.example/game_detail?gameId=g3", hot.jumpUrl)
        assertNull(manager.getScene(SearchHotWordManager.APP_INDEX))
    }

    @Test
    fun malformedScenesKeepThePreviousOnes() {
        val manager = SearchHotWordManager()
        manager.parseScenes("""[{"sceneId": "search_index", "word": "Star Racer", "target": "t"}]""")
        manager.parseScenes("not json")

        assertEquals("Star Racer", manager.getScene(SearchHotWordManager.SEARCH_INDEX)?.showText)
    }
}
