/*
 * Requests playback stream addresses for a list of video ids from the configured backend and turns
 * the JSON reply into a map keyed by id. fetchVodStreams builds the request, resolves its
 * collaborators from Koin on every call, encrypts the body through the bridge when possible and
 * decrypts the reply, then hands the text to parseVodStreams; fetchVodStream is the single-id
 * wrapper. The HTTP code is only logged, so failures show up as an empty map.
 */
package app.common

import android.util.Pair
import app.download2.HttpUtil
import zennorio.bridge.ZennoRioBridge
import config.BaseUrlConfig
import game.search.DouYuVodStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import app.util2.Logger2
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class VodStreamHelper : KoinComponent {
    companion object {
        const val VOD_STREAM_PATH: String = "/capi/douyu/get-vod-stream"
        const val FORMAT_M3U8: String = "m3u8"
    }

    fun fetchVodStreams(vidList: List<String>): Map<String, DouYuVodStream> {
        // fetch data
        val postDataJson = JSONObject()
        val array = JSONArray()
        vidList.forEach {
            array.put(it)
        }
        postDataJson.put("vid_list", array)
        Logger2.d("FetchMainPageConfigHelper postDataJson is $postDataJson")
        val cloudBridge: ZennoRioBridge = this.get()
        val postData: String = cloudBridge.encryptInfo(postDataJson.toString())

        val baseUrlConfig: BaseUrlConfig = this.get()
        val urlBuilder = StringBuilder(baseUrlConfig.getBaseUrl() + VOD_STREAM_PATH)

        val httpUtil: HttpUtil = this.get()
        var response: String
        val code: Int?
        if (postData.length > 0) {
            urlBuilder.append("?v=1")
            val encryptedResponse = httpUtil.postData(
                urlBuilder.toString(),
                postData,
            )
            response = encryptedResponse.first
            code = encryptedResponse.second
            if (response.isNotEmpty()) {
                response = cloudBridge.decryptInfo(response)
                if (response.isEmpty()) {
                    Logger2.e("FetchMainPageConfigHelper url is ${urlBuilder}")
                }
            }
            Logger2.d(
                "FetchMainPageConfigHelper fetchBannerVodStream encryptData,response=$response,code=$code",
            )
        } else {
            val uncryptedResponse: Pair<String, Int> =
                httpUtil.postData(
                    urlBuilder.toString(),
                    postDataJson.toString(),
                )

            response = uncryptedResponse.first
            code = uncryptedResponse.second
            Logger2.d("FetchMainPageConfigHelper fetchBannerVodStream,response=$response,code=$code")
        }
        return parseVodStreams(response)
    }

    fun fetchVodStream(vod: String): DouYuVodStream? {
        val streams = fetchVodStreams(listOf(vod))
        // Ids absent from the reply, including items dropped during parsing, give null.
        return if (streams.containsKey(vod)) {
            streams[vod]
        } else {
            null
        }
    }

    /**
     * Any parse failure, such as invalid JSON, a non-object item or a non-numeric timestamp,
     * aborts the whole parse and yields an empty map; the return inside the inline runCatching
     * leaves the function directly on success, so the code after it runs only on failure.
     */
    private fun parseVodStreams(response: String): Map<String, DouYuVodStream> {
        val result: Result<Map<String, DouYuVodStream>> = runCatching {
            val jsonObject = Json.parseToJsonElement(response)
            val code = jsonObject.jsonObject["code"]?.jsonPrimitive?.intOrNull
            val dataItems = jsonObject.jsonObject["douyu_vod_stream"]?.jsonArray
            val response: MutableMap<String, DouYuVodStream> = LinkedHashMap<String, DouYuVodStream>()
            // Items are read only when the reply's code is exactly 0; a missing or different code
            // gives an empty map.
            if (code != null && code == 0) {
                if (dataItems != null) {
                    dataItems.forEach { item ->
                        val vid = item.jsonObject["vid"]?.jsonPrimitive?.content ?: ""
                        val timestamp = item.jsonObject["timestamp"]?.jsonPrimitive?.long ?: 0L
                        val thumbVideo = item.jsonObject["thumb_video"]?.jsonObject
                        val normal: String
                        val high: String
                        if (thumbVideo != null) {
                            normal = thumbVideo.jsonObject["normal"]?.jsonPrimitive?.content ?: ""
                            high = thumbVideo.jsonObject["high"]?.jsonPrimitive?.content ?: ""
                        } else {
                            normal = ""
                            high = ""
                        }
                        Logger2.g("FetchMainPageConfigHelper vid=$vid,timeStamp=$timestamp,normal=$normal,high=$high")
                        // An item is kept only with a non-empty vid, a positive timestamp and at
                        // least one of the normal or high addresses; a repeated vid replaces the
                        // earlier stream but keeps its first position in the LinkedHashMap.
                        if (vid.isNotEmpty() && timestamp > 0 && (normal.isNotEmpty() || high.isNotEmpty())) {
                            response[vid] = DouYuVodStream(vid, timestamp, normal, high)
                        }
                    }
                }
            }
            return response
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            Logger2.e("FetchMainPageConfigHelper parseResponse error is $e")
        }
        return LinkedHashMap()
    }
}
