// Stand-in for the cloud-game SDK's JSON helpers: null instead of exceptions.
package com.tencent.gamematrix.gmcg.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CGJsonUtil {
    private CGJsonUtil() {
    }

    public static JSONObject getJsonObjectFromString(String text) {
        if (text == null) return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJsonObjectFromJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static String getStringFromJsonObject(JSONObject json, String key) {
        return json == null || !json.has(key) ? null : json.optString(key);
    }
}
