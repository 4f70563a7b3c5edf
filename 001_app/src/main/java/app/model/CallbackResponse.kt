/*
 * Holds a code and message pair and converts it to and from Kuikly JSON. Parsing goes from
 * fromJson to fromJsonObject, and the list helpers send each array element through fromJson.
 * toJsonObject writes the two fields back, so a value with _is_null false survives a round trip
 * unchanged.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class CallbackResponse(
    private val _is_null: Boolean = false,
    private val code: Int = 0,
    private val message: String = ""
) {

    fun getCodeValue(): Int = code

    fun getMessageValue(): String = message

    fun getIsNullFlag(): Boolean = _is_null

    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        put("code", code)
        put("message", message)
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String =
        "BizCallBackRsp(_is_null=$_is_null, code=$code, message=$message)"

    companion object {
        fun fromJson(json: String): CallbackResponse = fromJsonObject(JsonObject2(json))

        /**
         * Each field falls back to its constructor default when its key is absent, so {"code":3}
         * parses to code 3 and an empty message.
         */
        fun fromJsonObject(json: JsonObject2): CallbackResponse {
            val response = CallbackResponse(
                _is_null = false,
                code = if (json.has("code")) json.optInt("code") else 0,
                message = if (json.has("message")) json.optString("message") else ""
            )
            return response
        }

        fun listFromJson(arr: String): List<CallbackResponse> = listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<CallbackResponse> =
            arr.toList().map { fromJson(it.toString()) }
    }
}
