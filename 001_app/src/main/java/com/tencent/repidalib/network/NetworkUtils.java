/*
 * Reports which data interfaces hold an IPv4 address and manages a single cellular NetworkRequest.
 * getInterfaceName scans the system interfaces into a summary string. registerMobileNetwork and
 * unregisterMobileNetwork share the two static fields. The callback field doubles as the
 * registered flag, so a second register returns false until unregister clears it. The callback
 * reads the listener field on each event, so clearing that field stops forwarding.
 */
package com.tencent.repidalib.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.utils.InetUtils;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
    public static final String TAG = "NetworkUtils";
    /**
     * The callback reads this field when an event arrives rather than capturing it, so setting it
     * to null in unregister silences later events.
     */
    public static IMobileNetworkListener sMobileNetworkListener;
    public static ConnectivityManager.NetworkCallback sMobileNetworkCallback;

    /**
     * Builds a space-separated list with one entry such as "I:wlan0,30 " per qualifying interface.
     * An interface qualifies when it is up, its display name contains wlan, rmnet, ccmni or eth,
     * and it has at least one IPv4 address. The index after the comma is added only on KITKAT and
     * later, so older releases give "I:wlan0, ". Returns an empty string when nothing matches, and
     * passes the SocketException from listing interfaces to the caller.
     */
    public static String getInterfaceName() throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        StringBuffer sb = new StringBuffer();
        int nInterfaceCount = 0;
        while (interfaces.hasMoreElements()) {
            NetworkInterface current = interfaces.nextElement();
            // Counts every interface, matched or not, so the logged position is its place in the
            // full enumeration.
            nInterfaceCount++;
            // just test wlan,rmnet,ccmni,eth
            String name = current.getDisplayName();
            if (name.contains("wlan") || name.contains("rmnet") || name.contains("ccmni")
                    || name.contains("eth")) {
                if (current.isUp()) {
                    RepidaLog.d(TAG, "---------Interface[" + nInterfaceCount + "]:" + name + "("
                            + current.isUp() + ")------------");
                    boolean bExistIpv4 = false;
                    int nAddrCount = 0;
                    for (InterfaceAddress iifAddr : current.getInterfaceAddresses()) {
                        nAddrCount++;
                        InetAddress inetAddr = iifAddr.getAddress();
                        String strAddr = inetAddr.getHostAddress();
                        // Any address that fails the IPv4 check is logged as v6; only an IPv4
                        // address decides whether the interface is listed.
                        if (InetUtils.isValidInet4Address(strAddr)) {
                            bExistIpv4 = true;
                            RepidaLog.d(TAG, "----------Address_v4[" + nAddrCount + "]" + strAddr
                                    + "------------");
                        } else {
                            RepidaLog.d(TAG, "----------Address_v6[" + nAddrCount + "]" + strAddr
                                    + "------------");
                        }
                        inetAddr.isLoopbackAddress();
                    }
                    if (bExistIpv4) {
                        sb.append("I:");
                        sb.append(name);
                        sb.append(",");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            sb.append(current.getIndex());
                        }
                        sb.append(" ");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns true only when the request was made. Returns false if a callback is already held or
     * the release is below M, and leaves both fields untouched in those cases.
     */
    public static boolean registerMobileNetwork(Context context, IMobileNetworkListener mobileNetworkListener) {
        if (sMobileNetworkCallback != null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sMobileNetworkListener = mobileNetworkListener;
            // Availability is passed on with the Network, but loss is passed on without it, so
            // listeners cannot tell which network was lost.
            sMobileNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    RepidaLog.d(TAG, "onAvailable network:" + network);
                    if (sMobileNetworkListener != null) {
                        sMobileNetworkListener.onMobileNetworkAvailable(network);
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    RepidaLog.d(TAG, "onLost");
                    if (sMobileNetworkListener != null) {
                        sMobileNetworkListener.onMobileNetworkUnavailable();
                    }
                }
            };
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            final NetworkRequest request = builder.build();
            // requestNetwork asks the system to bring up a cellular network with internet
            // capability, not just to listen for one, and the request lasts until the callback is
            // unregistered.
            connMgr.requestNetwork(request, sMobileNetworkCallback);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no callback is held. Both fields are cleared only on this path, so if the
     * ConnectivityManager is null or the release is below M, the callback stays held and
     * registerMobileNetwork keeps returning false.
     */
    public static void unregisterMobileNetwork(Context context) {
        if (sMobileNetworkCallback == null) {
            return;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connMgr.unregisterNetworkCallback(sMobileNetworkCallback);
                sMobileNetworkCallback = null;
                sMobileNetworkListener = null;
            }
        }
    }
}
