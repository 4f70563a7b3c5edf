/*
 * Converts a reward entry (name, icon, count and package id) between JSON text and the data class.
 * fromJson parses the text into a JsonObject and hands it to fromJsonObject. listFromJsonArray
 * sends every element back through fromJson as a string, and toJsonObject writes the four fields
 * but not _is_null.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class TaskRewardItem(
    val _is_null: Boolean = false,
    val name: String = "",
    val icon: String = "",
    val num: UInt = 0u,
    val package_id: Int = 0
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): TaskRewardItem = fromJsonObject(JsonObject(json))

        /**
         * Missing keys keep the defaults: empty strings for name and icon, and zero for num and
         * package_id.
         */
        fun fromJsonObject(json: JsonObject): TaskRewardItem = TaskRewardItem(
            _is_null = false,
            name = if (json.has("name")) json.getString("name") else "",
            icon = if (json.has("icon")) json.getString("icon") else "",
            num = if (json.has("num")) json.getInt("num").toUInt() else 0u,
            package_id = if (json.has("package_id")) json.getInt("package_id") else 0
        )

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<TaskRewardItem> = listFromJsonArray(JsonArray(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray): List<TaskRewardItem> = arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject = JsonObject().also {
        it.set("name", name)
        it.set("icon", icon)
        it.set("num", num)
        it.set("package_id", package_id)
    }

    fun toJsonString(): String = toJsonObject().toString()
}
