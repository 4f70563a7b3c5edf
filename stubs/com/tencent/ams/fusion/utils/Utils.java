// Stand-in for the splash SDK's helpers.
package com.tencent.ams.fusion.utils;

public final class Utils {
    private Utils() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
