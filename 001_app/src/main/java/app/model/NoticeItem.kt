/*
 * Holds one notice entry as six string fields and converts it to and from Kuikly JSON objects,
 * strings and arrays. fromJsonObject reads each key only when it is present, so a partial object
 * such as {"title":"A"} gives title "A" and empty strings elsewhere. toJson writes all six keys
 * and leaves isNull out.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 公告项
 */
data class  NoticeItem(
    val isNull: Boolean = false,
    val id: String= "",
    val cover: String= "",
    val title: String= "",
    val label: String= "",
    val url: String= "",
    val type: String= "",
){
    fun toJsonString(): String {
        return toJson().toString()
    }

    override fun toString(): String {
        // The text uses the label _Notice_Item rather than the class name, which matters when
        // searching logs for it.
        return "_Notice_Item(_is_null=${isNull.toString()}, id=${id.toString()}, cover=${cover.toString()}, title=${title.toString()}, label=${label.toString()}, url=${url.toString()}, type=${type.toString()})"
    }

    fun toJson(): JsonObject2 {
        val json = JsonObject2()
        // Empty fields are still written, so the output has all six keys even for a default
        // instance.
        json.put("id", id)
        json.put("cover", cover)
        json.put("title", title)
        json.put("label", label)
        json.put("url", url)
        json.put("type", type)
        return json
    }

    companion object {
        fun fromJson(json: String): NoticeItem {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): NoticeItem {
            return NoticeItem(
                isNull = false,
                id =  if (json.has("id")) json.getString("id") else "",
                cover =  if (json.has("cover")) json.getString("cover") else "",
                title =  if (json.has("title")) json.getString("title") else "",
                label =  if (json.has("label")) json.getString("label") else "",
                url =  if (json.has("url")) json.getString("url") else "",
                type =  if (json.has("type")) json.getString("type") else "",
            )
        }

        fun listFromJson(arr: String): List<NoticeItem> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<NoticeItem> {
            // Elements are turned back into text and reparsed one by one, and an empty array gives
            // an empty list.
            return arr.toList()
                .map { NoticeItem.fromJson(it.toString()) }
        }
    }
}
