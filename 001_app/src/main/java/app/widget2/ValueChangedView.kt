/*
 * Attaches a typed value-changed handler by wrapping it so that each untyped payload is parsed
 * into a ValueEvent. The wrapper is then registered under "onValueChanged".
 */
package app.widget2

import event.BaseEventView

class ValueChangedView : BaseEventView() {
    companion object {
        const val ON_VALUE_CHANGED = "onValueChanged"
        private fun wrapValueChanged(cb: (ValueEvent) -> Unit): (Any?) -> Unit {
            return { ev ->
                val e = ValueEvent.parser.parse(ev)
                cb(e)
            }
        }
    }

    fun setValueChangedHandler(handler: (ValueEvent) -> Unit) {
        this.registerHandler(ON_VALUE_CHANGED, wrapValueChanged(handler))
    }

}
