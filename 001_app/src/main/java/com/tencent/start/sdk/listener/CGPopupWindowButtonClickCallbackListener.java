package com.tencent.start.sdk.listener;

/**
 * Acknowledges a button-click report. Success carries no payload, and only the error path carries
 * codes.
 */
public interface CGPopupWindowButtonClickCallbackListener {
    /**
     * 上报按钮点击事件成功
     */
    void onSuccess();

    /**
     * 上报按钮点击事件失败
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
