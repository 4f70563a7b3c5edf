// Stand-in for the cloud-game SDK's preference helpers.
package com.tencent.gamematrix.gmcg.base.utils;

import android.content.Context;

public final class CGSharedPrefUtil {
    private CGSharedPrefUtil() {
    }

    public static void put(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean get(Context context, String name, String key, boolean defaultValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
