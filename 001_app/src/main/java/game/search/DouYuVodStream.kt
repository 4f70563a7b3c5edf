/*
 * Immutable value pairing an id and timestamp with normal and high strings.
 */
package game.search

data class DouYuVodStream(
    val vid: String,
    val timestamp: Long,
    val normal: String,
    val high: String
)
