package galderel;

import java.util.HashMap;

/**
 * Receives report events. All params are strings, so numbers must be turned into text before they
 * are put in the map.
 */
public interface ReportCallback {

    void onEvent(@fw.l_2 String eventKey, @fw.l_2 HashMap<String, String> params);
}
