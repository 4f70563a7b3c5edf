/*
 * Prunes expired splash ads, then passes the request on down the chain. The ads are stored as a
 * JSON object in KvStorage under the request's resourceTag. Entries that have not expired are
 * written back under that key, and expired video entries also lose their cached file. Pruning
 * finishes before proceed, so the next interceptor runs against the updated store.
 */
package app.ad.chain

import android.content.Context
import app.errormsg.md5String
import app.game.store.KvStorage
import app.game.store.KVStorageInfo as KvStorageInfo
import ad.request.AdRequest
import ad.request.AdTypeHolder
import ad.interceptor.AdInterceptor
import zennorio.bridge.ZennoRioBridge
import app.util2.Logger2
import layout.SplashAdVideoCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 架构说明:资源清理
 * 1. 过期的广告资源需要清理
 */
class ResourceCleanInterceptor : AdInterceptor, KoinComponent {

    private val tag = "ResourceCleanInterceptor"

    override fun intercept(chain: AdInterceptor.AdInterceptorChain): AdTypeHolder? {
        val request = chain.request()

        deleteExpiredSplashAd(request)

        return chain.proceed(request)
    }

    /**
     * 删除过期的广告
     */
    private fun deleteExpiredSplashAd(queueAdRequest: AdRequest) {
        val store: KvStorage = get()

        val splashJsonStr = store.getString(queueAdRequest.resourceTag)
        // A missing or empty value leaves storage untouched and goes straight on to proceed.
        if (splashJsonStr.isNullOrEmpty()) {
            Logger2.info("$tag,deleteExpiredSplashAd splashJsonStr is null")
            return
        }

        // Malformed JSON or a top level that is not an object throws here, and nothing catches it,
        // so intercept exits before proceed.
        val jsonObject = Json.parseToJsonElement(splashJsonStr).jsonObject

        val adJSONArray = jsonObject["splashAd"]?.jsonArray
        // A missing splashAd key and an empty array both count as nothing to prune, and the stored
        // value is not rewritten.
        if (adJSONArray.isNullOrEmpty()) {
            Logger2.info("$tag,deleteExpiredSplashAd adJSONArray is null")
            return
        }

        val length = adJSONArray.size

        // 过期的广告删除
        val currentSplashAdArray = mutableListOf<JsonElement>()

        //需要删除的视频列表 key url value md5
        val expireAdVideoArray = mutableMapOf<String, String>()

        for (i in 0 until length) {
            val obj = adJSONArray[i].jsonObject

            val id = obj["id"]?.jsonPrimitive?.content

            val adType = obj["type"]?.jsonPrimitive?.content ?: ""

            // 没有过期时间的广告不会被保留
            val expireTime = obj["expireTime"]?.jsonPrimitive?.content
            // Entries without expireTime are dropped from storage, but their video files are not
            // deleted.
            if (expireTime != null) {
                if (!isAdExpired(expireTime)) {
                    currentSplashAdArray.add(adJSONArray[i])
                } else {
                    Logger2.debug("$tag,current splash ad is expired,id is $id")
                    // Only video entries get a file removed. The map is keyed by imgUrl, so a URL
                    // that repeats is deleted only once.
                    if (adType == "video") {
                        val imgUrl = obj["imgUrl"]?.jsonPrimitive?.content ?: ""
                        val md5 = imgUrl.md5String
                        expireAdVideoArray[imgUrl] = md5
                    }
                }
            }
        }

        // 删除视频文件
        deleteExpiredVideos(expireAdVideoArray)

        val splashAd = JsonArray(currentSplashAdArray)

        // The rewritten object holds only the splashAd key, so other top-level fields of the
        // stored value are not kept.
        val storeJsonObj = JsonObject(
            buildMap {
                put(
                    "splashAd",
                   splashAd
                )
            },
        )

        val storeObj = KvStorageInfo(queueAdRequest.resourceTag, storeJsonObj.toString())

        // Saved on every pass that gets this far, even when nothing has expired.
        store.save(storeObj)
    }

    private fun deleteExpiredVideos(expireAdVideoArray: MutableMap<String, String>) {
        val context: Context = get()

        expireAdVideoArray.forEach { (key, value) ->

            val filePath = SplashAdVideoCache.buildVideoCachePath(context, key)
            Logger2.debug("$tag,deleteExpireVideo filepath is $filePath")

            val videoFile = File(filePath)
            if (videoFile.exists()) {
                // 存在,删除
                videoFile.delete()
            }
        }
    }


    /**
     * Parses expireTime as yyyy-MM-dd HH:mm:ss in the default time zone and compares its epoch
     * milliseconds with bridge.currentTime(). An end time equal to the current time counts as
     * expired.
     */
    private fun isAdExpired(expireTime: String): Boolean {
        // 服务器时间
        val bridge: ZennoRioBridge = get()
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Stays true when parsing fails, so an unreadable time is treated as expired.
        var isAdExpired = true
        try {
            val adEndTime = sdf.parse(expireTime)

            val adTime: Long = adEndTime.time
            isAdExpired = if (adTime > bridge.currentTime()) {
                false
            } else {
                // 广告已经过期
                true
            }
        } catch (e: Exception) {
            Logger2.error("$tag,isAdExpire exception is $e")
        }
        return isAdExpired
    }
}
