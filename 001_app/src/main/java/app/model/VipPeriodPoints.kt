/*
 * Pairs a period string with an unsigned points value from JSON. parseObject reads both with
 * defaults, and toJsonObject writes them back under period and points. The list helpers reparse
 * each array element through parse.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class VipPeriodPoints
(
         private val _is_null: Boolean = false,

         private val period: String = "",

         private val points: UInt = 0u
) {

    val periodValue: String get() = period



    val pointsValue: UInt get() = points

    // This is always false for instances built by parseObject.
    val isNull: Boolean get() { return _is_null }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("period", periodValue)
        json.put("points", pointsValue)
        return json
    }

    fun toJsonString() = toJsonObject().toString()

    override fun toString(): String { return "_GetVipPointsDetailsRsp_PeriodPoints(_is_null=$_is_null, period=$period, points=$points)" }
    companion object {
        fun parse(json: String): VipPeriodPoints { return parseObject(JsonObject2(json)) }
        fun parseObject(json: JsonObject2): VipPeriodPoints {
            return VipPeriodPoints(
                    _is_null = false,
                    period = if(json.has("period")) json.getString("period") else "",
                    points = if(json.has("points")) json.getInt("points").toUInt() else 0u
            )
        }


        fun parseList(arr: String): List<VipPeriodPoints> { return parseArray(JsonArray2(arr)) }
        fun parseArray(arr: JsonArray2): List<VipPeriodPoints> {
            val jsonArr = arr.toList()
            return jsonArr.map { parse(it.toString()) }
        }
    }

}
