/*
 * Queries and toggles dual Wi-Fi through manufacturer-specific hooks, falling back to checking
 * whether an interface named wlan1 is up. The two query methods try a hidden WifiManager method by
 * reflection when the manufacturer string matches and reflection is allowed. They fall back to
 * containWlan1 whenever reflection is unavailable, the call fails or it gives a negative answer.
 * setDualWlan tries the reflective, OppoApi and XiaomiApi paths in turn, and each can change the
 * combined result.
 */
package com.tencent.repidalib.network;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.system.OppoApi;
import com.tencent.repidalib.system.XiaomiApi;
import com.tencent.repidalib.utils.ReflectUtils;

import java.net.NetworkInterface;
import java.net.SocketException;

public class WlanManager {
    public static final String TAG = "WlanManager";

    /**
     * True only when wlan1 exists and is up; a SocketException is printed and gives false.
     */
    public static boolean containWlan1() {
        boolean isUp = false;
        try {
            NetworkInterface interfaceS = NetworkInterface.getByName("wlan1");
            if (null != interfaceS && interfaceS.isUp()) {
                isUp = true;
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return isUp;
    }

    public static boolean isDualWifiEnable(Context context) {
        if (!ReflectUtils.canReflection()) {
            // Without reflection the hidden method cannot be called, so the interface check is the
            // only signal.
            return containWlan1();
        }
        if (Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                int ret = (int) ReflectUtils.invokeMethod(wifiManager, "android.net.wifi.WifiManager",
                        "getDualWifiEnabledState", new Class[]{});
                RepidaLog.i(TAG, "VIV getDualWifiEnabledState is called: ret:"
                        + ret);
                // Any value other than 1, or any exception, falls through to the wlan1 check
                // instead of returning false.
                if (ret == 1) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return containWlan1();
    }

    /**
     * Returns false without trying anything when reflection is unavailable. The branches run in
     * order and more than one can apply. The OppoApi branch can only raise result to true, when
     * its call returns 0. The XiaomiApi branch replaces result outright, so on a matching device
     * that call decides the return value.
     */
    public static boolean setDualWlan(Context context, boolean on) {
        if (!ReflectUtils.canReflection()) {
            return false;
        }
        boolean result = false;
        if (Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                result = (boolean) ReflectUtils
                        .invokeMethod(wifiManager, "android.net.wifi.WifiManager",
                                "setDualWifiEnabledState", new Class[]{boolean.class}, on);
                RepidaLog.i(TAG,
                        "VIV setDualWifiEnabledState is called:enable:" + on + " ,ret:"
                                + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (OppoApi.isOppoBrand()) {
            int ret = -1;
            if (on) {
                ret = OppoApi.requestDualSta(context);
            } else {
                ret = OppoApi.releaseDualSta(context);
            }

            RepidaLog.i(TAG, "Oppo setDualWifiEnabledState is called:enable:" + on + " ,ret:"
                    + result);
            if (ret == 0) {
                result = true;
            }
        }

        if (XiaomiApi.isXiaoMiBrand()) {
            result = XiaomiApi.openDualWifi(on);
        }

        return result;
    }

    public static boolean supportDualWifi(Context context) {
        if (!ReflectUtils.canReflection()) {
            return containWlan1();
        }
        if (Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                boolean ret = (boolean) ReflectUtils.invokeMethod(wifiManager, "android.net.wifi.WifiManager",
                        "supportDualWifi", new Class[]{});
                RepidaLog.i(TAG, "VIV supportDualWifi is called: ret:"
                        + ret);
                // A false answer is not final; the wlan1 check can still report support.
                if (ret) {
                    return ret;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return containWlan1();
    }

}
