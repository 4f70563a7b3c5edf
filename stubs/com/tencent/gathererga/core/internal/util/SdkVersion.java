// Stand-in for the device-information SDK's helper: the device's API level.
package com.tencent.gathererga.core.internal.util;

import android.os.Build;

public final class SdkVersion {
    private SdkVersion() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
