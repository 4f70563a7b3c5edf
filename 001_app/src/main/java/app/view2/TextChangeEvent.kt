/*
 * Stores one optional callback that takes an IxteNorNoticeItem and a String. Nothing here invokes
 * it, so callers get it through getHandlerFunc and must handle null. Each setter overwrites the
 * previous callback, and the nullable setter can remove it.
 */
package app.view2

import app.preplay.IxteNorNoticeItem
import com.tencent.kuikly.core.base.ComposeEvent as n0_2

class TextChangeEvent : n0_2() {
    private var handlerFunc: ((IxteNorNoticeItem, String) -> Unit)? = null

    fun setHandlerFunc(value: ((IxteNorNoticeItem, String) -> Unit)) {
        handlerFunc = value
    }

    fun getHandlerFunc(): ((IxteNorNoticeItem, String) -> Unit)? {
        return handlerFunc
    }

    fun setHandlerFuncNullable(value: ((IxteNorNoticeItem, String) -> Unit)?) {
        handlerFunc = value
    }
}
