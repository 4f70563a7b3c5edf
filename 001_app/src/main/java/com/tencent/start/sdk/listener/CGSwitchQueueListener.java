/*
 * Result callback: success passes one string, and failure passes three integer error codes.
 */
package com.tencent.start.sdk.listener;

public interface CGSwitchQueueListener {
    /**
     * 切换成功
     */
    void onSuccess(String str);

    /**
     * 切换失败
     */
    void onError(int code, int subCode, int detail);
}
