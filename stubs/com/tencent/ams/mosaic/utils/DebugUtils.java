// Stand-in for the dynamic splash engine's debug settings: the address of its debugger (the engine is not rebuilt, so none is reached).
package com.tencent.ams.mosaic.utils;

public final class DebugUtils {
    private static final DebugUtils INSTANCE = new DebugUtils();

    public static DebugUtils getInstance() {
        return INSTANCE;
    }

    public void setDebugIpAddress(String address) {
    }
}
