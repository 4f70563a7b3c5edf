package com.tencent.start.sdk.listener;

/**
 * 获取临时登录态的回调
 */
public interface CGStartTempTokenListener {
    /**
     * 成功的回调
     *
     * @param token 临时登录态
     * @param timeout 临时登录态超时时长
     */
    void onSuccess(String token, int timeout);

    /**
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
