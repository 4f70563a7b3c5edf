package app.download

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * 手游安装包下载、安装各环节的上报
 */
object ApkDownloadReporter : KoinComponent {
    private const val EVENT_APK_DOWNLOAD = "apk_download"
    private const val EVENT_APK_DELETE_DIALOG = "apk_delete_dialog"
    private const val EVENT_APK_TASK_BUTTON = "apk_task_button"

    fun report(appId: String, stage: String) = reportStage(appId, stage)

    fun reportSuccess(appId: String, stage: String) = reportStage(appId, stage)

    fun reportFail(appId: String, stage: String) = reportStage(appId, stage)

    fun reportFailure(appId: String, stage: String) = reportStage(appId, stage)

    fun reportEvent(stage: String) = reportStage("", stage)

    fun reportStage(appId: String, stage: String) {
        get<BeaconApi>().reportEventWithParams(EVENT_APK_DOWNLOAD, mapOf("app_id" to appId, "stage" to stage))
    }

    fun reportDialogExpose(action: String) {
        get<BeaconApi>().reportEventWithParams(EVENT_APK_DELETE_DIALOG, mapOf("action" to action))
    }

    fun reportDialogClick(action: String, button: Int) {
        get<BeaconApi>().reportEventWithParams(
            EVENT_APK_DELETE_DIALOG,
            mapOf("action" to action, "button" to button.toString())
        )
    }

    fun reportTaskButtonClickEvent(reportKey: String, action: String, buttonName: String, button: Int = -1) {
        get<BeaconApi>().reportEventWithParams(
            EVENT_APK_TASK_BUTTON,
            mapOf("key" to reportKey, "action" to action, "name" to buttonName, "button" to button.toString())
        )
    }
}
