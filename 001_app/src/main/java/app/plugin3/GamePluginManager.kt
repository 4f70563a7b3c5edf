/*
 * Installs game plugin APKs by building a DexClassLoader and AssetManager, then records them in
 * GamePluginCache. It also deletes plugin files and caches that no longer belong to the wanted
 * version. installAndLoadPlugin runs its checks in a fixed order and returns an integer code from
 * the first step that fails, 2 when the version is already loaded, and 1 on success. On success it
 * clears other versions before saving the new info. The two cleanup methods that wrap their work
 * in runCatching report errors to CrashReporter instead of throwing.
 */
package app.plugin3

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import app.download2.FileUtil
import app.download2.SystemUtils
import app.gameplugin.utils.GamePluginCache
import app.gameplugin.utils.GamePluginEventHelper
import app.gameplugin.utils.GamePluginTools
import app.plugin2.GamePluginInfo
import app.elrolor.DexLoadChecker
import app.elrolor.PluginLog
import app.elrolor.ResourcePatcher
import crash.CrashReporter
import dalvik.system.DexClassLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import plugin.GameElroLor
import start.game.layout.GameLayoutCache
import config.AppConfig
import java.io.File

/**
 * 游戏插件加载管理类。
 */
internal object GamePluginManager : KoinComponent {
    // ================================================================================
    // Public API
    // ================================================================================

    /**
     * 移除旧版本插件，清理资源。
     *
     * @param context
     */
    fun removeOldPluginCache(context: Context, gamePluginInfo: GamePluginInfo? = null, clearDataBase: Boolean = true) {
        // 删除 cache-file-version 路径的缓存。
        if (gamePluginInfo != null) {
            // With an info, cleanup is delegated to cleanOldVersions. Any throwable is reported,
            // not rethrown, so execution still reaches the database step.
            PluginLog.info("removeOldPluginCache other-file")
            // 删除 plugin 目录下其他版本的插件数据，cache-file-version 路径的缓存此函数也会子清理到。
            runCatching {
                GamePluginTools.cleanOldVersions(context, gamePluginInfo)
            }.getOrElse { t ->
                CrashReporter.report(t)
            }
        } else {
            // Without an info, the version currently saved in the cache is removed from
            // GamePluginCache and its plugin directory is deleted. Nothing happens when no info is
            // saved.
            val cachedInfo = GamePluginCache.getCachedInfo()
            if (cachedInfo != null) {
                PluginLog.info("removeOldPluginCache cache-file-version: ${cachedInfo.versionName}")
                GamePluginCache.removePlugin(cachedInfo.versionName)
                val dir = GamePluginTools.getPluginDir(context, cachedInfo)
                FileUtil.forceDeleteByPath(dir)
            }
        }
        // 清除数据库。
        if (clearDataBase) {
            // Runs after either branch. installAndLoadPlugin passes false, so the saved info is
            // not cleared just before it saves the new one.
            PluginLog.info("removeOldPluginCache remove DB-cache")
            GamePluginCache.clearCachedInfo()
        }
    }

    /**
     * 安装并主动加载插件。
     */
    fun installAndLoadPlugin(context: Context, gamePluginInfo: GamePluginInfo): Int {
        // In the test environment, test settings 2, 3 and 4 force return codes 4, 3 and 5 before
        // any file is touched. Other settings fall through to the real install.
        if (get<AppConfig>().isTestEnv()) {
            PluginLog.error("installPlugin errorTestCode: ${GamePluginEventHelper.getTestSetting()}")
            when (GamePluginEventHelper.getTestSetting()) {
                2 -> return 4
                3 -> return 3
                4 -> return 5
            }
        }

        // 校验安装包组件是否存在以及是否完整。
        val pluginApkPath = GamePluginTools.getApkPath(context, gamePluginInfo)

        PluginLog.info("installPlugin: $pluginApkPath")
        val pluginApkFile = File(pluginApkPath)
        // A missing APK also drops this version from GamePluginCache and deletes its plugin
        // directory, then returns 8.
        if (!pluginApkFile.exists()) {
            PluginLog.info("installPlugin pluginFile is not exit")
            GamePluginCache.removePlugin(gamePluginInfo.versionName)
            val dir = GamePluginTools.getPluginDir(context, gamePluginInfo)
            FileUtil.forceDeleteByPath(dir)
            return 8
        }

        // 插件是否已加载。
        if (GamePluginCache.hasPlugin(gamePluginInfo)) {
            // This check comes after the APK existence check, so a loaded version whose APK is
            // gone returns 8, not 2.
            PluginLog.info("installAndLoadPlugin has install plugin")
            return 2
        }

        // 校验插件是否可用。
        if (!GamePluginTools.verifyPlugin(context, gamePluginInfo)) {
            return 5
        }

        val classLoader = try {
            // 创建插件中的类加载器。
            val dexOutputPath = GamePluginTools.getDexOptDir(context, gamePluginInfo)
            // The app class loader is the parent, so lookups are delegated to it first. A
            // constructor exception returns 3, the same code as a failed DexLoadChecker check.
            DexClassLoader(pluginApkPath, dexOutputPath, null, context.classLoader)
        } catch (e: Exception) {
            PluginLog.error("installPlugin classLoader-Exception: ${e.message}")
            return 3
        }

        // 检测重定向dex文件是否正确
        val loadDexResult = DexLoadChecker.checkLoad(classLoader)
        PluginLog.info("loadDexResult: $loadDexResult")
        if (!loadDexResult) {
            return 3
        }
        val assetManager: AssetManager?
        val pluginResources: Resources?

        try {
            // 创建插件中的 AssetManager。
            assetManager = ResourcePatcher.createAssetManager(context, pluginApkPath)
            // 创建插件中的资源。
            pluginResources = ResourcePatcher.createResources(context, context.resources, assetManager)

            // A null Resources reports a create failure with type 1 and returns 4. An exception
            // also returns 4, but without that report.
            if (pluginResources == null) {
                PluginLog.error("installPlugin loadRes is null")
                GamePluginEventHelper.reportCreateFailed(gamePluginInfo.versionName, 1)
                return 4
            }
        } catch (e: Exception) {
            PluginLog.error("installPlugin loadRes-Exception: ${e.message}")
            return 4
        }

        // Non-null resources can still fail the resource ID check, which again returns 4.
        val loadResResult = ResourcePatcher.isResourceIdPresent(pluginResources)
        PluginLog.info("checkResResult: $loadResResult")
        if (!loadResResult) {
            return 4
        }

        try {
            // 创建游戏缓存目录。
            val gameVersionFile = GamePluginTools.parseVersionFromPath(pluginApkPath)
            val indexFile = File(gameVersionFile)
            // If createNewFile returns false while the file still does not exist, the method
            // returns 6. Any exception while parsing the path or creating the file returns 7.
            if (!indexFile.exists() && !indexFile.createNewFile()) {
                return 6
            }
        } catch (e: Exception) {
            PluginLog.error("installPlugin loadRes2-Exception: ${e.message}")
            return 7
        }

        // 清除旧版本插件。
        removeOldPluginCache(context, gamePluginInfo, false)

        // 缓存起来。
        GamePluginCache.saveCachedInfo(gamePluginInfo)
        // assetManager holds a value here, because every path that skipped its assignment has
        // already returned.
        val gameElroLor = GameElroLor(gamePluginInfo.versionName, classLoader, assetManager!!)
        // Stored under versionName, the same key that removePlugin and deleteVersionCache use.
        GamePluginCache.putPlugin(gamePluginInfo.versionName, gameElroLor)
        return 1
    }

    /**
     * 检测缓存文件夹，删除路径中不包含当前版本名的文件
     */
    fun removeInvalidCacheFiles(context: Context) {
        // The return inside this inline runCatching leaves the whole method when the root
        // directory is missing.
        runCatching {
            val parentDir = GamePluginTools.getRootDir(context)
            val parentDirFile = File(parentDir)
            if (!parentDirFile.exists()) {
                return
            }
            val today = SystemUtils.versionName
            // An entry is kept only when its absolute path contains SystemUtils.versionName as a
            // substring. Every other file or folder directly under the root is deleted. If
            // listFiles returns null, nothing happens.
            parentDirFile.listFiles()?.forEach { file ->
                if (!file.absolutePath.contains(today)) {
                    FileUtil.forceDeleteByPath(file.absolutePath)
                }
            }
        }.getOrElse { t ->
            CrashReporter.report(t)
        }
    }

    /**
     * 如果目前的启游戏失败了
     * 插件信息去判断之前有没有缓存游戏资源文件夹
     * 如果有，就删除之前的缓存文件夹
     * @param context 上下文
     */
    fun clearPluginCache(context: Context, gamePluginInfo: GamePluginInfo?, loadCountErrorType: Int) {
        // The game's layout cache is deleted only when the info and strategyInfo exist,
        // forceDelCacheIfFailed is set, and the plugin is extracted. loadCountErrorType is used
        // only in the report.
        if (gamePluginInfo == null) return
        val strategyInfo = gamePluginInfo.strategyInfo ?: return
        if (!strategyInfo.forceDelCacheIfFailed) {
            return
        }
        if (!GamePluginTools.isPluginExtracted(context, gamePluginInfo)) {
            return
        }
        PluginLog.error("checkAndDelGameCache: ${strategyInfo.gameId}")
        GameLayoutCache.deleteGameCache(context, strategyInfo.gameId)
        GamePluginEventHelper.reportSecondLoadFailed(gamePluginInfo.versionName, loadCountErrorType)
    }

    /**
     * 删除游戏插件缓存的其他版本
     * @param versionName 当前要删除的不需要的版本名称
     */
    fun deleteVersionCache(context: Context, versionName: String) {
        // An empty versionName does nothing, so no directory path is built from a blank name.
        if (versionName.isNotEmpty()) {
            GamePluginCache.removePlugin(versionName)
            val pluginVersionDir = GamePluginTools.getVersionDir(context, versionName)
            FileUtil.forceDeleteByPath(pluginVersionDir)
        }
    }
}
