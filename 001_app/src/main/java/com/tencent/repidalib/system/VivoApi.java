/*
 * Adapts a vendor performance manager, held in the shared VturboManager singleton, for permission
 * checks, game-scene signals, phone info and Wi‑Fi link statistics. apiSupport runs the permission
 * check at most once per process and caches the outcome. Link statistics are pushed, not pulled.
 * enableQosMonitor registers callBack, the callback parses the JSON it receives into two shared
 * WifiQoeInfo records (master and slave) under gWifiLock, and getL2Param hands out a copy of one
 * of them taken under the same lock.
 */
package com.tencent.repidalib.system;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.RepidaSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VivoApi {
    public static final String TAG = "VivApi";
    public static final int FLAGS_GAME = 0X0002; //游戏标志
    public static final String KEY_TEMP = "1";  //温度
    public static final String KEY_CPU = "2";
    public static final int TYPE_TEMP = 1;
    public static final int TYPE_CPU = 2;
    public static final int TYPE_NETWORK = 3;
    /**
     * TYPE_WIFI_INFO holds the same value, 1 << 8 = 256.
     */
    public static final int FLAGS_NETWORK = 1 << 8; //网络标志
    /**
     * Used both when registering the callback and when filtering callback statuses, so both must
     * stay equal.
     */
    public static final int TYPE_WIFI_INFO = 1 << 8;

    /**
     * Obtained once when the class is initialised and shared by every method here.
     */
    public static final VturboManager gVtuboManager = VturboManager.getInstance();
    public static boolean gPermissionAllowed = false; //是否获取权限，默认未获取
    /**
     * Together with gPermissionAllowed, this caches the single permission check.
     */
    public static boolean gPermissionChecked = false; //是否检查过权限,默认未检查

    /**
     * Guards both QoE records, so a reader never sees a half-written update.
     */
    public static final Object gWifiLock = new Object();
    /**
     * Written only by fillWifiInfo from the callback. Until the first callback arrives it keeps
     * the WifiQoeInfo defaults.
     */
    public static WifiQoeInfo gMasterQoeInfo = new WifiQoeInfo();
    public static WifiQoeInfo gSlaveQoeInfo = new WifiQoeInfo();

    //是否支持Vivo接口
    public static boolean apiSupport() {
        //仅限vivo品牌手机
        if(!Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
            return false;
        }

        // A failed check is cached as well, so a refused permission is never checked again in this
        // process.
        if(gPermissionChecked) {
            //进行过权限检测直接返回
            return gPermissionAllowed;
        }

        //检查权限
        gPermissionAllowed = checkPermission();
        gPermissionChecked = true;
        return gPermissionAllowed;
    }

    public static boolean checkPermission() {
        //检查权限
        String authcode = RepidaSDK.getAuthCode();
        // The auth code is taken from three sources in turn: the SDK value, then the manifest
        // meta-data key, then a fixed default.
        if(TextUtils.isEmpty(authcode)) {
            try {
                // A manifest without meta-data makes bundle null, and the resulting
                // NullPointerException is swallowed here, so the default is used.
                ApplicationInfo app = RepidaSDK.getAppContext().getPackageManager().getApplicationInfo(RepidaSDK.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                authcode = bundle.getString("com.tencent.repidalib.vivo.AUTH_CODE");
            } catch (Throwable e) {
            }
        }
        //未配置时使用默认authcode
        if(TextUtils.isEmpty(authcode)) {
            authcode = "YOUR_VIVO_AUTH_CODE";
        }
        boolean ret = gVtuboManager.checkPermission(authcode);
        RepidaLog.i(TAG, "checkPermission:" + ret);
        return ret;
    }

    public static int disableQosMonitor() {
        return 0;
    }

    public static int enableQosMonitor() {
        // Statistics then arrive through callBack; nothing here polls the manager.
        gVtuboManager.registerCallBack(callBack, TYPE_WIFI_INFO);
        RepidaLog.i(TAG, "enableQosMonitor");
        return 0;
    }

    public static int enableGameAcc() {
        gVtuboManager.gameSceneStart();
        RepidaLog.i(TAG, "enableGameAcc");
        return 0;
    }

    public static int disableGameAcc() {
        gVtuboManager.gameSceneEnd();
        RepidaLog.i(TAG, "disableGameAcc");
        return 0;
    }

    public static WifiQoeInfo getL2Param(boolean master) {
        // Returns a new object, so later callbacks do not change what the caller already holds.
        WifiQoeInfo info = new WifiQoeInfo();
        synchronized (gWifiLock) {
            if(master) {
                // The interface index comes from the argument, not from the stored record.
                info.mIFace = 0;
                info.result = gMasterQoeInfo.result;
                info.mTimestamp = gMasterQoeInfo.mTimestamp;
                info.mBeaconRx = gMasterQoeInfo.mBeaconRx;
                info.mTxMpdu = gMasterQoeInfo.mTxMpdu;
                info.mTxMpduLost = gMasterQoeInfo.mTxMpduLost;
                info.mTxRetries = gMasterQoeInfo.mTxRetries;
                info.mRxMpdu = gMasterQoeInfo.mRxMpdu;
                info.mRadioOnTime = gMasterQoeInfo.mRadioOnTime;
                info.mRadioOnScan = gMasterQoeInfo.mRadioOnScan;
                info.mRadioOnTxTime = gMasterQoeInfo.mRadioOnTxTime;
                info.mRadioOnRxTime = gMasterQoeInfo.mRadioOnRxTime;
                info.mCcaBusyTime = gMasterQoeInfo.mCcaBusyTime;
                info.mRssi = gMasterQoeInfo.mRssi;
                info.mTxLinkSpeed = gMasterQoeInfo.mTxLinkSpeed;
                info.mRxLinkSpeed = gMasterQoeInfo.mRxLinkSpeed;
                info.mFcsError = gMasterQoeInfo.mFcsError;
                info.mChannelUtil = gMasterQoeInfo.mChannelUtil;
                info.mMacTxAvgDelay = gMasterQoeInfo.mMacTxAvgDelay;
                info.mMacTxMaxDelay = gMasterQoeInfo.mMacTxMaxDelay;
            } else {
                info.mIFace = 1;
                info.result = gSlaveQoeInfo.result;
                info.mTimestamp = gSlaveQoeInfo.mTimestamp;
                info.mBeaconRx = gSlaveQoeInfo.mBeaconRx;
                info.mTxMpdu = gSlaveQoeInfo.mTxMpdu;
                info.mTxMpduLost = gSlaveQoeInfo.mTxMpduLost;
                info.mTxRetries = gSlaveQoeInfo.mTxRetries;
                info.mRxMpdu = gSlaveQoeInfo.mRxMpdu;
                info.mRadioOnTime = gSlaveQoeInfo.mRadioOnTime;
                info.mRadioOnScan = gSlaveQoeInfo.mRadioOnScan;
                info.mRadioOnTxTime = gSlaveQoeInfo.mRadioOnTxTime;
                info.mRadioOnRxTime = gSlaveQoeInfo.mRadioOnRxTime;
                info.mCcaBusyTime = gSlaveQoeInfo.mCcaBusyTime;
                info.mRssi = gSlaveQoeInfo.mRssi;
                info.mTxLinkSpeed = gSlaveQoeInfo.mTxLinkSpeed;
                info.mRxLinkSpeed = gSlaveQoeInfo.mRxLinkSpeed;
                info.mFcsError = gSlaveQoeInfo.mFcsError;
                info.mChannelUtil = gSlaveQoeInfo.mChannelUtil;
                info.mMacTxAvgDelay = gSlaveQoeInfo.mMacTxAvgDelay;
                info.mMacTxMaxDelay = gSlaveQoeInfo.mMacTxMaxDelay;
            }
        }
        return info;
    }

    public static IVturboCallback callBack = new IVturboCallback() {
        @Override
        public void onCallBack(int status, Bundle bundle) {
            //取到wifi的QoE信息的Json字符串
            if (status == TYPE_WIFI_INFO) {
                // The QoE data comes as a JSON string under "value".
                String jsonInfo = bundle.getString("value");
                try {
                    // Any parse failure is swallowed, and the stored records keep their previous
                    // values.
                    parseJsonInfo(jsonInfo);
                } catch (Throwable e) {
                }
            }
        }
    };

    public static void parseJsonInfo(String jsonInfo) throws JSONException {
        JSONObject json = new JSONObject(jsonInfo);
        // A JSON document without "timestamp" is ignored completely.
        String ts = json.optString("timestamp");
        if(TextUtils.isEmpty(ts)) {
            return;
        }

        JSONArray array = json.optJSONArray("qoe_infos");
        if(array == null || array.length() <= 0) {
            return;
        }

        // A timestamp that is not numeric throws NumberFormatException here, which the callback's
        // catch absorbs before the lock is taken.
        long mTimestamp = Long.parseLong(ts);

        // One lock is held across the whole array, so both links are updated as one step with
        // respect to getL2Param.
        synchronized (gWifiLock) {
            for(int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // Entries whose iface is not 0 or 1 are skipped.
                int iface = obj.optInt("iface", -1);
                if(iface == 0) {
                    //时间戳没有刷新时不重新解析，沿用上一次的结果
                    if(mTimestamp != gMasterQoeInfo.mTimestamp) {
                        gMasterQoeInfo.mTimestamp = mTimestamp;
                        fillWifiInfo(obj, gMasterQoeInfo);
                    }
                } else if (iface == 1) {
                    if(mTimestamp != gSlaveQoeInfo.mTimestamp) {
                        gSlaveQoeInfo.mTimestamp = mTimestamp;
                        fillWifiInfo(obj, gSlaveQoeInfo);
                    }
                }
            }
        }
    }

    /**
     * 传入的JSON示例
     * {"cca_busy_time":0,
     *          "rx_linkspeed":454,
     *          "rx_mpdu":5288168453,
     *          "phy_badplcp_count":0,
     *          "tx_mpdu":28562864099,
     *          "fcs_error":0,
     *          "tx_time":6849998,
     *          "tx_retries":377779703,
     *          "tx_linkspeed":433,
     *          "rssi":-55,
     *          "beacon_rx":21345,
     *          "tx_mpdu_lost":5810173,
     *          "rx_time":29339519,
     *          "on_time":264161128,
     *          "on_time_scan":0,
     *          "chan_util":0,
     *          "mac_tx_avg_delay":0, //平均时延
     *          "mac_tx_max_delay":0,//最大时延
     *          "rts_fail":0}
     */
    public static void fillWifiInfo(JSONObject obj, WifiQoeInfo info) {
        // Marks the record valid. Any key missing from obj leaves -1 in its field.
        info.result = 0;
        //1个无线电的接口编号 0 =master 1 =slave
        info.mIFace = obj.optInt("iface", -1);
        //WLAN芯片侧邻居beacon通信次数
        info.mBeaconRx =  obj.optInt("beacon_rx", -1);
        //WLAN芯片侧发送报文数（包含组播报文）
        info.mTxMpdu = obj.optLong("tx_mpdu", -1);
        //WLAN芯片侧发送丢包
        info.mTxMpduLost = obj.optLong("tx_mpdu_lost", -1);
        //WLAN芯片侧重传报文
        info.mTxRetries = obj.optLong("tx_retries", -1);
        //WLAN芯片侧接收报文
        info.mRxMpdu = obj.optLong("rx_mpdu", -1);
        //WiFi 芯片处于开启状态的时间
        info.mRadioOnTime = obj.optInt("on_time", -1);
        info.mRadioOnScan = obj.optInt("on_time_scan", -1);
        //WiFi 处于TX状态的时间
        info.mRadioOnTxTime = obj.optInt("tx_time", -1);
        //WiFi 处于RX状态的时间
        info.mRadioOnRxTime = obj.optInt("rx_time", -1);
        //WLAN芯片处于CCA BUSY状态的时间
        info.mCcaBusyTime = obj.optInt("cca_busy_time", -1);
        //RSSI信号强度
        info.mRssi = obj.optInt("rssi", -1);
        //Tx速率，单位 Mbps
        info.mTxLinkSpeed = obj.optInt("tx_linkspeed", -1);
        //Rx速率，单位 Mbps
        info.mRxLinkSpeed = obj.optInt("rx_linkspeed", -1);
        //WLAN芯片侧检测到的FCS_error的次数
        info.mFcsError = obj.optInt("fcs_error", -1);
        //信道利用率
        info.mChannelUtil = obj.optInt("chan_util", -1);
        //平均时延
        info.mMacTxAvgDelay = obj.optInt("mac_tx_avg_delay", -1);
        //最大时延
        info.mMacTxMaxDelay = obj.optInt("mac_tx_max_delay", -1);
    }

    /**
     * 获取温度、CPU、网络信息，格式为 temp=..&cpu=..&network=..
     */
    public static String getPhoneInfo() {
        // Produces text such as "temp=A&cpu=B&network=C", with each part appended as the manager
        // returns it for type 1, 2 and 3.
        StringBuffer buffer = new StringBuffer();
        buffer.append("temp=").append(gVtuboManager.getPhoneInfo(TYPE_TEMP));
        buffer.append("&cpu=").append(gVtuboManager.getPhoneInfo(TYPE_CPU));
        buffer.append("&network=").append(gVtuboManager.getPhoneInfo(TYPE_NETWORK));
        return buffer.toString();
    }
}
