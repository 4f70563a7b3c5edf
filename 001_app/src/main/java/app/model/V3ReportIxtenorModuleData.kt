/*
 * Maps one module report record to and from Kuikly JSON objects and JSON text. The record holds
 * tab, module, button, game and title fields plus a grid position. toJson writes the twelve keys
 * that toJsonString serializes, and fromJsonObject reads the same keys back, with fromJson and
 * both list readers ending in it. The _is_null flag is neither written nor read, so it does not
 * survive a round trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportIxtenorModuleData(
    val _is_null: Boolean = false,

    val result: Int = 0,
    val status: ReportStatus = ReportStatus._DEFAULT,
    val tab_id: String = "",
    val module_id: String = "",
    val module_name: String = "",
    val module_type: String = "",
    val module_order: Int = 0,
    val button_id: String = "",
    val game_id: String = "",
    val title: String = "",
    val row_id: Int = 0,
    val col_id: Int = 0
) {

    fun toJson(): JsonObject2 {
        val data = JsonObject2()
        data.put("result", result)
        // The status goes out as whatever ReportStatus.toValue gives and is read back as a string
        // through ReportStatus.fromValue, so those two must stay matched for a record to
        // round-trip.
        data.put("status", status.toValue())
        data.put("tab_id", tab_id)
        data.put("module_id", module_id)
        data.put("module_name", module_name)
        data.put("module_type", module_type)
        data.put("module_order", module_order)
        data.put("button_id", button_id)
        data.put("game_id", game_id)
        data.put("title", title)
        data.put("row_id", row_id)
        data.put("col_id", col_id)
        return data
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: String): V3ReportIxtenorModuleData {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Every key is optional: an absent one takes the constructor default, so {"row_id":2}
         * gives a record with row_id 2, col_id 0, module_order 0 and empty strings.
         */
        fun fromJsonObject(json: JsonObject2): V3ReportIxtenorModuleData {
            val data = V3ReportIxtenorModuleData(
                false,
                if (json.has("result")) json.getInt("result") else 0,
                if (json.has("status")) ReportStatus.fromValue(json.getString("status")) else ReportStatus._DEFAULT,
                if (json.has("tab_id")) json.getString("tab_id") else "",
                if (json.has("module_id")) json.getString("module_id") else "",
                if (json.has("module_name")) json.getString("module_name") else "",
                if (json.has("module_type")) json.getString("module_type") else "",
                if (json.has("module_order")) json.getInt("module_order") else 0,
                if (json.has("button_id")) json.getString("button_id") else "",
                if (json.has("game_id")) json.getString("game_id") else "",
                if (json.has("title")) json.getString("title") else "",
                if (json.has("row_id")) json.getInt("row_id") else 0,
                if (json.has("col_id")) json.getInt("col_id") else 0
            )
            return data
        }

        fun listFromJson(arr: String): List<V3ReportIxtenorModuleData> {
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Each array element is turned back into text and parsed again by fromJson, and the
         * returned list keeps the array's order.
         */
        fun listFromJsonArray(arr: JsonArray2): List<V3ReportIxtenorModuleData> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
