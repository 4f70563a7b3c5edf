/*
 * Holds one scene's id, name and mask, plus a mutable selection flag.
 */
package game.search

data class GameSceneItem(
    val sceneId: Int,
    val sceneName: String,
    val sceneMask: String,
    var selected: Boolean,
)
