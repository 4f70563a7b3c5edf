/*
 * Sends mouse input as absolute positions within the view. Button presses are found by comparing
 * each event's button state with pressedButtons and sending only the changes. Moves replay batched
 * history points before the current point. Scroll sends the vertical wheel. The BACK key acts as
 * mouse key 2.
 */
package com.tencent.start.sdk.handler;

import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.sdk.report.CGLogger;

/**
 * 鼠标输入事件处理器, 使用绝对坐标发送鼠标移动
 */
@Deprecated
public class MouseEventHandler extends BaseEventHandler {
    /**
     * Bit mask of MotionEvent button flags currently reported as down; set on press and cleared on
     * release so each change is sent once.
     */
    public int pressedButtons;


    public MouseEventHandler(StartGameView gameView) {
        super(gameView);
        pressedButtons = 0;
    }

    @Override
    public boolean onEventHandler(InputEvent event) {
        MotionEvent motionEvent = (MotionEvent) event;

        // Only the first pointer's tool type is checked; events from styluses and other tools
        // return false.
        if (MotionEvent.TOOL_TYPE_MOUSE != motionEvent.getToolType(0) && MotionEvent.TOOL_TYPE_FINGER != motionEvent.getToolType(0)) {
            return false;
        }

        // Press, release, down and up all go through the same state diff, so a duplicate event
        // with unchanged state sends nothing.
        if (motionEvent.getAction() == MotionEvent.ACTION_BUTTON_PRESS ||
                motionEvent.getAction() == MotionEvent.ACTION_BUTTON_RELEASE ||
                motionEvent.getAction() == MotionEvent.ACTION_DOWN ||
                motionEvent.getAction() == MotionEvent.ACTION_UP) {
            updateButtons(motionEvent);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE ||
                motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

            // 对历史位置进行补点
            int historySize = motionEvent.getHistorySize();
            // Batched history points are sent oldest first before the current position, so no
            // intermediate cursor points are lost.
            for (int i = 0; i < historySize; i++) {
                int x = Math.round(motionEvent.getHistoricalX(i));
                int y = Math.round(motionEvent.getHistoricalY(i));
                gameView.sendStartMouseMove(x, y);
            }
            // 如果按键状态发生的变化(之前没有按键, 现在有按键, 或者按键的状态多了/少了), 需要先更新按键状态
            updateButtons(motionEvent);

            // 获取当前位置
            int x = Math.round(motionEvent.getX());
            int y = Math.round(motionEvent.getY());

            gameView.sendStartMouseMove(x, y);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_SCROLL) {
            // Only the vertical scroll axis is sent; horizontal scroll is ignored.
            float axisValue = motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
            gameView.sendStartMouseWheel(axisValue);
        }

        // Every mouse or finger event is reported consumed, including actions that send nothing.
        return true;
    }

    /**
     * 处理一些普通按钮的事件, 例如点击事件等
     */
    public boolean toggleButton(int currentState, int motionEvent, int startKey, MotionEvent event) {
        // The motionEvent parameter is a single button flag: an edge exists when the event's bit
        // differs from the cached bit. With BUTTON_PRIMARY, state 1 and cache 0 sends key 1 down
        // and sets the bit; a later state 0 sends key 1 up and clears it. Returns true only when a
        // message was sent.
        int cachedButtonState = currentState & motionEvent;
        int buttonState = pressedButtons & motionEvent;
        if (cachedButtonState != buttonState) {
            // 新增的按键事件, 需要update本地的缓存状态
            int eventX = (int) event.getX();
            // Button coordinates are truncated by the cast, while moves are rounded, so the two
            // can differ by one pixel.
            int eventY = (int) event.getY();

            if (cachedButtonState == motionEvent) {
                // 按下
                StartEventLooper.sendMouseKey(startKey, eventX, eventY, true);
                pressedButtons |= motionEvent;

                if (logSwitch) {
                    CGLogger.cglogi("[inputdevice][MouseEventHandler] toggleMotionEvent " +
                            "sendMouseKey down startKey:" + startKey +
                            "  x:" + eventX + "  y:" + eventY);
                }
            } else {
                // 放开
                StartEventLooper.sendMouseKey(startKey, eventX, eventY, false);
                pressedButtons &= ~motionEvent;

                if (logSwitch) {
                    CGLogger.cglogi("[inputdevice][MouseEventHandler] toggleMotionEvent" +
                            " sendMouseKey up startKey:" + startKey + "  x:" + eventX + "  y:" + eventY);
                }
            }
            return true;
        }

        return false;
    }

    // 更新按键状态 (鼠标键 1:左键 2:右键 3:中键)
    public void updateButtons(MotionEvent motionEvent) {
        final int currentState = motionEvent.getButtonState();
        // The primary button is checked alone; the other two keys each come from a pair of flags.
        toggleButton(currentState, MotionEvent.BUTTON_PRIMARY, 1, motionEvent);

        // BACK is looked at only when the secondary button made no change, and both send key 2; if
        // both change in one event, the BACK change waits for a later event.
        if (!toggleButton(currentState, MotionEvent.BUTTON_SECONDARY, 2, motionEvent)) {
            toggleButton(currentState, MotionEvent.BUTTON_BACK, 2, motionEvent);
        }

        // Mask 128 is checked only when the tertiary button made no change, and both send key 3.
        if (!toggleButton(currentState, MotionEvent.BUTTON_TERTIARY, 3, motionEvent)) {
            toggleButton(currentState, 128, 3, motionEvent);
        }
    }

    @Override
    public boolean onEventHandler(int keyCode, InputEvent event, boolean isDown) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (logSwitch) {
                CGLogger.cglogi("[inputdevice][MouseEventHandler] " +
                        "onEventHandler sendMouseKey");
            }
            // BACK is sent as mouse key 2 without a position, then the base returns false so the
            // key is not reported consumed.
            StartEventLooper.sendMouseKey(2, -1, -1, isDown);
        }
        return super.onEventHandler(keyCode, event, isDown);
    }

}
