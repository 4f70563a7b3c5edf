/*
 * Holds one membership entitlement record and converts it to and from JSON with snake_case keys.
 * The begin and end timestamps stay as opaque strings. Nothing here parses them or derives
 * expireDays or isValid from them, so those values come only from the JSON or the constructor. All
 * parsing routes through parseObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class VipInfoDetail(
    val isNull: Boolean = false,
    val type: String = "",
    val beginTs: String = "",
    val endTs: String = "",
    val expireDays: Int = 0,
    val isValid: Boolean = false
) {
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            putString("type", this@VipInfoDetail.type)
            putString("begin_ts", this@VipInfoDetail.beginTs)
            putString("end_ts", this@VipInfoDetail.endTs)
            putInt("expire_days", this@VipInfoDetail.expireDays)
            // isNull is not emitted, so parsing this output always gives isNull false.
            putBoolean("is_valid", this@VipInfoDetail.isValid)
        }
    }

    /**
     * The log label is _VipInfo_Detail, and fields appear under their JSON spelling, for example
     * expire_days=3, rather than the Kotlin property names.
     */
    override fun toString(): String = "_VipInfo_Detail(" +
        "_is_null=${isNull}, type=${type}, begin_ts=${beginTs}, end_ts=${endTs}, expire_days=${expireDays}, is_valid=${isValid})"

    companion object {
        fun parseJson(json: String): VipInfoDetail {
            return parseObject(JsonObject2(json))
        }

        fun parseObject(json: JsonObject2): VipInfoDetail {
            // Absent keys fall back to the constructor defaults: empty strings, 0 days and isValid
            // false.
            return VipInfoDetail(
                isNull = false,
                type = if (json.has("type")) json.getString("type") else "",
                beginTs = if (json.has("begin_ts")) json.getString("begin_ts") else "",
                endTs = if (json.has("end_ts")) json.getString("end_ts") else "",
                expireDays = if (json.has("expire_days")) json.getInt("expire_days") else 0,
                isValid = if (json.has("is_valid")) json.getBoolean("is_valid") else false
            )
        }

        fun parseList(arr: String): List<VipInfoDetail> {
            return parseArray(JsonArray2(arr))
        }

        fun parseArray(arr: JsonArray2): List<VipInfoDetail> {
            return arr.toList().map {
                parseJson(it.toString())
            }
        }
    }
}
