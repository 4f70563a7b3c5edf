/*
 * Holds the inputs for FPGameCardHorizontalList: title and moreJumpUrl are reactive observables,
 * while gameList and reportModuleInfo are lateinit and must be assigned before the list builds its
 * cards.
 */
package freeplay

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import app.model.ModuleType2
import app.model.TabId
import app.model.TileModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.reactive.handler.observable as reactive

class FPGameCardHorizontalListAttr : DialogInfo() {
    var title: String by reactive("限时畅玩")

    lateinit var gameList: List<TileModule>

    var moreJumpUrl: String? by reactive(null)

    lateinit var reportModuleInfo: V3ReportModuleInfo

    var itemIndex: Int = 0

    var backgroundColor = 0xFFDFDFE0

    var displayType = TabId.EMPTY

    var layoutType: ModuleType2 = ModuleType2.DEFAULT

    var defaultText: String = ""

}
