/*
 * Holds the post, report module info and display mode that PostCardView reads while building and
 * reporting.
 */
package app.tips.secondary

import app.model.CommunityModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class PostCardState : DialogInfo() {
    lateinit var post : CommunityModule
    lateinit var reportModuleInfo: V3ReportModuleInfo
    var mode = 0
}
