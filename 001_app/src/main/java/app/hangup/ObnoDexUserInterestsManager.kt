/*
 * Fetches the user's interest records through the bridge and parses the JSON reply into three
 * lists: held, available presents, and not held. It also keeps, for each mode, the allowed fps
 * values (type 7) and frame values (type 4), which decide the values each entry covers.
 * applyPropertyFilters fills interestMap before any reply is parsed, because addCandidates reads
 * it while presents are parsed. parseUserInterests returns lists that updateInterests stores, and
 * updateInterests then rebuilds qualityMap. startInterestTimers posts main-looper runnables that
 * fire at expiry times, queue expire tips and request the interests again; stopInterestTimers
 * cancels every pending post.
 */
package app.hangup

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.obnodex.model.UserTryTipsData
import crash.CrashReporter
import app.util2.Logger2
import app.storage.KeyValueStore
import app.user.UserInterestData
import app.auth.UserAuthManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.baselayout.utils.WeakHandler
import game.search.InterestQuality
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.max

/**
 * Koin supplies userAuth and the dispatcher through KoinComponent. The bridge sends requests and
 * supplies server time, and the store keeps the tip flags.
 */
class ObnoDexUserInterestsManager constructor(private val startApi: ZennoRioBridge, private val storageAPI: KeyValueStore):
    KoinComponent {

    val userAuth: UserAuthManager by inject()
    /**
     * The dispatcher is resolved by qualifier while the object is being constructed, so that Koin
     * definition must exist before this manager is created.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = get(named("ObnoDexUserInterestsDispatcher"))

    /**
     * This class only ever clears this list, so every request made here sends an empty game id
     * list.
     */
    private val gameIds = mutableListOf<String>()
    /**
     * Remembered across requests: a blank argument to requestUserInterests keeps the previous id,
     * which is how the expiry refreshes reuse it.
     */
    private var instanceId: String = ""
    // mode -> (type 7: fps, type 4: frame) -> values
    private val interestMap: MutableMap<Int, MutableMap<Int, MutableList<Int>>> = mutableMapOf(
        MODE_NORMAL to mutableMapOf(7 to mutableListOf(), 4 to mutableListOf()),
        MODE_VIP to mutableMapOf(7 to mutableListOf(), 4 to mutableListOf()),
        MODE_SVIP to mutableMapOf(7 to mutableListOf(), 4 to mutableListOf())
    )
    /**
     * Copy-on-write lists give each forEach a snapshot, so iterating here does not throw while
     * another thread replaces the contents.
     */
    val havingList = CopyOnWriteArrayList<UserInterestData>()
    val availableList = CopyOnWriteArrayList<UserInterestData>()
    val noHavingList = CopyOnWriteArrayList<UserInterestData>()
    /**
     * Maps type (7 or 4) to value to its InterestQuality. Later writes for the same value
     * overwrite earlier ones, and updateInterests never clears it, so values from older replies
     * stay until overwritten.
     */
    private val qualityMap: MutableMap<Int, MutableMap<Int, InterestQuality>> = mutableMapOf(
        7 to mutableMapOf(),
        4 to mutableMapOf()
    )
    val expireTime = MutableLiveData(0L)
    /**
     * Bound to the main looper, so both expiry tasks run on the main thread.
     */
    private var handler = WeakHandler(Looper.getMainLooper())
    /**
     * Collects tips for benefits that have run out. The frame entry and any hang entries are added
     * by the two expiry tasks.
     */
    private val expireToastQueue = LinkedBlockingQueue<UserTryTipsData>()
    /**
     * prepareTryTips clears this queue before each offer, so it holds at most one tip at a time.
     */
    private var tryTipQueue = LinkedBlockingQueue<UserTryTipsData>()
    /**
     * Holds the frame value and end time of the latest frame timer that was scheduled. It starts
     * as an all-zero placeholder until a timer is set.
     */
    private var currentInterestData = UserTryTipsData(0, 0, 0L)

    companion object {
        private const val TAG = "ObnoDexUserInterestsManager"
        const val HAS_SHOW_INTEREST_KEY = "pc_hasShowInterest"
        const val TOAST_EXPIRE_SVIP_KEY = "pc_toastExpireSVip"
        const val TOAST_EXPIRE_VIP_KEY = "pc_toastExpireVip"
        // These mode constants are the outer keys of interestMap and the levels chosen in
        // getActiveInterestIds.
        const val MODE_NORMAL = 0
        const val MODE_VIP = 1
        const val MODE_SVIP = 2
        // 4: frame, 5: hang time, 7: fps
        val INTEREST_TYPES = arrayListOf(4, 5, 7)
    }

    /**
     * Extends a present's target list with lower-tier values for the present's property. Example:
     * mode 1, vip fps [60,90], normal [30,60], target [90], maxValue 90. Combined is
     * [60,90,30,60], distinct gives [60,90,30], and the target becomes [90,60,30]. Mode 0 or any
     * unknown mode adds nothing.
     */
    private fun addCandidates(
        tag: Int,
        mode: Int,
        maxValue: Int,
        target: MutableList<Int>
    ) {
        val normalList = getInterestIds(tag, MODE_NORMAL)
        val vipList = getInterestIds(tag, MODE_VIP)
        val svipList = getInterestIds(tag, MODE_SVIP)
        val combined = when (mode) {
            1 -> vipList + normalList.toSet()
            2 -> svipList + vipList.toSet()
            else -> emptyList()
        }
        // distinct keeps first-seen order. Values above maxValue, or already in the target, are
        // skipped.
        for (value in combined.distinct()) {
            if (value !in target && value <= maxValue) {
                target.add(value)
            }
        }
    }

    /**
     * Keeps only hang (type 5) tips and puts the frame tip that just expired in front of them,
     * then refreshes. Example: a queue of [frameA, hangB] becomes [currentInterestData, hangB].
     */
    private fun onQualityExpire() {
        val expireFps = expireToastQueue.filter { it.tag == 5 }
        Logger2.i("$TAG qualityExpireTask expire----,currentExpireData is $currentInterestData, expireToast is $expireToastQueue, hangExpireList is $expireFps")
        expireToastQueue.clear()
        expireToastQueue.offer(currentInterestData)
        expireToastQueue.addAll(expireFps)
        requestUserInterests()
    }

    /**
     * Presents are written after held entries, so a value that appears in both ends up mapped to
     * the present's data.
     */
    private fun buildQualityEligibility() {
        havingList.forEach { putQualityEntry(it) }
        availableList.forEach { putQualityEntry(it) }
        Logger2.i("$TAG buildQualityEligibility interestMessageMap is $qualityMap")
    }

    /**
     * Only types 4 and 7 are recorded. Entries with a null interestList add nothing.
     */
    private fun putQualityEntry(data: UserInterestData) {
        if (data.type == 4 || data.type == 7) {
            data.interestList?.forEach { value ->
                qualityMap[data.type]?.put(
                    value,
                    InterestQuality(value, data.endTime, data.productId, data.expireTime)
                )
            }
        }
    }

    /**
     * The SVIP flag is checked only when isAnyVip is true. If neither flag is set, the normal list
     * is used.
     */
    private fun getActiveInterestIds(tag: Int): List<Int> {
        val level = if (userAuth.isAnyVip.get()) {
            if (userAuth.isSvip.get()) MODE_SVIP else MODE_VIP
        } else MODE_NORMAL
        // Returns a copy, so callers cannot change interestMap through it. A missing mode or tag
        // gives an empty list.
        return interestMap[level]?.get(tag)?.toMutableList() ?: ArrayList()
    }

    /**
     * Returns the largest value among available entries of this type whose property is 2 (when the
     * SVIP check passes) or 1 (when the VIP check passes). It returns 0 if none match. quality is
     * passed as the tag and propertyType as the value to both checks.
     */
    private fun getMaxTryInterest(tag: Int, quality: Int, propertyType: Int): Int {
        val isSvipEligible = isSvipEligible(quality, propertyType)
        val isVipEligible = isVipEligible(quality, propertyType)
        var maxValue = 0
        availableList.forEach {
            if (it.type == tag) {
                it.interestList?.forEach { i ->
                    if (isSvipEligible && it.property == 2) {
                        maxValue = max(i, maxValue)
                    }
                    if (isVipEligible && it.property == 1) {
                        maxValue = max(i, maxValue)
                    }
                }
            }
        }
        Logger2.i("$TAG getMaxTryInterest maxValue $maxValue")
        return maxValue
    }

    /**
     * Returns the last element, or null when the list is null or empty.
     */
    private fun lastOrNull(list: List<Int>?): Int? {
        return if (!list.isNullOrEmpty()) list[list.size - 1] else null
    }

    /**
     * Returns a copy of the stored list for that mode and tag, or an empty list.
     */
    private fun getInterestIds(tag: Int, mode: Int): List<Int> {
        return interestMap[mode]?.get(tag)?.toMutableList() ?: ArrayList()
    }

    /**
     * True when the value appears in the SVIP or VIP list for that tag.
     */
    private fun isSvipEligible(tag: Int, value: Int): Boolean {
        return (getInterestIds(tag, MODE_SVIP) + getInterestIds(tag, MODE_VIP)).contains(value)
    }

    /**
     * Joins held values of this type with the list for the user's current level. Example: active
     * [60], held [90] makes 90 true. If the active list is empty, the result is false even for
     * held values.
     */
    private fun isHavingInterest(tag: Int, value: Int): Boolean {
        val activeList = getActiveInterestIds(tag)
        val havingValues = ArrayList<Int>()
        havingList.forEach {
            if (it.type == tag && (tag == 7 || tag == 4)) {
                it.interestList?.let { items -> havingValues.addAll(items) }
            }
        }
        val combined = if (activeList.isEmpty()) emptySet() else havingValues.union(activeList.toSet())
        return value in combined
    }

    /**
     * True when the value appears in the VIP or normal list for that tag.
     */
    private fun isVipEligible(tag: Int, value: Int): Boolean {
        return (getInterestIds(tag, MODE_VIP) + getInterestIds(tag, MODE_NORMAL)).contains(value)
    }

    /**
     * Missing numeric fields default to 0 and a missing product id to an empty string. A malformed
     * extra_data throws here, and parseUserInterests then drops the whole reply. Types other than
     * 4, 5 and 7 keep empty value and time maps.
     */
    private fun parseAvailablePresents(
        json: JsonObject,
        presents: MutableList<UserInterestData>
    ) {
        json["available_present"]?.jsonArray?.forEach { element ->
            val obj = element.jsonObject
            val type = obj["type"]?.jsonPrimitive?.int ?: 0
            val productId = obj["product_id"]?.jsonPrimitive?.content ?: ""
            val endTime = obj["end_time"]?.jsonPrimitive?.long ?: 0L
            val expireTime = obj["expire_time"]?.jsonPrimitive?.long ?: 0L
            val extraData = obj["extra_data"]?.jsonPrimitive?.content
            val property = obj["property"]?.jsonPrimitive?.int ?: 0
            val valueList = ArrayList<Int>()
            val fpsEndTime = mutableMapOf<String, Long>()
            if (extraData != null) {
                when (type) {
                    7 -> {
                        // A present's extra_data holds one fps integer, unlike held entries, which
                        // hold an array. The target comes first and lower eligible values follow.
                        val targetFps = Json.parseToJsonElement(extraData).jsonObject["fps"]?.jsonPrimitive?.int
                        if (targetFps != null) {
                            valueList.add(targetFps)
                            addCandidates(7, property, targetFps, valueList)
                        }
                        Logger2.d("$TAG fps list is $valueList")
                    }
                    5 -> {
                        // Builds a map from game_id to max_on_hook_time. Items without a game_id
                        // are skipped, a missing time becomes 0, and a repeated game_id keeps the
                        // last time.
                        val hangTimeData = Json.decodeFromString<JsonArray>(extraData)
                        hangTimeData.forEach {
                            val gameId = it.jsonObject["game_id"]?.jsonPrimitive?.content
                            if (gameId != null) {
                                val t = it.jsonObject["max_on_hook_time"]?.jsonPrimitive?.long ?: 0L
                                fpsEndTime[gameId] = t
                            }
                        }
                    }
                    4 -> {
                        val targetFrame = Json.parseToJsonElement(extraData).jsonObject["frame"]?.jsonPrimitive?.int
                        if (targetFrame != null) {
                            valueList.add(targetFrame)
                            addCandidates(4, property, targetFrame, valueList)
                        }
                        Logger2.d("$TAG quality list is $valueList")
                    }
                }
            }
            // Every present is marked available and keeps its property and expire time. Held and
            // not-held entries pass neither of these.
            presents.add(
                UserInterestData(
                    type,
                    productId,
                    endTime,
                    expireTime,
                    isAvailable = true,
                    valueList,
                    fpsEndTime,
                    extraData,
                    property
                )
            )
        }
    }

    /**
     * For held entries, fps and frame are JSON arrays copied as they are. isAvailable carries the
     * experience flag and is true only when that flag is 1.
     */
    private fun parseHavingInterests(
        json: JsonObject,
        interests: MutableList<UserInterestData>
    ) {
        json["having"]?.jsonArray?.forEach { element ->
            val obj = element.jsonObject
            val type = obj["type"]?.jsonPrimitive?.int ?: 0
            val endTime = obj["end_time"]?.jsonPrimitive?.long ?: 0L
            val productId = obj["product_id"]?.jsonPrimitive?.content ?: ""
            val extraData = obj["extra_data"]?.jsonPrimitive?.content
            val isTry = (obj["experience"]?.jsonPrimitive?.int ?: 0) == 1
            val valueList = ArrayList<Int>()
            val fpsEndTime = mutableMapOf<String, Long>()
            if (extraData != null) {
                when (type) {
                    7 -> {
                        val targetFps = Json.parseToJsonElement(extraData).jsonObject["fps"]?.jsonArray
                        if (targetFps != null) {
                            valueList.addAll(parseIntArray(targetFps))
                        }
                    }
                    5 -> {
                        val hangTimeData = Json.decodeFromString<JsonArray>(extraData)
                        hangTimeData.forEach {
                            val gameId = it.jsonObject["game_id"]?.jsonPrimitive?.content
                            if (gameId != null) {
                                val t = it.jsonObject["max_on_hook_time"]?.jsonPrimitive?.long ?: 0L
                                fpsEndTime[gameId] = t
                            }
                        }
                    }
                    4 -> {
                        val targetFrame = Json.parseToJsonElement(extraData).jsonObject["frame"]?.jsonArray
                        if (targetFrame != null) {
                            valueList.addAll(parseIntArray(targetFrame))
                        }
                    }
                }
            }
            interests.add(
                UserInterestData(
                    type,
                    productId,
                    endTime,
                    isAvailable = isTry,
                    interestList = valueList,
                    fpsEndTime = fpsEndTime,
                    extraData = extraData
                )
            )
        }
    }

    /**
     * Each element must be an integer primitive or this throws. A null array gives an empty list.
     */
    private fun parseIntArray(array: JsonArray?): List<Int> {
        val fpsList = ArrayList<Int>()
        if (array != null) {
            array.forEach {
                fpsList.add(it.jsonPrimitive.int)
            }
        }
        return fpsList
    }

    /**
     * Unlike the other two parsers, this one writes straight into noHavingList, after clearing it.
     * It is therefore replaced during parsing, before updateInterests runs, and a parse error
     * partway leaves it partly filled.
     */
    private fun parseNoHavingInterests(json: JsonObject) {
        noHavingList.clear()
        json["no_having"]?.jsonArray?.forEach { element ->
            val obj = element.jsonObject
            val type = obj["type"]?.jsonPrimitive?.int ?: 0
            val endTime = obj["end_time"]?.jsonPrimitive?.long ?: 0L
            val productId = obj["product_id"]?.jsonPrimitive?.content ?: ""
            val extraData = obj["extra_data"]?.jsonPrimitive?.content
            val isTry = (obj["experience"]?.jsonPrimitive?.int ?: 0) == 1
            val valueList = ArrayList<Int>()
            val fpsEndTime = mutableMapOf<String, Long>()
            if (extraData != null) {
                when (type) {
                    7 -> {
                        val targetFps = Json.parseToJsonElement(extraData).jsonObject["fps"]?.jsonArray
                        if (targetFps != null) {
                            valueList.addAll(parseIntArray(targetFps))
                        }
                    }
                    5 -> {
                        val hangTimeData = Json.decodeFromString<JsonArray>(extraData)
                        hangTimeData.forEach {
                            val gameId = it.jsonObject["game_id"]?.jsonPrimitive?.content
                            if (gameId != null) {
                                val t = it.jsonObject["max_on_hook_time"]?.jsonPrimitive?.long ?: 0L
                                fpsEndTime[gameId] = t
                            }
                        }
                    }
                    4 -> {
                        val targetFrame = Json.parseToJsonElement(extraData).jsonObject["frame"]?.jsonArray
                        if (targetFrame != null) {
                            valueList.addAll(parseIntArray(targetFrame))
                        }
                    }
                }
            }
            noHavingList.add(
                UserInterestData(
                    type,
                    productId,
                    endTime,
                    isAvailable = isTry,
                    interestList = valueList,
                    fpsEndTime = fpsEndTime,
                    extraData = extraData
                )
            )
        }
    }

    /**
     * Appends values to the given mode's fps and frame lists in first-seen order, skipping
     * duplicates. It never removes values, and an unknown mode changes nothing.
     */
    fun applyPropertyFilters(
        propertyJson: JsonObject,
        mode: Int
    ) {
        propertyJson["fps"]?.jsonArray?.forEach {
            val fps = it.jsonPrimitive.int
            interestMap[mode]?.get(7)?.takeIf { values -> !values.contains(fps) }?.add(fps)
        }
        propertyJson["frame"]?.jsonArray?.forEach {
            val frame = it.jsonPrimitive.int
            interestMap[mode]?.get(4)?.takeIf { values -> !values.contains(frame) }?.add(frame)
        }
    }

    /**
     * 解析用户权益数据
     * @return Triple<havingList, availablePresents, timestamp>
     */
    fun parseUserInterests(responseStr: String?): Triple<List<UserInterestData>, List<UserInterestData>, Long>? {
        // A null reply returns null without logging or reporting.
        responseStr ?: return null
        return runCatching {
            val jsonElement = Json.parseToJsonElement(responseStr)
            val code = jsonElement.jsonObject["code"]?.jsonPrimitive?.int ?: -1
            val message = jsonElement.jsonObject["message"]?.jsonPrimitive?.content ?: ""
            val data = jsonElement.jsonObject["data"]?.jsonObject
            val timestamp = System.currentTimeMillis()
            val havingList = ArrayList<UserInterestData>()
            val availablePresents = ArrayList<UserInterestData>()
            if (data != null) {
                // Falls back to the local clock when the reply has no timestamp.
                val serverTimestamp = data.jsonObject["timestamp"]?.jsonPrimitive?.long ?: System.currentTimeMillis()
                // Any exception from these parsers is caught below, reported, and turned into null
                // for the whole reply.
                parseHavingInterests(data, havingList)
                parseAvailablePresents(data, availablePresents)
                parseNoHavingInterests(data)
                Triple(havingList, availablePresents, serverTimestamp)
            } else {
                // Without a data object, the code and message are only logged and null is
                // returned.
                Logger2.i("$TAG getUserInterests >code: $code ,message: $message")
                null
            }
        }.getOrElse {
            CrashReporter.report(it)
            Logger2.e(it, "$TAG getUserInterests $it")
            null
        }
    }

    /**
     * For each available fps or frame entry, it stores a flag under the VIP key if the first value
     * passes the VIP check, otherwise under the SVIP key, with endTime appended (endTime 12345
     * gives pc_toastExpireVip12345). It then queues that entry as the try tip unless the
     * shown-interest flag is set.
     */
    fun prepareTryTips() {
        availableList.forEach {
            if (it.type == 7 || it.type == 4) {
                val value = it.interestList?.firstOrNull()
                if (value != null) {
                    val isVipEligible = isVipEligible(it.type, value)
                    storageAPI.putBoolean2(
                        if (isVipEligible) "$TOAST_EXPIRE_VIP_KEY${it.endTime}" else "$TOAST_EXPIRE_SVIP_KEY${it.endTime}",
                        true
                    )
                    Logger2.i("$TAG Vip key is $TOAST_EXPIRE_VIP_KEY${it.endTime}, sVip key is $TOAST_EXPIRE_SVIP_KEY${it.endTime}")
                    if (storageAPI.getBoolean2(HAS_SHOW_INTEREST_KEY, false)) {
                        Logger2.i("$TAG,setTryTip has show interest tips, return ")
                        // This moves on to the next entry. The expire flag above is still stored
                        // for the entry being skipped.
                        return@forEach
                    }
                    // Clearing before each offer leaves only the last qualifying entry in the
                    // queue.
                    tryTipQueue.clear()
                    tryTipQueue.offer(UserTryTipsData(it.type, value))
                }
            }
        }
    }

    /**
     * Schedules expiry timers from held entries. Frame entries are timed only for values that pass
     * isHavingInterest. Hang entries are timed only for non-SVIP users with time left.
     */
    fun startInterestTimers() {
        havingList.forEach {
            if (it.type == 4) {
                it.interestList?.forEach { value ->
                    if (isHavingInterest(it.type, value)) {
                        val endTime = it.endTime
                        if (endTime != 0L) {
                            // endTime is in seconds and getServerTime() in milliseconds. For
                            // example, endTime 1000 and server time 940000 give a delay of 60000
                            // ms. Each matching value with time left replaces any earlier post,
                            // and currentInterestData keeps only the last such match.
                            val delay = endTime * 1000
                            val timeLeft = delay - startApi.getServerTime()
                            Logger2.i("$TAG startInterestTimer interestEndTime is $endTime, delayTime is $timeLeft, havingEndTime is ${it.endTime},value is $value, data is $currentInterestData ")
                            if (timeLeft > 0) {
                                currentInterestData = UserTryTipsData(4, value, endTime)
                                handler.removeCallbacks(qualityExpireTask)
                                handler.postDelayed(qualityExpireTask, timeLeft)
                            }
                        }
                    }
                }
            } else if (it.type == 5) {
                // The end time is in seconds and the server time in milliseconds. For example,
                // endTime 500 with server time 440000 gives 60000.
                val timeDiff = it.endTime * 1000 - startApi.getServerTime()
                Logger2.i("$TAG startInterestTimer hang isSvip is ${userAuth.isSvip.get()}, timeDiff is $timeDiff")
                // For SVIP users, or when the time has already passed, any pending hang timer is
                // removed and none is posted.
                if (!userAuth.isSvip.get() && timeDiff > 0) {
                    handler.removeCallbacks(hangExpireTask)
                    handler.postDelayed(hangExpireTask, timeDiff)
                } else {
                    handler.removeCallbacks(hangExpireTask)
                }
            }
        }
    }

    fun stopInterestTimers() {
        // A null token removes every callback and message on this handler, which includes both
        // expiry tasks.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Each task is one fixed Runnable instance, so removeCallbacks can find and replace an earlier
     * post of the same task.
     */
    private val qualityExpireTask = Runnable { onQualityExpire() }

    private val hangExpireTask = Runnable { onHangExpire() }

    /**
     * Appends a hang tip without clearing the queue, then refreshes using the last instance id and
     * no callbacks.
     */
    private fun onHangExpire() {
        expireToastQueue.offer(UserTryTipsData(5, 0))
        Logger2.i("$TAG hangExpireTask hang expire ---, expireToast.size is ${expireToastQueue.size}")
        requestUserInterests()
    }

    /**
     * Round-trips the org.json object into kotlinx. A missing "result" counts as false, and
     * toBoolean is true only for "true" in any case. Errors are reported and give false.
     */
    fun isSwitchQualityOn(json: JSONObject?): Boolean {
        if (json == null) return false
        return runCatching {
            val jsonElement = Json.parseToJsonElement(json.toString()).jsonObject
            val result = jsonElement["result"]?.jsonPrimitive?.content ?: "false"
            Logger2.d("$TAG switchQualityResult is $result")
            result.toBoolean()
        }.getOrElse {
            Logger2.w("#$TAG switchQualityResult error message is ${it.message}")
            CrashReporter.report(it)
            false
        }
    }

    /**
     * Clears each list and then refills it. A reader that runs between the two steps sees an empty
     * list.
     */
    fun updateInterests(pair: Pair<List<UserInterestData>, List<UserInterestData>>) {
        havingList.clear()
        havingList.addAll(pair.first)
        availableList.clear()
        availableList.addAll(pair.second)
        buildQualityEligibility()
    }

    /**
     * Returns VIP plus normal values, and SVIP plus VIP values, for the tag. Duplicates are kept.
     * Example: normal [30], vip [60], svip [120] gives ([60,30], [120,60]).
     */
    fun splitInterestIds(qualityOrFrame: Int): Pair<List<Int>, List<Int>> {
        val normalIds = getInterestIds(qualityOrFrame, MODE_NORMAL)
        val vipIds = getInterestIds(qualityOrFrame, MODE_VIP)
        val svipIds = getInterestIds(qualityOrFrame, MODE_SVIP)
        return Pair(vipIds + normalIds, svipIds + vipIds)
    }

    /**
     * awaitToken suspends on the named dispatcher. If the token is empty, it returns without
     * calling onSuccess or onError. The default filters ask for all three interest types.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun requestUserInterests(
        instanceId: String = "",
        filters: List<Int> = INTEREST_TYPES,
        onSuccess: (() -> Unit)? = null,
        onError: ((Int, Int, Int) -> Unit)? = null
    ) {
        gameIds.clear()
        if (instanceId.isNotEmpty()) this.instanceId = instanceId
        Logger2.i("$TAG getUserInterests gameIs is $gameIds,instanceIds is ${this.instanceId} ")
        GlobalScope.launch(dispatcher) {
            val token = userAuth.awaitToken()
            if (token.isEmpty()) {
                Logger2.i("$TAG getUserInterests token is null")
                return@launch
            }
            // The callback object is given this manager together with the caller's handlers, so it
            // is the callback that decides what happens with the reply.
            startApi.getUserInterests(1, token = token, gameIds = gameIds, instanceIds = this@ObnoDexUserInterestsManager.instanceId, filterType = filters, callback = UserInterestsCallback(this@ObnoDexUserInterestsManager, onSuccess, onError))
        }
    }
}
