/*
 * Holds the selection callback that BottomPopPage's rows invoke with an integer code.
 */
package app.popup

import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase

class BottomPopViewModel : TipsCornerMarkBase() {
    var handler: ((Int) -> Unit)? = null

    fun onSelect(handler: (Int) -> Unit) {
        this.handler = handler
    }
}
