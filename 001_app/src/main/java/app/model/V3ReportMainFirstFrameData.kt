/*
 * Carries a first-frame report with a result code and a load duration, and converts it to and from
 * Kuikly JSON. Both integers default to 0 when their key is absent. If _is_null is false,
 * parse(toJsonString()) returns an equal object, because that flag is never written and parsing
 * always sets it to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

public data class V3ReportMainFirstFrameData(
    val _is_null: Boolean = false,
    val result: Int = 0,
    val load_duration: Int = 0
) {
    public fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            putInt("result", result)
            putInt("load_duration", load_duration)
        }
    }

    public fun toJsonString(): String {
        return toJsonObject().toString()
    }

    public companion object {
        public fun parse(json: String): V3ReportMainFirstFrameData = parseJson(JsonObject2(json))
        public fun parseJson(json: JsonObject2): V3ReportMainFirstFrameData {
            return  V3ReportMainFirstFrameData(
                false,
                if (json.has("result")) json.getInt("result") else 0,
                if (json.has("load_duration")) json.getInt("load_duration") else 0)
        }
    
        public fun parseList(arr: String): List<V3ReportMainFirstFrameData> = parseArray(JsonArray2(arr))

        /**
         * Reparses each element from its text form, keeping array order.
         */
        public fun parseArray(arr: JsonArray2): List<V3ReportMainFirstFrameData> = arr.toList().map { parse(it.toString()) }
    }
}
