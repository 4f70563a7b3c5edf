package app.model2

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/** Reads the JSON texts that the platform nests inside its answers' fields. */
object JsonHelper {
    fun toJsonObject(text: String): JsonObject2 = JsonObject2(text)

    fun toJsonArray(text: String): JsonArray2 = JsonArray2(text)
    fun parseObject(text: String) = toJsonObject(text)
    fun parseArray(text: String) = toJsonArray(text)
}
