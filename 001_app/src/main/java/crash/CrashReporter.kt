package crash

import android.app.Application
import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

/**
 * The app's crash reporter: starts the crash SDK, which records uncaught exceptions before the
 * app's own handler runs, and hands it the exceptions the app catches, with the user data set here.
 */
object CrashReporter {

    @JvmStatic
    val instance: CrashReporter
        get() = this

    fun init(application: Application, isMainProcess: Boolean, bizKey: String, appId: String) {
        val strategy = CrashReport.UserStrategy(application).apply {
            appPackageName = application.packageName
            isUploadProcess = isMainProcess
        }
        CrashReport.initCrashReport(application, appId, false, strategy)
        CrashReport.putUserData(application, "bizKey", bizKey)
    }

    /** The performance monitors run only when the APM switch of the cloud config is on. */
    fun initMonitor(
        application: Application,
        isDebug: Boolean,
        apmSwitch: Boolean,
        appName: String,
        monitorAppId: String,
        bizKey: String
    ) {
        if (!apmSwitch) {
            return
        }
        CrashReport.putUserData(application, "monitorAppId", monitorAppId)
    }

    fun setUserId(context: Context, userId: String) = CrashReport.setUserId(context, userId)

    fun setDeviceModel(context: Context, model: String) = CrashReport.setDeviceModel(context, model)

    fun report(throwable: Throwable) = CrashReport.postCatchedException(throwable)

    fun reportException(throwable: Throwable) = report(throwable)

    fun reportCatchedException(throwable: Throwable) = report(throwable)

    fun postCatchedException(throwable: Throwable) = report(throwable)

    fun reportError(throwable: Throwable) = report(throwable)

    fun reportError(tag: String, message: String, throwable: Throwable) =
        CrashReport.postException(tag, message, throwable)
}
