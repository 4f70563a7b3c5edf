/*
 * Wraps a single product_id string and converts it to and from JSON. parse reads the key or falls
 * back to an empty string, parseList and parseArray map each array element through parse, and
 * toJson writes product_id back.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ProductSimple(
        val _is_null: Boolean = false,                //是否为null
        val product_id: String = ""
) {



	companion object {
        @Throws(JsonException::class)
        fun parse(json: String) = parse(JsonObject2(json))

        /**
         * _is_null is always false here, and an absent product_id becomes "" rather than an error.
         */
        fun parse(json: JsonObject2) = ProductSimple(
                false,
                if (json.has("product_id")) json.getString("product_id") else ""
        )


        @Throws(JsonException::class)
        fun parseList(arr: String) = parseArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun parseArray(arr: JsonArray2) = arr.toList().map { json ->
            parse(json.toString())
        }
    }


    fun toJson() : JsonObject2 {
        return JsonObject2().apply {
            putString("product_id", product_id)
        }
    }

    fun toJsonString() = toJson().toString()


}
