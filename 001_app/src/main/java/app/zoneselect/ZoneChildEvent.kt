package app.zoneselect

import app.zone.ZoneItem
import com.tencent.kuikly.core.base.ComposeEvent

/** The zone list's event: a tapped zone. */
class ZoneChildEvent : ComposeEvent() {
    var onItemClick: ((ZoneItem) -> Unit)? = null

    fun x2(handler: (ZoneItem) -> Unit) {
        onItemClick = handler
    }
}
