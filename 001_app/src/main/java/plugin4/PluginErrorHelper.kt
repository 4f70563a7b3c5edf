/*
 * Reads a crash's stack trace text for known plugin-loading failures and reacts by deleting plugin
 * files or marking a version as disabled. handleException routes native link errors by path.
 * Errors from lb_lib lead to clearPluginFiles. Those from start_dmcs, or with a missing symbol,
 * lead to repairPlugin. Resource-not-found and AppCompat theme errors raised in
 * SplashActivity.onCreate also lead to clearPluginFiles. Both cleanup methods report and swallow
 * their own failures, so handleException never throws because of them.
 */
package plugin4

import android.content.Context
import com.tencent.start.entry.CoreApplication
import app.download2.FileUtil
import app.download2.SystemUtils
import app.util2.Logger2 as Logger
import crash.CrashReporter
import norrevex.utils.StartNorreVexTools
import java.io.File

object PluginErrorHelper {
    fun handleException(context: Context?, throwable: Throwable?) {
        // A null context or throwable does nothing. Matching uses the full stack trace text,
        // which holds the class name, message, stack frames and causes.
        context ?: return
        throwable?.stackTraceToString()?.also {
            when {
                // Tested first, so a link error inside SplashActivity.onCreate takes this branch
                // and never the splash one; a link error matching neither path only logs.
                it.contains("UnsatisfiedLinkError") -> {
                    "checkException UnsatisfiedLinkError".also(Logger::info)
                    if (it.contains("/lb_lib/")) {
                        clearPluginFiles(context)
                    } else if (it.contains("/start_dmcs/")
                            || it.contains("cannot locate symbol")) {
                        repairPlugin(context)
                    }
                }
                it.contains("SplashActivity.onCreate") -> {
                    when {
                        // Both words may appear anywhere in the trace, including in different
                        // causes, for the match to hold.
                        it.contains("android.content.res.Resources") && it.contains("NotFoundException") -> {
                            "checkException NotFoundException".also(Logger::info)
                            clearPluginFiles(context)
                        }
                        it.contains("java.lang.IllegalStateException") && it.contains("Theme.AppCompat") -> {
                            "checkException IllegalStateException".also(Logger::info)
                            clearPluginFiles(context)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * 清除插件包相关文件
     */
    fun clearPluginFiles(context: Context) {
        try {
            // Delete cache file
            context.let {
                // Removes the whole plugin cache directory, including every downloaded package
                // under it.
                val path = CacheDirectories.getCacheDirectory(it)
                val pluginDirFile = File(path)
                if (pluginDirFile.exists()) {
                    "checkException delete plugin file.".also(Logger::info)
                    FileUtil.deleteDirectory(pluginDirFile)
                }
            }
            // Delete plugin by its version name.
            val version = CoreApplication.INSTANCE.getPluginVersionName()
            // An empty version name skips deleting the installed plugin; the cache directory is
            // still removed.
            if (version.isNotEmpty()) {
                CoreApplication.INSTANCE.deletePluginWithVersion(version)
            }
        } catch (e: Throwable) {
            CrashReporter.report(e)
        }
    }

    /**
     * Deletes the dmcs root directory, then records a version in
     * StartNorreVexTools.disableAppVersion.
     */
    fun repairPlugin(context: Context) {
        try {
            val pluginPath = StartNorreVexTools.getDmcsRootDir(context)
            val pluginFile = File(pluginPath)
            if (pluginFile.exists()) {
                FileUtil.deleteDirectory(pluginFile)
            }
            // When getPluginVersionName returns an empty string, the app's own versionName is
            // stored instead.
            val pluginVersion = CoreApplication.INSTANCE.getPluginVersionName().ifEmpty {
                SystemUtils.versionName
            }
            StartNorreVexTools.disableAppVersion = pluginVersion
        } catch (e: Throwable) {
            CrashReporter.report(e)
        }
    }
}
