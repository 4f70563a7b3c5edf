/*
 * Serializes a game_id, channel_id and result triple to JSON and parses it back. Output goes
 * through toJsonObject, input through fromJsonObject, with the string and array entry points in
 * the companion funnelling into it.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2

public data class V3ReportGeneralRevertData(
    val _is_null: Boolean = false,
    val game_id: String = "",
    val channel_id: String = "",
    val result: String = ""
) {
    /**
     * Emits exactly three keys; _is_null is kept only on the Kotlin side, so a receiver cannot see
     * it.
     */
    fun toJsonObject() : JsonObject2 {
        val j = JsonObject2()

        j.put("game_id", this.game_id)
        j.put("channel_id", this.channel_id)
        j.put("result", this.result)

        return j
    }

    fun toJsonString() : String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "V3ReportGeneralRevertData(_is_null=$_is_null, game_id=$game_id, channel_id=$channel_id, result=$result)"
    }

    companion object {
        @Throws(JsonException2::class)
        fun parseJson(v : String) : V3ReportGeneralRevertData {
            return fromJsonObject(JsonObject2(v))
        }

        /**
         * A missing game_id, channel_id or result key becomes "", and _is_null is always false, so
         * {"result":"ok"} parses to empty game_id and channel_id with result "ok".
         */
        fun fromJsonObject(json : JsonObject2) : V3ReportGeneralRevertData {
            return V3ReportGeneralRevertData(
                false,
                game_id = if (json.has("game_id")) json.optString("game_id") else "",
                channel_id = if (json.has("channel_id")) json.optString("channel_id") else "",
                result = if (json.has("result")) json.optString("result") else "",

            )
        }

        @Throws(JsonException2::class)
        fun parseJsonList(arr : String) : List<V3ReportGeneralRevertData> {
            return fromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException2::class)
        fun fromJsonArray(arr : JsonArray2) : List<V3ReportGeneralRevertData> {
            // Re-serializes each array element and runs it through parseJson, so an exception from
            // any single element aborts the whole list.
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
