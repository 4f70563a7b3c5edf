/*
 * Moves six string fields (appid, room, cgmanager, instance_id and the two stream URLs) to and
 * from JSON. toJsonString wraps toJsonObject for output, while parseJson builds a JsonObject2 and
 * hands it to fromJsonObject; parseJsonList and fromJsonArray repeat that per array element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2

public data class StreamParam(
    val _is_null: Boolean = false,
    val appid: String = "",
    val room: String = "",
    val cgmanager: String = "",
    val instance_id: String = "",
    val stream_url_http: String = "",
    val stream_url_webrtc: String = ""
) {
    /**
     * Every field except _is_null is written under its own property name, so even a default
     * instance yields all six keys, each holding "".
     */
    fun toJsonObject() : JsonObject2 {
        val j = JsonObject2()

        j.put("appid", this.appid)
        j.put("room", this.room)
        j.put("cgmanager", this.cgmanager)
        j.put("instance_id", this.instance_id)
        j.put("stream_url_http", this.stream_url_http)
        j.put("stream_url_webrtc", this.stream_url_webrtc)

        return j
    }

    fun toJsonString() : String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "StreamParam(_is_null=$_is_null, appid=$appid, room=$room, cgmanager=$cgmanager, instance_id=$instance_id, stream_url_http=$stream_url_http, stream_url_webrtc=$stream_url_webrtc)"
    }

    companion object {
        @Throws(JsonException2::class)
        fun parseJson(v : String) : StreamParam {
            return fromJsonObject(JsonObject2(v))
        }

        /**
         * Each key is checked with has before reading; absent keys fall back to "", matching the
         * constructor defaults, so parseJson(x.toJsonString()) rebuilds x's fields, with _is_null
         * forced to false.
         */
        fun fromJsonObject(json : JsonObject2) : StreamParam {
            return StreamParam(
                false,
                appid = if (json.has("appid")) json.optString("appid") else "",
                room = if (json.has("room")) json.optString("room") else "",
                cgmanager = if (json.has("cgmanager")) json.optString("cgmanager") else "",
                instance_id = if (json.has("instance_id")) json.optString("instance_id") else "",
                stream_url_http = if (json.has("stream_url_http")) json.optString("stream_url_http") else "",
                stream_url_webrtc = if (json.has("stream_url_webrtc")) json.optString("stream_url_webrtc") else "",

            )
        }

        @Throws(JsonException2::class)
        fun parseJsonList(arr : String) : List<StreamParam> {
            return fromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException2::class)
        fun fromJsonArray(arr : JsonArray2) : List<StreamParam> {
            // Elements are stringified and parsed one by one through parseJson; the first failing
            // element throws and no partial list is returned.
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
