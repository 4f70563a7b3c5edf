/*
 * Reports whether the running process is 64-bit by calling VMRuntime.getRuntime().is64Bit()
 * through reflection. The answer is cached in a volatile Boolean guarded by double-checked
 * locking, so the reflection runs once per process. A failed lookup yields false, and that false
 * is cached as well.
 */
package com.tencent.start.luban.extracter;

import com.tencent.start.luban.utils.LubanLog;

import java.lang.reflect.Method;

public final class VMRuntimeCompat {

    public static volatile Boolean is64BitCache = null;
    public static final byte[] LOCK = new byte[0];

    public static boolean is64Bit() {

        if (null != is64BitCache) {
            return is64BitCache;
        }

        // The second null check inside the lock stops two threads that both missed the fast path
        // from both running the reflection.
        synchronized (LOCK) {
            if (null == is64BitCache) {
                is64BitCache = is64BitImpl();
            }

            return is64BitCache;
        }
    }


    public static boolean is64BitImpl() {
        try {
            Class<?> vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");
            Method getRuntimeMethod;
            getRuntimeMethod = vmRuntimeClass.getDeclaredMethod("getRuntime");
            if (getRuntimeMethod == null) {
                return false;
            }

            Object vmRuntimeObj = getRuntimeMethod.invoke(null);
            if (vmRuntimeObj == null) {
                return false;
            }

            Method is64BitMethod = vmRuntimeClass.getDeclaredMethod("is64Bit");
            if (is64BitMethod == null) {
                return false;
            }

            Object is64bitResult = is64BitMethod.invoke(vmRuntimeObj);
            // A non-Boolean result falls through and returns false.
            if (is64bitResult instanceof Boolean) {
                return (boolean) is64bitResult;
            }
        } catch (Exception e) {
            LubanLog.logErrorWithCause("is64BitImpl", e);
        }

        return false;
    }
}
