/*
 * Holds one optional handler, null at first, and each setter replaces it. Only
 * setClickHandlerNullable(null) clears it. SKThemeGradientButton reads it whenever Z1 fires.
 */
package app.view2

import com.tencent.kuikly.core.base.ComposeEvent as n0_2

class SKThemeGradientButtonEvent : n0_2() {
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
