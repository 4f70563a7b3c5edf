/*
 * Result callback whose success carries no data, while failure carries three integer error codes.
 */
package com.tencent.start.sdk.listener;

public interface CGVerifyMbaSigListener {
    /**
     * 验证成功
     */
    void onSuccess();

    /**
     * 验证失败
     */
    void onError(int code, int subCode, int detail);
}
