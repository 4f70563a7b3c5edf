/*
 * Finds the start key for a hardware type paired with a joystick button or a keyboard key. It
 * scans the JoystickMapping or KeyboardMapping table in order and returns the first row whose two
 * fields both match. A miss returns the sentinel 10000, as an int or a string, never null, so
 * callers compare against the INVALID_START_KEY constants.
 */
package com.tencent.nba2kol2.start.plugin.table.query;

import com.tencent.nba2kol2.start.plugin.table.pbData.CKeyMapping;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import java.util.List;
import java.util.Objects;

public class CKeyMappingTableQuery extends AbstractTableQuery {
    /**
     * The int and string sentinels hold the same value, so both lookups report a miss the same
     * way.
     */
    public static final int INVALID_START_KEY = 10000;
    public static final String INVALID_START_KEY_STR = "10000";
    public int getStartKey(Keywords.HardwareType hardwareType, Keywords.JOYSTICK_BUTTON htSk) {
        CKeyMapping.JoystickMapping joystickMapping = CKeyMapping.JoystickMapping.getDefaultInstance();

        List<CKeyMapping.JoystickMapping> jms = getData(joystickMapping);

        for(CKeyMapping.JoystickMapping jm : jms) {
            // Enum values are compared, and the first matching row wins. Later duplicate rows are
            // never reached.
            if(Objects.equals(jm.getHardwareType(), hardwareType)
                    && Objects.equals(jm.getJoystickKey(), htSk)) {
                return jm.getStartKey();
            }
        }

        return INVALID_START_KEY;
    }

    public String getStartKeyStr(Keywords.HardwareType hardwareType, Keywords.KEYBOARD_BUTTON htSk) {
        CKeyMapping.KeyboardMapping keyboardMapping = CKeyMapping.KeyboardMapping.getDefaultInstance();

        List<CKeyMapping.KeyboardMapping> kms = getData(keyboardMapping);

        for(CKeyMapping.KeyboardMapping km : kms) {
            if(Objects.equals(km.getHardwareType(), hardwareType)
                    && Objects.equals(km.getKeyboardKey(), htSk)) {
                return km.getStartKeyStr();
            }
        }

        return INVALID_START_KEY_STR;
    }
}
