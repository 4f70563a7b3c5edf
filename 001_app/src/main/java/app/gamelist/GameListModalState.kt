package app.gamelist

import com.tencent.kuikly.core.base.ComposeEvent

/** The game list sheet's event: it was closed. */
class GameListModalState : ComposeEvent() {
    var closeHandler: (() -> Unit)? = null
}
