/*
 * Handles relative mouse input: X and Y of each mouse event are taken as deltas and scaled by the
 * touchpad factor. Each scaled delta moves the local cursor and is sent as relative motion.
 * Buttons are found by diffing button state against pressedButtons, as in the absolute handler,
 * but are sent without a position. Only mouse tool events are accepted.
 */
package com.tencent.start.sdk.handler;

import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.sdk.report.CGLogger;

/**
 * 相对鼠标输入事件处理器, 用于对相对鼠标的输入事件进行处理
 */
@Deprecated
public class MouseRelativeEventHandler extends BaseEventHandler {
    /**
     * Bit mask of MotionEvent button flags reported as down, updated only when a press or release
     * is sent.
     */
    public int pressedButtons;


    public MouseRelativeEventHandler(StartGameView gameView) {
        super(gameView);
        pressedButtons = 0;
    }

    @Override
    public boolean onEventHandler(InputEvent event) {
        MotionEvent motionEvent = (MotionEvent) event;

        // Finger and other tool types return false here, unlike the absolute handlers.
        if (MotionEvent.TOOL_TYPE_MOUSE != motionEvent.getToolType(0)) {
            return false;
        }

        // Unlike the absolute handler, ACTION_DOWN and ACTION_UP do not update buttons here; they
        // fall through and are consumed without sending anything.
        if (motionEvent.getAction() == MotionEvent.ACTION_BUTTON_PRESS ||
                motionEvent.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
            updateButtons(motionEvent);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE ||
                motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

            // 历史位置同样作为相对位移发送
            int historySize = motionEvent.getHistorySize();
            for (int i = 0; i < historySize; i++) {
                float deltaX = motionEvent.getHistoricalX(i);
                float deltaY = motionEvent.getHistoricalY(i);
                // Historical values are scaled before one rounding: 3.4 with factor 1.5 gives 5.1,
                // rounded to 5, and the same value moves the local cursor and is sent remotely.
                int realDeltaX = Math.round(deltaX * gameView.getTouchPadFactor());
                int realDeltaY = Math.round(deltaY * gameView.getTouchPadFactor());

                // 移动真实鼠标
                gameView.moveCursorDelta(realDeltaX, realDeltaY);

                // 发送相对鼠标事件
                StartEventLooper.sendStartMouseMoveDelta(realDeltaX, realDeltaY);
            }
            // 如果按键状态发生的变化(之前没有按键, 现在有按键, 或者按键的状态多了/少了), 需要先更新按键状态
            updateButtons(motionEvent);

            int x = Math.round(motionEvent.getX());
            int y = Math.round(motionEvent.getY());
            // The current point is rounded, then scaled and rounded again: x 2.4 with factor 2
            // rounds to 2 and becomes 4, while the history path would give round(4.8) = 5.
            int realDeltaX = Math.round(x * gameView.getTouchPadFactor());
            int realDeltaY = Math.round(y * gameView.getTouchPadFactor());

            // 将真实鼠标移动至当前位置 （一般当前位置都是相对于上一次的位置的差量）
            gameView.moveCursorDelta(realDeltaX, realDeltaY);
            StartEventLooper.sendStartMouseMoveDelta(realDeltaX, realDeltaY);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_SCROLL) {
            float axisValue = motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
            gameView.sendStartMouseWheel(axisValue);
        }

        return true;
    }

    /**
     * 处理一些普通按钮的事件, 例如点击事件等
     */
    public boolean toggleButton(int currentState, int motionEvent, int startKey, MotionEvent event) {
        // Same edge test as MouseEventHandler.toggleButton: a send happens only when the event's
        // bit for this flag differs from pressedButtons, and the cache is updated to match.
        int cachedButtonState = currentState & motionEvent;
        int buttonState = pressedButtons & motionEvent;
        if (cachedButtonState != buttonState) {
            // 新增的按键事件, 需要update本地的缓存状态
            if (cachedButtonState == motionEvent) {
                // 按下
                StartEventLooper.sendMouseKey(startKey, -1, -1, true);
                // The cache is updated after sending, so the log below shows the new mask.
                pressedButtons |= motionEvent;

                if (logSwitch) {
                    CGLogger.cglogi("[inputdevice][MouseRelativeEventHandler] " +
                            "toggleMotionEvent sendMouseKey down startKey:" + startKey +
                            "  currentState:" + currentState + "  motionEvent:" + motionEvent +
                            "  cacheButtonState:" + pressedButtons);
                }
            } else {
                // 放开
                StartEventLooper.sendMouseKey(startKey, -1, -1, false);
                pressedButtons &= ~motionEvent;
                if (logSwitch) {
                    CGLogger.cglogi("[inputdevice][MouseRelativeEventHandler] " +
                            "toggleMotionEvent sendMouseKey up startKey:" + startKey +
                            "  currentState:" + currentState + "  motionEvent:" + motionEvent +
                            "  cacheButtonState:" + pressedButtons);
                }
            }
            return true;
        }

        return false;
    }

    // 更新按键状态 (鼠标键 1:左键 2:右键 3:中键)
    public void updateButtons(MotionEvent motionEvent) {
        final int currentState = motionEvent.getButtonState();
        // Secondary is paired with BUTTON_BACK for key 2, and tertiary with mask 128 for key 3;
        // the second flag of each pair is checked only when the first made no change.
        toggleButton(currentState, MotionEvent.BUTTON_PRIMARY, 1, motionEvent);

        if (!toggleButton(currentState, MotionEvent.BUTTON_SECONDARY, 2, motionEvent)) {
            toggleButton(currentState, MotionEvent.BUTTON_BACK, 2, motionEvent);
        }

        if (!toggleButton(currentState, MotionEvent.BUTTON_TERTIARY, 3, motionEvent)) {
            toggleButton(currentState, 128, 3, motionEvent);
        }
    }

    @Override
    public boolean onEventHandler(int keyCode, InputEvent event, boolean isDown) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (logSwitch) {
                CGLogger.cglogi("[inputdevice][MouseRelativeEventHandler] " +
                        "onEventHandler sendMouseKey");
            }
            // BACK is sent as mouse key 2 without a position, and the key is still reported not
            // consumed by the base.
            StartEventLooper.sendMouseKey(2, -1, -1, isDown);
        }
        return super.onEventHandler(keyCode, event, isDown);
    }
}
