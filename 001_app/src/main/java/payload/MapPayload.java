package payload;

import g3.e_2;

import java.util.HashMap;
import java.util.Map;

/**
 * MapPayload expands on the Payload to allow for Object values.
 */
public class MapPayload implements Payload {
    // region Members
    public final String tag = MapPayload.class.getSimpleName();
    public final HashMap<String, Object> values = new HashMap<>();
    // endregion

    /**
     * Default constructor
     */
    public MapPayload() {
    }

    /**
     * Adds the key/value to the value map
     *
     * @param key - key to be used to find the value
     * @param value - value to be stored with the key
     */
    public void putValue(final String key, final Object value) {
        // A null value is logged and skipped, and any existing entry for the key is kept.
        if (value == null) {
            g3.c.g(tag, "The keys value is empty, returning without adding key: " + key);
            return;
        }

        this.values.put(key, value);
    }


    @Override
    public Map getValues() {
        return values;
    }

    @Override
    public void addValue(String key, String value) {
        // Unlike putValue, this path also skips empty strings.
        if (value == null || value.isEmpty()){
            g3.c.g(tag, "The keys value is empty, returning without adding key: " + key);
            return;
        }


        this.values.put(key, value);
    }

    @Override
    public long hash() {
        // The hash depends only on the string form of the values map.
        return e_2.a(this.toString());
    }

    /**
     * Adds the given map to the current values map
     *
     * @param map - map to be added to the values
     */
    public void putAll(final Map<String, Object> map) {
        // A null map is a logged no-op.
        if (map == null) {
            g3.c.g(tag, "Map passed in is null, returning without adding map.");
            return;
        }

        // Entries are copied as given, without the null checks that putValue and addValue apply.
        values.putAll(map);
    }

    @Override
    public String toString() {
        return e_2.d(this.values).toString();
    }
}
