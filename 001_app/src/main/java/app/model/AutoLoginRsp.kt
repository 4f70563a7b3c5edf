/*
 * Holds an integer ret and a string msg and converts them to and from the Kuikly JSON types.
 * Parsing runs listFromJson, then listFromJsonArray, then fromJson, then fromJsonObject, and
 * toJsonString prints what toJson builds. The _is_null flag is never written or read, so parsed
 * objects always keep it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class AutoLoginRsp(
    val _is_null: Boolean = false,
    val ret:Int = 0,
    val msg:String = ""){
    fun toJson(): JsonObject2{
        val json = JsonObject2()
        json.put("ret",ret)
        json.put("msg",msg)
        return json
    }
    fun toJsonString(): String{
        return toJson().toString()
    }
    companion object{
        fun listFromJson(str: String): List<AutoLoginRsp>{
            val arr = JsonArray2(str)
            return listFromJsonArray(arr)
        }
        fun listFromJsonArray(array: JsonArray2): List<AutoLoginRsp>{
            return array.toList().map{
                fromJson(it.toString())
            }
        }
        fun fromJson(str: String): AutoLoginRsp{
            val json = JsonObject2(str)
            return fromJsonObject(json)
        }
        fun fromJsonObject(json: JsonObject2): AutoLoginRsp{
            // A key that is absent falls back to the constructor default, so {"msg":"x"} yields
            // ret 0 and msg x.
            return AutoLoginRsp(
            ret = if(json.has("ret")) json.optInt("ret") else 0,
            msg = if(json.has("msg")) json.optString("msg") else ""
            )
        }
    }
}
