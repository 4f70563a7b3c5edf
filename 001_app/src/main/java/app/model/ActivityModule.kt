/*
 * Holds one activity entry and converts it to and from JSON text using the Kuikly JSON classes,
 * mapping camelCase properties to snake_case keys. Parsing goes from fromJson to fromJsonObject,
 * and the list helpers send each array element back through fromJson. Serialising goes from
 * toJsonObject to toJsonString. Missing keys fall back to the constructor defaults, and isNull is
 * never written, so it always reads back as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ActivityModule(
    val isNull: Boolean = false,

    val title: String = "",

    val desc: String = "",

    val order: UInt = 0u,

    val jumpUrl: String = "",

    val id: String = "",

    val imageUrl: String = "",

    val time: String = "",

    ) {
    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("title", title)
        obj.put("desc", desc)
        // order is stored as its Int bit pattern: 3000000000u is written as -1294967296, and the
        // toUInt in fromJsonObject turns it back into 3000000000u.
        obj.put("order", order.toInt())
        obj.put("jump_url", jumpUrl)
        obj.put("id", id)
        obj.put("image_url", imageUrl)
        obj.put("time", time)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    /**
     * Labels use the JSON key names, and isNull is shown as _is_null.
     */
    override fun toString(): String {
        return "ActivityModule(" +
            "_is_null=${isNull}, " +
            "title=${title}, " +
            "desc=${desc}, " +
            "order=${order}, " +
            "jump_url=${jumpUrl}, " +
            "id=${id}, " +
            "image_url=${imageUrl}, " +
            "time=${time})"
    }

    companion object {
        fun fromJson(json: String): ActivityModule {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): ActivityModule {
            return ActivityModule(
                isNull = false,
                title = if (json.has("title")) json.getString("title") else "",
                desc = if (json.has("desc")) json.getString("desc") else "",
                order = if (json.has("order")) json.getInt("order").toUInt() else 0u,
                jumpUrl = if (json.has("jump_url")) json.getString("jump_url") else "",
                id = if (json.has("id")) json.getString("id") else "",
                imageUrl = if (json.has("image_url")) json.getString("image_url") else "",
                time = if (json.has("time")) json.getString("time") else "",
            )
        }

        fun listFromJson(arr: String): List<ActivityModule> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<ActivityModule> {
            // Each element is printed back to text and parsed again as an object, so there is one
            // extra parse per element.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
