/*
 * Holds the data and layout settings that TileCardRenderer reads. tileData and reportModuleInfo
 * are lateinit, so both must be assigned before the card is built or reports anything.
 */
package app.components

import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class TileState: DialogInfo() {
    lateinit var tileData: GameCardData
    lateinit var reportModuleInfo: V3ReportModuleInfo
    var position: Int = 0
    var highlighted: Boolean = false
    var sectionIndex: Int = -1 // 模块顺序
    var itemIndex: Int = -1 // 内容顺序

    var backgroundColor: Long = 0xFFDFDFE0
    var layoutType: TileLayout = TileLayout.NORMAL
    /**
     * TileCardRenderer uses tileHeight as the card's width and tileWidth as its height, and these
     * defaults match the NORMAL reference card.
     */
    var tileHeight: Float = 165f
    var tileWidth: Float = 158f
}
