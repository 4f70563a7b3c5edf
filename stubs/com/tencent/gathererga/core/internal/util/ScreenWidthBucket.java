// Stand-in for the device-information SDK's helper: the screen-width bucket once determined (-1 before).
package com.tencent.gathererga.core.internal.util;

public final class ScreenWidthBucket {
    private static int cached = -1;

    private ScreenWidthBucket() {
    }

    public static int getCached() {
        return cached;
    }
}
