package com.tencent.start.baselayout.common;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.model.StartGameSceneData;

import java.util.HashMap;

/**
 * Game-side entry point for channel messages, exit, and the web view round trip. Only
 * onStartWebViewResult may receive a null Intent; getGameSceneModeData supplies the mode and scene
 * setup.
 */
public interface StartGameInstance {
    /**
     * 处理底层向game上报的消息
     *
     * @param data 上报的字符串消息
     *
     * @return 是否处理成功
     */
    boolean onChannelMessage(@NonNull String data);

    /**
     * 处理游戏退出消息
     *
     * @param exitCode 退出code
     */
    void onGameExit(int exitCode);

    /**
     * 处理webview跳转消息
     *
     * @param url web地址
     * @param headers http请求头
     */
    void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> headers);

    /**
     * webview跳转结果回调
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent data);

    /**
     * 获取场景配置数据
     *
     * @return 场景所有配置信息
     */
    StartGameSceneData getGameSceneModeData();
}
