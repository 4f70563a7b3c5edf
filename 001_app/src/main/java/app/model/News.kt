/*
 * Carries a news item as five string fields and converts it to and from JSON. Serialization writes
 * every field under the key it is read from, including empty fields. Parsing fills a field only
 * when its key is present and otherwise uses an empty string. Arrays are handled element by
 * element through fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class News(
    val isNull: Boolean = false,

    val id: String = "",

    val title: String = "",

    val content: String = "",

    val url: String = "",

    val time: String = "",
) {
    fun toJsonObject(): JsonObject2 =
        JsonObject2().apply {
            putString("id", id)
            putString("title", title)
            putString("content", content)
            putString("url", url)
            putString("time", time)
        }

    fun toJsonString(): String = toJsonObject().toString()

    // Keeps the wire field names in the string form
    override fun toString(): String =
        "News(_is_null=$isNull, id=$id, title=$title, content=$content, url=$url, time=$time)"

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        /**
         * For example, the JSON object {"title":"Hi"} yields News(title=Hi) with id, content, url
         * and time all empty. isNull stays false because it is never read.
         */
        fun fromJsonObject(json: JsonObject2) =
            News(
                id = if (json.has("id")) json.optString("id") else "",
                title = if (json.has("title")) json.optString("title") else "",
                content = if (json.has("content")) json.optString("content") else "",
                url = if (json.has("url")) json.optString("url") else "",
                time = if (json.has("time")) json.optString("time") else "",
            )

        @Throws(JsonException::class)
        fun listFromJson(arr: String) = listFromJsonArray(JsonArray2(arr))

        /**
         * Returns an empty list for an empty array. Otherwise it returns one News per element, in
         * array order.
         */
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2) =
            arr
                .toList()
                .map { fromJson(it.toString()) }
    }
}
