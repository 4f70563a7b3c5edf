/*
 * Decides whether the device is on a 5G NR link from the telephony service state. is5GConnected
 * needs API level Q or later and the phone-state permission. It reads the ServiceState, falling
 * back to a reflective lookup for the default data subscription. It then asks for the NR state
 * through ReflectionUtils when that helper is usable. Otherwise it scans the state's text and, on
 * some device brands, a vendor network-type method. Any exception is logged and reported as no 5G.
 */
package sdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.start.sdk.report.CGLogger;

import java.lang.reflect.Method;

public class Network5gDetector {

    public static final String TAG = "Detect5G";

    public static final String HW_NETWORK_TYPE_METHOD = "getHwNetworkType";

    /**
     * True when the state text names an NR state of NOT_RESTRICTED or CONNECTED; null or empty
     * text gives false.
     */
    public static boolean isNrConnectedState(String args) {
        return !TextUtils.isEmpty(args) && (args.contains("nrState=NOT_RESTRICTED")
                || args.contains("nrState=CONNECTED"));
    }

    /**
     * 判断当前网络类型是否是5G
     */
    public static boolean is5GConnected(Context context, TelephonyManager telephonyManager) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 0 is PackageManager.PERMISSION_GRANTED; without the permission the method falls
                // through to false.
                if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                    ServiceState serviceState = telephonyManager.getServiceState();
                    if (serviceState == null) {
                        CGLogger.cglogw(TAG + " serviceState == null first");
                        //再次读取
                        serviceState = getServiceStateForSubId(telephonyManager);
                        if (serviceState == null) {
                            CGLogger.cglogw(TAG + " serviceState == null twice");
                            return false;
                        }
                    }
                    int nrState;
                    // When the reflection helper is usable, only getNrState decides: an NR state
                    // other than 2 or 3 returns false without trying the text scan. A null
                    // reflective result fails the int cast and ends in the catch.
                    if (ReflectionUtils.isAvailable()) {
                        // 2: NOT_RESTRICTED, 3: CONNECTED
                        if ((nrState = (int) ReflectionUtils.invokeMethod(serviceState, "android.telephony.ServiceState", "getNrState", new Class[0])) == 3
                                || nrState == 2) {
                            CGLogger.cglogi(TAG + " getNrState: nrState:" + nrState);
                            return true;
                        }
                    } else {
                        if (isNrConnectedState(serviceState.toString())) {
                            CGLogger.cglogi(TAG + " serviceState checkServiceStateStr contain 5g");
                            return true;
                        } else if (hasHuaweiNetwork5g(serviceState)) {
                            CGLogger.cglogi(TAG + " serviceState getHwNetworkType contain 5g");
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CGLogger.cgloge(TAG + " " + e.getMessage());
        }
        return false;
    }

    public static int getDefaultDataSubId() {
        int subId = SubscriptionManager.getDefaultDataSubscriptionId();
        return subId;
    }

    public static boolean hasHuaweiNetwork5g(ServiceState serviceState) {
        // Only the two brand names checked here try the vendor method; on any other device this
        // returns false at once.
        String brand = Build.BRAND.toLowerCase();
        if (brand.contains("huawei") || brand.contains("honor")) {
            try {
                // A missing method or a failed call is caught and printed, giving false.
                Method getHwNetworkType = ServiceState.class.getMethod(HW_NETWORK_TYPE_METHOD,
                        new Class[]{});
                getHwNetworkType.setAccessible(true);
                int networkType = (int) getHwNetworkType.invoke(serviceState);
                if (networkType == 20) {
                    return true;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Logs each declared method of the named class at error level and returns them joined with
     * ",\n".
     */
    public static String dumpDeclaredMethods(String name) {
        Method[] methods = ReflectionUtils.getDeclaredMethods(name);
        StringBuffer sb = new StringBuffer();
        for (Method m : methods) {
            CGLogger.cgloge(TAG + " " + m.toString());
            sb.append(m.toString() + ",\n");
        }
        return sb.toString();
    }

    public static ServiceState getServiceStateForSubId(TelephonyManager tm) {
        int defaultSubId = getDefaultDataSubId();
        // -1 is the value SubscriptionManager returns when no default data subscription is set, so
        // no reflective call is made.
        if (defaultSubId == -1) {
            CGLogger.cgloge(TAG + " subId == -1");
            return null;
        }
        return (ServiceState) ReflectionUtils.invokeMethod(tm, "android.telephony.TelephonyManager",
                "getServiceStateForSubscriber", new Class[]{int.class}, defaultSubId);
    }
}
