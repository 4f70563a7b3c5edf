/*
 * Converts the session details of a deduct-time request to and from a JSON object with five string
 * fields under snake_case keys. toJsonObject feeds toJsonString, and the companion parses text or
 * an object back, with list helpers that reparse each array element. Any missing key yields an
 * empty string, and isNull is never serialized and always reads back as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class DeductTimeReqSessionInfo(
    val isNull: Boolean = false,
    val clientVersion: String = "",
    val payChannel: String = "",
    val supplyId: String = "",
    val startToken: String = "",
    val startHeader: String = "",
){
    /**
     * Each of the five strings is written even when empty, so the output always has all five keys.
     * isNull is left out.
     */
    fun toJsonObject(): JsonObject2{
        val obj = JsonObject2()
        obj.put("client_version", this.clientVersion)
        obj.put("pay_channel", this.payChannel)
        obj.put("supply_id", this.supplyId)
        obj.put("start_token", this.startToken)
        obj.put("start_header", this.startHeader)
        return obj
    }

    fun toJsonString(): String{
        return this.toJsonObject().toString()
    }

    /**
     * The label is _DeductTimeReq_SessionInfo rather than the Kotlin class name, and fields appear
     * under their JSON keys.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("_DeductTimeReq_SessionInfo(")
            append("_is_null=")
            append(this@DeductTimeReqSessionInfo.isNull)
            append(", ")
            append("client_version=")
            append(this@DeductTimeReqSessionInfo.clientVersion)
            append(", ")
            append("pay_channel=")
            append(this@DeductTimeReqSessionInfo.payChannel)
            append(", ")
            append("supply_id=")
            append(this@DeductTimeReqSessionInfo.supplyId)
            append(", ")
            append("start_token=")
            append(this@DeductTimeReqSessionInfo.startToken)
            append(", ")
            append("start_header=")
            append(this@DeductTimeReqSessionInfo.startHeader)
            append(")")
        }.toString()
    }

    companion object{
        fun fromJsonString(json: String): DeductTimeReqSessionInfo{
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): DeductTimeReqSessionInfo{
            // Fields are passed by position in constructor order, and an absent key becomes "". So
            // the output of toJsonObject for any instance whose isNull is false parses back to an
            // equal value.
            var obj = DeductTimeReqSessionInfo(
                false,
                if(json.has("client_version")) json.getString("client_version") else "",
                if(json.has("pay_channel")) json.getString("pay_channel") else "",
                if(json.has("supply_id")) json.getString("supply_id") else "",
                if(json.has("start_token")) json.getString("start_token") else "",
                if(json.has("start_header")) json.getString("start_header") else "",
            );
            return obj
        }

        fun listFromJsonString(arr: String): List<DeductTimeReqSessionInfo>{
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Elements are turned into text and parsed again one by one, keeping array order, so each
         * element must be a JSON object.
         */
        fun listFromJsonArray(arr: JsonArray2): List<DeductTimeReqSessionInfo>{
            val list = ArrayList<DeductTimeReqSessionInfo>()
            for (obj in arr.toList()){
                list.add(fromJsonString(obj.toString()))
            }
            return list
        }
    }
}
