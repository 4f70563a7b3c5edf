// Stand-in for the ad SDK's JSON helpers over org.json.
package com.qq.e.comm.plugin.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static JSONObject create() {
        return new JSONObject();
    }

    /** The object of the text, or an empty object when it is not one. */
    public static JSONObject parse(String text) {
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static JSONObject parseObject(String text) {
        return parse(text);
    }

    public static int optInt(JSONObject object, String key, int defaultValue) {
        return object == null ? defaultValue : object.optInt(key, defaultValue);
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void put(JSONObject object, String key, int value) {
        put(object, key, (Object) value);
    }

    public static void put(JSONObject object, String key, float value) {
        put(object, key, (Object) (double) value);
    }

    public static JSONObject newJsonObject() {
        return new JSONObject();
    }

    /** Whether there is an object to read. */
    public static boolean isValid(JSONObject object) {
        return object != null;
    }

    /** The key's number, or 0 when there is none. */
    public static int getInt(JSONObject object, String key) {
        return optInt(object, key, 0);
    }

    public static double optDouble(JSONObject object, String key, double defaultValue) {
        return object == null ? defaultValue : object.optDouble(key, defaultValue);
    }

    /** The key's text, or an empty text when there is none. */
    public static String optString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key);
    }

    public static String toJsonString(JSONObject object) {
        return object == null ? null : object.toString();
    }

    public static JSONObject createObject() {
        return new JSONObject();
    }

    /** The key's object, or null when there is none. */
    public static JSONObject optObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static boolean optBoolean(JSONObject object, String key) {
        return object != null && object.optBoolean(key);
    }

    public static int optInt(JSONObject object, String key) {
        return optInt(object, key, 0);
    }

    public static void putValue(JSONObject object, String key, int value) {
        put(object, key, value);
    }
}
