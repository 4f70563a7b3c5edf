/*
 * Reads the runtime's current instruction-set name by reflection on dalvik.system.VMRuntime and
 * caches it in a static field, so later calls return the cached string without reflecting again.
 */
package com.tencent.start.luban.common;

import java.lang.reflect.Method;

public final class SystemInternals {
    public static final String getCurrentInstructionSetName = "getCurrentInstructionSet";

    public static String instructionSet;

    public static String getInstructionSet() throws Exception {
        if (instructionSet != null) {
            return instructionSet;
        } else {
            // reflect
            Class<?> clazz = Class.forName("dalvik.system.VMRuntime");
            Method method = clazz.getDeclaredMethod(getCurrentInstructionSetName);
            instructionSet = (String) method.invoke(null);
            return instructionSet;
        }
    }
}
