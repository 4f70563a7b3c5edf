package app.gamedetail

import app.gameversion.GameVersionItem
import com.tencent.kuikly.core.base.ComposeEvent

/** The detail page's version section events: "more" and a tap on one version. */
class ItemType : ComposeEvent() {
    var onMoreClick: (() -> Unit)? = null
    var onVersionClick: ((GameVersionItem) -> Unit)? = null

    fun onMoreClick(handler: () -> Unit) { onMoreClick = handler }
}
