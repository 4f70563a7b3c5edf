package com.tencent.start.sdk.listener;

/**
 * Queue information is delivered as one string, and this interface does not fix its format.
 */
public interface CGGameQueueInfoListener {
    /**
     * 请求排队信息成功后的回调
     *
     * @param gameQueueInfo 游戏排队信息
     */
    void onSuccess(String gameQueueInfo);

    /**
     * 请求排队信息失败后的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
