/*
 * Models a scheduling response that holds device details, an extra scheduling block and several
 * flags, and converts it to and from Kuikly JSON. fromJsonObject reads each key only when it is
 * present and otherwise falls back to the same values the constructor uses as defaults.
 * toJsonObject writes those keys back and hands the nested objects to DeviceInfo.toJson and
 * ExtraSchedInfo.toJson. The list helpers parse an array by reparsing the string form of each
 * element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * _is_null is never written by toJsonObject, and fromJsonObject always sets it to false.
 */
data class GetInstanceRsp(
    val _is_null: Boolean = false,
    val ret: Int = 0,
    val msg: String = "",
    val device: DeviceInfo = DeviceInfo(true),
    val isMainland: Boolean = false,
    val isStreaming: Boolean = false,
    val supportIPV6: Boolean = false,
    val owner: String = "",
    val extraSchedInfo: ExtraSchedInfo = ExtraSchedInfo(true),
    val game_id: String = ""
) {
    fun toJsonObject(): JsonObject2 {
        val jobj = JsonObject2()
        jobj.put("ret", this.ret)
        jobj.put("msg", this.msg)
        jobj.put("device", this.device.toJson())
        jobj.put("isMainland", this.isMainland)
        jobj.put("isStreaming", this.isStreaming)
        jobj.put("supportIPV6", this.supportIPV6)
        jobj.put("owner", this.owner)
        jobj.put("extraSchedInfo", this.extraSchedInfo.toJson())
        jobj.put("game_id", this.game_id)
        return jobj
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }

    companion object {
        fun fromJson(json: String): GetInstanceRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetInstanceRsp {
            val ret = if (json.has("ret")) json.getInt("ret") else 0
            val msg = if (json.has("msg")) json.getString("msg") else ""
            val device = if (json.has("device")) {
                // If the key is present but optJsonObject yields null, the placeholder
                // DeviceInfo(true) is used, just as when the key is absent.
                json.optJsonObject("device")?.let { DeviceInfo.fromJsonObject(it) } ?: DeviceInfo(true)
            } else DeviceInfo(true)
            val isMainland = if(json.has("isMainland")) json.getBoolean("isMainland") else false
            val isStreaming = if(json.has("isStreaming")) json.getBoolean("isStreaming") else false
            val supportIPV6 = if(json.has("supportIPV6")) json.getBoolean("supportIPV6") else false
            val owner = if(json.has("owner")) json.getString("owner") else ""
            val extraSchedInfo = if(json.has("extraSchedInfo")) {
                json.optJsonObject("extraSchedInfo")?.let { ExtraSchedInfo.parse(it) } ?: ExtraSchedInfo(true)
            } else {
                ExtraSchedInfo(true)
            }
            val gameId = if (json.has("game_id")) json.getString("game_id") else ""
            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return GetInstanceRsp(
                false,
                ret,
                msg,
                device,
                isMainland,
                isStreaming,
                supportIPV6,
                owner,
                extraSchedInfo,
                gameId
            )
        }

        fun listFromJson(arr: String): List<GetInstanceRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GetInstanceRsp> {
            // Each element is turned into a string and parsed again, so every element must be JSON
            // object text; two objects yield two responses in the same order.
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }
}
