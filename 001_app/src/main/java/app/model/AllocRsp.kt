/*
 * Holds one allocation response and converts it to and from Kuikly JSON. Text enters through parse
 * or parseList, which wrap it in a JSON object or array and hand it to fromJson. fromJson reads
 * each key only when it is present and otherwise keeps the constructor default. The nested device,
 * queueInfo and extraSchedInfo objects are handed to their own types' parsers. toJson and
 * toJsonString go the other way, writing every field except _is_null under the same key names
 * fromJson reads.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * The defaults double as parse fallbacks: input {"ret":0,"waitpos":3} yields waitpos 3, waitnum 0,
 * msg "" and device DeviceInfo(true). _is_null is neither read from nor written to JSON, so parsed
 * objects always carry false.
 */
data class AllocRsp(
    val _is_null: Boolean = false,
    val ret: Int = 0,
    val msg: String = "",
    val device: DeviceInfo = DeviceInfo(true),
    val vip: Boolean = false,
    val tiyanVip: Boolean = false,
    val waitid: String = "",
    val waitpos: Int = 0,
    val waitnum: Int = 0,
    val waitsec: Int = 0,
    val realWaitPos: Int = 0,
    val querygap: Int = 0,
    val isMainland: Boolean = false,
    val saturated: Boolean = false,
    val queueInfo: QueueInfo = QueueInfo(true),
    val isStreaming: Boolean = false,
    val supportIPV6: Boolean = false,
    val owner: String = "",
    val extraSchedInfo: ExtraSchedInfo = ExtraSchedInfo(true),
    val waitRate: String = "",
    val waitQueueCity: String = "",
    val waitQueueCluster: String = "",
    val queueLevel: Int = 0,
    val coldStartDevice: String = "",
    val coldStartTime: Int = 0,
    val game_id: String = "",
    val game_zone_id: String = "",
    val wait_start_time: String = "",
    val extra_data: HashMap<String, String> = hashMapOf(),
) {
    companion object {
        /**
         * Throws JsonException when the text is not a valid JSON object.
         */
        @Throws(JsonException::class)
        fun parse(json: String): AllocRsp =
            fromJson(JsonObject2(json))

        // Keys missing from the JSON fall back to the defaults.
        fun fromJson(json: JsonObject2): AllocRsp = AllocRsp(
            ret = if (json.has("ret")) json.getInt("ret") else 0,
            msg = if (json.has("msg")) json.getString("msg") else "",
            device = if (json.has("device")) {
                // When the key is present but optJsonObject returns null, the result is the same
                // DeviceInfo(true) as for a missing key.
                json.optJsonObject("device")?.let { DeviceInfo.fromJsonObject(it) } ?: DeviceInfo(true)
            } else DeviceInfo(true),
            vip = if (json.has("vip")) json.getBoolean("vip") else false,
            tiyanVip = if (json.has("tiyanVip")) json.getBoolean("tiyanVip") else false,
            waitid = if (json.has("waitid")) json.getString("waitid") else "",
            waitpos = if (json.has("waitpos")) json.getInt("waitpos") else 0,
            waitnum = if (json.has("waitnum")) json.getInt("waitnum") else 0,
            waitsec = if (json.has("waitsec")) json.getInt("waitsec") else 0,
            realWaitPos = if (json.has("realWaitPos")) json.getInt("realWaitPos") else 0,
            querygap = if (json.has("querygap")) json.getInt("querygap") else 0,
            isMainland = if (json.has("isMainland")) json.getBoolean("isMainland") else false,
            saturated = if (json.has("saturated")) json.getBoolean("saturated") else false,
            queueInfo = if (json.has("queueInfo")) {
                // Same pattern as device: QueueInfo.parseObject builds the value, and a null from
                // optJsonObject gives QueueInfo(true).
                json.optJsonObject("queueInfo")?.let { QueueInfo.parseObject(it) } ?: QueueInfo(true)
            } else QueueInfo(true),
            isStreaming = if (json.has("isStreaming")) json.getBoolean("isStreaming") else false,
            supportIPV6 = if (json.has("supportIPV6")) json.getBoolean("supportIPV6") else false,
            owner = if (json.has("owner")) json.getString("owner") else "",
            extraSchedInfo = if (json.has("extraSchedInfo")) {
                // ExtraSchedInfo.parse builds the value, and a null from optJsonObject gives
                // ExtraSchedInfo(true).
                json.optJsonObject("extraSchedInfo")?.let { ExtraSchedInfo.parse(it) } ?: ExtraSchedInfo(true)
            } else ExtraSchedInfo(true),
            waitRate = if (json.has("waitRate")) json.getString("waitRate") else "",
            waitQueueCity = if (json.has("waitQueueCity")) json.getString("waitQueueCity") else "",
            waitQueueCluster = if (json.has("waitQueueCluster")) json.getString("waitQueueCluster") else "",
            queueLevel = if (json.has("queueLevel")) json.getInt("queueLevel") else 0,
            coldStartDevice = if (json.has("coldStartDevice")) json.getString("coldStartDevice") else "",
            coldStartTime = if (json.has("coldStartTime")) json.getInt("coldStartTime") else 0,
            game_id = if (json.has("game_id")) json.getString("game_id") else "",
            game_zone_id = if (json.has("game_zone_id")) json.getString("game_zone_id") else "",
            wait_start_time = if (json.has("wait_start_time")) json.getString("wait_start_time") else "",
            extra_data = if (json.has("extra_data")) {
                // Copies the nested object into a fresh HashMap keyed as in the JSON. If the key
                // is present but optJsonObject returns null, the result is an empty map.
                json.optJsonObject("extra_data")?.let { obj ->
                    val map = HashMap<String, String>()
                    obj.keys().forEach { key -> map[key] = obj.getString(key) }
                    map
                } ?: hashMapOf()
            } else hashMapOf(),
        )

        @Throws(JsonException::class)
        fun parseList(arr: String): List<AllocRsp> =
            fromJsonList(JsonArray2(arr))

        /**
         * Each element is turned back into text and re-parsed through parse, so every element must
         * be a JSON object. A single element that fails to parse throws, and no partial list is
         * returned.
         */
        @Throws(JsonException::class)
        fun fromJsonList(arr: JsonArray2): List<AllocRsp> =
            arr.toList().map { parse(it.toString()) }
    }

    /**
     * Nested values use their own serializers, with queueInfo going through toJsonObject rather
     * than toJson. The keys match the ones fromJson reads.
     */
    fun toJson(): JsonObject2 = JsonObject2().apply {
        putInt("ret", ret)
        put("msg", msg)
        put("device", device.toJson())
        putBoolean("vip", vip)
        putBoolean("tiyanVip", tiyanVip)
        put("waitid", waitid)
        putInt("waitpos", waitpos)
        putInt("waitnum", waitnum)
        putInt("waitsec", waitsec)
        putInt("realWaitPos", realWaitPos)
        putInt("querygap", querygap)
        putBoolean("isMainland", isMainland)
        putBoolean("saturated", saturated)
        put("queueInfo", queueInfo.toJsonObject())
        putBoolean("isStreaming", isStreaming)
        putBoolean("supportIPV6", supportIPV6)
        put("owner", owner)
        put("extraSchedInfo", extraSchedInfo.toJson())
        put("waitRate", waitRate)
        put("waitQueueCity", waitQueueCity)
        put("waitQueueCluster", waitQueueCluster)
        putInt("queueLevel", queueLevel)
        put("coldStartDevice", coldStartDevice)
        putInt("coldStartTime", coldStartTime)
        put("game_id", game_id)
        put("game_zone_id", game_zone_id)
        put("wait_start_time", wait_start_time)
        // extra_data is passed to put as the HashMap itself, without first being converted to a
        // JSON object.
        put("extra_data", extra_data)
    }

    /**
     * Rebuilds the JSON object on every call; nothing is cached.
     */
    fun toJsonString(): String =
        toJson().toString()

}
