/*
 * Runs the cloud hang-up flow for one game: it checks the user's type-5 interests before a start,
 * asks the server to start or stop the hang, and reads back its status. Starts and stops run in
 * coroutines on a named dispatcher after awaiting a login token. The server answers through the
 * listener classes below, which write the component's internal fields and post hangStatus on the
 * main thread. A hanging status starts a one-second countdown and subscribes the component to the
 * repository's game list, whose onChanged fills in the game's name and image. When a start needs
 * the user's consent, tryStartHang posts an EventBus dialog event and keeps the request in
 * pendingHang until requestHang replays it.
 */
package app.game.hang

import android.app.Activity
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import zennorio.bridge.ZennoRioBridge
import app.auth.UserAuthManager
import app.auth.UserInterestsManager
import org.greenrobot.eventbus.EventBus
import com.tencent.start.R
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.ui.LaunchActivity
import app.data.DataResource
import app.data.DataStatus
import app.event.EventInGameDialog as InGameDialogEvent
import app.game.store.GameInfo
import app.user.UserInterestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import app.util2.Logger2 as Logger
import app.auth.ConnectionMonitor
import app.auth.FloatBallType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import report2.BeaconApi
import app.data2.StartGameRepository
import app.storage.KeyValueStore
import app.ui.compat.runOnUiThread
import config.GameInfoConfig
import app.errormsg.setValueOnMain
import java.util.Timer
import android.text.format.DateUtils
import com.tencent.start.common.json.CheckHangInfo
import com.tencent.start.sdk.listener.CGHangUpListener
import java.util.TimerTask

/**
 * Observes the repository's game list only while a hang is seen running. addObserverOnUiThread
 * registers it and resetHang removes it, both on the UI thread, because LiveData accepts
 * observeForever and removeObserver only on the main thread.
 */
class GameHangComponent(internal val context: Context, internal val startApi: ZennoRioBridge) : KoinComponent, Observer<DataResource<out List<GameInfo>>> {
    private val accountRepo by inject<UserAuthManager>()
    internal val hangDataSource by inject<UserInterestsManager>()
    internal val hangStore by inject<StartGameRepository>()
    internal val reportService by inject<BeaconApi>()
    /**
     * Resolved from Koin by its named qualifier when the component is built, not lazily like the
     * injected fields above; fetchHangUpStatus, startHang and stopHang launch on it.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = get(named("GameHangDispatcher"))

    companion object {
        @Suppress("ConstPropertyName")
        const val TAG = "GameHangComponent"
    }

    /**
     * Written by the countdown timer's thread each second as elapsed-time text, clamped at zero.
     */
    val hangTimeText = ObservableField<String>()
    val hangDescription = ObservableField<String>()

    /**
     * Set true by a successful start answer and false by a successful stop answer.
     */
    var hangEnabled = false
    var selectedGameId = ""

    /**
     * The running hang's instance. It is set by a start answer and by a status 2 or 3, and cleared
     * by resetHang and by a background updateHangStatus. stopHang sends it and getHangResult
     * returns it.
     */
    internal var instanceId = ""
    var selectedInstanceId = ""

    /**
     * hangDetail holds the game's name once applyHangInfo runs; hangText holds the server's end
     * description from a status 3 answer.
     */
    var hangDetail = ""
    var hangText = ""

    /**
     * The minutes, game and instance of a start that tryStartHang held back while it posted a
     * dialog; requestHang consumes it once.
     */
    private var pendingHang: Triple<Int, String, String>? = null
    internal var countdownTimer: Timer? = null
    /**
     * Seconds left in the hang: first hangEndTime minus serverTime from the status answer, then
     * lowered by one each timer tick, and it can go below zero.
     */
    internal var hangSeconds = 0L
    var hangJob: Job? = null

    /**
     * onTick receives the raw seconds, negative ones included, on the timer thread. onStop runs on
     * the UI thread when a status answer reports 3, and is dropped by a silent stop or an empty
     * token.
     */
    internal var onTick: ((Long) -> Unit)? = null
    internal var onStop: (() -> Unit)? = null
    var hangActive = false

    internal var gameId = ""
    /**
     * Holds the productId of the second list's type-5 entry when tryStartHang offers it;
     * requestHangInfoCheck asks for interests with it.
     */
    private var lastInstanceId = ""
    internal var hangType = 0

    /**
     * Starts at 0, a value no answer posts; getHangStatus also maps a null value to 0. The
     * listener threads update it through setValueOnMain.
     */
    internal val hangStatus = MutableLiveData<Int>(0)
    fun getHangStatus(): Int = hangStatus.value ?: 0
    fun isHangStatusOn(): Boolean = hangStatus.value == 2

    /**
     * True only after startGameFromHang while the status is 2; a status 3 or other answer from the
     * server clears hangActive.
     */
    fun isHanging(): Boolean = isHangStatusOn() && hangActive

    fun startGameFromHang(activity: Activity) {
        // Only a running hang (status 2) can be opened; any other status returns without touching
        // hangActive.
        if (!isHangStatusOn()) return
        val koin = getKoin()
        val store = koin.get<KeyValueStore>()
        hangActive = true
        // The saved zone id is keyed per user and game, so user "42" and game "g1" give
        // "42_zone_id_g1". A missing entry launches with an empty area id.
        val key = accountRepo.getUserInfo().id + "_zone_id_" + selectedGameId
        val areaId = store.getString(key) ?: ""
        with(LaunchActivity) {
            activity.openLaunchActivity(selectedGameId, areaId, 2)
        }
    }

    // Keeps the last type-5 entry of each interest list.
    fun checkHangInterests(
        gameId: String,
        token: String
    ): Pair<UserInterestData?, UserInterestData?>? {
        // Stays null when the request errors or the response does not parse. Otherwise, either
        // half is null when its list has no type-5 entry.
        var result: Pair<UserInterestData?, UserInterestData?>? = null
        startApi.getUserInterests(
            0,
            token,
            listOf(gameId),
            this.gameId,
            listOf(5),
            object : CGHttpRequestListener {
                override fun onError(module: Int, errorCode: Int, subCode: Int) {
                    Logger.info("GameHangComponent checkHangInterests onError module is $module, errorCode is $errorCode, subCode is $subCode ")
                }

                override fun onSuccess(response: String) {
                    Logger.info("GameHangComponent checkHangInterests onSuccess : $response")
                    val pair = hangDataSource.parseUserInterests(response)
                    if (pair != null) {
                        val t5InList = pair.first.lastOrNull { it.type == 5 }
                        val t5SvipList = pair.second.lastOrNull { it.type == 5 }
                        result = Pair(t5InList, t5SvipList)
                    }
                }
            })
        return result
    }

    fun resetHang() {
        instanceId = ""
        selectedGameId = ""
        hangDetail = ""
        // Ends the countdown so hangSeconds and hangTimeText stop changing.
        countdownTimer?.cancel()
        context.runOnUiThread { hangStore.gameList.removeObserver(this@GameHangComponent) }
    }

    /**
     * forceInit puts the status at 1 from any value. Otherwise only a finished hang (3) moves to
     * 1, and a background call also forgets its instance, so getHangResult then returns an empty
     * one.
     */
    fun updateHangStatus(isBackground: Boolean = false, forceInit: Boolean = false) {
        if (forceInit) {
            hangStatus.setValueOnMain(1)
            return
        }
        if (getHangStatus() != 3) return
        if (isBackground) instanceId = ""
        hangStatus.setValueOnMain(1)
    }

    fun fetchHangUpStatus() {
        GlobalScope.launch(dispatcher) {
            val token = accountRepo.awaitToken()
            // Without a token no status can be asked, so the hang is treated as free and the
            // waiting stop callback is dropped.
            if (token.isNotEmpty()) {
                startApi.checkHangUpStatus(0, token, HangUpStatusTaskCallback(this@GameHangComponent))
            } else {
                hangStatus.setValueOnMain(1)
                onStop = null
            }
        }
    }

    fun getHangResult(): Pair<Int, String> = Pair(hangType, instanceId)

    /**
     * extra is a JSON array of objects, and the first one whose game_id equals gameId wins. For
     * [{"game_id":"g1","max_on_hook_time":7200}] and "g1" it returns 7200. A null extra, no match
     * or a missing field gives 0, and text that is not a JSON array throws.
     */
    fun parseMaxHangTime(extra: String?, gameId: String): Long {
        if (extra == null) return 0L
        Json.decodeFromString<JsonArray>(extra).forEach { element ->
            val jsonObj = element.jsonObject
            if (jsonObj["game_id"]?.jsonPrimitive?.content == gameId) {
                return jsonObj["max_on_hook_time"]?.jsonPrimitive?.long ?: 0L
            }
        }
        return 0L
    }

    /**
     * toInt keeps the low 32 bits, so values beyond the Int range wrap.
     */
    fun hangSecondsInt(): Int = hangSeconds.toInt()

    fun observeHangStatus(owner: LifecycleOwner, observer: Observer<Int>) {
        hangStatus.observe(owner, observer)
    }

    fun observeHangStatusForever(observer: Observer<Int>) {
        hangStatus.observeForever(observer)
    }

    fun removeHangObservers(owner: LifecycleOwner) {
        hangStatus.removeObservers(owner)
    }

    /**
     * Runs on the main thread for each game-list update while observed; a null payload changes
     * nothing, and error or loading states are only logged.
     */
    override fun onChanged(dataResource: DataResource<out List<GameInfo>>) {
        when (dataResource.status) {
            DataStatus.SUCCESS -> {
                dataResource.payload?.let { gameList ->
                    val matched = gameList.firstOrNull { it.gameId == selectedGameId }
                    if (matched == null) {
                        // The cached list lacks the hang's game, so it is fetched on IO and
                        // applied later through RequestHangInfoTask.
                        requestHangInfo(selectedGameId)
                    } else {
                        applyHangInfo(matched)
                    }
                }
            }
            DataStatus.EXCEPTION, DataStatus.ERROR -> {
                Logger.error(dataResource.throwable, "GameHangComponent DataStatus.EXCEPTION $dataResource")
            }
            DataStatus.LOADING -> {
                Logger.debug("GameHangComponent Data Loading")
            }
            else -> {}
        }
    }

    /**
     * Decides whether a start of minutes may go ahead and reports each outcome under 28422 with
     * its own result code. Only a type-5 entry from the first list with a live end time and enough
     * allowance returns true. Each false branch but the first posts a dialog event, and all but
     * the first and last store pendingHang for requestHang.
     */
    fun tryStartHang(minutes: Int, gameId: String, instanceId: String, token: String): Boolean {
        val interests = checkHangInterests(gameId, token)
        // No interest answer: report result "4" and refuse without a dialog.
        if (interests == null) {
            reportService.reportErrorWithPayload(
                28422,
                eventCode = 0,
                eventData = mapOf("game_id" to gameId, "set_time" to minutes.toString(), "result" to "4")
            )
            return false
        }
        // An entry without a positive endTime falls through to the second list as if it were
        // absent.
        if (interests.first != null && interests.first!!.endTime > 0L) {
            val t5 = interests.first!!
            // endTime is in seconds and the clock is in milliseconds, so endTime 1_700 becomes
            // 1_700_000 ms and any clock past that counts as expired.
            if (t5.endTime * 1000 < System.currentTimeMillis()) {
                pendingHang = Triple(minutes, gameId, instanceId)
                EventBus.getDefault().post(
                    InGameDialogEvent(
                        2,
                        R.string.hang_dialog_title,
                        context.getString(R.string.hang_interest_expired),
                        context.getString(R.string.hang_dialog_negative),
                        context.getString(R.string.hang_dialog_positive),
                        1
                    )
                )
                reportService.reportErrorWithPayload(
                    28422,
                    eventCode = 0,
                    eventData = mapOf("game_id" to gameId, "set_time" to minutes.toString(), "result" to "1")
                )
                return false
            }
            val maxTime = parseMaxHangTime(t5.extraData, gameId)
            return when {
                // The allowance must be strictly above the request in seconds. For example, 30
                // minutes is 1800, so a maximum of 3600 starts and a maximum of exactly 1800 does
                // not.
                maxTime > minutes * 60 -> {
                    reportService.reportErrorWithPayload(
                        28422,
                        eventCode = 0,
                        eventData = mapOf("game_id" to gameId, "set_time" to minutes.toString(), "result" to "0")
                    )
                    true
                }
                else -> {
                    pendingHang = Triple(minutes, gameId, instanceId)
                    // Svip accounts get a dialog with a different message and positive button and
                    // no trailing argument.
                    if (accountRepo.isSvip.get()) {
                        EventBus.getDefault().post(
                            InGameDialogEvent(
                                3,
                                R.string.hang_dialog_title,
                                context.getString(R.string.hang_time_exceeded_svip),
                                context.getString(R.string.hang_dialog_negative),
                                context.getString(R.string.hang_dialog_positive_svip)
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            InGameDialogEvent(
                                2,
                                R.string.hang_dialog_title,
                                context.getString(R.string.hang_time_exceeded),
                                context.getString(R.string.hang_dialog_negative),
                                context.getString(R.string.hang_dialog_positive),
                                2
                            )
                        )
                    }
                    reportService.reportErrorWithPayload(
                        28422,
                        eventCode = 0,
                        eventData = mapOf("game_id" to gameId, "set_time" to minutes.toString(), "result" to "2")
                    )
                    false
                }
            }
        }
        // Reached when the first list had no type-5 entry with a positive endTime; the second
        // list's entry is offered, with its expireTime in the message.
        if (interests.second != null) {
            pendingHang = Triple(minutes, gameId, instanceId)
            val svipProduct = interests.second!!
            lastInstanceId = svipProduct.productId
            EventBus.getDefault().post(
                InGameDialogEvent(
                    1,
                    R.string.hang_dialog_title,
                    context.getString(R.string.hang_interest_available, svipProduct.expireTime),
                    context.getString(R.string.hang_dialog_negative),
                    context.getString(R.string.hang_dialog_positive_interest),
                    3
                )
            )
            reportService.reportErrorWithPayload(
                28422,
                eventCode = 0,
                eventData = mapOf("game_id" to gameId, "set_time" to minutes.toString(), "result" to "3")
            )
            return false
        }
        // No usable interest at all: the dialog is posted but this branch leaves pendingHang as it
        // was.
        reportService.reportErrorWithPayload(
            28422,
            eventCode = 0,
            eventData = mapOf("game_id" to gameId, "set_time" to minutes.toString(), "result" to "1")
        )
        EventBus.getDefault().post(
            InGameDialogEvent(
                2,
                R.string.hang_dialog_title,
                context.getString(R.string.hang_no_interest),
                context.getString(R.string.hang_dialog_negative),
                context.getString(R.string.hang_dialog_positive)
            )
        )
        return false
    }

    fun addObserverOnUiThread() {
        context.runOnUiThread {
            // LiveData accepts the same observer again without adding it twice, so repeated
            // status-2 answers keep one subscription.
            hangStore.gameList.observeForever(this@GameHangComponent)
        }
    }

    fun requestHangInfo(gameId: String) {
        GlobalScope.launch(Dispatchers.IO, block = RequestHangInfoTask(gameId, this@GameHangComponent))
    }

    fun applyHangInfo(matched: GameInfo?) {
        matched?.let {
            hangDetail = it.name
            // hangDescription (the item's background image) receives the game's 180×180 icon URL.
            // A null game changes nothing.
            hangDescription.set(GameInfoConfig.getImageUrl(it, 180, 180))
        }
    }

    /**
     * Asks only about the product that tryStartHang last offered, through lastInstanceId.
     */
    fun requestHangInfoCheck() {
        hangDataSource.requestInterests(
            listOf(lastInstanceId),
            onSuccess = { reportHangChecked(it) },
            onFailure = { onHangCheckFailed() }
        )
    }

    /**
     * Reports result "0" under 28419 for the selected game.
     */
    internal fun reportHangChecked(info: UserInterestData) {
        reportService.reportErrorWithPayload(
            28419,
            eventCode = 0,
            eventData = mapOf("game_id" to selectedGameId, "result" to "0")
        )
    }

    internal fun onHangCheckFailed() {
        // Posts an event with 4 as its first argument and only the failure message as content,
        // then reports result "1" under 28419.
        EventBus.getDefault().post(
            InGameDialogEvent(
                4,
                content = context.getString(R.string.hang_interest_use_failed)
            )
        )
        reportService.reportErrorWithPayload(
            28419,
            eventCode = 0,
            eventData = mapOf("game_id" to selectedGameId, "result" to "1")
        )
    }

    fun startHang(
        minutes: Int,
        gameId: String,
        instanceId: String,
        scope: CoroutineScope? = null,
        callback: (() -> Unit)? = null
    ) {
        // Calls made while an earlier start job is still active are ignored.
        val job = hangJob
        if (job != null && job.isActive) return
        // Without a scope the job is not tied to any caller; a caller's scope cancels it with its
        // own lifetime.
        hangJob = (scope ?: GlobalScope).launch(dispatcher) {
            val token = accountRepo.awaitToken()
            // The minutes go to the server as seconds, so 30 becomes 1800. A refused check sends
            // nothing and leaves the callback uncalled.
            if (tryStartHang(minutes, gameId, instanceId, token)) {
                startApi.startHangUp(
                    0,
                    token,
                    gameId,
                    minutes * 60,
                    instanceId,
                    StartHangTaskCallback(
                        this@GameHangComponent,
                        instanceId,
                        gameId,
                        callback
                    )
                )
            }
        }
    }

    /** Starts the hang that the last check held back (its minutes, game and instance), if one waits. */
    fun requestHang(scope: CoroutineScope? = null) {
        // Clearing the pending start first means a second call does nothing until tryStartHang
        // holds another one; the replay checks interests again.
        val (minutes, gameId, instanceId) = pendingHang ?: return
        pendingHang = null
        startHang(minutes, gameId, instanceId, scope)
    }

    fun stopHang(
        scope: CoroutineScope? = null,
        isSilent: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        (scope ?: GlobalScope).launch(dispatcher) {
            // Read before the token wait suspends, so the stop names the instance current at
            // launch even if a status answer changes it meanwhile.
            val currentInstanceId = instanceId
            val token = accountRepo.awaitToken()
            startApi.stopHangUp(
                0,
                token,
                selectedGameId,
                currentInstanceId,
                StopHangTaskCallback(
                    isSilent,
                    this@GameHangComponent,
                    token,
                    currentInstanceId,
                    callback
                )
            )
        }
    }

    fun setOnTickCallback(onTick: ((Long) -> Unit)?) {
        this.onTick = onTick
    }

    fun setOnStopCallback(onStop: () -> Unit) {
        this.onStop = onStop
    }
}

/**
 * Looks up the hang's game that the cached game list lacks and names it on the component, on the
 * main thread (a game that is not found changes nothing).
 */
class RequestHangInfoTask(
    private val gameId: String,
    private val component: GameHangComponent
) : suspend (CoroutineScope) -> Unit, KoinComponent {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = get<UserAuthManager>().awaitToken()
        // A null result still reaches applyHangInfo, which then leaves the name and image as they
        // were.
        val game = component.hangStore.findGameInfo(gameId, token, GameHangComponent.TAG)
        withContext(Dispatchers.Main) { component.applyHangInfo(game) }
    }
}

/**
 * Takes the hang-up status that the server answers (game status 1 free, 2 hanging, 3 finished)
 * into the component: a hanging game counts its remaining seconds down, a finished one ends the
 * countdown and keeps its end code and instance for getHangResult.
 */
class HangUpStatusTaskCallback(private val component: GameHangComponent) : CGHangUpListener {
    override fun onSuccess(tips: String?) {
        Logger.info("GameHangComponent checkHangUpStatus onSuccess : $tips")
        // An absent or unparsable answer is logged and changes nothing, the running countdown
        // included.
        val info = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<CheckHangInfo>(tips ?: "")
        } catch (e: Exception) {
            Logger.warn("GameHangComponent checkHangUpStatus parse failed ${e.message}")
            return
        }
        // Any earlier countdown ends before the new status is applied, so a repeated status-2
        // answer replaces the old timer instead of adding a second one.
        component.countdownTimer?.cancel()
        when (info.gameStatus) {
            2 -> {
                component.gameId = info.gameId
                component.selectedGameId = info.gameId
                component.instanceId = info.instanceId
                // For example, hangEndTime 5000 and serverTime 4400 leave 600 seconds; the first
                // tick fires at once and shows 09:59, then one follows each second.
                component.hangSeconds = info.hangEndTime - info.serverTime
                component.countdownTimer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            // The count is lowered before display and keeps going below zero, so
                            // the text stays at 00:00 while onTick gets negative values.
                            val seconds = --component.hangSeconds
                            component.hangTimeText.set(DateUtils.formatElapsedTime(maxOf(seconds, 0L)))
                            component.onTick?.invoke(seconds)
                        }
                    }, 0L, 1000L)
                }
                component.hangStatus.setValueOnMain(2)
                // Subscribing to the game list lets onChanged fill hangDetail and hangDescription
                // for this game.
                component.addObserverOnUiThread()
            }
            3 -> {
                // The end code, instance and description stay on the component for getHangResult
                // and the UI.
                component.hangType = info.hangEndCode
                component.instanceId = info.instanceId
                component.hangText = info.hangEndDesc
                component.hangActive = false
                component.hangStatus.setValueOnMain(3)
                component.context.runOnUiThread { component.onStop?.invoke() }
            }
            else -> {
                // Any other status, 1 or an unexpected one, marks the hang free.
                component.hangActive = false
                component.hangStatus.setValueOnMain(1)
            }
        }
        // A game hung up in the cloud has its float ball on the app's screens till the hang-up ends.
        component.context.runOnUiThread {
            component.get<ConnectionMonitor>().updateFloatBall(info.gameStatus == 2, FloatBallType.HANG)
        }
    }

    override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
        Logger.info("GameHangComponent checkHangUpStatus onError $errorId, $errorMsgId, $bzError")
    }
}

/** The answer to a hang start: the started hang's instance and game, then its status from the server. */
class StartHangTaskCallback(
    private val component: GameHangComponent,
    private val instanceId: String,
    private val gameId: String,
    private val callback: (() -> Unit)?
) : CGHangUpListener {
    override fun onSuccess(tips: String?) {
        Logger.info("GameHangComponent startHang onSuccess : $tips")
        // Records the started hang only on success, then asks for its status, which starts the
        // countdown and sets status 2 if the server reports it hanging.
        component.instanceId = instanceId
        component.gameId = gameId
        component.hangEnabled = true
        component.fetchHangUpStatus()
        component.context.runOnUiThread { callback?.invoke() }
    }

    /**
     * A failed start is only logged; the status and callback are left untouched.
     */
    override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
        Logger.info("GameHangComponent startHang onError $errorId, $errorMsgId, $bzError")
    }
}

/**
 * The answer to a hang stop: the countdown ends and the status is asked again with the same token
 * (a finished hang calls the stop callback, which a silent stop drops first); the caller learns
 * whether the stop went through.
 */
class StopHangTaskCallback(
    private val isSilent: Boolean,
    private val component: GameHangComponent,
    private val token: String,
    private val instanceId: String,
    private val callback: ((Boolean) -> Unit)?
) : CGHangUpListener {
    override fun onSuccess(tips: String?) {
        Logger.info("GameHangComponent stopHang onSuccess : $tips, instanceId: $instanceId")
        // The countdown ends at once, before the status answer arrives.
        component.countdownTimer?.cancel()
        component.hangEnabled = false
        // Must come before the status check, whose status-3 branch would otherwise run onStop.
        if (isSilent) component.onStop = null
        // Reuses the stop's token on the listener's thread instead of going through
        // fetchHangUpStatus and its dispatcher.
        component.startApi.checkHangUpStatus(0, token, HangUpStatusTaskCallback(component))
        component.context.runOnUiThread { callback?.invoke(true) }
    }

    override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
        Logger.info("GameHangComponent stopHang onError $errorId, $errorMsgId, $bzError, instanceId: $instanceId")
        // A failed stop keeps the countdown and status as they were.
        component.context.runOnUiThread { callback?.invoke(false) }
    }
}
