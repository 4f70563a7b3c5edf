/*
 * Models a count plus a timestamp string from JSON. parseObject reads both, and toJsonObject
 * writes count with putInt and reddot_ts as a string. The list helpers reparse each array element
 * through parse.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class Reddot
(
         private val _is_null: Boolean = false,

         private val count: Int = 0,

         private val reddot_ts: String = ""
) {

    val countValue: Int get() = count



    val reddotTsValue: String get() = reddot_ts

    // parseObject always passes false, so this is true only when a caller constructs Reddot
    // directly with _is_null = true.
    val isNull: Boolean get() { return _is_null }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.putInt("count", countValue)
        json.put("reddot_ts", reddotTsValue)
        return json
    }

    fun toJsonString() = toJsonObject().toString()

    override fun toString(): String { return "Reddot(_is_null=$_is_null, count=$count, reddot_ts=$reddot_ts)" }
    companion object {
        fun parse(json: String): Reddot { return parseObject(JsonObject2(json)) }
        fun parseObject(json: JsonObject2): Reddot {
            // Missing keys fall back to a count of 0 and an empty reddot_ts, so {} parses to the
            // same values as the default constructor.
            return Reddot(
                    _is_null = false,
                    count = if(json.has("count")) json.getInt("count") else 0,
                    reddot_ts = if(json.has("reddot_ts")) json.getString("reddot_ts") else ""
            )
        }


        fun parseList(arr: String): List<Reddot> { return parseArray(JsonArray2(arr)) }
        fun parseArray(arr: JsonArray2): List<Reddot> {
            val jsonArr = arr.toList()
            return jsonArr.map { parse(it.toString()) }
        }
    }

}
