/*
 * Keeps one process-wide cellular network request and reports its availability to one listener,
 * and separately lists the network interfaces that carry an IPv4 address. registerMobileNetwork
 * stores the system callback and the listener in static fields. unregisterMobileNetwork releases
 * the callback and clears both fields, and it must run before a new registration can succeed.
 */
package com.tencent.repidalib.netselect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.repidalib.RepidaLog;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class MobileNetworkUtils {

    /**
     * Non-null means a registration is active, so registerMobileNetwork returns false until this
     * field is cleared.
     */
    public static ConnectivityManager.NetworkCallback networkCallback;
    /**
     * The system callback reads this field on each event, so clearing it stops events even before
     * unregistering.
     */
    public static MobileNetworkCallback networkListener;

    public static void unregisterMobileNetwork(Context context) {

        if (networkCallback == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The fields are cleared only when the connectivity service is obtained. A failing
        // unregister call is swallowed, and the fields are still cleared.
        if (connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Throwable ignored) {
            }
            networkCallback = null;
            networkListener = null;
        }
    }

    public static boolean registerMobileNetwork(Context context, MobileNetworkCallback networkCallback) {

        // A duplicate registration returns false and keeps the existing listener.
        if (MobileNetworkUtils.networkCallback != null) {
            return false;
        }
        // This is set before the callback is built because the callback looks up the listener in
        // this static field when an event arrives, not when it is created.
        networkListener = networkCallback;
        MobileNetworkUtils.networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                RepidaLog.d("NetworkUtils", "onAvailable network:" + network);
                if (networkListener != null) {
                    networkListener.onMobileNetworkAvailable(network);
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                RepidaLog.d("NetworkUtils", "onLost");
                if (networkListener != null) {
                    networkListener.onMobileNetworkUnavailable();
                }
            }
        };
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        NetworkRequest request = builder.build();
        //华为设备额外注册一次回调.
        if (Build.MANUFACTURER.toUpperCase().contains("HUAWEI")) {
            // The same callback object is passed to both registrations, so it can receive events
            // from each of them.
            connectivityManager.registerNetworkCallback(request, MobileNetworkUtils.networkCallback);
        }
        // requestNetwork asks the system to bring up a cellular internet network, not just watch
        // for one. The request lasts until the callback is unregistered.
        connectivityManager.requestNetwork(request, MobileNetworkUtils.networkCallback);
        return true;
    }

    public static String getWlanInterfaceInfo() throws SocketException {
        StringBuffer sb = new StringBuffer();
        boolean hasIPV4 = false;
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
            NetworkInterface intf = en.nextElement();
            String name = intf.getDisplayName();
            if (name.contains("wlan") || name.contains("rmnet") || name.contains("ccmni") || name.contains("eth")) {
                if (!intf.isUp()) {
                    continue;
                }
                hasIPV4 = false;
                for (InterfaceAddress interfaceAddress : intf.getInterfaceAddresses()) {
                    InetAddress inetAddress = interfaceAddress.getAddress();
                    String hostAddress = inetAddress.getHostAddress();
                    if (!TextUtils.isEmpty(hostAddress)) {
                        String[] ipSegments = hostAddress.split("\\.");
                        if (ipSegments.length == 4) {
                            hasIPV4 = true;
                            for (String segment : ipSegments) {
                                try {
                                    int value = Integer.parseInt(segment);
                                    if (value < 0 || value > 255) {
                                        hasIPV4 = false;
                                        break;
                                    }
                                } catch (NumberFormatException e) {
                                    hasIPV4 = false;
                                    break;
                                }
                            }
                        }

                        if (hasIPV4) {
                            sb.append("I:").append(name).append(",").append(intf.getIndex()).append(" ");
                            // Stops at the first IPv4 address, so each interface appears at most
                            // once.
                            break;
                        }
                    }
                }
            }
        }

        return sb.toString();
    }


}
