/*
 * Result callback delivering a non-null response string or three integer error codes, with status
 * constants enabled (1) and disabled (2) matching the user-info callback.
 */
package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

public interface CGStartUserVipInfoListener {
    int kUserStatusEnabled = 1;
    int kUserStatusDisabled = 2;

    /**
     * 获取成功
     */
    void onSuccess(@NonNull String respStr);

    /**
     * 获取失败
     */
    void onError(int code, int subCode, int detail);
}
