/*
 * Holds three nullable callbacks on a ComposeEvent subclass: a no-argument action, an Int-taking
 * scroll handler and a ClickParams pointer handler. Each setter assigns only its own field,
 * replacing any earlier value.
 */
package app.ui

import com.tencent.kuikly.core.base.event.ClickParams as ClickEvent
import com.tencent.kuikly.core.base.ComposeEvent as ResHubImpl

class ScrollHandlers : ResHubImpl() {
    var actionHandler: (() -> Unit)? = null
    var scrollHandler: ((Int) -> Unit)? = null
    var pointerHandler: ((ClickEvent) -> Unit)? = null

    fun setActionHandlerChecked(handler: () -> Unit) {
        actionHandler = handler
    }

    fun setScrollHandlerChecked(handler: (Int) -> Unit) {
        scrollHandler = handler
    }

    fun setPointerHandlerChecked(handler: (ClickEvent) -> Unit) {
        pointerHandler = handler
    }
}
