/*
 * Prepares a game plugin for a caller and reports the outcome through PlaybackListener callbacks
 * that carry integer type codes. Entry preconditions are checked first, then plugin info is
 * fetched on an IO coroutine, falling back to cached info if none is returned. A status is then
 * computed, and back on the main thread the code decides whether the run may go ahead before
 * downloading and/or installing on IO. The executing flag and pipelineListeners are shared between
 * runs, and a single internal listener forwards results to whichever caller is registered when
 * each result arrives.
 */
package app.plugin3

import android.content.Context
import android.text.TextUtils
import app.download2.MainThreadUtils
import app.gameplugin.utils.GamePluginCache
import app.gameplugin.utils.GamePluginEventHelper
import app.gameplugin.utils.GamePluginTools
import app.listener2.PlaybackListener
import app.manager.AppManager
import app.plugin.GamePluginNet
import app.plugin2.GamePluginInfo
import app.elrolor.PluginLog
import app.user.ValidDataWrapper
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import plugin4.PluginTools

/**
 * 流水线任务
 *
 *
 */
object GamePluginPipeline : KoinComponent {
    /**
     * Set only after a run passes the status-8 and hotfix checks, and cleared only by
     * finishPipeline. While it is set, a new run replaces the registered listener and returns, so
     * that listener receives the result of the run already in progress.
     */
    private var executing = false
    /**
     * Holds at most one caller listener, because every registration clears the list before adding.
     */
    private val pipelineListeners = mutableListOf<PlaybackListener>()

    /**
     * 流程，更新-加载-校验-可用
     * 1、请求插件更新数据
     * 2、检测是否需要更新，
     */
    fun execute(
        gameId: String,
        validDataWrapper: ValidDataWrapper, listener: PlaybackListener
    ) {
        // execute is the only public entry, and it hands off to executeWithMainThread through
        // MainThreadUtils.runOnMainThread.
        MainThreadUtils.runOnMainThread {
            executeWithMainThread(gameId, validDataWrapper, listener)
        }
    }

    private fun executeWithMainThread(
        gameId: String,
        validDataWrapper: ValidDataWrapper, listener: PlaybackListener
    ) {
        val context = AppManager.appContext
        // A failed precondition ends the run with type 0 and null info before onStart, so the
        // caller gets no start event.
        if (context == null) {
            PluginLog.info("executeWithMainThread context is null")
            listener.onItemRemoved(0, null)
            return
        }
        if (!PluginTools.isAppInForeground()) {
            PluginLog.info("executeWithMainThread can't use plugin")
            listener.onItemRemoved(0, null)
            return
        }
        val cache = GamePluginCache.instance
        // The current-plugin marker is set again only in notifyComplete, after a successful load.
        cache.clearCurrentPlugin()
        listener.onStart()
        PluginLog.info("executeWithMainThread >>START")
        // Codes 1 and 2 from this block go straight to the caller on the IO thread, not through
        // pipeListener, so executing is left unchanged.
        GlobalScope.launch(Dispatchers.IO) {
            val manager = GamePluginManager
            manager.removeInvalidCacheFiles(context)
            val pluginNet = GamePluginNet()
            var pluginInfo: GamePluginInfo? = pluginNet.requestPluginInfo(validDataWrapper)
            // If the network returns nothing, cachedInfo is used and no version cache is deleted.
            // If the cache is also empty, the run ends with type 2.
            if (pluginInfo == null) {
                pluginInfo = cache.cachedInfo
                if (pluginInfo == null) {
                    listener.onItemRemoved(2, null)
                    return@launch
                }
            } else {
                // An equal versionName and delVersionName means the served version is itself
                // marked for deletion, so the old cache is removed and the run ends with type 1.
                // Otherwise only the delVersionName cache is deleted.
                if (pluginInfo.versionName == pluginInfo.delVersionName) {
                    manager.removeOldPluginCache(context)
                    listener.onItemRemoved(1, null)
                    return@launch
                }
                manager.deleteVersionCache(context, pluginInfo.delVersionName)
            }
            val status = GamePluginTools.checkPluginStatus(context, gameId, pluginInfo)
            PluginLog.info("executeWithMainThread checkStatus: $status")
            // Switches back to Dispatchers.Main so that executing and pipelineListeners are read
            // and written on the same thread as the notify methods posted to the main handler.
            GlobalScope.launch(Dispatchers.Main) {
                executePipelineCheckProxy(context, pluginNet, gameId, pluginInfo, status, listener)
            }
        }
    }

    private fun executePipelineCheckProxy(
        context: Context,
        pluginNet: GamePluginNet,
        gameId: String,
        pluginInfo: GamePluginInfo, status: Int, listener: PlaybackListener
    ) {
        // Status 8 clears the listeners and exits with type 0 but leaves executing untouched.
        if (status == 8) {
            PluginLog.warn("executePipelineCheckProxy is not hit game")
            pipelineListeners.clear()
            listener.onItemRemoved(0, pluginInfo)
            return
        }
        val hostVersion = AppManager.hostVersion
        val launchCount = AppManager.launchCount
        // The hotfix gate applies only when hostVersion is non-empty and launchCount is positive.
        // For example, launchCount 3 with ["1","3"] passes, while ["1","2"] or a null list ends
        // with type 3. toInt throws on a non-numeric entry.
        if (!TextUtils.isEmpty(hostVersion) && launchCount > 0) {
            var loadAble = false
            val hotFixList = pluginInfo.matchHotFixVersion
            if (hotFixList == null) {
                listener.onItemRemoved(3, null)
                return
            }
            for (hotFix in hotFixList) {
                if (hotFix.toInt() == launchCount) {
                    loadAble = true
                }
            }
            if (!loadAble) {
                listener.onItemRemoved(3, null)
                return
            }
            PluginLog.info("executeWithMainThread can load gamePlugin with hotFix[$hostVersion-$launchCount]")
        }
        // If a run is already executing, this caller takes over the slot and the earlier caller
        // receives no result.
        pipelineListeners.clear()
        pipelineListeners.add(listener)
        if (executing) {
            PluginLog.warn("executePipelineCheckProxy is executing")
            return
        }
        executing = true
        // Each callback posts to the main handler, where the notify methods forward to
        // pipelineListeners as they stand at that moment. Mapping: onItemAdded becomes complete,
        // onItemChanged becomes error, onItemRemoved becomes exit, and all three finish the
        // pipeline. onStop reaches callers as onStop.
        val pipeListener: PlaybackListener = object : PlaybackListener {
            override fun onStart() {
                MainThreadUtils.mainHandler.post { notifyStart() }
            }

            override fun onStop() {
                MainThreadUtils.mainHandler.post { notifyPrepare() }
            }

            override fun onItemAdded(type: Int, pluginInfo: GamePluginInfo) {
                MainThreadUtils.mainHandler.post { notifyComplete(type, pluginInfo) }
            }

            override fun onItemChanged(type: Int, pluginInfo: GamePluginInfo?) {
                // The plugin cache for this info and type is cleared on the reporting thread,
                // before the main-thread notify runs.
                GamePluginManager.clearPluginCache(context, pluginInfo, type)
                MainThreadUtils.mainHandler.post { notifyError(type, pluginInfo) }
            }

            override fun onItemRemoved(type: Int, pluginInfo: GamePluginInfo?) {
                MainThreadUtils.mainHandler.post { notifyExit(type, pluginInfo) }
            }

            private fun finishPipeline() {
                PluginLog.info(">execute finishPipeline")
                // Resetting executing lets the next execute call start a fresh pipeline instead of
                // only swapping listeners.
                executing = false
                pipelineListeners.clear()
            }

            private fun notifyPrepare() {
                for (listener in pipelineListeners) {
                    listener.onStop()
                }
            }

            private fun notifyStart() {
                for (listener in pipelineListeners) {
                    listener.onStart()
                }
            }

            private fun notifyComplete(type: Int, pluginInfo: GamePluginInfo) {
                PluginLog.info(">execute onComplete: [$type]")
                // Records the version as current before telling listeners, then reports the event.
                GamePluginCache.instance.setCurrentPlugin(pluginInfo.versionName)
                for (listener in pipelineListeners) {
                    listener.onItemAdded(type, pluginInfo)
                }
                GamePluginEventHelper.instance.reportPipelineEvent(pluginInfo.versionName, type)
                finishPipeline()
            }

            private fun notifyError(type: Int, pluginInfo: GamePluginInfo?) {
                PluginLog.info(">execute onError: [$type]")
                for (listener in pipelineListeners) {
                    listener.onItemChanged(type, pluginInfo)
                }
                GamePluginEventHelper.instance.reportPipelineFailed(pluginInfo?.versionName, type)
                finishPipeline()
            }

            private fun notifyExit(type: Int, pluginInfo: GamePluginInfo?) {
                PluginLog.info(">execute onExit: [$type]")
                for (listener in pipelineListeners) {
                    listener.onItemRemoved(type, pluginInfo)
                }
                finishPipeline()
            }
        }
        // Statuses 0 and 1 give the caller onStop directly, before any download or install starts.
        if (status == 0 || status == 1) {
            listener.onStop()
        }
        GlobalScope.launch(Dispatchers.IO) {
            dispatchPipelineStep(context, pluginNet, gameId, pluginInfo, status, pipeListener)
        }
    }

    private fun dispatchPipelineStep(
        context: Context,
        pluginNet: GamePluginNet,
        gameId: String,
        pluginInfo: GamePluginInfo,
        status: Int, listener: PlaybackListener
    ) {
        // Status mapping: 0 downloads then installs; 1 to 3 install; 4 is error 21; 5 and 6 remove
        // the old cache and exit with 0; any other value exits with 0.
        when (status) {
            // 需要下载插件
            0 -> {
                downloadAndLoadPlugin(context, pluginNet, gameId, pluginInfo, listener)
            }
            1, 2, 3 -> {
                executePluginInstall(context, gameId, pluginInfo, listener)
            }
            4 -> {
                listener.onItemChanged(21, pluginInfo)
            }
            5, 6 -> {
                GamePluginManager.removeOldPluginCache(context)
                listener.onItemRemoved(0, pluginInfo)
            }
            else -> {
                listener.onItemRemoved(0, pluginInfo)
            }
        }
    }

    private fun downloadAndLoadPlugin(
        context: Context,
        pluginNet: GamePluginNet,
        gameId: String,
        pluginInfo: GamePluginInfo,
        listener: PlaybackListener
    ) {
        // On success, installation runs on whatever thread calls onSuccess. On failure, the
        // download's own type is passed on as an error, which also clears the plugin cache in
        // pipeListener. Progress is ignored.
        pluginNet.downloadPlugin(context, pluginInfo, object : GamePluginNet.PluginDownloadListener {
            override fun onSuccess() {
                PluginLog.info("executeWithMainThread onDownloadComplete")
                executePluginInstall(context, gameId, pluginInfo, listener)
            }

            override fun onError(type: Int) {
                PluginLog.info("executeWithMainThread type: $type")
                listener.onItemChanged(type, pluginInfo)
            }

            override fun onProgress(progress: Int) {

            }
        })
    }

    private fun executePluginInstall(
        context: Context, gameId: String,
        pluginInfo: GamePluginInfo,
        listener: PlaybackListener
    ) {
        // The install is timed, and the duration is reported with installType before the result is
        // mapped.
        val installStart = System.currentTimeMillis()
        val installType = GamePluginManager.installAndLoadPlugin(context, pluginInfo)
        val duration = System.currentTimeMillis() - installStart
        GamePluginEventHelper.instance.reportResultDuration(pluginInfo.versionName, installType, duration)
        PluginLog.info("executePluginInstall >[$installType] ,duration: $duration")
        // installType 1 becomes added 30, 2 becomes added 31, 5 becomes error 21, and any unlisted
        // type becomes error 23.
        when (installType) {
            1 -> {
                listener.onItemAdded(30, pluginInfo)
            }
            2 -> {
                listener.onItemAdded(31, pluginInfo)
            }
            3, 4 -> {
                // 补丁非强制生效类型
                if (pluginInfo.strategyInfo?.forceBlockIfFailed != true) {
                    checkAndLoadLastPlugin(context, gameId, pluginInfo, listener)
                } else {
                    listener.onItemChanged(22, pluginInfo)
                }
            }
            5 -> {
                listener.onItemChanged(21, pluginInfo)
            }
            else -> {
                listener.onItemChanged(23, pluginInfo)
            }
        }
    }

    /**
     * Falls back to the previously cached plugin. Exit codes: 11 for no cached info or a cached
     * version slated for deletion, 13 for an md5 equal to the failed plugin's, and 12 for a status
     * that cannot be loaded.
     */
    private fun checkAndLoadLastPlugin(
        context: Context, gameId: String,
        pluginInfo: GamePluginInfo,
        listener: PlaybackListener
    ) {
        val cache = GamePluginCache.instance
        val cachedInfo = cache.cachedInfo
        if (cachedInfo == null) {
            listener.onItemRemoved(11, null)
            return
        }
        if (cachedInfo.versionName == pluginInfo.delVersionName) {
            // The cached entry names the version being deleted, so it is dropped as well as
            // skipped.
            cache.clearCachedInfo()
            listener.onItemRemoved(11, null)
            return
        }
        if (pluginInfo.md5 == cachedInfo.md5) {
            listener.onItemRemoved(13, null)
            return
        }
        val checkStatus = GamePluginTools.checkPluginStatus(context, gameId, cachedInfo)
        PluginLog.info("checkAndLoadLastPlugin checkStatus: $checkStatus")
        // Statuses 1 and 2 reinstall the cached info. If that install also returns 3 or 4, this
        // method is re-entered with the cached info as pluginInfo. The md5 comparison then
        // matches, and the run ends with 13 instead of looping. Status 3 reports added 31 without
        // reinstalling.
        when (checkStatus) {
            1, 2 ->
                executePluginInstall(context, gameId, cachedInfo, listener)
            3 -> {
                listener.onItemAdded(31, cachedInfo)
            }
            else -> {
                listener.onItemRemoved(12, null)
            }
        }
    }
}
