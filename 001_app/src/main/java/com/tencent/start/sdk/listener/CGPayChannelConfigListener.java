package com.tencent.start.sdk.listener;

/**
 * Success only means the check completed; isAvailable can still be false for an unsupported
 * channel.
 */
public interface CGPayChannelConfigListener {
    /***
     * 判断支付渠道可用性成功回调
     *
     * @param isAvailable true代表支持该支付渠道，false代表不支持
     */
    void onSuccess(boolean isAvailable);

    /**
     * 判断支付渠道可用性失败回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
