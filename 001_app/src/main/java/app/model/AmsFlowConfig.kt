/*
 * Carries three integer identifiers for a flow request and converts them to and from JSON objects
 * keyed ams_act_id, ams_flow_id and ams_flow_type. The companion parsers build each instance
 * through fromJsonObject, which defaults any absent key to 0. toJsonObject writes the three keys
 * with putInt and leaves isNull out.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class AmsFlowConfig(
    val isNull: Boolean = false,

    val amsActId: Int = 0,

    val amsFlowId: Int = 0,

    val amsFlowType: Int = 0,

) {
    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.putInt("ams_act_id", amsActId)
        obj.putInt("ams_flow_id", amsFlowId)
        obj.putInt("ams_flow_type", amsFlowType)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        // The printed label is _RequestCfg_AMSFlowCfg rather than the class name, so logs show
        // that label.
        return "_RequestCfg_AMSFlowCfg(" +
            "_is_null=${isNull}, " +
            "ams_act_id=${amsActId}, " +
            "ams_flow_id=${amsFlowId}, " +
            "ams_flow_type=${amsFlowType})"
    }

    companion object {
        fun fromJson(json: String): AmsFlowConfig {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): AmsFlowConfig {
            return AmsFlowConfig(
                isNull = false,
                amsActId = if (json.has("ams_act_id")) json.getInt("ams_act_id") else 0,
                amsFlowId = if (json.has("ams_flow_id")) json.getInt("ams_flow_id") else 0,
                amsFlowType = if (json.has("ams_flow_type")) json.getInt("ams_flow_type") else 0,
            )
        }

        fun listFromJson(arr: String): List<AmsFlowConfig> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<AmsFlowConfig> {
            // Each array element is serialised to text and parsed again through fromJson.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
