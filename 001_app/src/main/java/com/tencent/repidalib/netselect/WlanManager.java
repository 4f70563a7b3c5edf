/*
 * Turns a second Wi-Fi station on or off through vendor-specific hooks, and offers two helpers: a
 * check that wlan1 is up and a conversion of a packed int IPv4 address to dotted text. The hooks
 * run in a fixed order: the VIVO manufacturer branch, then isOppo, then SlaveWifiHelper. A later
 * branch can overwrite the result of an earlier one.
 */
package com.tencent.repidalib.netselect;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.vendor.DeviceVendorUtils;
import com.tencent.repidalib.vendor.SlaveWifiHelper;
import com.tencent.repidalib.reflect.ReflectionUtils;

import java.net.NetworkInterface;
import java.net.SocketException;

public class WlanManager {

    //发起双Wifi请求.
    public static boolean setDualWifiEnabled(Context context, boolean enable) {

        boolean result = false;
        boolean customResult = false;
        // Returns false at once when ReflectionUtils reports it is unavailable, before any vendor
        // branch runs.
        if (!ReflectionUtils.isAvailable()) {
            return result;
        }
        if (Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
            try {
                // Calls a hidden WifiManager method by name. Any failure, including a missing
                // method, leaves customResult false.
                customResult = (boolean) ReflectionUtils.invokeMethod((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE), "android.net.wifi.WifiManager", "setDualWifiEnabledState", new Class[]{boolean.class}, enable);
                RepidaLog.i("WlanManager", "VIV setDualWifiEnabledState is called:enable:" + enable + " ,ret:" + customResult);
            } catch (Throwable throwable) {
            }
        }

        if (DeviceVendorUtils.isOppo()) { //OPPO
            int olkRet = -1;
            try {
                // Both branches send the same OLK request Bundle and differ only in the "function"
                // value. olkRet stays -1 if OLK is unsupported, no manager is returned, or the
                // call throws, for example on a null response.
                if(enable){
                    if(DeviceVendorUtils.isOlkSupported()) {
                        Object olkManager = ReflectionUtils.invokeMethod(null, "com.oplus.network.OlkManager", "getInstance", new Class[]{Context.class}, context);
                        if (olkManager != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("function", "requestDualSta");
                            Bundle response = (Bundle) ReflectionUtils.invokeMethod(olkManager, "com.oplus.network.OlkManager", "request", new Class[]{Bundle.class}, bundle);
                            olkRet = response.getInt("result", -1);
                            RepidaLog.i("OlkApi", "requestDualSta: result:" + olkRet);
                        }
                    }
                }else{
                    if(DeviceVendorUtils.isOlkSupported()) {
                        Object olkManager = ReflectionUtils.invokeMethod(null, "com.oplus.network.OlkManager", "getInstance", new Class[]{Context.class}, context);
                        if (olkManager != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("function", "releaseDualSta");
                            Bundle response = (Bundle) ReflectionUtils.invokeMethod(olkManager, "com.oplus.network.OlkManager", "request", new Class[]{Bundle.class}, bundle);
                            olkRet = response.getInt("result", -1);
                            RepidaLog.i("OlkApi", "releaseDualSta: result:" + olkRet);
                        }
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            RepidaLog.i("WlanManager", "Oppo setDualWifiEnabledState is called:enable:" + enable + " ,ret:" + customResult);
            // Only an OLK result of 0 counts as success. Any other value keeps the result from the
            // VIVO branch.
            customResult = olkRet== 0 ? true : customResult;
        }

        // This overwrites customResult with the helper's answer, whether it succeeds or not, so it
        // takes precedence over both earlier branches.
        if (SlaveWifiHelper.isSlaveWifiSupported()) {//小米双wifi
            customResult = SlaveWifiHelper.setSlaveWifiEnabled(enable);
        }

        return customResult;
    }

    /**
     * Returns true only when an interface named exactly wlan1 exists and is up. A lookup error
     * gives false.
     */
    public static boolean isWlan1Up() {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan1");
            if (networkInterface != null && networkInterface.isUp()) {
                return true;
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 将得到的int类型的IP转换为String类型
     */
    public static String intToIp(int ip) {
        // The int holds the first octet in its lowest byte, so 0x0501A8C0 becomes 192.168.1.5.
        byte[] ips = new byte[4];
        ips[0] = (byte) (ip & 0x000000FF);
        ips[1] = (byte) ((ip & 0x0000FF00) >> 8);
        ips[2] = (byte) ((ip & 0x00FF0000) >> 16);
        ips[3] = (byte) ((ip & 0xFF000000) >> 24);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 4; i++) {
            int octet = ips[i];
            // Java bytes are signed, so 0xC0 reads as -64, and adding 256 restores 192.
            if (octet < 0) {
                octet += 256;
            }
            sb.append(octet);
            if (i < 3) {
                sb.append(".");
            }
        }
        return sb.toString();
    }

}
