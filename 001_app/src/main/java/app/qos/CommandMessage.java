/*
 * A command with a type, cmd, name, action and string parameters, read from and written to JSON.
 */
package app.qos;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger2;

public class CommandMessage {

	public String type = "";
	public String cmd = "";
	public String name = "";
	public String action = "start";
	public HashMap<String, String> param = new HashMap<>();;

	public CommandMessage(String type, String cmd, String name, String action, HashMap<String, String> param) {
		this.type = type;
		this.cmd = cmd;
		this.name = name;
		this.action = action;
		this.param = param;
	}

	public CommandMessage() {

	}

	/**
	 * Writes cmd, type, name and param; action is not included. Returns null if a value cannot be
	 * put.
	 */
	public static String toJson(CommandMessage commandmessage) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cmd", commandmessage.cmd);
			jsonObject.put("type", commandmessage.type);
			jsonObject.put("name", commandmessage.name);
			jsonObject.put("param", new JSONObject(commandmessage.param));

		} catch (JSONException e) {
			Logger2.error("ENQSDK", e.toString());
			return null;
		}

		return jsonObject.toString();
	}

	/**
	 * type, cmd, name and param are required and action is optional. A missing required key
	 * returns false, and fields read before it stay changed. Parameters whose value is JSON null
	 * are skipped; the others are added to the existing map.
	 */
	public boolean parseJson(JSONObject jsonobject) {
		try {
			type = jsonobject.getString("type");
			cmd = jsonobject.getString("cmd");
			name = jsonobject.getString("name");
			if (jsonobject.has("action")) {
				action = jsonobject.getString("action");
			}
			JSONObject jsonObject_temp = jsonobject.getJSONObject("param");
			Iterator<String> iterator = jsonObject_temp.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if (!jsonObject_temp.isNull(key)) {
					param.put(key, jsonObject_temp.getString(key));
				}
			}

			return true;
		} catch (JSONException e) {
			Logger2.error("ENQSDK", e.toString());
			return false;
		}
	}

}
