/*
 * Parses a JSON status string into module, error code, sub code, message and extra values, exposes
 * them through getters, and lets the module be overwritten afterwards.
 */
package com.tencent.start.sdk.jni;

import com.tencent.start.sdk.utils.BuglyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseStatus {

    private int module;
    private int errorCode;
    private int subCode;
    private String errMsg;
    private String errExtra = "";

    /**
     * Keys are read in order, so a missing or mistyped key stops parsing there: earlier fields
     * keep their values, later ones stay 0, null or the empty extra, and the JSONException goes to
     * postCatchedException instead of reaching the caller.
     */
    public ResponseStatus(final String data) {
        try {
            final JSONObject jsonObject = new JSONObject(data);
            this.module = jsonObject.getInt("errorModule");
            this.errorCode = jsonObject.getInt("errorCode");
            this.subCode = jsonObject.getInt("subCode");
            this.errMsg = jsonObject.getString("message");
            this.errExtra = jsonObject.getString("extra");
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
        }
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getExtra() {
        return this.errExtra;
    }

    public int getModule() {
        return module;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setModule(int module) {
        this.module = module;
    }

}
