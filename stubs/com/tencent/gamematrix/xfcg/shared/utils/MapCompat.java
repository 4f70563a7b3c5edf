// Stand-in for the cloud-game SDK's map helper: the value of a key, or the default when it is absent or of another type.
package com.tencent.gamematrix.xfcg.shared.utils;

import java.util.Map;

public final class MapCompat {
    private MapCompat() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Map<String, ?> map, String key, T defaultValue) {
        if (map == null) return defaultValue;
        Object value = map.get(key);
        if (value == null) return defaultValue;
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) return defaultValue;
        return (T) value;
    }
}
