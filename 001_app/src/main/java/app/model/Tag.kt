/*
 * Converts a game tag, made of a category, a name and an icon, between JSON and an immutable
 * value. Parsing starts at fromJson, or at the list helpers, and always ends in fromJsonObject.
 * There each absent key keeps its constructor default, so an empty object gives a value equal to
 * Tag(). toJsonObject writes the three keys back, and toJsonString wraps it.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * [Tag]
 */
data
class Tag(

    val isNull: Boolean = false,

    /**
     * [tag_category]
     *
     * 分类
     *
     * @see      GameTagType
     */
    val tagCategory: GameTagType = GameTagType._DEFAULT,

    /**
     * [name]
     */
    val name: String = "",

    /**
     * [icon]
     *
     * 图标
     */
    val icon: String = "",

) {

    companion object {

        /**
         * @see       .fromJsonObject
         * @see       .JsonObject2
         */
        fun fromJson(json: String): Tag {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Construct data from the specified [json].
         */
        fun fromJsonObject(json: JsonObject2): Tag {
            return Tag(
                false,
                if (json.has("tag_category")) {
                    // The category travels as an integer. It is read with getInt and mapped by
                    // GameTagType.fromValue, and toJsonObject writes tagCategory.value back.
                    GameTagType.fromValue(json.getInt("tag_category"))
                } else GameTagType._DEFAULT,
                if (json.has("name")) {
                    json.getString("name")
                } else "",
                if (json.has("icon")) {
                    json.getString("icon")
                } else "",

            )
        }

        fun listFromJson(arr: String): List<Tag> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<Tag> {
            return arr.toList().map {
                // Array order is kept. Each element is turned back into text and reparsed, so
                // every element is expected to be a JSON object.
                fromJson(
                    it.toString()
                )
            }
        }

    }

    fun toJsonObject(): JsonObject2 {
        // All three keys are always written. isNull is not written, so a Tag parsed from this
        // output always has isNull false.
        return JsonObject2().apply {

            /**
             * [tag_category]
             *
             * 分类
             *
             * @see      GameTagType
             */
            put("tag_category", tagCategory.value)

            /**
             * [name]
             */
            put("name", name)

            /**
             * [icon]
             *
             * 图标
             */
            put("icon", icon)

        }
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {

        return "Tag(" +
                "_is_null=${isNull}, " +
                "tag_category=${tagCategory}, " +
                "name=${name}, " +
                "icon=${icon}" +
                ")"

    }

}
