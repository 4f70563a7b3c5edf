package com.tencent.aisee.network.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the feedback service's answers: {"code": 0, "msg": ..., "data": {...}}; code 0 is success.
 */
public class ResponseChecker {

    public static boolean isSuccess(String body) {
        return getErrorCode(body) == 0;
    }

    /** The answer's code; -1 for a body that is no answer. */
    public static int getErrorCode(String body) {
        try {
            return new JSONObject(body).optInt("code", -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    public static String getFeedbackId(String body) {
        return data(body, "id");
    }

    public static String getImageCdnUrl(String body) {
        return data(body, "cdnUrl");
    }

    public static String getVideoCdnUrl(String body) {
        return data(body, "cdnUrl");
    }

    public static String getVideoFileId(String body) {
        return data(body, "fileId");
    }

    private static String data(String body, String key) {
        try {
            JSONObject data = new JSONObject(body).optJSONObject("data");
            return data == null ? "" : data.optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
