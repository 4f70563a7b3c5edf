// Stand-in for the ad SDK's JSON array helpers.
package com.qq.e.comm.plugin.util;

import org.json.JSONArray;

public final class JsonArrayUtil {
    private JsonArrayUtil() {
    }

    public static JSONArray create() {
        return new JSONArray();
    }

    public static void add(JSONArray array, Object value) {
        array.put(value);
    }
}
