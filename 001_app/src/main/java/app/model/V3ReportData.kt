/*
 * Carries one report record: a result and status, the tab, the module group and module with their
 * orders, and item fields such as position, ids and recommendation id. toJsonObject writes each
 * field except _is_null under a key equal to its name, and stores the three enum fields through
 * toValue(). fromJsonObject reverses this by passing the stored string to fromValue(), and it uses
 * the constructor's defaults whenever a key is absent. The list decoders turn each array element
 * back into text and parse it again through fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2

/** 数据上报 */
data class V3ReportData(
	val _is_null: Boolean = false,
	val result: Int = 0,
	val status: ReportStatus = ReportStatus._DEFAULT,
	val tabId: TabId = TabId._DEFAULT,
	val moduleGroupId: String = "",
	val moduleGroupTitle: String = "",
	val moduleGroupOrder: UInt = 0u,
	val moduleId: String = "",
	val moduleTitle: String = "",
	val moduleOrder: UInt = 0u,
	val moduleType: ModuleType2 = ModuleType2._DEFAULT,
	val cdnUrl: String = "",
	val gameId: String = "",
	val title: String = "",
	val eleOrder: Int = 0,
	val rowId: Int = 0,
	val colId: Int = 0,
	val algoid: String = "",
	val recommendId: String = ""
){
	/** [V3ReportData encode] */
	fun toJsonObject(): JsonObject2 {
		val json: JsonObject2 = JsonObject2()
		// Int fields go through putInt and all other fields through put. No _is_null key is
		// written, so a record decoded from this output always has _is_null = false.
		json.putInt("result", result);
		json.put("status", status.toValue());
		json.put("tabId", tabId.toValue());
		json.put("moduleGroupId", moduleGroupId);
		json.put("moduleGroupTitle", moduleGroupTitle);
		json.put("moduleGroupOrder", moduleGroupOrder);
		json.put("moduleId", moduleId);
		json.put("moduleTitle", moduleTitle);
		json.put("moduleOrder", moduleOrder);
		json.put("moduleType", moduleType.toValue());
		json.put("cdnUrl", cdnUrl);
		json.put("gameId", gameId);
		json.put("title", title);
		json.putInt("eleOrder", eleOrder);
		json.putInt("rowId", rowId);
		json.putInt("colId", colId);
		json.put("algoid", algoid);
		json.put("recommendId", recommendId);
		return json
	}
	/** [V3ReportData encode] */
	fun toJsonString(): String {
		return toJsonObject().toString()
	}

	companion object {
		/** [V3ReportData decode] */
		fun fromJson(json: String): V3ReportData {
			return fromJsonObject(JsonObject2(json))
		}
		/** [V3ReportData decode] */
		fun fromJsonObject(json: JsonObject2): V3ReportData {
			// The unsigned orders are read with getInt and converted with toUInt(), which keeps
			// the bit pattern. A stored 7 decodes as 7u, and a stored -1 decodes as 4294967295u.
			// The enum fields are read with getString and mapped by fromValue, which pairs with
			// the toValue() calls used when encoding.
			return V3ReportData(
				result = if(json.has("result")) json.getInt("result") else 0,
				status = if(json.has("status")) ReportStatus.fromValue(json.getString("status")) else ReportStatus._DEFAULT,
				tabId = if(json.has("tabId")) TabId.fromValue(json.getString("tabId")) else TabId._DEFAULT,
				moduleGroupId = if(json.has("moduleGroupId")) json.getString("moduleGroupId") else "",
				moduleGroupTitle = if(json.has("moduleGroupTitle")) json.getString("moduleGroupTitle") else "",
				moduleGroupOrder = if(json.has("moduleGroupOrder")) json.getInt("moduleGroupOrder").toUInt() else 0u,
				moduleId = if(json.has("moduleId")) json.getString("moduleId") else "",
				moduleTitle = if(json.has("moduleTitle")) json.getString("moduleTitle") else "",
				moduleOrder = if(json.has("moduleOrder")) json.getInt("moduleOrder").toUInt() else 0u,
				moduleType = if(json.has("moduleType")) ModuleType2.fromValue(json.getString("moduleType")) else ModuleType2._DEFAULT,
				cdnUrl = if(json.has("cdnUrl")) json.getString("cdnUrl") else "",
				gameId = if(json.has("gameId")) json.getString("gameId") else "",
				title = if(json.has("title")) json.getString("title") else "",
				eleOrder = if(json.has("eleOrder")) json.getInt("eleOrder") else 0,
				rowId = if(json.has("rowId")) json.getInt("rowId") else 0,
				colId = if(json.has("colId")) json.getInt("colId") else 0,
				algoid = if(json.has("algoid")) json.getString("algoid") else "",
				recommendId = if(json.has("recommendId")) json.getString("recommendId") else ""
			)
		}
		/** [V3ReportData decode List] */
		fun listFromJson(arr: String): List<V3ReportData> {
			return listFromJsonArray(JsonArray2(arr))
		}
		/** [V3ReportData decode List] */
		fun listFromJsonArray(arr: JsonArray2): List<V3ReportData> {
			// Each element is serialised again and parsed by fromJson, so elements must be JSON
			// objects. The list keeps the array's order, and an empty array yields an empty list.
			return arr.toList().map { item -> fromJson(item.toString()) }
		}
	}
}
