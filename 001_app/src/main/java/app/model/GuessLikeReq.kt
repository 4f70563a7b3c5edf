/*
 * Models a request that carries credid, userid, req_time and a nested GuessLikeRequest, with JSON
 * conversion in both directions. toJson and fromJsonObject use the same keys, so reading a
 * toJsonString result back with fromJson gives the same four fields with _is_null false.
 * Conversion of the nested object is handed to GuessLikeRequest's own toJsonObject and
 * fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GuessLikeReq(
    private val _is_null: Boolean = false,
    private val credid: String = "",
    private val userid: String = "",
    private val req_time: String = "",
    private val data: GuessLikeRequest = GuessLikeRequest(true)
) {
    fun isNullValue(): Boolean = _is_null

    fun getCredidText(): String = credid

    fun getUseridValue(): String = userid

    fun getReqTimeValue(): String = req_time

    fun getDataValue(): GuessLikeRequest = data

    fun toJson(): JsonObject2 = run {
        val json = JsonObject2()
        json.put("credid", credid)
        json.put("userid", userid)
        json.put("req_time", req_time)
        // data is nested as a JSON object, not as a string.
        json.put("data", data.toJsonObject())
        json
    }

    companion object {
        fun fromJson(json: String): GuessLikeReq = json.run { JsonObject2(json) }.run {
            fromJsonObject(this)
        }
        fun fromJsonObject(json: JsonObject2): GuessLikeReq = GuessLikeReq(
            false,
            if(json.has("credid")) json.getString("credid") else "",
            if(json.has("userid")) json.getString("userid") else "",
            if(json.has("req_time")) json.getString("req_time") else "",
            if(json.has("data")) json.getJsonObject("data")?.run { GuessLikeRequest.fromJsonObject(this) } ?: GuessLikeRequest(true) else GuessLikeRequest(true)
        )
        fun listFromJson(arr: String): List<GuessLikeReq> = arr.run { JsonArray2(arr) }.run {
            listFromJsonArray(this)
        }
        /**
         * Each element is turned back into text and parsed again by fromJson, so every list entry
         * gets the same defaults as a single object.
         */
        fun listFromJsonArray(arr: JsonArray2): List<GuessLikeReq> = arr.run { values().map { i -> fromJson(i.toString()) } }
    }

    fun toJsonString(): String = toJson().toString()

    override fun toString(): String = "GuessLikeReq(_is_null=$_is_null" +
            ", credid=$credid" +
            ", userid=$userid" +
            ", req_time=$req_time" +
            ", data=$data" +
            ")"
}
