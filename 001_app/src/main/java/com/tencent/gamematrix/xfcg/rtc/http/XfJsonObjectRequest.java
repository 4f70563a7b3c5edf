/*
 * A Volley JSON object request that logs each request's URL and body once at construction, and
 * each parsed response body, to both XfCgRtcLog and Android's verbose log under the "HTTP" tag.
 */
package com.tencent.gamematrix.xfcg.rtc.http;

import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class XfJsonObjectRequest extends JsonObjectRequest {

    public XfJsonObjectRequest(String url, Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // This form sends no body, so the log shows an empty request.
        printRequestInfo(null);
    }

    public XfJsonObjectRequest(String url, @Nullable JSONObject jsonRequest, Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        printRequestInfo(jsonRequest);
    }

    public XfJsonObjectRequest(int method, String url, @Nullable JSONObject jsonRequest, Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        printRequestInfo(jsonRequest);
    }

    private void printRequestInfo(JSONObject body){
        // Runs only after super has stored the URL, so getUrl() is set; a null body prints as an
        // empty string.
        String msg = String.format("[http request] url: %s, request: %s", getUrl(), body != null ? body : "");
        XfCgRtcLog.i(msg);
        Log.v("HTTP", msg);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Volley calls this on a worker thread; logging happens before the result reaches the
        // listener.
        Response<JSONObject> parseNetworkResponse = super.parseNetworkResponse(response);
        if (parseNetworkResponse != null) {
            // On a JSON parse error the result is null, so the log shows an empty body.
            printResponseInfo(parseNetworkResponse.result);
        }
        return parseNetworkResponse;
    }

    public void printResponseInfo(JSONObject body) {
        String msg = String.format("[http response] %s, url: %s", body != null ? body : "" , getUrl());
        XfCgRtcLog.i(msg);
        Log.v("HTTP", msg);
    }
}
