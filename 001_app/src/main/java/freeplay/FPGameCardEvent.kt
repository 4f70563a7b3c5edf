package freeplay

import com.tencent.kuikly.core.base.ComposeEvent

/** The free-play card row's events: its "more" entry and a tap on a card (the card's address and id). */
class FPGameCardEvent : ComposeEvent() {
    var onMoreClick: (() -> Unit)? = null
    var onJump: ((String, String) -> Unit)? = null

    fun jumpAction(handler: () -> Unit) { onMoreClick = handler }
    fun clickHandler(handler: (String, String) -> Unit) { onJump = handler }
}
