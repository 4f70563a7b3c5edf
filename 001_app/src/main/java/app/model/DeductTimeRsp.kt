/*
 * Maps a response record between Kotlin fields and a flat JSON object with the keys ret, msg, lte,
 * left and skippay, using the Kuikly JSON types. Serialising goes through toJsonObject, and the
 * parseJson, parseList and parseArray entry points all reduce to parseObject, so key names and
 * defaults live in those two places.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * isNull is never written to JSON and parseObject always sets it false, so a true value is lost
 * after a round trip through JSON.
 */
data class DeductTimeRsp(
    val isNull: Boolean = false,
    val ret: Int = 0,
    val msg: String = "",
    val lte: Boolean = false,
    val left: String = "",
    val skipPay:Boolean = false
) {
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            putInt("ret", this@DeductTimeRsp.ret)
            putString("msg", this@DeductTimeRsp.msg)
            putBoolean("lte", this@DeductTimeRsp.lte)
            putString("left", this@DeductTimeRsp.left)
            // The JSON key is the lower-case skippay while the field is skipPay, and parseObject
            // reads that same key.
            putBoolean("skippay", this@DeductTimeRsp.skipPay)
        }
    }

    override fun toString(): String = "DeductTimeRsp(" +
        "_is_null=${isNull}, ret=${ret}, msg=${msg}, lte=${lte}, left=${left}, skippay=${skipPay})"

    companion object {
        fun parseJson(json: String): DeductTimeRsp {
            return parseObject(JsonObject2(json))
        }

        fun parseObject(json: JsonObject2): DeductTimeRsp {
            // Absent keys fall back to the constructor defaults: ret 0, empty strings and false
            // flags.
            return DeductTimeRsp(
                isNull = false,
                ret = if (json.has("ret")) json.getInt("ret") else 0,
                msg = if (json.has("msg")) json.getString("msg") else "",
                lte = if (json.has("lte")) json.getBoolean("lte") else false,
                left = if (json.has("left")) json.getString("left") else "",
                skipPay = if (json.has("skippay")) json.getBoolean("skippay") else false
            )
        }

        fun parseList(arr: String): List<DeductTimeRsp> {
            return parseArray(JsonArray2(arr))
        }

        fun parseArray(arr: JsonArray2): List<DeductTimeRsp> {
            return arr.toList().map {
                parseJson(it.toString())
            }
        }
    }
}
