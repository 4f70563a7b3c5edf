package app.gamedetail

import com.tencent.kuikly.core.base.ComposeEvent

/** The detail page nav bar's events: its back and more (share) icons. */
class ReserveGiftInfo : ComposeEvent() {
    var backClickHandler: (() -> Unit)? = null
    var moreClickHandler: (() -> Unit)? = null

    fun onBack(handler: () -> Unit) { backClickHandler = handler }
    fun onShare(handler: () -> Unit) { moreClickHandler = handler }
}
