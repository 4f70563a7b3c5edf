/*
 * Holds a recommendation response and converts it to and from Kuikly JSON. Parsing starts from a
 * default instance and replaces a field only when json.b passes for its key, so absent keys keep
 * their defaults. The nested data and algo_info are parsed by their own fromJsonObject.
 * Serializing writes every field except _is_null.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GuessLikeRsp(
    /** 缺省数据标识，默认false */
    val _is_null: Boolean = false,
    /** 流ID */
    val flowid: String = "",
    /** 请求ID */
    val reqid: String = "",
    /** 凭证ID */
    val credid: String = "",
    /** 用户ID */
    val userid: String = "",
    /** 错误码 */
    val errcode: String = "",
    /** 错误描述 */
    val errdesc: String = "",
    /** 推荐结果数据 */
    val data: RecommendData = RecommendData(true),
    /** 算法信息 */
    val algo_info: AlgoInfo = AlgoInfo(true),
    /** 推荐ID */
    val recommend_id: String = "",
) {
    companion object {
        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        /**
         * run on a fresh default instance exposes its field values as fallbacks, so JSON without
         * reqid yields reqid = "".
         */
        fun fromJsonObject(json: JsonObject2) = GuessLikeRsp().run {
            GuessLikeRsp(
                _is_null = false,
                flowid = if (json.b("flowid")) json.q("flowid") else flowid,
                reqid = if (json.b("reqid")) json.q("reqid") else reqid,
                credid = if (json.b("credid")) json.q("credid") else credid,
                userid = if (json.b("userid")) json.q("userid") else userid,
                errcode = if (json.b("errcode")) json.q("errcode") else errcode,
                errdesc = if (json.b("errdesc")) json.q("errdesc") else errdesc,
                data = if (json.b("data")) json.n("data")?.let { RecommendData.fromJsonObject(it) } ?: data else data,
                algo_info = if (json.b("algo_info")) json.n("algo_info")
                    ?.let { AlgoInfo.fromJsonObject(it) } ?: algo_info else algo_info,
                recommend_id = if (json.b("recommend_id")) json.q("recommend_id") else recommend_id,
            )
        }

        fun fromJsonArray(arr: String) = fromJsonArrayObject(JsonArray2(arr))

        /**
         * Each element is turned into a string and parsed again through fromJson, giving one
         * response per element in array order.
         */
        fun fromJsonArrayObject(arr: JsonArray2) = arr.w().map { fromJson("$it") }
    }

    /**
     * Empty strings are written too, so a parsed response writes defaults back under keys its
     * input lacked.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.v("flowid", flowid)
        json.v("reqid", reqid)
        json.v("credid", credid)
        json.v("userid", userid)
        json.v("errcode", errcode)
        json.v("errdesc", errdesc)
        json.v("data", data.toJsonObject())
        json.v("algo_info", algo_info.toJsonObject())
        json.v("recommend_id", recommend_id)
        return json
    }

    fun toJsonString(): String = toJsonObject().toString()
}
