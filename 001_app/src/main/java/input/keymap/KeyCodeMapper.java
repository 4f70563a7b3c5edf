/*
 * Translates Android key codes and meta state into the key ids, key locations and lock flags
 * defined in LookupTable. Five static SparseIntArray tables group the codes: main keys, left and
 * right Shift, Ctrl and Alt, numpad digits and dot, and numpad operators with numpad Enter.
 * translateKeyCode searches four of the tables in a fixed order and fills a caller-owned array
 * with the id and its location. It consults the numpad digit table only while num lock is on.
 * toModifierFlags separately turns the three lock bits of a meta state into LookupTable flags. The
 * tables are public, non-final and mutable, so any change to them alters translation for every
 * caller.
 */
package input.keymap;

import android.util.SparseIntArray;
import android.view.KeyEvent;

import com.tencent.start.sdk.report.CGLogger;

import codes.LookupTable;

public class KeyCodeMapper {
    /**
     * Main table covering letters, digits, F1 to F12, navigation, editing and punctuation keys.
     * translateKeyCode searches it first and reports its matches at LOCATION_STANDARD.
     */
    public static SparseIntArray primaryKeyMap = new SparseIntArray() {
        {
            this.put(KeyEvent.KEYCODE_A, LookupTable.KEY_A);
            this.put(KeyEvent.KEYCODE_B, LookupTable.KEY_B);
            this.put(KeyEvent.KEYCODE_C, LookupTable.KEY_C);
            this.put(KeyEvent.KEYCODE_D, LookupTable.KEY_D);
            this.put(KeyEvent.KEYCODE_E, LookupTable.KEY_E);
            this.put(KeyEvent.KEYCODE_F, LookupTable.KEY_F);
            this.put(KeyEvent.KEYCODE_G, LookupTable.KEY_G);
            this.put(KeyEvent.KEYCODE_H, LookupTable.KEY_H);
            this.put(KeyEvent.KEYCODE_I, LookupTable.KEY_I);
            this.put(KeyEvent.KEYCODE_J, LookupTable.KEY_J);
            this.put(KeyEvent.KEYCODE_K, LookupTable.KEY_K);
            this.put(KeyEvent.KEYCODE_L, LookupTable.KEY_L);
            this.put(KeyEvent.KEYCODE_M, LookupTable.KEY_M);
            this.put(KeyEvent.KEYCODE_N, LookupTable.KEY_N);
            this.put(KeyEvent.KEYCODE_O, LookupTable.KEY_O);
            this.put(KeyEvent.KEYCODE_P, LookupTable.KEY_P);
            this.put(KeyEvent.KEYCODE_Q, LookupTable.KEY_Q);
            this.put(KeyEvent.KEYCODE_R, LookupTable.KEY_R);
            this.put(KeyEvent.KEYCODE_S, LookupTable.KEY_S);
            this.put(KeyEvent.KEYCODE_T, LookupTable.KEY_T);
            this.put(KeyEvent.KEYCODE_U, LookupTable.KEY_U);
            this.put(KeyEvent.KEYCODE_V, LookupTable.KEY_V);
            this.put(KeyEvent.KEYCODE_W, LookupTable.KEY_W);
            this.put(KeyEvent.KEYCODE_X, LookupTable.KEY_X);
            this.put(KeyEvent.KEYCODE_Y, LookupTable.KEY_Y);
            this.put(KeyEvent.KEYCODE_Z, LookupTable.KEY_Z);
            this.put(KeyEvent.KEYCODE_WINDOW, LookupTable.KEY_WINDOW);
            this.put(KeyEvent.KEYCODE_0, LookupTable.KEY_0);
            this.put(KeyEvent.KEYCODE_1, LookupTable.KEY_1);
            this.put(KeyEvent.KEYCODE_2, LookupTable.KEY_2);
            this.put(KeyEvent.KEYCODE_3, LookupTable.KEY_3);
            this.put(KeyEvent.KEYCODE_4, LookupTable.KEY_4);
            this.put(KeyEvent.KEYCODE_5, LookupTable.KEY_5);
            this.put(KeyEvent.KEYCODE_6, LookupTable.KEY_6);
            this.put(KeyEvent.KEYCODE_7, LookupTable.KEY_7);
            this.put(KeyEvent.KEYCODE_8, LookupTable.KEY_8);
            this.put(KeyEvent.KEYCODE_9, LookupTable.KEY_9);
            this.put(KeyEvent.KEYCODE_F1, LookupTable.KEY_F1);
            this.put(KeyEvent.KEYCODE_F2, LookupTable.KEY_F2);
            this.put(KeyEvent.KEYCODE_F3, LookupTable.KEY_F3);
            this.put(KeyEvent.KEYCODE_F4, LookupTable.KEY_F4);
            this.put(KeyEvent.KEYCODE_F5, LookupTable.KEY_F5);
            this.put(KeyEvent.KEYCODE_F6, LookupTable.KEY_F6);
            this.put(KeyEvent.KEYCODE_F7, LookupTable.KEY_F7);
            this.put(KeyEvent.KEYCODE_F8, LookupTable.KEY_F8);
            this.put(KeyEvent.KEYCODE_F9, LookupTable.KEY_F9);
            this.put(KeyEvent.KEYCODE_F10, LookupTable.KEY_F10);
            this.put(KeyEvent.KEYCODE_F11, LookupTable.KEY_F11);
            this.put(KeyEvent.KEYCODE_F12, LookupTable.KEY_F12);
            this.put(KeyEvent.KEYCODE_ESCAPE, LookupTable.KEY_ESCAPE);
            this.put(KeyEvent.KEYCODE_SCROLL_LOCK, LookupTable.KEY_SCROLL_LOCK);
            this.put(KeyEvent.KEYCODE_BREAK, LookupTable.KEY_BREAK);
            this.put(KeyEvent.KEYCODE_GRAVE, LookupTable.KEY_GRAVE);
            this.put(KeyEvent.KEYCODE_MINUS, LookupTable.KEY_MINUS);
            this.put(KeyEvent.KEYCODE_EQUALS, LookupTable.KEY_EQUALS);
            // Android's DEL code is the backspace key, which is why it maps to KEY_BACKSPACE,
            // while FORWARD_DEL further down maps to KEY_DELETE.
            this.put(KeyEvent.KEYCODE_DEL, LookupTable.KEY_BACKSPACE);
            this.put(KeyEvent.KEYCODE_INSERT, LookupTable.KEY_INSERT);
            this.put(KeyEvent.KEYCODE_MOVE_HOME, LookupTable.KEY_HOME);
            this.put(KeyEvent.KEYCODE_PAGE_UP, LookupTable.KEY_PAGE_UP);
            this.put(KeyEvent.KEYCODE_FORWARD_DEL, LookupTable.KEY_DELETE);
            this.put(KeyEvent.KEYCODE_MOVE_END, LookupTable.KEY_END);
            this.put(KeyEvent.KEYCODE_PAGE_DOWN, LookupTable.KEY_PAGE_DOWN);
            this.put(KeyEvent.KEYCODE_DPAD_UP, LookupTable.KEY_UP);
            this.put(KeyEvent.KEYCODE_DPAD_DOWN, LookupTable.KEY_DOWN);
            this.put(KeyEvent.KEYCODE_DPAD_LEFT, LookupTable.KEY_LEFT);
            this.put(KeyEvent.KEYCODE_DPAD_RIGHT, LookupTable.KEY_RIGHT);
            // D-pad center shares KEY_ENTER with KEYCODE_ENTER, so both presses produce the same
            // id at LOCATION_STANDARD.
            this.put(KeyEvent.KEYCODE_DPAD_CENTER, LookupTable.KEY_ENTER);
            this.put(KeyEvent.KEYCODE_TAB, LookupTable.KEY_TAB);
            this.put(KeyEvent.KEYCODE_CAPS_LOCK, LookupTable.KEY_CAPS_LOCK);
            this.put(KeyEvent.KEYCODE_SEMICOLON, LookupTable.KEY_SEMICOLON);
            this.put(KeyEvent.KEYCODE_APOSTROPHE, LookupTable.KEY_APOSTROPHE);
            this.put(KeyEvent.KEYCODE_BACKSLASH, LookupTable.KEY_BACKSLASH);
            this.put(KeyEvent.KEYCODE_COMMA, LookupTable.KEY_COMMA);
            this.put(KeyEvent.KEYCODE_PERIOD, LookupTable.KEY_PERIOD);
            this.put(KeyEvent.KEYCODE_SLASH, LookupTable.KEY_SLASH);
            this.put(KeyEvent.KEYCODE_ENTER, LookupTable.KEY_ENTER);
            this.put(KeyEvent.KEYCODE_SPACE, LookupTable.KEY_SPACE);
            this.put(KeyEvent.KEYCODE_LEFT_BRACKET, LookupTable.KEY_LEFT_BRACKET);
            this.put(KeyEvent.KEYCODE_RIGHT_BRACKET, LookupTable.KEY_RIGHT_BRACKET);
            this.put(KeyEvent.KEYCODE_MENU, LookupTable.KEY_MENU);
            this.put(KeyEvent.KEYCODE_NUM_LOCK, LookupTable.KEY_NUM_LOCK);
        }
    };
    /**
     * Left-side modifiers, reported at LOCATION_LEFT. The right-side table maps to the same ids,
     * so only the location tells the left key from the right one.
     */
    public static SparseIntArray modifierKeyMapA = new SparseIntArray() {
        {
            this.put(KeyEvent.KEYCODE_SHIFT_LEFT, LookupTable.KEY_SHIFT);
            this.put(KeyEvent.KEYCODE_CTRL_LEFT, LookupTable.KEY_CTRL);
            this.put(KeyEvent.KEYCODE_ALT_LEFT, LookupTable.KEY_ALT);
        }
    };
    /**
     * Right-side modifiers, reported at LOCATION_RIGHT, with the same ids as the left table.
     */
    public static SparseIntArray modifierKeyMapB = new SparseIntArray() {
        {
            this.put(KeyEvent.KEYCODE_SHIFT_RIGHT, LookupTable.KEY_SHIFT);
            this.put(KeyEvent.KEYCODE_CTRL_RIGHT, LookupTable.KEY_CTRL);
            this.put(KeyEvent.KEYCODE_ALT_RIGHT, LookupTable.KEY_ALT);
        }
    };
    /**
     * Numpad digits and dot. This table is not part of the four-table search; translateKeyCode
     * reads it only when META_NUM_LOCK_ON is set in the meta state.
     */
    public static SparseIntArray extraKeyMap = new SparseIntArray() {
        {
            this.put(KeyEvent.KEYCODE_NUMPAD_0, LookupTable.KEY_NUMPAD_0);
            this.put(KeyEvent.KEYCODE_NUMPAD_1, LookupTable.KEY_NUMPAD_1);
            this.put(KeyEvent.KEYCODE_NUMPAD_2, LookupTable.KEY_NUMPAD_2);
            this.put(KeyEvent.KEYCODE_NUMPAD_3, LookupTable.KEY_NUMPAD_3);
            this.put(KeyEvent.KEYCODE_NUMPAD_4, LookupTable.KEY_NUMPAD_4);
            this.put(KeyEvent.KEYCODE_NUMPAD_5, LookupTable.KEY_NUMPAD_5);
            this.put(KeyEvent.KEYCODE_NUMPAD_6, LookupTable.KEY_NUMPAD_6);
            this.put(KeyEvent.KEYCODE_NUMPAD_7, LookupTable.KEY_NUMPAD_7);
            this.put(KeyEvent.KEYCODE_NUMPAD_8, LookupTable.KEY_NUMPAD_8);
            this.put(KeyEvent.KEYCODE_NUMPAD_9, LookupTable.KEY_NUMPAD_9);
            this.put(KeyEvent.KEYCODE_NUMPAD_DOT, LookupTable.KEY_NUMPAD_DOT);
        }
    };
    /**
     * Numpad operators and numpad Enter, found in the main search regardless of num lock and
     * reported at LOCATION_NUMPAD. Numpad Enter maps to KEY_ENTER, the same id as the main Enter,
     * so only the location differs.
     */
    public static SparseIntArray miscKeyMap = new SparseIntArray() {
        {
            this.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, LookupTable.KEY_NUMPAD_DIVIDE);
            this.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, LookupTable.KEY_NUMPAD_MULTIPLY);
            this.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, LookupTable.KEY_NUMPAD_SUBTRACT);
            this.put(KeyEvent.KEYCODE_NUMPAD_ADD, LookupTable.KEY_NUMPAD_ADD);
            this.put(KeyEvent.KEYCODE_NUMPAD_ENTER, LookupTable.KEY_ENTER);
        }
    };

    /**
     * Converts the caps, num and scroll lock bits of an Android meta state into LookupTable lock
     * flags, and ignores other meta bits such as Shift or Ctrl. For example, a meta state with
     * caps lock and scroll lock on gives CAPS_LOCK_FLAG | SCROLL_LOCK_FLAG, and a meta state of 0
     * gives 0.
     */
    public static int toModifierFlags(int metaState) {
        int flags = 0;
        if ((metaState & KeyEvent.META_CAPS_LOCK_ON) == KeyEvent.META_CAPS_LOCK_ON) {
            // flags is still 0 at this point, so this assignment has the same effect as OR-ing in
            // the flag.
            flags = 0 | LookupTable.CAPS_LOCK_FLAG;
        }

        if ((metaState & KeyEvent.META_NUM_LOCK_ON) == KeyEvent.META_NUM_LOCK_ON) {
            flags |= LookupTable.NUM_LOCK_FLAG;
        }

        if ((metaState & KeyEvent.META_SCROLL_LOCK_ON) == KeyEvent.META_SCROLL_LOCK_ON) {
            flags |= LookupTable.SCROLL_LOCK_FLAG;
        }

        return flags;
    }

    // On success aliveKeyArr[0] holds the key id and aliveKeyArr[1] the key location.
    public static boolean translateKeyCode(int androidKeyCode, int metaState, int[] aliveKeyArr) {
        // The back key is never translated
        if (androidKeyCode==KeyEvent.KEYCODE_BACK){
            // Returns false without the warning log that an unmatched key produces.
            return false;
        }
        // Each index i pairs mKeyMaps[i] with the location at mModifierFlags[i], so both arrays
        // must keep the same length and order. The first table that contains the code wins. Both
        // arrays are rebuilt on every call.
        SparseIntArray[] mKeyMaps = new SparseIntArray[]{primaryKeyMap, modifierKeyMapA, modifierKeyMapB, miscKeyMap};
        int[] mModifierFlags = new int[]{LookupTable.LOCATION_STANDARD, LookupTable.LOCATION_LEFT, LookupTable.LOCATION_RIGHT, LookupTable.LOCATION_NUMPAD};

        for (int i = 0; i < mKeyMaps.length; ++i) {
            // -1 is the not-found sentinel, so no table may map a code to -1, or that key would be
            // treated as missing.
            int keyId = mKeyMaps[i].get(androidKeyCode, -1);
            if (keyId != -1) {
                // aliveKeyArr needs at least two slots and is written only on success. It is left
                // untouched when false is returned. For example, KEYCODE_SHIFT_RIGHT misses the
                // main and left tables, is found at index 2, and gives KEY_SHIFT with
                // LOCATION_RIGHT.
                aliveKeyArr[0] = keyId;
                aliveKeyArr[1] = mModifierFlags[i];
                return true;
            }
        }

        // Numpad digits and dot only count while num lock is on
        if ((metaState & KeyEvent.META_NUM_LOCK_ON) == KeyEvent.META_NUM_LOCK_ON) {
            // For example, KEYCODE_NUMPAD_5 with num lock on yields KEY_NUMPAD_5 at
            // LOCATION_NUMPAD. With num lock off, the same code falls through to the warning and
            // returns false.
            int keyId = extraKeyMap.get(androidKeyCode, -1);
            if (keyId != -1) {
                aliveKeyArr[0] = keyId;
                aliveKeyArr[1] = LookupTable.LOCATION_NUMPAD;
                return true;
            }
        }
        // Any code found in none of the searched tables, including numpad digits while num lock is
        // off, is logged as a warning and rejected.
        CGLogger.cglogw("SystemKeyboardMessageTransfer Unable to translate androidKeyCode: " + androidKeyCode);
        return false;
    }
}
