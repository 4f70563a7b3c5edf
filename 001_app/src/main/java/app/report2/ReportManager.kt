/*
 * Turns module report events into V3ReportData records and passes them to reportGameModule,
 * dropping repeated exposure events. reportModuleInfo unpacks a V3ReportModuleInfo and delegates
 * to reportModuleEvent with the manager's own pagerScope. Both paths therefore share one exposure
 * set and the same order clamping. The set lasts as long as the ReportManager instance, so a new
 * instance reports exposures again.
 */
package app.report2

import app.model.ModuleType2
import app.model.ReportStatus
import app.model.TabId
import app.model.V3ReportData
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.PagerScope as j1_2

class ReportManager(val pagerScope: j1_2) {

    /**
     * Keys of exposure events this instance has already sent. The set only grows, so an id that
     * was exposed once is never exposed again through this manager.
     */
    private val exposedKeys = mutableSetOf<String>()

    /**
     * Uses its own pagerScope argument rather than the property; reportModuleInfo passes the
     * property. Only EXPOSE events are deduplicated; every other status is sent on each call.
     */
    fun reportModuleEvent(
        pagerScope: j1_2,
        id: String,
        result: Int = 1,
        status: ReportStatus,
        tabId: TabId,
        moduleGroupId: String = "",
        moduleGroupTitle: String = "",
        moduleGroupOrder: Int,
        moduleId: String,
        moduleTitle: String = "",
        moduleOrder: Int,
        moduleType: ModuleType2,
        cdnUrl: String = "",
        gameId: String = "",
        title: String = "",
        eleOrder: Int = 0,
        rowId: Int = 0,
        colId: Int = 0,
        algoid: String = "",
        recommendId: String = ""
    ) {
        // 同一 id 的曝光只上报一次
        if (status == ReportStatus.EXPOSE) {
            val key = id + "_" + status.value
            // add returns false when the key is already present, so a second EXPOSE for the same
            // id returns here without sending anything.
            if (!exposedKeys.add(key)) {
                return
            }
        }
        // 负数序号按 0 处理
        var td = moduleOrder
        if (moduleOrder < 0) {
            td = 0
        }
        // The clamp matters because toUInt on a negative Int wraps around, so -1 would become
        // 4294967295u. With the clamp, -1 becomes 0u and 5 stays 5u.
        val moduleOrderInt = td.toUInt()
        var tid = moduleGroupOrder
        if (moduleGroupOrder < 0) {
            tid = 0
        }
        val moduleGroupOrderInt = tid.toUInt()
        reportGameModule(
            pagerScope,
            V3ReportData(
                result = result,
                status = status,
                tabId = tabId,
                moduleGroupId = moduleGroupId,
                moduleGroupTitle = moduleGroupTitle,
                moduleGroupOrder = moduleGroupOrderInt,
                moduleId = moduleId,
                moduleTitle = moduleTitle,
                moduleOrder = moduleOrderInt,
                moduleType = moduleType,
                cdnUrl = cdnUrl,
                gameId = gameId,
                title = title,
                eleOrder = eleOrder,
                rowId = rowId,
                colId = colId,
                algoid = algoid,
                recommendId = recommendId,
            )
        )
    }

    fun reportModuleInfo(
        id: String,
        result: Int = 1,
        status: ReportStatus,
        moduleInfo: V3ReportModuleInfo,
        cdnUrl: String = "",
        gameId: String = "",
        title: String = "",
        eleOrder: Int = 0,
        rowId: Int = 0,
        colId: Int = 0,
        algoid: String = "",
        recommendId: String = ""
    ) {
        // Group and module names are passed as the titles. An empty algoid or recommendId argument
        // falls back to the value in moduleInfo, and a non-empty one overrides it.
        reportModuleEvent(
            pagerScope,
            id,
            result,
            status,
            moduleInfo.tabId,
            moduleInfo.moduleGroupId,
            moduleInfo.moduleGroupName,
            moduleInfo.moduleGroupOrder,
            moduleInfo.moduleId,
            moduleInfo.moduleName,
            moduleInfo.moduleOrder,
            moduleInfo.moduleType,
            cdnUrl,
            gameId,
            title,
            eleOrder,
            rowId,
            colId,
            if (algoid.length == 0) moduleInfo.algoid else algoid,
            if (recommendId.length == 0) moduleInfo.recommendId else recommendId
        )
    }
}
