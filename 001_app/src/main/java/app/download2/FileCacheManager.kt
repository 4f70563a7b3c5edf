/*
 * Keeps the app's cache files in named subfolders of the context's cache directory, giving callers
 * their paths and wiping them together. The path getters all go through getOrCreateSubDir, so a
 * returned folder already exists before the caller writes into it. clearCache removes a fixed set
 * of files and folders plus Glide's disk cache, and leaves the file_download folder in place.
 */
package app.download2

import android.content.Context
import app.util2.Logger2 as Logger
import java.io.File
import java.util.UUID

object FileCacheManager {
    const val mobileGameAppDir = "mobile_game_app"
    const val appUpgradeDir = "app_upgrade"

    const val gameGuideDir = "game_guide"
    const val gameShowDir = "game_show"

    const val fileDownloadDir = "file_download"

    const val gdtDownloadDir = "GDTDOWNLOAD"

    const val splashAdDir = "splashAd"

    const val gameMaskDir = "game_mask"

    const val startExoCacheDir = "start_exo_cache"

    /**
     * Glide throws if clearDiskCache runs on the main thread, so this method must be called from a
     * background thread. The deletions run one after another in the order written.
     */
    fun clearCache(context: Context) {
        Logger.info("FileCacheManager clearCache")
        val tempFile = "${context.cacheDir.path}/temp.apk"
        FileUtil.forceDeleteByPath(tempFile)

        val logsFile = "${context.cacheDir.path}/logs"
        FileUtil.forceDeleteByPath(logsFile)

        val dirPath = getGameGuideDir(context)
        FileUtil.forceDeleteByPath(dirPath)

        val mobileGameAppDir = getMobileGameAppDir(context)
        FileUtil.forceDeleteByPath(mobileGameAppDir)

        val upgradeAppDir = getAppUpgradeDir(context)
        FileUtil.forceDeleteByPath(upgradeAppDir)

        val gameShowDir = getGameShowDir(context)
        FileUtil.forceDeleteByPath(gameShowDir)

        val glide = com.bumptech.glide.Glide.get(context)
        glide.clearDiskCache()

        // These four folders are looked up through getOrCreateSubDir, which first creates each
        // folder if it is missing and then returns the path that is deleted.
        val gdtDownloadF = getOrCreateSubDir(context, gdtDownloadDir)
        FileUtil.forceDeleteByPath(gdtDownloadF)

        val splashAdDirF = getOrCreateSubDir(context, splashAdDir)
        FileUtil.forceDeleteByPath(splashAdDirF)

        val gameMaskDirF = getOrCreateSubDir(context, gameMaskDir)
        FileUtil.forceDeleteByPath(gameMaskDirF)

        val startExoCacheDirF = getOrCreateSubDir(context, startExoCacheDir)
        FileUtil.forceDeleteByPath(startExoCacheDirF)
    }

    fun getCachePath(context: Context): String {
        return context.cacheDir.absolutePath
    }

    fun getMobileGameAppDir(context: Context): String {
        return getOrCreateSubDir(context, mobileGameAppDir)
    }

    fun getAppUpgradeDir(context: Context): String {
        return getOrCreateSubDir(context, appUpgradeDir)
    }

    fun getGameGuideDir(context: Context): String {
        return getOrCreateSubDir(context, gameGuideDir)
    }

    fun getFileDownloadDir(context: Context): String {
        return getOrCreateSubDir(context, fileDownloadDir)
    }

    fun getGameShowDir(context: Context): String {
        return getOrCreateSubDir(context, gameShowDir)
    }

    fun getStartExoCacheDir(context: Context): String {
        return getOrCreateSubDir(context, startExoCacheDir)
    }

    // Returns the path of the given sub directory of the cache dir, creating it if missing
    fun getOrCreateSubDir(context: Context, dirName: String): String {
        val dirFile = File(context.cacheDir, dirName)
        if (!dirFile.exists()) {
            // mkdirs also creates any missing parents. Its boolean result is ignored, so the path
            // is returned even if creation failed.
            dirFile.mkdirs()
        }
        return dirFile.path
    }

    fun createGameViewImagePath(context: Context): String {
        // This builds the same game_mask path that getOrCreateSubDir returns, because a File's
        // string form is its path.
        val dirPath = "${context.cacheDir}/${gameMaskDir}"

        val dirFile = File(dirPath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        val curTime = "${System.currentTimeMillis()}_${UUID.randomUUID()}"
        // The name comes from the wall-clock time in milliseconds plus a random UUID, so each call gets its own file.
        return "$dirPath/game_view_${curTime}.jpg"
    }
}
