/*
 * Maps a bound-game-role response, a Role plus an integer area type, to and from Kuikly JSON.
 * fromJsonObject fills each field from its key when the key is present and otherwise uses the
 * constructor's defaults. toJson writes only "role" and "area_type" and leaves isNull out.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class  GetBoundGameRoleRsp(
    val isNull: Boolean = false,
    val role: Role = Role(true),
    val areaType: Int = 0,
){
    fun toJsonString(): String {
        return toJson().toString()
    }

    override fun toString(): String {
        return "GetBoundGameRoleRsp(_is_null=${isNull.toString()}, role=${role.toString()}, area_type=${areaType.toString()})"
    }

    fun toJson(): JsonObject2 {
        val json = JsonObject2()
        json.put("role", role.toJsonObject())
        json.putInt("area_type", areaType)
        return json
    }

    companion object {
        fun fromJson(json: String): GetBoundGameRoleRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetBoundGameRoleRsp {
            return GetBoundGameRoleRsp(
                isNull = false,
                role = if (json.has("role")) json.optJsonObject("role")?.let { Role.fromJsonObject(it) } ?: Role(true) else Role(true),
                areaType = if (json.has("area_type")) json.getInt("area_type") else 0,
            )
        }

        fun listFromJson(arr: String): List<GetBoundGameRoleRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GetBoundGameRoleRsp> {
            return arr.toList()
                .map { GetBoundGameRoleRsp.fromJson(it.toString()) }
        }
    }
}
