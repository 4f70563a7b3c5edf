// Stand-in for the ad SDK's server settings: none are given, so every setting reads its default.
package com.qq.e.comm.plugin.config;

public final class SdkConfig {
    private SdkConfig() {
    }

    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }
}
