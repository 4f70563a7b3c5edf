/*
 * Wraps the device's NetworkBoostManager service in static helpers that share one connection flag
 * and one latch. bindService starts the bind, sets the flag to Flag_Doing, and blocks on the latch
 * until the service callback reports connected or disconnected, or until the timeout passes. Most
 * other helpers check isServiceConnected first. Until the flag is Flag_Connected they return
 * false, an empty map or a -1 result without calling the service. apiSupport and isXiaoMiBrand
 * only read Build fields, and socketSetting calls the manager with no connection check.
 */
package com.tencent.repidalib.system;

import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.RepidaSDK;
import com.tencent.repidalib.utils.StringUtils;
import com.xiaomi.NetworkBoost.IAIDLMiuiNetQoECallback;
import com.xiaomi.NetworkBoost.IAIDLMiuiNetSelectCallback;
import com.xiaomi.NetworkBoost.MiuiNetworkCallback;
import com.xiaomi.NetworkBoost.NetLinkLayerQoE;
import com.xiaomi.NetworkBoost.NetworkBoostManager;
import com.xiaomi.NetworkBoost.ServiceCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 小米手机优化
 */
public class XiaomiApi {
    public static final String TAG = "XiaomiApi";

    /**
     * Connection states held in sServiceConnectedFlag. Only Flag_None lets bindService start a
     * bind. Every other state is returned as is, so after Flag_Timeout or Flag_Disconnected no
     * later call binds again.
     */
    public static final int Flag_None = 0;
    public static final int Flag_Doing = 1;
    public static final int Flag_Connected = 2;
    public static final int Flag_Disconnected = 3;
    public static final int Flag_Timeout = 4;

    /**
     * Replaced with a fresh one-count latch at the start of each bind. Both service callbacks
     * count it down, so the waiting thread wakes on either connect or disconnect.
     */
    public static CountDownLatch sCountDownLatch = new CountDownLatch(1);
    /**
     * Volatile so threads that do not hold a lock, such as isServiceConnected callers, see the
     * latest state set by bindService or the service callbacks.
     */
    public static volatile int sServiceConnectedFlag = 0;//Flag_None

    /**
     * Guards the writes made by the service callbacks and the timeout check in bindService. A late
     * connect therefore cannot be overwritten by Flag_Timeout, and Flag_Timeout cannot overwrite a
     * connect that got in first.
     */
    private static final Object sFlagLock = new Object();

    /**
     * Built during class initialisation from RepidaSDK.getAppContext(), so that context must be
     * available before XiaomiApi is first used.
     */
    public static NetworkBoostManager sNetworkBoostManager =
            new NetworkBoostManager(RepidaSDK.getAppContext(), new ServiceCallback() {
        @Override
        public void onServiceConnected() {
            RepidaLog.i(TAG, "onServiceConnected");
            synchronized (sFlagLock) {
                sServiceConnectedFlag = Flag_Connected;
            }
            sCountDownLatch.countDown();
        }

        @Override
        public void onServiceDisconnected() {
            RepidaLog.i(TAG, "onServiceDisconnected");
            synchronized (sFlagLock) {
                sServiceConnectedFlag = Flag_Disconnected;
            }
            sCountDownLatch.countDown();
        }
    });
    /**
     * One shared instance, so unregisterCallback removes the same object that registerCallback
     * added.
     */
    public static XiaomiNetworkCallback sNetworkCallback = new XiaomiNetworkCallback();

    /**
     * True only on a Xiaomi or Redmi device running API 33 (TIRAMISU) or later. This is not
     * checked by the other helpers, so callers must test it themselves.
     */
    public static boolean apiSupport() {
        if (!isXiaoMiBrand()) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }

        return true;
    }

    public static boolean isXiaoMiBrand() {
        // Matches by substring after upper-casing. For example, a manufacturer of "Xiaomi" becomes
        // "XIAOMI" and matches, and "Redmi" is caught by the second test.
        if (Build.MANUFACTURER.toUpperCase().contains("XIAOMI")) {
            return true;
        }

        if (Build.MANUFACTURER.toUpperCase().contains("REDMI")) {
            return true;
        }

        return false;
    }

    /**
     * Synchronized on the class so only one caller can move the flag out of Flag_None. Later
     * callers block until the first one finishes its wait, then get the settled state.
     */
    public static synchronized int bindService(long timeout) {
        if (sServiceConnectedFlag != Flag_None) {
            return sServiceConnectedFlag;
        }

        sServiceConnectedFlag = Flag_Doing;
        sCountDownLatch = new CountDownLatch(1);
        sNetworkBoostManager.bindService();
        // The service callback may already have run during bindService(), so a flag that has left
        // Flag_Doing is returned at once without waiting.
        if (sServiceConnectedFlag != Flag_Doing) {
            return sServiceConnectedFlag;
        }

        try {
            // The return value of await is ignored. Whether the wait ended by a countdown or a
            // timeout is read from the flag instead, which is still Flag_Doing only if no callback
            // arrived.
            sCountDownLatch.await(timeout, TimeUnit.MILLISECONDS);
            synchronized (sFlagLock) {
                if (sServiceConnectedFlag == Flag_Doing) {
                    sServiceConnectedFlag = Flag_Timeout;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt skips the timeout step, so the flag can stay Flag_Doing. It is
            // returned, and later calls keep returning it because only Flag_None starts a bind.
            e.printStackTrace();
        }

        return sServiceConnectedFlag;
    }

    public static boolean isServiceConnected() {
        return (sServiceConnectedFlag == Flag_Connected);
    }

    public static boolean registerCallback() {
        if (!isServiceConnected()) {
            return false;
        }

        boolean result = sNetworkBoostManager.registerCallback(sNetworkCallback);
        RepidaLog.i(TAG, "registerCallback:" + result);
        return result;
    }

    public static boolean unregisterCallback() {
        if (!isServiceConnected()) {
            return false;
        }

        boolean result = sNetworkBoostManager.unregisterCallback(sNetworkCallback);
        RepidaLog.i(TAG, "unregisterCallback:" + result);
        return result;
    }

    /**
     * Both suspend calls are always made, even if the first fails. The result is true only when
     * both succeed, so bkScan=true with powerSave=false returns false.
     */
    public static boolean enableAcc() {
        if (!isServiceConnected()) {
            return false;
        }

        boolean success = true;

        boolean bkScan = sNetworkBoostManager.suspendBackgroundScan();
        if (!bkScan) {
            success = false;
        }

        boolean powerSave = sNetworkBoostManager.suspendWifiPowerSave();
        if (!powerSave) {
            success = false;
        }

        RepidaLog.i(TAG, "bkScan:" + bkScan + " powersave:" + powerSave);

        return success;
    }

    /**
     * Mirror of enableAcc: it resumes the same two features, tries both, and returns true only if
     * both resume calls succeed.
     */
    public static boolean disableAcc() {
        if (!isServiceConnected()) {
            return false;
        }

        boolean success = true;

        boolean bkScan = sNetworkBoostManager.resumeBackgroundScan();
        if (!bkScan) {
            success = false;
        }

        boolean powerSave = sNetworkBoostManager.resumeWifiPowerSave();
        if (!powerSave) {
            success = false;
        }
        RepidaLog.i(TAG, "bkScan:" + bkScan + " powersave:" + powerSave);

        return success;
    }

    /**
     * Registers a selection callback with the given mbps value. Only if that registration returns
     * true does it start a selection with triggerWifiSelection. Any exception is caught and
     * logged, and enable keeps the last value it was given.
     */
    public static boolean enableWifiSelectionOpt(int mbps) {
        if (!isServiceConnected()) {
            return false;
        }

        boolean enable = false;
        try {
            enable = sNetworkBoostManager.enableWifiSelectionOpt(new IAIDLMiuiNetSelectCallback.Stub() {
                @Override
                public void connectionStatusCb(int i) throws RemoteException {
                    RepidaLog.i(TAG, "connectionStatusCB:" + i);
                }

                @Override
                public void avaliableBssidCb(List<String> list) throws RemoteException {
                    RepidaLog.i(TAG, "avaliableBssidCb:" + list.toString());
                    // Every offered BSSID is reported with the same score string "90". Duplicate
                    // entries in the list collapse into one map key.
                    Map<String, String> map = new HashMap<>();
                    for (int index = 0; index < list.size(); index++) {
                        map.put(list.get(index), "90");
                    }

                    // Caught here because this runs on the service's callback, where an exception
                    // from the report would otherwise escape into the binder call.
                    try {
                        sNetworkBoostManager.reportBssidScore(map);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }, mbps);

            if (!enable) {
                return enable;
            }

            sNetworkBoostManager.triggerWifiSelection();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return enable;
    }

    public static boolean isDualWifi() {
        if (!isServiceConnected()) {
            return false;
        }

        boolean dualWifi = sNetworkBoostManager.isSupportDualWifi();
        RepidaLog.i(TAG, "isSupportDualWifi:" + dualWifi);
        return dualWifi;
    }

    public static boolean openDualWifi(boolean enable) {
        if (!isServiceConnected()) {
            return false;
        }

        boolean result = sNetworkBoostManager.setSlaveWifiEnable(enable);
        RepidaLog.i(TAG, "openDualWifi:" + result);
        return result;
    }

    /**
     * mIFace is 0 with "wlan0" when isWan0 is true, and 1 with "wlan1" otherwise. result is 0 only
     * when a QoE record with a non-empty version came back, and -1 in every other case.
     */
    public static WifiQoeInfo getQoeInterfaceName(boolean isWan0) {
        WifiQoeInfo qoeInfo = new WifiQoeInfo();
        if (isWan0) {
            qoeInfo.mIFace = 0;
        } else {
            qoeInfo.mIFace = 1;
        }


        if (!isServiceConnected()) {
            qoeInfo.result = -1;
            return qoeInfo;
        }

        // Starts from a default-constructed object, so if the query throws, that object's version
        // is what gets checked below.
        NetLinkLayerQoE netLinkLayerQoE = new NetLinkLayerQoE();
        try {
            if (isWan0) {
                netLinkLayerQoE = sNetworkBoostManager.getQoEByAvailableIfaceNameV1("wlan0");
            } else {
                netLinkLayerQoE = sNetworkBoostManager.getQoEByAvailableIfaceNameV1("wlan1");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // A null record or an empty version counts as no data. The remaining fields are then left
        // at their defaults, and only mIFace and result are set.
        if (netLinkLayerQoE == null || TextUtils.isEmpty(netLinkLayerQoE.getVersion())) {
            qoeInfo.result = -1;
            return qoeInfo;
        }

        qoeInfo.result = 0;

        qoeInfo.mVersion = StringUtils.filterStr(netLinkLayerQoE.getVersion());
        qoeInfo.mSsid = StringUtils.filterStr(netLinkLayerQoE.getSsid());
        qoeInfo.mRssi = netLinkLayerQoE.getRssi_mgmt();
        qoeInfo.mFrequency = netLinkLayerQoE.getFrequency();
        // The two ratios arrive as doubles and are stored as ints through StringUtils.doubleToInt.
        qoeInfo.mTxLostRate = StringUtils.doubleToInt(netLinkLayerQoE.getMpduLostRatio());
        qoeInfo.mTxRetryRate = StringUtils.doubleToInt(netLinkLayerQoE.getRetriesRatio());
        qoeInfo.mRadioOnTime = netLinkLayerQoE.getRadioOnTimeMs();
        qoeInfo.mCcaBusyTime = netLinkLayerQoE.getCcaBusyTimeMs();
        qoeInfo.mBandwidth = netLinkLayerQoE.getBw();
        qoeInfo.mMcs = netLinkLayerQoE.getRateMcsIdx();
        // mBandwidthRatio is filled from getBitRateInKbps, not from a ratio getter.
        qoeInfo.mBandwidthRatio = netLinkLayerQoE.getBitRateInKbps();
        qoeInfo.mRxmpdu_be = netLinkLayerQoE.getRxmpdu_be();
        qoeInfo.mTxmpdu_be = netLinkLayerQoE.getTxmpdu_be();
        qoeInfo.mLostmpdu_be = netLinkLayerQoE.getLostmpdu_be();
        qoeInfo.mRetries_be = netLinkLayerQoE.getRetries_be();
        qoeInfo.mRxmpdu_bk = netLinkLayerQoE.getRxmpdu_bk();
        qoeInfo.mTxmpdu_bk = netLinkLayerQoE.getTxmpdu_bk();
        qoeInfo.mLostmpdu_bk = netLinkLayerQoE.getLostmpdu_bk();
        qoeInfo.mRetries_bk = netLinkLayerQoE.getRetries_bk();
        qoeInfo.mRxmpdu_vi = netLinkLayerQoE.getRxmpdu_vi();
        qoeInfo.mTxmpdu_vi = netLinkLayerQoE.getTxmpdu_vi();
        qoeInfo.mLostmpdu_vi = netLinkLayerQoE.getLostmpdu_vi();
        qoeInfo.mRetries_vi = netLinkLayerQoE.getRetries_vi();
        qoeInfo.mRxmpdu_vo = netLinkLayerQoE.getRxmpdu_vo();
        qoeInfo.mTxmpdu_vo = netLinkLayerQoE.getTxmpdu_vo();
        qoeInfo.mLostmpdu_vo = netLinkLayerQoE.getLostmpdu_vo();
        qoeInfo.mRetries_vo = netLinkLayerQoE.getRetries_vo();

        return qoeInfo;
    }

    /**
     * Returns an empty map when not connected or when the query throws. Otherwise it returns
     * whatever map the service gives back.
     */
    public static Map<String, String> fetchInterface() {
        if (!isServiceConnected()) {
            return new HashMap<>();
        }

        Map<String, String> ifaces = new HashMap<>();
        try {
            ifaces = sNetworkBoostManager.getAvailableIfaces();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return ifaces;
    }

    /**
     * Each call registers a new anonymous stub that only logs the master and slave QoE records. No
     * reference to it is kept, so this code never unregisters it.
     */
    public static boolean registerQoeCallback() {
        if (!isServiceConnected()) {
            return false;
        }

        boolean result = false;
        try {
            result = sNetworkBoostManager.registerNetLinkCallback(new IAIDLMiuiNetQoECallback.Stub() {
                @Override
                public void masterQoECallBack(NetLinkLayerQoE netLinkLayerQoE) throws RemoteException {
                    RepidaLog.i(TAG, "masterQoeCallback:" + netLinkLayerQoE);
                }

                @Override
                public void slaveQoECallBack(NetLinkLayerQoE netLinkLayerQoE) throws RemoteException {
                    RepidaLog.i(TAG, "slaveQoeCallback:" + netLinkLayerQoE);
                }
            }, 1000);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return result;
    }

    public static Map<String, String> requestAppTrafficStatistics() {
        Map<String, String> map = new HashMap<>();
        if (!isServiceConnected()) {
            return map;
        }

        try {
            // Asks for the window that ends now and starts 1000 ms earlier. For example, at t=5000
            // it requests 4000 to 5000.
            long currentTime = System.currentTimeMillis();
            map = sNetworkBoostManager.requestAppTrafficStatistics(1, currentTime - 1000, currentTime);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return map;
    }

    /**
     * Makes no connection check and returns true no matter what the three calls return; their
     * results only go to the log.
     */
    public static boolean socketSetting(int channelFd) {
        boolean sock = sNetworkBoostManager.setSockPrio(channelFd, 32);
        boolean congestion = sNetworkBoostManager.setTCPCongestion(channelFd, "reno");
        boolean trans = sNetworkBoostManager.setTrafficTransInterface(channelFd, "wlan1");

        RepidaLog.i(TAG, "sockPrio:" + sock + " ,congestion:" + congestion + " transSetting:" + trans);
        return true;
    }

    /**
     * Receives service events once registerCallback has succeeded. Every override only logs its
     * arguments and does not change shared state.
     */
    public static class XiaomiNetworkCallback extends MiuiNetworkCallback {
        @Override
        public void dsdaStateChanged(boolean b) throws RemoteException {
            RepidaLog.i(TAG, "dsdaStateChanged:" + b);
        }

        @Override
        public void onSlaveWifiEnable(boolean b) throws RemoteException {
            RepidaLog.i(TAG, "onSlaveWifiEnable:" + b);
        }

        @Override
        public void mediaPlayerPreload(int i, int i1) throws RemoteException {
            RepidaLog.i(TAG, "mediaPlayerPreload:" + i + " i1:" + i1);
        }

        @Override
        public void onSlaveWifiConnected(boolean b) throws RemoteException {
            RepidaLog.i(TAG, "onSlaveWifiConnected:" + b);
        }

        @Override
        public void onSlaveWifiDisconnected(boolean b) throws RemoteException {
            RepidaLog.i(TAG, "onSlaveWifiDisconnected:" + b);
        }

        @Override
        public void onScanSuccussed(int i) throws RemoteException {
            RepidaLog.i(TAG, "onScanSuccussed:" + i);
        }

        @Override
        public void onSetSlaveWifiResult(boolean b) throws RemoteException {
            RepidaLog.i(TAG, "onSetSlaveWifiResult:" + b);
        }

        @Override
        public void ifaceAdded(List<String> list) throws RemoteException {
            RepidaLog.i(TAG, "ifaceAdded:" + list.toString());
        }

        @Override
        public void ifaceRemoved(List<String> list) throws RemoteException {
            RepidaLog.i(TAG, "ifaceRemoved:" + list.toString());
        }
    }
}
