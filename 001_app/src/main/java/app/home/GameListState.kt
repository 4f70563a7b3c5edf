/*
 * Holds the reactive game list for free-play pages. loadGameList maps a list type to a scene id,
 * clears allGames and requests scene data through SceneDataRequest. On a valid reply it flattens
 * the tiles of every module into allGames and sets dataLoaded, which views observe.
 */
package app.home

import app.console.SceneDataRequest
import app.gamelist.GameListType
import app.model.TileModule
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class GameListState(val scope: j1_2) {
    var allGames: ObservableList<TileModule> by observableList()
    var dataLoaded: Boolean by observable(false)
    /**
     * Counts issued requests. A reply is applied only if the seq it captured still equals this
     * counter, so a slow reply for an earlier type cannot overwrite the list of a newer one.
     */
    private var requestSeq = 0
    fun loadGameList(gameListType: GameListType) {
        var sceneId = ""
        when (gameListType) {
            GameListType.FREE_PLAY_NEWS -> {
                sceneId = "vipfree_new"
            }

            GameListType.FREE_PLAY_LIMIT_FREE -> {
                sceneId = "vipfree_limittime"
            }

            GameListType.FREE_PLAY_ALL -> {
                sceneId = ""
            }
        }

        // FREE_PLAY_ALL maps to an empty scene id, so it returns here without clearing or
        // requesting, and the previous list and dataLoaded stay as they were.
        if (sceneId.isEmpty()) return
        dataLoaded = false
        allGames.clear()
        val seq = ++requestSeq
        SceneDataRequest.requestSceneData(scope, sceneId) { errorCode, response ->
            if (seq == requestSeq && errorCode == 0 && response != null && response.items.isNotEmpty()) {
                println("[FreePlayState] sceneId:" + sceneId + "; Data loaded: " + response)
                response.items.forEach { item ->
                    item.moduleListValue.forEach { module ->
                        if (module.tileListValue.isNotEmpty()) {
                            allGames.addAll(module.tileListValue)
                        }
                    }
                }
                // dataLoaded stays false after an error, a null or empty reply, or a stale seq.
                dataLoaded = true
            }
        }
    }
}
