/*
 * Inherits button, scroll and BACK handling from MouseEventHandlerEx and changes only cursor
 * motion. X and Y are taken as deltas and scaled by the touchpad factor. Each scaled delta moves
 * the local cursor and is sent as relative motion.
 */
package com.tencent.start.sdk.handler;

import android.view.MotionEvent;

import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.StartGameView;

public class RelativeMouseEventHandlerEx extends MouseEventHandlerEx {

    public RelativeMouseEventHandlerEx(StartGameView gameView) {
        super(gameView);
    }

    @Override
    public void moveMouse(MotionEvent motionEvent) {
        // 历史位置同样作为相对位移发送
        int historySize = motionEvent.getHistorySize();
        for (int i = 0; i < historySize; i++) {
            float deltaX = motionEvent.getHistoricalX(i);
            float deltaY = motionEvent.getHistoricalY(i);
            // History values are scaled and then rounded once, so 3.4 with factor 1.5 gives 5.
            int realDeltaX = Math.round(deltaX * gameView.getTouchPadFactor());
            int realDeltaY = Math.round(deltaY * gameView.getTouchPadFactor());

            // 移动真实鼠标
            gameView.moveCursorDelta(realDeltaX, realDeltaY);

            // 发送相对鼠标事件
            StartEventLooper.sendStartMouseMoveDelta(realDeltaX, realDeltaY);
        }

        int x = Math.round(motionEvent.getX());
        int y = Math.round(motionEvent.getY());
        // The current point is rounded before scaling and again after, so 2.4 with factor 2 gives
        // 4 here, not 5.
        int realDeltaX = Math.round(x * gameView.getTouchPadFactor());
        int realDeltaY = Math.round(y * gameView.getTouchPadFactor());

        // 将真实鼠标移动至当前位置 （一般当前位置都是相对于上一次的位置的差量）
        gameView.moveCursorDelta(realDeltaX, realDeltaY);
        StartEventLooper.sendStartMouseMoveDelta(realDeltaX, realDeltaY);
    }
}
