package com.tencent.start.sdk.listener;

/**
 * Like the plain HTTP listener, except the error callback also carries the backend's error body.
 */
public interface CGHttpWithMsgRequestListener {
    void onSuccess(String msg);

    /**
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     * @param msg        后端吐出来的错误体
     */
    void onError(int errorId, int errorMsgId, int bzError, String msg);
}
