/*
 * Result callback delivering a response string or three error codes, with user status constants
 * enabled (1) and disabled (2).
 */
package com.tencent.start.sdk.listener;

public interface CGStartUserInfoListener {
    int kUserStatusEnabled = 1;
    int kUserStatusDisabled = 2;

    /**
     * 获取成功
     */
    void onSuccess(String respStr);

    /**
     * 获取失败
     */
    void onError(int code, int subCode, int detail);
}
