package video

import android.view.View
import androidx.lifecycle.viewModelScope
import app.download2.HttpUtil
import app.hostapi.ApiUrls
import com.google.android.exoplayer2.Player
import com.tencent.start.common.view.exo.StartExoPlayer
import com.tencent.start.ui.GeneralJalderelRenderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.component.get
import viewmodel2.GeneralJalderelViewModel

/**
 * Plays a page's promotion video (scene 0: the home page, 1: a game's detail page) in the page's
 * player, muted and looping; release() frees the player. A game's detail page plays the first video
 * of the game's detail (the platform's GetGameDetail data, its detail_media videos) and shows the
 * player; a game without one plays nothing.
 */
class PromoteVideoController(
    private val viewModel: GeneralJalderelViewModel,
    private val player: StartExoPlayer,
    val scene: Int
) {

    fun start() {
        player.setPlayerVoiceVolume(false)
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        if (scene == 1) playGameVideo() else player.play()
    }

    private fun playGameVideo() {
        val gameId = (player.context as? GeneralJalderelRenderActivity)?.pageDataMap?.get("gameId") ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val answer = viewModel.get<HttpUtil>().postData(ApiUrls.gameDetailUrl(), JSONObject().put("game_id", gameId).toString()).first
            val video = runCatching {
                JSONObject(answer).getJSONObject("data").getJSONObject("detail_media").getJSONArray("videos")
                    .getJSONObject(0).getString("video_url")
            }.getOrDefault("")
            if (video.isEmpty()) return@launch
            withContext(Dispatchers.Main) {
                player.setPlayData(video)
                player.visibility = View.VISIBLE
                player.play()
            }
        }
    }

    fun release() {
        player.releasePlayer(true)
    }
}
