package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

public interface CGStartFeedbackUrlListener {
    /**
     * Success yields a non-null feedback page url, and failure yields the usual three error codes.
     */
    void onSuccess(@NonNull String url);

    /**
     * 反馈页面的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
