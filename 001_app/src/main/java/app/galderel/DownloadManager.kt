/*
 * Declares the contract for loading, caching and inspecting resources keyed by string id, in
 * single, batch, scene and specific-version forms, along with config storage and listener
 * registration. Only loadByResId has a body; it delegates to loadLatest, so every other behaviour
 * comes from implementations. Results arrive either through nullable listener arguments or, for
 * the get family, as nullable ResourceItem returns. The aliases NotifyListener and ResFetchChecker
 * both name UpdateController, so setListener and setOptions accept the same type.
 */
package app.galderel

import app.callback3.ListCallback
import app.callback3.ResultCallback
import app.callback3.SuccessCallback
import app.download.ConfigCallback
import app.galderel.UpdateController as NotifyListener
import app.galderel.UpdateController as ResFetchChecker
import org.json.JSONException

interface DownloadManager {

    fun getCurrentEnv(): String
    /**
     * checkVersion defaults to true, so load(id, listener) checks versions unless the caller
     * passes false.
     */
    fun load(resId: String, listener: ResourceListener?, checkVersion: Boolean = true)
    fun loadAsync(resId: String, listener: ResourceListener?)
    /**
     * Defaults checkVersion to false, unlike the next overload, which defaults it to true and adds
     * withPreload.
     */
    fun loadLatest(resId: String, listener: ResourceListener?,checkVersion: Boolean = false)
    fun loadLatest(resId: String, listener: ResourceListener?, withPreload: Boolean = false,checkVersion: Boolean = true)
    // 预加载最新版本
    fun preloadLatest(resId: String, listener: ResourceListener?, checkVersion: Boolean = true)
    //下载指定场景
    fun loadByScene(sceneId: Long, listener: BatchResourceListener?)
    fun getDownloadStatus(): ConfigCallback?
    fun loadSpecific(resId: String, taskId: Long, listener: ResourceListener?, checkVersion: Boolean = true)
    fun preloadSpecific(resId: String, taskId: Long, listener: ResourceListener?)
    fun release()
    fun loadAndCache(resId: String, listener: ResourceListener?)
    fun preloadByScene(sceneId: Long, listener: BatchResourceListener?)
    fun setOptions(check: ResFetchChecker)
    fun loadDefault(resId: String, listener: ResourceListener?)
    /**
     * The result is nullable and fromNet defaults to true; batchGet and batchGetLatest call get
     * and getLatest with that default.
     */
    fun get(resId: String, fromNet: Boolean = true): ResourceItem?
    fun getIfCached(resId: String): ResourceItem?
    fun getLatest(resId: String, fromNet: Boolean = true): ResourceItem?
    fun getLatestIfCached(resId: String): ResourceItem?
    // 获取 指定版本
    fun getSpecific(resId: String, taskId: Long, fromNet: Boolean = true): ResourceItem?
    fun getResMeta(resId: String):ResMeta
    // 获取资源最后更新时间戳
    fun getLastUpdateTime(): Long
    // 获取指定资源的最新版本号
    fun getVersion(resId: String): Long
    fun setListener(listener: NotifyListener)
    @Throws(JSONException::class)
    fun saveCache(
            key: String, value: String, timeoutSeconds: Int)
    @Throws(JSONException::class)
    fun saveConfig(key: String, value: String, timeoutSeconds: Int)
    @Throws(JSONException::class)
    fun putStringParam(key: String, value: String, timeoutSeconds: Int)
    fun setExtraParam(key: String, value: String?)
    fun setRemoteConfigListener(listener: SuccessCallback?)

    fun isUsable(info: ResourceItem): Boolean

    fun putRes(item: ResourceItem)
    fun reset()

    fun updateVersion(resId: String, version: Long)
    fun checkUpdates(
            resourceIds: List<String>,
            listener: ListCallback
    )

    fun close()

    fun batchPreloadAll(resourceIds: Set<String>, listener: BatchResourceListener?)
    fun batchPreload(resourceIds: Set<String>, listener: BatchResourceListener?)
    fun batchLoadAsync(resourceIds: Set<String>, listener: BatchResourceListener?)
    fun batchLoadAndCache(resourceIds: Set<String>, listener: BatchResourceListener?)
    fun batchPreloadLatest(resourceIds: Set<String>, listener: BatchResourceListener?,fromNet: Boolean = true)
    /**
     * Sets hold each id once, so no id is loaded twice within one batch call; fromNet defaults to
     * true here and in the other fromNet batch loaders.
     */
    fun batchLoad(resourceIds: Set<String>, listener: BatchResourceListener?, fromNet: Boolean = true)
    fun batchLoadLatest(resourceIds: Set<String>, listener: BatchResourceListener?, fromNet: Boolean = true)

    fun batchPreloadByScene(sceneId: Long, listener: BatchResourceListener?)
    fun batchLoadByScene(sceneId: Long, listener: BatchResourceListener?,fromNet: Boolean = true)
    fun batchLoadLatestByScene(sceneId: Long, listener: BatchResourceListener?, fromNet: Boolean = true)

    // 批量预加载指定资源的特定版本
    fun batchPreloadSpecific(resourceIdAndTaskId: Map<String, Long>, listener: BatchResourceListener?)

    /**
     * The map pairs each resource id with a single task id, so one call cannot request two
     * versions of the same resource.
     */
    fun batchLoadSpecific(resourceIdAndTaskId: Map<String, Long>, listener: BatchResourceListener?, fromNet: Boolean = true)

    /**
     * markDeleted defaults to false, so a one-argument call passes false.
     */
    fun deleteResWithDelayOption(resId: String, markDeleted: Boolean = false)

    fun removeRes(resId: String)

    fun hasRes(resId: String): Boolean
    /**
     * auxSyncCallback defaults to null, so the method can be called with no arguments.
     */
    fun requestFullRemoteResConfig(auxSyncCallback: SuccessCallback? = null)

    /**
     * Only currentUserId is required; the list name, remark and callback all default to null.
     */
    fun addUserToExperienceList(currentUserId: String,
                                newListName: String? = null,
                                newListRemark: String? = null,
                                callback: ResultCallback? = null)

    /** 加载最新版本，checkVersion 固定为 false */
    fun loadByResId(resId: String, listener: ResourceListener?) {
        // With three positional arguments ending in a Boolean, the three-parameter loadLatest
        // matches without defaults and is chosen, so the false is checkVersion, not withPreload.
        loadLatest(resId, listener, false)
    }
}
