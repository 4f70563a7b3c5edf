/*
 * Card section attributes with styling defaults; cardList and reportModuleInfo are lateinit and
 * throw if read before being assigned.
 */
package app.components

import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

 class CardSectionState : DialogInfo() {
     var title: String = ""
    lateinit var cardList: List<GameCardData>
       var radius: Float = 16f
       var padding: Float = 10f
    var backgroundColor: Long = 0xffdfdfe0
    lateinit var reportModuleInfo: V3ReportModuleInfo
}
