package app.ui

import component.ResHubImpl

class EventHandlerHolder : ResHubImpl() {
    /**
     * Stays null until set; each set replaces the previous handler.
     */
    var eventHandler: ((Boolean) -> Unit)? = null

    fun setEventHandlerChecked(eventHandlerFn: (Boolean) -> Unit) {
        eventHandler = eventHandlerFn
    }
}
