/*
 * Default stick mapping: touching the stick presses the mapped key and lifting it releases the
 * key. Dragging past the threshold starts a long touch, which holds the mouse button. While
 * dragging, it reports an offset from the stick center, scaled by the sensitivity. isLongTouch is
 * cleared on both down and up, so each gesture starts fresh.
 */
package com.tencent.start.uicomponent.tools;

import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.element.StartKeyMouseStickElement;

/**
 * StartKeyMouseStickElement 的默认实现类
 */
public class StartKeyMouseNormalStickUtil extends BaseStartKeyMouseStickUtil {
    public StartKeyMouseNormalStickUtil(StartKeyMouseStickElement keyMouseStickElement) {
        super(keyMouseStickElement);
    }

    @Override
    public void onStickDown() {
        super.onStickDown();
        isLongTouch = false;
        // The key goes down on touch, not on release, so a plain tap gives a key down and a key
        // up.
        elementKeyClick(true);
    }

    @Override
    public void onStickMove(int centerX, double centerY, int radius, float staticPositionX, float staticPositionY,
        float dynamicPositionX, float dynamicPositionY) {
        boolean isTriggerLongTouch = isLongTouch;
        // Once centerX passes the threshold, the touch stays long until up, even if the finger
        // moves back.
        if (centerX > maxLongTouchSize) {
            isLongTouch = true;
        }

        if (isLongTouch) {
            // The mouse button is pressed only on the move that first crosses the threshold, and
            // only for button codes 1 to 5.
            if (!isTriggerLongTouch) {
                if (mouseKeyCode >= 1
                    && mouseKeyCode <= 5) {
                    if (mouseEventListener != null) {
                        mouseEventListener.onMouseKey(mouseStickElement, mouseKeyCode, -1, -1, true);
                    }
                }
            }

            // For example, width 100, dynamic x 80, factor 0.3 and radius 50 give (80 − 50) × 0.3
            // / 50 = 0.18.
            float sendPosX = (dynamicPositionX - elementWidth / 2f) * mouseFactor / radius;
            float sendPosY = (dynamicPositionY - elementHeight / 2f) * mouseFactor / radius;
            if (mouseStickListener != null) {
                mouseStickListener.onKeyMouseStickMove(mouseStickElement, sendPosX, sendPosY);
            }
        }

    }

    @Override
    public void onStickStaged(boolean isStaged) {

    }

    @Override
    public void onStickUp() {
        // The mouse button is released before the key, mirroring the order of the presses.
        if (isLongTouch) {
            if (mouseKeyCode >= 1
                && mouseKeyCode <= 5) {
                if (mouseEventListener != null) {
                    mouseEventListener.onMouseKey(mouseStickElement, mouseKeyCode, -1, -1, false);
                }
            }
        }
        elementKeyClick(false);
        isLongTouch = false;
    }
}
