/*
 * Static string and number helpers.
 */
package com.tencent.repidalib.utils;

import android.text.TextUtils;

public class StringUtils {

    public static String filterStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Parentheses sit inside the brackets, so they survive along with letters and digits:
            // "a-b(1)" gives "ab(1)".
            String regex = "[^(a-zA-Z0-9)]";
            str = str.replaceAll(regex, "");
            return str;
        } catch (Throwable ignore) {
        }
        return "";
    }

    public static int doubleToInt(double value) {
        if (value == 0) {
            return 0;
        }

        // Scales by 10000 and truncates toward zero: 1.23456 gives 12345.
        return (int)(value * 10000);
    }
}
