/*
 * Holds one game's show resource as immutable values: video with its md5 and size, display text,
 * and playback limits.
 */
package game.search

data class GameShowResItem(
    val gameId: String,
    val isValid: Boolean,
    val video: String,
    val md5: String,
    val text: String,
    val dimensionRatio: String,
    val playVolume: Boolean,
    val systemFilter: String,
    val maxTimeout: Int,
    val maxPlayTime: Int,
    val fileSize: Long,
    val playOnline: Boolean
)
