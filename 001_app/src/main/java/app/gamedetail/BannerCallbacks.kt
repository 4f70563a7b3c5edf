package app.gamedetail

import com.tencent.kuikly.core.base.ComposeEvent

/** The detail page banner's events: a tap on a video or an image (by its index among its kind), and a page change. */
class BannerCallbacks : ComposeEvent() {
    var onVideoClick: ((Int) -> Unit)? = null
    var onImageClick: ((Int) -> Unit)? = null
    var onPageChange: ((Int) -> Unit)? = null
}
