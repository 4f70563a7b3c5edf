/*
 * Holds one dialog's settings as an immutable value and converts it to and from the Kuikly JSON
 * object type. toJsonObject writes eleven keys and toJson turns them into text. In the other
 * direction, fromJson parses the text and passes the object to fromJsonObject, which fills each
 * field only when its key is present and otherwise keeps the same default as the constructor. The
 * list helpers parse an array and build one Dialog2 per element. _is_null is neither written nor
 * read, so it is false after any parse.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class Dialog2(val _is_null: Boolean = false, val dialog_type: Int = 0,  val dialog_cmd: String = "",  val explicit_title: String = "",  val content: String = "",  val jump_type: Int = 0,  val button_url: String = "",  val button_text: String = "",  val title_img_url: String = "",  val bg_content_url: String = "",  val impressions: Int = 0,  val remove_duplicates_days: Int = 0) {

	/**
	 * Every field except _is_null is written here, so a round trip through toJson and fromJson
	 * keeps all other values but resets _is_null to false.
	 */
	fun toJsonObject() : JsonObject2 {
		val o = JsonObject2()
		o.put("dialog_type", dialog_type)
		o.put("dialog_cmd", dialog_cmd)
		o.put("explicit_title", explicit_title)
		o.put("content", content)
		o.put("jump_type", jump_type)
		o.put("button_url", button_url)
		o.put("button_text", button_text)
		o.put("title_img_url", title_img_url)
		o.put("bg_content_url", bg_content_url)
		o.put("impressions", impressions)
		o.put("remove_duplicates_days", remove_duplicates_days)
		return o
	}
	fun toJson() : String = toJsonObject().toString()
	companion object {
		fun fromJson(str: String) : Dialog2 = fromJsonObject(JsonObject2(str))
		fun fromJsonObject(json: JsonObject2) : Dialog2 {
			// The has check makes a missing key produce exactly the constructor default, so
			// {"content":"x"} yields content "x" with dialog_type 0 and every other string empty.
			return Dialog2(
				dialog_type = if(json.has("dialog_type")) json.optInt("dialog_type") else 0,
				dialog_cmd = if(json.has("dialog_cmd")) json.optString("dialog_cmd") else "",
				explicit_title = if(json.has("explicit_title")) json.optString("explicit_title") else "",
				content = if(json.has("content")) json.optString("content") else "",
				jump_type = if(json.has("jump_type")) json.optInt("jump_type") else 0,
				button_url = if(json.has("button_url")) json.optString("button_url") else "",
				button_text = if(json.has("button_text")) json.optString("button_text") else "",
				title_img_url = if(json.has("title_img_url")) json.optString("title_img_url") else "",
				bg_content_url = if(json.has("bg_content_url")) json.optString("bg_content_url") else "",
				impressions = if(json.has("impressions")) json.optInt("impressions") else 0,
				remove_duplicates_days = if(json.has("remove_duplicates_days")) json.optInt("remove_duplicates_days") else 0
			)
		}
		fun listFromJson(arr: String) : List<Dialog2> = listFromJsonArray(JsonArray2(arr))
		// Each element is turned back into text and reparsed through fromJson rather than read as
		// an object directly, so the output list keeps the array's order and length.
		fun listFromJsonArray(arr: JsonArray2) : List<Dialog2> = arr.toList().map{ fromJson(it.toString()) }
	}
	override fun toString() = "Dialog(_is_null=$_is_null, dialog_type=$dialog_type, dialog_cmd=$dialog_cmd, explicit_title=$explicit_title, content=$content, jump_type=$jump_type, button_url=$button_url, button_text=$button_text, title_img_url=$title_img_url, bg_content_url=$bg_content_url, impressions=$impressions, remove_duplicates_days=$remove_duplicates_days)"
}
