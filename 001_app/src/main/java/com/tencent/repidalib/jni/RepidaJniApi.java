/*
 * Connects the SDK's Java networking code to the "repidasdk" native library, which the static
 * initializer loads before any of the native methods at the end can be called. Most methods read
 * state held in RepidaConfig, refreshing it first in some cases, or hand work to the mobile and
 * Wi-Fi channel managers. requestPostHttps sends a JSON POST over the default network, the mobile
 * network or the extra Wi-Fi network. Device acceleration keeps its state in static DeviceAccState
 * fields. repidaStartDeviceAcc parses options, decides permission once and sets the enabled and
 * QoS-timing flags. repidaCheckDeviceAcc reads those flags on each poll, and repidaStopDeviceAcc
 * hands teardown to DeviceAccState.stop.
 */
package com.tencent.repidalib.jni;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.repidalib.RepidaConfig;
import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.RepidaSDK;
import com.tencent.repidalib.c.HttpRequest;
import com.tencent.repidalib.c.HttpResponse;
import com.tencent.repidalib.callback.NetworkSwitchNotifier;
import com.tencent.repidalib.netselect.WlanManager;
import com.tencent.repidalib.netselect.WlanUtils;
import com.tencent.repidalib.f.DeviceAccState;
import com.tencent.repidalib.f.DeviceVendorUtils;
import com.tencent.repidalib.f.L2ParamInfo;
import com.tencent.repidalib.f.SlaveWifiHelper;
import com.tencent.repidalib.f.VivoAccHelper;
import com.tencent.repidalib.f.VivoCommandSender;
import com.tencent.repidalib.f.VivoQosManager;
import com.tencent.repidalib.f.i.NetworkBoostFeatures;
import com.tencent.repidalib.f.i.NetworkBoostManager;
import com.tencent.repidalib.f.i.NetworkBoostService;
import com.tencent.repidalib.g.ReflectionUtils;
import com.tencent.repidalib.network.MobileChannelManager;
import com.tencent.repidalib.network.WifiChannelManager;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class RepidaJniApi {

    public static final String TAG = "RepidaJNIApi";
    /* JNI 上报定义的事件值 */
    public static final int EVENT_CODE_MSG_NET_CHANGE = 0x80;
    public static final int EVENT_CODE_MSG_WIFI_DETECT_COMPLETE = 0x81;
    public static final int EVENT_CODE_MSG_ENV_DETECT_PROCESS = 0x82;
    public static final int EVENT_CODE_MSG_MOBILE_AVAILABLE = 0x83;
    public static final int EVENT_CODE_MSG_MOBILE_UNAVAILABLE = 0x84;
    public static final int EVENT_CODE_MSG_WIFI_QOEINFO_REPORT = 0x85;
    public static final int EVENT_CODE_MSG_BUSI_INFO = 0x86;
    public static final int EVENT_CODE_MSG_SUB_WIFI_AVAILABLE = 0x87;
    public static final int EVENT_CODE_MSG_SUB_WIFI_UNAVAILABLE = 0x88;

    /* 请求后台字段定义 */
    public static final int KEY_PLATFORM_REFRESH_APN = 1;
    /**
     * Together with KEY_PLATFORM_REFRESH_APN, these values select a branch in repidaGetIntParam.
     * Any type outside 1 to 4 makes it return -1.
     */
    public static final int KEY_PLATFORM_SIGNAL_LEVEL = 2;
    public static final int KEY_PLATFORM_RSSI = 3;
    public static final int KEY_PLATFORM_FREQ = 4;

    /**
     * Timeouts handed to the channel managers by checkIfUseChannel. The dual Wi-Fi value is used
     * only when WlanUtils.isOemDualWifi() is true, and it is twice the other two.
     */
    public static final int kDefaultTimeout = 3000;
    public static final int kCheckMobileTimeout = 3000;
    public static final int kCheckDualWifiTimeout = 6000;

    /**
     * Has no effect. Registering the notifier is done by repidaInit.
     */
    public static void init() {
    }

    /**
     * The key "RepidaManager" must stay identical to the one repidaStop unregisters, or the
     * notifier would stay registered after stopping.
     */
    public static void repidaInit() {
        RepidaConfig.register("RepidaManager", NetworkSwitchNotifier.INSTANCE);
    }

    /**
     * The mobile network is reset before the notifier is unregistered.
     */
    public static void repidaStop() {
        MobileChannelManager.getInstance().resetMobileNetwork();
        RepidaConfig.unregister("RepidaManager");
    }

    public static int repidaStartEnvDetect(int detectType) {
        // Returns -101 for every detectType and starts no detection.
        return -101;
    }

    public static int repidaGetIntParam(int type) {
        // Key 1 refreshes RepidaConfig and reports 0 rather than any value. Keys 2 to 4 read
        // fields without refreshing, so they see whatever RepidaConfig last stored.
        if (KEY_PLATFORM_REFRESH_APN == type) {
            RepidaConfig.refresh();
            return 0;
        } else if (KEY_PLATFORM_SIGNAL_LEVEL == type) {
            // An RSSI of -127 is treated as having no reading and yields -1. Any other value is
            // bucketed by WifiManager.calculateSignalLevel into 5 levels, 0 to 4, so -1 can never
            // be mistaken for a real level.
            if (RepidaConfig.rssi != -127) {
                return WifiManager.calculateSignalLevel(
                        RepidaConfig.rssi, 5);
            }
            return -1;
        } else if (KEY_PLATFORM_RSSI == type) {
            // Raw RSSI and frequency are returned as stored, with no refresh here.
            return RepidaConfig.rssi;
        } else if (KEY_PLATFORM_FREQ == type) {
            return RepidaConfig.freq;
        }
        return -1;
    }

    public static int repidaGetNetType() {
        // Refreshes first so the reported type reflects the current connection, then logs it at
        // info level.
        RepidaConfig.refresh();
        int netType = RepidaConfig.netType;
        RepidaLog.i(TAG, "Current netType:" + netType);
        return netType;
    }

    public static String getRepidaVersion() {
        return "0.8.0.191";
    }

    public static String repidaGetGatewayIp() {
        // Refreshes before reading, as repidaGetNetType does, so the address matches the current
        // network.
        RepidaConfig.refresh();
        return RepidaConfig.gatewayIp;
    }

    // HTTP
    public static String requestPostHttps(String url, String request, long netId, int timeout,
                                          boolean wantMobile, boolean wantDualWifi, boolean defaultNetType) {
        // Returns the response body only when the transport succeeded and the HTTP status is 200.
        // Every other outcome returns an empty string, so callers cannot tell one failure from
        // another. wantDualWifi is only logged. When neither defaultNetType nor wantMobile is set,
        // the extra Wi-Fi network is used regardless of that flag.
        HttpResponse response;
        RepidaLog.d(TAG, "requestPostHttps: url: " + url + " request:" + request +
                " netId:" + netId + " timeout:" + timeout + " useMobile:" + wantMobile +
                " useDoubleWifi:" + wantDualWifi + " useDefaultNet:" + defaultNetType);
        // Every request is labelled as JSON, whatever the body holds.
        HashMap<String, String> requestHeader = new HashMap<String, String>();
        requestHeader.put("Content-Type", "application/json");

        HttpRequest httpReq;
        // request must not be null, since isEmpty is called on it. An empty body passes true as
        // the second HttpRequest argument and a non-empty body passes false. The body bytes are
        // passed in both cases.
        if (request.isEmpty()) {
            httpReq = new HttpRequest(url, true, requestHeader, request.getBytes(), timeout);
        } else {
            httpReq = new HttpRequest(url, false, requestHeader, request.getBytes(), timeout);
        }

        // Routing priority: defaultNetType wins over wantMobile, and the extra Wi-Fi network is
        // the fallback.
        if (defaultNetType) {
            // Passes null instead of a Network object to execute.
            response = httpReq.execute(null);
        } else if (wantMobile) {
            response = httpReq.execute(MobileChannelManager.getInstance().getMobileNetwork());
            // On result -292 the request is sent once more, over the mobile network.
            if (response.resultCode == -292) {
                RepidaLog.i(TAG, "retry to fetch mobile network!");
                // The network is looked up again from the manager for the retry instead of reusing
                // the first one. A second -292 falls through to the error return.
                response = httpReq.execute(MobileChannelManager.getInstance().getMobileNetwork());
            }
        } else {
            response = httpReq.execute(WifiChannelManager.getInstance().getExtWifiNetwork());
            // The Wi-Fi path retries once on -292, just as the mobile path does.
            if (response.resultCode == -292) {
                RepidaLog.i(TAG, "retry to fetch sub_wifi network!");
                response = httpReq.execute(WifiChannelManager.getInstance().getExtWifiNetwork());
            }
        }

        // Both checks must pass. For example, resultCode 0 with status 500, or status 200 with a
        // nonzero resultCode, both log an error and return "". The body is decoded with the
        // platform default charset, which is UTF-8 on Android.
        if (response.resultCode == 0 && response.statusCode == 200) {
            String jsonStr = new String(response.data);
            RepidaLog.d(TAG, "response succ:" + jsonStr);
            return jsonStr;
        }

        RepidaLog.e(TAG, "response error code:" + response.resultCode + " status:" + response.statusCode);
        return "";
    }

    public static int repidaStartDeviceAcc(String option, int protocol) {
        // Resetting the index makes the first later call to repidaCheckDeviceAcc log the master
        // and slave parameters again, because it logs only when checkIndex is 0.
        DeviceAccState.checkIndex = 0;
        // option is a comma separated list of key,value pairs
        if (!TextUtils.isEmpty(option) && option.contains(",")) {
            // Items are read two at a time as key then value. For example,
            // "gameacc,1,samplerate,10" gives four items and two pairs, and a trailing key with no
            // value is dropped. A string with no comma skips parsing entirely, so every option
            // keeps its earlier value. The boolean options are only ever set to true here, never
            // cleared.
            String[] items = option.split(",");
            for (int index = 0; index < items.length; index += 2) {
                int valueIndex = index + 1;
                if (valueIndex >= items.length) {
                    break;
                }
                String key = items[index];
                String value = items[valueIndex];
                if (key.equals("oppo") && value.equals("1")) {
                    DeviceAccState.options.oppoEnabled = true;
                }
                if (key.equals("vivo") && value.equals("1")) {
                    DeviceAccState.options.vivoEnabled = true;
                }
                if (key.equals("xiaomi") && value.equals("1")) {
                    DeviceAccState.options.xiaomiEnabled = true;
                }
                if (key.equals("gameacc") && value.equals("1")) {
                    DeviceAccState.options.gameAcc = true;
                }
                if (key.equals("dualwifi") && value.equals("1")) {
                    DeviceAccState.options.dualWifi = true;
                }
                if (key.equals("qoeinfo") && value.equals("1")) {
                    DeviceAccState.options.qoeInfo = true;
                }
                // For samplerate 10, nextInt(10) yields 0 to 9, so sampled becomes true about once
                // in ten calls. Samplerate 1 always samples, and 0 or a negative value never does.
                // A non-numeric value throws, the exception is swallowed, and sampled is left
                // unchanged.
                if (key.equals("samplerate")) {
                    try {
                        int sampleRate = Integer.parseInt(value);
                        if (sampleRate > 0) {
                            if (new Random().nextInt(sampleRate) == 0) {
                                DeviceAccState.options.sampled = true;
                            } else {
                                DeviceAccState.options.sampled = false;
                            }
                        } else {
                            DeviceAccState.options.sampled = false;
                        }
                    } catch (Throwable e) {
                    }
                }
                // mctpreport is honoured only for protocol 1, 4, 5, 7, 8 or 9. For other protocols
                // the flag stays as it was.
                if (key.equals("mctpreport") && value.equals("1")
                        && (protocol == 1 || protocol == 4 || protocol == 5 || protocol == 7 || protocol == 8 || protocol == 9)) {
                    DeviceAccState.options.mctpReport = true;
                }
            }
        }

        // An unsampled session returns -1 before any permission or vendor work is done.
        if (!DeviceAccState.options.sampled) {
            return -1;
        }

        boolean isWifi = RepidaConfig.isWifi();
        boolean permit;
        // Permission is worked out on the first call only, then cached in
        // DeviceAccState.permitted. The options parsed during that first call therefore decide the
        // result for all later calls.
        if (DeviceAccState.permitChecked) {
            permit = DeviceAccState.permitted;
        } else {
            DeviceAccState.permitChecked = true;
            // Denies permission when the device matches none of the three vendor checks, or when
            // it matches a vendor whose option flag was not set to 1 in this call's option string.
            if (!SlaveWifiHelper.isXiaomiDevice() && !Build.MANUFACTURER.toUpperCase().contains("VIVO") && !DeviceVendorUtils.isOppoDevice()
                    || DeviceVendorUtils.isOppoDevice() && !DeviceAccState.options.oppoEnabled
                    || Build.MANUFACTURER.toUpperCase().contains("VIVO") && !DeviceAccState.options.vivoEnabled
                    || SlaveWifiHelper.isXiaomiDevice() && !DeviceAccState.options.xiaomiEnabled) {
                permit = false;
            } else if (!DeviceAccState.permitted && DeviceVendorUtils.isOlkSupported()) {
                Context appContext = RepidaSDK.getAppContext();
                boolean olkPermitted;
                // A latch already at zero means an earlier request has completed. The provider is
                // not called again, and the stored olkPermitted value is reused.
                if (DeviceVendorUtils.permitLatch.getCount() == 0L) {
                    RepidaLog.e("OlkApi", "Not support call requestPermit twice!!");
                    olkPermitted = DeviceVendorUtils.olkPermitted;
                } else {
                    Uri uri = Uri.parse("content://com.oplus.ocs.out.OpenCapabilityThirdProvider/oplus");
                    Bundle bundle = new Bundle();
                    // The callback binder carried in the bundle is what later sets olkPermitted
                    // and counts down permitLatch.
                    bundle.putBinder("callback", DeviceVendorUtils.permitCallback.getBinder());
                    try {
                        appContext.getContentResolver().call(uri, "auth", "OLK_CLIENT", bundle);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        // Waits at most 50 ms for the callback, and the return value is ignored.
                        // If the callback is late, olkPermitted is read as it stands at that
                        // moment, and being interrupted is only printed.
                        DeviceVendorUtils.permitLatch.await(50L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    olkPermitted = DeviceVendorUtils.olkPermitted;
                }
                DeviceAccState.permitted = olkPermitted;

                // The version and ULL state gathered below feed only the log line. Neither one
                // changes the permit decision.
                StringBuilder builder = new StringBuilder().append("device start version:");
                Context versionContext = RepidaSDK.getAppContext();
                boolean olkSupported = DeviceVendorUtils.isOlkSupported();
                String version = "";
                if (olkSupported) {
                    try {
                        // getInstance and getVersion are called through reflection. Any exception
                        // leaves version as an empty string.
                        Object olkManager = ReflectionUtils.invokeMethod(null, "com.oplus.network.OlkManager",
                                "getInstance", new Class[]{Context.class}, versionContext);
                        if (olkManager != null) {
                            version = (String) ReflectionUtils.invokeMethod(olkManager, "com.oplus.network.OlkManager",
                                    "getVersion", new Class[0]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        version = "";
                    }
                }
                StringBuilder stateBuilder = builder.append(version).append(" ULLState:");
                Context stateContext = RepidaSDK.getAppContext();
                boolean stateSupported = DeviceVendorUtils.isOlkSupported();
                int ullState = -1;
                if (stateSupported) {
                    try {
                        Object olkManager = ReflectionUtils.invokeMethod(null, "com.oplus.network.OlkManager",
                                "getInstance", new Class[]{Context.class}, stateContext);
                        if (olkManager != null) {
                            Bundle stateRequest = new Bundle();
                            stateRequest.putString("function", "getULLState");
                            Bundle stateResponse = (Bundle) ReflectionUtils.invokeMethod(olkManager,
                                    "com.oplus.network.OlkManager", "request", new Class[]{Bundle.class},
                                    new Object[]{stateRequest});
                            // A null response throws at this line and is caught below, leaving
                            // ullState at -1. A result other than 0 also leaves it at -1.
                            int result = stateResponse.getInt("result", -1);
                            if (result == 0) {
                                ullState = stateResponse.getInt("state", -1);
                            }
                            RepidaLog.i("OlkApi", "getULLState: result:" + result + " state:" + ullState);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RepidaLog.i("DeviceAcc",
                        stateBuilder.append(ullState).append(" permit:").append(DeviceAccState.permitted).toString());
                permit = DeviceAccState.permitted;
            } else if (!DeviceAccState.permitted && VivoAccHelper.isVivoSupported()) {
                // This vendor path grants permission without asking the platform.
                DeviceAccState.permitted = true;
                permit = true;
            } else if (!DeviceAccState.permitted && SlaveWifiHelper.isSlaveWifiSupported()) {
                // Only a return value of 2 sets permission. Any other value leaves permitted false
                // for this call and for all later ones.
                if (SlaveWifiHelper.requestPermission(50L) == 2) {
                    DeviceAccState.permitted = true;
                }
                permit = DeviceAccState.permitted;
            } else {
                // Reached when permitted is already true, or when no vendor helper reports
                // support. In both cases the stored value is used as it is.
                permit = DeviceAccState.permitted;
            }
        }

        RepidaLog.i("DeviceAcc",
                "startDeviceAcc:" + option + " proto:" + protocol + " isWifi:" + isWifi + " permit:" + permit + " result:"
                        + DeviceAccState.options.toString());
        if (!permit) {
            return -1;
        }

        // result bits: 1 started, 4 qos monitor, 2 sub wifi enabled, 0x10 dual wifi up, 8 game acc
        int accFlags;
        // Example: on Wi-Fi with qoeinfo enabled, a successful olkQos gives qosResult 0 and
        // therefore accFlags 5. If olkQos is unsupported, accFlags is 1. The second vendor branch
        // forces qosResult to 0 whenever it runs. The slave Wi-Fi helper only sets enabled, which
        // repidaCheckDeviceAcc requires.
        if (isWifi && DeviceAccState.options.qoeInfo) {
            // Clears the QoS window first so that only the olkQos path reopens it. Otherwise a
            // stale start time could carry over into repidaCheckDeviceAcc.
            DeviceAccState.qosMonitorActive = false;
            DeviceAccState.qosStartTime = 0L;
            int qosResult;
            if (DeviceVendorUtils.isOlkSupported()) {
                qosResult = DeviceVendorUtils.olkQos(RepidaSDK.getAppContext());
                DeviceAccState.enabled = true;
                DeviceAccState.qosMonitorActive = true;
                // elapsedRealtime is monotonic, so the 2000 ms check in repidaCheckDeviceAcc is
                // not affected by wall-clock changes.
                DeviceAccState.qosStartTime = SystemClock.elapsedRealtime();
            } else {
                qosResult = -1;
            }
            if (VivoAccHelper.isVivoSupported()) {
                VivoQosManager qosManager = VivoAccHelper.qosManager;
                // The listener is attached before the callback is registered, so callbacks
                // arriving through the new QosCallback find it in place.
                qosManager.listener = VivoAccHelper.qosListener;
                VivoCommandSender sender = VivoCommandSender.INSTANCE;
                sender.sendCommand("callback_register", new Object[]{256, qosManager.new QosCallback()});
                RepidaLog.i("VivApi", "enableQosMonitor");
                DeviceAccState.enabled = true;
                qosResult = 0;
            }
            if (SlaveWifiHelper.isSlaveWifiSupported()) {
                DeviceAccState.enabled = true;
            }
            if (qosResult == 0) {
                accFlags = 5;
            } else {
                accFlags = 1;
            }
        } else {
            accFlags = 1;
        }

        // Dual Wi-Fi is treated as up if the reflective state query returns 1 or if WlanManager
        // reports wlan1 up. In that case bit 0x10 is added. Otherwise enabling wlan1 is attempted,
        // and success adds bit 2 and sets dualWifiActive. Example: accFlags 5 with a successful
        // enable becomes 7.
        if (isWifi && DeviceAccState.options.dualWifi) {
            Context appContext = RepidaSDK.getAppContext();
            boolean dualWifiUp = false;
            if (ReflectionUtils.isSystemSupported() && Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
                try {
                    // Any throwable, such as a missing method or unboxing a null result, is
                    // swallowed. dualWifiUp then stays false and the wlan1 check decides.
                    int state = (Integer) ReflectionUtils.invokeMethod((WifiManager) appContext.getApplicationContext()
                                    .getSystemService("wifi"), "android.net.wifi.WifiManager",
                            "getDualWifiEnabledState", new Class[0]);
                    RepidaLog.i("WlanManager", "VIV getDualWifiEnabledState is called: ret:" + state);
                    if (state == 1) {
                        dualWifiUp = true;
                    }
                } catch (Throwable e) {
                }
            }
            if (!dualWifiUp) {
                dualWifiUp = WlanManager.isWlan1Up();
            }
            if (dualWifiUp) {
                RepidaLog.i("DeviceAcc", "Device support dual wifi");
                accFlags |= 0x10;
            } else if (WlanManager.setWlan1Enabled(RepidaSDK.getAppContext(), true)) {
                DeviceAccState.dualWifiActive = true;
                accFlags |= 2;
            }
        }

        // A gameAccResult of 0 adds bit 8 to the returned flags. Example: 5 | 0x10 | 8 = 29. On
        // failure the flags are returned without bit 8.
        if (DeviceAccState.options.gameAcc) {
            int gameAccResult;
            if (VivoAccHelper.isVivoSupported()) {
                VivoAccHelper.qosManager.sendRequest(1, 0, 0, null);
                RepidaLog.i("VivApi", "enableGameAcc");
                DeviceAccState.gameAccEnabled = true;
                gameAccResult = 0;
            } else {
                gameAccResult = -1;
            }
            if (SlaveWifiHelper.isSlaveWifiSupported()) {
                // On a slave Wi-Fi device, game acceleration counts as successful only if both the
                // background-scan and power-save suspensions return true. gameAccEnabled is set
                // true even when the service is not ready or the suspensions fail.
                if (SlaveWifiHelper.isBoostServiceReady()) {
                    NetworkBoostManager scanManager = SlaveWifiHelper.boostManager;
                    boolean scanSuspended;
                    // Feature 4 must be supported for each call, and support is checked separately
                    // for each. A null service or a thrown exception counts as false.
                    if (!NetworkBoostFeatures.isSupported(4)) {
                        Log.i("NetworkBoostManager", "suspendBackgroundScan:Service is not support");
                        scanSuspended = false;
                    } else {
                        Log.i("NetworkBoostManager", "suspendBackgroundScan:");
                        NetworkBoostService service = scanManager.service;
                        if (service != null) {
                            try {
                                scanSuspended = service.suspendBackgroundScan();
                            } catch (Exception e) {
                                Log.e("NetworkBoostManager", "suspendBackgroundScan:" + e);
                                scanSuspended = false;
                            }
                        } else {
                            scanSuspended = false;
                        }
                    }
                    NetworkBoostManager powerManager = SlaveWifiHelper.boostManager;
                    boolean powerSaveSuspended;
                    if (!NetworkBoostFeatures.isSupported(4)) {
                        Log.i("NetworkBoostManager", "suspendWifiPowerSave:Service is not support");
                        powerSaveSuspended = false;
                    } else {
                        Log.i("NetworkBoostManager", "suspendWifiPowerSave:");
                        NetworkBoostService service = powerManager.service;
                        if (service != null) {
                            try {
                                powerSaveSuspended = service.suspendWifiPowerSave();
                            } catch (Exception e) {
                                Log.e("NetworkBoostManager", "suspendWifiPowerSave:" + e);
                                powerSaveSuspended = false;
                            }
                        } else {
                            powerSaveSuspended = false;
                        }
                    }
                    RepidaLog.i("XiaomiApi", "bkScan:" + scanSuspended + " powersave:" + powerSaveSuspended);
                    if (scanSuspended && powerSaveSuspended) {
                        gameAccResult = 0;
                    }
                }
                DeviceAccState.gameAccEnabled = true;
            }
            if (gameAccResult == 0) {
                return accFlags | 8;
            }
        }
        return accFlags;
    }

    public static int repidaStopDeviceAcc(int protocol) {
        // Returns 0 whatever DeviceAccState.stop does.
        DeviceAccState.stop(protocol);
        return 0;
    }

    public static int repidaCheckDeviceAcc(int protocol) {
        // Polling does nothing unless a start call set enabled and the device is on Wi-Fi.
        if (!DeviceAccState.enabled || !RepidaConfig.isWifi()) {
            return -1;
        }

        if (DeviceAccState.qosMonitorActive && DeviceAccState.qosStartTime != 0) {
            // Example: the window starts at 10000 ms. A poll at 11500 ms only returns 0. A poll at
            // 12100 ms is 2100 > 2000, so olkQos is called again and the window closes, and from
            // the next poll on, parameters are sampled.
            if (SystemClock.elapsedRealtime() - DeviceAccState.qosStartTime > 2000) {
                DeviceVendorUtils.olkQos(RepidaSDK.getAppContext());
                DeviceAccState.qosMonitorActive = false;
                DeviceAccState.qosStartTime = 0;
            }
            return 0;
        }

        // The result decides whether each vendor helper is also asked for the slave link's
        // parameters.
        boolean manualMode = WifiChannelManager.getInstance().checkDoubleWifi();
        L2ParamInfo masterInfo = null;
        L2ParamInfo slaveInfo = null;
        if (DeviceVendorUtils.isOlkSupported()) {
            masterInfo = DeviceVendorUtils.getOlkL2Param(RepidaSDK.getAppContext(), true);
            if (manualMode) {
                slaveInfo = DeviceVendorUtils.getOlkL2Param(RepidaSDK.getAppContext(), false);
            }
            // A nonzero error code fails the poll without logging. A state of 0 or -1 is logged as
            // invalid and also fails it.
            if (masterInfo.errorCode != 0) {
                return -1;
            }
            if (masterInfo.state == 0 || masterInfo.state == -1) {
                RepidaLog.e("DeviceAcc", "checkQosInfo Oppo getL2Param invalid:" + masterInfo.toString());
                return -1;
            }
        }

        // When more than one helper reports support, each later helper overwrites masterInfo, and
        // slaveInfo too when manualMode is set.
        if (VivoAccHelper.isVivoSupported()) {
            masterInfo = VivoAccHelper.getVivoL2Param(true);
            if (manualMode) {
                slaveInfo = VivoAccHelper.getVivoL2Param(false);
            }
            if (masterInfo.errorCode != 0) {
                RepidaLog.e("DeviceAcc", "checkQosInfo VIV getL2Param null");
                return -1;
            }
        }

        if (SlaveWifiHelper.isSlaveWifiSupported()) {
            masterInfo = SlaveWifiHelper.getXiaomiL2Param(true);
            if (manualMode) {
                slaveInfo = SlaveWifiHelper.getXiaomiL2Param(false);
            }
            if (masterInfo.errorCode != 0) {
                RepidaLog.e("DeviceAcc", "checkQosInfo Xiaomi getL2Param null");
                return -1;
            }
        }

        // Null here means no vendor helper reported support.
        if (masterInfo == null) {
            RepidaLog.e("DeviceAcc", "checkQosInfo:masterInfo == null");
            return -1;
        }

        // Each record carries the poll index. For example, the third successful poll since a start
        // appends "...&index=2".
        DeviceAccState.appendRecord(masterInfo.toString() + "&index=" + DeviceAccState.checkIndex);
        if (DeviceAccState.checkIndex == 0) {
            RepidaLog.i("DeviceAcc", "Master:[" + DeviceAccState.options.mctpReport + "]" + masterInfo.toString());
        }

        // Slave data is recorded only when it exists and has error code 0. A failing slave does
        // not fail the poll.
        if (slaveInfo != null && slaveInfo.errorCode == 0) {
            DeviceAccState.appendRecord(slaveInfo.toString() + "&index=" + DeviceAccState.checkIndex);
            if (DeviceAccState.checkIndex == 0) {
                RepidaLog.i("DeviceAcc", "Slave:[" + DeviceAccState.options.mctpReport + "]" + slaveInfo.toString());
            }
        }

        // The index advances only after a successful record, so it counts successful polls since
        // the last start.
        DeviceAccState.checkIndex++;
        return 0;
    }

    public static boolean supportDualWifi() {
        // Reports support only while wlan1 is actually up at call time.
        return WlanManager.isWlan1Up();
    }

    // 是否支持下拉双wifi，与上面的规则不一样
    public static boolean supportPullDualWifi() {
        // Returns true only on an OEM dual Wi-Fi device whose model, upper-cased, is one of ten
        // fixed model codes. An empty model returns false.
        if (WlanUtils.isOemDualWifi()) {
            String model = android.os.Build.MODEL;
            if (TextUtils.isEmpty(model)) {
                return false;
            }

            model = model.toUpperCase();
            if (model.equals("PEEM10") || model.equals("PEUM00") || model.equals("CPH2305") || model.equals("PEEM00") ||
                model.equals("PFFM10") || model.equals("PGW110") || model.equals("PGU110") ||
                        model.equals("PGT110") || model.equals("PHB110") || model.equals("PHK110")) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkIfUseChannel(boolean bUseMobile) {
        boolean ret = false;
        // For mobile, netType values 4 to 8, which the log calls mobile net types, skip the
        // request and return false. Otherwise the mobile network is requested with a 3000 timeout.
        if (bUseMobile) {
            if (RepidaConfig.netType == 4 || RepidaConfig.netType == 5 ||
                    RepidaConfig.netType == 6 || RepidaConfig.netType == 7 ||
                    RepidaConfig.netType == 8) {
                RepidaLog.e(TAG, "Ignore to check use mobile in mobile netType");
                ret = false;
            } else {
                ret = MobileChannelManager.getInstance().obtainMobileNetwork(kCheckMobileTimeout);
            }
        } else {
            // OEM dual Wi-Fi devices get 6000 instead of 3000 to obtain the Wi-Fi network.
            if (WlanUtils.isOemDualWifi()) {
                ret = WifiChannelManager.getInstance().obtainWifiNetwork(kCheckDualWifiTimeout);
            } else {
                ret = WifiChannelManager.getInstance().obtainWifiNetwork(kDefaultTimeout);
            }
        }
        return ret;
    }

    public static int getDeviceApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Reads the ID from the same managers requestPostHttps uses. No network is requested here;
     * that is done by checkIfUseChannel.
     */
    public static long obtainNetId(boolean bUseMobile) {
        long netId;
        if (bUseMobile) {
            netId = MobileChannelManager.getInstance().getMobileNetworkNetId();
        } else {
            netId = WifiChannelManager.getInstance().getExtWifiNetId();
        }
        return netId;
    }

    static {
        // Runs once, when the class is initialized. A load failure is only logged, so the class
        // still loads, but any later native call would throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("repidasdk");
        } catch (Throwable t) {
            Log.e("RepidaJNIApi", "System.loadLibrary failed, throw", t);
        }
    }

    /* JNI 上报处理 */
    public static native void nativeReportEvent(String eventCode, String[] extInfo);

    /* JNI 初始化 */
    public static native int nativeInit();

    /* JNI 打印日志初始化 */
    public static native int nativePrintLog(int logLevel, String tag);

    /* JNI 事件通知 */
    public static native void nativeNotifyMsg(int eventId, int eventType, long timeStampMs);

    /* JNI 特殊事件通知 */
    public static native void nativeCacheMsg(int eventId, int eventType, long timeStampMs, String requestBuf);
}
