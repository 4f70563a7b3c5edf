package app.rank

import com.tencent.kuikly.core.base.ComposeEvent

/**
 * A rank list's scroll: the handler the page sets through onScroll gets the list's vertical
 * offset.
 */
class RankListEvent : ComposeEvent() {
    var scrollListener: ((Float) -> Unit)? = null

    fun onScroll(handler: (Float) -> Unit) {
        scrollListener = handler
    }
}
