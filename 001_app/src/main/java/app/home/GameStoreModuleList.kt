package app.home

import app.components.GameCardData
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.base.PagerScope as j1_2

class GameStoreModuleList(scope: j1_2) {
    /**
     * index is a position in GameStoreState.gameTagList, where 0 is the prepended all-games tag.
     */
    var index: Int by z8.c.b(scope, x8.f_2.a.a(), 0)
    var hotList: ObservableList<GameCardData> by z8.c.f(scope, x8.f_2.a.a())
    var newList: ObservableList<GameCardData> by z8.c.f(scope, x8.f_2.a.a())
    var reportModuleInfo: V3ReportModuleInfo by z8.c.c(V3ReportModuleInfo())
}
