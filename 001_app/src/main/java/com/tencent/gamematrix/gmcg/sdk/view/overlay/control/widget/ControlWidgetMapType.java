/*
 * Lists the kinds of input a control widget can be mapped to, each with a fixed integer code, and
 * lets a code be turned back into its constant with UNKNOWN as the fallback.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

public enum ControlWidgetMapType {
    UNKNOWN(-1),
    KEYBOARD(0),
    MOUSE_MOVE(1),
    MOUSE_BUTTON(2),
    LEFT_JOYSTICK(3),
    RIGHT_JOYSTICK(4),
    GAMEPAD_KEY(5),
    MOUSE_WHEEL(6),
    // 鼠标移动/按钮(相对移动)
    MOUSE_RELATIVE_MOVE(7),
    MOUSE_RELATIVE_BUTTON(8);

    private final int value;

    ControlWidgetMapType(int value) {
        this.value = value;
    }

    /**
     * Scans every constant in turn; a code with no match, such as 9, gives UNKNOWN rather than
     * null.
     */
    public static ControlWidgetMapType fromValue(int value) {
        for (ControlWidgetMapType keyCode : ControlWidgetMapType.values()) {
            if (keyCode.getValue() == value) {
                return keyCode;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
