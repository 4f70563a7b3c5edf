package app.gamedetail

import com.tencent.kuikly.core.base.ComposeEvent

/** The detail page's related-games section events: "view all" and a tap on one game. */
class WebPageBindingBase : ComposeEvent() {
    var onViewAllClick: (() -> Unit)? = null
    var onItemClick: ((RecommendGameItem) -> Unit)? = null

    fun onMoreClick(handler: () -> Unit) { onViewAllClick = handler }
    fun onGameClick(handler: (RecommendGameItem) -> Unit) { onItemClick = handler }
}
