/*
 * Describes one banner entry: a video with its cover, or an image path.
 */
package app.gamedetail

data class BannerInternalItem(
    val isVideo: Boolean,
    val videoUrl: String = "",
    val coverUrl: String = "",
    val imagePath: String = "",
)
