/*
 * Declares what an on-screen control must offer so its bound key can be edited: read and write the
 * key code, report which input families (game controller, keyboard, mouse) it accepts, and
 * describe its key. Two static lookups turn a numeric code into a display label. One uses an
 * Android-side table that also covers mouse buttons, and the other uses a Windows-side table. Both
 * tables are interface constants shared by every implementer. Each is filled on its first lookup
 * and only read after that.
 */
package com.tencent.start.uicomponent.edit;

import android.util.SparseArray;

public interface KeyCodeEditableElement {

    /**
     * Nothing in this interface records which table a stored code belongs to, and the same number
     * reads differently in the two: 0x71 is "Ctrl Left" on the Android side but "F2" on the
     * Windows side.
     */
    int getEditKeyCode();
    void setEditKeyCode(int keyCode);
    /**
     * These three flags only describe which input families an implementer accepts; the setter
     * below does not check a code against them.
     */
    boolean gameControllerKeySupport();
    boolean keyboardKeySupport();
    boolean mouseKeySupport();
    String keyCodeDescription();


    /**
     * Interface fields are implicitly public static final, so each map is one shared instance for
     * every implementer. Final fixes only the reference, and the translators below fill the
     * contents. SparseArray keeps its keys sorted and finds them by binary search, so the order of
     * the put calls does not affect lookups.
     */
    SparseArray<String> androidKeyCodeMap = new SparseArray<>();
    SparseArray<String> windowsKeyCodeMap = new SparseArray<>();

    /**
     * Returns the Android-side label for a code, or an empty string when the code has no entry:
     * 0x1D gives "A" and 0x6 gives "". The table is built during the first call, and every later
     * call is a plain lookup.
     */
    static String translateKeyCode(int key_code) {
        // The fill runs only while the shared map holds no entries; once any entry exists, this
        // whole block is skipped on every call.
        if (androidKeyCodeMap.size() == 0) {
            // 鼠标
            androidKeyCodeMap.put(0x1, "Mouse Left");
            androidKeyCodeMap.put(0x2, "Mouse Right");
            androidKeyCodeMap.put(0x3, "Mouse Mid");
            androidKeyCodeMap.put(0x4, "Mouse Back");
            androidKeyCodeMap.put(0x5, "Mouse Forward");

            // 数字
            androidKeyCodeMap.put(0x7, "0");
            androidKeyCodeMap.put(0x8, "1");
            androidKeyCodeMap.put(0x9, "2");
            androidKeyCodeMap.put(0xa, "3");
            androidKeyCodeMap.put(0xb, "4");
            androidKeyCodeMap.put(0xc, "5");
            androidKeyCodeMap.put(0xd, "6");
            androidKeyCodeMap.put(0xe, "7");
            androidKeyCodeMap.put(0xf, "8");
            androidKeyCodeMap.put(0x10, "9");

            // 箭头
            androidKeyCodeMap.put(0x13, "\u2191"); // up
            androidKeyCodeMap.put(0x14, "\u2193");
            androidKeyCodeMap.put(0x15, "\u2190");
            androidKeyCodeMap.put(0x16, "\u2192");

            androidKeyCodeMap.put(0x71, "Ctrl Left");
            androidKeyCodeMap.put(0x39, "Alt Left");
            androidKeyCodeMap.put(0x3B, "Shift Left");
            androidKeyCodeMap.put(0x3C, "Shift Right");
            androidKeyCodeMap.put(0x43, "Back");
            androidKeyCodeMap.put(0x42, "Enter");
            androidKeyCodeMap.put(0x6F, "Esc");
            androidKeyCodeMap.put(0x44, "`"); // `
            androidKeyCodeMap.put(0x47, "["); // [
            androidKeyCodeMap.put(0x48, "]"); // ]
            androidKeyCodeMap.put(0x49, "\\");
            androidKeyCodeMap.put(0x4A, ";"); // ;
            androidKeyCodeMap.put(0x4B, "'"); // '
            androidKeyCodeMap.put(0x4C, "/"); // /
            androidKeyCodeMap.put(0x38, "."); // .
            androidKeyCodeMap.put(0x37, ","); // ,
            androidKeyCodeMap.put(0x46, "="); // =
            androidKeyCodeMap.put(0x45, "-"); // -
            // Labels are not unique: "/" is stored under both 0x4C and 0x9A, and "-" under both
            // 0x45 and 0x9C, so a label cannot be turned back into a single code.
            androidKeyCodeMap.put(0x9B, "*"); // *
            androidKeyCodeMap.put(0x9A, "/"); // /
            androidKeyCodeMap.put(0x9D, "+"); // +
            androidKeyCodeMap.put(0x9C, "-"); // -

            // 功能键
            androidKeyCodeMap.put(0x83, "F1");
            androidKeyCodeMap.put(0x84, "F2");
            androidKeyCodeMap.put(0x85, "F3");
            androidKeyCodeMap.put(0x86, "F4");
            androidKeyCodeMap.put(0x87, "F5");
            androidKeyCodeMap.put(0x88, "F6");
            androidKeyCodeMap.put(0x89, "F7");
            androidKeyCodeMap.put(0x8A, "F8");
            androidKeyCodeMap.put(0x8B, "F9");
            androidKeyCodeMap.put(0x8C, "F10");
            androidKeyCodeMap.put(0x8D, "F11");
            androidKeyCodeMap.put(0x8E, "F12");

            // 小数字键盘
            androidKeyCodeMap.put(0x90, "Num 0");
            androidKeyCodeMap.put(0x91, "Num 1");
            androidKeyCodeMap.put(0x92, "Num 2");
            androidKeyCodeMap.put(0x93, "Num 3");
            androidKeyCodeMap.put(0x94, "Num 4");
            androidKeyCodeMap.put(0x95, "Num 5");
            androidKeyCodeMap.put(0x96, "Num 6");
            androidKeyCodeMap.put(0x97, "Num 7");
            androidKeyCodeMap.put(0x98, "Num 8");
            androidKeyCodeMap.put(0x99, "Num 9");

            // 切换键
            androidKeyCodeMap.put(0x73, "Caps Lock");

            // 字母键
            androidKeyCodeMap.put(0x1D, "A");
            androidKeyCodeMap.put(0x1e, "B");
            androidKeyCodeMap.put(0x1f, "C");
            androidKeyCodeMap.put(0x20, "D");
            androidKeyCodeMap.put(0x21, "E");
            androidKeyCodeMap.put(0x22, "F");
            androidKeyCodeMap.put(0x23, "G");
            androidKeyCodeMap.put(0x24, "H");
            androidKeyCodeMap.put(0x25, "I");
            androidKeyCodeMap.put(0x26, "J");
            androidKeyCodeMap.put(0x27, "K");
            androidKeyCodeMap.put(0x28, "L");
            androidKeyCodeMap.put(0x29, "M");
            androidKeyCodeMap.put(0x2a, "N");
            androidKeyCodeMap.put(0x2b, "O");
            androidKeyCodeMap.put(0x2c, "P");
            androidKeyCodeMap.put(0x2d, "Q");
            androidKeyCodeMap.put(0x2e, "R");
            androidKeyCodeMap.put(0x3e, "Space");
            androidKeyCodeMap.put(0x3d, "Tab");
            androidKeyCodeMap.put(0x2f, "S");
            androidKeyCodeMap.put(0x30, "T");
            androidKeyCodeMap.put(0x31, "U");
            androidKeyCodeMap.put(0x32, "V");
            androidKeyCodeMap.put(0x33, "W");
            androidKeyCodeMap.put(0x34, "X");
            androidKeyCodeMap.put(0x35, "Y");
            androidKeyCodeMap.put(0x36, "Z");
        }

        // Passing "" as the default means any code that was never put above, including a negative
        // one, yields an empty label rather than null.
        return androidKeyCodeMap.get(key_code, "");
    }

    /**
     * （转换面向Windows设备）
     * 根据传入的 keyCode 值翻译成相应的按键
     *
     * @param keyCode 传入的 keyCode 值
     */
    static String translateWinKeyCode(int keyCode) {
        // This uses the same first-call fill as the Android-side table, guarded by the emptiness
        // of its own map; the two maps are independent, so filling one never fills the other.
        if(windowsKeyCodeMap.size() == 0) {
            windowsKeyCodeMap.put(0x08, "Back");
            windowsKeyCodeMap.put(0x09, "Tab");
            windowsKeyCodeMap.put(0x0D, "Enter");
            // Left-hand modifiers sit at 0x10 to 0x12, while the right-hand ones are separate
            // entries at 0xA1, 0xA3 and 0xA5 further down.
            windowsKeyCodeMap.put(0x10, "LShift");
            windowsKeyCodeMap.put(0x11, "LCtrl");
            windowsKeyCodeMap.put(0x12, "LAlt");
            //按钮类
            windowsKeyCodeMap.put(0x1B, "Esc");
            windowsKeyCodeMap.put(0x20, "Space");
            windowsKeyCodeMap.put(0x21, "Page Up");
            windowsKeyCodeMap.put(0x22, "Page Down");
            windowsKeyCodeMap.put(0x23, "End");
            windowsKeyCodeMap.put(0x24, "Home");
            //方向键
            windowsKeyCodeMap.put(0x25, "\u2190");
            windowsKeyCodeMap.put(0x26, "\u2191");
            windowsKeyCodeMap.put(0x27, "\u2192");
            windowsKeyCodeMap.put(0x28, "\u2193");
            windowsKeyCodeMap.put(0x2C, "Prt Sc");
            windowsKeyCodeMap.put(0x2D, "Ins");
            windowsKeyCodeMap.put(0x2E, "Del");
            //数字键
            windowsKeyCodeMap.put(0x30, "0");
            windowsKeyCodeMap.put(0x31, "1");
            windowsKeyCodeMap.put(0x32, "2");
            windowsKeyCodeMap.put(0x33, "3");
            windowsKeyCodeMap.put(0x34, "4");
            windowsKeyCodeMap.put(0x35, "5");
            windowsKeyCodeMap.put(0x36, "6");
            windowsKeyCodeMap.put(0x37, "7");
            windowsKeyCodeMap.put(0x38, "8");
            windowsKeyCodeMap.put(0x39, "9");
            //字母键
            windowsKeyCodeMap.put(0x41, "A");
            windowsKeyCodeMap.put(0x42, "B");
            windowsKeyCodeMap.put(0x43, "C");
            windowsKeyCodeMap.put(0x44, "D");
            windowsKeyCodeMap.put(0x45, "E");
            windowsKeyCodeMap.put(0x46, "F");
            windowsKeyCodeMap.put(0x47, "G");
            windowsKeyCodeMap.put(0x48, "H");
            windowsKeyCodeMap.put(0x49, "I");
            windowsKeyCodeMap.put(0x4A, "J");
            windowsKeyCodeMap.put(0x4B, "K");
            windowsKeyCodeMap.put(0x4C, "L");
            windowsKeyCodeMap.put(0x4D, "M");
            windowsKeyCodeMap.put(0x4E, "N");
            windowsKeyCodeMap.put(0x4F, "O");
            windowsKeyCodeMap.put(0x50, "P");
            windowsKeyCodeMap.put(0x51, "Q");
            windowsKeyCodeMap.put(0x52, "R");
            windowsKeyCodeMap.put(0x53, "S");
            windowsKeyCodeMap.put(0x54, "T");
            windowsKeyCodeMap.put(0x55, "U");
            windowsKeyCodeMap.put(0x56, "V");
            windowsKeyCodeMap.put(0x57, "W");
            windowsKeyCodeMap.put(0x58, "X");
            windowsKeyCodeMap.put(0x59, "Y");
            windowsKeyCodeMap.put(0x5A, "Z");
            //功能键
            windowsKeyCodeMap.put(0x5B, "LWin");
            windowsKeyCodeMap.put(0x5C, "RWin");
            //数字键区
            windowsKeyCodeMap.put(0x60, "Num 0");
            windowsKeyCodeMap.put(0x61, "Num 1");
            windowsKeyCodeMap.put(0x62, "Num 2");
            windowsKeyCodeMap.put(0x63, "Num 3");
            windowsKeyCodeMap.put(0x64, "Num 4");
            windowsKeyCodeMap.put(0x65, "Num 5");
            windowsKeyCodeMap.put(0x66, "Num 6");
            windowsKeyCodeMap.put(0x67, "Num 7");
            windowsKeyCodeMap.put(0x68, "Num 8");
            windowsKeyCodeMap.put(0x69, "Num 9");
            windowsKeyCodeMap.put(0x6A, "Num *");
            windowsKeyCodeMap.put(0x6B, "Num +");
            windowsKeyCodeMap.put(0x6C, "Num Enter");
            windowsKeyCodeMap.put(0x6D, "Num -");
            windowsKeyCodeMap.put(0x6E, "Num .");
            windowsKeyCodeMap.put(0x6F, "Num /");
            //F功能键
            windowsKeyCodeMap.put(0x70, "F1");
            windowsKeyCodeMap.put(0x71, "F2");
            windowsKeyCodeMap.put(0x72, "F3");
            windowsKeyCodeMap.put(0x73, "F4");
            windowsKeyCodeMap.put(0x74, "F5");
            windowsKeyCodeMap.put(0x75, "F6");
            windowsKeyCodeMap.put(0x76, "F7");
            windowsKeyCodeMap.put(0x77, "F8");
            windowsKeyCodeMap.put(0x78, "F9");
            windowsKeyCodeMap.put(0x79, "F10");
            windowsKeyCodeMap.put(0x7A, "F11");
            windowsKeyCodeMap.put(0x7B, "F12");
            
            windowsKeyCodeMap.put(0x90, "Num Lock");

            windowsKeyCodeMap.put(0xA1, "RShift");
            windowsKeyCodeMap.put(0xA3, "RCtrl");
            windowsKeyCodeMap.put(0xA5, "RAlt");
            //符号键
            windowsKeyCodeMap.put(0xBA, ";");
            windowsKeyCodeMap.put(0xBB, "=");
            windowsKeyCodeMap.put(0xBC, ",");
            windowsKeyCodeMap.put(0xBD, "-");
            windowsKeyCodeMap.put(0xBE, ".");
            windowsKeyCodeMap.put(0xBF, "/");
            windowsKeyCodeMap.put(0xC0, "`");
            windowsKeyCodeMap.put(0xDB, "[");
            windowsKeyCodeMap.put(0xDC, "\\");
            windowsKeyCodeMap.put(0xDD, "]");
            windowsKeyCodeMap.put(0xDE, "'");
        }

        // Any code without an entry, such as 0xA0, returns "", never null.
        return windowsKeyCodeMap.get(keyCode, "");
    }
}
