package com.tencent.start.sdk;

import android.view.InputEvent;
import android.view.KeyEvent;

/**
 * 事件拦截器，用于实现自定义事件处理逻辑
 */
public interface StartEventInterceptor {
    /**
     * 输入事件处理
     * @param event 输入事件
     * @return 是否拦截此事件
     */
    boolean onInterceptEvent(InputEvent event);

    /**
     * 按键事件处理
     * @param keyCode 键值
     * @param event 事件
     * @param isDown 是否按下
     * @return 是否拦截此事件
     */
    boolean onInterceptEvent(int keyCode, InputEvent event, boolean isDown);

    /**
     * 手柄事件处理
     * @param name 外设名称
     * @param pressedKeys 按键描述信息
     * @param lgt 指定按键的信息
     * @param lx 指定按键的信息
     * @param rgt 指定按键的信息
     * @param ly 指定按键的信息
     * @param ax 指定按键的信息
     * @param ay 指定按键的信息
     * @return 是否拦截此事件
     */
    boolean onInterceptEvent(String name, boolean[] pressedKeys, float lgt, float lx, float rgt, float ly, float ax, float ay);

    /**
     * 软键盘事件处理
     * @param keyEvent 键盘事件
     * @return 是否拦截此事件
     */
    boolean onInterceptSoftInputEvent(KeyEvent keyEvent);

    /**
     * 软键盘事件处理
     * @param text 输入文本
     * @return 是否拦截此事件
     */
    boolean onInterceptSoftInputEvent(String text);
}
