/*
 * Holds a consumption factor plus a discount factor and discount end time kept as strings, and
 * converts them to and from JSON. The flow matches the other model classes: fields are written by
 * key, read back under a per-key check, and arrays are handled element by element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class ConsumptionInfo(
    val _is_null: Boolean = false,
    val factor: Int = 0,
    val discount_factor: String = "",
    val discount_end_time: String = ""
) {
    /**
     * The factor is written with t as an Int, and both discount fields are written with v as
     * strings.
     */
    fun toJsonObject(): f_2 {
        val json = f_2()
        json.t("factor", factor)
        json.v("discount_factor", discount_factor)
        json.v("discount_end_time", discount_end_time)

        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        fun fromJson(json: String): ConsumptionInfo = fromJsonObject(f_2(json))
        fun fromJsonObject(json: f_2): ConsumptionInfo {
            // A failed b check on any key leaves that field at its default, so factor falls back
            // to 0 and the discount strings fall back to "".
            return ConsumptionInfo(
                factor = if (json.b("factor")) json.k("factor") else 0,
                discount_factor = if (json.b("discount_factor")) json.q("discount_factor") else "",
                discount_end_time = if (json.b("discount_end_time")) json.q("discount_end_time") else ""
            )
        }

        fun listFromJson(arr: String): List<ConsumptionInfo> = listFromJsonArray(b_2(arr))
        fun listFromJsonArray(arr: b_2): List<ConsumptionInfo> {
            // Every element is round-tripped through its string form into fromJson.
            return arr.w().map { obj -> fromJson(obj.toString()) }
        }
    }
}
