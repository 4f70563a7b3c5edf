/*
 * Stores four independent nullable callbacks on a ComposeEvent subclass: one each for InputEvent2,
 * no argument, Int and ClickParams. Each setter writes only its own field, so they can run in any
 * order.
 */
package app.ui

import com.tencent.kuikly.core.base.event.ClickParams as ClickEvent
import com.tencent.kuikly.core.base.ComposeEvent as ResHubImpl

class GestureHandlers : ResHubImpl() {
    /**
     * InputEvent2 has no import, so it resolves from package app.ui.
     */
    var eventHandler: ((InputEvent2) -> Unit)? = null
    var actionHandler: (() -> Unit)? = null
    var intHandler: ((Int) -> Unit)? = null
    var pointerHandler: ((ClickEvent) -> Unit)? = null

    fun setEventHandlerChecked(handler: (InputEvent2) -> Unit) {
        eventHandler = handler
    }

    fun setActionHandlerChecked(handler: () -> Unit) {
        actionHandler = handler
    }

    fun setIntHandlerChecked(handler: (Int) -> Unit) {
        intHandler = handler
    }

    fun setPointerHandlerChecked(handler: (ClickEvent) -> Unit) {
        pointerHandler = handler
    }
}
