/*
 * Fetches a game's zone tree from the QueryGameZone endpoint, turns the JSON into nested ZoneItem
 * lists, and picks single leaves out of that tree. fetchZoneList posts game_id and, on a zero
 * code, passes parseZoneList's result together with the response's game_type to the callback.
 * Every failure path gives the callback an empty list and 0 instead. parseZoneList recurses
 * through each item's "children", and findZone walks the same tree depth first.
 */
package app.zone

import com.tencent.kuikly.core.log.KLog
import app.hostapi.ApiUrls
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import app.model2.BaseModule
import app.model2.JsonHelper as JsonConvert
import com.tencent.kuikly.core.base.PagerScope as PageScope
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2
import app.report2.StartNetwork

class ZoneListModule : BaseModule() {
    companion object {
        /**
         * TAG is both the log tag and the name moduleName returns.
         */
        const val TAG = "ZoneListModule"
    }

    // Searches the leaves of the tree; matches by id, or by idip value when no id is given
    fun findZone(zoneId: String, zoneIdip: String, zoneList: List<ZoneItem>): ZoneItem? {
        for (i in 0 until zoneList.size) {
            val zone = zoneList[i]
            // A zone with children is never compared itself; only its descendants are, and the
            // first match in list order wins.
            if (!zone.children.isEmpty()) {
                val zoneChild = findZone(zoneId, zoneIdip, zone.children)
                if (zoneChild != null) {
                    return zoneChild
                }
            } else if (zoneId.length > 0) {
                if (zone.id == zoneId) {
                    return zone
                }
            } else if (zoneIdip.length > 0 && zone.idip_value == zoneIdip) {
                return zone
            }
        }
        // Also reached for an empty list, or when both keys are empty.
        return null
    }

    fun parseZoneList(zoneArray: JsonArray2): ObservableList2<ZoneItem> {
        val zoneList = ObservableList2<ZoneItem>()
        // An empty array ends the recursion, and leaves come back with an empty children list.
        if (zoneArray.length() == 0) {
            return zoneList
        }
        for (i in 0 until zoneArray.length()) {
            // Each element is read as a string and parsed again; "area_key" fills idip_value and
            // falls back to "", while the other keys use getString.
            val itemStruct = JsonConvert.toJsonObject(zoneArray.optString(i))
            zoneList.add(
                ZoneItem(
                    itemStruct.getString("id"),
                    itemStruct.optString("area_key", ""),
                    itemStruct.getString("name"),
                    itemStruct.getString("parent_id"),
                    itemStruct.getString("path"),
                    itemStruct.getString("status"),
                    parseZoneList(JsonConvert.toJsonArray(itemStruct.getString("children")))
                )
            )
        }
        return zoneList
    }

    fun fetchZoneList(pageScope: PageScope, gameId: String, callbackFn: (ObservableList2<ZoneItem>, Int) -> Unit) {
        val params = JsonObject2()
        params.put("game_id", gameId)

        StartNetwork.postJsonWithCallback(
            pageScope,
            ApiUrls.queryGameZoneUrl(),
            73005,
            true,
            params
        ) { data, isSuccess, errMsg ->
            if (isSuccess) {
                // Code 0 means success; data and its value are JSON strings parsed in turn, while
                // game_type comes from the top level.
                val code = data.getInt("code")
                if (code == 0) {
                    val dataVal = JsonConvert.toJsonObject(data.getString("data"))
                    val gameType = data.getInt("game_type")
                    callbackFn(parseZoneList(JsonConvert.toJsonArray(dataVal.getString("value"))), gameType)
                } else {
                    // A non-zero code logs message and trace_id, then calls back with an empty
                    // list and 0.
                    val traceId = data.getString("trace_id")
                    val errorMsg = data.getString("message")
                    KLog.e(TAG, "getZoneListError message=$errorMsg traceId=$traceId")
                    callbackFn(ObservableList2(), 0)
                }
            } else {
                // A request failure logs errMsg and gives the same empty result, so the callback
                // runs once on every path.
                KLog.e(TAG, errMsg)
                callbackFn(ObservableList2(), 0)
            }
        }
    }

    override fun moduleName(): String {
        return TAG
    }
}
