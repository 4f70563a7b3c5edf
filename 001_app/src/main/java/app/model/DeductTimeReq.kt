/*
 * Holds the fields of a time-deduction request and converts them to and from JSON with the Kuikly
 * JSON classes. toJsonObject writes each field except _is_null and nests session_info as its own
 * object. The companion reads the same keys back, and any absent key takes the constructor
 * default.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class DeductTimeReq(
    val _is_null: Boolean = false,
    val device: String = "",
    val identity: String = "",
    val appid: String = "",
    val tag: String = "",
    val transaction: String = "",
    val time: UInt = 0u,
    val lte: Int = 0,
    val meta: String = "",
    val session_info: DeductTimeReqSessionInfo = DeductTimeReqSessionInfo(isNull = true),
) {
    /**
     * Writes all nine payload keys even when they still hold defaults, so the output always has
     * the same set of keys; _is_null is never written.
     */
    fun toJsonObject(): JsonObject2 {
        val j = JsonObject2()
        j.put("device", this.device)
        j.put("identity", this.identity)
        j.put("appid", this.appid)
        j.put("tag", this.tag)
        j.put("transaction", this.transaction)
        j.put("time", this.time)
        j.putInt("lte", this.lte)
        j.put("meta", this.meta)
        j.put("session_info", this.session_info.toJsonObject())
        return j
    }

    fun toJsonString(): String = this.toJsonObject().toString()

    companion object {
        fun fromJsonString(jsonString: String): DeductTimeReq {
            val j = JsonObject2(jsonString)
            return DeductTimeReq.fromJson(j)
        }

        // Each missing key gets the same default the constructor uses, and _is_null is always
        // false, so a parsed object never marks itself as null.
        fun fromJson(j: JsonObject2): DeductTimeReq {
            return DeductTimeReq(
                _is_null = false,
                device= if (j.has("device")) j.optString("device") else "",
                identity= if (j.has("identity")) j.optString("identity") else "",
                appid= if (j.has("appid")) j.optString("appid") else "",
                tag= if (j.has("tag")) j.optString("tag") else "",
                transaction= if (j.has("transaction")) j.optString("transaction") else "",
                time= if (j.has("time")) j.optInt("time").toUInt() else 0u,
                lte= if (j.has("lte")) j.optInt("lte") else 0,
                meta= if (j.has("meta")) j.optString("meta") else "",
                session_info= if (j.has("session_info")) j.optJsonObject("session_info")?.let {
                    // When session_info is absent, or optJsonObject returns null for it, the
                    // result is a DeductTimeReqSessionInfo built with isNull = true.
                    DeductTimeReqSessionInfo.fromJsonObject(it)
                } ?: DeductTimeReqSessionInfo(isNull = true) else DeductTimeReqSessionInfo(isNull=true),
            )
        }

        fun listFromJsonString(jsonArrayString: String): List<DeductTimeReq> {
            val arr = JsonArray2(jsonArrayString)
            return listFromJson(arr)
        }

        // Each element is turned back into a string and parsed again through fromJsonString, so
        // every element must be a JSON object.
        fun listFromJson(arr: JsonArray2): List<DeductTimeReq> {
            return arr.toList().map { fromJsonString(it.toString()) }
        }
    }
}
