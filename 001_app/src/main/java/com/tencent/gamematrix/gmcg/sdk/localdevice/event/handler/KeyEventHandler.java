/*
 * Contract for objects that turn Android key down and key up callbacks into a HandlerResult.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler;

import android.view.KeyEvent;

/**
 * 按键事件处理器接口
 */
public interface KeyEventHandler {

    HandlerResult onKeyDown(int keyCode, KeyEvent event);

    HandlerResult onKeyUp(int keyCode, KeyEvent event);
}
