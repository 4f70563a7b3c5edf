/*
 * Lets callers attach typed handlers for touch-down, touch-up and value-changed events. Each
 * setter wraps the typed callback in a function that takes an untyped payload. That wrapper parses
 * the payload with the parser of the event's type, then calls the handler. The wrapper is
 * registered with BaseEventView under the event's name string.
 */
package app.widget2

import event.BaseEventView

class TouchEventView : BaseEventView() {
    companion object {
        const val ON_VALUE_CHANGED = "onValueChanged"
        /**
         * Parsing runs each time the event fires, not when the handler is registered.
         */
        private fun wrapValueChanged(cb: (ValueChangedEvent) -> Unit): (Any?) -> Unit {
            return { ev ->
                val e = ValueChangedEvent.parser.parse(ev)
                cb(e)
            }
        }

        const val ON_TOUCH_UP = "onTouchUp"
        private fun wrapTouchUp(cb: (TouchEvent) -> Unit): (Any?) -> Unit {
            return { ev ->
                val e = TouchEvent.parser.parse(ev)
                cb(e)
            }
        }

        const val ON_TOUCH_DOWN = "onTouchDown"
        /**
         * Touch-down uses the same TouchEvent parser as touch-up; only the name it is registered
         * under differs.
         */
        private fun wrapTouchDown(cb: (TouchEvent) -> Unit): (Any?) -> Unit {
            return { ev ->
                val e = TouchEvent.parser.parse(ev)
                cb(e)
            }
        }
    }

    fun setOnTouchUpHandler(handler: (TouchEvent) -> Unit) {
        this.registerHandler(ON_TOUCH_UP, wrapTouchUp(handler))
    }

    fun setOnValueChangedHandler(handler: (ValueChangedEvent) -> Unit) {
        this.registerHandler(ON_VALUE_CHANGED, wrapValueChanged(handler))
    }

    fun setOnTouchDownHandler(handler: (TouchEvent) -> Unit) {
        this.registerHandler(ON_TOUCH_DOWN, wrapTouchDown(handler))
    }

}
