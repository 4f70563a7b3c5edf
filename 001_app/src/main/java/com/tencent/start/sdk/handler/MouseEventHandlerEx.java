/*
 * Handles mouse input using the action button each press or release carries instead of diffing
 * button state. The button is looked up in one of two static tables, chosen on every event by
 * gameView.isCompatibleMouseMode. In compatibility mode BUTTON_BACK and the BACK key both act as
 * mouse key 2. Moves go through moveMouse, which the relative subclass overrides. Scroll sends the
 * vertical wheel.
 */
package com.tencent.start.sdk.handler;

import android.util.SparseIntArray;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.sdk.report.CGLogger;

public class MouseEventHandlerEx extends BaseEventHandler {

    /**
     * Keyed by MotionEvent button flag with the remote mouse key as value; 0 from get() means the
     * button has no mapping.
     */
    public static final SparseIntArray buttonKeys = new SparseIntArray();
    public static final SparseIntArray compatButtonKeys = new SparseIntArray();

    // 鼠标键 1:左键 2:右键 3:中键 4:后退键 5:前进键
    static {
        buttonKeys.put(MotionEvent.BUTTON_PRIMARY, 1);
        buttonKeys.put(MotionEvent.BUTTON_SECONDARY, 2);
        buttonKeys.put(MotionEvent.BUTTON_TERTIARY, 3);
        buttonKeys.put(MotionEvent.BUTTON_BACK, 4);
        buttonKeys.put(MotionEvent.BUTTON_FORWARD, 5);

        // 兼容模式下后退键映射为右键
        compatButtonKeys.put(MotionEvent.BUTTON_PRIMARY, 1);
        compatButtonKeys.put(MotionEvent.BUTTON_SECONDARY, 2);
        compatButtonKeys.put(MotionEvent.BUTTON_TERTIARY, 3);
        compatButtonKeys.put(MotionEvent.BUTTON_BACK, 2);
        compatButtonKeys.put(MotionEvent.BUTTON_FORWARD, 5);
    }

    public MouseEventHandlerEx(StartGameView gameView) {
        super(gameView);
    }

    @Override
    public boolean onEventHandler(InputEvent event) {
        MotionEvent motionEvent = (MotionEvent) event;

        if (MotionEvent.TOOL_TYPE_MOUSE != motionEvent.getToolType(0) &&
                MotionEvent.TOOL_TYPE_FINGER != motionEvent.getToolType(0)) {
            return false;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_BUTTON_PRESS:
            case MotionEvent.ACTION_BUTTON_RELEASE:
                // The action button names the single button that changed, so no pressed-state
                // cache is needed here.
                int button = motionEvent.getActionButton();
                boolean isDown = motionEvent.getAction() == MotionEvent.ACTION_BUTTON_PRESS;

                // The mode is read on every event, so switching it takes effect with the next
                // press or release.
                SparseIntArray keyMaps = gameView.isCompatibleMouseMode() ? compatButtonKeys :
                        buttonKeys;
                int mouseKey = keyMaps.get(button, 0);
                if (mouseKey != 0) {
                    StartEventLooper.sendMouseKey(mouseKey, -1, -1, isDown);
                } else {
                    // Unmapped buttons are logged but the event is still consumed.
                    CGLogger.cglogw("MouseEventHandlerEx button " + button +
                            " with event " + motionEvent + " not handled");
                }

                break;
            // ACTION_MOVE and ACTION_HOVER_MOVE move the cursor. Other actions are consumed
            // without sending anything.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_HOVER_MOVE:
                moveMouse(motionEvent);
                break;
            case MotionEvent.ACTION_SCROLL:
                float axisValue = motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
                gameView.sendStartMouseWheel(axisValue);
                break;
        }

        // Every mouse or finger event is reported consumed, including unmapped buttons and other
        // actions.
        return true;
    }

    /**
     * Sends absolute view coordinates, history first and then the current point, each rounded, so
     * 10.6 becomes 11.
     */
    public void moveMouse(MotionEvent motionEvent) {
        // 对历史位置进行补点
        int historySize = motionEvent.getHistorySize();
        for (int i = 0; i < historySize; i++) {
            int x = Math.round(motionEvent.getHistoricalX(i));
            int y = Math.round(motionEvent.getHistoricalY(i));
            gameView.sendStartMouseMove(x, y);
        }

        // 获取当前位置
        int x = Math.round(motionEvent.getX());
        int y = Math.round(motionEvent.getY());

        gameView.sendStartMouseMove(x, y);
    }

    @Override
    public boolean onEventHandler(int keyCode, InputEvent event, boolean isDown) {
        // In compatibility mode every key is reported consumed, and only BACK sends anything, as
        // mouse key 2; otherwise the base returns false.
        if (gameView.isCompatibleMouseMode()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (logSwitch) {
                    CGLogger.cglogi("[inputdevice][MouseEventHandler] " +
                            "onEventHandler sendMouseKey");
                }
                StartEventLooper.sendMouseKey(2, -1, -1, isDown);
            }
            return true;
        } else {
            return super.onEventHandler(keyCode, event, isDown);
        }
    }
}
