/*
 * Result callback whose success carries an integer status plus two nullable strings, and whose
 * failure carries three integer codes.
 */
package com.tencent.start.sdk.listener;

import androidx.annotation.Nullable;

public interface CGStartUserPresentActivityTimeListener {
    /**
     * 获取成功
     */
    void onSuccess(int status, @Nullable String playerNo, @Nullable String vipType);

    /**
     * 获取失败
     */
    void onError(int code, int subCode, int detail);
}
