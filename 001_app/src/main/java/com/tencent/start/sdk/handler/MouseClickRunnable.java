/*
 * Deferred half of a click when click-move is on: moves the remote cursor to the stored point,
 * presses each stored key there, and queues the release 16 ms later if the handler recorded one
 * while this was waiting.
 */
package com.tencent.start.sdk.handler;

import com.tencent.start.sdk.StartEventLooper;

/**
 * 发送鼠标按键与移动事件的 Runnable。
 */
public class MouseClickRunnable implements Runnable {

    public final TouchEventHandler touchEventHandler;
    public final int mouseX;
    public final int mouseY;
    public final int[] keyCodes;

    public MouseClickRunnable(TouchEventHandler touchEventHandler, int mouseX, int mouseY, int[] keyCodes) {
        this.touchEventHandler = touchEventHandler;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.keyCodes = keyCodes;
    }

    @Override
    public void run() {
        StartEventLooper.sendStartMouseMove(mouseX, mouseY);
        // Cleared before the presses, so a release arriving from now on is sent at once by
        // dispatchMouseClick instead of being deferred.
        touchEventHandler.clickMoveScheduled = false;
        for (int keyCode : keyCodes) {
            StartEventLooper.sendMouseKey(keyCode, mouseX, mouseY, true);
        }
        if (touchEventHandler.mouseUpPending) {
            touchEventHandler.gameView.postDelayed(new MouseKeyReleaseRunnable(this), 16);
        }
    }
}
