/*
 * Result callback: success delivers the non-null response string, and failure delivers three
 * integer error codes.
 */
package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

public interface CGStartUserConsumeListListener {
    /**
     * 获取成功
     */
    void onSuccess(@NonNull String respStr);

    /**
     * 获取失败
     */
    void onError(int code, int subCode, int detail);
}
