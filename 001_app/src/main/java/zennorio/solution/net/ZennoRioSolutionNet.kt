/*
 * Keeps a local solution resource package up to date. It takes a JSON config from the caller, from
 * a cloud config service or from a cached mapping file, checks that config, and downloads and
 * unzips the package when its version differs from the stored one. Requests enter through
 * checkSolutionConfigAsync, which moves to the main thread, queues the caller's callback and
 * starts at most one IO task while the executing flag is set. The task runs executeTask, then
 * downloadResources and unZipConfigFile, and an internal callback passes its single result to all
 * queued callbacks on the main dispatcher. Versions and paths are read and written through the
 * CacheStore that Koin provides.
 */
package zennorio.solution.net

import app.data2.CloudSession
import app.download.apk.StartDownloadProxy
import app.download2.FileUtil
import app.download2.HttpHUCUtil
import app.download2.MainThreadUtils
import org.koin.core.component.KoinComponent
import cache.CacheStore
import device.DeviceIdProvider
import app.util2.Logger2 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.scene.model.ZennoRioSolutionConfig
import app.scene.model.ZennoRioSolutionMappingItem
import app.cloud.CloudConfigAPI
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class ZennoRioSolutionNet : KoinComponent {

    /**
     * True from the moment a task starts until its result is delivered, so a request made during a
     * run joins that run instead of starting a second download.
     */
    private var executing = false

    /**
     * Resolved from Koin on first use, not when the object is built.
     */
    private val cacheStore: CacheStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CacheStore>()
    }

    /**
     * Callers waiting on the current run; the list is cleared after each delivery, so each queued
     * callback receives one result and is then dropped.
     */
    private val pendingCallbacks = mutableListOf<SolutionCallback>()

    /**
     * Counts only subdirectories directly under the solution path, so a root that holds only loose
     * files returns false and executeTask treats the cached version as stale.
     */
    fun hasValidSolutionFile(): Boolean {
        val rootFilePath = this.cacheStore.getSolutionPath()
        val solutionFile = File(rootFilePath)
        if (!solutionFile.exists()) {
            return false
        }
        // listFiles gives null when the path is not a directory or cannot be read, and that case
        // counts as zero.
        val filterFileList = solutionFile.listFiles()?.filter { it.isDirectory }
        val fileLen = filterFileList?.size ?: 0
        Logger.info("$LOG_TAG checkHasValidSolutionFile fileLen: $fileLen")
        return fileLen > 0
    }

    /**
     * content1 is config JSON the caller already has; when it is null or empty, the task requests
     * the config from the cloud. A null callback just starts an update.
     */
    fun checkSolutionConfigAsync(
        scope: CoroutineScope,
        gameId: String,
        content1: String? = "",
        callback: SolutionCallback?
    ) {
        // Posting to the main thread keeps the check and the setting of executing on one thread.
        MainThreadUtils.runOnMainThread {
            checkSolutionConfigMain(scope, gameId, content1, callback)
        }
    }

    private fun checkSolutionConfigMain(
        scope: CoroutineScope, gameId: String, content1: String? = "", callback: SolutionCallback?
    ) {
        Logger.info("$LOG_TAG checkSolutionConfig start...")
        // The callback is queued before the executing check, so a caller who arrives during a run
        // still gets that run's result.
        if (callback != null) {
            synchronized(this) {
                pendingCallbacks.add(callback)
            }
        }
        if (executing == true) {
            Logger.warn("$LOG_TAG checkSolutionConfig is executing and return")
            return
        }
        executing = true
        // Both paths reset executing and empty the queue on Main, whatever thread reports the
        // result.
        val solutionCallback = object : SolutionCallback {
            override fun onSuccess(solutionConfig: ZennoRioSolutionConfig) {
                Logger.info("$LOG_TAG checkSolutionConfig onSuccess")
                // The version is stored by unZipConfigFile before any listener runs, so the next check
                // with the same version can skip the download if the files are still present.
                scope.launch(Dispatchers.Main) {
                    executing = false
                    synchronized(this) {
                        for (it in pendingCallbacks) {
                            it.onSuccess(solutionConfig)
                        }
                        pendingCallbacks.clear()
                    }
                }
            }

            override fun onError(code: Int) {
                Logger.info("$LOG_TAG checkSolutionConfig onError: $code")
                scope.launch(Dispatchers.Main) {
                    executing = false
                    synchronized(this) {
                        for (it in pendingCallbacks) {
                            it.onError(code)
                        }
                        pendingCallbacks.clear()
                    }
                }
            }
        }
        // Network, parsing and file work run on the IO dispatcher, off the main thread.
        scope.launch(Dispatchers.IO) {
            executeTask(scope, gameId, content1, solutionCallback)
        }
    }

    /**
     * Works through these steps in order: get the config, fall back to the cached mapping,
     * validate it, check the game, refresh the mapping cache, then compare the solution version.
     */
    private fun executeTask(
        scope: CoroutineScope,
        gameId: String,
        content: String? = "",
        callback: SolutionCallback
    ) {
        var content1 = content
        if (content1.isNullOrEmpty()) {
            content1 = requestConfig()
        }
        // The content is flagged as from the network even when the caller supplied it.
        var solutionConfig = parseConfig(content1, true)
        if (solutionConfig == null) {
            Logger.info("$LOG_TAG executeTask request no data")
            // The cached config is parsed with fromNet false, so the mapping file is not rewritten
            // with its own contents below.
            solutionConfig = readCacheMappingContent()
        }
        if (solutionConfig == null) {
            callback.onError(ERROR_NO_DATA)
            return
        }
        if (!isConfigValid(solutionConfig)) {
            callback.onError(ERROR_INVALID_CONFIG)
            return
        }
        // When no mapping entry names this game, success is reported without any download, so
        // resources are fetched only for mapped games.
        val matchGameId = solutionConfig.mapping?.any { it.gameId == gameId } ?: false
        if (!matchGameId) {
            Logger.info("$LOG_TAG executeTask not hit game")
            callback.onSuccess(solutionConfig)
            return
        }
        val cacheVersion = cacheStore.getSolutionVersion()
        // The mapping cache is rewritten when its version changes or the file is missing. The new
        // mapping version is saved only after the write succeeds, so a failed write is retried on
        // the next check.
        if (solutionConfig.fromNet) {
            val cacheMappingVersion = cacheStore.getMappingVersion()
            val newMappingVersion = solutionConfig.mappingVersion
            val mappingFile = cacheStore.getMappingFile()
            if (cacheMappingVersion != newMappingVersion || !mappingFile.exists()) {
                Logger.info("$LOG_TAG executeTask mapping [$cacheMappingVersion]->[$newMappingVersion]")
                val writed = FileUtil.writeStringToFile(content1, mappingFile)
                if (writed) {
                    cacheStore.setMappingVersion(newMappingVersion)
                } else {
                    Logger.warn("$LOG_TAG executeTask write cache failed")
                }
            }
        }
        val solutionVersion = solutionConfig.version
        // Example: stored version 7 and config version 7 with an empty solution folder sets the
        // stored version to 0 and falls through to download version 7 again.
        if (solutionVersion == cacheVersion) {
            val isValid = hasValidSolutionFile()
            if (isValid) {
                callback.onSuccess(solutionConfig)
                return
            } else {
                // 资源文件失效了
                cacheStore.setSolutionVersion(0)
            }
        }
        Logger.info("$LOG_TAG checkSolutionConfig [$cacheVersion]->[$solutionVersion]")
        downloadResources(scope, solutionConfig, callback)
    }

    /**
     * Passes the config's type, url, md5 and size to the download proxy; progress reports are
     * ignored.
     */
    private fun downloadResources(
        scope: CoroutineScope, config: ZennoRioSolutionConfig, callback: SolutionCallback
    ) {
        Logger.info("$LOG_TAG downloadResources start...")
        val solutionRootPath = this.cacheStore.getDownloadPath()
        StartDownloadProxy.startDownload(config.downloadType,
            config.url,
            solutionRootPath,
            config.md5,
            config.size,
            object : HttpHUCUtil.DownloadListener {
                override fun onProgress(progress: Int) {
                }

                override fun onFinished(code: Int, df: File?) {
                    // Success needs STATUS_OK and a file. Any other code is passed to onError
                    // unchanged, so callers can see download status codes as well as this class's
                    // ERROR_ values.
                    if (code == HttpHUCUtil.STATUS_OK && df != null) {
                        val filePath = df.path
                        Logger.info("$LOG_TAG downloadResources onMatrixSuccess: $filePath")
                        scope.launch(Dispatchers.IO) {
                            unZipConfigFile(config, filePath, callback)
                        }
                        return
                    }
                    Logger.warn("$LOG_TAG downloadResources err")
                    callback.onError(code)
                }
            })
    }

    /**
     * Returns null when there is no cache file or when its content fails to parse.
     */
    fun readCacheMappingContent(): ZennoRioSolutionConfig? {
        val cacheMappingFile = cacheStore.getMappingFile()
        if (cacheMappingFile.exists()) {
            Logger.info("$LOG_TAG readCacheMappingContent")
            val content = FileUtil.readFileContent(cacheMappingFile)
            return parseConfig(content, false)
        } else {
            Logger.error("$LOG_TAG readCacheMappingContent no cache file")
        }
        return null
    }

    /**
     * Needs a positive version, a non-empty url and md5, and at least one mapping entry; size and
     * downloadType are not checked.
     */
    private fun isConfigValid(solutionConfig: ZennoRioSolutionConfig): Boolean {
        val versionValid = solutionConfig.version > 0
        if (!versionValid) return false
        val pathValid = solutionConfig.url.isNotEmpty() &&
                solutionConfig.md5.isNotEmpty()
        if (!pathValid) return false

        val mappingValid = solutionConfig.mapping?.isNotEmpty() ?: false
        return mappingValid
    }

    /**
     * Extracts into a sibling folder named with a "_temp" suffix, then replaces the root by
     * deleting it and renaming that folder. The solution version is stored only once the new
     * folder is in place.
     */
    private fun unZipConfigFile(
        config: ZennoRioSolutionConfig,
        zipFilePath: String,
        callback: SolutionCallback
    ) {
        val zipFile = File(zipFilePath)
        if (!zipFile.exists()) {
            Logger.warn("$LOG_TAG unZipConfigFile zipFile isn't exist")
            callback.onError(ERROR_MISSING_ZIP)
            return
        }
        val rootPath = this.cacheStore.getSolutionPath()
        val unZipTargetPath = "${rootPath}_temp"
        val unZipResult = FileUtil.unzipFile(zipFilePath, unZipTargetPath)
        // The zip is deleted whether or not extraction worked, so after a failure the package has
        // to be downloaded again.
        FileUtil.forceDelete(zipFile)
        if (!unZipResult) {
            Logger.warn("$LOG_TAG unZipConfigFile unZipResult failed")
            callback.onError(ERROR_UNZIP_FAILED)
            return
        }
        // The old tree is removed first, so after the rename rootPath holds only the new contents.
        FileUtil.forceDeleteByPath(rootPath)
        val renameListSuccess = File(unZipTargetPath).renameTo(File(rootPath))
        if (!renameListSuccess) {
            Logger.warn("$LOG_TAG unZipConfigFile rename failed")
            callback.onError(ERROR_RENAME_FAILED)
            return
        }
        cacheStore.setSolutionVersion(config.version)
        callback.onSuccess(config)
    }

    /**
     * Uses the session id, or the device id when the session id is null or empty. A null result
     * becomes "", which parseConfig treats as no data.
     */
    private fun requestConfig(): String {
        Logger.info("$LOG_TAG requestConfig start request...")
        val cloudConfig = getKoin().get<CloudConfigAPI>()
        val session = getKoin().get<CloudSession>()
        val defaultId = DeviceIdProvider.getDeviceId()
        val configKey = "android-phone-cloud-game-solution"
        val id = session.getId()
        var currentId: String? = id
        // An empty id becomes null so that the elvis operator below picks the device id.
        if (currentId?.isEmpty() == true) {
            currentId = null
        }
        val cfgString = cloudConfig.getCfgString(
            configKey, currentId ?: defaultId, null, null, 0L, 0L, defaultId, null, session.getPriority()
        )
        return cfgString ?: ""
    }

    companion object {
        const val LOG_TAG = "ZennoRioSolutionNet"

        /**
         * Codes reported through SolutionCallback.onError.
         */
        const val ERROR_NO_DATA = 1
        const val ERROR_INVALID_CONFIG = 2
        const val ERROR_MISSING_ZIP = 3
        const val ERROR_UNZIP_FAILED = 4
        const val ERROR_RENAME_FAILED = 5
        const val ERROR_UNKNOWN = 6

        /**
         * Missing fields default to 0 or "", and mapping entries without gameId or solution_id are
         * dropped. Example:
         * {"version":3,"mapping":[{"gameId":"g","solution_id":"12"},{"gameId":"h"}]} gives version
         * 3 with one item (g, 12).
         */
        fun parseConfig(
            jsonStr: String?, isFromNet: Boolean = true
        ): ZennoRioSolutionConfig? {
            if (jsonStr.isNullOrEmpty()) return null
            try {
                val json = Json.parseToJsonElement(jsonStr)
                // A non-numeric value makes int throw. That error, like a non-integer solution_id,
                // is caught below and makes the whole config null.
                val version = json.jsonObject.get("version")?.jsonPrimitive?.int ?: 0
                val url = json.jsonObject.get("url")?.jsonPrimitive?.content ?: ""
                val md5 = json.jsonObject.get("md5")?.jsonPrimitive?.content ?: ""
                val downloadType = json.jsonObject.get("downloadType")?.jsonPrimitive
                    ?.int ?: 0
                val fileSize = json.jsonObject.get("size")?.jsonPrimitive?.long ?: 0L
                val mappingVersion = json.jsonObject
                    .get("mapping_version")?.jsonPrimitive?.int
                    ?: 0
                val mapping = mutableListOf<ZennoRioSolutionMappingItem>()
                val mappingArray = json.jsonObject.get("mapping")?.jsonArray
                mappingArray?.forEach {
                    val gameId = it.jsonObject.get("gameId")?.jsonPrimitive?.content
                        ?: ""
                    val solutionId = it.jsonObject
                        .get("solution_id")?.jsonPrimitive?.content ?: ""
                    if (gameId.isNotEmpty() && solutionId.isNotEmpty()) {
                        mapping.add(ZennoRioSolutionMappingItem(gameId, solutionId.toInt()))
                    }
                }
                return ZennoRioSolutionConfig(
                    version, url, md5, fileSize, isFromNet, downloadType, mappingVersion, mapping
                )
            } catch (e: Throwable) {
                Logger.exception(e, "$LOG_TAG parseConfig Error: ${e.message}")
                return null
            }
        }
    }

    /**
     * Each delivery calls exactly one of these methods.
     */
    interface SolutionCallback {
        fun onSuccess(solutionConfig: ZennoRioSolutionConfig)
        fun onError(code: Int)
    }
}
