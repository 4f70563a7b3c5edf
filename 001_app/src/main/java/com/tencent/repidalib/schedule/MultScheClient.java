/*
 * Sends a scheduling request for a proxy endpoint and turns the reply into a MultScheResult. A
 * request is first checked by checkReqValid. A valid one is posted as JSON to the fixed
 * HttpPlatformUrl over the given Network through DirectHttpTask. A reply with transport error 0
 * and HTTP 200 is parsed field by field. Any other outcome leaves a non-zero code: the
 * invalid-request path keeps the default -1, and the transport-error, bad-status and exception
 * paths set it to the transport error or -1.
 */
package com.tencent.repidalib.schedule;

import android.content.ContentValues;
import android.net.Network;
import android.text.TextUtils;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.http.DirectHttpTask;
import com.tencent.repidalib.http.HttpResponseData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MultScheClient {

    public static final String HttpPlatformUrl = "https://scheduler.example/schedule/proxy/v1/get_endpoint";
    public static final int kDefaultTimeout = 10_000;

    /**
     * Returns true only when req is non-null and both requestId and proxyEndPoint are non-empty;
     * TextUtils.isEmpty treats null and "" the same way.
     */
    public static boolean checkReqValid(MultScheReq req) {
        if (req == null) {
            return false;
        }

        if (TextUtils.isEmpty(req.requestId)) {
            return false;
        }

        if (TextUtils.isEmpty(req.proxyEndPoint)) {
            return false;
        }

        return true;
    }

    public static MultScheResult requestForMultScheResult(Network network, MultScheReq req) {
        return requestForMultScheResult(network, req, kDefaultTimeout);
    }

    /**
     * The timeout is passed unchanged to DirectHttpTask; the two-argument overload uses
     * kDefaultTimeout.
     */
    public static MultScheResult requestForMultScheResult(Network network, MultScheReq req, int timeout) {
        MultScheResult result = new MultScheResult();

        // An invalid request makes no network call and returns a result whose code is still the
        // field default -1.
        if (!checkReqValid(req)) {
            return result;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("request_id", req.requestId);
            json.put("proxy_endpoint", req.proxyEndPoint);

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            DirectHttpTask task = new DirectHttpTask(HttpPlatformUrl, false, headers, json.toString().getBytes(), timeout);
            HttpResponseData httpResponseData = task.execute(network);
            if (httpResponseData.errorCode == 0 && httpResponseData.httpStatus == 200) {
                // new String(byte[]) decodes the body with the platform default charset.
                String rspData = new String(httpResponseData.body);
                RepidaLog.v(ContentValues.TAG, "rspData:" + rspData);
                JSONObject jsonObject = new JSONObject(rspData);
                // Missing keys fall back to defaults: code -1, link_type 0 and empty strings. The
                // reply's "telecom" key fills oper.
                result.code = jsonObject.optInt("code", -1);
                result.message = jsonObject.optString("message", "");
                result.endpoint = jsonObject.optString("endpoint", "");
                result.linkType = jsonObject.optInt("link_type", 0);
                result.oper = jsonObject.optString("telecom", "");
                result.province = jsonObject.optString("province", "");
                result.city = jsonObject.optString("city", "");
                result.clientIp = jsonObject.optString("client_ip", "");
            } else {
                RepidaLog.e(ContentValues.TAG, "rspData fail:errorCode:" + httpResponseData.errorCode + " http status:" + httpResponseData.httpStatus);
                // A transport error code is kept as is; a transport success with a non-200 status,
                // for example 503, becomes -1.
                result.code = httpResponseData.errorCode != 0 ? httpResponseData.errorCode : -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This catches JSON building or parsing failures and anything thrown by the task, and
            // it forces the code to -1.
            result.code = -1;
        }

        return result;
    }
}
