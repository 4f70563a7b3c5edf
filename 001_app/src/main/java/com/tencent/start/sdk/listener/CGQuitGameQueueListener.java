package com.tencent.start.sdk.listener;

/**
 * Result of leaving the game queue: success carries a message string.
 */
public interface CGQuitGameQueueListener {
    /**
     * 成功的回调
     *
     * @param message 成功的回调信息
     */
    void onSuccess(String message);

    /**
     * 失败的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError       该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
