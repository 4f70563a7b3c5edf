// Stand-in for the cloud-game SDK's option buttons of the overlay controls.
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

public enum OptionWidgetType {
    UNKNOWN(0), TOGGLE_VISIBILITY(1), TOGGLE_VIBRATE(2), SWITCH_OVERLAY(3);

    private final int value;

    OptionWidgetType(int value) {
        this.value = value;
    }

    public static OptionWidgetType fromValue(int value) {
        for (OptionWidgetType t : values()) if (t.value == value) return t;
        return UNKNOWN;
    }
}
