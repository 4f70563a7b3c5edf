// Stand-in for the cloud-game SDK's mouse buttons of the overlay controls: 1 left, 2 right, 4 middle.
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

public enum MouseKeyType {
    UNKNOWN(0), LEFT_BUTTON(1), RIGHT_BUTTON(2), MIDDLE_BUTTON(4);

    private final int value;

    MouseKeyType(int value) {
        this.value = value;
    }

    public static MouseKeyType fromValue(int value) {
        for (MouseKeyType t : values()) if (t.value == value) return t;
        return UNKNOWN;
    }
}
