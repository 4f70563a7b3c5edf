package video

import com.google.android.exoplayer2.Player
import com.tencent.start.common.view.exo.StartExoPlayer
import viewmodel2.GeneralJalderelViewModel

/**
 * Plays a page's promotion video (scene 0: the home page, 1: a game's detail page) in the page's
 * player, muted and looping; release() frees the player.
 */
class PromoteVideoController(
    private val viewModel: GeneralJalderelViewModel,
    private val player: StartExoPlayer,
    val scene: Int
) {

    fun start() {
        player.setPlayerVoiceVolume(false)
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.play()
    }

    fun release() {
        player.releasePlayer(true)
    }
}
