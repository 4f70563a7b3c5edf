/*
 * Converts a VIP activity between Kotlin and Kuikly JSON, including nested image entries and a
 * More block, which have their own converters. Serialization writes every field except isNull.
 * Parsing fills absent keys with defaults, so a partial object still yields a usable instance. The
 * list helpers reparse each array element one at a time.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class VipActivity(

    val isNull: Boolean = false,
    val id: String = "",
    val style: Int = 0,
    val title: String = "",
    val image_list: List<_VipActivity_Image> = emptyList(),
    val desc: String = "",
    val more: More = More(true),
    val display_levels: List<String> = emptyList(),


    ) {

    /**
     * Writes style with putInt and builds image_list and display_levels as new arrays, so an empty
     * list becomes an empty JSON array.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("id", this.id)
        json.putInt("style", this.style)
        json.put("title", this.title)
        val images = JsonArray2()
        for (image in this.image_list) {
            images.put(image.toJsonObject())
        }
        json.put("image_list", images)
        json.put("desc", this.desc)
        // Delegates to the converter of More; when the instance kept its default, the default
        // More(true) is written as it is.
        json.put("more", this.more.toJsonObject())
        val levels = JsonArray2()
        for (str in this.display_levels) {
            levels.put(str)
        }
        json.put("display_levels", levels)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "VipActivity(_is_null=" + this.isNull + ", id=" + this.id + ", style=" + this.style + ", title=" + this.title + ", image_list=" + this.image_list + ", desc=" + this.desc + ", more=" + this.more + ", display_levels=" + this.display_levels + ")"
    }

    companion object {

        fun fromJsonObject(json: JsonObject2): VipActivity {
            val id = if (json.has("id")) json.getString("id") else ""
            val style = if (json.has("style")) json.getInt("style") else 0
            val title = if (json.has("title")) json.getString("title") else ""
            // Entries in image_list that are not JSON objects make optJsonObject return null, and
            // mapNotNull drops them. For example, an array of two objects and one number yields
            // two images.
            val imageList = if (json.has("image_list")) {
                // The key is known to exist here, but the !! assertion assumes it holds an array;
                // any other value type ends in a NullPointerException.
                val images = json.optJsonArray("image_list")!!
                (0 until images.length()).mapNotNull { index ->
                    images.optJsonObject(index)?.let { _VipActivity_Image.fromJsonObject(it) }
                }
            } else {
                emptyList()
            }
            val desc = if (json.has("desc")) json.getString("desc") else ""
            val more = if (json.has("more")) {
                // Falls back to More(true) both when the key is absent and when its value is not
                // an object.
                json.optJsonObject("more")?.let { More.Companion.parseObject(it) } ?: More(true)
            } else {
                More(true)
            }
            val displayLevels = if (json.has("display_levels")) {
                val levels = json.optJsonArray("display_levels")!!
                (0 until levels.length()).mapNotNull { index -> levels.optString(index) }
            } else {
                emptyList()
            }

            // isNull keeps its default of false, as in the other parsers.
            return VipActivity(
                id = id,
                style = style,
                title = title,
                image_list = imageList,
                desc = desc,
                more = more,
                display_levels = displayLevels
            )
        }

        @Throws(JsonException::class)
        fun parseFromJson(json: String): VipActivity {
            return fromJsonObject(JsonObject2(json))
        }

        @Throws(JsonException::class)
        fun parseList(arr: String): List<VipActivity> {
            return parseListFromArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun parseListFromArray(arr: JsonArray2): List<VipActivity> {
            val items = arr.toList() as Iterable<Any>
            val result = ArrayList<VipActivity>()
            for (it in items) {
                result.add(Companion.parseFromJson(it.toString()))
            }
            return result
        }
    }
}
