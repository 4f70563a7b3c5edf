/*
 * Receives a response's code, message, type and JSON payload, with a ResultCallback for replying.
 */
package download;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(int code, String message, int type, JSONObject payload, ResultCallback resultCallback);
}
