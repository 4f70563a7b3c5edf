package app.download2

import android.content.Context

/**
 * The app's version code and name, read from its package info; 0 and "" without a context.
 */
object SceneEditComponent {
    fun getVersionCode(context: Context?): Int =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode } ?: 0

    fun getVersionName(context: Context?): String =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""
}
