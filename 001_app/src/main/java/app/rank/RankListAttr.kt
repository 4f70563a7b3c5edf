/*
 * Holds the game modules, paddings, item width (343 by default) and report info. Only games uses
 * an observable delegate, and reading reportModuleInfo before it is assigned throws.
 */
package app.rank

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import app.model.RankModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observableList

class RankListAttr : m0_2() {
    var games: ObservableList<RankModule> by observableList()
    var topPadding = 0f
    var bottomPadding = 0f
    lateinit var reportModuleInfo: V3ReportModuleInfo
    var itemWidth = 343f
}
