/*
 * Motion-event chain contract: returns whether the event was consumed. clearJoyStickState is a
 * no-op by default, and the X86 chain overrides it.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.chain;

import android.view.MotionEvent;

/**
 * MotionEvent 责任链处理器
 */
public interface MotionEventChainHandler {

    boolean onMotionEvent(MotionEvent event);

    /**
     * 将游戏手柄操作转为鼠标移动事件，用于虚拟鼠标模式
     */
    void transferGamepadIntoMouse(boolean transferIntoMouse);

    /**
     * 清除游戏手柄摇杆状态
     * @param playerId 玩家 playerId
     */
    default void clearJoyStickState(int playerId) {
    }
}
