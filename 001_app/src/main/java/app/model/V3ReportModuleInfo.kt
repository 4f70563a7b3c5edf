/*
 * Converts report data about a page module between JSON and an immutable data object covering its
 * tab, group, position, type and recommendation tags. parseObject reads each key only when it is
 * present and otherwise keeps the constructor default. toJsonObject writes the same keys back, so
 * both functions must change together when a field is added. The enum-typed fields pass through
 * TabId.fromValue and ModuleType2.fromValue on the way in and through toValue on the way out.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportModuleInfo (
    val _is_null: Boolean = false,
    val tabId: TabId = TabId._DEFAULT,

    val moduleGroupId: String = "",
    val moduleGroupName: String = "",
    val moduleGroupOrder: Int = 0,

    val moduleId: String = "",
    val moduleName: String = "",
    val moduleOrder: Int = 0,
    val moduleType: ModuleType2 = ModuleType2._DEFAULT,
    val algoid: String = "",
    val recommendId: String = "",
    val tabIndex: String = "",
    val tagName: String = "",
    val isHot: Int = 0
)
{
    companion object
    {
        @Throws(JsonException2::class)
        fun parse(json: String): V3ReportModuleInfo = parseObject(JsonObject2(json))
        // The positional arguments follow the constructor order, so a new field needs its reader
        // at the matching position. _is_null is always false for parsed objects.
        fun parseObject(json: JsonObject2): V3ReportModuleInfo
        {
            return V3ReportModuleInfo(
                false,
                if (json.has("tabId")) TabId.fromValue(json.getString("tabId")) else TabId._DEFAULT,
                if (json.has("moduleGroupId")) json.getString("moduleGroupId") else "",
                if (json.has("moduleGroupName")) json.getString("moduleGroupName") else "",
                if (json.has("moduleGroupOrder")) json.getInt("moduleGroupOrder") else 0,
                if (json.has("moduleId")) json.getString("moduleId") else "",
                if (json.has("moduleName")) json.getString("moduleName") else "",
                if (json.has("moduleOrder")) json.getInt("moduleOrder") else 0,
                if (json.has("moduleType")) ModuleType2.fromValue(json.getString("moduleType")) else ModuleType2._DEFAULT,
                if (json.has("algoid")) json.getString("algoid") else "",
                if (json.has("recommendId")) json.getString("recommendId") else "",
                if (json.has("tabIndex")) json.getString("tabIndex") else "",
                if (json.has("tagName")) json.getString("tagName") else "",
                if (json.has("isHot")) json.getInt("isHot") else 0
            )
        }
        @Throws(JsonException2::class)
        fun parseList(arr: String): List<V3ReportModuleInfo> = parseArray(JsonArray2(arr))
        // List parsing turns each element back into text and parses it again through parse.
        @Throws(JsonException2::class)
        fun parseArray(arr: JsonArray2): List<V3ReportModuleInfo>
            = arr.toList().map { parse(it.toString()) }
    }

    /**
     * Integer fields are written with putInt and the others with put. _is_null is left out, so it
     * does not survive a round trip.
     */
    fun toJsonObject(): JsonObject2
    {
        var ret = JsonObject2()
        ret.put("tabId", tabId.toValue())
        ret.put("moduleGroupId", moduleGroupId)
        ret.put("moduleGroupName", moduleGroupName)
        ret.putInt("moduleGroupOrder", moduleGroupOrder)
        ret.put("moduleId", moduleId)
        ret.put("moduleName", moduleName)
        ret.putInt("moduleOrder", moduleOrder)
        ret.put("moduleType", moduleType.toValue())
        ret.put("algoid", algoid)
        ret.put("recommendId", recommendId)
        ret.put("tabIndex", tabIndex)
        ret.put("tagName", tagName)
        ret.putInt("isHot", isHot)

        return ret
    }

    fun toJsonString(): String = toJsonObject().toString()
}
