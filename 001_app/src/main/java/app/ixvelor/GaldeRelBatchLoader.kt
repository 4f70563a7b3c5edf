/*
 * Loads a set of resources through one GaldeRelLoader and merges the per-item callbacks into one
 * batch result. Each public entry point first resets the pending set and the progress map with
 * prepareIds. It then starts one loader call per id, each with its own ItemCallback. Those
 * callbacks feed synchronized handlers that update the shared progress, configs and errors, and
 * when the last pending id finishes, the listener gets one combined result. The load variants can
 * hand the loader a shared BatchContext.
 */
package app.ixvelor

import app.config.Log2
import app.galderel.ProgressCallback
import app.galderel.ResourceItem
import app.galderel.ResultListener
import app.galderel.TaskResult
import app.galderel.filterNonEmpty
import app.remoteconfig.GaldeRelLoader
import app.remoteconfig.GaldeRelManager
import app.scheduler.resendResult

class GaldeRelBatchLoader internal constructor(
    private val resIds: Set<String>,
    private val listener: ResultListener?,
    private val loader: GaldeRelLoader,
    private val taskIds : Map<String, Long> = emptyMap(),
) {
    private var allSucceeded = true
    private val pendingIds   = hashSetOf<String>()
    private val progressMap  = hashMapOf<String, Float>()
    private val configs      = hashMapOf<String, ResourceItem>()
    private val errors       = hashMapOf<String, TaskResult>()

    @Synchronized
    private fun prepareIds(): Set<String> {
        resIds.filterNonEmpty().let {
            pendingIds.clear()
            pendingIds += it
            progressMap.clear()
            pendingIds.forEach { progressMap[it] = 0f }
            return it
        }
    }

    @Synchronized
    private fun handleItemFinished(resId: String, success: Boolean, config: ResourceItem?, error: TaskResult) {
        // Stays true only while every finished item has succeeded and returned a config.
        allSucceeded = allSucceeded && success && config != null
        if (!success || config == null) errors[resId] = error
        config?.let { configs[resId] = it }
        pendingIds.remove(resId)
        Log2.i("GaldeRelBatchLoader", "Batch Item($resId) Finished. Success: $success ErrorCode: ${error.code}, ${error.message()}")
        tryNotifyListener()
    }

    @Synchronized
    private fun handleItemProgress(resId: String, progress: Float) {
        progressMap[resId] = progress
        val total = progressMap.size
        if (total == 0) return
        // Example: four ids at progress 1, 1, 0.5 and 0 give 2.5 / 4 = 0.625, and if two have
        // finished the listener gets (2, 4, 0.625).
        val avgProgress = progressMap.values.sum() / total
        listener?.onStatusChanged(total - pendingIds.size, total, avgProgress)
    }

    @Synchronized
    private fun tryNotifyListener() {
        // This fires only after handleItemFinished removes the final pending id.
        if (pendingIds.isEmpty()) {
            listener?.resendResult(allSucceeded, configs, errors)
        }
    }

    private fun createBatchContext(ids: Set<String>): BatchContext? {
        // With caching disabled, no BatchContext is created and each loader call receives null.
        return if (GaldeRelManager.isCacheEnabled.not()) null
        else BatchContext(ids)
    }

    fun fetchConfigs() {
        prepareIds().let { ids ->
            Log2.i("GaldeRelBatchLoader", "Start Batch Fetch Config($ids)...")
            ids.forEach { resId -> loader.fetchConfig(resId, ItemCallback(resId)) }
        }
    }

    fun batchLoad(forceDownload: Boolean = true) {
        prepareIds().let { ids ->
            Log2.i("GaldeRelBatchLoader", "Start Batch Load($ids)...")
            createBatchContext(ids).let { batchCtx -> ids.forEach { resId -> loader.load(resId, ItemCallback(resId), batchCtx, forceDownload) } }
        }
    }

    fun batchLoadLatest(forceDownload: Boolean = true) {
        prepareIds().let { ids ->
            Log2.i("GaldeRelBatchLoader", "Start Batch Load Latest($ids)...")
            createBatchContext(ids).let { batchCtx -> ids.forEach { resId -> loader.loadLatest(resId, ItemCallback(resId), batchCtx, forceDownload = forceDownload) } }
        }
    }

    fun batchLoadTask(forceDownload: Boolean = true) {
        prepareIds().let { ids ->
            val taskMap = taskIds.filterKeys { it in ids }
            // Ids without a task id are dropped from pending and progress. The batch then
            // completes once the tasked ids finish, and progress averages over those ids only.
            synchronized(this) { pendingIds.retainAll(taskMap.keys); progressMap.keys.retainAll(taskMap.keys) }
            Log2.i("GaldeRelBatchLoader", "Start Batch Load Task($taskMap)...")
            createBatchContext(taskMap.keys).let { batchCtx -> taskMap.forEach { (resId, taskId) -> loader.loadTask(resId, taskId, ItemCallback(resId), batchCtx, forceDownload) } }
        }
    }

    fun batchPreloadLatest(forceDownload: Boolean = true) {
        prepareIds().let { ids ->
            Log2.i("GaldeRelBatchLoader", "Start Batch Preload Latest($ids)...")
            // Preloading passes no BatchContext to the loader.
            ids.forEach { loader.preloadLatest(it, ItemCallback(it), forceDownload) }
        }
    }

    inner class ItemCallback(val resId: String) : ProgressCallback {
        /**
         * Binds each callback to its resId, so concurrent items update the shared maps only
         * through the synchronized handlers.
         */
        override fun onProgress(progress: Float) = handleItemProgress(resId, progress)
        override fun onFinished(success: Boolean, config: ResourceItem?, error: TaskResult) = handleItemFinished(resId, success, config, error)
    }
}
