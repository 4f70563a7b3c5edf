package freeplay

import com.tencent.kuikly.core.base.ComposeEvent

/** The free-play user card's event: its action. */
class FreePlayUserInfoEvent : ComposeEvent() {
    var actionHandler: (() -> Unit)? = null

    fun clickHandler(handler: () -> Unit) { actionHandler = handler }
}
