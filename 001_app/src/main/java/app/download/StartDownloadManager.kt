/*
 * Wraps a single shared downloader instance so callers can start, pause, resume, delete and list
 * download tasks, grouping them by a DownloadTypes.DownloadType stored on each task as its
 * ordinal. Tasks are matched by URL, and sometimes also by type, across both the active task list
 * and the history task list. One shared taskListener is attached to every task this class starts
 * or resumes, and it forwards selected events to dispatchTaskCallback. dispatchTaskCallback looks
 * up the per-URL TaskCallback kept in callbacks and drops it once the task reports completed or
 * stopped. When the downloader instance is null, every method does nothing or returns an empty
 * result.
 */
package app.download

import android.content.Context
import app.config2.AppBuildConfig
import app.data2.CloudSession
import app.download2.FileCacheManager
import app.util2.Logger2
import com.tencent.halley.downloader.DownloaderTaskPriority as DownloadPriority
import com.tencent.halley.downloader.DownloaderTask as DownloadTask
import com.tencent.halley.downloader.DownloaderTaskListener as DownloadTaskListener
import com.tencent.halley.downloader.HistoryTask
import com.tencent.halley.QDDownloader as Downloader
import com.tencent.halley.DownloaderConfig
import com.tencent.halley.DownloaderParams as ResFetchChecker

class StartDownloadManager(
    applicationContext: Context,
    userRepository: CloudSession
) {

    companion object {
        const val TAG = "StartDownloadManager"
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes, which is 50 MiB.
         */
        const val MAX_FILE_SIZE = 50 * 1024 * 1024
        const val THREAD_COUNT = 3
    }

    val appContext = applicationContext
    val userRepository = userRepository

    /**
     * Called from dispatchTaskCallback while the manager's lock is held, only for the callback
     * registered under the task's exact URL.
     */
    interface TaskCallback {
        /**
         *  任务状态变化时回调
         */
        fun onTaskChanged(task: DownloadTask?)
    }

    /**
     * Holds at most one callback per URL; registering again for the same URL replaces the earlier
     * one. All access is guarded by synchronized(this).
     */
    private val callbacks = mutableMapOf<String, TaskCallback>()

    /**
     * Stays null if getInstance() returns null; every later call goes through ?. so the manager
     * then silently does nothing.
     */
    private var downloader: Downloader? = null
    init {
        val uid = userRepository.getId()
        Logger2.info("$TAG init $uid")
        // The session id from userRepository is passed into the downloader parameters, and
        // initialize must run before any task call.
        val resFetchChecker = ResFetchChecker(applicationContext, 0, uid, "")
        downloader = Downloader.getInstance()?.apply {
            initialize(resFetchChecker)
        }
        val isDebug = AppBuildConfig.logEnabled
        val downloaderConfig = DownloaderConfig.Builder().apply{
            setLogs(isDebug, isDebug)
            setResumable(true) // 断点
            setMultiThread(true) // 多线程
            setMaxFileSize(MAX_FILE_SIZE.toLong()) // 最大文件大小
            setThreadCount(THREAD_COUNT) // 线程数
            setAutoStart(true) // 自动开始下载
            setNotify(false)
            setLogs(isDebug, isDebug) // 日志
        }
    }

    /**
     * An empty URL or a null callback is ignored, so passing null never clears an existing
     * registration.
     */
    fun registerCallback(url: String, callback: TaskCallback?) {
        if (url.isEmpty()) return
        if (callback != null) {
            synchronized(this) {
                callbacks.put(url, callback)
            }
        }
    }

    /**
     * Keys are unique, so at most one entry matches and the loop breaks after it. The entry is
     * removed before its callback runs, so the final completed or stopped event is still delivered
     * once.
     */
    private fun dispatchTaskCallback(task: DownloadTask?) {
        if (task != null) {
            synchronized(this) {
                val iterator = callbacks.iterator()
                while (iterator.hasNext()) {
                    val callback = iterator.next()
                    if (callback.key == task.url) {
                        // 任务完成或停止后移除该回调
                        if (task.isCompleted || task.isStopped) {
                            Logger2.info(
                                "$TAG callbackDownloadTask task is finished [" +
                                        "${task.isCompleted}-${task.isStopped}-${task.errorCode}] ${task.url} "
                            )
                            iterator.remove()
                        }

                        callback.value.onTaskChanged(task)
                        break
                    }
                }
            }
        }
    }

    /**
     * 删除任务，同时删除匹配的历史任务
     * */
    fun deleteTask(taskUrl: String, type: DownloadTypes.DownloadType) {
        Logger2.info("$TAG deleteTask taskUrl: $taskUrl")
        // Type is compared by ordinal, so reordering the DownloadType enum would make stored task
        // types match different constants. Only the first matching history task and the first
        // matching active task are removed.
        val historyTask = downloader?.getHistoryTasks()?.find { it.url == taskUrl && it.type == type.ordinal }
        if(historyTask != null) {
            downloader?.removeHistoryTask(historyTask, true)
        }
        val task = downloader?.getTasks()?.find { it.url == taskUrl && it.type == type.ordinal}
        downloader?.deleteTask(task, true)
    }

    /**
     * Matches by URL alone, so it removes the first history task and the first active task with
     * that URL whatever their type.
     */
    fun deleteTaskDeprecated(taskUrl: String) {
        Logger2.info("$TAG deleteTaskDeprecated taskUrl: $taskUrl")
        val historyTask = downloader?.getHistoryTasks()?.find { it.url == taskUrl }
        if(historyTask != null) {
            downloader?.removeHistoryTask(historyTask, true)
        }
        val task = downloader?.getTasks()?.find { it.url == taskUrl }
        downloader?.deleteTask(task, true)
    }

    /**
     * Used by startDownload when deleteTask is true; like deleteTaskDeprecated it ignores type,
     * and it deletes only entries that were actually found.
     */
    private fun deleteTaskWithUrl(url: String) {
        Logger2.info("$TAG deleteTaskWithUrl url: $url")
        val task = downloader?.getTasks()?.find { it.url == url}
        task?.let { downloader?.deleteTask(it, true) }

        val historyTasks = downloader?.getHistoryTasks()?.find { it.url == url }
        historyTasks?.let {  downloader?.removeHistoryTask(it, true) }
    }


    /**
     * 根据下载任务类型获取任务列表
     * @param type 下载任务类型
     * @return 匹配类型的下载任务列表
     */
    fun getTasksByType(type: DownloadTypes.DownloadType): List<DownloadTask> {
        // Builds a new list on each call; it is empty when the downloader is null or no task has
        // the type's ordinal.
        val tasks = mutableListOf<DownloadTask>()
        downloader?.getTasks()?.forEach { task ->
            if (task.type == type.ordinal) {
                tasks.add(task)
            }
        }
        return tasks
    }

    /**
     * 获取指定类型的历史下载任务列表
     * @param notContainNone 为 true 时同时包含类型为 -1 的任务
     * @return 匹配类型的历史下载任务列表
     */
    fun getHistoryTasksByType(type: DownloadTypes.DownloadType, notContainNone: Boolean = false): List<HistoryTask> {
        // Ordinals are never negative, so a task is never added twice. For example, with
        // notContainNone = true, history tasks of type 2 and -1 are both returned when the type's
        // ordinal is 2.
        val tasks = mutableListOf<HistoryTask>()
        downloader?.getHistoryTasks()?.forEach { task ->
            if (task.type == type.ordinal) {
                tasks.add(task)
            }
            if(notContainNone && task.type == -1){
                tasks.add(task)
            }
        }
        return tasks
    }

    /**
     * 判断是否有指定类型的进行中的下载任务
     */
    fun hasTaskOfType(type: DownloadTypes.DownloadType): Boolean {
        // Checks only getActiveTasks, so paused or history tasks of the type do not count.
        val targetTask = downloader?.getActiveTasks()?.find { it.type == type.ordinal }
        return targetTask != null
    }

    fun pauseAllTasks(type: DownloadTypes.DownloadType){
        Logger2.info("$TAG pauseAllTasks type is $type")
        downloader?.getTasks()?.forEach {task ->
            if (task.type == type.ordinal) {
                // The listener is attached before pause so the pause event reaches
                // dispatchTaskCallback.
                task.setListener(taskListener)
                task.pause()
            }
        }

    }

    /**
     * 暂停下载任务
     * @param url 文件的下载地址
     * @return 匹配到的下载任务，没有则为 null
     */
    fun pauseTask(url: String): DownloadTask? {
        // Takes the first task with the URL, whatever its type, and returns it; returns null if
        // none matches.
        val targetTask = downloader?.getTasks()?.find { task ->
            task.setListener(taskListener)
            task.url == url
        }
        Logger2.info("$TAG pauseDownload url: $url")
        targetTask?.pause()
        return targetTask
    }

    fun removeCallback(url: String)  {
        if (url.isEmpty()) return
        synchronized(this) {
            if (callbacks.containsKey(url)) {
                callbacks.remove(url)
            }
        }
    }

    /**
     * 继续下载
     */
    fun resumeDownload(url: String, type: DownloadTypes.DownloadType, fileSize: Long, fileMd5: String, priority: DownloadPriority? = null) {
        // An active task with the same URL and type is resumed in place. Otherwise a new task is
        // built from the matching history entry's URL, save directory and file name. If neither
        // exists, nothing happens. No callback is registered here, so updates reach only a
        // callback registered earlier for the URL.
        val targetTask = downloader?.getTasks()?.find { it.url == url && it.type == type.ordinal }
        if(targetTask != null ) {
            Logger2.info("$TAG, resumeDownload targetTask is $targetTask")
            targetTask.setListener(taskListener)
            targetTask.resume()
        } else {
            val targetHistoryTask = downloader?.getHistoryTasks()?.find { it.url == url && it.type == type.ordinal }
            targetHistoryTask?.let {
                Logger2.info("$TAG, resumeDownload targetHistoryTask is $it")
                // Priority defaults to NORMAL when none is given, as in startDownload.
                val priority = priority ?: DownloadPriority.NORMAL
                val task = downloader!!.createNewTask(it.url, it.saveDir, it.saveName, taskListener)
                task.priority = priority
                task.type = type.ordinal
                Logger2.info("$TAG, startDownload downloader is ${downloader}, taskListener is $taskListener,task is ${task}")
                downloader!!.startTask(task )
            }
        }
    }

    fun resumeTask(downloaderTask: DownloadTask) {
        Logger2.info("$TAG resumeDownload downloaderTask  url is ${downloaderTask.url}")
        downloaderTask.setListener(taskListener)
        downloaderTask.resume()
    }

    /**
     * 开始下载
     */
    fun startDownload(url: String,
                      fileName: String,
                      fileSize: Long,
                      fileMD5: String,
                      downloadDir: String?,
                      deleteTask:Boolean = false,
                      type:DownloadTypes.DownloadType = DownloadTypes.DownloadType.NONE,
                      priority: DownloadPriority? = null,
                      callback: TaskCallback?
    ): Boolean {
        // Returns false only for an empty URL or file name, or a missing downloader; every other
        // path returns true once startTask has been called.
        var result = false
        if (url.isEmpty() || fileName.isEmpty()) {
            Logger2.warn("$TAG startDownload url or fileName is null, url is $url, fileName is $fileName")
            return result
        }
        if (downloader == null) {
            Logger2.info("$TAG startDownload downloader is null")
            return result
        }

        // A null or empty directory falls back to the app's file download directory from
        // FileCacheManager.
        val downloadDsr = if (downloadDir.isNullOrEmpty()) {
            FileCacheManager.getFileDownloadDir(appContext)
        } else {
            downloadDir
        }
        val downloadPriority = priority ?: DownloadPriority.NORMAL
        Logger2.info("$TAG startDownload url: $url")
        downloader?.apply {
            // Old entries for the URL are removed before the new task is created, so an earlier
            // task with the same URL is not left beside it.
            if(deleteTask) {
                deleteTaskWithUrl(url)
            }
            // Registered before startTask so the earliest events for this URL find the callback.
            registerCallback(url, callback)
            val task = createNewTask(url, downloadDsr, fileName, taskListener)
            task.priority = downloadPriority
            task.type = type.ordinal
            startTask(task)
        }
        return true
    }

    /**
     * 下载监听器
     */
    private val taskListener = object : DownloadTaskListener {
        // Added, removed, waiting, resumed, stopped and cancelled events are ignored. Only the
        // handlers that call dispatchTaskCallback reach registered callbacks.
        override fun onTaskAdded(task: DownloadTask?) {
        }

        override fun onTaskRemoved(task: DownloadTask?) {
        }

        override fun onTaskStarted(task: DownloadTask?) {
            Logger2.debug("$TAG onTaskStartedMainLoop")
            dispatchTaskCallback(task)
        }

        override fun onTaskPending(task: DownloadTask?) {
            Logger2.info("$TAG onTaskPendingMainLoop")
            dispatchTaskCallback(task)
        }

        override fun onTaskWaiting(task: DownloadTask?) {
        }

        override fun onTaskResumed(task: DownloadTask?) {
        }

        override fun onTaskDetected(task: DownloadTask?) {
            Logger2.debug("$TAG onTaskDetectedMainLoop")
            dispatchTaskCallback(task)
        }

        override fun onTaskCompleted(task: DownloadTask?) {
            Logger2.debug("$TAG onTaskCompletedMainLoop")
            dispatchTaskCallback(task)
        }

        // Fires repeatedly during a download; each call takes the manager lock and scans
        // callbacks.
        override fun onTaskProgress(task: DownloadTask?) {
            dispatchTaskCallback(task)
        }

        override fun onTaskPaused(task: DownloadTask?) {
            Logger2.debug("$TAG onTaskPausedMainLoop")
            dispatchTaskCallback(task)
        }

        override fun onTaskStopped(task: DownloadTask?) {
        }

        override fun onTaskCancelled(task: DownloadTask?) {
        }

        // Failure is forwarded like other events. Whether the callback is then dropped still
        // depends on the task's isCompleted or isStopped flags.
        override fun onTaskFailed(task: DownloadTask?) {
            val errorCode = task?.errorCode
            val errorMessage = task?.errorMessage
            Logger2.warn("$TAG onTaskFailedMainLoop [$errorCode][$errorMessage]")
            dispatchTaskCallback(task)
        }
    }
}
