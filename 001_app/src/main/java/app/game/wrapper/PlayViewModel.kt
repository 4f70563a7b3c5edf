/*
 * Turns JSON messages from the cloud-game stream and its strategy service into event objects and
 * posts them on the default EventBus for UI subscribers. handleArmPushEvent is the main entry: it
 * reads an integer "cmd" and a string "body" from a push, then hands the body to a parse or handle
 * helper chosen by the CMD_ constants. Each helper either posts an event or reports and logs its
 * failure. Some parsers also write shared state: parseVipInfo and parseStrategyQuery update the
 * UserAuthManager obtained from Koin, and applyStreamQuality stores per-game stream ids in
 * KeyValueStore for getStreamQuality to read back. The remaining helpers build display text for
 * durations, countdowns, stream statistics and debug details from string resources.
 */
package app.game.wrapper

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.user.assets.UserAssetsUtils
import app.auth.UserAuthManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg
import com.tencent.start.R
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.BaseStartActivity
import crash.CrashReporter
import app.event.ConsumptionInfo
import app.event.EventChildProtectTimingInstruction
import app.event.EventGameExit
import app.event.EventShowTimerTipsWithType
import app.event.EventStopCountDown
import app.event.EventStrategyQueryResponseV2
import app.event.EventStreamQuality
import app.event.ExitReason
import app.event.GameCoin
import app.event.EventGameRemainSeconds as GameRemainSeconds
import app.event.EventGameRemainSecondsBtn as GameRemainSecondsBtn
import app.event.InterestsItem
import app.event.OwnerShip as OwnerShipInfo
import app.event.PermissionInfo
import app.event.ScheduleInfo
import app.event.EventShowAlert as ShowAlertEvent
import app.event.SVIP as SvipInfo
import app.event.TimeInfo
import app.event.EventShowTimerTips
import app.event.VipStatus
import app.gameplugin.utils.GamePluginCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import app.util2.Logger2
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import report2.BeaconApi
import router.RouterChecker
import config.AppConfig
import app.data2.CloudSession
import app.storage.KeyValueStore
import app.ui.compat.runOnUiThread
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt

/**
 * As a KoinComponent this object resolves its collaborators through get() and inject() at the
 * moment of use. Being a singleton, it keeps no per-session fields of its own, so everything that
 * must outlive a call goes to KeyValueStore or UserAuthManager.
 */
object PlayViewModel : KoinComponent {
    /**
     * The CMD_ values below are compared with the integer "cmd" field in handleArmPushEvent.
     * CMD_STRATEGY_QUERY is also compared in handleStrategyCommand.
     */
    const val TAG = "PlayViewModel"
    /**剩余时长*/
    const val CMD_GAME_REMAIN_SECONDS = 11
    /**停止倒计时*/
    const val CMD_STOP_COUNT_DOWN = 12
    /**按原因退出游戏*/
    const val CMD_EXIT_BY_REASON = 13
    /**通知其他设备登陆*/
    const val CMD_LOGIN_OTHER_SIDE = 14
    /**防沉迷*/
    const val CMD_CHILD_PROTECT = 15
    /**显示倒计时提示*/
    const val CMD_SHOW_TIMER_TIPS = 16
    /**取消授权*/
    const val CMD_CANCEL_AUTH = 17
    /**显示倒计时提示（图片样式）*/
    const val CMD_SHOW_TIMER_TIPS_IMAGE = 18
    /**显示系统弹窗*/
    const val CMD_SHOW_ALERT = 90
    /**策略查询*/
    const val CMD_STRATEGY_QUERY = 101

    /**
     * Injected lazily, so the bridge is looked up on first access. Here that access happens only
     * in formatStreamStats, which appends its game/extra_info value to the statistics text.
     */
    private val helper: ZennoRioBridge by inject()

    /**
     * Lazily injected like helper, so nothing is resolved until the property is first read.
     */
    private val config: CloudSession by inject()

    /**
     * Returns ((tips_status, md5), (server_time, offline_time, online_time)). Every key is
     * required: a missing key throws a NullPointerException from `!!`. The caller must catch it.
     */
    fun parseTipsStatus(message: String): Pair<Pair<Int, String>, Triple<Long, Long, Long>> {
        // 解析 JSON 并提取字段
        val json = Json.parseToJsonElement(message).jsonObject
        val tipsStatus = json["tips_status"]!!.jsonPrimitive.int
        val md5 = json["md5"]!!.jsonPrimitive.content
        val pair = Pair(tipsStatus, md5)
        // The time fields go through content.toLong(), so both a JSON number like 1500 and a
        // quoted "1500" are accepted. Non-numeric text throws a NumberFormatException.
        val serverTime = json["server_time"]!!.jsonPrimitive.content.toLong()
        val offlineTime = json["offline_time"]!!.jsonPrimitive.content.toLong()
        val onlineTime = json["online_time"]!!.jsonPrimitive.content.toLong()
        val triple = Triple(serverTime, offlineTime, onlineTime)

        return Pair(pair, triple)
    }


    /**
     * "open" is required and must read as a boolean. Otherwise the call throws.
     */
    fun parseOpenFlag(message: String): Boolean {
        val json = Json.parseToJsonElement(message).jsonObject
        return json["open"]!!.jsonPrimitive.boolean
    }

    /**
     * Maps a numeric exit reason to an ExitReason and posts EventGameExit. Codes 2 and 3 both
     * become EXIT_GAME_QUIT. Any code without its own branch, such as 0, 6 or 8, falls to
     * EXIT_GAME_TIME_RUNS_OUT. Only code 14 and the fallback pass sourceReason, so subscribers can
     * still see the original number.
     */
    fun postExitEvent(exitType: Int) {
        Logger2.i("PlayViewModel GameStatusIdExitBecauseOfNoTime: $exitType")
        when (exitType) {
            1 -> {
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_PERMISSION_TIME_OUT))
            }

            2, 3 -> {
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_QUIT))
            }

            4 -> {
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_MAINTAIN))
            }

            5 -> {
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_VIP_EXPIRED))
            }

            7 -> {
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_COIN_RUNS_OUT))
            }

            10 -> {
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_VIP_EXPERIENCE_GAME_END))
            }

            14 -> {
                EventBus.getDefault()
                    .post(EventGameExit(ExitReason.EXIT_CAN_CONVERT_VIP_GAME_TIME, sourceReason = exitType))
            }

            else -> {
                EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_GAME_TIME_RUNS_OUT, sourceReason = exitType))
            }
        }
    }

    /**
     * Both "code" and "message" are required. A missing key throws from `!!`.
     */
    fun parseCodeMessage(message: String): Pair<Int, String> {

        val json = Json.parseToJsonElement(message).jsonObject
        val code = json["code"]!!.jsonPrimitive.int
        val msg = json["message"]!!.jsonPrimitive.content
        return Pair(code, msg)
    }

    /**
     * Unlike most parsers here, every field is optional and falls back to 0 or an empty string. It
     * expects the output of formatRemainSecondsMessage, which always supplies "seconds" and
     * "server_time". Besides building the event, it may update UserAuthManager, as a side effect.
     */
    fun parseVipInfo(message: String): GameRemainSeconds {
        val json = Json.parseToJsonElement(message).jsonObject
        val vipFlag = json["vip_flag"]?.jsonPrimitive?.int ?: 0
        val svipFlag = json["svip_flag"]?.jsonPrimitive?.int ?: 0
        // After formatRemainSecondsMessage, server_time is a quoted millisecond string.
        // content.toLong() reads it, and non-numeric text throws.
        val serverTime = json["server_time"]?.jsonPrimitive?.content?.toLong() ?: 0L
        val seconds = json["seconds"]?.jsonPrimitive?.int ?: 0
        val templateMsg = json["template_msg"]?.jsonPrimitive?.content ?: ""
        val reason = json["reason"]?.jsonPrimitive?.int ?: 0
        val permissionJsonObject = json["permission"]?.jsonObject
        var permissionType = 0
        var permissionValue = 0
        var permissionEndTime: Long = 0
        if(permissionJsonObject != null){
            permissionType = permissionJsonObject["permission_type"]?.jsonPrimitive?.int ?: 0
            permissionValue = permissionJsonObject["permission_value"]?.jsonPrimitive?.int ?: 0
            permissionEndTime = permissionJsonObject["permission_end_time"]?.jsonPrimitive?.long ?: 0
        }
        val ownerShipJsonObject = json["ownership"]?.jsonObject
        var inSubscribeMode = 0
        var isGameOwner = 0
        if (ownerShipJsonObject != null){
            inSubscribeMode = ownerShipJsonObject["in_subscribe_mode"]?.jsonPrimitive?.int ?: 0
            isGameOwner = ownerShipJsonObject["is_game_owner"]?.jsonPrimitive?.int ?: 0
        }
        // 计算过期时间戳（毫秒）
        val expiredTime = serverTime + seconds * 1000L
        // Every "{{time}}" placeholder becomes an HTML font tag around %s. Consumers can then
        // format the time string into it and render it as colored rich text.
        val templateColorMsg = templateMsg.replace(
            "{{time}}",
            "<font color=\"#FFAA00\">%s</font>"
        )

        // 有剩余时长时更新会员标识
        val userAuthManager = get<UserAuthManager>()
        // Membership flags are only updated when time remains. A zero or negative seconds value
        // leaves the previously stored flags untouched.
        if (seconds > 0) {
            userAuthManager.setBusinessIds(vipFlag, svipFlag)
        }

        // 解析bizIntervene字段
        var isBizIntervene = false
        var buttonStyle: GameRemainSecondsBtn? = null
        var buttonCustom: GameRemainSecondsBtn? = null
        val bizInterveneElement = json["biz_intervene"]
        // A literal "biz_intervene": null is treated like an absent key. Calling .jsonObject on
        // JsonNull would throw.
        if (bizInterveneElement != null && bizInterveneElement !is kotlinx.serialization.json.JsonNull) {
            val bizIntervene = bizInterveneElement.jsonObject
            isBizIntervene = bizIntervene["is_biz_intervene"]?.jsonPrimitive?.boolean ?: false
            if (isBizIntervene) {
                val btnValues = bizInterveneElement.jsonObject["btn_values"]
                if (btnValues != null) {
                    // Only the first two entries are used, as the first and second button. Any
                    // further entries are read but discarded. Each entry must be a JSON object, or
                    // the whole parse throws.
                    for ((index, value) in btnValues.jsonArray.withIndex()) {
                        val title = value.jsonObject["title"]?.jsonPrimitive?.content ?: ""
                        val url = value.jsonObject["url"]?.jsonPrimitive?.content ?: ""
                        val style = value.jsonObject["style"]?.jsonPrimitive?.content ?: ""
                        val backImg = value.jsonObject["back_image"]?.jsonPrimitive?.content ?: ""
                        val aspectRatio = value.jsonObject["aspect_ratio"]?.jsonPrimitive?.float ?: 0f
                        
                        when(index) {
                            0 -> buttonStyle = GameRemainSecondsBtn(
                                title = title,
                                url = url,
                                style = style,
                                backImage = backImg,
                                aspectRatio = aspectRatio
                            )
                            1 -> buttonCustom = GameRemainSecondsBtn(
                                title = title,
                                url = url,
                                style = style,
                                backImage = backImg,
                                aspectRatio = aspectRatio
                            )
                        }
                    }
                }
            } else {
                Logger2.w("PlayViewModel GameStatusIdGameRemainSeconds bizIntervene is false")
            }
        }

        // The first ten arguments are positional, so their order must match the GameRemainSeconds
        // constructor. That covers message, seconds, server time, expiry, the three permission
        // values, the two ownership flags and reason.
        return GameRemainSeconds(
            templateColorMsg,
            seconds,
            serverTime,
            expiredTime,
            permissionType,
            permissionValue,
            permissionEndTime,
            inSubscribeMode,
            isGameOwner,
            reason,
            bizIntervene = isBizIntervene,
            firstBtn = buttonStyle,
            secondBtn = buttonCustom
        )

    }

    /**
     * "url_request", its "url" and its "cookie" object are all required. Each cookie value must be
     * a JSON primitive and is taken as its text content. The result is copied into a HashMap.
     */
    fun parseUrlRequest(message: String): Pair<String, HashMap<String, String>> {
        val json = Json.parseToJsonElement(message).jsonObject
        val urlRequestJsonObject = json["url_request"]!!.jsonObject
        val url = urlRequestJsonObject["url"]!!.jsonPrimitive.content
        val cookieJsonObject = urlRequestJsonObject["cookie"]!!.jsonObject
        val cookieMap = cookieJsonObject.mapValues { it.value.jsonPrimitive.content }
        return Pair(url, HashMap(cookieMap))
    }

    /**
     * type, id, title, content and buttons are required. buttons is passed through as a raw
     * JsonArray for the subscriber to interpret. ext_data is optional and becomes null when
     * absent.
     */
    fun parseAlertMessage(message: String): ShowAlertEvent {
        val json = Json.parseToJsonElement(message).jsonObject
        val type = json["type"]!!.jsonPrimitive.int
        val id = json["id"]!!.jsonPrimitive.content
        val title = json["title"]!!.jsonPrimitive.content
        val content = json["content"]!!.jsonPrimitive.content
        val buttons = json["buttons"]!!.jsonArray
        val extData = json["ext_data"]?.jsonObject

        return ShowAlertEvent(type, id, title, content, buttons, extData)
    }

    /**
     * Both "message" and "second" are required. second must be an integer.
     */
    fun parseTimerTips(message: String): Pair<String, Int> {
        val json = Json.parseToJsonElement(message).jsonObject
        val content = json["message"]!!.jsonPrimitive.content
        val second = json["second"]!!.jsonPrimitive.int
        return Pair(content, second)
    }

    /**
     * Fills "{{key}}" placeholders in "message" from "variables" and wraps a value in a font tag
     * when "colors" has the same key. Example: message "Left {{t}}" with variables {t: "5 min"}
     * gives "Left 5 min". Adding colors {t: "#FF0000"} gives "Left <font color=\"#FF0000\">5
     * min</font>". Placeholders with no matching variable stay in the text as they are.
     */
    fun parseTimerTipsWithImage(message: String): EventShowTimerTipsWithType {
        val json = Json.parseToJsonElement(message).jsonObject
        Logger2.d("PlayViewModel parseShowTimerTipsWithImage body is $json")
        var content = json["message"]!!.jsonPrimitive.content
        val variables = json["variables"]?.jsonObject?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap()
        val colors = json["colors"]?.jsonObject?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap()
        variables.forEach { (key, value) ->
            if(colors.containsKey(key)){
                val color = colors[key]
                content = content.replace(
                    "{{${key}}}",
                    "<font color=\"${color}\">${value}</font>"
                )
            }else{
                content = content.replace(
                    "{{$key}}",
                    value
                )
            }
        }
        val extData = json["ext_data"]?.jsonObject
        // The raw message is parsed a second time because parseTipsButton takes a JsonElement.
        // type and second are read only after the substitution, so a missing one still throws at
        // this point.
        val buttons = parseTipsButton(Json.parseToJsonElement(message))
        val type = json["type"]!!.jsonPrimitive.int
        val second = json["second"]!!.jsonPrimitive.int

        return EventShowTimerTipsWithType(
            type,
            content,
            second,
            extData,
            buttons.first,
            buttons.second,
            buttons.third
        )
    }

    /**
     * Returns (from_sdk, (enabled, ime_cursor_x, ime_cursor_y_bot)). Any missing or mistyped field
     * yields null. The JSON parse sits outside the try, so malformed text still throws to the
     * caller.
     */
    fun parseOpenFlagFloat(message: String): Pair<Boolean, Triple<Boolean, Float, Float>>? {
        val json = Json.parseToJsonElement(message).jsonObject
        return try{
            val from_sdk = json["from_sdk"]!!.jsonPrimitive.boolean
            val enabled = json["enabled"]!!.jsonPrimitive.boolean
            val imeCursorX = json["ime_cursor_x"]!!.jsonPrimitive.float
            val imeCursorYBot = json["ime_cursor_y_bot"]!!.jsonPrimitive.float
            val triple = Triple(enabled, imeCursorX, imeCursorYBot)
            Pair(from_sdk, triple)

        }catch (e: Throwable){
            null
        }
    }

    /**
     * "scene_id" is required and must be an integer.
     */
    fun parseSceneId(message: String): Int {
        val json = Json.parseToJsonElement(message).jsonObject
        return json["scene_id"]!!.jsonPrimitive.int
    }

    /**
     * Returns fps, latency and bitrate converted to Mbps with one decimal. Worked example:
     * 12_345_678 bps × 10 = 123_456_780, which divided by 1e6 is 123.45678. That rounds to 123,
     * and 123 / 10.0 = 12.3 Mbps.
     */
    fun parseStreamStats(message: String): Triple<Int, Int, Double> {
        val json = Json.parseToJsonElement(message).jsonObject
        val fps = json["fps"]!!.jsonPrimitive.int
        val latency = json["latency"]!!.jsonPrimitive.int
        val bitrate = json["bitrate"]!!.jsonPrimitive.int
        // bitrate 单位 bps，换算为保留一位小数的 Mbps
        val bitrateDe = bitrate * 10 / 1000.0 / 1000.0
        val stat_mbps = bitrateDe.roundToInt() / 10.0
        return Triple(fps, latency, stat_mbps)
    }

    /**
     * @param message 消息
     * @return Pair<Int, JsonObject> command, data
     * */
    fun parseCommand(message: String): Pair<Int, JsonObject> {
        // The envelope must carry an integer "cmd" and a "data" object. A string or array in
        // "data" throws.
        val json = Json.parseToJsonElement(message).jsonObject
        val command = json["cmd"]!!.jsonPrimitive.int
        val data = json["data"]!!.jsonObject
        return Pair(command, data)
    }

    /**
     * 处理游戏流质配置
     * 返回值：是否为默认配置
     */
    fun applyStreamQuality(gameId: String, streams: Any?): Boolean {
        // ✅ 强约束：只处理 GmCgGameStreamQualityCfg，并剔除 pId==0 的“占位/空”值
        val list: Array<GmCgGameStreamQualityCfg> = when (streams) {
            // Accepts null, object arrays, collections or other arrays. Only
            // GmCgGameStreamQualityCfg elements with a nonzero pId survive; any other kind of
            // input yields an empty list.
            null -> emptyArray()
            is Array<*> -> streams.filterIsInstance<GmCgGameStreamQualityCfg>().filter { it.pId != 0 }.toTypedArray()
            is Collection<*> -> streams.filterIsInstance<GmCgGameStreamQualityCfg>().filter { it.pId != 0 }.toTypedArray()
            else -> {
                // 其他数组类型通过反射逐个读取
                if (streams.javaClass.isArray) {
                    // This branch is reached for arrays that Array<*> does not match, such as
                    // primitive arrays. Their elements are read one by one through reflection and
                    // filtered by the same rule.
                    val length = java.lang.reflect.Array.getLength(streams)
                    val filtered = ArrayList<GmCgGameStreamQualityCfg>(length)
                    for (i in 0 until length) {
                        val element = java.lang.reflect.Array.get(streams, i)
                        if (element is GmCgGameStreamQualityCfg && element.pId != 0) filtered.add(element)
                    }
                    filtered.toTypedArray()
                } else {
                    emptyArray()
                }
            }
        }

        // With no usable config, the event is posted with true and nothing is written to the
        // store. getStreamQuality then returns its own defaults for this game.
        if (list.isEmpty()) {
            Logger2.i("PlayViewModel parseStreamQuality is empty")
            EventBus.getDefault().post(EventStreamQuality(true))
            return true
        } else {
            EventBus.getDefault().post(EventStreamQuality(false))
            val keyValueStore = get<KeyValueStore>()

            // 取最后 4 个配置
            if (list.size >= 4){
                val start = list.size - 4
                for (i in 0..3) {
                    val pId = list[start + i].pId
                    Logger2.i("PlayViewModelHelper setPlayStreamQuality key=arm_stream_${i}_${gameId},value = $pId")
                    keyValueStore.putInt2("arm_stream_${i}_${gameId}", pId)
                }
            }else{
                // 不足 4 个时用第一个补齐
                val defaultPId = list.first().pId
                for (i in 0..3) {
                    val pId = if (i < list.size) list[i].pId else defaultPId
                    Logger2.i("PlayViewModelHelper setPlayStreamQuality key=arm_stream_${i}_${gameId},value = $pId")
                    keyValueStore.putInt2("arm_stream_${i}_${gameId}", pId)
                }
            }
            return false
        }
    }

    /**
     * "ts" is required. An error in any section outside the game_coin and schedule_info blocks
     * aborts the whole parse: it is reported and null is returned. UserAuthManager receives the
     * user time before the later sections are parsed, so that update stands even when a later
     * section fails.
     */
    fun parseStrategyQuery(body: JsonObject): EventStrategyQueryResponseV2? {
        return try {
            val userAuthManager = get<UserAuthManager>()

            val event = EventStrategyQueryResponseV2()
            // 解析基础字段
            event.currentServerTime = body["ts"]!!.jsonPrimitive.long
            // Only the exact value 1 counts as a first message. An absent key or any other number
            // gives false.
            event.firstMessage = body["is_first_message"]?.jsonPrimitive?.int == 1
            event.generateId = body["generate_id"]?.jsonPrimitive?.content ?: ""

            // parse user time info to UserTimeInfo
            val userTimeInfo = UserAssetsUtils.parseUserVipInfo(body)
            userAuthManager.updateUserTime(userTimeInfo)

            val responseBodySvipInfo = SvipInfo()
            responseBodySvipInfo.openTs = userTimeInfo.svipOpenTs
            responseBodySvipInfo.closeTs = userTimeInfo.svipCloseTs
            responseBodySvipInfo.expireDays = userTimeInfo.svipExpireDays
            responseBodySvipInfo.vipFlag = userTimeInfo.svipFlag
            event.svip = responseBodySvipInfo

            val responseBodyVipInfo = VipStatus()
            responseBodyVipInfo.openTs = userTimeInfo.vipOpenTs
            responseBodyVipInfo.closeTs = userTimeInfo.vipCloseTs
            responseBodyVipInfo.expireDays = userTimeInfo.vipExpireDays
            responseBodyVipInfo.vipFlag = userTimeInfo.vipFlag
            event.vip = responseBodyVipInfo

            // 解析时间信息
            val timeInfo = body["time_info"]?.jsonObject
            // Each optional section below sets its event field only when present. Otherwise the
            // field keeps whatever EventStrategyQueryResponseV2() starts with.
            if (timeInfo != null) {
                val timeInfoObj = TimeInfo()
                timeInfoObj.expireTs = timeInfo["expires_ts"]?.jsonPrimitive?.long ?: 0
                timeInfoObj.leftMinute = timeInfo["left_minute"]?.jsonPrimitive?.int ?: 0
                timeInfoObj.originLeftMinute = timeInfo["origin_left_minute"]?.jsonPrimitive?.int ?: 0
                event.timeInfo = timeInfoObj
            }

            // 解析权限信息
            val permissionInfo = body["permission"]?.jsonObject
            if (permissionInfo != null) {
                val permission = PermissionInfo()
                permission.permissionType = permissionInfo["permission_type"]?.jsonPrimitive?.int ?: 0
                permission.permissionValue = permissionInfo["permission_value"]?.jsonPrimitive?.int ?: 0
                permission.permissionEndTime = permissionInfo["permission_end_time"]?.jsonPrimitive?.long ?: 0
                event.permissionInfo = permission
            }

            // 解析消费信息
            val consumptionJsonObject = body["consumption"]?.jsonObject
            if (consumptionJsonObject != null) {
                val consumption = ConsumptionInfo()
                consumption.factor = consumptionJsonObject["factor"]?.jsonPrimitive?.float ?: 0f
                consumption.originFactor = consumptionJsonObject["origin_factor"]?.jsonPrimitive?.float ?: 0f
                consumption.discountFactor = consumptionJsonObject["discount_factor"]?.jsonPrimitive?.float ?: 0f
                consumption.discountEndTime = consumptionJsonObject["discount_end_time"]?.jsonPrimitive?.long ?: 0
                consumption.consumingTime = consumptionJsonObject["consuming_time"]?.jsonPrimitive?.int ?: 0
                consumption.coinName = consumptionJsonObject["coin_name"]?.jsonPrimitive?.content ?: ""
                // ext_data is read as a primitive's content. A nested object here would throw and,
                // being outside runCatching, abort the whole parse.
                consumption.extData = consumptionJsonObject["ext_data"]?.jsonPrimitive?.content ?: ""
                consumption.rateExemption = consumptionJsonObject["rate_exemption"]?.jsonPrimitive?.boolean ?: false
                event.consumptionInfo = consumption
            }

            // 解析权益信息
            val ownershipJsonObject = body["ownership"]?.jsonObject
            if (ownershipJsonObject != null) {
                val ownership = OwnerShipInfo()
                ownership.inSubscribeMode = ownershipJsonObject["in_subscribe_mode"]?.jsonPrimitive?.int ?: 0
                ownership.isGameOwner = ownershipJsonObject["is_game_owner"]?.jsonPrimitive?.int ?: 0
                event.ownerShip = ownership
            }

            // 解析权益映射
            val interestsMapJsonObject = body["interests_map"]?.jsonObject
            if (interestsMapJsonObject != null) {
                val interestsMap = mutableMapOf<String, InterestsItem>()
                // Every key becomes an InterestsItem, with 0 for a missing open_ts or close_ts. A
                // value that is not an object throws and aborts the parse.
                for (interestKey in interestsMapJsonObject.keys) {
                    val interestItem = InterestsItem()
                    interestItem.closeTs = interestsMapJsonObject[interestKey]?.jsonObject?.get("close_ts")?.jsonPrimitive?.long ?: 0
                    interestItem.openTs = interestsMapJsonObject[interestKey]?.jsonObject?.get("open_ts")?.jsonPrimitive?.long ?: 0
                    interestsMap[interestKey] = interestItem
                }
                event.interestsMap = interestsMap
            }

            // 解析游戏币余额（失败不影响其他字段）
            runCatching {
                val coin = body["game_coin"]?.jsonObject
                if (coin != null) {
                    val gc = GameCoin()
                    gc.balance = coin["balance"]?.jsonPrimitive?.int ?: 0
                    gc.startCoinLack = coin["start_coin_lack"]?.jsonPrimitive?.int ?: 0
                    gc.startCoinAgree= coin["start_coin_agree"]?.jsonPrimitive?.int ?: 0
                    event.gameCoin = gc
                }
            }

            runCatching {
                val schedule = body["schedule_info"]?.jsonObject
                if (schedule != null) {
                    val si = ScheduleInfo()
                    si.gameZoneId = schedule["game_zone_id"]?.jsonPrimitive?.content ?: ""
                    event.scheduleInfo = si
                }
            }

            // The whole body is logged only after every section parsed successfully.
            Logger2.i("parseSvipStrategyQueryResponse: $body")
            event
        } catch (e: Throwable) {
            CrashReporter.report(e)
            Logger2.e(e, "parseSvipStrategyQueryResponse error: $e")
            null
        }
    }

    /**
     * Returns (isBizIntervene, first button, second button). A null or absent biz_intervene gives
     * (false, null, null). When the flag is true, only btn_values entries 0 and 1 become buttons.
     */
    fun parseTipsButton(json: JsonElement): Triple<Boolean, GameRemainSecondsBtn?, GameRemainSecondsBtn?> {
        // 解析bizIntervene字段
        var isBizIntervene = false
        var buttonStyle: GameRemainSecondsBtn? = null
        var buttonCustom: GameRemainSecondsBtn? = null
        val bizInterveneElement = json.jsonObject["biz_intervene"]
        if (bizInterveneElement != null && bizInterveneElement !is kotlinx.serialization.json.JsonNull) {
            val bizIntervene = bizInterveneElement.jsonObject
            isBizIntervene = bizIntervene["is_biz_intervene"]?.jsonPrimitive?.boolean ?: false
            if (isBizIntervene) {
                // The array is looked up again from the root object. The result is the same node
                // as bizIntervene's btn_values.
                val btnValues = json.jsonObject["biz_intervene"]?.jsonObject?.get("btn_values")
                if (btnValues != null) {
                    for ((index, value) in btnValues.jsonArray.withIndex()) {
                        val title = value.jsonObject["title"]?.jsonPrimitive?.content ?: ""
                        val url = value.jsonObject["url"]?.jsonPrimitive?.content ?: ""
                        val style = value.jsonObject["style"]?.jsonPrimitive?.content ?: ""
                        val backImg = value.jsonObject["back_image"]?.jsonPrimitive?.content ?: ""
                        val aspectRatio = value.jsonObject["aspect_ratio"]?.jsonPrimitive?.float ?: 0f

                        when(index) {
                            0 -> buttonStyle = GameRemainSecondsBtn(
                                title = title,
                                url = url,
                                style = style,
                                backImage = backImg,
                                aspectRatio = aspectRatio
                            )
                            1 -> buttonCustom = GameRemainSecondsBtn(
                                title = title,
                                url = url,
                                style = style,
                                backImage = backImg,
                                aspectRatio = aspectRatio
                            )
                        }
                    }
                }
            } else {
                Logger2.w("PlayViewModel parseTipsButton bizIntervene is false")
            }
        }
        return Triple(isBizIntervene, buttonStyle, buttonCustom)
    }

    /**
     * Returns (processId, instanceId) only when both are present. An empty message returns null
     * without parsing. Malformed JSON, including a blank but non-empty string, is reported and
     * also gives null.
     */
    fun parseTraceId(message: String): Pair<String, String>? {
        if (message.isEmpty()) {
            return null
        }
        return try {
            val jsonObject = Json.parseToJsonElement(message).jsonObject
            val processId = jsonObject["processId"]?.jsonPrimitive?.content
            val instanceId = jsonObject["instanceId"]?.jsonPrimitive?.content
            if (processId != null && instanceId != null) {
                Pair(processId, instanceId)
            } else {
                null
            }
        } catch (e: Throwable) {
            CrashReporter.report(e)
            Logger2.w("PlayViewModel Error when parseTraceId from message: $message", e)
            null
        }
    }

    /**
     * 将剩余时长消息补充 seconds（毫秒级 server_time 由 unix_time 换算）后重新序列化
     */
    fun formatRemainSecondsMessage(message: String): String? {
        // Only blank input returns null. The parse itself is not guarded, so malformed JSON throws
        // to the caller.
        if (message.isBlank()) {
            return null
        }
        val json = Json.parseToJsonElement(message).jsonObject
        // "second" wins over "seconds". A missing or non-numeric value falls through to the other
        // key and then to 0.
        val seconds = json["second"]?.jsonPrimitive?.contentOrNull?.toIntOrNull()
            ?: json["seconds"]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: 0
        val unixTime = json["unix_time"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0L
        // unix_time is taken as seconds and multiplied into milliseconds. For example, 1234
        // becomes "1234000", stored as a string that parseVipInfo reads back with toLong().
        val serverTime = (unixTime * 1000).toString()
        return buildJsonObject {
            // All original keys are copied first. The two puts below then overwrite any existing
            // "seconds" and "server_time".
            json.forEach { (key, value) -> put(key, value) }
            put("seconds", JsonPrimitive(seconds))
            put("server_time", JsonPrimitive(serverTime))
        }.toString()
    }

    /**
     * The check is skipped only when the extra value is exactly "0". RouterChecker runs on the IO
     * dispatcher inside the activity view model's scope, so clearing that view model cancels it.
     */
    fun checkRouter(activity: BaseStartActivity, settings: StartCGSettings) {
        if (settings.getExtra("game", "router_check_on") == "0") {
            return
        }
        activity.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            RouterChecker.check(activity, settings)
        }
    }

    fun formatTimeRange(activity: BaseStartActivity, startTime: Long, endTime: Long): Pair<String, String> {
        // The pattern comes from a string resource and uses the default locale. A new formatter is
        // built on each call, and both times are epoch milliseconds.
        val format = SimpleDateFormat(activity.getString(R.string.play_time_format), Locale.getDefault())
        val start = format.format(Date(startTime))
        val end = format.format(Date(endTime))
        return Pair(start, end)
    }

    fun formatLeftTime(activity: BaseStartActivity, endTime: Long, startTime: Long): String {
        // The end time comes first in the parameters. The millisecond difference is truncated to
        // whole seconds; for example, 125_900 ms becomes 125 s.
        return formatDuration(activity, ((endTime - startTime) / 1000).toInt())
    }

    /**
     * Worked examples: 3900 s gives 1 h and 5 min with the hour-minute string. 3600 s gives the
     * hour-only string. 59 s gives 0 h and 0 min, which ends in the final branch and prints 0
     * minutes.
     */
    fun formatDuration(activity: BaseStartActivity, seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds - hours * 3600) / 60
        return if (hours != 0 && minutes != 0) {
            activity.getString(R.string.duration_hour_minute, hours, minutes)
        } else if (hours != 0 && minutes == 0) {
            activity.getString(R.string.duration_hour, hours)
        } else if (hours == 0 && minutes != 0) {
            activity.getString(R.string.duration_minute, minutes)
        } else {
            activity.getString(R.string.duration_minute, minutes)
        }
    }

    /**
     * Example: 125 s gives 2 min 5 s with the minute-second string. 45 s gives minutes 0, so only
     * the seconds string is used.
     */
    fun formatCountdown(activity: BaseStartActivity, seconds: Int): String {
        val minutes = seconds / 60
        val remainSeconds = seconds % 60
        return if (minutes == 0) {
            activity.getString(R.string.countdown_seconds, remainSeconds)
        } else {
            activity.getString(R.string.countdown_minute_second, minutes, remainSeconds)
        }
    }

    fun getStreamQuality(gameId: String, index: Int): Int {
        // When applyStreamQuality has never stored the slot, the default is the index itself. For
        // example, index 2 for an unseen game returns 2.
        val result = get<KeyValueStore>().getInt2("arm_stream_${index}_$gameId", index)
        Logger2.i("PlayViewModelHelper setPlayStreamQuality index is $index, result is $result")
        return result
    }

    /**
     * The body is posted as an event and then reported with the game id, "101" and the
     * first-message and generate-id fields. parseStrategyQuery already reports its own errors and
     * returns null. This onFailure therefore only sees JSON syntax errors or failures while
     * posting or reporting.
     */
    fun handleStrategyQuery(body: String, report: BeaconApi, gameId: String) {
        runCatching {
            val event = parseStrategyQuery(Json.parseToJsonElement(body).jsonObject)
            if (event != null) {
                EventBus.getDefault().post(event)
                report.reportEvent(
                    28455,
                    -1,
                    mapOf(
                        "gameId" to gameId,
                        "cmd" to "101",
                        "isFirstMessage" to event.firstMessage.toString(),
                        "generateId" to event.generateId
                    )
                )
            }
        }.onFailure {
            CrashReporter.report(it)
            Logger2.e(it, "Error when GameStatusIdStrategyQueryResponse: $body")
        }
    }

    fun handleChildProtectInstruction(message: String) {
        // The stored ignore_child_protect flag disables the whole instruction. Parse errors below
        // are not caught here and reach the caller's runCatching.
        val ignoreChildProtect = get<KeyValueStore>().getBoolean("ignore_child_protect", false)
        if (ignoreChildProtect) {
            Logger2.i("PlayViewModel ChildProtectTimingInstruction ignored cause ignoreChildProtect is $ignoreChildProtect msg: $message")
        } else {
            val (typeAndMsg, info) = parseChildProtect(message)
            val type = typeAndMsg.first
            val msg = typeAndMsg.second
            // The triple is ordered (url, ruleName, traceId). The event constructor takes ruleName
            // before url, so the order below is deliberate.
            val (url, ruleName, traceId) = info
            EventBus.getDefault().post(EventChildProtectTimingInstruction(type, msg, ruleName, url, traceId))
        }
    }

    /**
     * Handles the {cmd, data} envelope. Any cmd other than CMD_STRATEGY_QUERY is ignored without
     * logging. Unlike handleStrategyQuery, nothing is sent to BeaconApi.
     */
    fun handleStrategyCommand(message: String) {
        runCatching {
            val (command, data) = parseCommand(message)
            if (command == CMD_STRATEGY_QUERY) {
                val event = parseStrategyQuery(data)
                if (event != null) {
                    EventBus.getDefault().post(event)
                }
            }
        }.onFailure {
            CrashReporter.report(it)
            Logger2.e(it, "Error when GameStatusIdStrategyQueryResponse: $message")
        }
    }

    /**
     * Parse errors are reported to CrashReporter and logged, and no event is posted.
     */
    fun handleShowAlert(message: String) {
        runCatching {
            val event = parseAlertMessage(message)
            EventBus.getDefault().post(event)
        }.onFailure {
            CrashReporter.report(it)
            Logger2.e(it, "Error when GameStatusIdStrategyShowAlert: $message")
        }
    }

    /**
     * A missing "message" or "second" ends here in onFailure, so no tip is shown.
     */
    fun handleShowTimerTips(message: String) {
        runCatching {
            val (content, second) = parseTimerTips(message)
            EventBus.getDefault().post(EventShowTimerTips(content, second))
        }.onFailure {
            CrashReporter.report(it)
            Logger2.e(it, "Error when GameStatusIdStrategyShowTimerTips: $message")
        }
    }

    /**
     * Any failure from placeholder substitution or button parsing is reported, and no event is
     * posted.
     */
    fun handleShowTimerTipsWithImage(message: String) {
        runCatching {
            val event = parseTimerTipsWithImage(message)
            EventBus.getDefault().post(event)
        }.onFailure {
            CrashReporter.report(it)
            Logger2.e(it, "Error when GameStatusIdStrategyShowTimerTips: $message")
        }
    }

    fun parseLastUploadingTime(message: String): Long {
        // "last_uploading_time" is required and must be a long. Otherwise the call throws.
        return Json.parseToJsonElement(message).jsonObject["last_uploading_time"]!!.jsonPrimitive.long
    }

    /**
     * A null push is ignored. The push body is a JSON string nested inside the push, and each
     * handler parses it again. A missing body becomes "", which then fails inside that handler.
     * Errors reaching the outer onFailure are only logged, not reported.
     */
    fun handleArmPushEvent(pushMessage: String?, report: BeaconApi, gameId: String) {
        if (pushMessage != null) {
            runCatching {
                val json = Json.parseToJsonElement(pushMessage)
                // cmd may be a number or a numeric string. Anything else becomes -1 and lands in
                // the final else branch.
                val cmd = json.jsonObject["cmd"]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: -1
                val body = json.jsonObject["body"]?.jsonPrimitive?.content ?: ""
                Logger2.i("PlayViewModel parseArmPushEvent event is $pushMessage")
                when (cmd) {
                    CMD_SHOW_ALERT -> handleShowAlert(body)
                    CMD_STRATEGY_QUERY -> handleStrategyQuery(body, report, gameId)
                    CMD_GAME_REMAIN_SECONDS -> {
                        Logger2.i("PlayViewModel GameStatusIdGameRemainSeconds: $body")
                        // A blank body makes formatRemainSecondsMessage return null, so nothing is
                        // posted.
                        formatRemainSecondsMessage(body)?.let {
                            EventBus.getDefault().post(parseVipInfo(it))
                        }
                    }
                    CMD_STOP_COUNT_DOWN -> {
                        Logger2.i("PlayViewModel GameStatusIdStopCountDown: $body")
                        EventBus.getDefault().post(EventStopCountDown())
                    }
                    CMD_EXIT_BY_REASON -> {
                        // A missing reason_code becomes 0. postExitEvent sends that to its
                        // fallback branch with sourceReason 0.
                        val reasonCode = Json.parseToJsonElement(body).jsonObject["reason_code"]?.jsonPrimitive?.int ?: 0
                        postExitEvent(reasonCode)
                    }
                    CMD_LOGIN_OTHER_SIDE -> {
                        Logger2.i("PlayViewModel GameStatusIdExitBecauseOfLoginOtherSide: $body")
                        EventBus.getDefault().post(EventGameExit(ExitReason.EXIT_LOGIN_OTHER_SIDE))
                    }
                    CMD_CHILD_PROTECT -> {
                        Logger2.i("PlayViewModel kGenericStrategyToClientMessageTypeChildProtect : $body")
                        // The instruction is first flattened to one rule, then parsed. A rule
                        // without "type" is written as JSON null, and reading it as an int in
                        // parseChildProtect throws into the outer onFailure.
                        parseChildProtectInstruction(body)?.let {
                            handleChildProtectInstruction(it)
                        }
                    }
                    CMD_SHOW_TIMER_TIPS -> handleShowTimerTips(body)
                    CMD_CANCEL_AUTH -> {
                        Logger2.i("PlayViewModel GameStatusIdCancelAuth: $body")
                        val reason = parseReason(body)
                        EventBus.getDefault()
                            .post(EventGameExit(ExitReason.EXIT_GAME_CANCEL_AUTH, msg = reason))
                    }
                    CMD_SHOW_TIMER_TIPS_IMAGE -> handleShowTimerTipsWithImage(body)
                    else -> {
                        Logger2.i("PlayViewModel parseArmPushEvent invalid cmd is $cmd")
                    }
                }
            }.onFailure {
                Logger2.e("PlayViewModel parseArmPushEvent error is ${it.message}")
            }
        }
    }

    fun parseReason(message: String): String{
        // A missing "reason" key throws from `!!`.
        return Json.parseToJsonElement(message).jsonObject["reason"]?.jsonPrimitive!!.content
    }

    /**
     * Accepts snake_case or camelCase keys. rule_name is read first and ruleName is used when it
     * is empty; if both are absent, the call throws. traceId falls back the same way but may end
     * up empty. Input from parseChildProtectInstruction has only camelCase keys, so that fallback
     * path is the one taken.
     */
    fun parseChildProtect(message: String): Pair<Pair<Int, String>, Triple<String, String, String>> {
        val json = Json.parseToJsonElement(message).jsonObject
        var ruleName = json["rule_name"]?.jsonPrimitive?.content ?: ""
        if (ruleName.isEmpty()) {
            ruleName = json["ruleName"]!!.jsonPrimitive.content
        }
        var traceId = json["trace_id"]?.jsonPrimitive?.content ?: ""
        if (traceId.isEmpty()) {
            traceId = json["traceId"]?.jsonPrimitive?.content ?: ""
        }
        val type = json["type"]!!.jsonPrimitive.int
        val msg = json["msg"]!!.jsonPrimitive.content
        val url = json["url"]!!.jsonPrimitive.content
        return Pair(Pair(type, msg), Triple(url, ruleName, traceId))
    }

    /**
     * 取防沉迷指令中的第一条规则，整理为扁平的 JSON 字符串
     */
    fun parseChildProtectInstruction(body: String?): String? {
        // Only the first rule of "instructions" is used, and extra rules are only logged. A
        // missing or empty array returns null.
        if (body == null) {
            return null
        }
        val instructions = Json.parseToJsonElement(body).jsonObject["instructions"] ?: return null
        val array = instructions.jsonArray
        val size = array.size
        if (size == 0) {
            return null
        }
        if (size > 1) {
            Logger2.w("PlayViewModel warning. there are more than 1 rules.")
        }
        val rule = array[0]
        val type = rule.jsonObject["type"]?.jsonPrimitive?.long
        val title = rule.jsonObject["title"]?.jsonPrimitive?.content ?: ""
        val msg = rule.jsonObject["msg"]?.jsonPrimitive?.content ?: ""
        val url = rule.jsonObject["url"]?.jsonPrimitive?.content ?: ""
        val modal = rule.jsonObject["modal"]?.jsonPrimitive?.int ?: 0
        val ratio = rule.jsonObject["ratio"]?.jsonPrimitive?.int ?: 0
        val ruleName = rule.jsonObject["ruleName"]?.jsonPrimitive?.content ?: ""
        val traceId = rule.jsonObject["traceId"]?.jsonPrimitive?.content ?: ""
        return buildJsonObject {
            // A missing type is written as JSON null rather than omitted. Every other field always
            // appears, with "" or 0 as defaults.
            put("type", type?.let { JsonPrimitive(it) } ?: JsonNull)
            put("title", JsonPrimitive(title))
            put("msg", JsonPrimitive(msg))
            put("url", JsonPrimitive(url))
            put("modal", JsonPrimitive(modal))
            put("ratio", JsonPrimitive(ratio))
            put("ruleName", JsonPrimitive(ruleName))
            put("traceId", JsonPrimitive(traceId))
        }.toString()
    }

    fun parseDebugInfo(message: String): String {
        val builder = StringBuilder()
        // Each debug entry becomes "key: value\n", using the value's JSON text. Example: {"debug":
        // {"a": 1, "b": "x"}} produces a: 1 and b: "x", the latter with its quotes kept. A
        // non-object "debug" throws.
        val debug = Json.parseToJsonElement(message).jsonObject["debug"]
        if (debug != null) {
            debug.jsonObject.keys.forEach { key ->
                builder.append("$key: ${debug.jsonObject[key]}\n")
            }
        }
        // The cached plugin's version is appended only when a plugin is currently cached.
        val gamePlugin = GamePluginCache.currentPlugin
        if (gamePlugin != null) {
            builder.append("gamePlugin: ${gamePlugin.version}\n")
        }
        return builder.toString()
    }

    /**
     * All nine fields are required ints. The session settings' extra info (game/extra_info) is
     * appended as the last format argument.
     */
    fun formatStreamStats(context: Context, message: String): String {
        val json = Json.parseToJsonElement(message).jsonObject
        val capture = json["capture"]!!.jsonPrimitive.int
        val encode = json["encode"]!!.jsonPrimitive.int
        val serverCache = json["server_cache"]!!.jsonPrimitive.int
        val clientCache0 = json["client_cache0"]!!.jsonPrimitive.int
        val clientCache1 = json["client_cache1"]!!.jsonPrimitive.int
        val decode = json["decode"]!!.jsonPrimitive.int
        val render = json["render"]!!.jsonPrimitive.int
        val fps = json["fps"]!!.jsonPrimitive.int
        val bitrate = json["bitrate"]!!.jsonPrimitive.int
        // Same one-decimal Mbps rounding as parseStreamStats; for example, 8_000_000 bps gives
        // 8.0. The argument order below must match the placeholders in stream_stats_format.
        val mbps = (bitrate * 10 / 1000.0 / 1000.0).roundToInt() / 10.0
        return context.getString(
            R.string.stream_stats_format,
            capture,
            encode,
            serverCache,
            clientCache0,
            clientCache1,
            decode,
            render,
            fps,
            mbps,
            helper.getExtra("game", "extra_info")
        )
    }

    /**
     * Returns (errorModule, errorCode, subCode), all required ints. In debug builds the optional
     * "message" is also shown as a long toast. The toast is posted to the UI thread because the
     * caller's thread is not assumed.
     */
    fun parseError(context: Context, message: String): Triple<Int, Int, Int> {
        val json = Json.parseToJsonElement(message).jsonObject
        val errorModule = json["errorModule"]!!.jsonPrimitive.int
        val errorCode = json["errorCode"]!!.jsonPrimitive.int
        val subCode = json["subCode"]!!.jsonPrimitive.int
        if (get<AppConfig>().isDebug()) {
            val text = json["message"]?.jsonPrimitive?.content
            if (text != null) {
                context.runOnUiThread {
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                }
            }
        }
        return Triple(errorModule, errorCode, subCode)
    }

}
