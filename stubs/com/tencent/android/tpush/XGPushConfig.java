// Stand-in for the push SDK's settings: keeps what the app sets (auto init, debug, vendor channels and their app ids and keys).
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class XGPushConfig {
    /** The settings the app has made, by name. */
    public static final Map<String, Object> SETTINGS = new HashMap<>();

    private XGPushConfig() {
    }

    private static void set(String name, Object value) {
        synchronized (SETTINGS) {
            SETTINGS.put(name, value);
        }
    }

    public static void setAutoInit(boolean autoInit) {
        set("autoInit", autoInit);
    }

    public static void enableDebug(Context context, boolean debug) {
        set("debug", debug);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        set("otherPush", enable);
    }

    public static void setMiPushAppId(Context context, String appId) {
        set("miAppId", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        set("miAppKey", appKey);
    }

    public static void setMzPushAppId(Context context, String appId) {
        set("mzAppId", appId);
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        set("mzAppKey", appKey);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        set("oppoAppId", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        set("oppoAppKey", appKey);
    }
}
