/*
 * Converts a detail video's URL and cover URL to and from JSON under the keys video_url and
 * video_cover_url. Serialization goes through toJsonObject, with toJsonString rendering its result
 * as text. Parsing runs fromJson into fromJsonObject, and the list helpers apply that path to each
 * array element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class DetailMediaVideo(val isNull: Boolean = false,
                            val videoUrl: String = "",//视频url
                            val videoCoverUrl: String = "" //视频封面url
) {

    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        //字符串
        jsonObject.v("video_url", videoUrl)
        //字符串
        jsonObject.v("video_cover_url", videoCoverUrl)
        return jsonObject
    }

    companion object {
        fun fromJson(json: String): DetailMediaVideo {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): DetailMediaVideo {
            // isNull is always false here, and each URL becomes an empty string when b returns
            // false for its key.
            return DetailMediaVideo(false,
                    if (json.b("video_url")) json.q("video_url") else "",
                    if (json.b("video_cover_url")) json.q("video_cover_url") else "")
        }

        fun listFromJson(arr: String): List<DetailMediaVideo> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<DetailMediaVideo> {
            // Each element is rendered back to text and parsed again by fromJson, so each one has
            // to be a JSON object.
            return arr.w().map {
                DetailMediaVideo.fromJson(it.toString())
            }

        }

    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "_DetailMedia_Video(_is_null=$isNull, video_url=$videoUrl, video_cover_url=$videoCoverUrl)"
    }
}
