/*
 * Describes a shown resource's path, text, ratio and time limits; only isValidRes can change.
 */
package game.search

data class GameShowItem(
    var isValidRes: Boolean = false,
    val filePath: String = "",
    val text: String = "",
    val dimensionRatio: String = "",
    val playVolume: Boolean = false,
    val maxTimeout: Int,
    val maxPlayTime: Int,
)
