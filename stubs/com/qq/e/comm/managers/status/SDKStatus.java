// Stand-in for the ad SDK's version: the version of the stand-in, which has every host hook the plug-in asks for.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private static final int SDK_VERSION_CODE = 520;

    private SDKStatus() {
    }

    public static int getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }
}
