/*
 * Carries a recommendation search response, made of seven string fields plus nested RecommendData
 * and AlgoInfo objects, and converts it to and from Kuikly JSON objects. toJsonObject writes every
 * field, using the nested objects' own toJsonObject output, and fromJsonObject reads them back.
 * parse, parseList and fromJsonArray all route through fromJsonObject. _is_null takes no part in
 * either direction.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GuessSearchRsp(
    val _is_null: Boolean = false,
    val flowid: String = "",
    val reqid: String = "",
    val credid: String = "",
    val userid: String = "",
    val errcode: String = "",
    val errdesc: String = "",
    val recommend_id: String = "",
    val data: RecommendData = RecommendData(true),
    val algo_info: AlgoInfo = AlgoInfo(true)
) {

    fun toJsonObject() = f_2().apply {
            v("flowid",flowid)
            v("reqid",reqid)
            v("credid",credid)
            v("userid",userid)
            v("errcode",errcode)
            v("errdesc",errdesc)
            v("recommend_id",recommend_id)
            v("data",data.toJsonObject())
            v("algo_info",algo_info.toJsonObject())
    }

    fun toJsonString() = toJsonObject().toString()

    companion object {

        @Throws(e_2::class)
        fun parse(json: String): GuessSearchRsp {
            return fromJsonObject(f_2(json))
        }

        // Each string field falls back to "" when the guard on its key does not pass. For example,
        // {"errcode":"0"} gives errcode "0", and every other string is empty.
        fun fromJsonObject(json: f_2): GuessSearchRsp {
            val flowid = if (json.b("flowid")) json.q("flowid") else ""
            val reqid = if (json.b("reqid")) json.q("reqid") else ""
            val credid = if (json.b("credid")) json.q("credid") else ""
            val userid = if (json.b("userid")) json.q("userid") else ""
            val errcode = if (json.b("errcode")) json.q("errcode") else ""
            val errdesc = if (json.b("errdesc")) json.q("errdesc") else ""
            val recommend_id = if (json.b("recommend_id")) json.q("recommend_id") else ""
            // A nested object becomes null when its key guard fails or the lookup yields null. The
            // constructor call below then substitutes RecommendData(true) or AlgoInfo(true), the
            // same values the property defaults use.
            val data = if (json.b("data")) json.n("data")?.let { RecommendData.fromJsonObject(it) } else null
            val algo_info = if (json.b("algo_info")) json.n("algo_info")?.let { AlgoInfo.fromJsonObject(it) } else null

            return GuessSearchRsp(
                flowid = flowid,
                reqid = reqid,
                credid = credid,
                userid = userid,
                errcode = errcode,
                errdesc = errdesc,
                recommend_id = recommend_id,
                data = data ?: RecommendData(true),
                algo_info = algo_info ?: AlgoInfo(true)
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<GuessSearchRsp> {
            return fromJsonArray(b_2(arr))
        }
        @Throws(e_2::class)
        fun fromJsonArray(arr: b_2): List<GuessSearchRsp> {
            // Each array element is turned back into text and parsed afresh, so every element goes
            // through the full parse path.
            return arr.w().map { parse(it.toString()) }
        }

    }

    override fun toString(): String {
        return "GuessSearchRsp(_is_null=$_is_null, flowid=$flowid, reqid=$reqid, credid=$credid, userid=$userid, errcode=$errcode, errdesc=$errdesc, recommend_id=$recommend_id, data=$data, algo_info=$algo_info)"
    }


}
