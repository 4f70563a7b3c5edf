/*
 * Wraps StartDownloadManager for game APK downloads: it starts, resumes, pauses and deletes tasks,
 * passes task changes to registered listeners, and queues an install event when a task completes.
 * A single taskListener is attached to each task it starts or resumes; each change it receives
 * goes to listeners, may enqueue an install, and is reported through ApkDownloadReporter. A
 * network listener, registered lazily on the first start or resume, pauses all game tasks when the
 * status moves to a non-WiFi value. On WiFi it asks the user, through a dialog on the top
 * activity, before resuming. Interrupted history tasks are restored by
 * resumeHistoryTasksAfterRestart, which the historyResumed flag limits to one run unless the
 * caller passes isFirstInit.
 */
package app.download

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.alerts.StartStopController
import app.alerts.showActivityChoiceDialog
import app.alerts.showTwoChoiceDialog
import app.data2.CloudSession
import app.download.apk.ApkDeleteManager
import app.download2.FileCacheManager
import app.errormsg.setValueOnMain
import app.event.EventInstallDownloadedApk as InstallApkEvent
import app.floatball.FloatBallUtils
import com.tencent.start.common.utils.NetworkStatusListener
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.ui.BaseStartActivity
import apkinfo.ApkTaskInfoHelper
import apkinfo.DialogGate
import app.util2.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.tencent.halley.downloader.DownloadStatus
import com.tencent.halley.downloader.DownloaderTask as DownloadTask
import com.tencent.halley.downloader.HistoryTask
import crash.CrashReporter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.concurrent.LinkedBlockingQueue

class ApkDownloadManagerDecorator(
    val applicationContext: Context,
    val userRepository: CloudSession
) : KoinComponent {

    private val downloadManager: StartDownloadManager by inject()

    /**
     * Gives the appId, MD5, file size and user-pause flag for a download URL; every URL-keyed
     * lookup in this class goes through it.
     */
    private val apkUrlHelper = ApkTaskInfoHelper()

    /**
     * Guarded by synchronized(this) in add, remove and notify; duplicates and nulls are rejected
     * on add.
     */
    private var listeners = ArrayList<ApkDownloadListener>()

    /**
     * Last status handled by networkCallback; -1 means nothing has been handled yet, so the first
     * real callback always gets through the equality check.
     */
    private var networkStatus = -1

    private var networkRegistered = false
    /**
     * Stops a second WiFi resume dialog from stacking on the first; both dialog buttons clear it.
     */
    private var autoDownloadDialogShown = false

    /**
     * Thread-safe FIFO of completed downloads waiting to be installed; consumers drain it with
     * pollInstallEvent.
     */
    private val installEventQueue = LinkedBlockingQueue<InstallApkEvent>()
    /**
     * Counts events offered to the queue, not the queue's current length: pollInstallEvent and
     * removeInstallEvent leave it unchanged.
     */
    val installCount = MutableLiveData<Int>(0)

    private val networkCallback = object : NetworkStatusListener {
        override fun onNetworkStatusChanged(status: Int, isRestore: Boolean) {
            // Repeated callbacks with the same status are ignored, so each transition is handled
            // once.
            if (networkStatus == status) {
                return
            }
            Logger2.info("ApkDownloadManagerDecorator onNetworkStatusChanged statusChange : [$networkStatus -> $status]")
            when (status) {
                // 移动网络
                2 -> {
                    // Mobile data: all game tasks pause. Listeners get a null task with force set,
                    // and hasUnfinishedTasks carries whether unfinished tasks remain.
                    pauseGameTasks()
                    notifyTaskListeners(null, true, hasNotCompletedTask())
                }

                // wifi
                1 -> {
                    // The flag is set and consumed at once here; resumeIfPending clears it before
                    // its async check, so a burst of WiFi callbacks cannot start several checks.
                    markPendingResume()
                    resumeIfPending()
                }

                else -> {
                    // Any status other than 1 or 2 pauses everything, and listeners then hear
                    // about each task now PAUSED, one at a time, with force false.
                    pauseGameTasks()
                    getGameTaskList().forEach {
                        if (it.status == DownloadStatus.PAUSED) {
                            notifyTaskListeners(it, false, false)
                        }
                    }
                }
            }
            // Stored only after the branch runs, so the handlers above still see the previous
            // status in networkStatus.
            networkStatus = status
        }
    }

    /**
     * The one callback attached to every task this class starts or resumes; a null task is dropped
     * by updateTaskState, and only non-null tasks are reported.
     */
    private val taskListener = object : StartDownloadManager.TaskCallback {
        override fun onTaskChanged(task: DownloadTask?) {
            updateTaskState(task)
            if (task != null) {
                reportDownloadStatus(task)
            }
        }
    }

    /**
     * Only arms the flag; nothing resumes until resumeIfPending is called.
     */
    fun markPendingResume() {
        pendingResume = true
    }

    private var pendingResume = false

    private var historyResumed = false

    /**
     * History tasks of type GAME, read without the extra true argument that getGameTasks passes;
     * this variant feeds getAllTaskIncludeHistory and checkHasNotCompletedTask.
     */
    fun getHistoryGameTasks() = downloadManager.getHistoryTasksByType(
        DownloadTypes.DownloadType.GAME
    )

    private fun getGameTasks() = downloadManager.getHistoryTasksByType(
        DownloadTypes.DownloadType.GAME, true
    )

    fun updateTaskState(task: DownloadTask?) {
        if (task == null) {
            Logger2.warn("ApkDownloadManagerDecorator,updateTask currentTask is $task")
            return
        }
        // Listeners hear about the change before any install event is queued, so a completed task
        // reaches them first.
        notifyTaskListeners(task, false, false)
        if (task.isCompleted()) {
            Logger2.info("ApkDownloadManagerDecorator ,updateTask task is completed")
            //安装
            enqueueInstall(task.url, task.savePath, task.fileSize)
        }
    }

    fun addApkDownloadListener(listener: ApkDownloadListener?) {
        synchronized(this) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun removeApkDownloadListener(listener: ApkDownloadListener) {
        synchronized(this) {
            listeners.remove(listener)
        }
    }

    /**
     * Clears the flag before the check, which may finish asynchronously, so a second call made
     * meanwhile does nothing.
     */
    fun resumeIfPending() {
        if (pendingResume) {
            pendingResume = false
            checkHasNotCompletedTask { hasNotCompletedTask ->
                checkNeedContinueDownloadTask(hasNotCompletedTask)
            }
        }
    }

    private fun checkNeedContinueDownloadTask(hasNotCompletedTask: Boolean) {
        Logger2.info("ApkDownloadManagerDecorator checkNeedContinueDownloadTask hasNotCompletedTask : [$hasNotCompletedTask]")
        if (hasNotCompletedTask) {

            // Resumes only through the WiFi dialog: if there is no top activity, or the user does
            // not choose start, no task is resumed.
            runOnActivityUi(FloatBallUtils.getTopActivityIncludeThird()) {
                resumeGameTasks(autoResume = true)
            }
        } else {
            Logger2.info("ApkDownloadManagerDecorator onNetworkStatusChanged is wifi and no notCompletedTask")
        }
    }

    fun notifyTaskListeners(
        task: DownloadTask? = null,
        force: Boolean = false,
        hasUnfinishedTasks: Boolean = false
    ) {
        synchronized(this) {
            val iterator = listeners.iterator()

            while (iterator.hasNext()) {
                val listener = iterator.next()
                // A listener whose shouldKeepListening is false still gets the completed task,
                // then is dropped through the iterator so the loop can keep going. Callbacks run
                // on the caller's thread while the lock is held.
                if (task != null && task.isCompleted() && !listener.shouldKeepListening()) {
                    listener.onTaskStatusChange(task, force, hasUnfinishedTasks)
                    iterator.remove()
                } else {
                    listener.onTaskStatusChange(task, force, hasUnfinishedTasks)
                }
            }
        }
    }

    fun showUnInstallTaskDialog(context: BaseStartActivity, scope: CoroutineScope) {
        // Returns early while DialogGate.isShownWithinOneDay is true; otherwise the
        // delete-candidate lookup runs on the main dispatcher of the given scope.
        if (DialogGate.isShownWithinOneDay()) {
            Logger2.info("ApkDownloadManagerDecorator getUnInstallTask show dialog inner one day")
            return
        }
        val apkDeleteManager = get<ApkDeleteManager>()
        scope.launch(Dispatchers.Main) {
            val unInstallTask = apkDeleteManager.getDeleteTasks(context)
            if (!unInstallTask.isNullOrEmpty()) {
                // The gate is marked before the destroyed check, so the throttle applies even when
                // the activity is gone and no dialog appears.
                DialogGate.markShown()
                if (context.isDestroyed) {
                    return@launch
                }
                context.showTwoChoiceDialog(ApkDeleteManager.ApkDeleteDialogListener(unInstallTask, context))
            }
        }
    }

    private fun showAutoDownloadWithWifiDialog(
        activity: Activity,
        callback: (() -> Unit)? = null
    ) {
        // A finishing or destroyed activity cannot host a dialog, and in that case the callback is
        // dropped.
        if (activity.isDestroyed || activity.isFinishing) {
            Logger2.info("ApkDownloadManagerDecorator showAutoDownloadWithWifiDialog activity is over")
            return
        }
        if (autoDownloadDialogShown) return
        autoDownloadDialogShown = true

        activity.showActivityChoiceDialog(
            object : StartStopController {
                override fun stop() {
                    autoDownloadDialogShown = false
                }

                override fun start() {
                    // The callback runs before the flag is cleared, so a resume triggered from it
                    // cannot open a second dialog.
                    callback?.invoke()
                    autoDownloadDialogShown = false
                }
            }
        )

    }

    /**
     * Takes appId and MD5 from the URL through apkUrlHelper rather than from the task itself.
     */
    private fun enqueueInstall(url: String, savePath: String, size: Long) {
        enqueueInstallEvent(
            apkUrlHelper.getAppId(url),
            url,
            savePath,
            size,
            apkUrlHelper.getMd5(url)
        )
    }

    fun enqueueInstallEvent(appId: String, url: String, savePath: String, size: Long, md5: String) {
        // The event takes savePath before url, which is the reverse of this method's parameter
        // order.
        val event = InstallApkEvent(appId, savePath, url, size, md5)
        installEventQueue.offer(event)
        // The non-null assertion relies on the LiveData starting at 0. setValueOnMain is used
        // because completion callbacks can arrive off the main thread.
        installCount.setValueOnMain(installCount.value!! + 1)
    }

    fun pollInstallEvent(): InstallApkEvent? {
        Logger2.info("ApkDownloadManagerDecorator,getInstallEvent installApkEventQueue is ${installEventQueue.size}")
        // Returns null on an empty queue rather than blocking; poll itself would also give null.
        if (!installEventQueue.isEmpty()) {
            val event = installEventQueue.poll()
            val size = installEventQueue.size
            Logger2.info("ApkDownloadManagerDecorator,getInstallEvent item is $event, queue.size is $size")
            return event
        }
        return null
    }

    fun pauseGameTasks() {
        downloadManager.pauseAllTasks(DownloadTypes.DownloadType.GAME)
    }

    fun getTask(url: String): DownloadTask? {
        // Searches only tasks known to the manager (getTasksByType), not history, and matches the
        // URL exactly.
        return getGameTaskList().find { it.getUrl() == url }
    }

    private fun registerNetworkListener() {
        try {
            // The flag is set only after addListener returns, so a failed registration is retried
            // on the next start or resume. Errors are reported, never rethrown to the caller.
            if (!networkRegistered) {
                NetworkUtils.addListener(applicationContext, networkCallback)
                networkRegistered = true
            }
        } catch (e: Throwable) {
            Logger2.e("ApkDownloadManagerDecorator registerNetwork error is ${e.message}")
            CrashReporter.report(e)
        }
    }

    fun reportDownloadStatus(task: DownloadTask) {
        // Only completed and paused tasks are reported; other states send nothing.
        if (task.isCompleted()) {
            //下载完成上报
            val apkUrl = task.url
            val appId = apkUrlHelper.getAppId(apkUrl)
            ApkDownloadReporter.report(appId, "successDownload")
        } else if (task.isPaused()) {
            val apkUrl = task.url
            val appId = apkUrlHelper.getAppId(apkUrl)
            ApkDownloadReporter.report(appId, "pauseDownload")
        }
    }

    fun getGameTaskList() =
        downloadManager.getTasksByType(DownloadTypes.DownloadType.GAME)

    fun resumeGameTasks(autoResume: Boolean = false) {
        registerNetworkListener()
        getGameTaskList().forEach { task ->
            if (task.getType() == DownloadTypes.DownloadType.GAME.ordinal) {
                //用户没有手动暂停的任务自动下载
                val forceResume = if (autoResume) {
                    true
                } else {
                    !apkUrlHelper.isPausedByUser(task.getUrl())
                }
                if (forceResume) {
                    downloadManager.resumeTask(task)
                }
            }
        }
        // Also restores history tasks, but historyResumed makes this a one-shot: after the first
        // successful pass later calls return at once.
        resumeHistoryTasksAfterRestart(
            activity = null,
            scope = GlobalScope,
            isFirstInit = false,
            userAction = autoResume
        )
    }


    fun resumeDownload(
        taskId: String,
        listener: ApkDownloadListener
    ) {
        registerNetworkListener()
        addApkDownloadListener(listener)
        with(downloadManager) {
            // Removing first keeps a single taskListener per task id, so repeated resumes do not
            // deliver duplicate callbacks.
            removeCallback(taskId)
            registerCallback(url = taskId, callback = taskListener)
            Logger2.info("ApkDownloadManagerDecorator resumeDownload")
            // taskId is used as the URL for the size and MD5 lookups, so callers must pass the
            // download URL here.
            resumeDownload(
                taskId,
                DownloadTypes.DownloadType.GAME,
                apkUrlHelper.getFileSize(taskId),
                apkUrlHelper.getMd5(taskId)
            )
        }
    }

    fun startGameDownload(
        url: String,
        fileName: String,
        fileSize: Long,
        fileMd5: String,
        listener: ApkDownloadListener? = null
    ): Boolean {
        registerNetworkListener()
        addApkDownloadListener(listener)
        // Returns the manager's startDownload result unchanged; the file is saved in the
        // mobile-game app directory, and taskListener is attached as its callback.
        return downloadManager.let { downloadManager ->
            downloadManager.startDownload(
                url = url,
                fileName = fileName,
                fileSize = fileSize.toLong(),
                fileMD5 = fileMd5,
                downloadDir = FileCacheManager.getMobileGameAppDir(applicationContext),
                type = DownloadTypes.DownloadType.GAME,
                callback = taskListener,
            )
        }
    }

    fun resumeHistoryTasksAfterRestart(
        activity: Activity?,
        scope: CoroutineScope,
        isFirstInit: Boolean = false,
        userAction: Boolean = false
    ) {
        // Callers other than first init share one run: the flag is set before the coroutine
        // starts, so a second call made while the first is loading returns at once. isFirstInit
        // skips this guard.
        if (!isFirstInit) {
            if (historyResumed) {
                return
            } else {
                historyResumed = true
            }
        }

        Logger2.info("ApkDownloadManagerDecorator resumeHistoryTasksAfterReStart isFirstInit: $isFirstInit ,userAction: $userAction")
        scope.launch(Dispatchers.Main) {
            try {
                // The history read runs on IO; filtering and restarting continue on Main.
                val resumeTask = async(Dispatchers.IO) {
                    getGameTasks()
                }.await()
                val startTaskList = mutableListOf<HistoryTask>()

                resumeTask.forEach { task ->
                    //下载中或者预下载才需要添加
                    val taskStatus = task.status
                    // Only PENDING, STARTED and PAUSED tasks are restarted. Example: history holds
                    // one COMPLETED task, one STARTED task, and one PAUSED task the user paused,
                    // with userAction false; only the STARTED task is restarted.
                    if (!isActiveStatus(taskStatus)) {
                        Logger2.info("ApkDownloadManagerDecorator resumeTasksAfterReStart return cause task status is  ${task.saveName}")
                        return@forEach
                    }
                    val enableResume = if (userAction) {
                        true
                    } else {
                        !apkUrlHelper.isPausedByUser(task.url)
                    }
                    if (!enableResume) {
                        Logger2.info("ApkDownloadManagerDecorator resumeTasksAfterReStart return cause user pause this task ${task.saveName}")
                        return@forEach
                    }
                    Logger2.info("ApkDownloadManagerDecorator resumeTasksAfterReStart download，resume task is ${task.saveName}")
                    startTaskList.add(task)
                }
                if (startTaskList.isNullOrEmpty()) {
                    // Nothing to restore counts as done, so later calls will not check history
                    // again.
                    historyResumed = true
                } else {
                    if (isFirstInit) {
                        registerNetworkListener()
                        val networkType = NetworkUtils.getNetworkType(applicationContext)
                        // 1 为 wifi
                        if (networkType == 1) {
                            // On first init the restart waits for the user to confirm in the WiFi
                            // dialog; historyResumed is set only on confirm, so declining or a
                            // null activity leaves later calls able to try again.
                            runOnActivityUi(activity) {
                                historyResumed = true
                                startTaskList.forEach { task ->
                                    val url = task.url
                                    // Each restart goes through startGameDownload, which also
                                    // registers the network listener and attaches taskListener, so
                                    // restored tasks report like new ones.
                                    startGameDownload(
                                        url = url,
                                        fileName = task.saveName,
                                        fileSize = apkUrlHelper.getFileSize(url),
                                        fileMd5 = apkUrlHelper.getMd5(url)
                                    )
                                    ApkDownloadReporter.report(
                                        apkUrlHelper.getAppId(url),
                                        "restartResumeDownloadSuccess"
                                    )
                                }
                            }
                        } else {
                            // On first init with no WiFi, nothing is restarted and only a failure
                            // event is sent.
                            Logger2.info("ApkDownloadManagerDecorator resumeTasksAfterReStart pause , current network is not wifi")
                            ApkDownloadReporter.reportEvent("restartResumeDownloadFail")
                        }
                    } else {
                        // Outside first init the tasks restart at once without a dialog and
                        // whatever the network type.
                        historyResumed = true
                        startTaskList.forEach { task ->
                            val url = task.url

                            startGameDownload(
                                url = url,
                                fileName = task.saveName,
                                fileSize = apkUrlHelper.getFileSize(url),
                                fileMd5 = apkUrlHelper.getMd5(url)
                            )
                            ApkDownloadReporter.report(
                                apkUrlHelper.getAppId(url),
                                "restartResumeDownloadSuccess"
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashReporter.report(e)
                Logger2.e("ApkDownloadManagerDecorator resumeTasksAfterReStart message is ${e.message}")
            }
        }
    }


    fun getAllTaskIncludeHistory(): List<ApkDownloadTask> {
        val tasks = getGameTaskList()
        val historyTaskList = getHistoryGameTasks()
        // Collects every history URL, so the next loop can find which current tasks also appear in
        // history.
        val localTaskFilterList = mutableListOf<String>()
        historyTaskList.forEach { task ->
            localTaskFilterList.add(task.url)
            Logger2.d("ApkDownloadManagerDecorator,getAllTaskIncludeHistory history task name is ${task.saveName}，percentage is ${task.percentage}")
        }
        val historyTaskFilterList = mutableListOf<String>()
        tasks.forEach {
            Logger2.info("ApkDownloadManagerDecorator,getAllTaskIncludeHistory  allTasks it,name is ${it.name}, percentage is ${it.percentage}")
            // historyTaskFilterList ends up holding the URLs found in both lists.
            if (localTaskFilterList.contains(it.getUrl())) {
                historyTaskFilterList.add(it.getUrl())
                Logger2.info("ApkDownloadManagerDecorator, getAllTaskIncludeHistory filter history task name is ${it.name}")
            }
        }
        val startTaskList = mutableListOf<HistoryTask>()
        // Keeps only history tasks that have no current task for the same URL. Example: current
        // URLs A and B, history URLs A and C; the result is A and B from current tasks, then C
        // from history.
        historyTaskList.forEach { task ->
            if (!historyTaskFilterList.contains(task.url)) {
                startTaskList.add(task)
            }
        }

        // Current tasks come first in the result, history-only tasks after them.
        val allTaskIncludeHistory = mutableListOf<ApkDownloadTask>()
        tasks.forEach { task ->
            allTaskIncludeHistory.add(ApkDownloadTask.fromDownloadTask(task))
        }
        startTaskList.forEach { task ->
            allTaskIncludeHistory.add(ApkDownloadTask.fromHistoryTask(task))
        }

        Logger2.info("ApkDownloadManagerDecorator,getAllTaskIncludeHistory startTaskList is ${allTaskIncludeHistory.size}")
        return allTaskIncludeHistory
    }

    fun hasNotCompletedTask(): Boolean {
        // Asks the manager whether any GAME-type task exists; the mobile-data branch passes this
        // value on as hasUnfinishedTasks.
        return downloadManager.hasTaskOfType(DownloadTypes.DownloadType.GAME)
    }

    fun setNetworkStatus(status: Int) {
        networkStatus = status
    }

    fun checkHasNotCompletedTask(onResult: ((Boolean) -> Unit)? = null) {
        //检查当前正在进行的
        getGameTaskList().find { task ->
            isActiveStatus(task.status)
        }?.let {
            onResult?.invoke(true)
            return
        }
        // Once history has been handled, only in-memory tasks count, so the answer is false right
        // away.
        if (historyResumed) {
            onResult?.invoke(false)
        } else {
            // Otherwise history is scanned on IO and the answer is posted to Main, so onResult may
            // run synchronously or later depending on the path taken.
            GlobalScope.launch(Dispatchers.IO) {
                val historyTask = getHistoryGameTasks().find { task ->
                    isActiveStatus(task.status)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    onResult?.invoke(historyTask != null)
                }
            }
        }

    }

    // 是否为有效状态
    private fun isActiveStatus(status: DownloadStatus): Boolean {
        // PAUSED counts as active, so paused downloads are treated as unfinished and can be
        // resumed.
        return status == DownloadStatus.PENDING
                || status == DownloadStatus.STARTED
                || status == DownloadStatus.PAUSED
    }

    fun removeInstallEvent(url: String) {
        if (installEventQueue.isNullOrEmpty()) {
            return
        }
        // Removes only the first event with a matching apkUrl; installCount is not adjusted.
        val event = installEventQueue.find { it.apkUrl == url }
        if (event != null) {
            installEventQueue.remove(event)
        }
    }

    interface ApkDownloadListener {
        /**
         * A null task with force true is the network-level pause signal sent from the mobile-data
         * branch; otherwise task is the one that changed.
         */
        fun onTaskStatusChange(
            task: DownloadTask? = null,
            force: Boolean = false,
            hasUnfinishedTasks: Boolean = true
        )

        fun onNetworkChanged(isConnected: Boolean)

        /**
         * Returning false makes the listener one-shot: it is removed after it gets its first
         * completed task.
         */
        fun shouldKeepListening(): Boolean
    }

    fun deleteTask(taskUrl: String, ime: Boolean = false) {
        Logger2.info("ApkDownloadManagerDecorator deleteTask: [$ime][$taskUrl]")
        // ime picks the manager's deleteTaskDeprecated; otherwise the task is deleted through the
        // GAME-typed path.
        if (ime) {
            downloadManager.deleteTaskDeprecated(taskUrl)
        } else {
            downloadManager.deleteTask(taskUrl, DownloadTypes.DownloadType.GAME)
        }
    }

    private fun runOnActivityUi(activity: Activity?, callback: (() -> Unit)? = null) {
        // With a null activity nothing is posted and the callback never runs; otherwise the
        // callback runs only if the user picks start in the dialog.
        activity?.runOnUiThread {
            showAutoDownloadWithWifiDialog(activity, callback)
        }
    }

    companion object {
        const val TAG = "ApkDownloadManagerDecorator"
    }
}
