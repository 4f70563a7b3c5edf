/*
 * Holds an action_type and action string pair and converts it to and from JSON. fromJsonObject
 * reads each key independently and defaults a missing one to "". toJsonObject writes both keys
 * every time, so parsing and then serialising turns a missing key into an empty string. The list
 * helpers parse a JSON array text element by element through fromJson. isNull is always false
 * after parsing and is not part of the JSON.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportMobileSwitchGuideData(
    @get:JvmName("getIsNull") val isNull: Boolean = false,
    @get:JvmName("getActionType") val actionType: String = "",
    @get:JvmName("getAction") val action: String = "",
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): V3ReportMobileSwitchGuideData {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): V3ReportMobileSwitchGuideData {
            val actionType = if (json.has("action_type")) { json.getString("action_type") } else { "" }
            // The keys are independent: {"action":"click"} yields actionType "" and action
            // "click".
            val action = if (json.has("action")) { json.getString("action") } else { "" }
            return V3ReportMobileSwitchGuideData(false,
                actionType,
                action,
            )
        }

        @Throws(JsonException::class)
        fun fromJsonArray(arr: String): List<V3ReportMobileSwitchGuideData> {
            return fromJsonArrayNode(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun fromJsonArrayNode(arr: JsonArray2): List<V3ReportMobileSwitchGuideData> {
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.putString("action_type", actionType)
        json.putString("action", action)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        // The printed field names are the JSON keys, not the Kotlin property names.
        return "V3ReportMobileSwitchGuideData(_is_null=${isNull}, action_type=${actionType}, action=${action})"
    }


}
