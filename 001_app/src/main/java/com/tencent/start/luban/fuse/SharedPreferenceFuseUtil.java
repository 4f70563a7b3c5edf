/*
 * Thin synchronized wrapper over one SharedPreferences file, keyed by the names of the Type
 * constants. It holds the fuse's versions, crash count, deleted-plugin suffix and load state.
 */
package com.tencent.start.luban.fuse;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferenceFuseUtil {

    public enum Type {

        HOSTVER_CODE,               //主包VersionCode

        PLUGINVER_CODE,             //插件VersionCode

        CRASH_TIMES,                //记CRASH次数

        //强制删除的插件目录
        DEL_PLUGIN_VERSION,

        //插件加载阶段回调
        LOAD_PLUGIN_STATE;

        /**
         * Returns a fresh array on each call, so callers may modify it.
         */
        public static Type[] allTypes() {
            return new Type[]{
                    HOSTVER_CODE,
                    PLUGINVER_CODE,
                    CRASH_TIMES,
                    DEL_PLUGIN_VERSION,
                    LOAD_PLUGIN_STATE
            };
        }
    }

    public final SharedPreferences prefs;

    public SharedPreferenceFuseUtil(final Context context, final String sharedPreferenceName) {
        // Every instance opens the one file "luban_tools", so all instances read and write the
        // same keys.
        prefs = context.getSharedPreferences("luban_tools",
                Context.MODE_PRIVATE);
    }

    public synchronized void clear2() {
        // apply() writes asynchronously, unlike the setters below, which use commit() and report
        // whether the write succeeded.
        prefs.edit().clear().apply();
    }

    public synchronized int getInt(final Type key, final int defaultValue) {
        return prefs.getInt(key.toString(), defaultValue);
    }

    public synchronized String getString(final Type key, final String defaultValue) {
        return prefs.getString(key.toString(), defaultValue);
    }

    public synchronized boolean getBoolean(final Type key, final boolean defaultValue) {
        return prefs.getBoolean(key.toString(), defaultValue);
    }

    public synchronized boolean setBoolean(final Type key, final boolean newValue, final boolean defaultValue) {
        if (getBoolean(key, defaultValue) != newValue) {
            return
                    prefs.edit().putBoolean(key.toString(), newValue).commit();
        }
        return true;
    }

    public synchronized boolean setInt(final Type key, final int value) {

        // Writes only when the stored value, read with default 0, differs. An unchanged value
        // returns true without touching storage.
        if (getInt(key, 0) != value) {

            return prefs.edit()
                    .putInt(key.toString(), value)
                    .commit();
        }
        return true;
    }

    public synchronized boolean setString(final Type key, final String newValue) {
        // Follows the same skip-if-equal rule, comparing against the stored string, or "" when
        // absent.
        if (!getString(key, "").equals(newValue)) {
            return prefs.edit()
                    .putString(key.toString(), newValue)
                    .commit();
        }
        return true;
    }
}
