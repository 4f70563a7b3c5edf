/*
 * Holds the bar's observable inputs. With readNewVersionTimestamp left at 0, any flagged item with
 * a positive timestamp shows the badge.
 */
package app.gameversion

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class GameVersionSelectViewAttr : DialogInfo() {
    var selectIndex : Int by observable(0)
    var gameVersion : ObservableList2<GameVersionItem> by observableList()
    var readNewVersionTimestamp : Long by observable(0L)
}
