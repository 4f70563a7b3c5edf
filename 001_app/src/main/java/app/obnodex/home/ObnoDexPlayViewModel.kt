/*
 * Holds the bindable state of a streamed desktop play screen and turns the game client's numeric
 * status callbacks into EventBus events. startGameInView hands the client a view and routes every
 * status id and its JSON message to handleGameStatus, which records trace ids, logs, and
 * dispatches by id to small parse helpers. Those helpers read required keys with !!, so an absent
 * key throws out of the branch unless that branch wraps it in try. Other methods fill observable
 * lists bound to item layouts, read remote settings, and send saves or window requests on IO
 * coroutines, switching to Main before they touch bound lists. Fields such as processId,
 * lastError, pendingScene and sceneKeys are written on one of these paths and read on another.
 */
package app.obnodex.home

import android.widget.Toast
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel2.BaseViewModel2
import report2.BeaconApi
import app.binding.BindingCommand
import app.binding.BooleanCommand
import zennorio.bridge.ZennoRioBridge
import app.obnodex.model.SolutionInfo
import app.obnodex.ui.ObnoDexGameSceneItem
import crash.CrashReporter
import app.game2.MenuSolutionItem
import app.util2.Logger2
import app.scene.SceneHandlerUtil
import app.solution.SolutionDataCache
import app.ui.compat.runOnUiThread
import app.user.assets.UserAssetsUtils
import obnodex.event.AskIfCanArchiveEvent
import obnodex.event.ChannelMessageEvent
import obnodex.event.ChildProtectTimingInstructionEvent
import obnodex.event.ObnoDexEventGameRemainSeconds
import obnodex.event.ObnoDexEventGameRouterStatusChanged
import obnodex.event.ObnoDexEventLongTimeNoInput
import obnodex.event.ObnoDexEventMaintainServiceStatus
import obnodex.event.ObnoDexEventNotBlackFrameComing
import obnodex.event.ObnoDexEventReconnectSuccess
import obnodex.event.ObnoDexEventStopCountDown
import obnodex.event.ObnoDexEventStrategyQueryResponseV2
import obnodex.event.ObnoDexEventUpdateKeyboardLedStatus
import obnodex.event.ObnoDexEventUpdateQuickLaunch
import obnodex.event.DecodeNotifyEvent
import obnodex.event.DoReconnectEvent
import app.event.ExitReason
import obnodex.event.ForeWindowEvent
import obnodex.event.GameExitEvent
import obnodex.event.RequestWebsiteEvent
import obnodex.event.SdkErrorEvent
import obnodex.event.ShowTimerTipsEvent
import obnodex.event.ShowTimerTipsWithTypeEvent
import obnodex.event.StatisticsEvent
import com.tencent.start.BR
import com.tencent.start.R
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.baselayout.common.StartGameInstance
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.sdk.StartGameView
import com.tencent.start.sdk.listener.CGHttpRequestListener
import com.tencent.start.sdk.listener.CGPopupWindowListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Names used below but not declared here, such as api, storage, applicationContext and envConfig,
 * come from BaseViewModel2.
 */
class ObnoDexPlayViewModel(
    val instance: InstanceCollection
) : BaseViewModel2(instance), KoinComponent {
    /**
     * Written only through setPlaying and togglePlaying.
     */
    val playing = ObservableBoolean(false)
    val scene = ObservableField<String>()
    val info = ObservableField<String>()
    val statistics = ObservableField<String>()
    val liveResult = MutableLiveData<Boolean>()
    val showTips = ObservableBoolean()
    val showBadge = ObservableBoolean()
    val title2 = ObservableField<String>("")
    val enabled = ObservableBoolean(false)
    val extraInfo = ObservableField<String>()
    /**
     * Starts at MODE_TWO, which is 2.
     */
    val scaleTypeSelectedItem = ObservableInt(MODE_TWO)
    
    val sideMenuItemClickCommand = ObservableField<BooleanCommand<Int>>()
    val sideMenuItemLongClickCommand = ObservableField<BooleanCommand<Int>>()
    val scaleTypeEnableBits = ObservableInt()
    val sideMenuSelectItem = ObservableInt(1)
    
    val mouseSelectCommand = ObservableField<BooleanCommand<Int>>()
    val mouseMoveItem = ObservableInt(0)
    val qualityItemClickCommand = ObservableField<BooleanCommand<Int>>()
    val qualitySelectItem = ObservableInt(1)
    val scaleTypeClickCommand = ObservableField<BooleanCommand<Int>>()
    val zoomEnabled = ObservableBoolean(true)
    val virtualLayoutDisplayClickCommand = ObservableField<BooleanCommand<Boolean>>()
    val virtualLayoutDisplay = ObservableBoolean(true)
    val networkDelayDisplayClickCommand = ObservableField<BooleanCommand<Boolean>>()
    val networkDelayDisplay = ObservableBoolean(false)
    val fpsItem = ObservableInt(0)
    val fpsClickCommand = ObservableField<BooleanCommand<Int>>()
    val shortcutAutoAdd = ObservableBoolean(true)
    val shortcutClickCommandValue = ObservableField<BooleanCommand<Boolean>>()
    val quitClickCommand = ObservableField<BindingCommand>()
    val solutionManageClickCommand = ObservableField<BindingCommand>()
    
    /**
     * Filled by refreshSolutionList with the user's own solutions plus one trailing entry that has
     * APPEND_SOLUTION_ID.
     */
    val generalSolutionViewItems = ObservableArrayList<MenuSolutionItem>()
    /**
     * Binds every MenuSolutionItem to the item variable of d_solution_item.
     */
    val generalSolutionItemList = OnItemBindClass<MenuSolutionItem>().apply {
        map(MenuSolutionItem::class.java, BR.item, R.layout.d_solution_item)
    }
    val noHitOfficialSolution = ObservableBoolean(false)
    val routerRows = mutableListOf<SolutionInfo>()
    
    /**
     * Filled by refreshSolutionList from the cache's recent solutions; these items also carry the
     * product name and the recent-use flag.
     */
    val officialSolutionViewItems = ObservableArrayList<MenuSolutionItem>()
    val officialSolutionItemList = OnItemBindClass<MenuSolutionItem>().apply {
        map(MenuSolutionItem::class.java, BR.item, R.layout.obnodex_item_menu_solution_intelligent)
    }
    /**
     * Replaced as a whole by refreshSceneList and emptied in onCleared.
     */
    val sceneList = ObservableArrayList<ObnoDexGameSceneItem>()
    val sceneListSource = ItemBinding.of<ObnoDexGameSceneItem>(BR.item, R.layout.item_cloud_pc_game_scene)
    /**
     * Set by refreshSceneList, and true only when more than one scene was read.
     */
    val sceneVisible = ObservableBoolean()
    /**
     * Handed to every scene item that refreshSceneList builds, and also invoked directly on the
     * item it selects first.
     */
    val sceneSelected = ObservableField<BooleanCommand<ObnoDexGameSceneItem>>()
    val loadingFlag2 = ObservableBoolean(false)
    val routerFlag = ObservableBoolean(false)
    val itemSelectionV = ObservableField<BindingCommand>()
    
    /**
     * Resolved lazily by Koin on first use, so the first call that touches it does the lookup.
     */
    private val gameClient: ZennoRioBridge by inject()
    /**
     * A fresh settings object per view model; checkUsingRouter reads its game extras.
     */
    private val cgSettings = StartCGSettings()
    private val gameDesktop: BeaconApi by inject()
    /**
     * Holds "module-code-subCode" from the last game-error status, and stays empty until one
     * arrives.
     */
    var lastError = ""
    
    // Locks
    private val playLock: ReentrantLock = get(named("playLock"))
    
    // Dispatchers
    private val gameEnterDispatcher: ExecutorCoroutineDispatcher = get(named("gameEnterDispatcher"))
    /**
     * Runs the blocks given to launchMicro.
     */
    private val microDispatcher: ExecutorCoroutineDispatcher = get(named("microDispatcher"))
    
    // Services
    val sceneService: SceneHandlerUtil by inject()
    
    // State
    var sceneName = ""
    /**
     * Passed as it stands to requestWindowInfo.
     */
    var traceId = ""
    /**
     * processId and instanceId are overwritten by any status message that carries both keys.
     */
    var processId = ""
    var instanceId = ""
    /**
     * When non-empty, it is sent to launchQuickCommand as soon as the first video frame status
     * arrives.
     */
    var pendingScene = ""
    var gameInstance: StartGameInstance? = null
    /**
     * Wall-clock milliseconds at the first video frame; 0 until then.
     */
    var gameStartTime = 0L
    /**
     * Mirrors the last router reachability result from checkUsingRouter.
     */
    private var routerChecked = false
    /**
     * Null until initCloudDesktopQuitTips loads a JSON array of strings; pickRandomSceneKey reads
     * it.
     */
    private var sceneKeys: List<String>? = null
    
    /**
     * Throws if last_uploading_time is absent or is not a number; the 220 branch catches that.
     */
    private fun parseLastUploadingTime(message: String): Long {
        return Json.parseToJsonElement(message).jsonObject["last_uploading_time"]!!.jsonPrimitive.long
    }
    
    /**
     * Uses the primitive's raw text, so a numeric reason such as 5 comes back as "5".
     */
    private fun parseReason(message: String): String {
        return Json.parseToJsonElement(message).jsonObject["reason"]!!.jsonPrimitive.content
    }
    
    /**
     * All five keys are required; the result nests as ((type, msg), (url, rule_name, trace_id)) to
     * match the destructuring in the 211 branch.
     */
    private fun parseChildProtect(message: String): Pair<Pair<Int, String>, Triple<String, String, String>> {
        val parsed = Json.parseToJsonElement(message)
        val typeInt = parsed.jsonObject["type"]!!.jsonPrimitive.int
        val msg = parsed.jsonObject["msg"]!!.jsonPrimitive.content
        val url = parsed.jsonObject["url"]!!.jsonPrimitive.content
        val ruleName = parsed.jsonObject["rule_name"]!!.jsonPrimitive.content
        val traceId = parsed.jsonObject["trace_id"]!!.jsonPrimitive.content
        return Pair(Pair(typeInt, msg), Triple(url, ruleName, traceId))
    }
    
    /**
     * Writes one "key: value" line per entry of the debug object, with each value's JSON text; for
     * example {"debug":{"rtt":12}} gives "rtt: 12\n". With no debug object it returns "".
     */
    private fun parseDebugText(message: String): String {
        val sb = StringBuilder()
        val parsed = Json.parseToJsonElement(message)
        val debugObj = parsed.jsonObject["debug"]
        if (debugObj != null) {
            for (key in debugObj.jsonObject.keys) {
                sb.append("$key: ${debugObj.jsonObject[key]}\n")
            }
        }
        return sb.toString()
    }
    
    /**
     * Requires errorModule, errorCode and subCode; the optional message is used only to show a
     * debug toast.
     */
    private fun parseGameError(message: String): Triple<Int, Int, Int> {
        val parsed = Json.parseToJsonElement(message)
        val errorModule = parsed.jsonObject["errorModule"]!!.jsonPrimitive.int
        val errorCode = parsed.jsonObject["errorCode"]!!.jsonPrimitive.int
        val subCode = parsed.jsonObject["subCode"]!!.jsonPrimitive.int
        
        // In debug builds the server's message is shown on the UI thread as a long toast; the
        // returned triple is the same either way.
        if (envConfig.isDebug()) {
            val msg = parsed.jsonObject["message"]?.jsonPrimitive?.content
            if (msg != null) {
                applicationContext.runOnUiThread {
                    Toast.makeText(this.applicationContext, msg, Toast.LENGTH_LONG).show()
                }
            }
        }
        return Triple(errorModule, errorCode, subCode)
    }
    
    /**
     * The three times arrive as JSON strings and are turned into Long, so a non-numeric value
     * throws NumberFormatException from the 210 branch.
     */
    private fun parseMaintainStatus(message: String): Pair<Pair<Int, String>, Triple<Long, Long, Long>> {
        val parsed = Json.parseToJsonElement(message)
        val tipsStatus = parsed.jsonObject["tips_status"]!!.jsonPrimitive.int
        val md5 = parsed.jsonObject["md5"]!!.jsonPrimitive.content
        val serverTime = parsed.jsonObject["server_time"]!!.jsonPrimitive.content.toLong()
        val offlineTime = parsed.jsonObject["offline_time"]!!.jsonPrimitive.content.toLong()
        val onlineTime = parsed.jsonObject["online_time"]!!.jsonPrimitive.content.toLong()
        return Pair(Pair(tipsStatus, md5), Triple(serverTime, offlineTime, onlineTime))
    }
    
    private fun parseOpenFlag(message: String): Boolean {
        return Json.parseToJsonElement(message).jsonObject["open"]!!.jsonPrimitive.boolean
    }
    
    private fun parseResultCode(message: String): Pair<Int, String> {
        val parsed = Json.parseToJsonElement(message)
        val code = parsed.jsonObject["code"]!!.jsonPrimitive.int
        val errorMessage = parsed.jsonObject["message"]!!.jsonPrimitive.content
        return Pair(code, errorMessage)
    }
    
    /**
     * Reads url and the cookie object from inside url_request; each cookie value must be a
     * primitive, or jsonPrimitive throws.
     */
    private fun parseRequestWebsite(message: String): Pair<String, HashMap<String, String>> {
        val urlRequest = Json.parseToJsonElement(message).jsonObject["url_request"]!!.jsonObject
        val url = urlRequest["url"]!!.jsonPrimitive.content
        val cookieObj = urlRequest["cookie"]!!.jsonObject
        val cookies = HashMap<String, String>()
        for (entry in cookieObj.entries) {
            cookies[entry.key] = entry.value.jsonPrimitive.content
        }
        return Pair(url, cookies)
    }
    
    /**
     * Returns the tip text and its second count; the 217 branch catches a missing key.
     */
    private fun parseTimerTips(message: String): Pair<String, Int> {
        val parsed = Json.parseToJsonElement(message)
        val msg = parsed.jsonObject["message"]!!.jsonPrimitive.content
        val second = parsed.jsonObject["second"]!!.jsonPrimitive.int
        return Pair(msg, second)
    }
    
    private fun parseSceneId(message: String): Int {
        return Json.parseToJsonElement(message).jsonObject["scene_id"]!!.jsonPrimitive.int
    }
    
    /**
     * Only the latency (second) is used by the 35 branch; fps and the bitrate figure feed nothing
     * else here.
     */
    private fun parseFpsStats(message: String): Triple<Int, Int, Double> {
        val parsed = Json.parseToJsonElement(message)
        val fps = parsed.jsonObject["fps"]!!.jsonPrimitive.int
        val latency = parsed.jsonObject["latency"]!!.jsonPrimitive.int
        val bitrate = parsed.jsonObject["bitrate"]!!.jsonPrimitive.int
        // bits per second to megabits per second, one decimal place
        val bitrateMbps = (bitrate * 10 / 1000.0 / 1000.0).roundToInt() / 10.0
        return Triple(fps, latency, bitrateMbps)
    }
    
    /**
     * Splits a message into its integer cmd and its data object; both keys are required.
     */
    private fun parseCmdData(message: String): Pair<Int, JsonObject> {
        val parsed = Json.parseToJsonElement(message)
        val cmd = parsed.jsonObject["cmd"]!!.jsonPrimitive.int
        val data = parsed.jsonObject["data"]!!.jsonObject
        return Pair(cmd, data)
    }
    
    /**
     * Returns null for an empty message, when either id is missing, or when parsing throws; a
     * throw is reported and logged, and never propagates.
     */
    private fun parseTraceId(message: String): Pair<String, String>? {
        return try {
            // This return leaves the whole function with null before any parsing is tried.
            if (message.length == 0) {
                return null
            }
            val parsed = Json.parseToJsonElement(message)
            val processId = parsed.jsonObject["processId"]?.jsonPrimitive?.content
            val instanceId = parsed.jsonObject["instanceId"]?.jsonPrimitive?.content
            if (processId != null && instanceId != null) {
                Pair(processId, instanceId)
            } else {
                null
            }
        } catch (e: Throwable) {
            CrashReporter.report(e)
            Logger2.warn("ObnoDexPlayViewModel Error when parseTraceId from message: $message", e)
            null
        }
    }
    
    private fun handleGameStatus(gameStatusId: Int, message: String) {
        // Runs for every status id, so any message that carries processId and instanceId updates
        // the stored ids before the id is dispatched.
        val parsed = parseTraceId(message)
        if (parsed != null) {
            setTraceIds(parsed.first, parsed.second)
        }
        
        // Ids 110 and 35 are not logged at all, 1001, 206 and 210 are logged at debug level, and
        // every other id at info level.
        val noLogIds = listOf(110, 35)
        val debugLogIds = listOf(1001, 206, 210)
        
        if (!noLogIds.contains(gameStatusId)) {
            if (debugLogIds.contains(gameStatusId)) {
                Logger2.debug("ObnoDexPlayViewModel show GameStatusId $gameStatusId message: $message")
            } else {
                Logger2.info("ObnoDexPlayViewModel show GameStatusId $gameStatusId message: $message")
            }
        }
        
        // Ids with no branch here are only logged. Branches without try let parse errors escape to
        // the game client's callback.
        when (gameStatusId) {
            41 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdDoReconnect $message")
                EventBus.getDefault().post(DoReconnectEvent())
            }
            42 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdReconnectSuccess")
                EventBus.getDefault().post(ObnoDexEventReconnectSuccess())
            }
            32 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdFirstVideoFrameComing")
                // The timestamp is written from an IO coroutine, so a read made right after this
                // branch may still see the old value.
                viewModelScope.launch(Dispatchers.IO) {
                    gameStartTime = System.currentTimeMillis()
                }
                // Tells the client the window is rendering and starts the virtual game pad before
                // the first-frame event is posted.
                gameClient.sendWindowRenderState(1, 1)
                gameClient.sendGamePadInOut(
                    "START_VIRTUAL_GAME_PAD",
                    "START_VIRTUAL_GAME_PAD",
                    true,
                )
                EventBus.getDefault().post(ObnoDexEventNotBlackFrameComing())
                // Only a non-empty pendingScene triggers the quick command; pendingScene is not
                // cleared here.
                if (pendingScene.length > 0) {
                    api.launchQuickCommand(pendingScene)
                }
            }
            35 -> {
                // The same message is parsed three times, and each parse needs its own keys: fps,
                // latency and bitrate; the nine stream fields; and an optional debug object.
                val latency = parseFpsStats(message).second
                val streamStats = formatStreamStats(message)
                val debugText = parseDebugText(message)
                EventBus.getDefault().post(StatisticsEvent(latency, streamStats, debugText))
            }
            // Three ids share this path: the error is parsed, kept in lastError, and sent as an
            // error exit with its module, code and subcode.
            4, 33, 34 -> {
                Logger2.error("ObnoDexPlayViewModel GameStatusIdGameError: $message")
                val (module, code, subCode) = parseGameError(message)
                updateLastError(module, code, subCode)
                EventBus.getDefault().post(GameExitEvent(ExitReason.EXIT_GAME_ERROR, module, code, subCode))
            }
            36 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdQuit finish")
                EventBus.getDefault().post(GameExitEvent(ExitReason.EXIT_GAME_QUIT))
            }
            203 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdGameRemainSeconds: $message")
                val parsed = Json.parseToJsonElement(message)
                // Every field has a default here, so a missing key yields 0 or "" and never
                // throws.
                val serverTime = parsed.jsonObject["server_time"]?.jsonPrimitive?.content?.toLong() ?: 0L
                val seconds = parsed.jsonObject["seconds"]?.jsonPrimitive?.int ?: 0
                val templateMsg = parsed.jsonObject["template_msg"]?.jsonPrimitive?.content ?: ""
                val reason = parsed.jsonObject["reason"]?.jsonPrimitive?.int ?: 0
                // Adds seconds times 1000 to serverTime; for example 600 seconds with serverTime
                // 5000 gives 605000.
                val endTime = seconds * 1000 + serverTime
                // Leaves a %s slot inside a colored font tag where {{time}} stood; the remaining
                // zero fields of the event are fixed here.
                val tpl = templateMsg.replace("{{time}}", "<font color=\"#FFAA00\">%s</font>")
                EventBus.getDefault().post(
                    ObnoDexEventGameRemainSeconds(
                        tpl, seconds, serverTime, endTime, 0, 0, 0L, 0, 0, reason
                    )
                )
            }
            204 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdExitBecauseOfNoTime: $message")
                val parsed = Json.parseToJsonElement(message)
                val reason = parsed.jsonObject["reason"]?.jsonPrimitive?.int ?: 0
                // A missing reason reads as 0 and so falls to EXIT_GAME_TIME_RUNS_OUT; reasons 2
                // and 3 both map to a plain quit.
                val exitReason = when (reason) {
                    5 -> ExitReason.EXIT_GAME_VIP_EXPIRED
                    1 -> ExitReason.EXIT_GAME_PERMISSION_TIME_OUT
                    2 -> ExitReason.EXIT_GAME_QUIT
                    3 -> ExitReason.EXIT_GAME_QUIT
                    4 -> ExitReason.EXIT_GAME_MAINTAIN
                    else -> ExitReason.EXIT_GAME_TIME_RUNS_OUT
                }
                EventBus.getDefault().post(GameExitEvent(exitReason))
            }
            205 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdStopCountDown: $message")
                EventBus.getDefault().post(ObnoDexEventStopCountDown())
            }
            207 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdRequestWebsite: $message")
                val (url, cookies) = parseRequestWebsite(message)
                EventBus.getDefault().post(RequestWebsiteEvent(url, cookies))
            }
            208 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdStartPlatformSceneChanged: $message")
            }
            209 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdExitBecauseOfLoginOtherSide: $message")
                EventBus.getDefault().post(GameExitEvent(ExitReason.EXIT_LOGIN_OTHER_SIDE))
            }
            210 -> {
                // A stored ignore_maintain flag (default false) drops the status after logging it,
                // and posts no event.
                val ignoreMaintain = storage.getBoolean("ignore_maintain", false)
                if (ignoreMaintain) {
                    Logger2.info("ObnoDexPlayViewModel MaintainServiceStatus ignored cause ignoreMaintain is $ignoreMaintain msg: $message")
                } else {
                    val (statusPair, times) = parseMaintainStatus(message)
                    val (status, md5) = statusPair
                    val (serverTime, offlineTime, onlineTime) = times
                    EventBus.getDefault().post(ObnoDexEventMaintainServiceStatus(status, md5, serverTime, offlineTime, onlineTime))
                }
            }
            211 -> {
                // Same gate as 210, using the ignore_child_protect flag.
                val ignoreChildProtect = storage.getBoolean("ignore_child_protect", false)
                if (ignoreChildProtect) {
                    Logger2.info("ObnoDexPlayViewModel ChildProtectTimingInstruction ignored cause ignoreChildProtect is $ignoreChildProtect msg: $message")
                } else {
                    val (statusPair, links) = parseChildProtect(message)
                    val (status, msg) = statusPair
                    val (url, ruleName, traceId) = links
                    EventBus.getDefault().post(ChildProtectTimingInstructionEvent(status, msg, url, ruleName, traceId))
                }
            }
            // 212 posts false and 213 posts true to the same event type.
            212 -> {
                Logger2.info("ObnoDexPlayViewModel kGameStatusIdSilenceDetectLongTimeNoInput: $message")
                EventBus.getDefault().post(ObnoDexEventLongTimeNoInput(false))
            }
            213 -> {
                Logger2.info("ObnoDexPlayViewModel kGameStatusIdSilenceDetectBeginInput: $message")
                EventBus.getDefault().post(ObnoDexEventLongTimeNoInput(true))
            }
            51 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdNegotiateSuccess")
            }
            10003 -> {
                EventBus.getDefault().post(SdkErrorEvent())
            }
            301 -> {
                Logger2.info("decode overload")
                // 301 and 305 report the same event id with different values; only 305 also shows
                // a suspend tip.
                gameDesktop.reportEvent(30015, 1)
            }
            305 -> {
                gameDesktop.reportEvent(30015, 3)
                val warning = applicationContext.getString(R.string.cloud_pc_decode_suspend_tips)
                EventBus.getDefault().post(DecodeNotifyEvent(warning))
            }
            105 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdIMEEnabled: $message")
            }
            215 -> {
                // Forwards the raw message unparsed.
                EventBus.getDefault().post(ChannelMessageEvent(message))
            }
            216 -> {
                try {
                    val (cmd, data) = parseCmdData(message)
                    // Only cmd 101 is handled; a strategy response is posted only when
                    // parseStrategyResponse returns non-null.
                    if (cmd == 101) {
                        val response = parseStrategyResponse(data)
                        if (response != null) {
                            EventBus.getDefault().post(response)
                        }
                    }
                } catch (e: Throwable) {
                    CrashReporter.report(e)
                    Logger2.exception(e, "Error when GameStatusIdStrategyQueryResponse: $message")
                }
            }
            217 -> {
                try {
                    val (msg, second) = parseTimerTips(message)
                    EventBus.getDefault().post(ShowTimerTipsEvent(msg, second))
                } catch (e: Throwable) {
                    CrashReporter.report(e)
                    Logger2.exception(e, "Error when GameStatusIdStrategyShowTimerTips: $message")
                }
            }
            219 -> {
                Logger2.info("ObnoDexPlayViewModel GameStatusIdCancelAuth: $message")
                val reason = parseReason(message)
                EventBus.getDefault().post(GameExitEvent(ExitReason.EXIT_GAME_CANCEL_AUTH, msg = reason))
            }
            220 -> {
                try {
                    val timestamp = parseLastUploadingTime(message)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    // The time arrives in seconds and Date takes milliseconds, hence the factor of
                    // 1000; it is formatted as yyyy-MM-dd HH:mm in the default locale.
                    val dateStr = dateFormat.format(Date(timestamp * 1000))
                    EventBus.getDefault().post(AskIfCanArchiveEvent(dateStr))
                } catch (e: Throwable) {
                    CrashReporter.report(e)
                    Logger2.exception(e, "Error when GameStatusIdAskIfIgnoreArchive: $message")
                }
            }
            221 -> {
                try {
                    // Placeholder substitution happens inside parseShowTimerTipsWithImage, so the
                    // posted event carries finished text.
                    val event = parseShowTimerTipsWithImage(message)
                    EventBus.getDefault().post(event)
                } catch (e: Throwable) {
                    CrashReporter.report(e)
                    Logger2.exception(e, "Error when GameStatusIdStrategyShowTimerTips: $message")
                }
            }
            401 -> {
                val (cmdId, result, version) = parseCmdResult(message)
                // Only version 1 results are acted on, and only cmd_id 1 posts an event.
                if (version == 1) {
                    when (cmdId) {
                        1 -> {
                            EventBus.getDefault().post(ObnoDexEventUpdateQuickLaunch())
                        }
                        2 -> result
                    }
                }
            }
            406 -> {
                val (version, status) = parseVersionStatus(message)
                // Posts only the LED status to its event.
                EventBus.getDefault().post(ObnoDexEventUpdateKeyboardLedStatus(status))
            }
            407 -> {
                val (windowInfo, width, height) = parseForeWindow(message)
                // Shows the foreground window in the scene field, for example "exe: app.exe width:
                // 1920 height: 1080", and also posts it.
                setScene("exe: $windowInfo width: $width height: $height")
                EventBus.getDefault().post(ForeWindowEvent(windowInfo, width, height))
            }
        }
    }
    
    private fun updateLastError(module: Int, code: Int, subCode: Int) {
        // For example module 3, code 100 and subcode 2 give "3-100-2".
        lastError = "$module-$code-$subCode"
    }
    
    private fun setTraceIds(processId: String, instanceId: String) {
        this.processId = processId
        this.instanceId = instanceId
    }
    
    fun setStatistics(statistics: String) {
        this.statistics.set(statistics)
    }
    
    fun setPlaying(value: Boolean) {
        playing.set(value)
    }
    
    fun setInfo(info: String) {
        this.info.set(info)
    }
    
    fun setScene(scene: String) {
        this.scene.set(scene)
    }
    
    /**
     * A null block still launches a coroutine on Main that does nothing.
     */
    fun launchMain(block: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            block?.let { it() }
        }
    }
    
    fun launchMicro(block: (() -> Unit)? = null) {
        viewModelScope.launch(microDispatcher) {
            block?.let { it() }
        }
    }
    
    /**
     * The delay in milliseconds applies only when isAutoPlay is true; the block then runs while
     * playLock is held, so blocks sent through here run one at a time.
     */
    fun launchGameEnter(duration: Int, isAutoPlay: Boolean, block: (() -> Unit)? = null) {
        viewModelScope.launch(gameEnterDispatcher) {
            if (isAutoPlay) {
                delay(duration.toLong())
            }
            playLock.withLock {
                block?.let { it() }
            }
        }
    }
    
    fun togglePlaying() {
        playing.set(!playing.get())
    }
    
    /**
     * Marks only items whose id matches; with no match every item ends up unselected.
     */
    fun selectSceneById(sceneId: Int) {
        for (item in sceneList) {
            item.selected.set(item.sceneId.get() == sceneId)
        }
    }
    
    /**
     * Returns "" while sceneKeys is null; an empty list makes random() throw
     * NoSuchElementException.
     */
    fun pickRandomSceneKey(): String {
        sceneKeys?.let {
            val index = it.indices.random(Random.Default)
            return it[index]
        }
        return ""
    }
    
    fun checkUsingRouter() {
        val routerCheckOn = cgSettings.getExtra("game", "router_check_on")
        // The string "0" switches the check off, and no event is posted; any other value, null
        // included, runs it.
        if (routerCheckOn == "0") {
            return
        }
        // The reachability probe runs on IO, and both outcomes post an event and update
        // routerChecked.
        viewModelScope.launch(Dispatchers.IO) {
            val timeoutStr = cgSettings.getExtra("game", "router_check_timeout")
            // An empty or non-positive timeout falls back to 500, and an empty or non-positive
            // port falls back to 0. A null or non-numeric value falls back the same way.
            val timeout = timeoutStr?.toIntOrNull()?.takeIf { it > 0 } ?: 500
            val portStr = cgSettings.getExtra("game", "router_check_port")
            val port = portStr?.toIntOrNull()?.takeIf { it > 0 } ?: 0
            
            val result = NetworkUtils.isRouterReachable(applicationContext, timeout, port)
            if (result) {
                EventBus.getDefault().post(ObnoDexEventGameRouterStatusChanged(true))
                routerChecked = true
            } else {
                EventBus.getDefault().post(ObnoDexEventGameRouterStatusChanged(false))
                routerChecked = false
            }
        }
    }
    
    /**
     * Reads a remote config entry with 3 second connect and total timeouts, and expects a JSON
     * array of strings.
     */
    fun initCloudDesktopQuitTips() {
        viewModelScope.launch(Dispatchers.IO) {
            val userId = userRepository.id
            val info = cloudApi.getCfgString(
                "android-phone-cloud-desktop-quit-tips",
                userId,
                null,
                connectTimeoutMs = 3000L,
                totalTimeoutMs = 3000L,
            )
            if (info != null) {
                Logger2.verbose(info)
                try {
                    val data = Json.parseToJsonElement(info)
                    // sceneKeys is assigned on Main, so pickRandomSceneKey callers on Main see a
                    // whole list, never a half-built one.
                    viewModelScope.launch(Dispatchers.Main) {
                        sceneKeys = data.jsonArray.map { it.jsonPrimitive.content }
                    }
                } catch (e: Throwable) {
                    Logger2.exception(e, "Error when initCloudDesktopQuitTips " + e.message)
                    CrashReporter.report(e)
                }
            } else {
                // A null result leaves sceneKeys as it was.
                Logger2.warn("Error when initCloudDesktopQuitTips cause info is null")
            }
        }
    }
    
    /**
     * Requires all nine keys; the bitrate is scaled the same way as in parseFpsStats.
     */
    fun formatStreamStats(message: String): String {
        val parsed = Json.parseToJsonElement(message)
        val capture = parsed.jsonObject["capture"]!!.jsonPrimitive.int
        val encode = parsed.jsonObject["encode"]!!.jsonPrimitive.int
        val serverCache = parsed.jsonObject["server_cache"]!!.jsonPrimitive.int
        val clientCache0 = parsed.jsonObject["client_cache0"]!!.jsonPrimitive.int
        val clientCache1 = parsed.jsonObject["client_cache1"]!!.jsonPrimitive.int
        val decode = parsed.jsonObject["decode"]!!.jsonPrimitive.int
        val render = parsed.jsonObject["render"]!!.jsonPrimitive.int
        val fps = parsed.jsonObject["fps"]!!.jsonPrimitive.int
        val bitrate = parsed.jsonObject["bitrate"]!!.jsonPrimitive.int
        val bitrateMbps = (bitrate * 10 / 1000.0 / 1000.0).roundToInt() / 10.0
        // The format arguments follow this order, with api's current bandwidth last, and must
        // match the placeholders of cloud_pc_stream_statistics.
        return applicationContext.getString(
            R.string.cloud_pc_stream_statistics,
            capture, encode, serverCache, clientCache0, clientCache1,
            decode, render, fps, bitrateMbps, api.getBandwidth()
        )
    }
    
    /**
     * Returns cmd_id, result and version in that order, which is how the 401 branch destructures
     * it.
     */
    fun parseCmdResult(message: String): Triple<Int, Int, Int> {
        val parsed = Json.parseToJsonElement(message)
        val cmdId = parsed.jsonObject["cmd_id"]!!.jsonPrimitive.int
        val result = parsed.jsonObject["result"]!!.jsonPrimitive.int
        val version = parsed.jsonObject["version"]!!.jsonPrimitive.int
        return Triple(cmdId, result, version)
    }
    
    /**
     * Returns the foreground window text, width and height; all three keys are required.
     */
    fun parseForeWindow(message: String): Triple<String, Int, Int> {
        val parsed = Json.parseToJsonElement(message)
        val windowInfo = parsed.jsonObject["fore_window_info"]!!.jsonPrimitive.content
        val width = parsed.jsonObject["fore_window_width"]!!.jsonPrimitive.int
        val height = parsed.jsonObject["fore_window_height"]!!.jsonPrimitive.int
        return Triple(windowInfo, width, height)
    }
    
    /**
     * Returns (version, status); the 406 branch uses only status.
     */
    fun parseVersionStatus(message: String): Pair<Int, Int> {
        val parsed = Json.parseToJsonElement(message)
        val version = parsed.jsonObject["version"]!!.jsonPrimitive.int
        val status = parsed.jsonObject["status"]!!.jsonPrimitive.int
        return Pair(version, status)
    }
    
    /**
     * Returns scene_id, layout_id and extra_data; extra_data must be a primitive.
     */
    fun parseSceneLayout(message: String): Triple<Int, Int, String> {
        val parsed = Json.parseToJsonElement(message)
        val sceneId = parsed.jsonObject["scene_id"]!!.jsonPrimitive.int
        val layoutId = parsed.jsonObject["layout_id"]!!.jsonPrimitive.int
        val extraData = parsed.jsonObject["extra_data"]!!.jsonPrimitive.content
        return Triple(sceneId, layoutId, extraData)
    }
    
    /**
     * variables and colors are optional objects. Each variable replaces every {{key}} in message;
     * a variable that has a color is wrapped in a font tag. For example "Left {{t}}" with t=5 and
     * color #F00 gives "Left <font color="#F00">5</font>". Placeholders with no variable stay as
     * they are.
     */
    fun parseShowTimerTipsWithImage(message: String): ShowTimerTipsWithTypeEvent {
        val parsed = Json.parseToJsonElement(message)
        Logger2.debug("ObnoDexPlayViewModel parseShowTimerTipsWithImage body is $parsed")
        var msg = parsed.jsonObject["message"]!!.jsonPrimitive.content
        val variablesElement = parsed.jsonObject["variables"]
        // LinkedHashMap keeps the JSON key order, so substitutions run in the order the server
        // sent them.
        val variables: Map<String, String> = if (variablesElement != null) {
            val varMap = LinkedHashMap<String, String>()
            for (entry in variablesElement.jsonObject.entries) {
                varMap[entry.key] = entry.value.jsonPrimitive.content
            }
            varMap
        } else {
            emptyMap()
        }
        val colorsElement = parsed.jsonObject["colors"]
        val colors: Map<String, String> = if (colorsElement != null) {
            val colorMap = LinkedHashMap<String, String>()
            for (entry in colorsElement.jsonObject.entries) {
                colorMap[entry.key] = entry.value.jsonPrimitive.content
            }
            colorMap
        } else {
            emptyMap()
        }
        for (entry in variables.entries) {
            val key = entry.key
            val value = entry.value
            if (colors.containsKey(key)) {
                val color = colors[key]
                msg = msg.replace(
                    "{{$key}}",
                    "<font color=\"$color\">$value</font>"
                )
            } else {
                msg = msg.replace("{{$key}}", value)
            }
        }
        // ext_data is optional, while type and second are required.
        val extData = parsed.jsonObject["ext_data"]?.jsonObject
        val type = parsed.jsonObject["type"]!!.jsonPrimitive.int
        val second = parsed.jsonObject["second"]!!.jsonPrimitive.int
        return ShowTimerTipsWithTypeEvent(type, msg, second, extData)
    }
    
    fun parseInputState(message: String): Triple<Boolean, Float, Float> {
        val parsed = Json.parseToJsonElement(message)
        val enabledFromSdk = parsed.jsonObject["from_sdk"]!!.jsonPrimitive.boolean
        val enabled = parsed.jsonObject["enabled"]!!.jsonPrimitive.boolean
        // Input counts as enabled only when both from_sdk and enabled are true.
        val inputEnabled = enabledFromSdk and enabled
        val cursorX = parsed.jsonObject["ime_cursor_x"]!!.jsonPrimitive.float
        val cursorY = parsed.jsonObject["ime_cursor_y_bot"]!!.jsonPrimitive.float
        return Triple(inputEnabled, cursorX, cursorY)
    }
    
    /**
     * Returns an event even when no PC assets parse, just without userPCAssets; null comes only
     * from a thrown error, which is reported first.
     */
    fun parseStrategyResponse(data: JsonObject): ObnoDexEventStrategyQueryResponseV2? {
        try {
            val event = ObnoDexEventStrategyQueryResponseV2()
            val assets = UserAssetsUtils.parsePcAssets(data)
            if (assets != null) {
                event.userPCAssets = assets
            }
            Logger2.info("parseSvipStrategyQueryResponse: $data")
            return event
        } catch (e: Throwable) {
            val throwable = e
            CrashReporter.report(throwable)
            Logger2.info("parseSvipStrategyQueryResponse error: $throwable")
            return null
        }
    }
    
    /** Ends the desktop's session (after the SDK's error), off the main thread as the launch's stop runs. */
    fun stopGame() {
        viewModelScope.launch(Dispatchers.IO) { gameClient.stopGame(1) }
    }

    /**
     * Reports the start event, then routes every status the client sends for this view to
     * handleGameStatus for as long as the client keeps the callback.
     */
    fun startGameInView(gameView: StartGameView) {
        gameDesktop.reportEvent(30010, -1)
        gameClient.playGameInView(1, gameView) { gameStatusId, message ->
            handleGameStatus(gameStatusId, message)
        }
    }
    
    /**
     * Leaves the current list untouched when readSceneInfo fails; otherwise it rebuilds every item
     * from sceneService.sceneInfos, keyed by scene id.
     */
    fun refreshSceneList(solutionId: Int, sceneId: Int) {
        Logger2.info("ObnoDexPlayViewModel refreshSceneList solutionId: $solutionId ,sceneId: $sceneId")
        val readSuccess = sceneService.readSceneInfo(solutionId)
        if (!readSuccess) {
            return
        }
        
        val items = mutableListOf<ObnoDexGameSceneItem>()
        val sceneInfos = sceneService.sceneInfos
        
        for (entry in sceneInfos.entries) {
            val item = ObnoDexGameSceneItem(
                ObservableInt(entry.key),
                ObservableBoolean(false),
                ObservableField<String>(entry.value.sceneName),
                ObservableBoolean(false),
                sceneSelected,
                entry.value.mouseMode,
                entry.value.mouseFactor
            )
            items.add(item)
        }
        
        // Falls back to the first scene when sceneId matches none; for example scenes 3 and 7
        // asked for 9 select 3. With no scenes nothing is selected.
        val selectedItem = items.firstOrNull { it.sceneId.get() == sceneId } ?: items.firstOrNull()
        selectedItem?.let {
            it.selected.set(true)
            // The selection command runs before sceneList is swapped, so a handler that reads
            // sceneList still sees the old items.
            sceneSelected.get()?.b(it)
        }
        
        sceneList.clear()
        sceneList.addAll(items)
        // A single scene hides the picker, and so does an empty list.
        sceneVisible.set(items.size > 1)
    }
    
    /**
     * The operation panel's lists from the solutions on this device: the recent official ones, and the
     * user's own ones ending with the entry that makes a new one ([choose] gets [APPEND_SOLUTION_ID]).
     */
    fun refreshSolutionList(choose: BooleanCommand<Int>, edit: BooleanCommand<Int>) {
        // Both lists share these two command holders.
        val chooseCommand = ObservableField(choose)
        val editCommand = ObservableField(edit)
        viewModelScope.launch(Dispatchers.IO) {
            val cache = get<SolutionDataCache>()
            // Own solutions come from the return value of the first load.
            val mine = cache.loadSolutions(false, true).values.toList()
            // The return value of this load is ignored; official items are read afterwards from
            // recentSolutions, so this load must run first.
            cache.loadSolutions(true, true)
            val official = cache.recentSolutions.values.toList()
            // The bound observable lists are cleared and refilled only on Main.
            launch(Dispatchers.Main) {
                officialSolutionViewItems.clear()
                official.mapTo(officialSolutionViewItems) {
                    MenuSolutionItem(it.solutionId, it.solutionName, ObservableBoolean(false), ObservableBoolean(false),
                        chooseCommand, editCommand, exeName = it.productName, isRecentUse = ObservableBoolean(it.isRecentUse))
                }
                generalSolutionViewItems.clear()
                mine.mapTo(generalSolutionViewItems) {
                    MenuSolutionItem(it.solutionId, it.solutionName, ObservableBoolean(false), ObservableBoolean(false),
                        chooseCommand, editCommand)
                }
                // The trailing append entry has an empty name and its second flag set to true,
                // which sets it apart from real solutions.
                generalSolutionViewItems.add(MenuSolutionItem(APPEND_SOLUTION_ID, "", ObservableBoolean(false),
                    ObservableBoolean(true), chooseCommand, editCommand))
            }
        }
    }

    fun requestGamePopupWindow() {
        viewModelScope.launch(Dispatchers.IO) {
            // Asks only for the game_playing scene, passed as a JSON array string.
            val scenes = "[\"game_playing\"]"
            val token = userAuthManager.awaitToken()
            api.requestWindowInfo(
                1,
                token,
                scenes,
                traceId,
                "",
                object : CGPopupWindowListener {
                    override fun onSuccess(result: String) = Logger2.debug("requestGamePopupWindow result: $result")
                    // Errors are dropped without logging; only success is logged.
                    override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) = Unit
                }
            )
        }
    }
    
    fun saveShortcutAutoAddInfo(autoCreate: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            // A null or empty token skips the save and only logs it.
            if (token == null || token.length == 0) {
                Logger2.info("saveShortcutAutoAddInfo token empty")
            } else {
                Logger2.info("saveShortcutAutoAddInfo: $autoCreate")
                val extraData = JSONObject()
                // The switch is sent as 1 or 0 under the shortcut_auto_add key.
                extraData.put("switch", if (autoCreate) 1 else 0)
                api.saveSettings(
                    token,
                    "shortcut_auto_add",
                    extraData,
                    object : CGHttpRequestListener {
                        override fun onSuccess(result: String) = Logger2.info("saveShortcutAutoAddInfo $autoCreate result: $result")
                        override fun onError(category: Int, error: Int, detailReason: Int) = Unit
                    }
                )
            }
        }
    }
    
    public override fun onCleared() {
        super.onCleared()
        // Drops the bound scene items once the view model is cleared.
        sceneList.clear()
    }
    
    companion object {
        const val TAG = "ObnoDexPlayViewModel"
        /**
         * Id of the trailing "new solution" entry that refreshSolutionList appends to
         * generalSolutionViewItems.
         */
        const val APPEND_SOLUTION_ID = -1
        const val TIPS_TYPE_0 = 0
        const val TIPS_TYPE_1 = 1
        const val TIPS_TYPE_2 = 2
        const val TIPS_TYPE_3 = 3
        const val TIPS_TYPE_4 = 4
        const val TIPS_TYPE_5 = 5
        const val MODE_ONE_A = 1
        const val MODE_ONE_B = 1
        /**
         * Initial value of scaleTypeSelectedItem.
         */
        const val MODE_TWO = 2
        const val MODE_ONE_C = 1
        const val STATUS_0 = 0
        const val STATUS_1 = 1
        const val STATUS_2 = 2
        const val STATUS_3 = 3
        const val STATUS_4 = 4
        const val FLAG_1 = 1
        const val FLAG_2 = 2
        const val FLAG_4 = 4
        const val FLAG_8 = 8
        const val SOURCE_0 = 0
        const val SOURCE_1 = 1
        const val SOURCE_2 = 2
        const val SOURCE_3 = 3
        const val SOURCE_1_A = 1
        const val SOURCE_2_A = 2
        const val PHASE_0 = 0
        const val PHASE_1 = 1
        const val PHASE_2 = 2
    }
}
