// Stand-in for the ad SDK's server settings: none are given, so every setting reads its default.
package com.qq.e.comm.plugin.config;

public final class SdkConfig {
    private SdkConfig() {
    }

    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public static int getInteger(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    /** A setting of the given placement (null for the SDK's own); none are given. */
    public static String getString(String posId, String key, String defaultValue) {
        return defaultValue;
    }

    /** Whether the switch reads its on value; unset, it reads the default. */
    public static boolean isEnabled(String key, int defaultValue, int onValue) {
        return getInt(key, defaultValue) == onValue;
    }
}
