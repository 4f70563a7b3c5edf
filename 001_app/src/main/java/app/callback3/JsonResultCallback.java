/*
 * Single-method callback handing over a JSON object, with no error path.
 */
package app.callback3;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onJson(JSONObject json);
}
