/*
 * Holds an optional Int callback: setHandler takes a non-null function, while setHandlerOrNull
 * also accepts null to clear it.
 */
package app.dsl2

import com.tencent.kuikly.core.base.ComposeEvent as n0_2

class SelectionHandlerAttr : n0_2() {

    @JvmField
    var handler: ((Int) -> Unit)? = null

    fun getHandler(): ((Int) -> Unit)? = handler

    fun setHandler(handler: (Int) -> Unit) {
        this.handler = handler
    }

    fun setHandlerOrNull(handler: ((Int) -> Unit)?) {
        this.handler = handler
    }
}
