package scene

import android.content.Context
import game.search.GameSceneItem

/**
 * The scene list that the layout editor offers for a game's layout mode. The play screen hands
 * over the scene it shows, with the mask image of the game view behind it; the tree keeps no other
 * list of a mode's scenes for the editor, so the list holds that scene, selected.
 */
object SceneListLoader {

    fun loadSceneList(
        context: Context,
        sceneMode: Int,
        gameId: String,
        sceneId: Int,
        mask: String,
        onLoaded: (List<GameSceneItem>) -> Unit
    ) {
        onLoaded(listOf(GameSceneItem(sceneId, sceneId.toString(), mask, true)))
    }
}
