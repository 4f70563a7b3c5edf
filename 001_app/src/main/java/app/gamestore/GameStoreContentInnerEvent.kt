package app.gamestore

import com.tencent.kuikly.core.base.ComposeEvent

/**
 * What the game store's content tells its page: the list's scroll offset, a game's click (its
 * jump URL and id) and a retry after a load error.
 */
class GameStoreContentInnerEvent : ComposeEvent() {
    var onPageScrolled: ((Float) -> Unit)? = null
    var onClickGame: ((String, String) -> Unit)? = null
    var onLoadError: (() -> Unit)? = null

    fun onHeightChange(handler: (Float) -> Unit) {
        onPageScrolled = handler
    }

    fun onJump(handler: (String, String) -> Unit) {
        onClickGame = handler
    }

    fun onLoad(handler: () -> Unit) {
        onLoadError = handler
    }
}
