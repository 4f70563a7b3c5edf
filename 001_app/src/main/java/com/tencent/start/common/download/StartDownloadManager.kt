/*
 * Wraps the Halley QDDownloader so callers can start, resume, pause, list and delete downloads by
 * URL and by a DownloadTaskType. That type's ordinal is stored in each task's type field and is
 * the filter used throughout. Every task created or resumed here gets the one shared taskListener.
 * Its main-loop events go to callbackDownloadTask, which looks up the caller's
 * StartDownloadCallback in downloadCallbackMap by task URL. A callback must be registered before
 * the events it should receive, and it is dropped once its task completes or fails; the map is
 * guarded by locking on the manager instance.
 */
package com.tencent.start.common.download

import android.content.Context
import app.util2.Logger2 as AppLogger
import com.tencent.halley.DownloaderConfig
import com.tencent.halley.DownloaderParams
import com.tencent.halley.QDDownloader
import com.tencent.halley.downloader.DownloaderTask
import com.tencent.halley.downloader.DownloaderTaskListener
import com.tencent.halley.downloader.DownloaderTaskPriority
import com.tencent.halley.downloader.HistoryTask
import com.tencent.start.AppConfig
import com.tencent.start.base.data.UserRepository
import com.tencent.start.base.util.download.DownloadPathHelper
import com.tencent.start.common.download.constant.StartDownloadConstant.DownloadTaskType

/**
 * 下载器 Manager
 */
class StartDownloadManager(
        val applicationContext: Context,
        val userRepository: UserRepository
) {

    /**
     * Assigned in init from QDDownloader.getInstance(); kept nullable, so every public method
     * checks it and does nothing, returns false, an empty list, false or null when it is absent.
     */
    private var downloader: QDDownloader? = null
    /**
     * Maps a task URL to its caller's callback; read and written only inside blocks synchronized
     * on this manager.
     */
    private val downloadCallbackMap = mutableMapOf<String, StartDownloadCallback>()


    companion object {
        /**
         * 并发数
         */
        private const val MUL_THREAD_NUM = 3

        // 50 × 1024 × 1024 = 52,428,800 bytes, converted to Long for setMaxFileSize.
        private const val MAX_FILE_SIZE_THRESHOLD = 50 * 1024 * 1024

        private const val TAG = "StartDownloadManager"
    }

    init {
        val openId = userRepository.getId()
        AppLogger.d("$TAG init $openId")
        val downloaderParams = DownloaderParams(
                applicationContext,
                0,
                openId,
                ""
        )
        downloader = QDDownloader.getInstance()
        downloader?.initialize(downloaderParams)

        // Config
        val debug = AppConfig.isDebug
        val downloaderConfig =
                DownloaderConfig.Builder()
                        .apply {
                            setNetworkFlags(debug, debug)
                            setResumable(true)
                        }
                        .setMultiThread(true)
                        .setMaxFileSize(MAX_FILE_SIZE_THRESHOLD.toLong())
                        .setThreadNum(MUL_THREAD_NUM)
                        .setAutoRestart(true)
                        .setCacheEnabled(false)
                        .setNetworkFlags(true, true)

    }

    /**
     * 开始下载
     * @param url 下载的url
     * @param fileName 文件名字
     * @param fileSize 文件大小（Byte）
     * @param fileMD5 文件md5
     * @param savePath 下载存放位置
     * @param needRemoveRepeat 防止重复加入任务到下载队列
     * @param priority 优先级
     * @param callback 下载任务回调
     */
    fun startDownload(
            url: String,
            fileName: String,
            fileSize: Long,
            fileMD5: String,
            savePath: String?,
            needRemoveRepeat: Boolean = false,
            type: DownloadTaskType = DownloadTaskType.NONE,
            priority: DownloaderTaskPriority? = null,
            callback: StartDownloadCallback?
    ): Boolean {
        // An empty URL or file name rejects the request before any callback is registered,
        // returning false; a null downloader also returns false.
        if (url.isEmpty() || fileName.isEmpty()) {
            AppLogger.e("$TAG startDownload url or fileName is null, url is $url, fileName is $fileName")
            return false
        }
        if (downloader == null) {
            AppLogger.d("$TAG startDownload downloader is null")
            return false
        }

        // 下载存放位置
        var saveLocalPath = savePath
        // A null or empty savePath falls back to DownloadPathHelper's default directory for this
        // context.
        if (saveLocalPath.isNullOrEmpty()) {
            saveLocalPath = DownloadPathHelper.instance.getDefaultPath(applicationContext)
        }
        val taskPriority = priority ?: DownloaderTaskPriority.NORMAL
        AppLogger.d("$TAG startDownload url: $url")

        downloader?.apply {
            // With needRemoveRepeat, the first live task and the first history task with this URL
            // are deleted regardless of type, so re-adding the same URL does not queue a second
            // copy.
            if (needRemoveRepeat) {
                //创建任务之前，先删除任务。防止重复。
                deleteTaskWithUrl(url)
            }
            // 添加callback 回调
            addDownloadCallback(url, callback)
            // The callback was stored under this URL just before the task is created and started,
            // so the first events the listener reports already find it; registering the same URL
            // again replaces the earlier callback.
            val task = this.createNewTask(url, saveLocalPath, fileName, taskListener)
            task.priority = taskPriority
            // Type is stored as the enum ordinal and every filter here compares against ordinal,
            // so reordering DownloadTaskType entries would make tasks already recorded with the
            // old ordinals stop matching.
            task.type = type.ordinal
            this.startTask(task)
        }
        // true only means the task was handed to startTask, not that the download succeeded;
        // results arrive through the callback.
        return true
    }

    /**
     * 恢复下载任务
     */
    fun resumeDownload(
            url: String,
            type: DownloadTaskType,
            fileSize: Long,
            fileMd5: String,
            priority: DownloaderTaskPriority? = null
    ) {
        //cache task
        downloader?.tasks?.firstOrNull { it.url == url && it.type == type.ordinal }?.let { targetTask ->
            AppLogger.d("$TAG, resumeDownload targetTask is ${targetTask}")
            // A live task matching both URL and type is re-attached to the listener and resumed,
            // and the return leaves resumeDownload entirely, so the history lookup below runs only
            // when no live task matched.
            targetTask.addListener(taskListener)
            targetTask.resume()
            return
        }
        //history Task
        downloader?.historyTasks?.firstOrNull { it.url == url && it.type == type.ordinal }
                ?.let { targetHistoryTask ->
                    AppLogger.d("$TAG, resumeDownload targetHistoryTask is ${targetHistoryTask}")
                    val taskPriority = priority ?: DownloaderTaskPriority.NORMAL
                    // Otherwise a history entry with the same URL and type is rebuilt as a new
                    // task reusing its URL, save path and save name; if neither list matches,
                    // nothing happens. No callback is registered here, so events reach a caller
                    // only if addDownloadCallback was already called for this URL.
                    val task = downloader!!.createNewTask(
                            targetHistoryTask.url,
                            targetHistoryTask.savePath,
                            targetHistoryTask.saveName,
                            taskListener
                    )
                    task.priority = taskPriority
                    task.type = type.ordinal
                    AppLogger.d("$TAG, startDownload downloader is ${downloader}, taskListener is ${taskListener}" +
                            ",task is $task")
                    downloader!!.startTask(task)
                }

    }

    /**
     * Resumes a task the caller already holds, such as one returned by pauseDownload or
     * getAllTasks, re-attaching the listener first so its events keep flowing to
     * callbackDownloadTask.
     */
    fun resumeDownload(downloaderTask: DownloaderTask) {
        AppLogger.d("$TAG resumeDownload downloaderTask  url is ${downloaderTask.url}")
        downloaderTask.addListener(taskListener)
        downloaderTask.resume()
    }

    fun pauseDownload(url: String): DownloaderTask? {
        // The predicate attaches the listener to each task it inspects, up to and including the
        // first one whose URL matches, regardless of type; the result is null when no live task
        // has this URL.
        val targetTask = downloader?.tasks?.firstOrNull {
            it.addListener(taskListener)
            it.url == url
        }
        AppLogger.d("$TAG pauseDownload url: $url")
        targetTask?.pause()
        return targetTask
    }

    fun pauseAllTasks(type: DownloadTaskType) {
        AppLogger.d("$TAG pauseAllTasks type is $type")
        // Every live task of this type gets the listener before being paused, so the resulting
        // pause events are forwarded.
        downloader?.tasks?.forEach { task ->
            if (task.type == type.ordinal) {
                task.addListener(taskListener)
                task.pause()
            }
        }
    }

    /**
     * Returns a new list on each call, empty when the downloader or its task list is absent.
     */
    fun getAllTasks(type: DownloadTaskType): List<DownloaderTask> {
        val allTask = mutableListOf<DownloaderTask>()
        downloader?.tasks?.forEach { task ->
            if (task.type == type.ordinal) {
                allTask.add(task)
            }
        }
        return allTask
    }


    /**
     * 获取指定类型的历史任务。
     */
    fun getHistoryTasks(
            type: DownloadTaskType,
            includeDeprecated: Boolean = false
    ): List<HistoryTask> {
        val allTask = mutableListOf<HistoryTask>()
        // With includeDeprecated, history tasks whose type is -1 are added too; enum ordinals are
        // never negative, so no task can pass both checks and appear twice.
        downloader?.historyTasks?.forEach { task ->
            // 任务的类型相同
            if (task.type == type.ordinal) {
                allTask.add(task)
            }
            if (includeDeprecated && task.type == -1) {
                allTask.add(task)
            }
        }
        return allTask
    }

    /**
     * 是否存在正在运行的该类型任务
     */
    fun hasRunningTask(type: DownloadTaskType): Boolean {
        // A null downloader or running-task list counts as no running task.
        return downloader?.runningTasks?.any { task -> task.type == type.ordinal } ?: false
    }


    /**
     * Used by startDownload; matches by URL only and deletes just the first live entry and the
     * first history entry found, passing true as deleteTask's second argument like every delete
     * here.
     */
    private fun deleteTaskWithUrl(url: String) {
        AppLogger.d("$TAG deleteTaskWithUrl url: $url")
        downloader?.let { downloader ->
            val task = downloader.tasks?.firstOrNull { it.url == url }
            if (task != null) {
                downloader.deleteTask(task, true)
            }
            downloader.historyTasks?.firstOrNull { it.url == url }?.let { historyTask ->
                downloader.deleteTask(historyTask, true)
            }
        }
    }


    /**
     * 根据类型删除任务。
     */
    fun deleteTask(taskUrl: String, type: DownloadTaskType) {
        AppLogger.d("$TAG deleteTask taskUrl: $taskUrl")
        // The history entry is removed before the live task; each is the first match on both URL
        // and type.
        downloader?.let { downloader ->
            downloader.historyTasks?.firstOrNull { it.url == taskUrl && type.ordinal == it.type }?.let { historyTask ->
                downloader.deleteTask(historyTask, true)
            }
            val task = downloader.tasks?.firstOrNull {
                it.url == taskUrl && it.type == type.ordinal
            }
            downloader.deleteTask(task, true)
        }
    }

    /**
     * 根据所有历史task删除任务。
     */
    fun deleteTaskDeprecated(taskUrl: String) {
        AppLogger.d("$TAG deleteTaskDeprecated taskUrl: $taskUrl")
        // Same order as deleteTask but matching URL alone, so it also reaches entries whose type
        // is -1 or any other value.
        downloader?.let { downloader ->
            downloader.historyTasks?.firstOrNull { it.url == taskUrl }?.let { historyTask ->
                downloader.deleteTask(historyTask, true)
            }
            val task = downloader.tasks?.firstOrNull {
                it.url == taskUrl
            }
            downloader.deleteTask(task, true)
        }
    }


    /**
     * 添加回调
     */
    fun addDownloadCallback(url: String, callback: StartDownloadCallback?) {
        // 下载URL不存在
        if (url.isEmpty()) return
        // 回调不存在
        if (callback == null) return
        // 放入callback
        synchronized(this@StartDownloadManager) {
            // One callback per URL: a second registration for the same URL overwrites the first.
            downloadCallbackMap[url] = callback
        }
    }

    /**
     * 取消回调
     */
    fun removeDownloadCallback(url: String) {
        if (url.isEmpty()) return
        synchronized(this@StartDownloadManager) {
            // Removing a URL that was never registered changes nothing.
            if (downloadCallbackMap.contains(url)) {
                downloadCallbackMap.remove(url)
            }
        }
    }

    /**
     *  回调下载任务 状态
     */
    internal fun callbackDownloadTask(task: DownloaderTask?) {
        if (task == null) return
        synchronized(this@StartDownloadManager) {
            val iterator = downloadCallbackMap.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val url = entry.key
                val callback = entry.value
                if (url == task.url) {
                    // Terminal events unregister the callback before delivering. For example, a
                    // progress event for URL u with neither flag set calls the callback and keeps
                    // it, while the completed or failed event calls it once more and removes it.
                    // Later events for u then reach no one until a new callback is added.
                    if (task.isCompleted || task.isFailed) {
                        AppLogger.d("$TAG callbackDownloadTask task is finished " +
                                "[${task.isCompleted}-${task.isFailed}-${task.errorCode}] " +
                                "${task.url} ")
                        iterator.remove()
                    }
                    // The callback runs while the manager lock is held, so add and remove calls
                    // from other threads wait until it returns.
                    callback.onDownloadTaskCallback(task)
                    break
                }
            }
        }
    }


    /**
     * 拦截下载progress - callback回调
     */
    private val taskListener: DownloaderTaskListener = object : DownloaderTaskListener {
        // Each main-loop event is forwarded unchanged to callbackDownloadTask, so callers read the
        // state from the task itself.
        override fun onTaskReceivedMainloop(task: DownloaderTask?) {
            callbackDownloadTask(task)
        }

        override fun onTaskPendingMainloop(task: DownloaderTask?) {
            AppLogger.d("$TAG onTaskPendingMainLoop")
            callbackDownloadTask(task)
        }

        override fun onTaskStartedMainloop(task: DownloaderTask?) {
            AppLogger.i("$TAG onTaskStartedMainLoop")
            callbackDownloadTask(task)
        }

        override fun onTaskDetectedMainloop(task: DownloaderTask?) {
            AppLogger.i("$TAG onTaskDetectedMainLoop")
            callbackDownloadTask(task)
        }

        override fun onTaskFailedMainloop(task: DownloaderTask?) {
            AppLogger.e("$TAG onTaskFailedMainLoop [${task?.errorCode}][${task?.errorMessage}]")
            callbackDownloadTask(task)
        }

        override fun onTaskPausedMainloop(task: DownloaderTask?) {
            AppLogger.i("$TAG onTaskPausedMainLoop")
            callbackDownloadTask(task)
        }

        override fun onTaskCompletedMainloop(task: DownloaderTask?) {
            AppLogger.i("$TAG onTaskCompletedMainLoop")
            callbackDownloadTask(task)
        }

        // Sub-loop events are ignored; only the main-loop variants reach callers.
        override fun onTaskReceivedSubloop(task: DownloaderTask?) {

        }

        override fun onTaskStartedSubloop(task: DownloaderTask?) {

        }

        override fun onTaskDetectedSubloop(task: DownloaderTask?) {

        }

        override fun onTaskFailedSubloop(task: DownloaderTask?) {

        }

        override fun onTaskPausedSubloop(task: DownloaderTask?) {

        }

        override fun onTaskCompletedSubloop(task: DownloaderTask?) {

        }
    }


    /**
     * Implemented by callers and registered per URL through addDownloadCallback; it receives every
     * main-loop event for that URL's task up to and including completion or failure.
     */
    interface StartDownloadCallback {
        /**
         * 下载任务回调
         */
        fun onDownloadTaskCallback(task: DownloaderTask?)
    }

}
