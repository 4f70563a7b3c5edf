package app.gamestore

import com.tencent.kuikly.core.base.ComposeEvent

/**
 * A store tab's click: the page's handler, run when the tab is tapped.
 */
class CategoryTabEvent : ComposeEvent() {
    private var clickHandler: (() -> Unit)? = null

    fun onClick(handler: () -> Unit) {
        clickHandler = handler
    }

    fun getOnClick(): (() -> Unit)? = clickHandler
}
