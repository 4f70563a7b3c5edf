/*
 * Decides whether a game plugin must be downloaded and returns a numeric status code. The checks
 * run in order: filter and config, app version, then per-game strategy, then what is on disk
 * (cached, extracted, downloaded). Paths follow
 * filesDir/start_gp/<SystemUtils.versionName>/<plugin versionName>, and the APK is named by its
 * md5. The first check for each plugin version in the process resets that version's directory,
 * tracked in checkedVersions under a lock. cleanOldVersions prunes directories for other system
 * versions and other plugin versions.
 */
package app.gameplugin.utils

import android.content.Context
import app.download2.FileUtil
import app.download2.Md5Utils
import app.download2.SystemUtils
import app.plugin2.GamePluginInfo
import app.elrolor.PluginLog
import crash.CrashReporter
import plugin4.CacheDirectories
import java.io.File

//apk全路径   /data/data/包名/start_gp/系统版本/插件版本/plugin_md5.apk
object GamePluginTools {
    val instance: GamePluginTools get() = this

    /**
     * Plugin version names whose directory reset has already run. It lives as long as this object
     * and is only touched inside synchronized(this).
     */
    private val checkedVersions = mutableSetOf<String>()

    /**
     * 检查插件状态
     * @return 0-需要下载 1-已下载，未解压 2-已解压 3-已缓存 4-校验不通过 5-插件版本不匹配 6-插件不在过滤策略内 7-插件配置错误 8-游戏未在插件策略白名单内
     */
    fun checkPluginStatus(context: Context, gameId: String, pluginInfo: GamePluginInfo): Int {
        // 插件不在过滤策略内，不需要使用
        if (!pluginInfo.hitFilter) return 6
        //插件配置错误
        if (pluginInfo.url.isEmpty() || pluginInfo.md5.isEmpty()) return 7

        // Matching compares strings against versionCode, not versionName: code 120 matches only an
        // entry "120". A null matchVersion list also returns 5.
        val curVersionName = SystemUtils.versionCode.toString()
        // 插件版本不匹配，不下载
        if (pluginInfo.matchVersion?.any { it == curVersionName } != true) return 5
        // 过滤游戏
        if (pluginInfo.strategyList?.any { it.gameId == gameId || it.gameId == "all" } == true) {
            // Stores the first entry in list order that names this game or "all", so a specific
            // entry only wins if it comes before an "all" entry.
            pluginInfo.strategyInfo =
                pluginInfo.strategyList!!.first { it.gameId == gameId || it.gameId == "all" }
        }
        //不是这里的游戏,不下载
        else return 8

        //已缓存，不下载
        if (GamePluginCache.hasPlugin(pluginInfo)) {
            // The first match wins here, so a plugin that is cached returns 3 even if its
            // extracted or downloaded files also exist.
            return 3
        }
        //已解压，不下载
        if (isPluginExtracted(context, pluginInfo)) {
            return 2
        }
        //已下载，不下载
        if (isPluginDownloaded(context, pluginInfo)) {
            // Any checkFileMd5 result other than 1 counts as not downloaded.
            return 1
        }
        //首次检查时，插件目录已存在则删除，否则创建
        kotlin.runCatching {
            val key = pluginInfo.versionName
            // The lock means that, for each version, only one concurrent caller deletes or creates
            // the directory.
            synchronized(this) {
                if (!checkedVersions.contains(key)) {
                    checkedVersions.add(key)
                    val file = File(getPluginDir(context, pluginInfo))
                    if (file.exists()) {
                        PluginLog.e("checkPluginStatus isNeedDownload: delete temp file.")
                        FileUtil.deleteDirectory(file)
                    } else {
                        file.mkdirs()
                    }
                } else {
                    PluginLog.e("checkPluginStatus has check file[$key]")
                }
            }
        }.onFailure {
            // A failed reset is only reported, and the status check still goes on to verifyPlugin.
            CrashReporter.report(it)
        }
        //校验不通过，不下载
        if (!verifyPlugin(context, pluginInfo)) {
            return 4
        }
        return 0
    }

    //删除其他系统版本的目录，以及当前系统版本下其他插件版本的文件
    fun cleanOldVersions(context: Context, pluginInfo: GamePluginInfo) {
        val rootDir = File(getRootDir(context))
        val versionDirs = rootDir.listFiles()
        val sysVersion = SystemUtils.versionName
        versionDirs?.forEach { curVersion ->
            val curVersionPath = curVersion.absolutePath
            if (curVersionPath.isNotEmpty()) {
                // This is a substring test on the absolute path, not an exact comparison of the
                // directory name.
                if (curVersionPath.contains(sysVersion)) {
                    curVersion.listFiles()?.forEach { innerFile ->
                        val innerVersionPath = innerFile.absolutePath
                        // Under the current system version, any entry whose path does not contain
                        // the plugin's versionName is deleted.
                        if (innerVersionPath.isNotEmpty() && !innerVersionPath.contains(
                                pluginInfo.versionName
                            )
                        ) {
                            FileUtil.forceDeleteByPath(innerVersionPath)
                        }
                    }
                } else {
                    FileUtil.forceDeleteByPath(curVersionPath)
                }
            }
        }
    }

    fun parseVersionFromPath(apkPath: String): String {
        // Uses the last '_' and the last '.' in the path.
        // For example, "/a/plugin_123.apk" gives "/a/123".
        val startIndex = apkPath.lastIndexOf('_')
        val endIndex = apkPath.lastIndexOf('.')
        // Returns "" when either character is missing or the last '.' comes before the last '_'.
        // For example, a temp path ending in "plugin_ab.apk_temp" has its last '_' after its last
        // '.', so it gives "".
        if (startIndex == -1 || endIndex == -1 || endIndex < startIndex) return ""
        val version =
            apkPath.substring(startIndex + 1, endIndex) // 截取 "123" 部分
        if (version.isEmpty()) return ""
        val file = File(apkPath)
        val dir = file.parent
        if (dir == "") return ""
        // For "<pluginDir>/plugin_<md5>.apk" this yields "<pluginDir>/<md5>", which is the
        // directory isPluginExtracted looks for.
        return "$dir/${version}"
    }

    fun getDexOptDir(context: Context, pluginInfo: GamePluginInfo): String {
        val pluginRootDir = getPluginDir(context, pluginInfo)
        val dexoptDir = File(pluginRootDir, "gp_dexopt")
        if (!dexoptDir.exists()) dexoptDir.mkdirs()
        return dexoptDir.absolutePath
    }

    //目录  start_gp -下文件夹 系统版本 -下文件夹->插件版本
    fun getVersionDir(context: Context, versionName: String): String {
        // The middle segment uses SystemUtils.versionName, which is also the name cleanOldVersions
        // keeps.
        return "${getRootDir(context)}/${SystemUtils.versionName}/$versionName"
    }

    fun getPluginDir(context: Context, pluginInfo: GamePluginInfo): String {
        return getVersionDir(context, pluginInfo.versionName)
    }

    fun getApkPath(
        context: Context,
        pluginInfo: GamePluginInfo,
        isNeedTempSuffix: Boolean = false
    ): String {
        val pluginDir = getPluginDir(context, pluginInfo)
        return buildString {
            append("$pluginDir/plugin_${pluginInfo.md5}.apk")
            if (isNeedTempSuffix) {
                // The suffix goes after ".apk", giving for example "plugin_ab.apk_temp".
                append("_temp")
            }
        }
    }

    //总的文件夹
    fun getRootDir(context: Context): String {
        // The root directory is created on demand, so every path builder that calls this can rely
        // on it existing.
        val dir = File(context.filesDir.absolutePath, "start_gp")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    private fun isPluginDownloaded(context: Context, pluginInfo: GamePluginInfo): Boolean {
        PluginLog.e("isPluginDownloaded: ${pluginInfo.md5}")
        val apkPath = getApkPath(context, pluginInfo, false)
        return Md5Utils.checkFileMd5(apkPath, pluginInfo.md5) == 1
    }

    fun isPluginExtracted(context: Context, pluginInfo: GamePluginInfo): Boolean {
        val apkPath = getApkPath(context, pluginInfo, false)
        val path = parseVersionFromPath(apkPath)
        return File(path).exists()
    }

    fun verifyPlugin(context: Context, pluginInfo: GamePluginInfo): Boolean {
        // A true result from CacheDirectories.exceedsThreshold, given the root directory and the
        // plugin size, counts as passing; false makes checkPluginStatus return 4.
        return CacheDirectories.exceedsThreshold(getRootDir(context), pluginInfo.size)
    }
}
