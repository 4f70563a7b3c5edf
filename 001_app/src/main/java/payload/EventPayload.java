package payload;

import g3.d_2;
import g3.e_2;

import java.util.HashMap;
import java.util.Map;

/**
 * An EventPayload uses a map of values.
 * A null date is ignored.
 * <p>
 * The schema is stored under "sa" and the date under "dt".
 * </p>
 */

public class EventPayload implements Payload {
    //region Members
    public final String tag = EventPayload.class.getSimpleName();
    /**
     * Only setSchema and setDate write entries, under "sa" and "dt"; addValue adds nothing.
     */
    public final HashMap<String, Object> values = new HashMap<>();
    //endregion

    /**
     * Public constructor for an EventPayload
     *
     * @param schema - schema of the event payload
     * @param date   - date of the event payload
     */
    public EventPayload(final String schema, final Object date) {
        // Schema goes first, so a rejected schema stops construction before any date is stored.
        setSchema(schema);
        setDate(date);
    }

    /**
     * Setter for the date value
     *
     * @param date - date value being inserted into the map
     */
    public EventPayload setDate(final Object date) {
        // A null date leaves any earlier "dt" entry in place rather than removing it.
        if (date == null)
            return this; // don't add null value


        this.values.put("dt", date);
        return this;
    }

    /**
     * Setter for the schema value
     *
     * @param schema - String value of the schema
     */
    public EventPayload setSchema(final String schema) {
        d_2.b(schema, "schema cannot be null");
        d_2.c(!schema.isEmpty(), "schema cannot be empty.");

        this.values.put("sa", schema);
        return this;
    }


    @Override
    public Map<String, Object> getValues() {
        return this.values;
    }

    @Override
    @Deprecated
    public void addValue(String key, String value) {
        // Only logs, and the key and value are dropped; entries enter only through the typed
        // setters.
        g3.c.g(tag, "Payload: add(String, String) method called - Doing nothing.");
    }

    @Override
    public long hash() {
        // The hash depends only on the string form of the values map.
        return e_2.a(this.toString());
    }

    @Override
    public String toString() {
        return e_2.d(this.values).toString();
    }
}
