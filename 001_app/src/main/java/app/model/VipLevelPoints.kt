/*
 * Holds a VipLevel, a current points total and the points for the next level, converted to and
 * from the Kuikly JSON object type. The level travels as its integer value: toJson writes it, and
 * parse turns it back through VipLevel.fromValue. Missing keys fall back to VipLevel._DEFAULT and
 * 0u.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class VipLevelPoints(
    val _is_null:Boolean = false,
    val level:VipLevel = VipLevel._DEFAULT,
    val points:UInt = 0u,
    val next_level_points:UInt = 0u
){

    fun toJson(): JsonObject2{
        val json = JsonObject2()
        json.putInt("level",level.value)
        json.put("points",points)
        json.put("next_level_points",next_level_points)
        return json
    }

    fun toJsonString(): String{
        return toJson().toString()
    }

    companion object{

        fun parse(json:String): VipLevelPoints{
            return parse(JsonObject2(json))
        }

        fun parse(json:JsonObject2): VipLevelPoints{
            val level = if (json.has("level")) VipLevel.fromValue(json.optInt("level")) else VipLevel._DEFAULT
            // toUInt reinterprets the JSON int as unsigned, so a stored -1 becomes 4294967295
            // rather than failing.
            val points = if (json.has("points")) json.optInt("points").toUInt() else 0u
            // The same rule holds here: a missing key gives 0u, and a negative value wraps around.
            val nextLevelPoints = if (json.has("next_level_points")) json.optInt("next_level_points").toUInt() else 0u
            return VipLevelPoints(false,level, points, nextLevelPoints)
        }

        fun parseList(arr:String): List<VipLevelPoints>{
            return parseList(JsonArray2(arr))
        }

        fun parseList(arr:JsonArray2): List<VipLevelPoints>{
            return arr.toList().map { item ->
                val singleObject = parse(item.toString())
                singleObject
            }
        }

    }


}
