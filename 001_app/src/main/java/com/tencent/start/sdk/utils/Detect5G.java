/*
 * Decides whether the device's current cellular connection is 5G (NR) by reading ServiceState.
 * detectIf5G needs API 29 or higher and READ_PHONE_STATE, and it gets the state from
 * TelephonyManager or, failing that, by reflection for the default data subscription. It reads
 * getNrState by reflection when that is allowed. Otherwise it scans the state's text and then
 * tries a brand-specific reflected method. Any exception yields false, and obtainMethodName is a
 * separate helper that logs a class's methods.
 */
package com.tencent.start.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.repidalib.utils.ReflectUtils;
import com.tencent.start.sdk.report.CGLogger;

import java.lang.reflect.Method;

public class Detect5G {

    public static final String TAG = "Detect5G";
    public static final String METHOD_GET_HW_NETWORK_TYPE = "getHwNetworkType";

    /**
     * -1 means no subscription id. Below API 24 the lookup is skipped.
     */
    public static int getSubId() {
        int subId = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            subId = SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return subId;
    }

    /**
     * Matches fragments of ServiceState.toString(). A null or empty string gives false.
     */
    public static boolean checkServiceStateStr(String serviceState) {
        return !TextUtils.isEmpty(serviceState)
                && (serviceState.contains("nrState=NOT_RESTRICTED")
                || serviceState.contains("nrState=CONNECTED"));
    }

    /**
     * Applies only when Build.BRAND, lowercased, contains one of the two names. It returns true
     * only when the reflected value equals 20, and any reflection failure gives false.
     */
    public static boolean isHuaweiSupport5G(ServiceState serviceState) {
        String model = Build.BRAND.toLowerCase();
        if (model.contains("huawei") || model.contains("honor")) {
            try {
                Method method = ServiceState.class.getMethod(METHOD_GET_HW_NETWORK_TYPE);
                method.setAccessible(true);
                return (Integer) method.invoke(serviceState) == 20;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean detectIf5G(Context context, TelephonyManager tm) {
        boolean supportDetect5G = false;
        try {
            // 系统 API 小于 29 直接返回不支持
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return supportDetect5G;
            }
            // 无权限直接走 false
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return supportDetect5G;
            }
            // 直接使用标准 API
            ServiceState serviceState = tm.getServiceState();
            if (serviceState == null) {
                CGLogger.cglogw(TAG + " serviceState == null first");
                // Fallback used when the standard getter returns null: look the state up for the
                // default data subscription instead.
                serviceState = tryGetServiceState(tm);
            }
            if (serviceState == null) {
                CGLogger.cglogw(TAG + " serviceState == null twice");
                supportDetect5G = false;
            } else {
                // The reflected NR state is preferred when allowed. The text and brand checks run
                // only when it is not, with the text check first.
                if (ReflectUtils.canReflection()) {
                    // The Object result is unboxed to int, so a null result throws and the outer
                    // catch turns it into false.
                    int nrState = (int) ReflectUtils.invokeMethod(serviceState,
                            "android.telephony.ServiceState", "getNrState", new Class[]{},
                            new Object[]{});
                    // Hidden方法
                    if (nrState == 2 || nrState == 3) {
                        // Only the values 2 and 3 count as 5G.
                        supportDetect5G = true;
                        CGLogger.cglogi(TAG + " getNrState: nrState:" + nrState);
                    }
                } else {
                    if (checkServiceStateStr(serviceState.toString())) {
                        // 所有特例情况中的检测5g
                        supportDetect5G = true;
                        CGLogger.cglogi(TAG + " serviceState checkServiceStateStr contain 5g");
                    } else if (isHuaweiSupport5G(serviceState)) {
                        // 华为手机特例
                        supportDetect5G = true;
                        CGLogger.cglogi(TAG + " serviceState getHwNetworkType contain 5g");
                    }
                }
            }
        } catch (Throwable e) {
            // Catches every Throwable, including permission or reflection errors. It logs the
            // error and leaves the result false.
            e.printStackTrace();
            CGLogger.cgloge(TAG + " " + e.getMessage());
        }
        return supportDetect5G;
    }

    public static ServiceState tryGetServiceState(TelephonyManager tm) {
        int subId = getSubId();
        // Without a subscription id there is nothing to pass to the reflected call, so it returns
        // null.
        if (subId == -1) {
            CGLogger.cgloge(TAG + " subId == -1");
            return null;
        }
        return (ServiceState) ReflectUtils.invokeMethod(tm, "android.telephony.TelephonyManager",
                "getServiceStateForSubscriber", new Class[]{int.class}, subId);
    }

    /****************************
     * 反射方法及函数描述输出工具
     *****************************/
    public static String obtainMethodName(String className) {
        // Returns an empty string when the class's methods cannot be obtained. Each method is
        // logged and appended with a ",\n" separator, including after the last one.
        StringBuffer sb = new StringBuffer();
        Method[] methods = ReflectUtils.getMethods(className);
        if (methods == null) {
            return sb.toString();
        }
        for (Method method : methods) {
            CGLogger.cgloge(TAG + " " + method.toString());
            sb.append(method.toString()).append(",\n");
        }
        return sb.toString();
    }
}
