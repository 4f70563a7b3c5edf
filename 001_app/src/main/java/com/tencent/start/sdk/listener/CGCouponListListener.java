/*
 * Receives either a request's result string or its three error codes.
 */
package com.tencent.start.sdk.listener;

public interface CGCouponListListener {
    /**
     * 请求互动券合券接口成功
     */
    void onSuccess(String couponList);

    /**
     * 请求互动券合券接口失败
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
