package com.tencent.start.sdk;

import androidx.annotation.NonNull;

/**
 * 获取授权码Oauth2.0接口回调
 */
public interface CGTouristAuthorizedResultListener {

    /**
     * 获取授权码Oauth2.0接口回调
     *
     * @param openid  操作游戏主机的用户唯一标识码
     * @param accessTokenOAuth  操作游戏主机的用户唯一标识授权码
     * @param refreshTokenOAuth  刷新用户授权码的Token
     * @param expireTimeOAuth  用户授权码有效时间
     * @param refreshTokenExpireTimeOAuth  刷新用户授权码Token的有效时间
     */
    void onSuccess(@NonNull String openid, @NonNull String accessTokenOAuth,
                   @NonNull String refreshTokenOAuth, int expireTimeOAuth,
                   int refreshTokenExpireTimeOAuth);

    /**
     * On success the openid and both tokens are non-null. Failures use the shared triple of
     * category, code and detail reason, with no partial token data.
     */
    void onError(int category, int error, int detailReason);
}
