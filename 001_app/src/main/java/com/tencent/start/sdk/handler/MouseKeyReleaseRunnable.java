/*
 * Releases each key of the given MouseClickRunnable at that runnable's stored point, so the
 * release matches the keys and position of its press.
 */
package com.tencent.start.sdk.handler;

import com.tencent.start.sdk.StartEventLooper;

/**
 * 发送鼠标按键抬起事件的 Runnable。
 */
public class MouseKeyReleaseRunnable implements Runnable{

    public final MouseClickRunnable mouseClickRunnable;

    public MouseKeyReleaseRunnable(MouseClickRunnable mouseClickRunnable) {
        this.mouseClickRunnable = mouseClickRunnable;
    }

    @Override
    public void run() {
        for(int keyCode : mouseClickRunnable.keyCodes) {
            StartEventLooper.sendMouseKey(keyCode, mouseClickRunnable.mouseX, mouseClickRunnable.mouseY, false);
        }
    }
}
