/*
 * Immutable video entry pairing a video URL with its cover URL.
 */
package app.gamedetail

data class VideoItem (
    val videoUrl: String = "",
    val coverUrl: String = ""
)
