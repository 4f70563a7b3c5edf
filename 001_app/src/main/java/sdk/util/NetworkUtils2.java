/*
 * Classifies the device's current network into the TYPE_ constants and reads Wi-Fi and SIM details
 * through Android system services. getNetworkType first requires an active, available network. It
 * then prefers ethernet, then Wi-Fi, and only for mobile links maps the radio subtype to a 2G, 3G,
 * 4G or 5G constant. For LTE-class or unrecognised links it asks Network5gDetector whether the
 * link is in fact 5G. The other helpers guard or catch their failures and fall back to 0 or false.
 */
package sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class NetworkUtils2 {
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;
    public static final int TYPE_4G_PLUS = 19;
    public static final int TYPE_5G = 12;
    public static final int TYPE_5G_ADVANCED = 20;
    public static final int TYPE_5G_NSA = 11;
    public static final int TYPE_ETHERNET = 6;
    public static final int TYPE_MOBILE_UNKNOWN = 5;
    public static final int TYPE_OTHER = 7;
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WIFI = 1;

    /**
     * Returns the frequency in MHz, as WifiInfo reports it, of a connected or connecting Wi-Fi
     * link; it returns 0 when any service, info object or connection is missing.
     */
    public static long getWifiFrequency(Context appContext) {
        ConnectivityManager connManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService("connectivity");
        if (connManager == null) {
            return 0L;
        }
        NetworkInfo wifiInfo = connManager.getNetworkInfo(1);
        if (wifiInfo == null) {
            return 0L;
        }
        NetworkInfo.State wifiState = wifiInfo.getState();
        if (wifiState != null && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)) {
            WifiManager wifi = (WifiManager) appContext.getApplicationContext().getSystemService("wifi");
            if (wifi == null) {
                return 0L;
            }
            WifiInfo wifiInfo2 = wifi.getConnectionInfo();
            if (wifiInfo2 == null) {
                return 0L;
            }
            return wifiInfo2.getFrequency();
        }
        return 0L;
    }

    /**
     * Always returns 0, which equals TYPE_UNKNOWN; the context is unused.
     */
    public static int getUnknownNetworkType(Context appContext) {
        return 0;
    }

    public static int getNetworkType(Context appContext) {
        ConnectivityManager networkManager;
        TelephonyManager telManager;
        NetworkInfo activeNet;
        int netType;
        ConnectivityManager connManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService("connectivity");
        if (connManager == null) {
            return 0;
        }
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        // No active network, or one that is not available, gives TYPE_UNKNOWN.
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return 0;
        }
        // Ethernet is checked before Wi-Fi, so a device on both reports TYPE_ETHERNET; a
        // CONNECTING state already counts.
        NetworkInfo ethernetInfo = connManager.getNetworkInfo(9);
        if (ethernetInfo != null) {
            NetworkInfo.State ethernetState = ethernetInfo.getState();
            if (ethernetState != null && (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING)) {
                return 6;
            }
        }
        NetworkInfo wifiInfo = connManager.getNetworkInfo(1);
        if (wifiInfo != null) {
            NetworkInfo.State wifiState = wifiInfo.getState();
            if (wifiState != null && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)) {
                return 1;
            }
        }
        networkManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService("connectivity");
        telManager = (TelephonyManager) appContext.getApplicationContext().getSystemService("phone");
        activeNet = networkManager.getActiveNetworkInfo();
        if (activeNet == null) {
            netType = 5;
        } else {
            activeNet.getState();
            netType = activeNet.getType();
        }
        // Only the mobile-family connection types listed here reach the subtype switch, and for
        // them netType is replaced by the radio subtype.
        if (activeNet != null && (activeNetInfo.getType() == 0 || activeNetInfo.getType() == 4 || activeNetInfo.getType() == 5 || activeNetInfo.getType() == 3 || activeNetInfo.getType() == 2)) {
            netType = activeNetInfo.getSubtype();
        } else if (activeNet != null) {
            // Any other non-mobile link gives TYPE_OTHER.
            return 7;
        }
        // Subtypes map by group: 1, 2, 4, 7 and 11 give TYPE_2G; 3, 5, 6, 8, 9, 10, 12, 14 and 15
        // give TYPE_3G; 20 gives TYPE_5G_NSA. For example, subtype 8 returns 3.
        switch (netType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 3;
            // These subtypes give TYPE_4G unless Network5gDetector reports an NR link, in which
            // case they give TYPE_5G; for example, subtype 13 on a device reporting NR state 3
            // returns 12.
            case 13:
            case 18:
            case 19:
                if (Network5gDetector.is5GConnected(appContext, telManager)) {
                    return 12;
                }
                return 4;
            case 20:
                return 11;
            default:
                // Unlisted subtypes fall back to the subtype name: the three named 3G standards
                // give TYPE_3G, a detected NR link gives TYPE_5G, and anything else gives
                // TYPE_MOBILE_UNKNOWN.
                String subtypeName = activeNetInfo.getSubtypeName();
                if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                    return 3;
                }
                if (Network5gDetector.is5GConnected(appContext, telManager)) {
                    return 12;
                }
                return 5;
        }
    }

    /**
     * Reads getDataEnabled reflectively from the telephony service's class; a missing service, a
     * missing method or a failed call all give false.
     */
    public static boolean isMobileDataEnabled(Context appContext) {
        boolean enabled = false;
        try {
            TelephonyManager telephonyService = (TelephonyManager) appContext.getApplicationContext().getSystemService("phone");
            Method method = telephonyService.getClass().getDeclaredMethod("getDataEnabled", new Class[0]);
            if (method != null) {
                enabled = ((Boolean) method.invoke(telephonyService, new Object[0])).booleanValue();
            }
            return enabled;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Counts the SIM slots whose card is ready; 0 when the telephony service is missing.
     */
    public static int getSimCardCount(Context appContext) {
        try {
            TelephonyManager telephony = (TelephonyManager) appContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            int count = 0;
            // Slots run from 0 to getPhoneCount() - 1; for example, two slots with one ready card
            // give 1.
            for (int slot = 0; slot < telephony.getPhoneCount(); slot++) {
                if (telephony.getSimState(slot) == TelephonyManager.SIM_STATE_READY) {
                    count++;
                }
            }
            return count;
        } catch (Throwable th) {
            return 0;
        }
    }
}
