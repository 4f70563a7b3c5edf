/*
 * Converts between org.json arrays and plain Java lists, and reads typed elements from such lists
 * by index. toList and toJsonArray recurse and hand nested objects to JsonMapUtils, so a whole
 * JSON tree becomes nested Lists and Maps and can be turned back. For an index at or past the list
 * size, the getters return a type default (0, 0L, 0.0, 0f, false or null) instead of throwing.
 * They return the same default when the element has another type.
 */
package json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"UnusedReturnValue", "unused"})
public class JsonListUtils {

    public static List<Object> toList(JSONArray jsonArray) {
        List<Object> list = new ArrayList<>();
        // Null or empty input yields a new empty mutable list, never null.
        if (null == jsonArray || 0 == jsonArray.length()) return list;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object value = jsonArray.opt(i);
                // JSON null is stored as JSONObject.NULL rather than Java null, so it skips this
                // check and is added through the final else branch as that sentinel.
                if (null == value) {
                    list.add(null);
                    continue;
                }
                if (value instanceof JSONObject) {
                    list.add(JsonMapUtils.toMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    list.add(toList((JSONArray) value));
                } else {
                    list.add(value);
                }
            }
        } catch (Exception e) {
            // On failure the elements converted so far are kept and returned.
            e.printStackTrace();
        }
        return list;
    }

    public static List<Object> parseList(String json) {
        List<Object> list = new ArrayList<>();
        if (null == json) return list;
        try {
            JSONArray jsonArray = new JSONArray(json);
            list = toList(jsonArray);
        } catch (JSONException e) {
            // Malformed text is printed and the empty list is returned.
            e.printStackTrace();
        }
        return list;
    }

    public static List<Object> getList(List<Object> list, int index) {
        // The size check guards only the upper bound; a negative index still reaches list.get and
        // throws.
        if (list.size() > index) {
            Object object = list.get(index);
            // A nested list built by toList passes this check; JSONObject.NULL or any other value
            // gives null.
            if (object instanceof List) {
                return (List<Object>) object;
            }
        }
        return null;
    }

    public static boolean getBoolean(List<Object> list, int index) {
        if (list.size() > index) {
            Object object = list.get(index);
            // Only a real Boolean counts, so the string "true" gives false.
            if (object instanceof Boolean) return (Boolean) object;
        }
        return false;
    }

    public static double getDouble(List<Object> list, int index) {
        if (list.size() > index) {
            Object object = list.get(index);
            if (object instanceof Number) return ((Number) object).doubleValue();
        }
        return 0.0;
    }

    public static float getFloat(List<Object> list, int index) {
        if (list.size() > index) {
            Object object = list.get(index);
            if (object instanceof Number) return ((Number) object).floatValue();
        }
        return 0f;
    }

    public static int getInt(List<Object> list, int index) {
        if (list.size() > index) {
            Object object = list.get(index);
            // intValue truncates toward zero and keeps the low 32 bits: 3.9 gives 3, and
            // 4294967297L gives 1.
            if (object instanceof Number) return ((Number) object).intValue();
        }
        return 0;
    }

    public static long getLong(List<Object> list, int index) {
        if (list.size() > index) {
            Object object = list.get(index);
            if (object instanceof Number) return ((Number) object).longValue();
        }
        return 0L;
    }

    public static Map<String, Object> getMap(List<Object> list, int index) {
        try {
            if (list.size() > index) {
                Object object = list.get(index);
                if (object instanceof Map) {
                    return (Map<String, Object>) object;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getObject(List<Object> list, int index) {
        // This returns the raw element, which may be JSONObject.NULL.
        if (list.size() > index) return list.get(index);
        else return null;
    }

    public static String getString(List<Object> list, int index) {
        if (list.size() > index) {
            Object object = list.get(index);
            // Any non-null value is turned into text, so 12 gives "12" and a nested list gives its
            // toString form.
            if (null != object) return String.valueOf(object);
        }
        return null;
    }

    public static JSONArray toJsonArray(List<Object> list) {
        JSONArray jsonArray = new JSONArray();
        // Empty input returns an empty array; the size call needs a non-null list.
        if (0 == list.size()) return jsonArray;
        try {
            for (Object object : list) {
                if (object instanceof Map) {
                    JSONObject temp = JsonMapUtils.toJsonObject((Map<String, Object>) object);
                    jsonArray.put(temp);
                } else if (object instanceof List) {
                    JSONArray temp = toJsonArray((List<Object>) object);
                    jsonArray.put(temp);
                } else {
                    // Scalars are passed to JSONArray.put(Object) unchanged.
                    jsonArray.put(object);
                }
            }
        } catch (Exception e) {
            // A failure stops the loop, and the elements already put are kept.
            e.printStackTrace();
        }
        return jsonArray;
    }

}
