// Stand-in for the dynamic splash engine's debug settings: the address of its debugger.
package com.tencent.ams.mosaic.utils;

public final class DebugUtils {
    private static final DebugUtils INSTANCE = new DebugUtils();
    private String debugIpAddress;

    public static DebugUtils getInstance() {
        return INSTANCE;
    }

    public void setDebugIpAddress(String address) {
        this.debugIpAddress = address;
    }
}
