/*
 * Probes a plugin class loader by loading a fixed test class, and reads a version code from that
 * class by reflection.
 */
package com.tencent.start.luban.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class PluginCheck {
    public static final String LUBAN_LOAD_TEST_CLASS = "com.tencent.start.patchplugin.LubanLoadTest";

    public static boolean checkPluginLoadable(Context context, ClassLoader classloader) {
        try {
            // loadClass does not initialize the class, so success means only that the class
            // resolves; a ClassNotFoundException gives false.
            classloader.loadClass(LUBAN_LOAD_TEST_CLASS);
            return true;
        } catch (Exception e) {
            LubanLog.logErrorWithCause("SystemClassLoaderAdder load failed", e);
        }
        return false;
    }

    public static String getPluginVersionCode(ClassLoader classloader) {
        try {
            Class<?> clazz = classloader.loadClass(LUBAN_LOAD_TEST_CLASS);
            Method method = clazz.getDeclaredMethod("getPluginVCode");
            method.setAccessible(true);
            // Needs an accessible no-argument constructor; each call creates a fresh instance.
            Object object = clazz.newInstance();
            Object result = method.invoke(object);
            if (result != null) {
                // The cast unboxes an Integer, so 42 becomes "42"; a result of any other type
                // throws ClassCastException, which is caught and yields the empty string, as a
                // null result also does.
                return String.valueOf((int) result);
            }
        } catch (Exception e) {
            LubanLog.logErrorWithCause("getPluginVCode load failed", e);
        }
        return "";
    }
}
