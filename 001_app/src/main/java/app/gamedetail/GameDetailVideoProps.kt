package app.gamedetail

import com.tencent.kuikly.core.base.ComposeEvent

/** The detail video's events: a tap on its cover or player, and the end of playback. */
class GameDetailVideoProps : ComposeEvent() {
    var onPlay: (() -> Unit)? = null
    var onPlayEnd: (() -> Unit)? = null

    fun videoClick(handler: () -> Unit) { onPlay = handler }
    fun videoPlay(handler: () -> Unit) { onPlayEnd = handler }
}
