package freeplay

import com.tencent.kuikly.core.base.ComposeEvent

/** The free-play tab content's event: its close, passed on from the content's own. */
class BaseItemActionBinding : ComposeEvent() {
    var closeHandler: (() -> Unit)? = null
}
