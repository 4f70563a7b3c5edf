/*
 * Holds a guess-search request whose data field is a nested GuessSearchReqData. toJson2 embeds
 * data through toJsonObject, and fromJson rebuilds it through fromJsonObject. credid, userid and
 * req_time are sent as plain strings.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GuessSearchReq(
        val _is_null: Boolean = false,
        val credid: String = "",
        val userid: String = "",
        val req_time: String = "",
        val data: GuessSearchReqData = GuessSearchReqData(true),
) {

    fun toJson2(): f_2 = f_2().apply {
        v("credid", credid)
        v("userid", userid)
        v("req_time", req_time)
        v("data", data.toJsonObject())
    }
    fun toJsonString(): String = toJson2().toString()

    companion object {
        fun fromJson(json: f_2): GuessSearchReq = GuessSearchReq(
              credid = if (json.b("credid")) json.q("credid") else "",
              userid = if (json.b("userid")) json.q("userid") else "",
              req_time = if (json.b("req_time")) json.q("req_time") else "",
              data = (if (json.b("data")) json.n("data") else null)?.let { GuessSearchReqData.fromJsonObject(it) } ?: GuessSearchReqData(true),
        )
        fun fromJson(str: String): GuessSearchReq = fromJson(f_2(str))
        fun listFromJsonArray(arr: b_2): List<GuessSearchReq> = arr.w().map { fromJson(it.toString()) }
        fun listFromJson(arr: String): List<GuessSearchReq> = listFromJsonArray(b_2(arr))
    }
}
