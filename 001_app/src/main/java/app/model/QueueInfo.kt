/*
 * Carries queue sizes and wait seconds for the VIP and normal queues and converts them to and from
 * JSON under four integer keys. The parsers use 0 for any absent key, so an empty object {} parses
 * to the all-default QueueInfo. _is_null is neither written nor read.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

/**
 * 服务端下发的排队信息
 */
data class QueueInfo(
    val _is_null: Boolean = false,
    val vipQueueSize: Int = 0,
    val vipWaitSec: Int = 0,
    val normalQueueSize: Int = 0,
    val normalWaitSec: Int = 0,
) {
    fun toJsonObject(): JsonObject {
        val ret = JsonObject()
        ret.putInt("vipQueueSize", vipQueueSize)
        ret.putInt("vipWaitSec", vipWaitSec)
        ret.putInt("normalQueueSize", normalQueueSize)
        ret.putInt("normalWaitSec", normalWaitSec)
        return ret
    }

    fun toJsonString(): String = this.toJsonObject().toString()

    companion object {
        @Throws(JsonException::class)
        fun parse(json: String): QueueInfo = this.parseObject(JsonObject(json))

        // optInt is only reached after has confirms the key, so a missing field and one holding 0
        // give the same result.
        fun parseObject(json: JsonObject): QueueInfo = QueueInfo(
            vipQueueSize = if (json.has("vipQueueSize")) json.optInt("vipQueueSize") else 0,
            vipWaitSec = if (json.has("vipWaitSec")) json.optInt("vipWaitSec") else 0,
            normalQueueSize = if (json.has("normalQueueSize")) json.optInt("normalQueueSize") else 0,
            normalWaitSec = if (json.has("normalWaitSec")) json.optInt("normalWaitSec") else 0,
        )

        @Throws(JsonException::class)
        fun parseList(arr: String): List<QueueInfo> {
            return this.parseArray(JsonArray(arr))
        }

        @Throws(JsonException::class)
        fun parseArray(arr: JsonArray): List<QueueInfo> {
            // Each array element is round-tripped through text and parse, so a non-object element
            // can throw JsonException.
            return arr.toList().map {
                this.parse(it.toString())
            }
        }
    }
}
