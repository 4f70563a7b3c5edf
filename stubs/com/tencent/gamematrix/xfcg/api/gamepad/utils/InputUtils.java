// Stand-in for the cloud-game SDK's input helper: whether a key code comes from a TV remote.
package com.tencent.gamematrix.xfcg.api.gamepad.utils;

import android.view.KeyEvent;

public final class InputUtils {
    private InputUtils() {
    }

    public static boolean isTvKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                return false;
        }
    }
}
