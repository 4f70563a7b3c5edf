/*
 * Registers one process-wide callback for a second Wi-Fi network and reports its arrival and loss
 * to a single listener. registerWlanCallback picks a capability and a transport for each vendor,
 * reading hidden constants by name through getNetworkCapabilityValue. It gives up if either value
 * is still -1. Depending on isOemDualWifi, the second network is reported either from onAvailable
 * or from onCapabilitiesChanged, by comparing its client IP with RepidaConfig.masterClientIp.
 * unregisterWlanCallback must run before a new registration can succeed.
 */
package com.tencent.repidalib.netselect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.repidalib.RepidaConfig;
import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.vendor.DeviceVendorUtils;
import com.tencent.repidalib.vendor.SlaveWifiHelper;
import com.tencent.repidalib.reflect.ReflectionUtils;

import java.lang.reflect.Field;

public class WlanUtils {

    /**
     * Non-null means a registration is active, so registerWlanCallback returns false until this
     * field is cleared.
     */
    public static ConnectivityManager.NetworkCallback networkCallback;
    /**
     * The callback reads this field when an event arrives, so replacing or clearing it changes who
     * receives events.
     */
    public static ExtWlanCallback extWlanListener;

    public static void unregisterWlanCallback(Context context) {

        if (networkCallback == null) {
            return;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Throwable ignored) {
        }
        // Both fields are cleared even when unregistering throws or the service is missing.
        networkCallback = null;
        extWlanListener = null;
    }

    /**
     * 是否只支持双wifi的系统
     */
    public static boolean isOemDualWifi(){
        // Returns true for isOppo devices on API 31 or later, or when the manufacturer contains
        // AYN. On these systems the second network is identified by its IP in
        // onCapabilitiesChanged.
        if((Build.VERSION.SDK_INT>=Build.VERSION_CODES.S&&DeviceVendorUtils.isOppo())||Build.MANUFACTURER.toUpperCase().contains("AYN")){
            return true;
        }
        return false;
    }


    /**
     * Reads a static int constant of NetworkCapabilities by name through reflection, which allows
     * constants that are not in the public SDK. Returns -1 when reflection is unavailable, the
     * field is missing, or reading it fails.
     */
    public static int getNetworkCapabilityValue(String key){
        int value = -1;
        try {
            Field field = null;
            if (ReflectionUtils.isAvailable()) {
                try {
                    Class networkCapabilitiesClass = (Class)ReflectionUtils.forNameMethod.invoke(null,"android.net.NetworkCapabilities");
                    field = (Field)ReflectionUtils.getDeclaredFieldMethod.invoke(networkCapabilitiesClass,key);
                    field.setAccessible(true);
                } catch (Throwable ignored) {
                }
            }
            if(field!=null) {
                value = (int) field.get(null);
                RepidaLog.i("WlanUtils", "NetworkCapabilities[" + key + "] is called ,ret:" + value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean registerWlanCallback(Context context, ExtWlanCallback internalCallback) {
        //不重复注册
        if (networkCallback != null) {
            return false;
        }

        // -1 means "not chosen", and either value left at -1 makes registration fail. The
        // manufacturer checks below are independent ifs, so on a device that matches several of
        // them, the last match wins.
        int capability = -1;
        int transport = -1;
        // The isOppo branch uses the OEM_PAID constant on API 31 and later and the DUALWIFI
        // constant before that. A missing constant gives -1 and stops registration.
        if (DeviceVendorUtils.isOppo()) { //oppo系统
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
                capability = getNetworkCapabilityValue("NET_CAPABILITY_OEM_PAID");
            }else{
                capability = getNetworkCapabilityValue("NET_CAPABILITY_DUALWIFI");
            }
            RepidaLog.i("WlanUtils", "oppo NetworkCapabilities is called ,ret:" + capability+" SDK_INT:"+Build.VERSION.SDK_INT);
        }else {
            if (Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
                capability = NetworkCapabilities.NET_CAPABILITY_INTERNET;
            }
            if (SlaveWifiHelper.isSlaveWifiSupported()) { //小米双wifi
                capability = NetworkCapabilities.NET_CAPABILITY_INTERNET;
            }

            if (Build.MANUFACTURER.toUpperCase().contains("ASUS")) {
                capability = NetworkCapabilities.NET_CAPABILITY_INTERNET;
            }

            if (Build.MANUFACTURER.toUpperCase().contains("HONOR")) {
                capability = NetworkCapabilities.NET_CAPABILITY_INTERNET;
            }

            if (Build.MANUFACTURER.toUpperCase().contains("HUAWEI")) {
                capability = NetworkCapabilities.NET_CAPABILITY_INTERNET;
            }

            if (Build.MANUFACTURER.toUpperCase().contains("AYN")) {
                capability = getNetworkCapabilityValue("NET_CAPABILITY_OEM_PAID");
                RepidaLog.i("WlanUtils", "AYN NetworkCapabilities is called ,ret:" + capability);
            }
        }
        // Returning here leaves both static fields untouched, so a later call can still register.
        if(capability<0){
            return false;
        }
        // Without reflection, transport stays -1 for every manufacturer, including those given a
        // public constant below, so registration fails.
        if (ReflectionUtils.isAvailable()) {
            if (Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
                transport = getNetworkCapabilityValue("TRANSPORT_EXTWIFI");
                RepidaLog.i("WlanUtils", "VIV NetworkCapabilities is called ,ret:" + transport);
            }
            if (DeviceVendorUtils.isOppo()) {//oppo
                transport = NetworkCapabilities.TRANSPORT_WIFI;
            }
            // SlaveWifiHelper devices read TRANSPORT_SLAVE_WIFI up to API 30. From API 31 they use
            // plain Wi-Fi transport, and the band specifier added below narrows the match.
            if (SlaveWifiHelper.isSlaveWifiSupported()) { //小米双wifi
                if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.R) {
                    transport = getNetworkCapabilityValue("TRANSPORT_SLAVE_WIFI");
                    RepidaLog.i("WlanUtils", "xiaomi NetworkCapabilities is called ,ret:" + transport);
                }else{
                    transport = NetworkCapabilities.TRANSPORT_WIFI;
                }
            }
            if (Build.MANUFACTURER.toUpperCase().contains("ASUS")) {
                transport = getNetworkCapabilityValue("TRANSPORT_VICE_WIFI");
                RepidaLog.i("WlanUtils", "asus NetworkCapabilities is called ,ret:" + transport);
            }
            if (Build.MANUFACTURER.toUpperCase().contains("HUAWEI")) {
                transport = NetworkCapabilities.TRANSPORT_WIFI;
            }
            if (Build.MANUFACTURER.toUpperCase().contains("AYN")) {
                transport = NetworkCapabilities.TRANSPORT_WIFI;
            }
        }
        if(transport<0){
            return false;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        ExtWlanCallback extWlanCallback = internalCallback;
        // The listener is stored before the callback exists because the callback reads it from
        // this field.
        extWlanListener = extWlanCallback;
        networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // On OEM dual-Wi-Fi systems any Wi-Fi network matches the request, so arrival is
                // decided in onCapabilitiesChanged instead.
                if(!isOemDualWifi()) {
                    if (extWlanListener != null) extWlanListener.onExtWlanNetworkAvailable(network);
                }
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                RepidaLog.d("WlanUtils", "onCapabilitiesChanged:" + network.getNetworkHandle());
                //满足oem的wifi制式,再获取wifi transportInfo.
                if(isOemDualWifi()) {
                    // getTransportInfo is called through reflection and cast to WifiInfo. Without
                    // a recorded master IP there is nothing to compare against, so no event is
                    // sent.
                    WifiInfo wifiInfo = (WifiInfo) ReflectionUtils.invokeMethod(networkCapabilities, "android.net.NetworkCapabilities", "getTransportInfo",  new Class[]{});
                    String masterClientIp = RepidaConfig.masterClientIp;
                    if(wifiInfo==null||TextUtils.isEmpty(masterClientIp)){
                        return;
                    }
                    String currentWifiClientIp = WlanManager.intToIp(wifiInfo.getIpAddress());
                    //与主wifi的IP不同,即为第二条wifi.
                    if(!masterClientIp.equals(currentWifiClientIp)) {
                        RepidaLog.i("WlanUtils","masterClientIp:" + masterClientIp +" currentWifiClientIp:"+currentWifiClientIp+" dual wifi fetch.");
                        if (extWlanListener != null) extWlanListener.onExtWlanNetworkAvailable(network);
                    }
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                RepidaLog.i("WlanUtils","onLost");
                // Loss of any matching network is reported, without checking which network was
                // lost.
                if (extWlanListener != null) extWlanListener.onExtWlanNetworkUnavailable();
            }
        };

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // OEM dual-Wi-Fi requests match on transport only, so the capability chosen above is not
        // added.
        if(!isOemDualWifi()){
            builder.addCapability(capability);
        }
        builder.addTransportType(transport);
        // On API 31 and later, for SlaveWifiHelper devices or manufacturers containing HUAWEI or
        // HONER, the request is pinned to the band opposite RepidaConfig.wifiFrequency.
        if (sdkInt >= 31/*Build.VERSION_CODES.S*/&&
                (SlaveWifiHelper.isSlaveWifiSupported()||
                        Build.MANUFACTURER.toUpperCase().contains("HUAWEI") ||
                        Build.MANUFACTURER.toUpperCase().contains("HONER"))) {
            //第二条wifi使用与主wifi不同的频段.
            int frequency = RepidaConfig.wifiFrequency;
            // Any frequency outside 2401–2499 MHz counts as 5 GHz. For example, 2437 gives false
            // and requests 5 GHz, while 5180 or 0 gives true and requests 2.4 GHz.
            boolean is5GHzBand = !(frequency>2400&&frequency<2500);
            WifiNetworkSpecifier.Builder wifiSpecifierBuilder = new WifiNetworkSpecifier.Builder();
            if (is5GHzBand) {
                wifiSpecifierBuilder.setBand(ScanResult.WIFI_BAND_24_GHZ); //2.4GHz
            }else {
                wifiSpecifierBuilder.setBand(ScanResult.WIFI_BAND_5_GHZ); //5GHz
            }
            // INTERNET is removed so that a Wi-Fi network without internet access can still match.
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.setNetworkSpecifier(wifiSpecifierBuilder.build());
        }
        // This only listens for matching networks rather than asking the system to bring one up,
        // unlike the cellular request in MobileNetworkUtils.
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        return true;
    }
}
