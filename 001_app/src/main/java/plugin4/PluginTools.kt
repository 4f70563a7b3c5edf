/*
 * Decides whether a plugin package must be downloaded and derives where it lives on disk.
 * checkNeedDownload checks, in order, validity, filter hit, url and md5 presence, installed and
 * downloaded, and returns the first matching status. Otherwise it prepares the plugin directory
 * once per version name and then checks free storage. Paths build on each other: the directory
 * comes from the cache dir, app version and plugin version. The file name comes from the version
 * code, md5 and suffix, and the file path joins the two. AppManager-based screen checks and a
 * main-thread toast helper sit alongside.
 */
package plugin4

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.tencent.start.ui.ZennoRioBaseActivity
import app.download2.FileUtil
import app.download2.Md5Utils
import app.download2.SystemUtils
import app.util2.Logger2 as Logger
import plugin3.PluginInfo
import crash.CrashReporter
import app.manager.AppManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PluginTools {

    /**
     * Status codes returned by checkNeedDownload; after the directory step only STATUS_NO_STORAGE
     * or STATUS_OK can follow.
     */
    const val STATUS_OK = 0
    const val STATUS_DOWNLOADED = 1
    const val STATUS_INSTALLED = 2
    const val STATUS_NO_STORAGE = 3
    const val STATUS_INVALID_INFO = 4
    const val STATUS_NO_RESPONSE = 5
    const val STATUS_NOT_FILTERED = 6

    const val APK_SUFFIX = ".apk"
    const val ZIP_SUFFIX = ".zip"

    /**
     * Version names whose directory was already prepared in this process; guarded by
     * synchronized(this), and nothing in this object removes entries.
     */
    val checkingPaths: MutableSet<String> = mutableSetOf()

    fun isAppInForeground(): Boolean = AppManager.isExitAllowed()

    /**
     * 是否需要下载插件包
     */
    fun checkNeedDownload(context: Context, pluginInfo: PluginInfo): Int {
        when {
            !pluginInfo.valid -> {
                "PluginDownload no response".also(Logger::info)
                return STATUS_NO_RESPONSE
            }
            !pluginInfo.hitFilter -> {
                "PluginDownload isNeedDownload: not hit filter.".also(Logger::info)
                return STATUS_NOT_FILTERED
            }
            // Either field being empty makes the info unusable.
            pluginInfo.url.isEmpty() || pluginInfo.md5.isEmpty() -> {
                "PluginDownload isNeedDownload: md5 or url is null.".also(Logger::info)
                return STATUS_INVALID_INFO
            }
            // Installed is tested before downloaded, so a package that is both reports
            // STATUS_INSTALLED.
            isPluginInstalled(context, pluginInfo)-> {
                "PluginDownload isNeedDownload: had installed.".also(Logger::info)
                return STATUS_INSTALLED
            }
            isPluginDownloaded(context, pluginInfo) -> {
                "PluginDownload isNeedDownload: had downloaded.".also(Logger::info)
                return STATUS_DOWNLOADED
            }
            else -> {
                try {
                    val versionName = pluginInfo.versionName
                    // The lock makes check-and-add atomic, so two concurrent callers cannot both
                    // wipe the same directory.
                    synchronized(this) {
                        if (!checkingPaths.contains(versionName)) {
                            checkingPaths.add(versionName)
                        } else {
                            Logger.info("PluginDownload checkPluginStatus has check file[$versionName]")
                            // Leaves only the synchronized block; the storage check below still
                            // runs and can still return STATUS_OK.
                            return@synchronized
                        }
                        val pluginDirFile = File(getPluginDirPath(context, pluginInfo))
                        // An existing directory is deleted outright and not recreated here; a
                        // missing one is created.
                        if (pluginDirFile.exists()) {
                            "PluginDownload isNeedDownload: delete temp file.".also(Logger::info)
                            FileUtil.deleteDirectory(pluginDirFile)
                        } else {
                            pluginDirFile.mkdirs()
                        }
                    }
                } catch (e: Throwable) {
                    // Failures during preparation are reported and fall through to the storage
                    // check.
                    CrashReporter.report(e)
                }
            }
        }
        // Reached only from the else branch, since every earlier branch returns.
        if (!hasEnoughStorage(context, pluginInfo)) {
            "PluginDownload isNeedDownload: storage size not available.".also(Logger::info)
            return STATUS_NO_STORAGE
        }
        return STATUS_OK
    }

    /**
     * Example: cache dir /c, app version 1.2 and plugin version 3.4 give /c/1.2/3.4.
     */
    fun getPluginDirPath(context: Context, pluginInfo: PluginInfo): String {
        return CacheDirectories.getCacheDirectory(context) +
                "/" + SystemUtils.getVersionName() + "/" + pluginInfo.versionName
    }

    /**
     * Example: versionCode 7, md5 abc and a url containing .apk give plugin_7_abc.apk. The .apk
     * suffix is tested first and matches anywhere in the url, and a url with neither suffix gets
     * none.
     */
    fun getPluginFileName(pluginInfo: PluginInfo): String {
        return StringBuilder()
            .append("plugin_")
            .append(pluginInfo.versionCode)
            .append("_")
            .append(pluginInfo.md5)
            .apply {
                when {
                    pluginInfo.url.contains(APK_SUFFIX) -> append(APK_SUFFIX)
                    pluginInfo.url.contains(ZIP_SUFFIX) -> append(ZIP_SUFFIX)
                }
            }
            .toString()
    }

    fun getPluginFilePath(context: Context, pluginInfo: PluginInfo, isTemp: Boolean = false): String {
        return StringBuilder()
            .append(getPluginDirPath(context, pluginInfo))
            .append("/")
            .append(getPluginFileName(pluginInfo))
            .apply {
                // The marker goes after the suffix, giving plugin_7_abc.apk_temp.
                if (isTemp) {
                    append("_temp")
                }
            }
            .toString()
    }

    /**
     * 当前应用是否在游戏界面
     */
    fun isInGameActivity(): Boolean {
        val activities: List<Activity> = AppManager.activities
        if (activities.isEmpty()) {
            return false
        }
        for (activity in activities) {
            // True only if some ZennoRioBaseActivity shows PlayActivity, LaunchActivity or
            // UpgradeActivity.
            if (activity is ZennoRioBaseActivity) {
                activity.pageName.let {
                    when (it) {
                        "PlayActivity",
                        "LaunchActivity",
                        "UpgradeActivity" -> return true
                        else -> Unit
                    }
                }
            }
        }
        return false
    }

    /**
     * 插件包是否已经下载完成
     */
    fun isPluginDownloaded(context: Context, pluginInfo: PluginInfo): Boolean {
        return (pluginInfo.md5).apply {
            Logger.info("PluginDownload isPluginDownloaded: $this")
        }
                .let {
                    // The md5 is verified against the final file path, never the temp one; only a
                    // result of exactly 1 counts as downloaded.
                    val result = Md5Utils.verifyMd5(getPluginFilePath(context, pluginInfo), it)
                    result == 1
                }
    }

    /**
     * 插件包是否已经安装
     */
    fun isPluginInstalled(context: Context, pluginInfo: PluginInfo): Boolean {
        // The installed marker is a path CacheDirectories derives from the plugin file path; its
        // existence alone counts as installed.
        val apkPath = CacheDirectories.getApkCacheDir(getPluginFilePath(context, pluginInfo))
        return File(apkPath).exists()
    }

    /**
     * 剩余空间是否达标
     */
    fun hasEnoughStorage(context: Context, pluginInfo: PluginInfo): Boolean {
        // Passes the cache directory and the plugin size to CacheDirectories.exceedsThreshold and
        // returns its result unchanged.
        return CacheDirectories.exceedsThreshold(
            CacheDirectories.getCacheDirectory(context),
            pluginInfo.size
        )
    }

    /**
     * 在主线程弹出Toast提示
     */
    fun showTipsInMainThread(context: Context, tipsRes: Int) {
        // Launching on the Main dispatcher lets callers on any thread show the toast; GlobalScope
        // ties the job to no lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(context, tipsRes, Toast.LENGTH_LONG).show()
        }
    }
}
