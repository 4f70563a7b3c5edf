/*
 * Holds one ranking tab as requestRankList builds it. Every property is observable, so views bound
 * to a tab follow later changes.
 */
package app.home

import app.model.RankModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class RankItem {
    var title by observable("")
    var id by observable("")
    var description by observable("")
    var list by observableList<RankModule>()
    var reportModuleInfo by observable(V3ReportModuleInfo())
}
