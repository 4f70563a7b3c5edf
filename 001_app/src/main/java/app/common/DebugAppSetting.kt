package app.common

import android.app.AlertDialog
import android.os.Build
import com.tencent.start.ui.BaseStartActivity

/**
 * The debug panel that the environment gesture opens: the app's version and the device it runs on.
 */
class DebugAppSetting private constructor() {

    companion object {
        val instance: DebugAppSetting by lazy { DebugAppSetting() }
    }

    fun showDebugDialog(activity: BaseStartActivity) {
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val info = "${activity.packageName} ${packageInfo.versionName}\n" +
            "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"
        AlertDialog.Builder(activity)
            .setTitle("Debug")
            .setMessage(info)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
