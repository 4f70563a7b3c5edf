package com.tencent.start.baselayout.common;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Callbacks for requests raised through the game channel: hotkeys, input, scene changes, web
 * visits and sub-game IDs. Every object argument is marked non-null, so implementers need no null
 * checks.
 */
public interface StartGameChannelCallback {
    /**
     * 修改热键数据
     *
     * @param hotkeyMap 热键数据
     */
    void onGameUpdateHotkeyMap(@NonNull SparseIntArray hotkeyMap);

    /**
     * 请求输入
     *
     * @param pressed 是否按下
     * @param value1 按键1数值
     * @param value2 按键2数值
     * @param isAnalog 是否模拟
     * @param data 数据
     */
    void onGameRequestInput(boolean pressed, float value1, float value2, boolean isAnalog, @NonNull String data);

    /**
     * 请求切换场景
     *
     * @param mode 模式
     * @param scene 场景
     * @param data 数据
     */
    void onGameRequestChangeScene(int mode, int scene, @NonNull String data);

    /**
     * 请求访问网页
     *
     * @param url 网页地址
     * @param headers 请求头
     * @param ignoreCert 忽略证书
     */
    void onGameRequestVisitWebsite(@NonNull String url, @NonNull HashMap<String, String> headers, boolean ignoreCert);

    /**
     * 修改子游戏ID
     *
     * @param id 游戏ID
     */
    void onGameRequestChangeSubGameId(@NonNull String id);
}
