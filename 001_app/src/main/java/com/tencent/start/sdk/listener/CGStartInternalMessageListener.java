package com.tencent.start.sdk.listener;

public interface CGStartInternalMessageListener {
    /**
     * Success reports a message type together with an index, a score and a win flag.
     */
    void onSuccess(int messageType, int index, int score, boolean isWin);

    /**
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
