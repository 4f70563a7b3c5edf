package app.gamestore

import com.tencent.kuikly.core.base.ComposeEvent

/**
 * A store tab's click: the handler the page sets through onClick, run when the tab is tapped.
 */
class CategoryTabEvent : ComposeEvent() {
    fun getOnClick(): (() -> Unit)? = handlers[CLICK]?.let { handler -> { handler(null) } }
}
