/*
 * Holds process-wide setup for the resource component and a cache of created instances. Either
 * initialize or initializeWithOptions must run first: each stores the Android context and the
 * download, network and report delegates, may switch storage to a file-backed store, and sets
 * initialized. createGaldeRel then checks those delegates and, under a lock, builds or reuses an
 * instance. isForceInit, isUseCache and isPreloadEnabled read InitParams when they have been set,
 * and otherwise read the private flags from initializeWithOptions. The public mutable fields are
 * defaults that callers may replace before use.
 */
package app.remoteconfig

import android.app.Application
import android.os.SystemClock
import app.callback3.SuccessCallback
import app.path.AppPathResolver
import app.path.DefaultStorage
import app.galderel.AppFilter
import app.galderel.DeviceInfo
import app.galderel.FileVerifier
import app.galderel.InitParams
import app.galderel.PathResolver
import app.galderel.PriorityProvider
import app.galderel.ProjectType
import app.galderel.DownloadManager as GaldeRel
import app.galderel.GaldeRelFactory
import app.galderel.ResourceResolver
import app.galderel.ResourceTaskHolder
import app.galderel.UpdateController
import com.tencent.raft.standard.file.IRFile
import com.tencent.raft.standard.log.IRLog
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.report.IRReport
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.raft.standard.task.IRTask
import logging.Log2
import galderel.ErrorReporter
import galderel.LoadResult
import support.DefaultLogger
import support.LocalFileHelper
import support.ResHubStats
import task.StatItem
import delegate.FileStorage
import delegate.NetworkClient

/**
 * Process-wide registry; createGaldeRel keeps one GaldeRelImpl per appId, target and env for the life
 * of the process.
 */
object GaldeRelManager: GaldeRelFactory {

    const val ONLINE_ENV = "online"

    const val DEFAULT_VERSION = "1"

    const val RES_HUB_MODULE = "res_hub"

    const val STORE_MODULE = "store"

    /**
     * Module name passed to FileStorage when either init method switches storage to the config
     * store.
     */
    private const val CONFIG_MODULE = "galderel_configs"

    lateinit var context: Application

    lateinit var params: InitParams

    lateinit var reportDelegate: IRReport

    lateinit var networkDelegate: IRNetwork

    var initCallback: PriorityProvider? = null

    var preloadListener: FileVerifier? = null

    var initTask: IRTask? = null

    lateinit var downloadDelegate: IRDownload

    /**
     * Only the two init methods set this to true, and isReady does not read it.
     */
    var initialized = false
        private set

    var appConfig: DeviceInfo = DefaultDeviceInfo()

    var storage: IRStorage = DefaultStorage()

    var storageFactory: IRStorage.IRStorageFactory = FileStorage.Builder()

    var fileHelper: IRFile = LocalFileHelper()

    var requestHandler: PathResolver = DefaultPathResolver()

    var resourceFetcher: AppFilter = UnzipPolicy()

    var loadTask: IRTask = ResTaskExecutor()

    var logger: IRLog = DefaultLogger()

    var monitor: ResourceResolver = AppPathResolver()

    var updatePolicy = UpdatePolicy.OVERRIDE

    var autoLoad: Boolean = true

    var autoCheck: Boolean = true

    var userAgent = ""

    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms, that is three hours.
     */
    var updateIntervalMs = 3 * 60 * 60 * 1000L

    var networkCheck = true

    var monitorEnabled = true

    var statEnabled = false

    var logEnabled = false

    var debug = false

    var verboseLog = false

    /**
     * This flag and the two below are written only by initializeWithOptions, and the getters read
     * them only when params are absent.
     */
    private var preloadEnabled = true

    var cacheEnabled = false

    var retryEnabled = false

    var forceReload = false

    private var forceInit = false

    private var useCache = false

    var offlineMode = false

    var autoReport = false

    var fetchOnStart = false

    /**
     * Checks the four lateinit delegates but not params, so initializeWithOptions alone is enough
     * to pass checkInitialized.
     */
    fun isReady(): Boolean {
        return ::context.isInitialized &&
                ::downloadDelegate.isInitialized &&
                ::networkDelegate.isInitialized &&
                ::reportDelegate.isInitialized
    }

    fun setStatList(list: List<StatItem>) {
        // Clears and refills the same list in place, so code already holding statItems sees the
        // new contents.
        statItems.clear()
        statItems.addAll(list)
    }

    val statItems = ArrayList<StatItem>()

    private val resHubs = HashMap<String, GaldeRelImpl>()

    /**
     * The default networkDelegate is built from the context argument. Storage is replaced by
     * FileStorage only when params enable the config store.
     */
    fun initialize(
        context: Application,
        params: InitParams,
        downloadDelegate: IRDownload,
        networkDelegate: IRNetwork = NetworkClient(context),
        reportDelegate: IRReport
    ) {
        this.context = context
        this.params = params
        this.downloadDelegate = downloadDelegate
        this.networkDelegate = networkDelegate
        this.reportDelegate = reportDelegate
        if (params.isConfigStore()) {
            storage = FileStorage(CONFIG_MODULE)
        }
        initialized = true
    }

    fun hasParams(): Boolean {
        return ::params.isInitialized
    }

    fun hasReportDelegate(): Boolean {
        return ::reportDelegate.isInitialized
    }

    fun initializeWithOptions(
        context: Application,
        downloadDelegate: IRDownload,
        networkDelegate: IRNetwork = NetworkClient(context),
        reportDelegate: IRReport,
        forceInit: Boolean? = null,
        preloadEnabled: Boolean? = null,
        useCache: Boolean? = null
    ) {
        val startTime = SystemClock.uptimeMillis()
        this.context = context
        this.downloadDelegate = downloadDelegate
        this.networkDelegate = networkDelegate
        this.reportDelegate = reportDelegate
        forceInit?.let {
            // Once forceInit is true it stays true: calling with true and then with false gives
            // true || true, which is true.
            this.forceInit = it || this.forceInit
            // Params that already enable the config store keep the current storage
            if (this.forceInit && !(hasParams() && params.isConfigStore())) {
                storage =  FileStorage(CONFIG_MODULE)
            }
        }
        preloadEnabled?.let {
            this.preloadEnabled = it
        }
        useCache?.let {
            this.useCache = it
        }
        // Reports the elapsed uptime for the assignments above as the init cost.
        GaldeRelMeasure.reportInit(context, true, SystemClock.uptimeMillis() - startTime)
        initialized = true
    }

    override fun createDefault(appId: String, appKey: String): GaldeRel {
        return super.createDefault(appId, appKey)
    }

    override fun createWithEnv(
        appId: String,
        appKey: String,
        target: ProjectType,
        env: String
    ): GaldeRel {
        return super.createWithEnv(
            appId,
            appKey,
            target,
            env
        )
    }

    override fun createWithListener(
        appId: String,
        appKey: String,
        target: ProjectType,
        env: String,
        listener: SuccessCallback?
    ): GaldeRel {
        return super.createWithListener(
            appId,
            appKey,
            target,
            env,
            listener
        )

    }

    fun checkInitialized() {
        if (!isReady()) {
            // Reports status 10002 first, so the failure is recorded even though the caller gets
            // an exception.
            ErrorReporter().report(LoadResult().apply { status = 10002 })
            throw IllegalStateException("GaldeRel Not Initialized.")
        }
    }

    @Synchronized
    override fun createGaldeRel(
        appId: String,
        appKey: String,
        target: ProjectType,
        env: String,
        listener: SuccessCallback?,
        updateController: UpdateController?,
        taskHolder: ResourceTaskHolder?
    ): GaldeRel {
        checkInitialized()
        ResHubStats.flush()
        // The key is a plain concatenation, for example appId "a1", target name "X" and env
        // "online" give "a1Xonline".
        val galdeRelKey = appId + target.name + env
        // The lambda runs only for a new key, so for an existing key this call's listener,
        // updateController and taskHolder are ignored and the cached instance is returned.
        val repository = resHubs.getOrPut(galdeRelKey) {
            val startTime = SystemClock.uptimeMillis()
            val info = AppInfoImpl(
                appId,
                appKey,
                target,
                env,
                taskHolder?.name,
                taskHolder?.target?.channel,
                taskHolder?.target?.appKey,
                taskHolder?.target?.proxyPort,
                taskHolder?.target?.token
            )
            val galdeRel = GaldeRelImpl(info, listener, taskHolder)
            updateController?.let {
                galdeRel.setOptions(it)
            }

            (SystemClock.uptimeMillis() - startTime).also {
                Log2.info(
                    "TAG_GaldeRelCenter",
                    "reportStartUpInfoToRaft cost = $it"
                )
                GaldeRelMeasure.reportInit(context, true, it)
            }
            galdeRel
        }
        return repository
    }

    /**
     * With params set, the config-store flag and the sticky forceInit flag are ORed together;
     * without params, only forceInit counts.
     */
    fun isForceInit(): Boolean {
        return if (hasParams()) {
            params.isConfigStore() || forceInit
        } else {
            forceInit
        }
    }

    fun isUseCache(): Boolean {
        // With params set, their value replaces the local flag completely, even when the flag was
        // passed to initializeWithOptions.
        return if (hasParams()) {
            params.isUseCache()
        } else {
            useCache
        }
    }

    fun isPreloadEnabled(): Boolean {
        return if (hasParams()) {
            params.isPreloadEnabled()
        } else {
            preloadEnabled
        }
    }

    fun resolveAppKey(appInfo: AppInfoImpl? = null): String {
        // Starts from the params key, or an empty string without params, and a non-null
        // proxyHostValue on appInfo replaces it.
        var appKey = if (hasParams()) params.getAppKey() else ""
        if (appInfo?.proxyHostValue != null) {
            appKey = appInfo.proxyHostValue
        }
        return appKey
    }

    fun resolveEnvKey(appInfo: AppInfoImpl? = null): String {
        // Same precedence as resolveAppKey: params token first, then a non-null tokenValue on
        // appInfo replaces it.
        var token = if (hasParams()) params.getToken() else ""
        if (appInfo?.tokenValue != null) {
            token = appInfo.tokenValue
        }
        return token
    }

}
