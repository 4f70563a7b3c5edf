/*
 * Static, synchronized front end that owns at most one WifiReceiver. startScanWifi registers the
 * receiver for scan-result broadcasts and asks WifiManager for a scan. stopScanWifi unregisters
 * the receiver and drops it. Listeners are stored inside that receiver, so registerListener and
 * unRegisterListener return false and do nothing before a start. Listeners added earlier are lost
 * at a stop and must be added again after the next start.
 */
package com.tencent.repidalib.detect;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.RepidaSDK;

import java.util.List;

/**
 *  Wi-Fi 数据获取器
 */

public class WifiDetector {
    public static final String TAG = "WifiDetector";
    /**
     * Non-null only between a successful start and the next stop.
     */
    public static WifiReceiver receiverWifi;
    public static volatile boolean isStart = false;

    /**
     * Returns false when no receiver exists; otherwise it stores the listener under key, replacing
     * any earlier listener with the same key.
     */
    public static synchronized boolean registerListener(String key, IWifiScanListener listener) {
        boolean ret = false;
        if (receiverWifi != null) {
            receiverWifi.addScanListener(key, listener);
            ret = true;
        }

        return ret;
    }

    public static synchronized boolean startScanWifi() {

        // A repeated start returns true without requesting a new scan.
        if (isStart) {
            RepidaLog.i(TAG, "Not support scan wifi, as it is register..");
            return true;
        }

        boolean registered = false;
        try {
            WifiManager wifiManager = (WifiManager) RepidaSDK.getAppContext().getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);

            // A missing Wi-Fi service or disabled Wi-Fi returns false before any receiver is
            // created or registered.
            if (wifiManager == null) {
                return false;
            }

            if (!wifiManager.isWifiEnabled()) {
                return false;
            }

            receiverWifi = new WifiReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            RepidaSDK.getAppContext().registerReceiver(receiverWifi, intentFilter);
            registered = true;
            boolean scanResults = wifiManager.startScan();

            // A refused scan request still counts as a start, because a later scan-results
            // broadcast will reach the registered receiver.
            if (!scanResults) {
                List<ScanResult> results = wifiManager.getScanResults();
                if (results != null) {
                    RepidaLog.e(TAG, "Fail to start scan wifi, result:" + results.size()
                            + " but we wait for wifi broadcast");
                }else{
                    RepidaLog.e(TAG, "Fail to start scan wifi, result null" + " but we wait for wifi broadcast");
                }

            }

            isStart = true;

            return true;

        } catch (Throwable e) {
            e.printStackTrace();
            // Undoes the registration when a later step threw, so a failed start leaves no
            // receiver getting broadcasts.
            if (registered) {
                RepidaSDK.getAppContext().unregisterReceiver(receiverWifi);
                receiverWifi = null;
            }
        }

        isStart = false;
        return false;
    }

    public static synchronized void stopScanWifi() {

        // Does nothing unless a start succeeded and no stop has followed it.
        if (receiverWifi != null && isStart) {
            RepidaSDK.getAppContext().unregisterReceiver(receiverWifi);
            receiverWifi = null;
            isStart = false;
        }
    }

    /**
     * Returns false when no receiver exists; removing an unknown key still returns true.
     */
    public static synchronized boolean unRegisterListener(String key) {
        boolean ret = false;
        if (receiverWifi != null) {
            receiverWifi.removeScanListener(key);
            ret = true;
        }

        return ret;
    }
}
