/*
 * Shared base for joystick-shaped elements that turn stick gestures into keyboard and mouse
 * events. It holds the listeners, the mapped key codes, the sensitivity and the long-touch
 * threshold that subclasses read in their stick callbacks. Before events are useful,
 * setElementListener and setKeyInfo must be called; setRelateViewInfo is needed only for the
 * companion button. onStickDown measures the element and fixes the long-touch threshold, so
 * subclasses call super first. The stick callbacks here are empty hooks for subclasses to
 * override.
 */
package com.tencent.start.uicomponent.tools;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.start.uicomponent.common.JoystickEventListener;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.element.StartKeyMouseStickElement;

/**
 * StartKeyMouseStickElement 基础功能代理工具类
 *  功能: 通过 setElementListener、setKeyInfo、setRelateViewInfo 设置回调与按键映射，
 *       摇杆事件转换为键盘、鼠标事件回调
 */
public abstract class BaseStartKeyMouseStickUtil implements JoystickEventListener {
    /**
     * Threshold used when the element is 10 pixels wide or less, so a third of its width would be
     * too small to use.
     */
    private static final int MAX_CLICK_TOUCH_RADIUS = 50;
    // 延迟处理点击按键事件
    protected static final int KEY_CLICK_DOWN_UP_DELAY = 30;

    protected static final int CURRENT_POS_X = -1;
    protected static final int CURRENT_POS_Y = -1;

    // Stick 的宽高
    protected int elementWidth = 0;
    protected int elementHeight = 0;

    protected StartKeyMouseStickElement.StartKeyMouseStickListener mouseStickListener = null;
    protected MouseEventListener mouseEventListener = null;
    protected KeyboardEventListener keyboardEventListener = null;

    // Stick 对应的映射按键
    // 对应的鼠标按键（未设置键盘按键时使用）
    protected int keyMouseCode = -1;
    // 对应的键盘按键
    protected int keyBoardCode = -1;

    // 长按点击映射鼠标按键
    protected int mouseKeyCode = 1;

    // 映射灵敏度
    protected float mouseFactor = 0.8f;
    // 映射时鼠标初始位置 x
    protected float mouseDefaultPosX = 0.5f;
    // 映射时鼠标初始位置 y
    protected float mouseDefaultPosY = 0.5f;

    // 遥感附带的触发按钮对应的键盘按键
    protected int keyBoardRelateCode = -1;
    // 遥感附带的可点击辅助触发按钮
    protected View touchRelateView = null;


    // 最大触发点击的触摸屏移动距离
    protected int maxLongTouchSize = -1;
    // 是否触发长按事件
    protected boolean isLongTouch = false;

    protected StartKeyMouseStickElement mouseStickElement;

    public BaseStartKeyMouseStickUtil(StartKeyMouseStickElement keyMouseStickElement) {
        mouseStickElement = keyMouseStickElement;
    }

    /**
     * Runs the action on the element's handler 30 ms later. Subclasses chain these calls to space
     * out press and release events.
     */
    public final void delayExecuteClick(Runnable focusTouchAction) {
        mouseStickElement.postDelayed(focusTouchAction, KEY_CLICK_DOWN_UP_DELAY);
    }

    /**
     * A keyboard code of 0 or more wins. The mouse code is used only when the keyboard code is
     * negative, and nothing is sent when both are negative.
     */
    public final void elementKeyClick(boolean isDown) {
        if (keyBoardCode >= 0) {
            if (keyboardEventListener != null) {
                keyboardEventListener.onKeyboardKey(mouseStickElement, keyBoardCode, 0, isDown);
            }
        } else if (keyMouseCode >= 0) {
            if (mouseEventListener != null) {
                mouseEventListener.onMouseKey(mouseStickElement, keyMouseCode, -1, -1, isDown);
            }
        }
    }

    public boolean isLongTouching() {
        return isLongTouch;
    }

    // 鼠标左键按下或抬起
    public final void leftMouseClick(boolean isDown) {
        if (mouseEventListener != null) {
            // Button 1 is the left button, as the comment above says; -1, -1 carries no position.
            mouseEventListener.onMouseKey(mouseStickElement, 1, -1, -1, isDown);
        }
    }

    @Override
    public void onStickDown() {
        // Size is read on the first down where it is still zero, so it stays cached after a real
        // layout is measured.
        if (elementWidth == 0 || elementHeight == 0) {
            elementWidth = mouseStickElement.getWidth();
            elementHeight = mouseStickElement.getHeight();
        }

        // 计算最大点击触发距离
        if (maxLongTouchSize == -1) {
            // Computed once and kept for later touches. For example, a width of 90 gives 30, while
            // a width of 8 leaves -1 and falls to the 50 fallback below.
            if (elementWidth > 10) {
                // 默认为按钮宽度的三分之一
                maxLongTouchSize = elementWidth / 3;
            }
        }
        if (maxLongTouchSize == -1) {
            maxLongTouchSize = MAX_CLICK_TOUCH_RADIUS;
        }
    }

    @Override
    public void onStickMove(int centerX, double centerY, int radius, float staticPositionX, float staticPositionY,
        float dynamicPositionX, float dynamicPositionY) {

    }

    @Override
    public void onStickUp() {

    }

    @Override
    public void onStickStaged(boolean isStaged) {

    }

    public void setElementListener(
        StartKeyMouseStickElement.StartKeyMouseStickListener stickListener,
        MouseEventListener mouseListener,
        KeyboardEventListener keyListener) {
        mouseStickListener = stickListener;
        mouseEventListener = mouseListener;
        keyboardEventListener = keyListener;
    }

    /**
     * Both codes are stored as given, so passing -1 for both makes elementKeyClick send nothing.
     */
    public void setKeyInfo(int keyBoardCode, int keyMouseCode, float mouseFactor, float defaultPosX, float defaultPosY) {
        this.keyBoardCode = keyBoardCode;
        this.keyMouseCode = keyMouseCode;
        // mouseFactor 参数未使用，灵敏度固定为 0.3
        this.mouseFactor = 0.3f;
        this.mouseDefaultPosX = defaultPosX;
        this.mouseDefaultPosY = defaultPosY;
    }

    public void setRelateViewInfo(final String relateViewTagName, int relateKeyCode) {
        keyBoardRelateCode = relateKeyCode;
        if (!TextUtils.isEmpty(relateViewTagName)) {
            // Posted so the lookup runs after the element is attached to a parent. Only siblings
            // under the direct parent are searched, and touchRelateView stays null when no view
            // has the tag.
            mouseStickElement.post(new Runnable() {
                @Override
                public void run() {
                    ViewParent parent = mouseStickElement.getParent();
                    if (parent instanceof ViewGroup) {
                        touchRelateView = ((ViewGroup) parent).findViewWithTag(relateViewTagName);
                    }
                }
            });

        }
    }
}
