package app.zoneselect

import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase

/**
 * Holds the handler callback for zone selection actions
 */
class HandlerHolder : TipsCornerMarkBase() {
    var handler: ((String, String, String) -> Unit)? = null

    fun registerHandler(handler: (String, String, String) -> Unit) {
        this.handler = handler
    }
}
