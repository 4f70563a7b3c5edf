// Stand-in for the device-information SDK's helper: the screen-width bucket it determined; the stand-in determines none (-1), so callers read their own resource.
package com.tencent.gathererga.core.internal.util;

public final class ScreenWidthBucket {
    private ScreenWidthBucket() {
    }

    public static int getCached() {
        return -1;
    }
}
