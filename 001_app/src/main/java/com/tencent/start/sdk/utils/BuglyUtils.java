/*
 * Forwards caught exceptions and user key/value data to crash-reporting classes that are looked up
 * by name through reflection, so a reporter that is absent only produces a warning log. A static
 * flag set by setBuglyEnable turns both public methods into no-ops. postCatchedException always
 * tries the msdk reporter first, then exactly one more reporter chosen by whether CGEnvInfo
 * reports a TV device. putUserData first builds a list of class names and then calls each in turn;
 * before StartSDK is initialised it adds both extra reporters instead of choosing by device type.
 */
package com.tencent.start.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.start.sdk.StartSDK;
import com.tencent.start.sdk.envinfo.CGEnvInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses reflection to invoke the CrashReport methods of the available crash reporters.
 */
public class BuglyUtils {
    private static final String TAG = "BuglyUtils";

    /**
     * Defaults to true; both public methods check it first and return immediately once
     * setBuglyEnable(false) has been called.
     */
    private static boolean buglyEnable = true;

    public static void postCatchedException(Throwable th) {
        if (!buglyEnable) {
            return;
        }

        Log.d(TAG, "Load class begin");
        // Each reporter gets its own try block, so a missing class, a missing method, or an
        // exception thrown inside the call (which arrives wrapped in InvocationTargetException) is
        // logged without stopping the calls to the other reporters.
        try {
            Class cls = Class.forName("com.tencent.bugly.msdk.crashreport.CrashReport");
            Method m = cls.getMethod("postCatchedException", Throwable.class);
            m.invoke(null, th);
        } catch (Exception e) {
            Log.w(TAG, "Error when invoke com.tencent.bugly.msdk.crashreport.CrashReport.postCatchedException: " + e);
        }

        // Only one of the two secondary reporters is called here, picked by the device type.
        if (CGEnvInfo.getInstance().isTVDevice()) {
            try {
                Class cls = Class.forName("com.tencent.bugly.crashreport.CrashReport");
                Method m = cls.getMethod("postCatchedException", Throwable.class);
                m.invoke(null, th);
            } catch (Exception e) {
                Log.w(TAG, "Error when invoke com.tencent.bugly.crashreport.CrashReport.postCatchedException: " + e);
            }
        } else {
            try {
                // The feedback CrashReport is referenced as a compile-time class, but
                // handleCatchException is still found reflectively; it is passed the current
                // thread, the throwable, an empty string and null for the byte array.
                Class cls = CrashReport.class;
                Method m = cls.getMethod("handleCatchException", Thread.class, Throwable.class, String.class, byte[].class);
                m.invoke(null, Thread.currentThread(), th, "", null);
            } catch (Exception e) {
                Log.w(TAG, "Error when invoke com.tencent.feedback.eup.CrashReport.postCatchedException: " + e);
            }
        }

        Log.d(TAG, "Load class end");
    }

    public static void putUserData(Context context, String key, String value) {
        if (!buglyEnable) {
            return;
        }
        List<String> clsNames = new ArrayList<>();
        clsNames.add("com.tencent.bugly.msdk.crashreport.CrashReport");
        // Before init the device type is not consulted and both reporters are tried; for example,
        // on a TV device the list holds three names before init and two names after it.
        if (!StartSDK.isInit()) {
            clsNames.add("com.tencent.bugly.crashreport.CrashReport");
            clsNames.add("com.tencent.feedback.eup.CrashReport");
        } else {
            if (CGEnvInfo.getInstance().isTVDevice()) {
                clsNames.add("com.tencent.bugly.crashreport.CrashReport");
            } else {
                clsNames.add("com.tencent.feedback.eup.CrashReport");
            }
        }
        Log.d(TAG, "Load class begin");
        // Calls run in list order, and each failure is logged with its class name before the loop
        // moves on to the next one.
        for (String clsName : clsNames) {
            try {
                Class cls = Class.forName(clsName);
                Method m = cls.getMethod("putUserData", Context.class, String.class, String.class);
                m.invoke(null, context, key, value);
            } catch (Exception e) {
                Log.w(TAG, "Error when invoke " + clsName + ".putUserData: " + e);
            }
        }
        Log.d(TAG, "Load class end");
    }

    public static void setBuglyEnable(boolean enable) {
        buglyEnable = enable;
    }
}
