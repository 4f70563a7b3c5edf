/*
 * Carries a card module, its report info and a position; both lateinit fields throw if read before
 * assignment.
 */
package app.tips.secondary

import app.model.BigCardModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class ReportModuleHolder : DialogInfo() {
    /**
     * 透传过来的数据
     */
    lateinit var item: BigCardModule

    /**
     * 上报模块信息
     */
    lateinit var reportModuleInfo: V3ReportModuleInfo

    /**
     * 角标
     */
    var position = 0
}
