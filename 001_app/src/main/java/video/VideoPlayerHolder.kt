package video

import com.tencent.start.common.view.video.VideoPlayer

/** The one video player that list items share; a screen frees it when it leaves view. */
class VideoPlayerHolder {
    var player: VideoPlayer? = null

    fun releaseVideoViewPlayer() {
        player?.destroy()
        player = null
    }

    companion object {
        val instance = VideoPlayerHolder()
    }
}
