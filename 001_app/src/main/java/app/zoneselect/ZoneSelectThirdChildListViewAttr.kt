/*
 * Holds the grid's inputs for ZoneSelectThirdChildList: the items, the selected id and the sizing
 * values.
 */
package app.zoneselect

import app.zone.ZoneItem
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class ZoneSelectThirdChildListViewAttr : ComposeAttr() {
    var list: ObservableList<ZoneItem> by observableList<ZoneItem>()
    var activeId: String by observable("")
    var boxHeight: Float by observable(200f)
    var itemGap: Float by observable(8f)
    /**
     * Unlike the fields above, itemHeight and maxItems are plain properties, not observable ones.
     */
    var itemHeight: Float = 34f
    var maxItems: Int = 30
}
