package com.tencent.start.sdk.listener;

public interface CGInitResultListener {
    /**
     * Compare onError's errorId against this value to detect the need-update failure.
     */
    int kInitErrorIdNeedUpdate = 20203;

    /**
     * 初始化成功后的回调
     */
    void onSuccess();

    /**
     * 初始化失败后的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
