package app.auth

import android.os.Handler
import android.os.Looper
import app.storage.KeyValueStore
import app.user.UserInterestData
import app.user.UserTryTipsData
import app.util2.Logger2
import com.tencent.start.sdk.listener.CGHttpRequestListener
import crash.CrashReporter
import game.search.InterestQuality
import kotlinx.coroutines.Dispatchers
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
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zennorio.bridge.ZennoRioBridge
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

/**
 * The user's interests (frame rate, picture quality, hang time): what the user has, what the
 * platform offers to try, and what each membership tier gives; tells when an interest runs out.
 */
class UserInterestsManager(private val startApi: ZennoRioBridge, private val storage: KeyValueStore) : KoinComponent {

    companion object {
        private const val TAG = "UserInterestsManager"
        const val HAS_SHOW_INTEREST_KEY = "hasShowInterest"
        const val MODE_NORMAL = 0
        const val MODE_VIP = 1
        const val MODE_SVIP = 2
        // 4: frame, 5: hang time, 7: fps
        val INTEREST_TYPES = arrayListOf(4, 5, 7)
    }

    private val userAuth: UserAuthManager by inject()

    // tier -> (type 7: fps, type 4: frame) -> values the tier gives
    private val tierValues: Map<Int, Map<Int, MutableList<Int>>> = mapOf(
        MODE_NORMAL to mapOf(7 to mutableListOf(), 4 to mutableListOf()),
        MODE_VIP to mapOf(7 to mutableListOf(), 4 to mutableListOf()),
        MODE_SVIP to mapOf(7 to mutableListOf(), 4 to mutableListOf())
    )
    val havingList = CopyOnWriteArrayList<UserInterestData>()
    val availableList = CopyOnWriteArrayList<UserInterestData>()

    /**
     * type (7, 4) -> value -> the interest that gives it; an offered one replaces an owned one.
     */
    val interestMessageMap: MutableMap<Int, MutableMap<Int, InterestQuality>> = mutableMapOf(
        7 to mutableMapOf(),
        4 to mutableMapOf()
    )
    private val expireToastQueue = LinkedBlockingQueue<UserTryTipsData>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Loads the user's interests again and applies them.
     */
    fun getUserInterests() {
        requestUserInterests("", INTEREST_TYPES) { applyInterests(it) }
    }

    /**
     * Loads the values each tier gives (the platform's user property of that tier), then the
     * user's interests.
     */
    fun fetchUserInterestProperty() {
        GlobalScope.launch(Dispatchers.IO) {
            listOf(MODE_NORMAL, MODE_VIP, MODE_SVIP).forEach { mode ->
                startApi.getUserProperty(mode, object : CGHttpRequestListener {
                    override fun onSuccess(jsonObj: String) {
                        runCatching {
                            val root = Json.parseToJsonElement(jsonObj).jsonObject
                            applyTierValues(root["data"]?.jsonObject ?: root, mode)
                        }.onFailure { CrashReporter.report(it) }
                    }

                    override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                        Logger2.error("$TAG fetchUserInterestProperty onError $errorId $errorMsgId $bzError")
                    }
                })
            }
            getUserInterests()
        }
    }

    /**
     * Checks the hang-time interest of the given instances: its entry when the user has one,
     * else the failure.
     */
    fun requestInterests(instanceIds: List<String>, onSuccess: (UserInterestData) -> Unit, onFailure: () -> Unit) {
        requestUserInterests(instanceIds.joinToString(","), listOf(5), onFailure) { result ->
            val hang = result.first.lastOrNull { it.type == 5 }
            if (hang != null) onSuccess(hang) else onFailure()
        }
    }

    /**
     * Takes the offered interests of the given products; the interests are loaded again after.
     */
    fun takeUserInterests(productIds: List<String>, onSuccess: () -> Unit, onFailure: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val token = userAuth.awaitToken()
            if (token.isEmpty()) {
                onFailure()
                return@launch
            }
            startApi.getTriableInterests(0, token, productIds, object : CGHttpRequestListener {
                override fun onSuccess(jsonObj: String) {
                    storage.putBoolean2(HAS_SHOW_INTEREST_KEY, true)
                    onSuccess()
                    getUserInterests()
                }

                override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                    Logger2.error("$TAG takeUserInterests onError $errorId $errorMsgId $bzError")
                    onFailure()
                }
            })
        }
    }

    /**
     * @return Triple<having, available presents, timestamp>, or null when the answer holds no data
     */
    fun parseUserInterests(responseStr: String?): Triple<List<UserInterestData>, List<UserInterestData>, Long>? {
        responseStr ?: return null
        return runCatching {
            val data = Json.parseToJsonElement(responseStr).jsonObject["data"]?.jsonObject ?: return null
            val timestamp = data["timestamp"]?.jsonPrimitive?.long ?: System.currentTimeMillis()
            val having = data["having"]?.jsonArray?.map { parseInterest(it.jsonObject, false) } ?: emptyList()
            val available = data["available_present"]?.jsonArray?.map { parseInterest(it.jsonObject, true) } ?: emptyList()
            Triple(having, available, timestamp)
        }.getOrElse {
            CrashReporter.report(it)
            Logger2.error("$TAG parseUserInterests $it")
            null
        }
    }

    /**
     * The next interest that ran out, once.
     */
    fun pollExpireToast(): UserTryTipsData? = expireToastQueue.poll()

    fun hasShowInterest(): Boolean = storage.getBoolean2(HAS_SHOW_INTEREST_KEY, false)

    /**
     * The platform offers an interest of this type that gives this value.
     */
    fun isInterestGranted(tag: Int, value: Int): Boolean =
        availableList.any { it.type == tag && it.interestList?.contains(value) == true }

    /**
     * The highest value of the type that the user can use and the highest one offered to try.
     */
    fun getQualityLevel(tag: Int): Pair<Int, Int> {
        val having = usableValues(tag).maxOrNull() ?: 0
        val available = availableList.filter { it.type == tag }.flatMap { it.interestList ?: emptyList() }.maxOrNull() ?: 0
        return Pair(having, available)
    }

    /**
     * The values of the type that only VIP gives (not the normal tier) and those that only SVIP
     * gives (not VIP).
     */
    fun getNonOverlapFilters(tag: Int): Pair<List<Int>, List<Int>> {
        val normal = tierValues.getValue(MODE_NORMAL).getValue(tag)
        val vip = tierValues.getValue(MODE_VIP).getValue(tag)
        val svip = tierValues.getValue(MODE_SVIP).getValue(tag)
        return Pair(vip - normal.toSet(), svip - vip.toSet())
    }

    /**
     * The frame level to play at after asking for the given one: the highest usable frame value
     * up to it (the user's frame-rate interests do not change it).
     */
    fun getValidQuality(fpsTag: Int, frameTag: Int, level: Int): Int {
        return usableValues(frameTag).filter { it <= level }.maxOrNull() ?: level
    }

    /**
     * The user's membership tier: MODE_NORMAL, MODE_VIP or MODE_SVIP.
     */
    fun getVipType(): Int = if (userAuth.isAnyVip.get()) {
        if (userAuth.isSvip.get()) MODE_SVIP else MODE_VIP
    } else MODE_NORMAL

    /**
     * The value of the type is one that only SVIP gives.
     */
    fun isSVipInterest(tag: Int, value: Int): Boolean = value in getNonOverlapFilters(tag).second

    /**
     * The end time (seconds) of the owned frame-rate interest that ends last, and whether it is a
     * try; null when the user owns none with an end time.
     */
    fun getInterestEndTime(): Pair<Long, Boolean>? =
        havingList.filter { it.type == 7 && it.endTime > 0L }.maxByOrNull { it.endTime }?.let { Pair(it.endTime, it.isTry) }

    private fun usableValues(tag: Int): List<Int> {
        return tierValues.getValue(getVipType()).getValue(tag) + havingList.filter { it.type == tag }.flatMap { it.interestList ?: emptyList() }
    }

    private fun applyTierValues(property: JsonObject, mode: Int) {
        mapOf(7 to "fps", 4 to "frame").forEach { (type, key) ->
            val values = tierValues.getValue(mode).getValue(type)
            property[key]?.jsonArray?.forEach {
                val value = it.jsonPrimitive.int
                if (value !in values) values.add(value)
            }
        }
    }

    private fun parseInterest(obj: JsonObject, available: Boolean): UserInterestData {
        val type = obj["type"]?.jsonPrimitive?.int ?: 0
        val extraData = obj["extra_data"]?.jsonPrimitive?.content
        val values = ArrayList<Int>()
        val hangMap = mutableMapOf<String, Long>()
        if (extraData != null) {
            when (type) {
                // An owned interest lists its values; an offered one names one value.
                7, 4 -> {
                    val element = Json.parseToJsonElement(extraData).jsonObject[if (type == 7) "fps" else "frame"]
                    if (element is JsonArray) values.addAll(element.map { it.jsonPrimitive.int })
                    else if (element != null) values.add(element.jsonPrimitive.int)
                }
                5 -> Json.parseToJsonElement(extraData).jsonArray.forEach {
                    val gameId = it.jsonObject["game_id"]?.jsonPrimitive?.content
                    if (gameId != null) hangMap[gameId] = it.jsonObject["max_on_hook_time"]?.jsonPrimitive?.long ?: 0L
                }
            }
        }
        return UserInterestData(
            type = type,
            productId = obj["product_id"]?.jsonPrimitive?.content ?: "",
            endTime = obj["end_time"]?.jsonPrimitive?.long ?: 0L,
            expireTime = obj["expire_time"]?.jsonPrimitive?.long ?: 0L,
            isTry = available || (obj["experience"]?.jsonPrimitive?.int ?: 0) == 1,
            interestList = values,
            hangMap = hangMap,
            extraData = extraData,
            property = obj["property"]?.jsonPrimitive?.int ?: 0
        )
    }

    private fun applyInterests(result: Triple<List<UserInterestData>, List<UserInterestData>, Long>) {
        havingList.clear()
        havingList.addAll(result.first)
        availableList.clear()
        availableList.addAll(result.second)
        interestMessageMap.values.forEach { it.clear() }
        (havingList + availableList).forEach { data ->
            data.interestList?.forEach { value ->
                interestMessageMap[data.type]?.put(value, InterestQuality(value, data.endTime, data.productId, data.expireTime))
            }
        }
        startExpireTimers(result.third)
    }

    /**
     * Each owned interest with an end time is queued as run out when that time comes (hang time
     * not for SVIP users), and the interests are loaded again.
     */
    private fun startExpireTimers(now: Long) {
        handler.removeCallbacksAndMessages(null)
        havingList.filter { it.endTime > 0L && (it.type != 5 || !userAuth.isSvip.get()) }.forEach {
            val delay = it.endTime * 1000 - now
            if (delay <= 0L) return@forEach
            val tips = UserTryTipsData(it.type, it.interestList?.lastOrNull() ?: 0, it.endTime)
            handler.postDelayed({
                expireToastQueue.offer(tips)
                getUserInterests()
            }, delay)
        }
    }

    private fun requestUserInterests(
        instanceId: String,
        filters: List<Int>,
        onError: (() -> Unit)? = null,
        onResult: (Triple<List<UserInterestData>, List<UserInterestData>, Long>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val token = userAuth.awaitToken()
            // Without a token nothing is asked.
            if (token.isEmpty()) {
                onError?.invoke()
                return@launch
            }
            startApi.getUserInterests(0, token, emptyList(), instanceId, filters, object : CGHttpRequestListener {
                override fun onSuccess(jsonObj: String) {
                    val result = parseUserInterests(jsonObj)
                    if (result != null) onResult(result) else onError?.invoke()
                }

                override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                    Logger2.error("$TAG getUserInterests onError $errorId $errorMsgId $bzError")
                    onError?.invoke()
                }
            })
        }
    }
}
