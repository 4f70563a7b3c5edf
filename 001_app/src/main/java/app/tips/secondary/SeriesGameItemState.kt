/*
 * Carries one series game card's inputs: its list module, report module info, and width and
 * height, read at render and report time.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import app.model.ListModule
import app.model.V3ReportModuleInfo

class SeriesGameItemState : DialogInfo() {
    lateinit var data: ListModule
    lateinit var reportModuleInfo: V3ReportModuleInfo
    var width: Int = 0
    var height: Int = 0
}
