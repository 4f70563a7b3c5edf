package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

/**
 * Success delivers a stream token. Failure adds a non-null extra message to the usual three error
 * codes.
 */
public interface CGAuthorizedResultListener {
    /**
     * 成功的回调
     *
     * @param streamToken 授权结果
     */
    void onSuccess(String streamToken);

    /**
     * 失败的回调
     *
     * @param errorId     error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId  error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError     该错误码指前台的错误
     * @param otherMsg    附加的错误信息
     */
    void onError(int errorId, int errorMsgId, int bzError, @NonNull String otherMsg);
}
