package com.tencent.start.uicomponent;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Callbacks to the host from the game UI: web view open and result, channel messages and game page
 * exit.
 */
public interface StartGameInstance {

    /**
     *  显示一个网络视图
     *  @param url      URL
     *  @param bundle   所需的传递参数
     */
    void onStartWebView(@NonNull final String url, @NonNull final HashMap<String, String> bundle);

    /**
     *  网络视图关闭时调用
     *  @param result       返回代码
     *  @param appId        AppId
     *  @param data         传递参数
     */
    void onStartWebViewResult(final int result, final int appId, @Nullable final Intent data);

    /**
     *  接收云游戏内容的通知
     *  @param msg      消息
     */
    boolean onChannelMessage(@NonNull String msg);

    /**
     *  游戏页面退出的通知
     *  @param exitCode         退出代码
     */
    void onGameExit(int exitCode);
}
