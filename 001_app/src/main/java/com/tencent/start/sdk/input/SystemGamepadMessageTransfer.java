/*
 * Maps Android gamepad key codes to fixed button indexes through one static lookup table, and
 * answers -1 for any code the table lacks.
 */
package com.tencent.start.sdk.input;

import android.util.SparseIntArray;
import android.view.KeyEvent;

public class SystemGamepadMessageTransfer {

    /**
     * Filled once at class load; indexes 0 to 9 each appear exactly once, so no two key codes
     * share a slot.
     */
    private static SparseIntArray keyCodeToIndexMap = new SparseIntArray() {{
        put(KeyEvent.KEYCODE_BUTTON_A, 0);
        put(KeyEvent.KEYCODE_BUTTON_B, 1);
        put(KeyEvent.KEYCODE_BUTTON_X, 2);
        put(KeyEvent.KEYCODE_BUTTON_Y, 3);

        put(KeyEvent.KEYCODE_BUTTON_THUMBL, 8);
        put(KeyEvent.KEYCODE_BUTTON_THUMBR, 9);
        put(KeyEvent.KEYCODE_BUTTON_L1, 4);
        put(KeyEvent.KEYCODE_BUTTON_R1, 5);

        put(KeyEvent.KEYCODE_BUTTON_SELECT, 6);
        put(KeyEvent.KEYCODE_BUTTON_START, 7);
    }};

    public static int transformAndroidKeyCodeToXBoxKeyCode(final int keyCode) {
        // A code missing from the table, such as KEYCODE_BUTTON_L2, returns the -1 default instead
        // of throwing.
        return keyCodeToIndexMap.get(keyCode, -1);
    }
}
