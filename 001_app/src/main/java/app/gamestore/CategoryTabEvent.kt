package app.gamestore

import com.tencent.kuikly.core.base.ComposeEvent

/**
 * A store tab's click: the page's handler, run when the tab is tapped.
 */
class CategoryTabEvent : ComposeEvent() {
    private var onClick: (() -> Unit)? = null

    fun onClick(handler: () -> Unit) {
        onClick = handler
    }

    fun getOnClick(): (() -> Unit)? = onClick
}
