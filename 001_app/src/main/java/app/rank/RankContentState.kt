/*
 * Attribute holder for RankContent, whose reportModuleInfo is lateinit, so reading it before
 * assignment throws.
 */
package app.rank

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import app.model.V3ReportModuleInfo

class RankContentState : m0_2() {
    lateinit var reportModuleInfo: V3ReportModuleInfo
}
