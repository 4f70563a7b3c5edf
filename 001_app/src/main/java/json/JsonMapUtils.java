/*
 * Mirrors JsonListUtils for JSON objects. toMap and toJsonObject convert between org.json objects
 * and HashMaps, recursing into nested objects and handing arrays to JsonListUtils. The get methods
 * read typed values by key and fall back to defaults. Unlike the list side, toMap turns JSON null
 * into a Java null entry. The getters call map.get directly, so they need a non-null map.
 */
package json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"UnusedReturnValue", "unused"})
public class JsonMapUtils {

    public static Map<String, Object> toMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        // Null input gives an empty map.
        if (json == null) return map;
        try {
            Iterator<?> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();

                Object value = json.opt(key);
                // isNull is checked before the type tests so that JSON null is stored as Java null
                // instead of the JSONObject.NULL sentinel.
                if (json.isNull(key)) {
                    map.put(key, null);
                } else if (value instanceof JSONObject) {
                    Map<String, Object> valueMap = toMap((JSONObject) value);
                    map.put(key, valueMap);
                } else if (value instanceof JSONArray) {
                    List<Object> list = JsonListUtils.toList((JSONArray) value);
                    map.put(key, list);
                } else {
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            // On failure the keys copied so far are kept.
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, Object> parseMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (null == json) return map;
        JSONObject object;
        try {
            object = new JSONObject(json);
            map = toMap(object);
        } catch (JSONException e) {
            // Malformed text is printed and the empty map is returned.
            e.printStackTrace();
        }
        return map;
    }

    public static List<Object> getList(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof List) {
            return (List<Object>) value;
        }
        return null;
    }

    public static boolean getBoolean(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // Unlike the other getters this casts without a type check: a missing key gives false, but
        // a stored "true" string throws ClassCastException.
        return value != null && (Boolean) value;
    }

    public static double getDouble(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public static float getFloat(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public static int getInt(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // Missing keys and non-numbers give 0, and 2.5 gives 2 through truncation.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static long getLong(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public static Map<String, Object> getMap(Map<String, Object> map, String key) {
        try {
            Object value = map.get(key);
            if (value instanceof Map) {
                return (Map<String, Object>) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getString(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // A missing key and a stored null both give null, while 7 gives "7".
        return value == null ? null : String.valueOf(value);
    }

    public static JSONObject toJsonObject(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        // An empty map returns early; the size call needs a non-null map.
        if (0 == map.size()) return jsonObject;
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                String key = next.getKey();
                if (next.getValue() instanceof Map) {
                    JSONObject object = toJsonObject((Map<String, Object>) next.getValue());
                    jsonObject.put(key, object);
                } else if (next.getValue() instanceof List) {
                    JSONArray jsonArray = JsonListUtils.toJsonArray((List<Object>) next.getValue());
                    jsonObject.put(key, jsonArray);
                } else {
                    // JSONObject.put with a null value removes the key, so null entries are
                    // dropped from the output.
                    jsonObject.put(key, next.getValue());
                }
            }
        } catch (Exception e) {
            // A failure stops the loop, and the keys already put are kept.
            e.printStackTrace();
        }
        return jsonObject;
    }

}
