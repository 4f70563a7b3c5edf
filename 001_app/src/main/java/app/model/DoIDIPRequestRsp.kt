/*
 * Wraps a single string, result, with JSON conversion in both directions. It uses the same parsing
 * chain as the other models here, and toJsonString simply prints what toJson builds.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class DoIDIPRequestRsp(
    val _is_null: Boolean = false,
    val result:String = ""){
    fun toJson(): JsonObject2{
        val json = JsonObject2()
        json.put("result",result)
        return json
    }
    fun toJsonString(): String{
        return toJson().toString()
    }
    companion object{
        fun listFromJson(str: String): List<DoIDIPRequestRsp>{
            val arr = JsonArray2(str)
            return listFromJsonArray(arr)
        }
        fun listFromJsonArray(array: JsonArray2): List<DoIDIPRequestRsp>{
            // Each element is turned back into JSON text and parsed anew by fromJson, so every
            // element is read as a JSON object.
            return array.toList().map{
                fromJson(it.toString())
            }
        }
        fun fromJson(str: String): DoIDIPRequestRsp{
            val json = JsonObject2(str)
            return fromJsonObject(json)
        }
        fun fromJsonObject(json: JsonObject2): DoIDIPRequestRsp{
            // An absent result key gives the empty string, the same as a default-constructed
            // instance.
            return DoIDIPRequestRsp(
            result = if(json.has("result")) json.optString("result") else ""
            )
        }
    }
}
