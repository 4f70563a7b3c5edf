/*
 * Holds the reactive lists of one store tab. index ties it to a position in gameTagList, hotList
 * and newList cache the cards for the two filters, and reportModuleInfo describes the last list
 * filled.
 */
package app.home

import app.components.GameCardData
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class GameStoreModuleList(scope: j1_2) {
    var index: Int by observable(0)
    var hotList: ObservableList<GameCardData> by observableList()
    var newList: ObservableList<GameCardData> by observableList()
    var reportModuleInfo: V3ReportModuleInfo by observable(V3ReportModuleInfo())
}
