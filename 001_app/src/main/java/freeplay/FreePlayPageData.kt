package freeplay

import com.tencent.kuikly.core.base.ComposeEvent

/** The free-play content's events: a jump to an address, the user card's action, a retry after a failed load, an empty result. */
class FreePlayPageData : ComposeEvent() {
    var jumpHandler: ((String) -> Unit)? = null
    var actionHandler: (() -> Unit)? = null
    var retryHandler: (() -> Unit)? = null
    var emptyHandler: (() -> Unit)? = null

    fun onJump(handler: (String) -> Unit) { jumpHandler = handler }
    fun onRefresh(handler: () -> Unit) { retryHandler = handler }
    fun onEmpty(handler: () -> Unit) { emptyHandler = handler }
    fun onClose(handler: () -> Unit) { actionHandler = handler }
}
