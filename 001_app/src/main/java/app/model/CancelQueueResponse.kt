/*
 * Holds the return code and message of a queue-cancel reply and converts it to and from JSON text
 * or objects. Parsing goes through fromJsonObject, which reads the ret and msg keys, and
 * serialization writes the same two keys back. The list helpers turn each array element back into
 * text and parse it with fromJson. isNull is false on every parse and is never written out.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class CancelQueueResponse(
    val isNull: Boolean = false,
    val returnCode: Int = 0,
    val message: String = ""
) {
    companion object {
        fun fromJson(json: String): CancelQueueResponse = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): CancelQueueResponse {
            // A missing key falls back to the constructor defaults, so parsing {} gives returnCode
            // 0 and an empty message.
            val returnCode = if (json.has("ret")) json.optInt("ret") else 0
            val message = if (json.has("msg")) json.optString("msg") else ""

            return CancelQueueResponse(
                isNull = false,
                returnCode = returnCode,
                message = message
            )
        }

        fun listFromJson(arr: String): kotlin.collections.List<CancelQueueResponse> = listFromJsonArray(JsonArray2(arr))
        fun listFromJsonArray(arr: JsonArray2): kotlin.collections.List<CancelQueueResponse> = arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()

        obj.putInt("ret", returnCode)
        obj.put("msg", message)

        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    // Debug string uses the protocol model's field names.
    override fun toString(): String {
        return "CancelQueueRsp(_is_null=" + isNull + ", ret=" + returnCode + ", msg=" + message + ")"
    }
}
