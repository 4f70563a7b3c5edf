/*
 * Fields that GameRankItem's builders read for one row; HomeGameRankCard's configureItemAttr
 * assigns the entry, index, width, height, gap and report info.
 */
package app.tips.secondary

import app.model.RankModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class GameRankItemState : m0_2() {
    /**
     * Reading either lateinit field before it is assigned throws.
     */
    lateinit var rankItemData: RankModule
    lateinit var reportModuleInfo: V3ReportModuleInfo
    var rankIndex: Int = 1
    var gap: Int = 0
    var itemWidth: Float = 260f
    var itemHeight: Float = 0f
    var leftInset: Float = 0F
    var rightInset: Float = 0F
    var trackInfo: j0_2 = j0_2(0L)
    var widthRatio: Float = 0.5F
    var selected: Boolean = true
    var textColor: Long = 0xFFFFFFFF
}
