/*
 * Builds, once at class load, a lookup table from Android key codes to Windows virtual-key codes,
 * and answers conversions by indexing it. The static block fills the table through saveKeyCode.
 * Both toWindowsKeyCode overloads only read it, so after loading the shared table never changes
 * and needs no locking. A key code that was never saved, or that falls outside the table, converts
 * to 0, which callers must treat as "no Windows key".
 */
package com.tencent.gamematrix.xfcg.api.gamepad.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 将安卓原生按键值转换为 Windows 虚拟键值（VK）
 */
public class KeycodeConverter {
    /**
     * Indexed directly by Android key code, so entries not set in the static block keep Java's
     * default 0. Every key code saved must be below this length, or saveKeyCode throws and the
     * class fails to initialize.
     */
    private static final int[] ANDROID_TO_WIN_MAP = new int[350];

    static {
        // Several Android keys share one Windows code, so the table cannot be inverted to recover
        // the Android key: left and right Ctrl both give 0x11, left and right Alt give 0x12, left
        // and right Shift give 0x10, and Enter and numpad Enter give 0x0D.
        saveKeyCode(KeyEvent.KEYCODE_CTRL_LEFT, 0x11);
        saveKeyCode(KeyEvent.KEYCODE_ALT_LEFT, 0x12);
        saveKeyCode(KeyEvent.KEYCODE_SPACE, 0x20);
        saveKeyCode(KeyEvent.KEYCODE_ALT_RIGHT, 0x12);//Alt
        saveKeyCode(KeyEvent.KEYCODE_MENU, 0x5D);
        saveKeyCode(KeyEvent.KEYCODE_CTRL_RIGHT, 0x11);
        saveKeyCode(KeyEvent.KEYCODE_SHIFT_LEFT, 0x10);
        saveKeyCode(KeyEvent.KEYCODE_COMMA, 0xBC);//,<
        saveKeyCode(KeyEvent.KEYCODE_PERIOD, 0xBE);//.>
        saveKeyCode(KeyEvent.KEYCODE_SLASH, 0xBF);///?
        saveKeyCode(KeyEvent.KEYCODE_SHIFT_RIGHT, 0x10);
        saveKeyCode(KeyEvent.KEYCODE_CAPS_LOCK, 0x14);
        saveKeyCode(KeyEvent.KEYCODE_SEMICOLON, 0xBA);//;
        saveKeyCode(KeyEvent.KEYCODE_APOSTROPHE, 0xDE);//'
        saveKeyCode(KeyEvent.KEYCODE_ENTER, 0x0D);
        saveKeyCode(KeyEvent.KEYCODE_TAB, 0x09);
        saveKeyCode(KeyEvent.KEYCODE_LEFT_BRACKET, 0xDB);//[
        saveKeyCode(KeyEvent.KEYCODE_RIGHT_BRACKET, 0xDD);//]
        saveKeyCode(KeyEvent.KEYCODE_GRAVE, 0xC0);//`~
        saveKeyCode(KeyEvent.KEYCODE_1, 0x31);
        saveKeyCode(KeyEvent.KEYCODE_2, 0x32);
        saveKeyCode(KeyEvent.KEYCODE_3, 0x33);
        saveKeyCode(KeyEvent.KEYCODE_4, 0x34);
        saveKeyCode(KeyEvent.KEYCODE_5, 0x35);
        saveKeyCode(KeyEvent.KEYCODE_6, 0x36);
        saveKeyCode(KeyEvent.KEYCODE_7, 0x37);
        saveKeyCode(KeyEvent.KEYCODE_8, 0x38);
        saveKeyCode(KeyEvent.KEYCODE_9, 0x39);
        saveKeyCode(KeyEvent.KEYCODE_0, 0x30);
        saveKeyCode(KeyEvent.KEYCODE_MINUS, 0xBD);//-_
        saveKeyCode(KeyEvent.KEYCODE_EQUALS, 0xBB);//=+
        saveKeyCode(KeyEvent.KEYCODE_BACKSLASH, 0xDC);//\|
        saveKeyCode(KeyEvent.KEYCODE_DEL, 0x08);
        // Back is sent as 0x1B, the Windows Escape code, so the phone's Back key acts as Escape on
        // the Windows side.
        saveKeyCode(KeyEvent.KEYCODE_BACK, 0x1B);
        saveKeyCode(KeyEvent.KEYCODE_F1, 0x70);
        saveKeyCode(KeyEvent.KEYCODE_F2, 0x71);
        saveKeyCode(KeyEvent.KEYCODE_F3, 0x72);
        saveKeyCode(KeyEvent.KEYCODE_F4, 0x73);
        saveKeyCode(KeyEvent.KEYCODE_F5, 0x74);
        saveKeyCode(KeyEvent.KEYCODE_F6, 0x75);
        saveKeyCode(KeyEvent.KEYCODE_F7, 0x76);
        saveKeyCode(KeyEvent.KEYCODE_F8, 0x77);
        saveKeyCode(KeyEvent.KEYCODE_F9, 0x78);
        saveKeyCode(KeyEvent.KEYCODE_F10, 0x79);
        saveKeyCode(KeyEvent.KEYCODE_F11, 0x7A);
        saveKeyCode(KeyEvent.KEYCODE_F12, 0x7B);
        saveKeyCode(KeyEvent.KEYCODE_SYSRQ, 0x2C);
        saveKeyCode(KeyEvent.KEYCODE_SCROLL_LOCK, 0x91);
        saveKeyCode(KeyEvent.KEYCODE_BREAK, 0x13);
        saveKeyCode(KeyEvent.KEYCODE_INSERT, 0x2D);
        saveKeyCode(KeyEvent.KEYCODE_MOVE_HOME, 0x24);
        saveKeyCode(KeyEvent.KEYCODE_PAGE_UP, 0x21);
        saveKeyCode(KeyEvent.KEYCODE_FORWARD_DEL, 0x2E);
        saveKeyCode(KeyEvent.KEYCODE_MOVE_END, 0x23);
        saveKeyCode(KeyEvent.KEYCODE_PAGE_DOWN, 0x22);
        saveKeyCode(KeyEvent.KEYCODE_DPAD_UP, 0x26);
        saveKeyCode(KeyEvent.KEYCODE_DPAD_DOWN, 0x28);
        saveKeyCode(KeyEvent.KEYCODE_DPAD_LEFT, 0x25);
        saveKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT, 0x27);

        // Letters map in alphabet order, so KEYCODE_A gives 0x41 and KEYCODE_Z gives 0x5A. Digits
        // follow the same pattern at 0x30 to 0x39, and numpad digits at 0x60 to 0x69.
        saveKeyCode(KeyEvent.KEYCODE_A, 0x41);
        saveKeyCode(KeyEvent.KEYCODE_B, 0x42);
        saveKeyCode(KeyEvent.KEYCODE_C, 0x43);
        saveKeyCode(KeyEvent.KEYCODE_D, 0x44);
        saveKeyCode(KeyEvent.KEYCODE_E, 0x45);
        saveKeyCode(KeyEvent.KEYCODE_F, 0x46);
        saveKeyCode(KeyEvent.KEYCODE_G, 0x47);
        saveKeyCode(KeyEvent.KEYCODE_H, 0x48);
        saveKeyCode(KeyEvent.KEYCODE_I, 0x49);
        saveKeyCode(KeyEvent.KEYCODE_J, 0x4A);
        saveKeyCode(KeyEvent.KEYCODE_K, 0x4B);
        saveKeyCode(KeyEvent.KEYCODE_L, 0x4C);
        saveKeyCode(KeyEvent.KEYCODE_M, 0x4D);
        saveKeyCode(KeyEvent.KEYCODE_N, 0x4E);
        saveKeyCode(KeyEvent.KEYCODE_O, 0x4F);
        saveKeyCode(KeyEvent.KEYCODE_P, 0x50);
        saveKeyCode(KeyEvent.KEYCODE_Q, 0x51);
        saveKeyCode(KeyEvent.KEYCODE_R, 0x52);
        saveKeyCode(KeyEvent.KEYCODE_S, 0x53);
        saveKeyCode(KeyEvent.KEYCODE_T, 0x54);
        saveKeyCode(KeyEvent.KEYCODE_U, 0x55);
        saveKeyCode(KeyEvent.KEYCODE_V, 0x56);
        saveKeyCode(KeyEvent.KEYCODE_W, 0x57);
        saveKeyCode(KeyEvent.KEYCODE_X, 0x58);
        saveKeyCode(KeyEvent.KEYCODE_Y, 0x59);
        saveKeyCode(KeyEvent.KEYCODE_Z, 0x5A);

        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_0, 0x60);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_1, 0x61);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_2, 0x62);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_3, 0x63);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_4, 0x64);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_5, 0x65);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_6, 0x66);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_7, 0x67);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_8, 0x68);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_9, 0x69);

        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_ADD, 0x6B);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, 0x6D);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, 0x6A);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_DIVIDE, 0x6F);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_ENTER, 0x0D);
        saveKeyCode(KeyEvent.KEYCODE_NUMPAD_DOT, 0x6E);

        saveKeyCode(KeyEvent.KEYCODE_NUM_LOCK, 0x90);
    }


    /**
     * The bounds check comes first, so a negative code, or one at or past the table length,
     * returns 0 instead of throwing, the same as an unmapped key. For example, KEYCODE_SPACE
     * returns 0x20 and -1 returns 0.
     */
    public static int toWindowsKeyCode(int keycode) {
        if (keycode < 0 || keycode >= ANDROID_TO_WIN_MAP.length) {
            return 0;
        }
        return ANDROID_TO_WIN_MAP[keycode];
    }

    /**
     * Does the same lookup, but every in-range call also shows a short Toast with both codes,
     * which needs a valid context and the UI thread. Out-of-range codes return 0 with no Toast.
     */
    public static int toWindowsKeyCode(Context context, int keycode) {
        if (keycode < 0 || keycode >= ANDROID_TO_WIN_MAP.length) {
            return 0;
        }
        Toast.makeText(context, "androidkeycode = " + keycode + ",windowskeycode = " + ANDROID_TO_WIN_MAP[keycode], Toast.LENGTH_SHORT).show();
        return ANDROID_TO_WIN_MAP[keycode];
    }

    /**
     * Writes straight into the table with no bounds check, so a later call for the same Android
     * key overwrites the earlier Windows code.
     */
    private static void saveKeyCode(int androidKeyCode, int windowsKeyCode) {
        ANDROID_TO_WIN_MAP[androidKeyCode] = windowsKeyCode;
    }
}
