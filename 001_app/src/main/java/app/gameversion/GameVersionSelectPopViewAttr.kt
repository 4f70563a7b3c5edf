/*
 * Holds the pop's observable inputs: the highlighted row index, the version list and the
 * read-new-version timestamp.
 */
package app.gameversion

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class GameVersionSelectPopViewAttr : DialogInfo() {
    /**
     * Like the other two fields, selectIndex is observable.
     */
    var selectIndex: Int by observable(0)
    var gameVersion : ObservableList2<GameVersionItem> by observableList()
    /**
     * Its type is Long, inferred from 0L.
     */
    var readNewVersionTimestamp by observable(0L)
}
