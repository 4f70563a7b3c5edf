/*
 * Holds a list of image strings and a list of DetailMediaVideo entries, and converts them to and
 * from Kuikly JSON. toJson writes both arrays and hands each video to
 * DetailMediaVideo.toJsonObject. fromJsonObject reads them back, dropping entries that are not
 * strings or objects, or that DetailMediaVideo.fromJsonObject maps to null. The null flag is never
 * written or read, so a parsed instance always reports isNull false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class DetailMedia(
    private val _is_null: Boolean = false,
    private val images: List<String> = emptyList(),
    private val videos: List<DetailMediaVideo> = emptyList()
) {
    val imagesList: List<String>
        get() = this@DetailMedia.images
    val videoList: List<DetailMediaVideo>
        get() = this@DetailMedia.videos

    fun isNull(): Boolean {
        return this@DetailMedia._is_null
    }

    /**
     * Both keys are always written, as empty arrays when the lists are empty, so
     * {"images":[],"videos":[]} is the smallest output.
     */
    fun toJson(): JsonObject {
        val json = JsonObject()
        val images = JsonArray()
        this@DetailMedia.images.forEach {
            images.put(it)
        }
        json.put("images", images)
        val videos = JsonArray()
        this@DetailMedia.videos.forEach {
            videos.put(it.toJsonObject())
        }
        json.put("videos", videos)
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: String): DetailMedia {
            return fromJsonObject(JsonObject(json))
        }

        fun fromJsonObject(json: JsonObject): DetailMedia {
            // A missing key gives an empty list, while a present key is expected to hold an array.
            val images: List<String> = if (json.has("images")){
             json.optJsonArray("images")!!.let {
                 val list: MutableList<String> = mutableListOf()
                 (0 until it.length()).forEach {
                        index ->
                        val value = it.optString(index)
                        // Entries for which optString returns null are skipped, so the result can
                        // be shorter than the source array.
                        if (value != null) {
                            list.add(value)
                        }
                 }
                 list
             }
            }else{
                 emptyList()
            }
            val videos: List<DetailMediaVideo> = if (json.has("videos")){
             json.optJsonArray("videos")!!.let {
                 val list: MutableList<DetailMediaVideo> = mutableListOf()
                 (0 until it.length()).forEach {
                        index ->
                        val value = it.optJsonObject(index)
                        if (value != null) {
                            val item = DetailMediaVideo.fromJsonObject(value)
                            // A video object that DetailMediaVideo.fromJsonObject maps to null is
                            // dropped rather than failing the whole parse.
                            if (item != null) {
                                list.add(item)
                            }
                        }
                 }
                 list
             }
            }else{
                 emptyList()
            }

            return DetailMedia(
                images = images,
                videos = videos
            )
        }

        fun listFromJson(arr: String): List<DetailMedia> {
            return listFromJsonArray(JsonArray(arr))
        }

        /**
         * Each element is turned back into text and parsed again through fromJson, so every
         * element must be a JSON object; two elements give two instances.
         */
        fun listFromJsonArray(arr: JsonArray): List<DetailMedia> {
            val list = arr.toList().map {
                val json = it.toString()
                fromJson(json)
            }
            return list
        }
    }
}
