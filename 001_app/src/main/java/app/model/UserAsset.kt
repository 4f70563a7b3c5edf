/*
 * Holds a user's general and exclusive time balances in seconds plus a points balance, stored
 * under the JSON keys general_time_seconds, exclusive_time_seconds and points. String and array
 * input all funnel through fromJson into fromJsonObject. The isNull flag keeps its default false
 * after parsing and is left out of toJsonObject, so it does not survive a round trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 用户资产
 */
data class UserAsset(
    private val isNull: Boolean = false,

    /**
     * 通用时长（秒）
     */
    private val generalTimeSeconds: UInt = 0u,

    /**
     * 专享时长（秒）
     */
    private val exclusiveTimeSeconds: UInt = 0u,

    /**
     * 积分
     */
    private val points: UInt = 0u
) {
    fun isNull(): Boolean {
        return isNull
    }

    fun getGeneralTimeSeconds(): UInt {
        return generalTimeSeconds
    }

    fun getExclusiveTimeSeconds(): UInt {
        return exclusiveTimeSeconds
    }

    fun getPoints(): UInt {
        return points
    }

    companion object {
        fun fromJsonObject(json: JsonObject2): UserAsset {
            // Each count is read through getInt and then converted with toUInt, and an absent key
            // gives 0u. For example, an object holding only points 5 parses to 0u, 0u and 5u.
            return UserAsset(
                generalTimeSeconds = json.takeIf { it.has("general_time_seconds") }?.getInt("general_time_seconds")?.toUInt() ?: 0u,
                exclusiveTimeSeconds = json.takeIf { it.has("exclusive_time_seconds") }?.getInt("exclusive_time_seconds")?.toUInt() ?: 0u,
                points = json.takeIf { it.has("points") }?.getInt("points")?.toUInt() ?: 0u
            )
        }

        fun listFromJson(arr: String): List<UserAsset> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<UserAsset> {
            return arr.list().map { fromJson(it.toString()) }
        }

        fun fromJson(json: String): UserAsset {
            return fromJsonObject(JsonObject2(json))
        }
    }

    /**
     * All three counts are written even when they are zero, so the output always has the three
     * keys that fromJsonObject reads.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("general_time_seconds", generalTimeSeconds)
        json.put("exclusive_time_seconds", exclusiveTimeSeconds)
        json.put("points", points)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "UserAsset(_is_null=$isNull, general_time_seconds=$generalTimeSeconds, exclusive_time_seconds=$exclusiveTimeSeconds, points=$points)"
    }

}
