/*
 * Authorization parameter callback; only the uin/ticket form must be implemented, the other does
 * nothing by default.
 */
package com.tencent.gamematrix.gmcg.api;

/**
 * 授权参数回调
 */
public interface GmCgAuthParamProvider {

    default void onGmCgProvideAuthParam(String openId, String openKey, String clientId) {
    }

    void onGmCgProvideAuthParam(String uin, String ticket);
}
