package app.gamedetail

import com.tencent.kuikly.core.base.ComposeEvent

/** The detail page tag row's event: a tap on a tag. */
class GameTagListViewEvent : ComposeEvent() {
    var onTagClick: ((GameDetailTagItem) -> Unit)? = null
}
