/*
 * Tracks one hang session of a cloud game against the server and mirrors it on a floating ball, in
 * dialogs and in analytics reports. Replies from checkHangup, startHang and stopHang all pass
 * through parseHangUpInfo. It turns the server's game status into a hangStatus value, updates
 * gameId, instanceId, the countdown and the end message, and sets the float-ball text. Observers
 * on hangStatus then act on it: FINISHED in the foreground calls concludeHang, and IDLE with a
 * stored end message raises a result dialog. When no hang is HANGING or FINISHED, VM state updates
 * drive the ball instead, so both paths share gameId and the ball listener.
 */
package app.hangup

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.errormsg.setValueOnMain as setValueSafely
import com.tencent.start.R
import com.tencent.start.common.json.CheckHangInfo
import com.tencent.start.pc.ui.ObnoDexBaseActivity
import com.tencent.start.pc.ui.ObnoDexLaunchActivity
import com.tencent.start.pc.ui.ObnoDexMainActivity
import com.tencent.start.pc.ui.QuickLaunchConfig
import com.tencent.start.pc.web.CoinsActivity
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.sdk.listener.CGHangUpListener
import com.tencent.start.pc.ui.ObnoDexLaunchActivity.Companion.launch
import com.tencent.start.pc.web.CoinsActivity.Companion.openCoinsActivity
import app.auth.UserInterestsManager as HangInterestManager
import app.hangup.FloatManager as FloatBallManager
import com.tencent.start.ui.BaseStartActivity
import app.download2.MainThreadUtils
import app.user.UserInterestData
import app.util2.Logger2
import app.ui2.DialogBuilder
import app.game.queue.GameQueueComponent
import obnodex.event.ObnoDexEventInGameDialog
import app.dialog.DialogPriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kp.QueueStatReporter
import org.koin.core.qualifier.named
import floatball.FloatBallStatusEvent
import ng.AppStrings
import zennorio.bridge.ZennoRioBridge
import app.auth.UserAuthManager
import report2.BeaconApi
import app.common.ActivityClassResolver
import app.common.StringUtil
import input.state.VmStatusChecker
import ui.MultiBizSwitchLaunch
import app.manager.AppManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import app.floatball.FloatBallUtils
import java.util.Timer
import java.util.TimerTask

/**
 * Holds an application context and the bridge used for every hang and interest request. It is also
 * the ball's FloatBallListener, registered whenever the ball shows a game this class manages.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class ObnoDexHangupManager(
    private val context: Context,
    private val startApi: ZennoRioBridge
) : KoinComponent, FloatBallListener {
    /**
     * Instance sent with interest and stop requests; set by a successful startHang and by every
     * HANGING reply.
     */
    private var instanceId = ""
    /**
     * Game shown on the ball. The VM observer and the HANGING and FINISHED replies both write it,
     * and stopHang, concludeHang, onBallClick and the reports read it, so whichever wrote last
     * wins.
     */
    private var gameId = ""
    /**
     * Product id of a pending interest, set only by preHandCheck.
     */
    private var interestId = ""
    /**
     * End text built from a FINISHED reply. It stays non-empty until the next reInit, and
     * updateFloatDialog shows the result dialog only while it is non-empty.
     */
    private var hangMessage = ""
    /**
     * End reason from the last FINISHED reply, compared with the HANG_END_ constants; reInit
     * leaves it untouched.
     */
    private var hangEndCode = 0
    /**
     * Minutes, game and instance of a start request that preHandCheck held back instead of
     * sending.
     */
    private var pendingHang: Triple<Int, String, String>? = null
    /**
     * Countdown timer for the current hang; replaced on each HANGING reply and cancelled by
     * reInit.
     */
    private var timer: Timer? = null
    /**
     * Seconds left, seeded from server times on a HANGING reply and lowered by one on each timer
     * tick.
     */
    private var remainingTime = 0L
    /**
     * Receives remainingTime on each tick; it is called on the Timer's background thread, not the
     * main thread.
     */
    private var timeListener: ((Long) -> Unit)? = null

    /**
     * Single store of the HANG_STATUS_ values. It starts at NONE, which updateFloatDialog ignores.
     */
    private val hangStatus = MutableLiveData(HANG_STATUS_NONE)

    // 检查登陆状态
    private val authManager by inject<UserAuthManager>()

    /**
     * Source of VM state updates for the ball and of VM lookups by game id.
     */
    private val vmDataManager by inject<VmStateManager2>()

    /**
     * Parses the interest responses in checkAvaHangInterest.
     */
    val interestManager by inject<HangInterestManager>()

    private val floatBallManager by inject<FloatBallManager>()

    private val beaconApi by inject<BeaconApi>()

    /**
     * The server calls in checkHangup, startHang and stopHang all run on this named dispatcher.
     */
    private val gameEnterDispatcher = get<ExecutorCoroutineDispatcher>(named("gameEnterDispatcher"))

    /**
     * True while a stopHang coroutine runs, so overlapping stopHang calls return early.
     */
    private var isStopping = false
    /**
     * Last start coroutine; startHang ignores new calls while it is active.
     */
    private var startHangJob: Job? = null
    /**
     * 是否点击了退出确认
     */
    private var quitAlertConfirmed = false

    // current hang status, 0 while it was never set
    private val status: Int
        get() = hangStatus.value ?: HANG_STATUS_NONE

    /**
     * Registers two observers for the manager's lifetime; nothing in this class removes either of
     * them.
     */
    init {
        // A MutableLiveData built with a value hands that value to observeForever at once, so this
        // first runs with NONE. After that, every status change refreshes the dialogs and posts
        // FloatBallStatusEvent(true).
        addStatusObserver { status ->
            updateFloatDialog(status)
            EventBus.getDefault().post(FloatBallStatusEvent(true))
        }
        // Every VM update first runs the multi-business launch check. The ball is redrawn from VM
        // state only when no hang is HANGING or FINISHED, so the VM path never overwrites the hang
        // display.
        vmDataManager.addStateObserver { vmData ->
            get<MultiBizSwitchLaunch>().check()
            if (status != HANG_STATUS_HANGING && status != HANG_STATUS_FINISHED) {
                // While the user is in the game queue, the ball is left as it is.
                if (get<GameQueueComponent>().isInQueue()) {
                    return@addStateObserver
                }
                // the last vm whose status counts for the float ball
                val vmItem = vmData.vmInfoList.lastOrNull { VmStatusChecker.isAlive(it.vmStatus) }
                // With no alive VM, a showing ball gets its gameId cleared and switches to type 3;
                // a hidden ball stays untouched.
                if (vmItem == null) {
                    if (floatBallManager.isShowing()) {
                        gameId = ""
                        floatBallManager.updateBallType(3, FloatBallUtils.getTopActivity())
                    }
                    return@addStateObserver
                }
                val vmStatus = vmItem.vmStatus
                gameId = vmItem.gameId
                // Traces: "launch" gives ball type 2 with the launching title. "ready" or
                // "running" gives type 2 with the running title and colour.
                if (vmStatus == "launch") {
                    floatBallManager.setListener(this)
                    floatBallManager.updateBallType(2, FloatBallUtils.getTopActivity())
                    floatBallManager.setGameId(gameId)
                    floatBallManager.iconRes.set(0)
                    floatBallManager.subTitle.set("")
                    floatBallManager.titleColor.set(AppStrings.color.ball_vm_text)
                    floatBallManager.titleText.set(context.getString(R.string.ball_vm_launching))
                } else {
                    // "closing" gets its own title only when
                    // ActivityClassResolver.isObnoDexActivity accepts the top activity. Otherwise
                    // it falls through to the branch below like any other status.
                    if (vmStatus == "closing" &&
                        ActivityClassResolver.isObnoDexActivity(FloatBallUtils.getTopActivity())
                    ) {
                        floatBallManager.setListener(this)
                        floatBallManager.updateBallType(2, FloatBallUtils.getTopActivity())
                        floatBallManager.setGameId(gameId)
                        floatBallManager.iconRes.set(0)
                        floatBallManager.subTitle.set("")
                        floatBallManager.titleColor.set(AppStrings.color.ball_vm_text)
                        floatBallManager.titleText.set(context.getString(R.string.ball_vm_closing))
                        return@addStateObserver
                    }
                    // Any status other than ready or running drops the listener, so clicks no
                    // longer reach onBallClick, and sets the ball to type 3.
                    if (vmStatus != "ready" && vmStatus != "running") {
                        floatBallManager.setListener(null)
                        floatBallManager.updateBallType(3, FloatBallUtils.getTopActivity())
                    } else {
                        floatBallManager.setListener(this)
                        floatBallManager.updateBallType(2, FloatBallUtils.getTopActivity())
                        floatBallManager.setGameId(gameId)
                        floatBallManager.iconRes.set(0)
                        floatBallManager.subTitle.set("")
                        floatBallManager.titleColor.set(R.color.ball_running_text)
                        floatBallManager.titleText.set(context.getString(R.string.ball_vm_running))
                    }
                }
            }
        }
    }

    /**
     * Returns the game id shared by the VM and hang paths, not a status.
     */
    fun getHang(): String = gameId

    /**
     * Passing null stops tick delivery; the timer itself keeps running.
     */
    fun setTimeListener(listener: ((Long) -> Unit)?) {
        timeListener = listener
    }

    /**
     * Asks the server for the current hang state. A logged-out user gets no request and no status
     * change, while an empty token marks the status IDLE without a request. Success feeds
     * parseHangUpInfo; errors are only logged and leave the status as it was.
     */
    fun checkHangup() {
        Logger2.info("ObnoDexHangupManager checkHangup")
        GlobalScope.launch(gameEnterDispatcher) {
            if (!authManager.isLoggedIn()) {
                return@launch
            }
            val token = authManager.getToken()
            if (token.isEmpty()) {
                hangStatus.setValueSafely(HANG_STATUS_IDLE)
                return@launch
            }
            startApi.checkHangUpStatus(1, token, object : CGHangUpListener {
                override fun onSuccess(response: String?) {
                    parseHangUpInfo(response ?: "")
                }

                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger2.info("ObnoDexHangupManager checkHangup onError, $errorCode ,  $subCode")
                }
            })
        }
    }

    /**
     * Clears the end message and stops the countdown; hangEndCode, gameId and remainingTime keep
     * their values.
     */
    fun reInit() {
        hangMessage = ""
        timer?.cancel()
    }

    /**
     * Acknowledges a finished hang. The ball goes to type 5, and the status moves to IDLE only
     * when it is FINISHED or ignoreCurrent is true. That IDLE step is what makes updateFloatDialog
     * show the stored end message.
     */
    fun concludeHang(ignoreCurrent: Boolean = false) {
        Logger2.info("ObnoDexHangupManager concludeHang, ignoreCurrent: $ignoreCurrent, status: ${hangStatus.value}")
        floatBallManager.updateBallType(5, FloatBallUtils.getTopActivity())
        if (ignoreCurrent || status == HANG_STATUS_FINISHED) {
            if (quitAlertConfirmed) {
                // The 200 ms wait on the main handler applies only after a confirmed quit alert;
                // otherwise IDLE is set at once.
                MainThreadUtils.getMainHandler().postDelayed({
                    hangStatus.setValueSafely(HANG_STATUS_IDLE)
                }, 200L)
            } else {
                hangStatus.setValueSafely(HANG_STATUS_IDLE)
            }
        }
        // If the VM for gameId still reports "running", the ball goes back to type 2 with the
        // running title, replacing the type 5 set above.
        val vmItem = vmDataManager.findItemById(gameId)
        if (vmItem?.vmStatus == "running") {
            floatBallManager.updateBallType(2, FloatBallUtils.getTopActivity())
            floatBallManager.titleColor.set(R.color.ball_running_text)
            floatBallManager.titleText.set(context.getString(R.string.ball_vm_running))
        }
    }

    /**
     * Queries the usable hang interest and reports its max hook-on time in minutes
     */
    fun getMaxHookOnTime(scope: CoroutineScope, gameId: String, callback: ((Int) -> Unit)? = null) {
        // Worked number: max_on_hook_time 7200 gives 7200 / 60 = 120. Integer division drops the
        // remainder, so 150 gives 2. The callback runs on the main thread, and only when a usable
        // type-5 interest was found; otherwise it is never called.
        scope.launch(Dispatchers.IO) {
            val interests = checkAvaHangInterest(gameId, authManager.getToken())
            if (interests != null) {
                Logger2.info("ObnoDexHangupManager, first is ${interests.first}, second is ${interests.second}")
                val usable = interests.first
                if (usable != null) {
                    MainThreadUtils.runOnMainThread {
                        callback?.invoke((getAvailableTimeLong(usable.extraData, gameId) / 60L).toInt())
                    }
                }
            }
        }
    }

    /**
     * Read by concludeHang, to pick the delayed IDLE, and by the manual-end report; a HANGING
     * reply resets it to false.
     */
    fun isQuitAlertConfirmed(): Boolean = quitAlertConfirmed

    fun setQuitAlertConfirmed(confirmed: Boolean) {
        quitAlertConfirmed = confirmed
    }

    /**
     * Only IDLE and FINISHED act here. IDLE with a stored end message builds the result dialog on
     * the top activity. A coins-run-out end adds a second button that opens the coins page; every
     * other code gets a single OK button.
     */
    private fun updateFloatDialog(status: Int) {
        Logger2.info("ObnoDexHangupManager updateFloatDialog status: $status")
        when (status) {
            HANG_STATUS_IDLE -> {
                // The second element is hangMessage, so this is empty after reInit and filled only
                // by a FINISHED reply.
                val game = getGameName().takeIf { it.second.isNotEmpty() }
                if (game != null) {
                    val topActivity = FloatBallUtils.getTopActivity()
                    val isFinish = topActivity?.isFinishing
                    Logger2.info("ObnoDexHangupManager updateFloatDialog second is ${getGameName().second}, topActivity is $topActivity, isFinish is $isFinish, quitAlertConfirmed is $quitAlertConfirmed")
                    if (topActivity != null) {
                        val action: () -> Unit = {
                            if (game.first == HANG_END_COINS_RUN_OUT) {
                                val builder = DialogBuilder(
                                    topActivity,
                                    R.layout.dialog_hang_two_buttons,
                                    AppStrings.style.HangDialogStyle,
                                    -1,
                                    -1,
                                    topActivity.sessionManager,
                                    DialogPriority.USER_CLICK
                                )
                                builder.setTitleRes(R.string.hang_dialog_title)
                                builder.setMessage(game.second)
                                builder.setNegativeText(R.string.hang_button_ok)
                                builder.setPositiveText(R.string.hang_button_coins)
                                builder.onPositive {
                                    topActivity.openCoinsActivity(46)
                                }
                                builder.build().show()
                            } else {
                                val builder = DialogBuilder(
                                    topActivity,
                                    R.layout.dialog_hang_one_button,
                                    AppStrings.style.HangDialogStyle,
                                    -1,
                                    -1,
                                    topActivity.sessionManager,
                                    DialogPriority.USER_CLICK
                                )
                                builder.setTitleRes(R.string.hang_dialog_title)
                                builder.setMessage(game.second)
                                builder.setNegativeText(R.string.hang_button_ok)
                                builder.build().show()
                            }
                        }
                        // A finishing or missing activity drops the dialog. In the background the
                        // dialog is handed to setPendingTask instead of being shown.
                        if (!topActivity.isFinishing) {
                            if (!AppManager.isInBackground()) {
                                action()
                            } else {
                                topActivity.setPendingTask(action)
                            }
                        }
                    }
                }
            }

            // FINISHED in the foreground concludes at once. In the background it waits for a later
            // concludeHang, for example from onBallClose.
            HANG_STATUS_FINISHED -> {
                if (!AppManager.isInBackground()) {
                    concludeHang()
                }
            }

            else -> {
            }
        }
    }

    private fun addStatusObserver(observer: Observer<Int>) {
        hangStatus.observeForever(observer)
    }

    /**
     * Requests type-5 interests for one game and returns the last usable and the last pending
     * entry. The result is whatever onSuccess stored before getUserInterests returned. An empty
     * token, an error, a null parse or a reply that has not arrived yet all give null.
     */
    private fun checkAvaHangInterest(gameCode: String, token: String): Pair<UserInterestData?, UserInterestData?>? {
        var realResult: Pair<UserInterestData?, UserInterestData?>? = null
        if (token.isEmpty()) {
            Logger2.info("ObnoDexHangupManager checkAvaHangInterest token is null")
            return realResult
        }
        startApi.getUserInterests(
            1,
            token,
            listOf(gameCode),
            instanceId,
            listOf(5),
            object : CGHttpRequestListener {
                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger2.info("ObnoDexHangupManager checkHangInterests onError module is $module, errorCode is $errorCode, subCode is $subCode ")
                }

                override fun onSuccess(response: String?) {
                    Logger2.info("ObnoDexHangupManager checkHangInterests onSuccess : $response")
                    val userInterest = interestManager.parseUserInterests(response)
                    if (userInterest != null) {
                        // Either element can be null on its own when its list has no type-5 entry.
                        realResult = Pair(
                            userInterest.first.lastOrNull { it.type == 5 },
                            userInterest.second.lastOrNull { it.type == 5 })
                    }
                }
            })
        return realResult
    }

    /**
     * Returns the end code and end message of the last finished hang, which updateFloatDialog uses
     * to pick and fill the result dialog.
     */
    fun getGameName(): Pair<Int, String> = Pair(hangEndCode, hangMessage)

    /**
     * Truncates the Long countdown to Int.
     */
    fun getRemainingTime(): Int = remainingTime.toInt()

    /**
     * IDLE, FINISHED and NONE all read as not hanging.
     */
    fun isHanging(): Boolean = hangStatus.value == HANG_STATUS_HANGING

    /**
     * Bound to the owner's lifecycle, unlike the forever observer registered in init.
     */
    fun observeHangStatus(owner: LifecycleOwner, observer: Observer<Int>) {
        hangStatus.observe(owner, observer)
    }

    fun removeHangStatusObservers(owner: LifecycleOwner) {
        hangStatus.removeObservers(owner)
    }

    /**
     * Starts a hang of minute minutes; the request sends minute * 60, so 30 becomes 1800. The call
     * is dropped while an earlier start coroutine is still active, and preHandCheck must approve
     * before any request. On success the instance is stored and the callback gets
     * parseHangUpInfo's game status; an error is only logged and the callback is not called.
     */
    fun startHang(
        minute: Int,
        gameId: String,
        instanceId: String,
        scope: CoroutineScope? = null,
        callback: ((Int) -> Unit)? = null
    ) {
        Logger2.info("ObnoDexHangupManager, startHang minute is $minute, instanceId is $instanceId")
        if (startHangJob?.isActive == true) {
            return
        }
        startHangJob = (scope ?: GlobalScope).launch(gameEnterDispatcher) {
            val token = authManager.getToken()
            // With an empty token checkAvaHangInterest returns null, so preHandCheck shows the
            // coins dialog, reports result "4" and the coroutine ends here.
            val isProceed = preHandCheck(minute, gameId, instanceId, token)
            if (!isProceed) {
                return@launch
            }
            if (token.isEmpty()) {
                Logger2.info("ObnoDexHangupManager, startHang token is null")
                return@launch
            }
            startApi.startHangUp(1, token, gameId, minute * 60,
                instanceId,
                object : CGHangUpListener {
                    override fun onSuccess(response: String?) {
                        Logger2.info("ObnoDexHangupManager startHang onSuccess:${response}")
                        this@ObnoDexHangupManager.instanceId = instanceId
                        callback?.invoke(parseHangUpInfo(response ?: ""))
                    }

                    override fun onError(module: Int, errorCode: Int, subCode: Int) {
                        Logger2.info("ObnoDexHangupManager, startHang onError, $errorCode ,  $subCode")
                    }
                })
        }
    }

    /**
     * Asks the server to stop the hang for the current gameId and instanceId and passes the reply
     * through parseHangUpInfo. The callback gets true on success and false on an error or empty
     * token, in each case on the main thread. A call made while another stop is running returns
     * without calling it.
     */
    fun stopHang(
        scope: CoroutineScope? = null,
        immediately: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        Logger2.info("ObnoDexHangupManager stopHang...")
        (scope ?: GlobalScope).launch(gameEnterDispatcher) {
            val isStopExecuted = isStopping
            if (isStopExecuted) {
                Logger2.warn("ObnoDexHangupManager stopHang is executing and return")
                return@launch
            }
            isStopping = true
            // Snapshot so the success log names the instance this request used, even if a reply
            // changes instanceId meanwhile.
            val storeInstanceId = instanceId
            val token = authManager.getToken()
            if (token.isEmpty()) {
                Logger2.info("ObnoDexHangupManager stopHang token is null")
                MainThreadUtils.runOnMainThread {
                    callback?.invoke(false)
                }
                isStopping = false
                return@launch
            }
            startApi.stopHangUp(1,
                token,
                gameId,
                instanceId,
                object : CGHangUpListener {
                    override fun onSuccess(response: String?) {
                        Logger2.info("ObnoDexHangupManager stopHang onSuccess:${response}, instanceId: $storeInstanceId")
                        parseHangUpInfo(response ?: "")
                        MainThreadUtils.runOnMainThread {
                            callback?.invoke(true)
                        }
                    }

                    override fun onError(module: Int, errorCode: Int, subCode: Int) {
                        Logger2.info("ObnoDexHangupManager stopHang onError, $errorCode ,  $subCode")
                        MainThreadUtils.runOnMainThread {
                            callback?.invoke(false)
                        }
                    }
                })
            Logger2.info("ObnoDexHangupManager stopHang executeEnd")
            // Cleared once stopHangUp returns here, whether or not its listener has already run.
            isStopping = false
        }
    }

    // returns true only when the usable interest covers the requested minutes
    private fun preHandCheck(
        minute: Int,
        gameId: String,
        instanceId: String,
        token: String
    ): Boolean {
        // Each outcome is reported under 30028 with a result value. "0": usable time is strictly
        // above minute * 60, so 30 minutes needs more than 1800 and exactly 1800 fails. "1": the
        // usable time is too short; the request goes into pendingHang and the coins dialog shows.
        // "2": only a pending interest exists; it is remembered with its productId and no dialog
        // shows. "3": neither kind exists. "4": there was no result at all, and the coins dialog
        // shows.
        Logger2.info("ObnoDexHangupManager preHandCheck minute is $minute, instanceId is $instanceId")
        var proceed = false
        //前置处理
        val userInterests = checkAvaHangInterest(gameId, token)
        if (userInterests != null) {
            val usable = userInterests.first
            if (usable != null) {
                if (getAvailableTimeLong(usable.extraData, gameId) > minute * 60) {
                    beaconApi.report(
                        30028,
                        0,
                        mapOf(
                            "game_id" to gameId,
                            "set_time" to minute.toString(),
                            "result" to "0"
                        )
                    )
                    proceed = true
                } else {
                    pendingHang = Triple(minute, gameId, instanceId)
                    showHangStartAvaCheckDialog()
                    beaconApi.report(
                        30028,
                        0,
                        mapOf(
                            "game_id" to gameId,
                            "set_time" to minute.toString(),
                            "result" to "1"
                        )
                    )
                }
                return proceed
            }
            val pending = userInterests.second
            if (pending != null) {
                pendingHang = Triple(minute, gameId, instanceId)
                interestId = pending.productId
                beaconApi.report(
                    30028,
                    0,
                    mapOf(
                        "game_id" to gameId,
                        "set_time" to minute.toString(),
                        "result" to "2"
                    )
                )
                return false
            }
            beaconApi.report(
                30028,
                0,
                mapOf(
                    "game_id" to gameId,
                    "set_time" to minute.toString(),
                    "result" to "3"
                )
            )
            return false
        }
        showHangStartAvaCheckDialog()
        beaconApi.report(
            30028,
            0,
            mapOf(
                "game_id" to gameId,
                "set_time" to minute.toString(),
                "result" to "4"
            )
        )
        return false
    }

    /**
     * Posts intent 1, which equals DIALOG_TYPE_ADD_COINS, so showHangupDialog turns this event
     * into the two-button coins dialog with the check message.
     */
    fun showHangStartAvaCheckDialog() {
        with(EventBus.getDefault()) {
            val title = R.string.hang_dialog_title
            val content = context.getString(R.string.hang_check_message)
            val firstBtn = R.string.hang_check_negative
            val secondBtn = R.string.hang_button_coins
            post(
                ObnoDexEventInGameDialog(
                    1,
                    title,
                    content,
                    firstBtn,
                    secondBtn,
                    2,
                )
            )
        }
    }

    /**
     * Zero title or button ids fall back to defaults, but only the stop branch uses the fallback
     * buttons; the coins branch passes firstBtn and secondBtn as given. Intents other than 0 and
     * 1, such as the 2 posted by parseHangUpInfo, show nothing here.
     */
    fun showHangupDialog(event: ObnoDexEventInGameDialog, activity: BaseStartActivity) {
        Logger2.info("ObnoDexHangupManager showHangupDialog event is ${event.intent}")
        val title = event.title.takeIf { it != 0 } ?: R.string.hang_dialog_title
        val negative = event.firstBtn.takeIf { it != 0 } ?: R.string.hang_button_cancel
        val positive = event.secondBtn.takeIf { it != 0 } ?: R.string.hang_button_ok
        when (event.intent) {
            DIALOG_TYPE_STOP_HANG -> {
                val builder = DialogBuilder(
                    activity,
                    R.layout.dialog_hang_two_buttons,
                    AppStrings.style.HangDialogStyle,
                    -1,
                    -1,
                    activity.sessionManager,
                    DialogPriority.TOP
                )
                builder.setTitleRes(title)
                builder.setMessage(event.content)
                builder.setNegativeText(negative)
                builder.setPositiveText(positive)
                // Runs in the activity's view-model scope, so clearing that view model cancels the
                // stop coroutine.
                builder.onPositive {
                    stopHang(activity.activityViewModel.viewModelScope)
                }
                builder.build().show()
            }

            DIALOG_TYPE_ADD_COINS -> {
                val builder = DialogBuilder(
                    activity,
                    R.layout.dialog_hang_two_buttons,
                    AppStrings.style.HangDialogStyle,
                    -1,
                    -1,
                    activity.sessionManager,
                    DialogPriority.TOP
                )
                builder.setTitleRes(title)
                builder.setMessage(event.content)
                builder.setNegativeText(event.firstBtn)
                builder.setPositiveText(event.secondBtn)
                // Both choices are reported under 30029, with click "0" for the negative button
                // and "1" for the coins button.
                builder.onNegative {
                    beaconApi.report(30029, 0, mapOf("click" to "0", "game_id" to gameId))
                }
                builder.onPositive {
                    activity.openCoinsActivity(46)
                    beaconApi.report(30029, 0, mapOf("click" to "1", "game_id" to gameId))
                }
                builder.build().show()
            }
        }
    }

    /**
     * Finds one game's max_on_hook_time in a JSON array of objects. For example,
     * [{"game_id":"g1","max_on_hook_time":3600}] with "g1" gives 3600. The first matching entry
     * wins, and null input, no match or a missing field give 0. Callers treat the value as seconds
     * by dividing by 60 or comparing it with minute * 60.
     */
    private fun getAvailableTimeLong(
        availableTimeArrString: String?,
        gameId: String
    ): Long {
        if (availableTimeArrString != null) {
            Json.decodeFromString<JsonArray>(availableTimeArrString).forEach {
                if (it.jsonObject["game_id"]?.jsonPrimitive?.content == gameId) {
                    return it.jsonObject["max_on_hook_time"]?.jsonPrimitive?.long ?: 0
                }
            }
        }
        return 0
    }

    /**
     * Decodes a CheckHangInfo, ignoring unknown keys, and applies its gameStatus on the main
     * thread; it returns the raw server gameStatus. An empty or undecodable reply changes nothing
     * and returns the current hangStatus instead.
     */
    fun parseHangUpInfo(result: String): Int {
        if (result.isEmpty()) {
            Logger2.warn("ObnoDexHangupManager parseHangUpInfo result is empty")
            // if hangInfo is empty, just display status which is in the memory
            return status
        }
        val checkInfo = try {
            val decodeFromCheckInfo = Json {
                ignoreUnknownKeys = true
            }
            decodeFromCheckInfo.decodeFromString<CheckHangInfo>(result)
        } catch (e: Throwable) {
            Logger2.warn("ObnoDexHangupManager parseHangUpInfo ${e.message}")
            // if json parse fails, just display status which is in the memory
            return status
        }
        val gameStatus = checkInfo.gameStatus
        Logger2.info("ObnoDexHangupManager parseHangUpInfo gameStatus $gameStatus")
        // Mapping: AVAILABLE and any unknown status become IDLE with ball type 5; HANGING starts
        // the countdown; FINISHED stores the end reason and reports it.
        MainThreadUtils.runOnMainThread {
            when (gameStatus) {
                GAME_STATUS_AVAILABLE -> {
                    // 可托管状态
                    reInit()
                    hangStatus.setValueSafely(HANG_STATUS_IDLE)
                    floatBallManager.updateBallType(5, FloatBallUtils.getTopActivity())
                }

                GAME_STATUS_HANGING -> {
                    // 正在托管状态
                    gameId = checkInfo.gameId
                    floatBallManager.subTitle.set("")
                    floatBallManager.titleText.set(context.getString(R.string.hang_ball_running))
                    floatBallManager.titleColor.set(R.color.hang_running_text)
                    floatBallManager.setGameId(gameId)
                    floatBallManager.iconRes.set(0)
                    floatBallManager.setListener(this)
                    floatBallManager.updateBallType(4, FloatBallUtils.getTopActivity())
                    // A new hang resets the quit confirmation, which later picks the manual-end
                    // report type and concludeHang's delay.
                    quitAlertConfirmed = false
                    instanceId = checkInfo.instanceId
                    // The countdown uses only server times. For example, hangEndTime 5000 and
                    // serverTime 4400 give 600; the timer then subtracts 1 every 1000 ms, starting
                    // after 50 ms.
                    remainingTime = checkInfo.hangEndTime - checkInfo.serverTime
                    // Cancelling the previous timer stops repeated HANGING replies from running
                    // two countdowns at once.
                    timer?.cancel()
                    timer = Timer().apply {
                        schedule(object : TimerTask() {
                            override fun run() {
                                remainingTime--
                                timeListener?.invoke(remainingTime)
                            }
                        }, 50L, 1000L)
                    }
                    hangStatus.setValueSafely(HANG_STATUS_HANGING)
                    EventBus.getDefault().post(
                        ObnoDexEventInGameDialog(
                            2,
                            content = context.getString(R.string.hang_started_toast)
                        )
                    )
                }

                GAME_STATUS_FINISHED -> {
                    gameId = checkInfo.gameId
                    // reInit runs before hangMessage is rebuilt, so the new end text survives
                    // until concludeHang moves to IDLE and shows it.
                    reInit()
                    // Example: hangBeginTime 1000 with forecastEndTime and hangEndTime both 4600
                    // gives 3600 for both values, so a normal end reports type "0". A hangEndTime
                    // of 3000 would give leftDuration 2000 and type "3".
                    val hangDuration = checkInfo.forecastEndTime - checkInfo.hangBeginTime
                    val leftDuration = checkInfo.hangEndTime - checkInfo.hangBeginTime
                    hangEndCode = checkInfo.hangEndCode
                    hangMessage = checkInfo.hangEndDesc + StringUtil.formatDurationText(
                        context,
                        R.string.hang_duration_format,
                        hangDuration
                    )
                    Logger2.info("ObnoDexHangupManager checkHangUpStatus gameId: ${gameId} ,hangEndCode: ${checkInfo.hangEndCode}")
                    hangStatus.setValueSafely(HANG_STATUS_FINISHED)
                    floatBallManager.setGameId(gameId)
                    // Normal and manual ends show the finished title with no icon and report under
                    // 28425. Error, environment-changed, coins-run-out and any unknown code show
                    // the interrupted title and icon and report under 28426, with state "2", "3",
                    // "1" and "4" respectively.
                    when (checkInfo.hangEndCode) {
                        HANG_END_NORMAL -> {
                            floatBallManager.titleText.set(context.getString(R.string.hang_ball_finished))
                            floatBallManager.titleColor.set(AppStrings.color.hang_finished_text)
                            floatBallManager.iconRes.set(0)
                            // Only a normal end posts the finished toast event (intent 2).
                            EventBus.getDefault().post(
                                ObnoDexEventInGameDialog(
                                    2,
                                    content = StringUtil.formatDurationText(
                                        context,
                                        R.string.hang_finished_format,
                                        hangDuration,
                                    )
                                )
                            )
                            beaconApi.report(
                                28425,
                                0,
                                mapOf(
                                    "set_time" to leftDuration.toString(),
                                    "finish_time" to hangDuration.toString(),
                                    "type" to if (hangDuration == leftDuration) "0" else "3",
                                    "game_id" to gameId
                                )
                            )
                        }

                        HANG_END_ERROR -> {
                            floatBallManager.titleText.set(context.getString(R.string.hang_ball_interrupted))
                            floatBallManager.titleColor.set(R.color.hang_interrupted_text)
                            floatBallManager.iconRes.set(R.drawable.ic_hang_interrupted)
                            beaconApi.report(
                                28426,
                                0,
                                mapOf(
                                    "set_time" to leftDuration.toString(),
                                    "finish_time" to hangDuration.toString(),
                                    "state" to "2",
                                    "game_id" to gameId
                                )
                            )
                        }

                        HANG_END_ENV_CHANGED -> {
                            floatBallManager.titleText.set(context.getString(R.string.hang_ball_interrupted))
                            floatBallManager.titleColor.set(R.color.hang_interrupted_text)
                            floatBallManager.iconRes.set(R.drawable.ic_hang_interrupted)
                            beaconApi.report(
                                28426,
                                0,
                                mapOf(
                                    "set_time" to leftDuration.toString(),
                                    "finish_time" to hangDuration.toString(),
                                    "state" to "3",
                                    "game_id" to gameId
                                )
                            )
                        }

                        HANG_END_COINS_RUN_OUT -> {
                            floatBallManager.titleText.set(context.getString(R.string.hang_ball_interrupted))
                            floatBallManager.titleColor.set(R.color.hang_interrupted_text)
                            floatBallManager.iconRes.set(R.drawable.ic_hang_interrupted)
                            beaconApi.report(
                                28426,
                                0,
                                mapOf(
                                    "set_time" to leftDuration.toString(),
                                    "finish_time" to hangDuration.toString(),
                                    "state" to "1",
                                    "game_id" to gameId
                                )
                            )
                        }

                        HANG_END_MANUAL -> {
                            floatBallManager.titleText.set(context.getString(R.string.hang_ball_finished))
                            floatBallManager.titleColor.set(AppStrings.color.hang_finished_text)
                            floatBallManager.iconRes.set(0)
                            // A manual end reports type "1" when the quit alert was not confirmed
                            // and "2" when it was.
                            beaconApi.report(
                                28425,
                                0,
                                mapOf(
                                    "set_time" to leftDuration.toString(),
                                    "finish_time" to hangDuration.toString(),
                                    "type" to if (!quitAlertConfirmed) "1" else "2",
                                    "game_id" to gameId
                                )
                            )
                        }

                        else -> {
                            floatBallManager.titleText.set(context.getString(R.string.hang_ball_interrupted))
                            floatBallManager.titleColor.set(R.color.hang_interrupted_text)
                            floatBallManager.iconRes.set(R.drawable.ic_hang_interrupted)
                            beaconApi.report(
                                28426,
                                0,
                                mapOf(
                                    "set_time" to leftDuration.toString(),
                                    "finish_time" to hangDuration.toString(),
                                    "state" to "4",
                                    "game_id" to gameId
                                )
                            )
                        }
                    }
                }

                else -> {
                    // An unknown server status is handled like AVAILABLE.
                    reInit()
                    hangStatus.setValueSafely(HANG_STATUS_IDLE)
                    floatBallManager.updateBallType(5, FloatBallUtils.getTopActivity())
                }
            }
        }
        return gameStatus
    }

    /**
     * While HANGING, a click opens the hang's game and VM with ENTER_TYPE_HANGING. Otherwise a
     * type-2 ball launches the game normally from an ObnoDexBaseActivity, or starts the main
     * activity from any other activity. Other ball types are switched to 5. An unknown game gives
     * an empty vmId, and a missing top activity is only logged.
     */
    override fun onBallClick() {
        QueueStatReporter.reportHangStatus(hangStatus.value, false)
        val hangUpStatus = hangStatus.value
        val gameId = gameId
        Logger2.info("ObnoDexHangupManager onBallClick hangUpStatus: $hangUpStatus ,gameId: $gameId")
        if (hangUpStatus == HANG_STATUS_HANGING) {
            // 托管状态，进入云机
            FloatBallUtils.getTopActivity()?.let {
                val vmId = vmDataManager.findItemById(gameId)?.vmId ?: ""
                it.launch(
                    QuickLaunchConfig.Builder().setGameAndVm(gameId, vmId).setLaunchType(
                        ENTER_TYPE_HANGING).build()
                )
            } ?: Logger2.warn("ObnoDexHangupManager onBallClick topActivity is null")
        } else {
            if (floatBallManager.ballType == 2) {
                FloatBallUtils.getTopActivity()?.let {
                    if (it is ObnoDexBaseActivity) {
                        //云机页面点击，直接启动
                        val vmId = vmDataManager.findItemById(gameId)?.vmId ?: ""
                        it.launch(
                            QuickLaunchConfig.Builder()
                                .setGameAndVm(gameId, vmId)
                                .setLaunchType(ENTER_TYPE_NORMAL).build())
                    } else {
                        ObnoDexMainActivity.run { it.start() }
                    }
                } ?: Logger2.warn("ObnoDexHangupManager onBallClickLaunch topActivity is null")
            } else {
                floatBallManager.updateBallType(5,
                    FloatBallUtils.getTopActivity())
            }
        }
    }

    /**
     * Reports the current status each time the ball appears.
     */
    override fun onBallShow() {
        QueueStatReporter.reportHangStatus(hangStatus.value, false)
    }

    /**
     * Closing the ball after a finished hang acknowledges it, as a foreground FINISHED does.
     */
    override fun onBallClose() {
        if (hangStatus.value == HANG_STATUS_FINISHED) {
            concludeHang()
        }
    }

    /**
     * HANG_STATUS_ values are hangStatus states, and HANG_END_ values match the server's
     * hangEndCode. GAME_STATUS_ values match its gameStatus, DIALOG_TYPE_ values match event
     * intents in showHangupDialog, and ENTER_TYPE_ values are launch types passed to
     * QuickLaunchConfig.
     */
    companion object {
        const val TAG = "ObnoDexHangupManager"

        const val HANG_STATUS_NONE = 0
        const val HANG_STATUS_IDLE = 1
        const val HANG_STATUS_HANGING = 2
        const val HANG_STATUS_FINISHED = 3

        const val HANG_END_NORMAL = 0
        const val HANG_END_ERROR = 1
        const val HANG_END_ENV_CHANGED = 2
        const val HANG_END_COINS_RUN_OUT = 3
        const val HANG_END_MANUAL = 4

        const val GAME_STATUS_NONE = 0
        const val GAME_STATUS_AVAILABLE = 1
        const val GAME_STATUS_HANGING = 2
        const val GAME_STATUS_FINISHED = 3

        const val DIALOG_TYPE_STOP_HANG = 0
        const val DIALOG_TYPE_ADD_COINS = 1

        const val ENTER_TYPE_NORMAL = 0
        const val ENTER_TYPE_QUICK = 1
        const val ENTER_TYPE_HANGING = 2

        const val PRE_CHECK_PASSED = 0
        const val PRE_CHECK_NOT_ENOUGH = 1
        const val PRE_CHECK_PENDING_INTEREST = 2
        const val PRE_CHECK_NO_INTEREST = 3
    }
}
