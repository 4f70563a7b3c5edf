/*
 * Decides once, when the class first loads, whether Beacon reporting is on, and forwards
 * user-action events to Beacon's tunnel only if it is. The static block reads the Beacon SDK
 * version, falling back to a reflective lookup built from the failed call's exception message. It
 * sets beaconEnabled and registers the tunnel only for a version at or above 3.1.2.
 * reportUserAction logs every call and sends nothing while beaconEnabled is false.
 */
package galderel;

import android.app.Application;
import android.content.Context;

import app.remoteconfig.ServiceLocatorKt;

import com.tencent.beacon.event.UserAction;
import com.tencent.beacon.upload.TunnelInfo;

import java.lang.reflect.Constructor;
import java.util.Map;

public class BeaconReporter {

    public static final String TUNNEL_ID = "YOUR_BEACON_APP_KEY";
    public static boolean beaconEnabled = false;

    static {
        // A ClassNotFoundException from the presence check leaves beaconEnabled false, so
        // reportUserAction drops every event.
        try {
            // 检查 Beacon 是否可用
            Class.forName("com.tencent.beacon.event.UserAction");
            String beaconSdkVersion = null;
            try {
                beaconSdkVersion = UserAction.getSDKVersion();
            } catch (Exception e) {
                e.printStackTrace();
                // 处理 Beacon SDK 版本获取失败的情况
                try {
                    // 获取 Application 实例
                Application application = ServiceLocatorKt.getApplication();

                    // Takes the text from the first "com" up to the first "(", uses its last
                    // dotted part as the method name and the rest as the class name; "com.a.B.v("
                    // gives class com.a.B and method v. A null message, or one missing either
                    // marker, throws here, and the outer catch leaves the version null.
                    String errorMessage = e.getMessage();
                    int startIndex = errorMessage.indexOf("com");
                    int endIndex = errorMessage.indexOf("(");
                    String classMethodName = errorMessage.substring(startIndex, endIndex);
                    String className = classMethodName.substring(0, classMethodName.lastIndexOf('.'));
                    String methodName = classMethodName.substring(classMethodName.lastIndexOf('.') + 1);

                    // 按异常信息中的类名反射加载
                    Class<?> clazz = Class.forName(className);
                    Object beaconInfo = null;
                    // Tries a public constructor taking a Context first. If that fails, it invokes
                    // a static method named "a" taking a Context and uses its result as the
                    // instance for the version call.
                    try {
                        Constructor<?> constructor = clazz.getConstructor(Context.class);
                        constructor.setAccessible(true);
                        beaconInfo = constructor.newInstance(application);
                    } catch (Exception e1) {
                        // 如果带上下文的构造方法不存在，尝试获取静态方法
                        beaconInfo = clazz.getDeclaredMethod("a", Context.class).invoke(null, application);
                    }
                    // 获取 SDK 版本
                    beaconSdkVersion = (String) clazz.getMethod(methodName).invoke(beaconInfo);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Reporting turns on only if a version was obtained and it passes the comparison. A
            // null version from either failed path keeps it off.
            if (beaconSdkVersion != null && isVersionAtLeast(beaconSdkVersion, "3.1.2")) {
                beaconEnabled = true;
                UserAction.registerTunnel(new TunnelInfo(TUNNEL_ID, "", ""));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the name, enabled state and parameters on every call, even when nothing is sent. When
     * reporting is on, the result is Beacon's own return value.
     */
    public static boolean reportUserAction(String eventName, Map<String, String> eventMap, boolean realTime, boolean immediately) {
        android.util.Log.d("ReportInvoke", "onUserActionToTunnel: " + eventName + ", beaconEnable: " + beaconEnabled + ", params: " + eventMap);
        if (!beaconEnabled) {
            return false;
        }
        return UserAction.onUserActionToTunnel(TUNNEL_ID, eventName, eventMap, realTime, immediately);
    }

    /**
     * Compares dot-separated parts as numbers, using the leading digits of each part. Missing
     * parts count as zero, so "3.2" and "3.10.0" both pass against "3.1.2".
     */
    public static boolean isVersionAtLeast(String sdkVersion, String i) {
        // Splits on literal dots, since the regex escapes '.'. Parts are ordered first by digit
        // count and then lexically, which matches numeric order for equal-length digit strings.
        // For "3.1.1" against "3.1.2", the third parts "1" and "2" have the same length, compareTo
        // is negative, and the result is false. Equal versions fall through to true.
        String[] a = sdkVersion.split("\\.");
        String[] b = i.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            String x = k < a.length ? leadingDigits(a[k]) : "0";
            String y = k < b.length ? leadingDigits(b[k]) : "0";
            if (x.length() != y.length()) {
                return x.length() > y.length();
            }
            int cmp = x.compareTo(y);
            if (cmp != 0) {
                return cmp > 0;
            }
        }
        return true;
    }

    /**
     * Returns the part's leading digits with leading zeros dropped, but always keeps at least one
     * digit. "007b" gives "7", "000" gives "0", and a part that starts with a non-digit or is
     * empty gives "0".
     */
    private static String leadingDigits(String part) {
        int end = 0;
        while (end < part.length() && part.charAt(end) >= '0' && part.charAt(end) <= '9') {
            end++;
        }
        if (end == 0) {
            return "0";
        }
        int start = 0;
        while (start < end - 1 && part.charAt(start) == '0') {
            start++;
        }
        return part.substring(start, end);
    }
}
