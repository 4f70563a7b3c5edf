/*
 * Attributes for one activity card; the two lateinit fields must be set before reading, the rest
 * default to false, 0 and true.
 */
package app.tips.secondary

import app.model.ActivityModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class ActivityCardState : DialogInfo() {
    lateinit var activity: ActivityModule
    lateinit var reportModuleInfo: V3ReportModuleInfo
    var highlighted: Boolean = false
    var position: Int = 0
    var visible: Boolean = true
}
