/*
 * Models one entry of a VIP points history, with conversion to and from JSON: when the change
 * happened, its type, its amount and a reason. fromJsonObject reads snake_case keys and defaults
 * absent ones, and toJsonObject writes the same four keys. The amount is held as an unsigned UInt
 * but is read as a signed int. List parsing reparses each array element through fromJson. isNull
 * is false on every parse and is not serialized.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class VipPointsHistoryInfo2(
    val isNull: Boolean = false,
    val changeTimestamp: String = "",
    val changeType: Int = 0,
    val changeValue: UInt = 0u,
    val reason: String = ""
) {
    companion object {
        fun fromJson(json: String): VipPointsHistoryInfo2 = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): VipPointsHistoryInfo2 {
            // The timestamp is kept as text and is not parsed or checked.
            val changeTimestamp = if (json.has("change_timestamp")) json.optString("change_timestamp") else ""
            val changeType = if (json.has("change_type")) json.optInt("change_type") else 0
            // toUInt keeps the bit pattern of the signed int. A negative input such as -1 becomes
            // 4294967295u, while 250 stays 250u.
            val changeValue = if (json.has("change_value")) json.optInt("change_value").toUInt() else 0u
            val reason = if (json.has("reason")) json.optString("reason") else ""

            return VipPointsHistoryInfo2(
                isNull = false,
                changeTimestamp = changeTimestamp,
                changeType = changeType,
                changeValue = changeValue,
                reason = reason
            )
        }

        fun listFromJson(arr: String): kotlin.collections.List<VipPointsHistoryInfo2> = listFromJsonArray(JsonArray2(arr))
        fun listFromJsonArray(arr: JsonArray2): kotlin.collections.List<VipPointsHistoryInfo2> = arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()

        obj.put("change_timestamp", changeTimestamp)
        obj.putInt("change_type", changeType)
        obj.put("change_value", changeValue)
        obj.put("reason", reason)

        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    // Debug string uses the protocol model's field names.
    override fun toString(): String {
        return "_GetVipPointsHistoryRsp_Info(_is_null=" + isNull + ", change_timestamp=" + changeTimestamp +
            ", change_type=" + changeType + ", change_value=" + changeValue + ", reason=" + reason + ")"
    }
}
