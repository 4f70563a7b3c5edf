package com.tencent.start.sdk.listener;

public interface CGHangUpListener {
    /**
     * On success the hang-up request returns a tips string.
     */
    void onSuccess(String tips);

    /**
     * 请求挂机失败回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
