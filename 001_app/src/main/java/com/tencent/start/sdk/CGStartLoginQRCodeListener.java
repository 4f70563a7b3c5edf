/*
 * Delivers a login QR code with its identify code, login key, expiry and poll interval, or an
 * error.
 */
package com.tencent.start.sdk;

/**
 * 获取START登录二维码回调
 */
public interface CGStartLoginQRCodeListener {
    void onSuccess(String qrCode, String identifyCode, String loginKey, int qrCodeExpireTime, int loginCheckInterval);
    void onError(int category, int error, int detailReason);
}
