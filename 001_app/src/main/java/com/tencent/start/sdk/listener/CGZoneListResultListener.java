/*
 * Result callback delivering a non-null response string on success or three integer error codes on
 * failure.
 */
package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

public interface CGZoneListResultListener {
    void onSuccess(@NonNull String respStr);

    void onError(int code, int subCode, int detail);
}
