/*
 * Receives a final result as an integer code plus a JSON object.
 */
package download;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(int code, JSONObject result);
}
