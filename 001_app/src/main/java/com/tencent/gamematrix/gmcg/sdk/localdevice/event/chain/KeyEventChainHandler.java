/*
 * Key-event chain contract: returns whether the chain consumed the key. It also lets gamepad input
 * be switched into virtual-mouse mode.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain;

import android.view.KeyEvent;

/**
 * KeyEvent 责任链处理器
 */
public interface KeyEventChainHandler {

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);


    /**
     * 将游戏手柄操作转为鼠标移动事件，用于虚拟鼠标模式
     */
    void transferGamepadIntoMouse(boolean transferIntoMouse);
}
