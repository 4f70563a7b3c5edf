package com.tencent.gamematrix.gmcg.api;

/**
 * gmcg意图sdk登录结果事件
 *
 * 线程安全性：否
 */
public interface GmCgSdkLoginListener {

    /**
     * 欲使用gmcg的登录态的结果
     */
    void onGmCgSdkLoginResult(final GmCgError result);

    /**
     * gmcg登录态状态过程消息
     */
    default void onGmCgSdkLoginMessage(final String jsonMsgObj) {}
}
