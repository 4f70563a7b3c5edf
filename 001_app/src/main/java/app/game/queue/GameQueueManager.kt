/*
 * Turns the queue state held in the injected GameQueueComponent into an action: a launch, a jump
 * to the queue page, a stop, or an info dialog. Queue updates come from two sources. One is
 * queries run on gameEnterDispatcher, sent once, on a Timer, or through QueueStore with retries.
 * The other is pushed strings handed to parseGameQueueInfo. Both paths switch to the main thread
 * before writing to the component. stopGame cancels polling first, then calls the bridge while
 * holding playLock. The floating-ball and reward-ad helpers decide which top page, if any, may
 * start the game.
 */
package app.game.queue

import android.app.Activity
import app.alerts.showTwoButtonDialog
import app.auth.ConnectionMonitor
import app.auth.FloatBallType
import app.auth.GameLaunchManager
import app.auth.UserAuthManager
import app.data2.StartGameRepository
import app.dialog.DialogPriority
import app.download2.MainThreadUtils
import app.event.FloatBallFinishEvent
import app.floatball.FloatBallUtils
import app.util2.Logger2
import app.manager.AppManager
import app.queue.QueueInfoListener
import app.queue2.QueueData
import app.quality.report.AdReportHelper
import app.res.AppStrings
import app.store.QueueStore
import app.ui2.DialogBuilder
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.AppResources
import app.alerts.startToast
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.GameQueueActivity
import com.tencent.start.ui.LaunchActivity.Companion.openLaunchActivity
import com.tencent.start.web.RewardAdSceneTaskActivity
import game.queue.GameQueueConstant
import game.queue.event.GameQueueEventHelper
import gamelaunch.GameLaunchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import report2.BeaconApi
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock

/** 游戏队列管理类 **/
class GameQueueManager(
    val startApi: ZennoRioBridge,
    val authManager: UserAuthManager,
    private val queueComponent: GameQueueComponent
) : KoinComponent {
    companion object {
        const val TAG = "GameQueue"

        // 延时5秒查询排队接口
        const val PLAY_QUEUE_DELAY_MS: Long = 5 * 1000
        // 轮询查询排队（10秒轮询查排队接口）
        const val QUERY_INTERVAL_MS: Long = 10 * 1000
    }

    /**
     * Non-null only while polling runs, so a second start call does not stack another timer;
     * stopLoopQueryQueueInfo cancels it and sets it back to null.
     */
    private var queryTimer: Timer? = null
    private var queueStore = QueueStore()
    /**
     * Resolved from Koin under the qualifier "playLock"; stopGame holds it around the bridge stop
     * or token clear.
     */
    private val playLock: ReentrantLock = get(named("playLock"))
    /**
     * Every background coroutine launched in this class runs on this dispatcher.
     */
    private val gameEnterDispatcher: ExecutorCoroutineDispatcher = get(
        named("gameEnterDispatcher")
    )

    /**
     * 根据排队状态处理游戏启动
     */
    fun processGameLaunch(
        activity: BaseStartActivity, gameId: String, zoneId: String,
        queueData: QueueData, onResult: ((result: Int) -> Unit)? = null
    ) {
        val status = queueData.status
        Logger2.info("$TAG processGameLaunch gameId: $gameId[$zoneId] ,status: $status [${activity}]")
        // Statuses 0 and 1 report result 0 and status 3 reports result 1; launchFromFloatCallback
        // passes that result to launchGamePage as the launch type.
        when (status) {
            0, 1 -> {
                onResult?.invoke(0)
            }
            // A queue for a different gameId is relaunched through GameLaunchManager; for the same
            // game, the queue page opens unless the caller already is LaunchActivity.
            2 -> {
                // ########################## 正在排队状态
                if (gameId != queueData.gameId) {
                    // 排队中的游戏与当前游戏不同，重新发起启动
                    GameLaunchManager.launchFromQueue(activity, gameId, zoneId, queueData.gameName)
                } else {
                    // 正在排队中时，跳转排队中页面
                    if (activity.pageName != "LaunchActivity") {
                        // with(GameQueueActivity) brings the companion's start extension into
                        // scope for the activity.
                        with(GameQueueActivity) { activity.start(gameId, zoneId) }
                    }
                }
            }
            3 -> {
                // ########################### 开始游戏状态
                Logger2.info("$TAG processGameLaunch $queueData")
                onResult?.invoke(1)
            }
            else -> {
                // Any status outside 0–3 only shows a dialog whose text comes from
                // GameQueueConstant with the entry timestamp; no result is reported to onResult.
                val message = GameQueueConstant.getQueueText(activity, status, queueData.enterTs)
                val queueDialogDefines = AppStrings.DialogThemes.queueDialogTheme
                val builder = DialogBuilder(
                    activity, AppResources.LayoutIds.queueDialogLayout, queueDialogDefines,
                    -1, -1, activity.sessionManager, DialogPriority.TWO
                )
                builder.setTitleRes(AppResources.ColorIds.queueDialogTitle)
                builder.setMessage(message)
                builder.setFirstRes(AppResources.ColorIds.queueDialogButton)
                builder.setOutsideCancelable(true)
                builder.configureAlert()
                builder.build().showDialog()
            }
        }
    }

    /**
     * Inside this extension `this` is the builder, so the manager is named explicitly; apply
     * returns the same builder for chaining.
     */
    private fun DialogBuilder.configureAlert() = apply {
        setFirstCallback { this@GameQueueManager.onAlertRetry() }
    }

    /**
     * Runs stopGame with its defaults: stop type 0, status reset at once, no callback.
     */
    private fun onAlertRetry() {
        stopGame()
    }

    /**
     * 长连接状态通知
     */
    fun onConnectionStatus(statusId: Int, message: String?) {
        // Posting to the main thread means the status read below happens on the same thread that
        // writes it in executeQueryAction and parseGameQueueInfo.
        MainThreadUtils.runOnMainThread {
            reportPersistentStatus(statusId, message)
        }
    }

    private fun reportPersistentStatus(statusId: Int, message: String?) {
        // Reports only while queuing (status 2); a null message is sent as "NO".
        if (queueComponent.status == 2) {
            Logger2.info("$TAG processPersistentConnection statusId: $statusId ,message: $message")
            get<BeaconApi>().reportErrorWithPayload(
                29332, 0,
                hashMapOf("statusId" to statusId.toString(), "message" to (message ?: "NO"))
            )
        }
    }

    /** 查询排队信息 **/
    fun sendQueryQueueInfo() {
        // Fire-and-forget: an empty token skips the query, and an exception from the bridge is
        // only logged; nothing here reads the call's result.
        GlobalScope.launch(gameEnterDispatcher) {
            val qToken = authManager.awaitToken()
            if (qToken.isEmpty()) {
                return@launch
            }
            Logger2.info("$TAG sendQueryQueueInfo send...")
            val queryResult = runCatching {
                startApi.queryQueueInfo(0, qToken)
            }
            queryResult.onFailure { e -> Logger2.error(e, "$TAG sendQueryQueueInfo  $e") }
        }
    }

    /**
     * 轮询查询排队信息
     */
    fun startLoopQueryQueueInfo() {
        Logger2.info("$TAG startLoopQueryQueueInfo $queryTimer")
        // Makes the call idempotent. With the delay and period below, queries fire at 5 s, 15 s,
        // 25 s… after the first start.
        if (queryTimer != null) return
        queryTimer = Timer().also {
            // The timer thread only launches a coroutine, so queries run on gameEnterDispatcher,
            // not on the timer thread.
            it.schedule(object : TimerTask() {
                override fun run() {
                    sendQueryQueueInfo()
                }
            }, PLAY_QUEUE_DELAY_MS, QUERY_INTERVAL_MS)
        }
    }

    /** 停止排队游戏及相关轮询 **/
    fun stopGame(
        stopType: Int = 0, resetStatusNow: Boolean = true,
        onStopped: (() -> Unit)? = null
    ) {
        Logger2.info("$TAG stopGame: $stopType ,resetStatusNow: $resetStatusNow")
        // Status 1 counts as already stopped; in that case onStopped runs synchronously on the
        // caller's thread, while in the normal path it runs later on Main.
        if (queueComponent.status == 1) {
            // 无需再次停止
            Logger2.info("$TAG stopGame, need not stop again")
            onStopped?.invoke()
            return
        }
        // With resetStatusNow false, the component keeps its status, but polling is still
        // cancelled.
        if (resetStatusNow) queueComponent.reset()
        stopLoopQueryQueueInfo()
        GlobalScope.launch(gameEnterDispatcher) {
            Logger2.info("$TAG stopGame-enter")
            // The lock is taken before the branch, and finally releases it even if stopGame or
            // awaitToken throws. A started game is stopped through the bridge with stopType;
            // otherwise the queue entry for the current token is cleared in QueueStore.
            playLock.lock()
            try {
                if (startApi.isGameStarted) {
                    startApi.stopGame(0, stopType)
                } else {
                    val qToken = get<UserAuthManager>().awaitToken()
                    queueStore.clearToken(qToken)
                }
            } finally {
                playLock.unlock()
            }
            Logger2.info("$TAG stopGame-stop")
            // onStopped runs on Main only after the lock is released. If the try block throws,
            // this line is not reached and onStopped is never called.
            GlobalScope.launch(Dispatchers.Main) {
                onStopped?.invoke()
            }
        }
    }

    /**
     * The app comes back to the foreground on one of its pages: a queue still under way is looked
     * up again at once.
     */
    fun onActivityStarted(activity: BaseStartActivity) {
        Logger2.info("$TAG onActivityStarted ${activity.pageName}")
        // Refreshes the queue state on every page start unless the status is 1.
        if (queueComponent.status != 1) {
            sendQueryQueueInfo()
        }
    }

    /** 取消上一次排队游戏的轮询 **/
    fun stopLoopQueryQueueInfo() {
        if (queryTimer != null) {
            Logger2.info("$TAG stopLoopQueryQueueInfo")
            // A cancelled java.util.Timer cannot be rescheduled, so the field is cleared and the
            // next start builds a new Timer.
            queryTimer?.cancel()
            queryTimer = null
        }
    }

    fun switchLaunchGame(activity: BaseStartActivity, gameId: String, zoneId: String) {
        Logger2.info("$TAG switchLaunchGame")
        // The new game's launch page opens only once the stop completes, or at once when the
        // status is already 1. It uses type 0 and no queue data, so the schedule result and
        // instance id are empty strings.
        stopGame {
            switchLaunchCallback(activity, gameId, zoneId)
        }

    }

    private fun switchLaunchCallback(activity: BaseStartActivity, gameId: String, zoneId: String) {
        launchGamePage(activity, gameId, zoneId, 0, null)
    }

    /** 查询排队信息 **/
    fun executeQueryAction(
        current: Int = 0, max: Int = 1, callback: ((
            QueueData?, outCount: Int, wait: Int, timeStamp: Int
        ) -> Unit)? = null
    ) {
        // Retries by recursion when the listener returns null data. With the defaults current 0
        // and max 1, the check 0+1<1 fails, so there is no retry and the callback gets null. With
        // max 3, up to three queries run. Each retry launches a fresh coroutine and awaits the
        // token again.
        GlobalScope.launch(gameEnterDispatcher) {
            runCatching {
                val token = authManager.awaitToken()
                // An empty token ends the attempt without retrying; the callback still runs on the
                // main thread, with null and zeros.
                if (token.isEmpty()) {
                    Logger2.info("$TAG executeQueryAction token is null")
                    MainThreadUtils.runOnMainThread {
                        callback?.invoke(null, 0, 0, 0)
                    }
                    return@launch
                }
                Logger2.info("$TAG executeQueryAction current: $current, max: $max")
                queueStore.queryQueue(token, object : QueueInfoListener {
                    override fun onQueryQueueInfo(
                        queueData: QueueData?,
                        dev_in_queue_pos: Int,
                        eq_in_queue_pos: Int,
                        wait_sec: Int
                    ) {
                        MainThreadUtils.runOnMainThread {
                            if (queueData == null && current + 1 < max) {
                                executeQueryAction(current + 1, max, callback)
                            } else {
                                queueData?.let {
                                    val cacheStatus = queueComponent.status
                                    val newStatus = it.status
                                    Logger2.info("$TAG executeQueryAction cacheStatus: $cacheStatus ,newStatus: $newStatus")
                                    // The cached status must be read before updateQueueData
                                    // overwrites it. A drop from 3 to 1 is reported with code
                                    // 29338.
                                    if (cacheStatus == 3 && newStatus == 1) {
                                        get<BeaconApi>()
                                            .reportErrorWithPayload(29338, 0)
                                    }
                                    queueComponent.updateQueueData(it)
                                }
                                // The callback also receives the raw queue positions and wait
                                // seconds when the last attempt still has null data.
                                callback?.invoke(queueData, dev_in_queue_pos, eq_in_queue_pos, wait_sec)
                            }
                        }
                    }
                })
            }.onFailure { e ->
                Logger2.error(e, "$TAG executeQueryAction $e")
            }
        }
    }

    /**
     * Returns false when the confirm dialog is shown: a third-party-inclusive top page exists and
     * the reward-ad activity is alive. An "expose" event is reported once per dialog. Returns true
     * otherwise, so the caller may go on.
     */
    fun showThirdPartyAdDialog(queueGameId: String): Boolean {
        // 处于激励广告场景时弹出提示框
        val topIncludeThird = FloatBallUtils.getTopActivityIncludeThird()
        Logger2.info("$TAG topIncludeThird is $topIncludeThird")
        if (topIncludeThird != null && AppManager.hasActivity(RewardAdSceneTaskActivity::class.java.name)) {
            AdReportHelper.reportClickWithButton(queueGameId, "expose")
            topIncludeThird.showTwoButtonDialog(
                titleText = topIncludeThird.getString(AppResources.ColorIds.rewardAdMessage),
                firstText = topIncludeThird.getString(AppResources.ColorIds.rewardAdConfirm),
                secondText = topIncludeThird.getString(AppResources.ColorIds.rewardAdCancel),
                btn1Act = { onQuitQueueClick(topIncludeThird, queueGameId) },
                btn2Act = { reportCancelClick(queueGameId) }
            )
            return false
        }
        return true
    }

    /**
     * Confirm path: posts FloatBallFinishEvent with whether the component is queuing, finishes the
     * top page, updates the QUEUE float ball with false, and reports button 0. Cancel reports
     * button 1.
     */
    private fun onQuitQueueClick(topIncludeThird: Activity, queueGameId: String) {
        EventBus.getDefault().post(
            FloatBallFinishEvent(get<GameQueueComponent>().status == 2, FloatBallType.QUEUE)
        )
        topIncludeThird.finish()
        get<ConnectionMonitor>().updateFloatBall(false, FloatBallType.QUEUE)
        AdReportHelper.reportClickWithButton(queueGameId, "click", 0)
    }

    private fun reportCancelClick(queueGameId: String) {
        AdReportHelper.reportClickWithButton(queueGameId, "click", 1)
    }

    /**
     * Result：true - 已从当前顶层页面处理启动；false - 顶层页面不可用，未处理启动
     */
    fun launchGameFromFloatView(shouldShowAd: Boolean = false): Boolean {
        // Works from a snapshot of the component, so later updates do not change this launch's ids
        // or status.
        val queue = queueComponent.toQueueData()
        val status = queue.status
        val gameId = queue.gameId
        val zoneId = queue.zoneId
        Logger2.info("$TAG launchGameFromFloatView gameId: $gameId[$zoneId] status: $status, shouldShowAd : $shouldShowAd")
        val floatBallUtils = FloatBallUtils
        val topActivity = floatBallUtils.getTopActivity()

        // With no top page, or a reward/cloud page on top, nothing is launched. The ad dialog's
        // own result is ignored here, and the float ball is updated with true.
        if (topActivity == null || floatBallUtils.isRewardOrCloudActivity(topActivity)) {
            Logger2.warn("$TAG launchGameFromFloatView topActivity is $topActivity")
            // 需要时展示广告场景弹框
            if (shouldShowAd) showThirdPartyAdDialog(gameId)
            get<ConnectionMonitor>().updateFloatBall(true, FloatBallType.QUEUE)
            return false
        }
        // Status 3 skips processGameLaunch and builds a direct launch request. The request blocks
        // the queue if the request fails and uses the numeric codes given here.
        if (status == 3) {
            //  可以启动直接启动游戏
            val launchRequest = GameLaunchRequest(
                topActivity, gameId, zoneId, 44
            )
            launchRequest.requestCodeLoginDialog = 10004
            launchRequest.blockQueueIfRequestFailed = true
            GameLaunchManager.launchGameDirect(launchRequest)
        } else {
            // Status 3 is handled above, so here only statuses 0 and 1 invoke the callback, with
            // type 0. Status 2 and other statuses never call it.
            processGameLaunch(topActivity, gameId, zoneId, queue) { type ->
                launchFromFloatCallback(topActivity, gameId, zoneId, queue, type)
            }
        }
        return true
    }

    private fun launchFromFloatCallback(
        activity: BaseStartActivity, gameId: String, zoneId: String,
        queueData: QueueData, type: Int
    ) {
        launchGamePage(activity, gameId, zoneId, type, queueData)
    }

    private fun launchGamePage(
        activity: BaseStartActivity, gameId: String, zoneId: String,
        type: Int = 0, queueData: QueueData? = null
    ) {
        Logger2.info("$TAG launchGamePage: $gameId-$type")
        // An empty gameId shows a toast and returns; any Throwable from the string lookup or the
        // toast is logged so it does not escape.
        if (gameId.isEmpty()) {
            try {
                val resMsg = activity.getString(AppResources.ColorIds.launchErrorToast)
                activity.startToast(resMsg)
            } catch (err: Throwable) {
                Logger2.error(err, "Context.startToast")
            }
            return
        }
        // Without queue data, both values fall back to empty strings.
        val scheduleResult = queueData?.scheduleResult ?: ""
        val instanceId = queueData?.gameInstanceId ?: ""
        if (type == 1) {
            // For type 1, missing schedule data is only logged; the launch page still opens with
            // whatever values exist.
            if (instanceId.isEmpty() || scheduleResult.isEmpty()) {
                Logger2.warn("$TAG launchGamePage scheduleResult/instanceId is not valid")
            }
        }
        activity.openLaunchActivity(gameId, zoneId, type, scheduleResult, instanceId)
    }

    /**
     * 是否不在激励广告场景
     */
    fun isNotRewardAdScene() = AppManager.hasActivity(RewardAdSceneTaskActivity::class.java.name).not()

    /** 解析游戏排队信息 **/
    fun parseGameQueueInfo(data: String?) {
        // Null or empty payloads are dropped before any dispatch.
        if (data.isNullOrEmpty()) {
            Logger2.info("$TAG parseGameQueueInfo data is null")
            return
        }
        Logger2.info("$TAG parseGameQueueInfo $data")
        GlobalScope.launch(gameEnterDispatcher) {
            // Parsing runs off the main thread; a null result is dropped without logging.
            val queueData = queueStore.parseQueueData(data)
            if (queueData != null) {
                MainThreadUtils.runOnMainThread {
                    val newStatus = queueData.status
                    // Drops repeats. Statuses 1 and 2 always pass; any other status is ignored
                    // when it equals the cached one. For example, cached 3 with new 3 is dropped,
                    // while cached 2 with new 2 is applied.
                    if (newStatus != 1
                        && newStatus != 2
                        && queueComponent.status == queueData.status
                    ) {
                        return@runOnMainThread
                    }
                    // 上报当前游戏标签信息到beacon事件
                    if (newStatus != 1
                        && queueComponent.waitingCount.get() != queueData.accType
                    ) {
                        val gameId = queueData.gameId
                        val mGame = get<StartGameRepository>().getGameList()
                            .value?.data?.find { it.gameId == gameId }
                        val mGameTag = mGame?.showTagBit ?: 0
                        GameQueueEventHelper.reportGameTag(
                            queueData.gameId, mGameTag, queueData.accType
                        )
                    }
                    // Runs on the main thread, like the other writers of the component in this
                    // class.
                    queueComponent.updateQueueData(queueData)
                }
            }
        }
    }
}
