/*
 * Stick mapping with a companion button. A short tap sends a key click followed by a left mouse
 * click when the finger lifts. Dragging past the threshold presses the key and moves the mouse to
 * its default position. It then streams scaled offsets and shows the companion view, highlighting
 * it while the finger is over it. On lift, a finger over the companion sends its keyboard key. A
 * drag then sends a left click and releases the main key, each step 30 ms apart on the element's
 * handler.
 */
package com.tencent.start.uicomponent.tools;

import android.view.View;

import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.element.StartKeyMouseStickElement;

/**
 * 关联方式的 StartKeyMouseStickElement
 */
public class StartKeyMouseRelateStickUtil extends BaseStartKeyMouseStickUtil {
    /**
     * Screen positions and size are measured lazily and kept for later touches; a zero value means
     * not yet measured.
     */
    private int touchRelateViewPosX = 0;
    private int touchRelateViewPosY = 0;
    private int touchRelateViewWidth = 0;
    private int touchRelateViewHeight = 0;
    private int selfViewPosX = 0;
    private int selfViewPosY = 0;
    private boolean isTouchHitRelateView = false;

    public StartKeyMouseRelateStickUtil(StartKeyMouseStickElement keyMouseStickElement) {
        super(keyMouseStickElement);
    }

    /**
     * Shows the companion view and hit-tests the given point, taken relative to the stick's
     * top-left on screen, against its on-screen rectangle.
     */
    private void checkTouchRelateView(float sendPosX, float sendPosY) {
        if (touchRelateView != null) {
            touchRelateView.setVisibility(View.VISIBLE);

            // Because zero means unmeasured, a view sitting at screen x or y 0 is measured again
            // on every call.
            if (selfViewPosX == 0 || selfViewPosY == 0) {
                int[] selfLocs = new int[2];
                mouseStickElement.getLocationOnScreen(selfLocs);
                selfViewPosX = selfLocs[0];
                selfViewPosY = selfLocs[1];
            }
            if (touchRelateViewPosX == 0 || touchRelateViewPosY == 0) {
                int[] triggerLocs = new int[2];
                touchRelateView.getLocationOnScreen(triggerLocs);
                touchRelateViewPosX = triggerLocs[0];
                touchRelateViewPosY = triggerLocs[1];
            }
            if (touchRelateViewWidth == 0 || touchRelateViewHeight == 0) {
                touchRelateViewWidth = touchRelateView.getWidth();
                touchRelateViewHeight = touchRelateView.getHeight();
            }

            int rightBound = touchRelateViewPosX + touchRelateViewWidth;
            int bottomBound = touchRelateViewPosY + touchRelateViewHeight;
            float touchPosX = selfViewPosX + sendPosX;
            float touchPosY = selfViewPosY + sendPosY;
            // Edges count as hits. For a view at (200, 100) of size 80×40, a touch at screen (280,
            // 140) hits it, but one at (281, 140) does not.
            isTouchHitRelateView = touchRelateViewPosX <= touchPosX
                && touchPosX <= rightBound
                && touchRelateViewPosY <= touchPosY
                && touchPosY <= bottomBound;
            // The pressed state follows the finger, so moving off the companion clears the
            // highlight.
            if (isTouchHitRelateView) {
                touchRelateView.setPressed(true);
            } else {
                touchRelateView.setPressed(false);
            }
        }
    }

    @Override
    public void onStickDown() {
        super.onStickDown();
        // Unlike the default mapping, touch-down sends no key; the key is sent only on a drag or
        // on release.
        isLongTouch = false;
    }

    @Override
    public void onStickMove(int centerX, double centerY, int radius, float staticPositionX, float staticPositionY,
                            float dynamicPositionX, float dynamicPositionY) {
        boolean isTriggerLongTouch = isLongTouch;
        if (centerX > maxLongTouchSize) {
            isLongTouch = true;
        }

        if (isLongTouch) {
            if (!isTriggerLongTouch) {
                // Only on the first long-touch move: the key is pressed and the mouse is placed at
                // the default position before any offsets are sent.
                elementKeyClick(true);
                // 直接调用 MouseEventListener 实现类的 onMouseMove
                if (mouseEventListener != null) {
                    mouseEventListener.onMouseMove(mouseStickElement, mouseDefaultPosX, mouseDefaultPosY);
                }
            }

            float sendPosX = (dynamicPositionX - elementWidth / 2f) * mouseFactor / radius;
            float sendPosY = (dynamicPositionY - elementHeight / 2f) * mouseFactor / radius;

            // 直接调用 StartKeyMouseStickElement.StartKeyMouseStickListener 实现类的 onKeyMouseStickMove
            if (mouseStickListener != null) {
                mouseStickListener.onKeyMouseStickMove(mouseStickElement, sendPosX, sendPosY);
            }
            // 判断手指是否触及辅助触发按键位置
            checkTouchRelateView(dynamicPositionX, dynamicPositionY);
        }
    }

    @Override
    public void onStickStaged(boolean isStaged) {

    }

    @Override
    public void onStickUp() {
        // 释放辅助触发按键
        if (touchRelateView != null) {
            // The companion is hidden on every lift, whether or not it was hit.
            touchRelateView.setVisibility(View.GONE);
            // 触发执行辅助快捷键
            if (isTouchHitRelateView && keyBoardRelateCode >= 0) {
                if (keyboardEventListener != null) {
                    keyboardEventListener.onKeyboardKey(mouseStickElement, keyBoardRelateCode, 0, true);
                    mouseStickElement.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardEventListener.onKeyboardKey(mouseStickElement, keyBoardRelateCode, 0, false);
                        }
                    }, KEY_CLICK_DOWN_UP_DELAY);
                }
            }
        }

        if (isLongTouch) {
            // Drag timeline: left down at 0 ms, left up at 30 ms, then the key that was pressed
            // during the drag is released at 60 ms.
            leftMouseClick(true);
            delayExecuteClick(new Runnable() {
                @Override
                public void run() {
                    leftMouseClick(false);
                    delayExecuteClick(new Runnable() {
                        @Override
                        public void run() {
                            elementKeyClick(false);
                        }
                    });
                }
            });
        } else {
            // Tap timeline: key down at 0 ms, key up at 30 ms, left down at 60 ms and left up at
            // 90 ms.
            elementKeyClick(true);
            delayExecuteClick(new Runnable() {
                @Override
                public void run() {
                    elementKeyClick(false);
                    delayExecuteClick(new Runnable() {
                        @Override
                        public void run() {
                            leftMouseClick(true);
                            delayExecuteClick(new Runnable() {
                                @Override
                                public void run() {
                                    leftMouseClick(false);
                                }
                            });
                        }
                    });
                }
            });
        }
        // The flags reset at once, while the delayed runnables already posted still run.
        isTouchHitRelateView = false;
        isLongTouch = false;
    }
}
