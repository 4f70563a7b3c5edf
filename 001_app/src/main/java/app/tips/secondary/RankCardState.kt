/*
 * Attributes for one rank card; rankModule and reportModuleInfo must be set before reading, and
 * the others default to 258, 0, 0 and 300.
 */
package app.tips.secondary

import app.model.Module
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class RankCardState : DialogInfo() {
    lateinit var rankModule: Module
    lateinit var reportModuleInfo: V3ReportModuleInfo
    var containerWidth: Float = 258f
    var position: Int = 0
    var barWidth: Float = 0f
    var maxHeight: Float = 300f
}
