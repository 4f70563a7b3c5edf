package payload;

import java.util.Map;

/**
 * A map of values.
 */
public interface Payload {


    /**
     * Both implementations here return their own backing map, so edits made through it change the
     * payload.
     */
    Map getValues();

    void addValue(String key, String value);

    long hash();
}
