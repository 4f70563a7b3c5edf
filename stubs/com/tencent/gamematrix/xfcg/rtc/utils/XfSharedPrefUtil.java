// Stand-in for the cloud-game SDK's RTC preference helpers.
package com.tencent.gamematrix.xfcg.rtc.utils;

import android.content.Context;

public final class XfSharedPrefUtil {
    private XfSharedPrefUtil() {
    }

    public static void put(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String name, String key, String defaultValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
