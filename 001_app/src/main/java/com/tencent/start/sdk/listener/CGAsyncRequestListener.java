/*
 * Callback for an async request: parsed JSON result, or bare failure.
 */
package com.tencent.start.sdk.listener;

import org.json.JSONObject;

public interface CGAsyncRequestListener {
    void onRequestResult(JSONObject resultJson);

    void onRequestFailed();
}
