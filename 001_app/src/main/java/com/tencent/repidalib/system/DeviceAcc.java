/*
 * Switches on vendor network features for Oppo, Vivo and Xiaomi devices: Wi-Fi QoE monitoring,
 * dual Wi-Fi and game acceleration. A comma-separated config string decides which features to try.
 * startDeviceAcc parses that config, applies sampling and a one-time cached permission check,
 * opens the enabled features and returns a bit mask of FLAG_ values. checkDeviceAcc is then polled
 * to read link-quality info and report it. stopDeviceAcc closes only what this class itself
 * opened. All state is static and shared across these calls, and parsing in this class only ever
 * turns config switches on, except the sampling switch.
 */
package com.tencent.repidalib.system;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.repidalib.ApnInfo;
import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.RepidaSDK;
import com.tencent.repidalib.jni.RepidaJniApi;
import com.tencent.repidalib.network.WifiChannelManager;
import com.tencent.repidalib.network.WlanManager;

import java.util.Random;

public class DeviceAcc {

    public static final String TAG = "DeviceAcc";

    /**
     * Keys are matched exactly, so the match is case-sensitive. The value "1" enables a switch,
     * except for samplerate, whose value is parsed as a number.
     */
    public static final String CONFIG_KEY_OPPO = "oppo";
    public static final String CONFIG_KEY_VIVO = "vivo";
    public static final String CONFIG_KEY_XIAOMI = "xiaomi";
    public static final String CONFIG_KEY_QOEINFO = "qoeinfo";
    public static final String CONFIG_KEY_GAMEACC = "gameacc";
    public static final String CONFIG_KEY_DUALWIFI = "dualwifi";
    public static final String CONFIG_KEY_SAMPLE_RATE = "samplerate";
    public static final String CONFIG_KEY_MCTP_REPORT = "mctpreport";

    /**
     * Filled by parseDeviceConfig. mDeviceEnable holds the sampling outcome that gates everything
     * in startDeviceAcc.
     */
    public static class DeviceAccConfig {
        public boolean mOppoEnable = false;
        public boolean mVivoEnable = false;
        public boolean mXiaomiEnable = false;
        public boolean mQoeInfoEnable = false;
        public boolean mGameAccEnable = false;
        public boolean mDualWifiEnable = false;
        public boolean mDeviceEnable = false;
        public boolean mMctpReportEnable = false;

        @Override
        public String toString() {
            return "DeviceAccConfig{" +
                    "mOppoEnable=" + mOppoEnable +
                    ", mVivoEnable=" + mVivoEnable +
                    ", mXiaomiEnable=" + mXiaomiEnable +
                    ", mQoeInfoEnable=" + mQoeInfoEnable +
                    ", mGameAccEnable=" + mGameAccEnable +
                    ", mDualWifiEnable=" + mDualWifiEnable +
                    ", mDeviceWifiEnable=" + mDeviceEnable +
                    ", mMctpReportEnable=" + mMctpReportEnable +
                    '}';
        }
    }

    /**
     * These bits are ORed into startDeviceAcc's return. FLAG_DEVICE_SUPPORT is set on every path
     * that passes sampling and permission. For example, QoE opened plus game acceleration opened
     * gives 0x1|0x4|0x8 = 0x0D. FLAG_DUALWIFI_DEVICE_SUPPORT means WlanManager already reported
     * dual Wi-Fi enabled; FLAG_DUALWIFI_ENABLE means this class switched it on.
     */
    public static final int FLAG_DEVICE_SUPPORT = 0x00000001;

    public static final int FLAG_DUALWIFI_ENABLE = 0x00000002;
    public static final int FLAG_QOEINFO_ENABLE = 0x00000004;
    public static final int FLAG_GAMEACC_ENABLE = 0x00000008;
    public static final int FLAG_DUALWIFI_DEVICE_SUPPORT = 0x00000010;

    public static DeviceAccConfig sDeviceAccConfig = new DeviceAccConfig();

    /**
     * These record the features this class turned on itself, so stopDeviceAcc closes those and
     * leaves others alone.
     */
    public static boolean sDualWifiOpenByRepida = false;
    public static boolean sQosOpenByRepida = false;
    public static boolean sGameAccOpenByRepida = false;

    /**
     * This is checkPermission's cache. After the first call sets sCheckPermissionBefore, later
     * calls just return sCheckPermission.
     */
    public static boolean sCheckPermissionBefore = false;
    public static boolean sCheckPermission = false;

    /**
     * openQosInfo sets these on Oppo. checkDeviceAcc then enables the Oppo QoS monitor a second
     * time once more than 2000 ms of elapsedRealtime have passed.
     */
    public static boolean sQosEnableTwiceForOppo = false;
    public static long sQosEnableTwiceForOppoTime = 0;

    /**
     * Counts successful checkQosInfo polls since startDeviceAcc reset it. The count is appended to
     * every report as index, and info is logged only while it is 0.
     */
    public static int sIndex = 0;

    public static boolean closeDualWifi() {
        boolean result = WlanManager.setDualWlan(RepidaSDK.getAppContext(), false);
        RepidaLog.i(TAG, "Disable dual wlan in device:" + result);
        return result;
    }

    public static boolean openDualWifi() {
        boolean result = WlanManager.setDualWlan(RepidaSDK.getAppContext(), true);
        RepidaLog.i(TAG, "Trigger to pull dual wifi:" + result);
        return result;
    }

    public static boolean isDualWifiOpenByRepida() {
        return sDualWifiOpenByRepida;
    }

    /**
     * Vendors are tried in the order Oppo, Vivo, Xiaomi, and each supported one overwrites info,
     * so the last supported vendor's reading is reported. A bad master reading from any supported
     * vendor returns false at once. The slave reading is taken only when doubleWlan is true and is
     * reported only if its result is 0; a failed slave reading does not fail the call. With no
     * supported vendor, info stays null and the call returns false.
     */
    public static boolean checkQosInfo(boolean doubleWlan) {
        WifiQoeInfo info = null;
        WifiQoeInfo infoSlave = null;
        if (OppoApi.apiSupport()) {
            info = OppoApi.getL2Param(RepidaSDK.getAppContext(), true);
            if (doubleWlan) {
                infoSlave = OppoApi.getL2Param(RepidaSDK.getAppContext(), false);
            }
            if (info == null || info.result != 0) {
                return false;
            } else if (info.mRssi == 0 || info.mRssi == -1) {
                RepidaLog.e(TAG, "checkQosInfo Oppo getL2Param invalid:" + info.toString());
                return false;
            }
        }

        if (VivoApi.apiSupport()) {
            info = VivoApi.getL2Param(true);
            if (doubleWlan) {
                infoSlave = VivoApi.getL2Param(false);
            }
            if (info == null || info.result != 0) {
                RepidaLog.e(TAG, "checkQosInfo VIV getL2Param null");
                return false;
            }
        }

        if (XiaomiApi.apiSupport()) {
            info = XiaomiApi.getQoeInterfaceName(true);
            if (doubleWlan) {
                infoSlave = XiaomiApi.getQoeInterfaceName(false);
            }
            if (info == null || info.result != 0) {
                RepidaLog.e(TAG, "checkQosInfo Xiaomi getL2Param null");
                return false;
            }
        }

        if (info != null) {
            StringBuffer masterInfoString = new StringBuffer(info.toString());
            // For example, if info.toString() gives a=1&b=2 and sIndex is 3, the report is
            // a=1&b=2&index=3.
            masterInfoString.append("&index=").append(sIndex);

            reportWifiInfo(masterInfoString.toString());

            if (sIndex == 0) {
                RepidaLog.i(TAG, "Master:[" + sDeviceAccConfig.mMctpReportEnable + "]" + info.toString());
            }

            if (infoSlave != null && infoSlave.result == 0) {
                StringBuffer slaveInfoString = new StringBuffer(infoSlave.toString());
                slaveInfoString.append("&index=").append(sIndex);

                reportWifiInfo(slaveInfoString.toString());

                if (sIndex == 0) {
                    RepidaLog.i(TAG, "Slave:[" + sDeviceAccConfig.mMctpReportEnable + "]" + infoSlave.toString());
                }
            }
            return true;
        } else {
            RepidaLog.e(TAG, "checkQosInfo:masterInfo == null");
            return false;
        }
    }

    /**
     * This clears any pending Oppo second enable before opening. On Xiaomi only the flag is set
     * and no call is made, so a Xiaomi-only device returns false while sQosOpenByRepida is still
     * true.
     */
    public static boolean openQosInfo() {
        // the result of the last supported vendor wins
        int result = -1;
        sQosEnableTwiceForOppo = false;
        sQosEnableTwiceForOppoTime = 0;

        if (OppoApi.apiSupport()) {
            result = OppoApi.enableQosMonitor(RepidaSDK.getAppContext());
            sQosOpenByRepida = true;
            sQosEnableTwiceForOppo = true;
            // The recorded time is what checkDeviceAcc measures the 2000 ms delay from.
            sQosEnableTwiceForOppoTime = SystemClock.elapsedRealtime();
        }

        if (VivoApi.apiSupport()) {
            result = VivoApi.enableQosMonitor();
            sQosOpenByRepida = true;
        }

        if (XiaomiApi.apiSupport()) {
            sQosOpenByRepida = true;
        }

        return result == 0;
    }

    /**
     * Xiaomi gets no disable call here. The flag is cleared whatever the vendor calls return.
     */
    public static boolean closeQosInfo() {
        // the result of the last supported vendor wins
        int result = -1;

        if (OppoApi.apiSupport()) {
            result = OppoApi.disableQosMonitor(RepidaSDK.getAppContext());
        }

        if (VivoApi.apiSupport()) {
            result = VivoApi.disableQosMonitor();
        }

        sQosOpenByRepida = false;

        return result == 0;
    }

    /**
     * Only Vivo and Xiaomi are tried, and the result is true if either succeeds. The opened flag
     * is set whenever a vendor is supported, even if its call failed, so stopDeviceAcc still
     * attempts the close.
     */
    public static boolean openGameAcc() {
        int resultVivo = -1;
        int resultXiaomi = -1;

        if (VivoApi.apiSupport()) {
            resultVivo = VivoApi.enableGameAcc();
            sGameAccOpenByRepida = true;
        }

        if (XiaomiApi.apiSupport()) {
            boolean result = XiaomiApi.enableAcc();
            if (result) {
                resultXiaomi = 0;
            }
            sGameAccOpenByRepida = true;
        }

        return (resultVivo == 0 || resultXiaomi == 0);
    }

    public static boolean closeGameAcc() {
        int resultVivo = -1;
        int resultXiaomi = -1;

        if (VivoApi.apiSupport()) {
            resultVivo = VivoApi.disableGameAcc();
        }

        if (XiaomiApi.apiSupport()) {
            boolean result = XiaomiApi.disableAcc();
            if (result) {
                resultXiaomi = 0;
            }
        }

        // Cleared regardless of the close results.
        sGameAccOpenByRepida = false;

        return (resultVivo == 0 || resultXiaomi == 0);
    }

    /**
     * Only the first call does any work, and every early return before a grant caches false.
     * parseDeviceConfig must therefore run first, because later config changes are not seen. The
     * brand must be Oppo, Vivo or Xiaomi and enabled in config. Then the first supported vendor
     * API decides: Oppo asks for permission, Vivo is granted without a call, and for Xiaomi only a
     * bindService return of 2 counts as granted.
     */
    public static boolean checkPermission() {
        if (sCheckPermissionBefore) {
            return sCheckPermission;
        }

        sCheckPermissionBefore = true;

        // Vivo is detected by the manufacturer string containing VIVO after upper-casing, so the
        // check is case-insensitive.
        if (!XiaomiApi.isXiaoMiBrand() && !Build.MANUFACTURER.toUpperCase().contains("VIVO")
                && !OppoApi.isOppoBrand()) {
            return false;
        }

        if (OppoApi.isOppoBrand() && !sDeviceAccConfig.mOppoEnable) {
            return false;
        }

        if (Build.MANUFACTURER.toUpperCase().contains("VIVO") && !sDeviceAccConfig.mVivoEnable) {
            return false;
        }

        if (XiaomiApi.isXiaoMiBrand() && !sDeviceAccConfig.mXiaomiEnable) {
            return false;
        }

        if (!sCheckPermission && OppoApi.apiSupport()) {
            sCheckPermission = OppoApi.requestPermission(RepidaSDK.getAppContext());
            RepidaLog.i(TAG, "device start version:" + OppoApi.getOppoVersion(RepidaSDK.getAppContext())
                    + " ULLState:" + OppoApi.getULLState(RepidaSDK.getAppContext())
                    + " permit:" + sCheckPermission);

            return sCheckPermission;
        }

        if (!sCheckPermission && VivoApi.apiSupport()) {
            sCheckPermission = true;
            return sCheckPermission;
        }

        if (!sCheckPermission && XiaomiApi.apiSupport()) {
            int result = XiaomiApi.bindService(50L);
            if (result == 2) {
                sCheckPermission = true;
            }
            return sCheckPermission;
        }

        return sCheckPermission;
    }

    /**
     * bid holds alternating key,value items. For example, "oppo,1,qoeinfo,1,samplerate,10" enables
     * Oppo and QoE and turns on mDeviceEnable with a chance of 1 in 10. A trailing key without a
     * value is ignored. An empty bid, or one with no comma, returns false and changes nothing.
     * true means only that parsing ran, not that any switch was set. Switches enabled by earlier
     * calls stay on.
     */
    public static boolean parseDeviceConfig(String bid, int proto) {
        if (TextUtils.isEmpty(bid)) {
            return false;
        }

        if (!bid.contains(",")) {
            return false;
        }

        final String STR_IS_TRUE = "1";
        String[] configs = bid.split(",");
        for (int i = 0; i < configs.length; i += 2) {
            if (i + 1 >= configs.length) {
                break;
            }

            String key = configs[i];
            String value = configs[i + 1];
            if (key.equals(CONFIG_KEY_OPPO) && value.equals(STR_IS_TRUE)) {
                sDeviceAccConfig.mOppoEnable = true;
            }
            if (key.equals(CONFIG_KEY_VIVO) && value.equals(STR_IS_TRUE)) {
                sDeviceAccConfig.mVivoEnable = true;
            }
            if (key.equals(CONFIG_KEY_XIAOMI) && value.equals(STR_IS_TRUE)) {
                sDeviceAccConfig.mXiaomiEnable = true;
            }
            if (key.equals(CONFIG_KEY_GAMEACC) && value.equals(STR_IS_TRUE)) {
                sDeviceAccConfig.mGameAccEnable = true;
            }
            if (key.equals(CONFIG_KEY_DUALWIFI) && value.equals(STR_IS_TRUE)) {
                sDeviceAccConfig.mDualWifiEnable = true;
            }
            if (key.equals(CONFIG_KEY_QOEINFO) && value.equals(STR_IS_TRUE)) {
                sDeviceAccConfig.mQoeInfoEnable = true;
            }
            if (key.equals(CONFIG_KEY_SAMPLE_RATE)) {
                try {
                    int sampleRate = Integer.parseInt(value);
                    if (sampleRate > 0) {
                        // nextInt(sampleRate) == 0 has a probability of 1/sampleRate, so 1 always
                        // enables and 4 enables a quarter of the time. Zero or negative values
                        // disable. A non-numeric value throws, the throw is swallowed, and the
                        // previous value is kept. Without a samplerate key, mDeviceEnable keeps
                        // its prior value, which starts false.
                        boolean enable = (new Random().nextInt(sampleRate) == 0);
                        if (enable) {
                            sDeviceAccConfig.mDeviceEnable = true;
                        } else {
                            sDeviceAccConfig.mDeviceEnable = false;
                        }
                    } else {
                        sDeviceAccConfig.mDeviceEnable = false;
                    }

                } catch (Throwable t) {
                }
            }
            if (key.equals(CONFIG_KEY_MCTP_REPORT) && value.equals(STR_IS_TRUE)) {
                // mctpreport takes effect only for the listed proto values; for any other proto
                // the key is ignored.
                if (proto == 1 || proto == 4 || proto == 5
                        || proto == 7 || proto == 8
                        || proto == 9) {
                    sDeviceAccConfig.mMctpReportEnable = true;
                }
            }
        }

        return true;
    }

    /**
     * Splits "k=v&k=v" into a flat key/value array for the event report. The array holds two slots
     * per segment, and segments without exactly one '=' are skipped, leaving nulls at the end. For
     * example, "a=1&b&c=3" gives [a,1,c,3,null,null]. When MCTP reporting is on, the raw string
     * goes to the native cache-and-notify calls with type 133 instead of the event.
     */
    public static void reportWifiInfo(String strWifiInfo) {
        String[] infos = strWifiInfo.split("&");
        String[] mapInfo = new String[infos.length * 2];
        int index = 0;
        for (int i = 0; i < infos.length; i++) {
            String info = infos[i];
            String[] keyValue = info.split("=");
            if (keyValue.length == 2) {
                mapInfo[index] = keyValue[0];
                mapInfo[index + 1] = keyValue[1];
                index += 2;
            }
        }

        if (sDeviceAccConfig.mMctpReportEnable) {
            RepidaJniApi.nativeCacheMsg(133, 0, 0L, strWifiInfo);
            RepidaJniApi.nativeNotifyMsg(133, 0, 0L);
        } else {
            RepidaJniApi.nativeReportEvent("EVENT_WIFI_QOE_STAT", mapInfo);
        }
    }

    // API
    public static int startDeviceAcc(String bid, int proto) {
        // Resetting the poll counter first makes the first check after a start log its info. The
        // method returns -1 when sampling is off or permission is denied, and otherwise the flag
        // mask. QoE and dual Wi-Fi are attempted only on Wi-Fi, while game acceleration is
        // attempted on any network.
        sIndex = 0;
        parseDeviceConfig(bid, proto);

        if (!sDeviceAccConfig.mDeviceEnable) {
            return -1;
        }

        boolean isWifi = ApnInfo.isWifi();
        boolean permit = checkPermission();

        RepidaLog.i(TAG, "startDeviceAcc:" + bid + " proto:" + proto + " isWifi:" + isWifi + " permit:" + permit
                + " result:" + sDeviceAccConfig.toString());

        if (!permit) {
            return -1;
        }

        int engine = FLAG_DEVICE_SUPPORT;
        boolean result;
        if (isWifi && sDeviceAccConfig.mQoeInfoEnable) {
            result = openQosInfo();
            if (result) {
                engine |= FLAG_QOEINFO_ENABLE;
            }
        }

        if (isWifi && sDeviceAccConfig.mDualWifiEnable) {
            // If dual Wi-Fi is already on, only the support bit is reported and
            // sDualWifiOpenByRepida stays false, so stopDeviceAcc leaves it on.
            if (WlanManager.isDualWifiEnable(RepidaSDK.getAppContext())) {
                RepidaLog.i(TAG, "Device support dual wifi");
                engine |= FLAG_DUALWIFI_DEVICE_SUPPORT;
            } else {
                result = DeviceAcc.openDualWifi();
                if (result) {
                    sDualWifiOpenByRepida = true;
                    engine |= FLAG_DUALWIFI_ENABLE;
                }
            }
        }

        if (sDeviceAccConfig.mGameAccEnable) {
            result = openGameAcc();
            if (result) {
                engine |= FLAG_GAMEACC_ENABLE;
            }
        }

        return engine;
    }

    /**
     * flag is not read. The method returns 0 only when this class opened QoS and the device is on
     * Wi-Fi. While an Oppo second enable is pending, it returns 0 without reading info, even
     * before the 2000 ms have passed. After that, each successful read and report increments
     * sIndex.
     */
    public static int checkDeviceAcc(int flag) {
        if (sQosOpenByRepida && ApnInfo.isWifi()) {
            if (sQosEnableTwiceForOppo && sQosEnableTwiceForOppoTime != 0) {
                // Oppo needs the QoS monitor enabled a second time after a delay
                long duration = SystemClock.elapsedRealtime() - sQosEnableTwiceForOppoTime;
                // For example, opened at 10000 ms: a poll at 11500 gives 1500 and waits, while a
                // poll at 12100 gives 2100, enables again and clears the pending state.
                if (duration > 2000) {
                    OppoApi.enableQosMonitor(RepidaSDK.getAppContext());
                    sQosEnableTwiceForOppo = false;
                    sQosEnableTwiceForOppoTime = 0;
                }
                return 0;
            } else if (checkQosInfo(WifiChannelManager.getInstance().checkDoubleWifi())) {
                sIndex++;
                return 0;
            }
        }

        return -1;
    }

    /**
     * flag is only logged, and 0 is always returned. The dual Wi-Fi flag is cleared here, and the
     * QoS and game acceleration flags are cleared inside their close methods. Config switches and
     * the permission cache are not reset.
     */
    public static int stopDeviceAcc(int flag) {
        RepidaLog.i(TAG, "stopDeviceAcc:" + flag + " index:" + sIndex);

        if (sDualWifiOpenByRepida) {
            closeDualWifi();
        }
        sDualWifiOpenByRepida = false;

        if (sQosOpenByRepida) {
            closeQosInfo();
        }

        if (sGameAccOpenByRepida) {
            closeGameAcc();
        }

        return 0;
    }
}
