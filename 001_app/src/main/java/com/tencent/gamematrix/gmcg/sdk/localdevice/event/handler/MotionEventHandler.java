/*
 * Contract for objects that turn one Android MotionEvent into a HandlerResult.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler;

import android.view.MotionEvent;

/**
 * 运动事件处理器接口
 */
public interface MotionEventHandler {

    HandlerResult onMotionEvent(MotionEvent motionEvent);
}
