/*
 * Carries a server status and a maintenance end time, parsed from and written to JSON.
 * fromJsonObject maps the numeric status key through ServerStatus.fromValue and reads
 * maintain_end_time as text. toJsonObject writes status.value and the time under the same keys.
 * The list helpers reparse each array element through fromJson, and isNull is set false on every
 * parse but not serialized.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GameStatusInfo(
    val isNull: Boolean = false,
    val status: ServerStatus = ServerStatus._DEFAULT,
    val maintainEndTime: String = ""
) {
    companion object {
        fun fromJson(json: String): GameStatusInfo = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): GameStatusInfo {
            // Without a status key the value is ServerStatus._DEFAULT directly, not whatever
            // fromValue would return for 0.
            val status = if (json.has("status")) ServerStatus.Companion.fromValue(json.optInt("status")) else ServerStatus._DEFAULT
            val maintainEndTime =
                if (json.has("maintain_end_time")) json.optString("maintain_end_time") else ""

            return GameStatusInfo(
                isNull = false,
                status = status,
                maintainEndTime = maintainEndTime
            )
        }

        fun listFromJson(arr: String): kotlin.collections.List<GameStatusInfo> = listFromJsonArray(JsonArray2(arr))
        fun listFromJsonArray(arr: JsonArray2): kotlin.collections.List<GameStatusInfo> = arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()

        obj.putInt("status", status.value)
        obj.put("maintain_end_time", maintainEndTime)

        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    // Debug string uses the protocol model's field names.
    override fun toString(): String {
        return "GameStatus(_is_null=" + isNull + ", status=" + status + ", maintain_end_time=" + maintainEndTime + ")"
    }
}
