/*
 * Holds one optional Boolean callback on a ComposeEvent subclass; each setter call overwrites any
 * earlier handler.
 */
package app.ui

import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase

class BooleanHandlerHolder : TipsCornerMarkBase() {
    var booleanHandler: ((Boolean) -> Unit)? = null

    fun setBooleanHandlerChecked(handlerFn: (Boolean) -> Unit) {
        booleanHandler = handlerFn
    }
}
