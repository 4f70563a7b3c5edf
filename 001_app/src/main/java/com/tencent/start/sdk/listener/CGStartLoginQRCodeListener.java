package com.tencent.start.sdk.listener;

/**
 * Success carries the QR code, its key, the url before image serialisation, the timeout and the
 * initial status.
 */
public interface CGStartLoginQRCodeListener {
    /**
     * 成功的回调
     *
     * @param qrcode 二维码url
     * @param key 二维码key
     * @param strQrcodeUrl 二维码Img序列化之前的url
     * @param timeout 二维码的超时时间
     * @param status 二维码初始状态
     */
    void onSuccess(String qrcode, String key, String strQrcodeUrl, int timeout, int status);

    /**
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
