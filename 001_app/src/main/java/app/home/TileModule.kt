/*
 * Observable state for one tile module: its tiles, the more-link title and URL, and report info.
 * FreePlayState.fetchSceneData fills all of these and leaves title at its empty default.
 */
package app.home

import app.model.ModuleType
import app.model.TileModule as Tile
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class TileModule {

    var title: String by observable("")

    var moduleType: ModuleType by observable(ModuleType.ModuleType_TILE)

    var list: ObservableList<Tile> by observableList()

    var moreJumpUrl: String by observable("")

    var moreJumpTitle: String by observable("")

    var reportModuleInfo: V3ReportModuleInfo by observable(V3ReportModuleInfo())
}
