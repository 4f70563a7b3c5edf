/*
 * Stores one optional callback that takes two Strings, null until set. Each setter replaces it,
 * and the nullable setter can clear it. getHandlerFunc returns whatever is currently held.
 */
package app.view2

import com.tencent.kuikly.core.base.ComposeEvent as n0_2

class TextPairEvent : n0_2() {
    private var handlerFunc: ((String, String) -> Unit)? = null

    fun setHandlerFunc(value: ((String, String) -> Unit)) {
        handlerFunc = value
    }

    fun getHandlerFunc(): ((String, String) -> Unit)? {
        return handlerFunc
    }

    fun setHandlerFuncNullable(value: ((String, String) -> Unit)?) {
        handlerFunc = value
    }
}
