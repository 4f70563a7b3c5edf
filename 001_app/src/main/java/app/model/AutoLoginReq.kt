/*
 * Maps an auto-login request between Kotlin fields and a JSON object keyed by snake_case names,
 * with a nested list of WxTicket entries. toJsonObject builds the object field by field, and
 * toJsonString and toString render it as text. The companion reads it back, using each field's
 * default when a key is missing, and the list helpers parse a JSON array by reparsing each element
 * as a string. isNull is never written to JSON and always reads back as false, so it carries
 * nothing across a round trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class AutoLoginReq(
    val isNull: Boolean = false,
    val deviceId: String = "",
    val srcChannel: String = "",
    val loginType: Int = 0,
    val gameZoneId: String = "",
    val openId: String = "",
    val extra: String = "",
    val tk: String = "",
    val gameId: String = "",
    val mbaSig: String = "",
    val wxTickets: List<WxTicket> = listOf(),
){
    /**
     * Writes every field except isNull under its wire key. loginType goes in as a number through
     * putInt, so 3 becomes "login_type": 3, while the other scalar fields go in as strings.
     */
    fun toJsonObject(): JsonObject2{
        val obj = JsonObject2()
        obj.put("deviceid", this.deviceId)
        obj.put("src_channel", this.srcChannel)
        obj.putInt("login_type", this.loginType)
        obj.put("game_zone_id", this.gameZoneId)
        obj.put("open_id", this.openId)
        obj.put("extra", this.extra)
        obj.put("tk", this.tk)
        obj.put("game_id", this.gameId)
        obj.put("mba_sig", this.mbaSig)
        // every ticket is written into one array under the same key
        if(this.wxTickets.isNotEmpty()){
            val arr = JsonArray2()
            for(i in this.wxTickets){
                arr.put(i.toJsonObject())
            }
            obj.put("wx_tickets", arr)
        }
        return obj
    }

    fun toJsonString(): String{
        return this.toJsonObject().toString()
    }

    /**
     * Prints isNull and every field under its JSON key rather than its Kotlin name, with
     * wx_tickets rendered through the list's own toString.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("AutoLoginReq(")
            append("_is_null=")
            append(this@AutoLoginReq.isNull)
            append(", ")
            append("deviceid=")
            append(this@AutoLoginReq.deviceId)
            append(", ")
            append("src_channel=")
            append(this@AutoLoginReq.srcChannel)
            append(", ")
            append("login_type=")
            append(this@AutoLoginReq.loginType)
            append(", ")
            append("game_zone_id=")
            append(this@AutoLoginReq.gameZoneId)
            append(", ")
            append("open_id=")
            append(this@AutoLoginReq.openId)
            append(", ")
            append("extra=")
            append(this@AutoLoginReq.extra)
            append(", ")
            append("tk=")
            append(this@AutoLoginReq.tk)
            append(", ")
            append("game_id=")
            append(this@AutoLoginReq.gameId)
            append(", ")
            append("mba_sig=")
            append(this@AutoLoginReq.mbaSig)
            append(", ")
            append("wx_tickets=")
            append(this@AutoLoginReq.wxTickets)
            append(")")
        }.toString()
    }

    companion object{
        fun fromJsonString(json: String): AutoLoginReq{
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): AutoLoginReq{
            // Arguments are positional and must follow the constructor's order. isNull is fixed to
            // false whatever the input holds.
            var obj = AutoLoginReq(
                false,
                if(json.has("deviceid")) json.getString("deviceid") else "",
                if(json.has("src_channel")) json.getString("src_channel") else "",
                if(json.has("login_type")) json.getInt("login_type") else 0,
                if(json.has("game_zone_id")) json.getString("game_zone_id") else "",
                if(json.has("open_id")) json.getString("open_id") else "",
                if(json.has("extra")) json.getString("extra") else "",
                if(json.has("tk")) json.getString("tk") else "",
                if(json.has("game_id")) json.getString("game_id") else "",
                if(json.has("mba_sig")) json.getString("mba_sig") else "",
                if(json.has("wx_tickets")){
                    // Once the key is present, its value has to be an array, because the non-null
                    // assertion throws when optJsonArray yields null.
                    val arr = json.optJsonArray("wx_tickets")!!
                    val list = ArrayList<WxTicket>()
                    // entries that are not objects are skipped
                    for (i in 0 until arr.length()){
                        val obj = WxTicket.fromJsonObject(arr.optJsonObject(i)?:continue)
                        // A null result from WxTicket.fromJsonObject is dropped as well, so the
                        // list can be shorter than the array.
                        if(obj != null) list.add(obj)
                    }
                    list
                }else{
                    listOf()
                },
            );
            return obj
        }

        fun listFromJsonString(arr: String): List<AutoLoginReq>{
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Each element is turned into text with toString and parsed again with fromJsonString,
         * keeping array order, so every element has to be a JSON object.
         */
        fun listFromJsonArray(arr: JsonArray2): List<AutoLoginReq>{
            val list = ArrayList<AutoLoginReq>()
            for (obj in arr.toList()){
                list.add(fromJsonString(obj.toString()))
            }
            return list
        }
    }
}
