/*
 * Stands for a response whose JSON content is never read. parseObject ignores its input and
 * returns an instance with an empty placeholder, and toJsonObject returns an object with no keys.
 * parseArray yields one such instance per array element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SettlementVipPointsRsp
(
         private val _is_null: Boolean = false,
         private val _placeholder: String = ""
) {
    val placeholderValue: String get() = _placeholder

    val isNull: Boolean get() { return _is_null }

    // No fields are written, so toJsonString gives an empty JSON object whatever _placeholder
    // holds.
    fun toJsonObject(): JsonObject2 {
        return JsonObject2()
    }

    fun toJsonString() = toJsonObject().toString()

    override fun toString(): String { return "SettlementVipPointsRsp(_is_null=$_is_null, _placeholder=$_placeholder)" }
    companion object {
        fun parse(json: String): SettlementVipPointsRsp { return parseObject(JsonObject2(json)) }
        fun parseObject(json: JsonObject2): SettlementVipPointsRsp {
            return SettlementVipPointsRsp(
                    _is_null = false,
                    _placeholder = ""
            )
        }


        fun parseList(arr: String): List<SettlementVipPointsRsp> { return parseArray(JsonArray2(arr)) }
        /**
         * Only the number of elements affects the result, since every element maps to an equal
         * instance.
         */
        fun parseArray(arr: JsonArray2): List<SettlementVipPointsRsp> {
            val jsonArr = arr.toList()
            return jsonArr.map { parse(it.toString()) }
        }
    }

}
