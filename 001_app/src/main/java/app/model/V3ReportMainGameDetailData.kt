/*
 * Carries an integer result and a source_adtag string, converted to and from the Kuikly JSON
 * object type. parse falls back to 0 and an empty string for missing keys, and toJson writes both
 * keys back. _is_null stays out of the JSON and is always false after parse. parseList applies
 * parse to each array element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportMainGameDetailData(
    val _is_null:Boolean = false,
    val result:Int = 0,
    val source_adtag:String = ""
){

    fun toJson(): JsonObject2{
        val json = JsonObject2()
        json.putInt("result",result)
        json.put("source_adtag",source_adtag)
        return json
    }

    fun toJsonString(): String{
        return toJson().toString()
    }

    companion object{

        fun parse(json:String): V3ReportMainGameDetailData{
            return parse(JsonObject2(json))
        }

        fun parse(json:JsonObject2): V3ReportMainGameDetailData{
            // A missing result and an explicit 0 both parse to 0, so the two cases cannot be told
            // apart afterwards.
            val result = if (json.has("result")) json.optInt("result") else 0
            val sourceAdtag = if (json.has("source_adtag")) json.optString("source_adtag") else ""
            return V3ReportMainGameDetailData(false,result, sourceAdtag)
        }

        fun parseList(arr:String): List<V3ReportMainGameDetailData>{
            return parseList(JsonArray2(arr))
        }

        fun parseList(arr:JsonArray2): List<V3ReportMainGameDetailData>{
            return arr.toList().map { item ->
                val singleObject = parse(item.toString())
                singleObject
            }
        }

    }


}
