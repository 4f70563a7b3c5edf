/*
 * Holds at most one click handler, null until set. Each setter replaces it, and
 * setClickHandlerNullable(null) clears it, so the SKLoadErrorView button stops responding.
 */
package app.view2

import com.tencent.kuikly.core.base.ComposeEvent as n0_2

class SKLoadErrorViewEvent : n0_2() {
    private var clickHandler: (() -> Unit)? = null

    fun setClickHandler(value: (() -> Unit)) {
        clickHandler = value
    }

    fun getClickHandler(): (() -> Unit)? {
        return clickHandler
    }

    fun setClickHandlerNullable(value: (() -> Unit)?) {
        clickHandler = value
    }
}
