/*
 * Tracks the loading of one resource configuration and reports its outcome once. findConfig picks
 * a lookup from configMap according to mode, loadResult validates the found record with
 * ConfigResolver, and loadConfig keeps only the config. applyConfig stores a chosen config and
 * registers it with storage, and saveConfig writes it back by mode. markStart and addError fill
 * propertyBuilder, so they must run before reportError, which builds the report properties at call
 * time.
 */
package app.remoteconfig

import cd.AppConfig
import app.galderel.ProgressCallback
import app.galderel.ResourceInfo
import app.ixvelor.BatchContext
import md.ConfigMap
import md.ConfigResolver
import galderel.ErrorReporter
import galderel.LoadResult
import galderel.PropertyBuilder
import galderel.ReportCallback
import galderel.ReportKeys
import sd.RefreshManager
import sd.SystemUtil
import tc.ConfigCallback
import kotlin.Pair as Pair2

/**
 * 配置加载会话。
 *
 * 保存单个资源配置的加载状态、加载结果以及上报所需的数据。
 */
class ConfigSession(
    val appInfo: AppInfoImpl,
    val resId: String,
    val configMap: ConfigMap,
    val refreshManager: RefreshManager,
    val storage: BatchContext? = null,
    val defaultConfig: AppConfig? = null,
    val enabled: Boolean = true,
    val reporter: ReportCallback? = null
) : ResourceInfo {

    /**
     * Only the timestamped mode uses this as a lookup and save key, and there it is compared as a
     * string against a record's taskId.
     */
    var taskId: Long = 0
    var loaded = false
    var callback: ConfigCallback? = null
    var config: AppConfig? = null
    var updated = false
    var dirty = false
    /**
     * Once set, this is never cleared, so later calls to reportError only mark storage.
     */
    private var reported = false
    var loader: ProgressCallback? = null
    var lastFetchTime: Long? = null
    var preloadTime: Long? = null
    var fallbackTime: Long? = null
    /**
     * No shown method resets this, so once pin() is called every later applyConfig gets expireTime
     * 0.
     */
    private var pinned = false
    /**
     * Starts as 1, which equals MODE_LOCAL.
     */
    var mode: Int = 1
    var state: LoadState = LoadState.Normal

    private val propertyBuilder: PropertyBuilder = PropertyBuilder()



    override val name: String?
        get() = appInfo.proxyPortValue

    /**
     * When no config has been applied, type, downloadUrl and savePath return an empty string.
     */
    override val type: String
        get() = config?.type ?: ""

    override val version: String
        get() = resId

    override val downloadUrl: String
        get() = config?.versionCode?.toString() ?: ""

    override val md5: String
        get() = appInfo.environment

    override val localPath: String
        get() = appInfo.appIdValue

    override val savePath: String
        get() = config?.savePath ?: ""

    override val channel: String
        get() = SystemUtil.targetTypeName(appInfo.targetType)

    /**
     * 上报错误异常。
     * 先通知 storage 标记该资源，每个会话只上报一次。
     */
    fun reportError(success: Boolean, errorInfo: LoadResult = LoadResult(), uptimeMillis: Long = ReportKeys.getUptimeMillis()) {
        // This runs before the guard, so every call marks the resource pending, even after the
        // report has been sent.
        storage?.markPending(resId)
        if (reported) return
        val properties = propertyBuilder.build(success, errorInfo, uptimeMillis)
        val errorReporter = ErrorReporter(reporter)
        errorReporter.report(this, properties)
        reported = true
    }

    /**
     * 添加错误信息到属性构建器。
     */
    fun addError(code: Int, errorInfo: LoadResult?) {
        propertyBuilder.addError(code, errorInfo)
    }

    /**
     * 标记开始。
     * 记录当前时间到属性构建器。
     */
    fun markStart() {
        val startTime = ReportKeys.getUptimeMillis()
        propertyBuilder.setStartTime(startTime)
    }

    /**
     * 加载结果。
     * 查找并校验配置，返回 Pair2<AppConfig?, String>，失败时第二项为错误信息。
     */
    fun loadResult(strict: Boolean = true): Pair2<AppConfig?, String> {
        // A missing record yields a message that names resId rather than a validation error.
        val loadedConfig = findConfig() ?: return Pair2(null, "No Such Res($resId) In Local Storage.")
        // A non-null result is the error text; strict is passed through unchanged.
        val validationError = ConfigResolver(appInfo).validate(loadedConfig, strict)
        if (validationError != null) {
            return Pair2(null, validationError)
        }
        return Pair2(loadedConfig, "")
    }

    /**
     * 查找配置。
     * 从 configMap 中按运行模式查询配置记录。
     *
     * @see mode 运行模式常量
     */
    fun findConfig(): AppConfig? {
        return when (mode) {
            MODE_LOCAL -> configMap.getLocalConfig(resId)
            MODE_NETWORK -> configMap.getConfig(resId)
            // Three lookups are tried in order. If taskId is 42, a task record for 42 wins;
            // otherwise a local record is taken only if its taskId equals "42", and then a network
            // record under the same check.
            MODE_TIMESTAMPED -> {
                var dbRecord: AppConfig? = null
                configMap.getTaskConfig(resId, taskId).also { dbRecord = it }
                if (dbRecord == null) {
                    configMap.getLocalConfig(resId)?.also { dbRecord = it.takeIf { cfg -> cfg.taskId == taskId.toString() } }
                }
                if (dbRecord == null) {
                    configMap.getConfig(resId)?.also { dbRecord = it.takeIf { cfg -> cfg.taskId == taskId.toString() } }
                }
                dbRecord
            }

            else -> configMap.getConfig(resId)
        }
    }

    /**
     * 加载配置。
     * 调用 loadResult() 并返回配置部分，失败时返回 null。
     */
    fun loadConfig(strict: Boolean = true): AppConfig? {
        return loadResult(strict).first
    }

    /**
     * 固定配置。
     * 设置 pinned = true，之后应用的配置 expireTime 置为 0。
     */
    fun pin() {
        pinned = true
    }

    /**
     * 应用配置。
     * 设置 config 后，如果 pinned 为 true 则将 expireTime 设为 0，并通知 storage。
     */
    fun applyConfig(newConfig: AppConfig?) {
        config = newConfig
        if (pinned && newConfig != null) {
            // This changes the passed object itself, so the caller's reference sees expireTime 0
            // too.
            newConfig.expireTime = 0L
        }
        if (newConfig != null) {
            storage?.registerDownload(resId, newConfig)
        }
    }

    /**
     * 保存配置。
     * 根据 mode 选择保存方式：时间戳模式按 taskId 保存，否则直接保存。
     */
    fun saveConfig(config: AppConfig) {
        // Every mode except the timestamped one, including local mode, goes through plain
        // saveConfig.
        if (mode == MODE_TIMESTAMPED) {
            configMap.saveTaskConfig(taskId, config)
        } else {
            configMap.saveConfig(config)
        }
    }

    /**
     * 描述。
     * 返回资源描述字符串，包含应用信息、resId、mode 和 taskId。
     */
    fun describe(targetResId: String? = resId): String {
        // The parts are joined with no separators, giving, for example, "resId=r1mode=4taskId=42".
        return SystemUtil.appDescription(appInfo) + "resId=" + targetResId + "mode=" + mode + "taskId=" + taskId
    }

    /**
     * findConfig has no branch of its own for MODE_DEFAULT or MODE_FALLBACK, so both fall to
     * configMap.getConfig.
     */
    companion object {
        const val MODE_LOCAL = 1
        const val MODE_NETWORK = 2
        const val MODE_DEFAULT = 3
        const val MODE_TIMESTAMPED = 4
        const val MODE_FALLBACK = 5
    }
}
