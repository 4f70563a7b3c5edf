/*
 * Callback that receives an event key and its string parameters as a HashMap, both annotated as
 * non-null.
 */
package galderel;

import java.util.HashMap;

public interface ReportCallback {

    void onEvent(@org.jetbrains.annotations.NotNull String eventKey, @org.jetbrains.annotations.NotNull HashMap<String, String> params);
}
