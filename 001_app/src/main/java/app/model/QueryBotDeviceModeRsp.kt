/*
 * Converts a reply holding a ret code and a msg string to and from kuikly JSON objects. fromJson
 * parses the text, and fromJsonObject then fills each field. A key that fails the b check leaves
 * its field at 0 or at the empty string. The isNull flag is never written, and it always reads
 * back as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class QueryBotDeviceModeRsp(
    val isNull: Boolean = false,
    val ret: Int = 0,
    val msg: String = "",
) {
    fun toJsonObject(): f_2 = f_2().apply {
                    t("ret", ret)
                    v("msg", msg)
    }
    fun toJsonString(): String = toJsonObject().toString()

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): QueryBotDeviceModeRsp = fromJsonObject(f_2(json))

        fun fromJsonObject(json: f_2): QueryBotDeviceModeRsp = QueryBotDeviceModeRsp(
            isNull = false,
            ret = if (json.b("ret")) json.k("ret") else 0,
            msg = if (json.b("msg")) json.q("msg") else "",
        )

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<QueryBotDeviceModeRsp> = listFromJsonArray(b_2(arr))

        // Every array element is printed and parsed again one by one, so a JSONException from any
        // single element aborts the whole list.
        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<QueryBotDeviceModeRsp> =
            (arr.w() as Iterable<Any>).map { fromJson(it.toString()) }
    }

    override fun toString(): String = "QueryBotDeviceModeRsp(_is_null=$isNull, ret=$ret, msg=$msg)"
}
