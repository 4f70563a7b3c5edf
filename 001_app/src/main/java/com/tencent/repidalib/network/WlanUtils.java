/*
 * Finds and listens for a secondary Wi-Fi network using manufacturer-specific NetworkCapabilities
 * values, with -1 meaning unsupported. getExtWlanCapability and getExtWlanType each choose a
 * value, reading hidden constants by reflection where needed. registerExtWlanNetwork needs both
 * values to be non-negative, builds a NetworkRequest from them and registers one callback that
 * passes availability and loss on to the listener. The static callback and listener are shared
 * with unregisterExtWlanNetwork, which clears both; while the callback is set, a second
 * registration is refused.
 */
package com.tencent.repidalib.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.repidalib.ApnInfo;
import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.system.OppoApi;
import com.tencent.repidalib.system.XiaomiApi;
import com.tencent.repidalib.utils.InetUtils;
import com.tencent.repidalib.utils.ReflectUtils;

import java.lang.reflect.Field;

public class WlanUtils {
    public static final String TAG = "WlanUtils";

    public static IExtWlanNetworkListener sExtWlanNetworkListener;
    public static ConnectivityManager.NetworkCallback sExtWlanNetworkCallback;

    /**
     * Returns the capability to require, or -1. The OppoApi brand returns at once with a reflected
     * constant whose name depends on whether the release is S or later. Otherwise the checks run
     * in order and a later match overwrites an earlier one. The final manufacturer check reads its
     * own reflected constant and returns it, which is -1 if that field is absent.
     */
    public static int getExtWlanCapability(Context context) {
        int transportWifiCapability = -1;
        if (OppoApi.isOppoBrand()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                transportWifiCapability = getNetworkCapabilitiesFieldValue(
                        "NET_CAPABILITY_OEM_PAID");
            } else {
                transportWifiCapability = getNetworkCapabilitiesFieldValue(
                        "NET_CAPABILITY_DUALWIFI");
            }

            RepidaLog.i(TAG, "oppo NetworkCapabilities is called ,ret:"
                    + transportWifiCapability + " SDK_INT:" + Build.VERSION.SDK_INT);
            return transportWifiCapability;
        }
        if (Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
            // The three checks from here use the public internet capability, so these
            // manufacturers need no reflection.
            transportWifiCapability = NetworkCapabilities.NET_CAPABILITY_INTERNET;
        }
        if (XiaomiApi.isXiaoMiBrand()) {
            transportWifiCapability = NetworkCapabilities.NET_CAPABILITY_INTERNET;
        }
        if (Build.MANUFACTURER.toUpperCase().contains("ASUS")) {
            transportWifiCapability = NetworkCapabilities.NET_CAPABILITY_INTERNET;
        }
        if (Build.MANUFACTURER.toUpperCase().contains("HUAWEI")) {
            transportWifiCapability = getNetworkCapabilitiesFieldValue(
                    "NET_CAPABILITY_SLAVE_WIFI");
            RepidaLog.i(TAG, "huawei NetworkCapabilities is called ,ret:"
                    + transportWifiCapability);
            return transportWifiCapability;
        }
        return transportWifiCapability;
    }

    /**
     * Returns the transport type to require, or -1 when reflection is unavailable or no check
     * matches. The checks run in order and the last match wins. On the XiaomiApi brand, release R
     * and older use the reflected TRANSPORT_SLAVE_WIFI constant, and later releases use the
     * ordinary TRANSPORT_WIFI.
     */
    public static int getExtWlanType(Context context) {
        if (!ReflectUtils.canReflection()) {
            return -1;
        }
        int transportWifi = -1;
        if (Build.MANUFACTURER.toUpperCase().contains("VIVO")) {// 下面是一些厂商的适配方案
            transportWifi = getNetworkCapabilitiesFieldValue(
                    "TRANSPORT_EXTWIFI");
            RepidaLog.i(TAG, "VIV NetworkCapabilities is called ,ret:" + transportWifi);
        }
        if (OppoApi.isOppoBrand()) {
            transportWifi = NetworkCapabilities.TRANSPORT_WIFI;
        }
        if (XiaomiApi.isXiaoMiBrand()) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                transportWifi = getNetworkCapabilitiesFieldValue(
                        "TRANSPORT_SLAVE_WIFI");
                RepidaLog.i(TAG, "xiaomi NetworkCapabilities is called ,ret:"
                        + transportWifi);
            } else {
                transportWifi = NetworkCapabilities.TRANSPORT_WIFI;
            }
        }
        if (Build.MANUFACTURER.toUpperCase().contains("ASUS")) {
            transportWifi = getNetworkCapabilitiesFieldValue(
                    "TRANSPORT_VICE_WIFI");
            RepidaLog.i(TAG, "asus NetworkCapabilities is called ,ret:" + transportWifi);
        }
        if (Build.MANUFACTURER.toUpperCase().contains("HUAWEI")) {
            transportWifi = NetworkCapabilities.TRANSPORT_WIFI;
        }
        return transportWifi;
    }

    /**
     * Reads a static int of NetworkCapabilities by name, passing null because the field is static.
     * Any failure, such as a field missing on this build or not being an int, is printed and gives
     * -1, which callers treat as unsupported.
     */
    public static int getNetworkCapabilitiesFieldValue(String fieldName) {
        int result = -1;
        try {
            Field field = ReflectUtils
                    .getFiled("android.net.NetworkCapabilities", fieldName);
            result = (int) field.get(null);
            RepidaLog.i(TAG, "NetworkCapabilities[" + fieldName + "] is called ,ret:"
                    + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only for the OppoApi brand on S or later; this switches registerExtWlanNetwork to the
     * capability-change path.
     */
    public static boolean isOppoHighApi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }

        if (OppoApi.isOppoBrand()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when a callback was registered. Returns false, changing no state, if one is
     * already registered, either lookup gives -1, or the release is below M.
     */
    public static boolean registerExtWlanNetwork(Context context,
            IExtWlanNetworkListener extWlanNetworkListener) {
        if (sExtWlanNetworkCallback != null) {
            return false;
        }
        int wlanCapability = getExtWlanCapability(context);
        if (wlanCapability < 0) {// 暂时没有发现功能
            return false;
        }
        int wlanType = getExtWlanType(context);
        if (wlanType < 0) {
            return false;
        }
        boolean getFlag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sExtWlanNetworkListener = extWlanNetworkListener;
            sExtWlanNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // On the OppoApi high-release path, availability is not passed on here.
                    // onCapabilitiesChanged decides instead, treating a network as the secondary
                    // one only once its Wi-Fi address differs from the main one.
                    if (!isOppoHighApi()) {
                        if (sExtWlanNetworkListener != null) {
                            sExtWlanNetworkListener.onExtWlanNetworkAvailable(network);
                        }
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    RepidaLog.i(TAG, "onLost");
                    // Loss is passed on on every path and without the Network, so listeners cannot
                    // tell which network went away.
                    if (sExtWlanNetworkListener != null) {
                        sExtWlanNetworkListener.onExtWlanNetworkUnavailable();
                    }
                }

                @Override
                public void onCapabilitiesChanged(Network network,
                        NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    RepidaLog.d(TAG, "onCapabilitiesChanged:" + network.getNetworkHandle());
                    // The listener gets onExtWlanNetworkAvailable when this network's WifiInfo
                    // address, converted to text, differs from ApnInfo.getLocalIp. Equal addresses
                    // mean this is the main Wi-Fi, and nothing is passed on. Capabilities can
                    // change several times for one network, so the listener may be told more than
                    // once.
                    if (isOppoHighApi()) {

                        WifiInfo wifiInfo = (WifiInfo) ReflectUtils
                                .invokeMethod(networkCapabilities,
                                        "android.net.NetworkCapabilities",
                                        "getTransportInfo", new Class[]{});
                        // With no Wi-Fi transport info or no known local IP there is nothing to
                        // compare, so the event is dropped.
                        if (wifiInfo == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(ApnInfo.getLocalIp())) {
                            return;
                        }
                        String masterClientIp = ApnInfo.getLocalIp();
                        String currentWifiClientIp = InetUtils
                                .intToInetAddress(wifiInfo.getIpAddress());

                        if (!masterClientIp
                                .equals(currentWifiClientIp)) {
                            RepidaLog.i(TAG, "masterClientIp:" + masterClientIp
                                    + " currentWifiClientIp:" + currentWifiClientIp
                                    + " dual wifi fetch.");
                            if (sExtWlanNetworkListener != null) {
                                // OPPO EXTWIFI network switched.
                                sExtWlanNetworkListener.onExtWlanNetworkAvailable(network);
                            }
                        }
                    }

                }
            };
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Skipped on the OppoApi high-release path, so the request there filters on transport
            // alone.
            if (!isOppoHighApi()) {
                builder.addCapability(wlanCapability);
            }

            builder.addTransportType(wlanType);

            // On XiaomiApi devices above S, the internet capability is removed;
            // getExtWlanCapability returns it for that brand, so it was added above. A Wi-Fi
            // specifier is also set. Its band argument is 2 when ApnInfo reports the current
            // frequency as 2.4 GHz, and 1 otherwise.
            if (XiaomiApi.isXiaoMiBrand()
                    && Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                // pick the requested band from the frequency of the current wifi
                boolean is5G = !ApnInfo.is24GHz(ApnInfo.getWifiFrequency());
                WifiNetworkSpecifier.Builder specBuilder = new WifiNetworkSpecifier.Builder();
                specBuilder.setBand(is5G ? 1 : 2);
                builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.setNetworkSpecifier(specBuilder.build());
            }

            final NetworkRequest request = builder.build();
            if (isOppoHighApi()) {
                // registerNetworkCallback only listens for matching networks; unlike
                // requestNetwork, it does not ask the system to bring one up.
                connMgr.registerNetworkCallback(request, sExtWlanNetworkCallback);
            } else {
                connMgr.registerNetworkCallback(request, sExtWlanNetworkCallback);
            }
            getFlag = true;
        }
        return getFlag;
    }

    /**
     * Does nothing without a registered callback. Both fields are cleared only when a
     * ConnectivityManager is found on M or later; otherwise the callback stays held and
     * registration keeps being refused.
     */
    public static void unregisterExtWlanNetwork(Context context) {
        if (sExtWlanNetworkCallback == null) {
            return;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connMgr.unregisterNetworkCallback(sExtWlanNetworkCallback);
                sExtWlanNetworkCallback = null;
                sExtWlanNetworkListener = null;
            }
        }
    }

}
