/*
 * Keeps a single nullable Boolean callback on a ComposeEvent subclass; it stays null until the
 * setter stores one.
 */
package app.ui

import com.tencent.kuikly.core.base.ComposeEvent as ResHubImpl

class EventHandlerHolder : ResHubImpl() {
    var eventHandler: ((Boolean) -> Unit)? = null

    fun setEventHandlerChecked(eventHandlerFn: (Boolean) -> Unit) {
        eventHandler = eventHandlerFn
    }
}
