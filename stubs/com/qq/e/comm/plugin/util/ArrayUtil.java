// Stand-in for the ad SDK's array helper.
package com.qq.e.comm.plugin.util;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
