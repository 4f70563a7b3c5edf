/*
 * Saves a ReportData as a ReportRecord tagged with the app id, process name and app version, then
 * writes the resulting database id back onto the report.
 */
package app.report

import com.tencent.rmonitor.base.meta.BaseInfo
import com.tencent.bugly.common.reporter.data.ReportData
import process.ProcessHelper
import record.ReportRecord

/**
 * 保存上报数据对象的任务
 */
class ReportSaveTask(private val reportData: ReportData): Runnable {

    override fun run() {
        val reportRecord = ReportRecord(
            BaseInfo.userMeta.appId,
            ProcessHelper.getProcessName(BaseInfo.app),
            BaseInfo.userMeta.appVersion,
            reportData
        )
        // If dbHelper or reportDao is null, or insert yields null, dbId keeps its previous value.
        reportData.dbId = BaseInfo.dbHelper?.reportDao?.insert(
            reportRecord = reportRecord
        ) { 0 } ?: reportData.dbId
    }
}
