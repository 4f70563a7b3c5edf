/*
 * Result callback: success passes the response string, and failure passes three integer error
 * codes.
 */
package com.tencent.start.sdk.listener;

public interface CGTouristAuthorizedResultListener {
    void onSuccess(String respStr);
    void onError(int code, int subCode, int detail);
}
