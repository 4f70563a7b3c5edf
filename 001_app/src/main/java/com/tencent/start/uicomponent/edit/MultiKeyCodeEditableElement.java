/*
 * Declares what an editable element holding a key combination must offer: reading, setting,
 * clearing and appending key codes kept as one comma-separated string, plus a delay flag, all left
 * to implementers. The one piece of shared logic is translateKeyCodes. It turns such a string into
 * a readable label by looking up each code in keyCodeMap, a table common to every implementer that
 * the method fills on its first call.
 */
package com.tencent.start.uicomponent.edit;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合键
 */
public interface MultiKeyCodeEditableElement {

    String keyCodeDescription();

    /**
     * 获取多个keyCode
     * @return 多个keyCode 以逗号分隔
     */
    String getEditMultiKeyCode();

    /**
     * 清空编辑的多键键值
     */
    void clearEditMultiKey();

    /**
     * 设置EditTextView中的keyCode
     * @param keyCode keyCode
     */
    void setEditMultiKeyCode(String keyCode);

    /**
     * 添加当前编辑的的KeyCode
     * @param keyCode keyCode
     */
    void appendEditMultiKeyCode(int keyCode);

    /**
     * 是否支持 延迟操作
     * @param delay 延迟
     */
    void setEditMultiKeyDelay(boolean delay);

    /**
     * 是否延迟
     */
    boolean getEditMultiKeyDelay();

    /**
     * As an interface field this is implicitly public, static and final. The reference cannot
     * change, but the table itself is mutable and shared by every implementer. It starts empty and
     * is filled only by translateKeyCodes. Mouse buttons and keyboard and gamepad key codes share
     * one integer key space here, so a key code equal to a mouse entry's key is labeled as that
     * mouse button.
     */
    SparseArray<String> keyCodeMap = new SparseArray<>();

    /**
     * 转换keyCode
     * @param keyCodes keyCode
     * @return 文字描述
     */
    static String translateKeyCodes(String keyCodes) {

        // The size check makes the fill run once; every later call goes straight to the lookup.
        // Some labels repeat across keys: both the slash key and numpad divide show as "/", and
        // both minus and numpad subtract show as "-", so a label alone cannot always be turned
        // back into one code.
        if (keyCodeMap.size() == 0) {

            /// 鼠标
            keyCodeMap.put(MotionEvent.BUTTON_PRIMARY, "Mouse Left");
            keyCodeMap.put(MotionEvent.BUTTON_SECONDARY, "Mouse Right");
            keyCodeMap.put(3, "Mouse Mid");
            keyCodeMap.put(4, "Mouse Back");
            keyCodeMap.put(5, "Mouse Forward");

            /// 数字键
            keyCodeMap.put(KeyEvent.KEYCODE_0, "0");
            keyCodeMap.put(KeyEvent.KEYCODE_1, "1");
            keyCodeMap.put(KeyEvent.KEYCODE_2, "2");
            keyCodeMap.put(KeyEvent.KEYCODE_3, "3");
            keyCodeMap.put(KeyEvent.KEYCODE_4, "4");
            keyCodeMap.put(KeyEvent.KEYCODE_5, "5");
            keyCodeMap.put(KeyEvent.KEYCODE_6, "6");
            keyCodeMap.put(KeyEvent.KEYCODE_7, "7");
            keyCodeMap.put(KeyEvent.KEYCODE_8, "8");
            keyCodeMap.put(KeyEvent.KEYCODE_9, "9");

            /// 其它特殊符号
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_ADD, "+");
            keyCodeMap.put(KeyEvent.KEYCODE_ALT_LEFT, "Alt Left");
            keyCodeMap.put(KeyEvent.KEYCODE_APOSTROPHE, "'");
            keyCodeMap.put(KeyEvent.KEYCODE_BACKSLASH, "\\");
            keyCodeMap.put(KeyEvent.KEYCODE_CAPS_LOCK, "Caps Lock");
            keyCodeMap.put(KeyEvent.KEYCODE_COMMA, ",");
            keyCodeMap.put(KeyEvent.KEYCODE_CTRL_LEFT, "Ctrl Left");
            keyCodeMap.put(KeyEvent.KEYCODE_DEL, "Back");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, "/");
            // The four direction-pad entries use arrow characters written as Unicode escapes, so
            // their labels are single symbols rather than words.
            keyCodeMap.put(KeyEvent.KEYCODE_DPAD_DOWN, "\u2193");
            keyCodeMap.put(KeyEvent.KEYCODE_ENTER, "Enter");
            keyCodeMap.put(KeyEvent.KEYCODE_EQUALS, "=");
            keyCodeMap.put(KeyEvent.KEYCODE_ESCAPE, "Esc");
            keyCodeMap.put(KeyEvent.KEYCODE_F10, "F10");
            keyCodeMap.put(KeyEvent.KEYCODE_F11, "F11");
            keyCodeMap.put(KeyEvent.KEYCODE_F12, "F12");
            keyCodeMap.put(KeyEvent.KEYCODE_F1, "F1");
            keyCodeMap.put(KeyEvent.KEYCODE_F2, "F2");
            keyCodeMap.put(KeyEvent.KEYCODE_F3, "F3");
            keyCodeMap.put(KeyEvent.KEYCODE_F4, "F4");
            keyCodeMap.put(KeyEvent.KEYCODE_F5, "F5");
            keyCodeMap.put(KeyEvent.KEYCODE_F6, "F6");
            keyCodeMap.put(KeyEvent.KEYCODE_F7, "F7");
            keyCodeMap.put(KeyEvent.KEYCODE_F8, "F8");
            keyCodeMap.put(KeyEvent.KEYCODE_F9, "F9");
            keyCodeMap.put(KeyEvent.KEYCODE_GRAVE, "`");
            keyCodeMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, "[");
            keyCodeMap.put(KeyEvent.KEYCODE_DPAD_LEFT, "\u2190");
            keyCodeMap.put(KeyEvent.KEYCODE_MINUS, "-");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, "*");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_0, "Num 0");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_1, "Num 1");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_2, "Num 2");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_3, "Num 3");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_4, "Num 4");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_5, "Num 5");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_6, "Num 6");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_7, "Num 7");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_8, "Num 8");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_9, "Num 9");
            keyCodeMap.put(KeyEvent.KEYCODE_PERIOD, ".");
            keyCodeMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, "]");
            keyCodeMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, "\u2192");
            keyCodeMap.put(KeyEvent.KEYCODE_SEMICOLON, ";");
            keyCodeMap.put(KeyEvent.KEYCODE_SHIFT_LEFT, "Shift Left");
            keyCodeMap.put(KeyEvent.KEYCODE_SHIFT_RIGHT, "Shift Right");
            keyCodeMap.put(KeyEvent.KEYCODE_SLASH, "/");
            keyCodeMap.put(KeyEvent.KEYCODE_SPACE, "Space");
            keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, "-");
            keyCodeMap.put(KeyEvent.KEYCODE_TAB, "Tab");
            keyCodeMap.put(KeyEvent.KEYCODE_DPAD_UP, "\u2191");

            /// 字母
            keyCodeMap.put(KeyEvent.KEYCODE_A, "A");
            keyCodeMap.put(KeyEvent.KEYCODE_B, "B");
            keyCodeMap.put(KeyEvent.KEYCODE_C, "C");
            keyCodeMap.put(KeyEvent.KEYCODE_D, "D");
            keyCodeMap.put(KeyEvent.KEYCODE_E, "E");
            keyCodeMap.put(KeyEvent.KEYCODE_F, "F");
            keyCodeMap.put(KeyEvent.KEYCODE_G, "G");
            keyCodeMap.put(KeyEvent.KEYCODE_H, "H");
            keyCodeMap.put(KeyEvent.KEYCODE_I, "I");
            keyCodeMap.put(KeyEvent.KEYCODE_J, "J");
            keyCodeMap.put(KeyEvent.KEYCODE_K, "K");
            keyCodeMap.put(KeyEvent.KEYCODE_L, "L");
            keyCodeMap.put(KeyEvent.KEYCODE_M, "M");
            keyCodeMap.put(KeyEvent.KEYCODE_N, "N");
            keyCodeMap.put(KeyEvent.KEYCODE_O, "O");
            keyCodeMap.put(KeyEvent.KEYCODE_P, "P");
            keyCodeMap.put(KeyEvent.KEYCODE_Q, "Q");
            keyCodeMap.put(KeyEvent.KEYCODE_R, "R");
            keyCodeMap.put(KeyEvent.KEYCODE_S, "S");
            keyCodeMap.put(KeyEvent.KEYCODE_T, "T");
            keyCodeMap.put(KeyEvent.KEYCODE_U, "U");
            keyCodeMap.put(KeyEvent.KEYCODE_V, "V");
            keyCodeMap.put(KeyEvent.KEYCODE_W, "W");
            keyCodeMap.put(KeyEvent.KEYCODE_X, "X");
            keyCodeMap.put(KeyEvent.KEYCODE_Y, "Y");
            keyCodeMap.put(KeyEvent.KEYCODE_Z, "Z");

            /// 手柄按键
            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_A, "Button A");
            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_B, "Button B");
            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_X, "Button X");
            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_Y, "Button Y");

            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_THUMBL, "Button LS");
            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_THUMBR, "Button RS");

            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_L1, "Button LB");
            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_R1, "Button RB");

            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_L2, "Trigger LT");
            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_R2, "Trigger RT");

            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_SELECT, "Button Back");
            keyCodeMap.put(KeyEvent.KEYCODE_BUTTON_START, "Button Start");
        }

        // Each comma-separated piece must be a plain integer, because parseInt throws
        // NumberFormatException for anything else. That includes a piece with surrounding spaces,
        // so "113, 29" fails while "113,29" works.
        String[] codes = keyCodes.split(",");
        List<String> list = new ArrayList<>();
        for (String code : codes) {
            // A code missing from the table comes back as the empty default and is dropped, so the
            // label keeps only known keys, in their input order.
            String text = keyCodeMap.get(Integer.parseInt(code), "");
            if (!text.isEmpty()) {
                list.add(text);
            }
        }

        // Example: "113,29" yields Ctrl Left and A, joined as "Ctrl Left + A". "113,999" yields
        // just "Ctrl Left". A string with no known code yields an empty result.
        return String.join(" + ", list);
    }
}
