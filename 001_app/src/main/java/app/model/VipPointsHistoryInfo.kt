/*
 * Holds the eight fields of a points change record: key, user, change type and amount, reason,
 * timestamp, a points flag and a record type. fromJsonObject reads each field under its snake_case
 * key and substitutes an empty string, 0, 0u or false when the key is absent. toJsonObject writes
 * all eight keys back. The timestamp stays a string exactly as received, and isNull is neither
 * parsed nor serialized.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 积分变动历史记录信息
 */
data class VipPointsHistoryInfo(
    private val isNull: Boolean = false,

    /**
     * 记录KEY
     */
    private val historyKey: String = "",

    /**
     * 用户 id
     */
    private val userId: String = "",

    /**
     * 变动类型
     */
    private val changeType: Int = 0,

    /**
     * 变动金额
     */
    private val changeValue: UInt = 0u,

    /**
     * 变动原因
     */
    private val reason: String = "",

    /**
     * 变动时间
     */
    private val changeTimestamp: String = "",

    /**
     * 是否积分变动
     */
    private val isChangePoints: Boolean = false,

    /**
     * 历史记录类型
     */
    private val historyType: Int = 0
) {
    fun isNull(): Boolean {
        return isNull
    }

    fun getHistoryKey(): String {
        return historyKey
    }

    fun getUserId(): String {
        return userId
    }

    fun getChangeType(): Int {
        return changeType
    }

    fun getChangeValue(): UInt {
        return changeValue
    }

    fun getReason(): String {
        return reason
    }

    fun getChangeTimestamp(): String {
        return changeTimestamp
    }

    fun isChangePoints(): Boolean {
        return isChangePoints
    }

    fun getHistoryType(): Int {
        return historyType
    }

    companion object {
        /**
         * Only change_value goes through getInt and then toUInt. change_type and history_type stay
         * signed Int, so an absent change_value becomes 0u while the other two become 0.
         */
        fun fromJsonObject(json: JsonObject2): VipPointsHistoryInfo {
            return VipPointsHistoryInfo(
                historyKey = json.takeIf { it.has("history_key") }?.getString("history_key") ?: "",
                userId = json.takeIf { it.has("user_id") }?.getString("user_id") ?: "",
                changeType = json.takeIf { it.has("change_type") }?.getInt("change_type") ?: 0,
                changeValue = json.takeIf { it.has("change_value") }?.getInt("change_value")?.toUInt() ?: 0u,
                reason = json.takeIf { it.has("reason") }?.getString("reason") ?: "",
                changeTimestamp = json.takeIf { it.has("change_timestamp") }?.getString("change_timestamp") ?: "",
                isChangePoints = json.takeIf { it.has("is_change_points") }?.getBoolean("is_change_points") ?: false,
                historyType = json.takeIf { it.has("history_type") }?.getInt("history_type") ?: 0
            )
        }

        fun listFromJson(arr: String): List<VipPointsHistoryInfo> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<VipPointsHistoryInfo> {
            // arr.list() gives the raw elements, and each one is turned into a string and parsed
            // again, so an empty array returns an empty list.
            return arr.list().map { fromJson(it.toString()) }
        }

        fun fromJson(json: String): VipPointsHistoryInfo {
            return fromJsonObject(JsonObject2(json))
        }
    }

    /**
     * The keys written here match the keys read in fromJsonObject one for one, so a parsed object
     * serializes back to the same eight keys.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("history_key", historyKey)
        json.put("user_id", userId)
        json.put("change_type", changeType)
        json.put("change_value", changeValue)
        json.put("reason", reason)
        json.put("change_timestamp", changeTimestamp)
        json.put("is_change_points", isChangePoints)
        json.put("history_type", historyType)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    /**
     * Lists the fields in declaration order under their JSON key names, with isNull shown as
     * _is_null.
     */
    override fun toString(): String {
        return "VipPointsHistoryInfo(_is_null=$isNull, history_key=$historyKey, user_id=$userId, change_type=$changeType, change_value=$changeValue, reason=$reason, change_timestamp=$changeTimestamp, is_change_points=$isChangePoints, history_type=$historyType)"
    }

}
