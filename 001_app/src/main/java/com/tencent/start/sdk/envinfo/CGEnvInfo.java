/*
 * Process-wide singleton that holds the settings passed to init and gathers facts about the
 * device: device id, device type, network type, screen, CPU and memory figures. Most values are
 * collected lazily on first read, while the network type is queried again on every getNetType
 * call. getPlatformInformation merges the stored settings, overrides from the auth JSON and system
 * readings into one JSON string. processVibration turns controller rumble amplitudes into batched
 * Vibrator waveforms. init must run first because nearly every reader depends on the stored
 * Context.
 */
package com.tencent.start.sdk.envinfo;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.start.sdk.StartCommonDefine;
import com.tencent.start.sdk.report.CGLogger;
import com.tencent.start.sdk.utils.BuglyUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.util.LazyValue;
import sdk.util.NetworkUtils2;

public class CGEnvInfo {

    /**
     * Values stored in netType; collectNetworkType maps the raw codes from NetworkUtils2 onto
     * these five values.
     */
    public class NetTypeConstants {
        public static final int UNKNOWN = 0;
        public static final int MOBILE = 1;
        public static final int WIFI = 2;
        public static final int ETHERNET = 3;
        public static final int OTHER = 4;
    }

    /**
     * getInstance creates the single CGEnvInfo on first access through LazyValue.create, and the
     * private constructor keeps other code from making another.
     */
    private static LazyValue<CGEnvInfo> mInstance = new LazyValue<CGEnvInfo>() {
        @Override
        public CGEnvInfo create(Object... args) {
            return new CGEnvInfo();
        }
    };

    private Context context;
    /**
     * Stays "unknown" until init or a successful collectDeviceId supplies an id; getDeviceId
     * treats "unknown" and an empty string alike as not yet set.
     */
    private String deviceId = "unknown";
    private int deviceType = StartCommonDefine.StartDeviceTypeUnknown;
    private int clientType = StartCommonDefine.ClientTypeAndroidTV;
    private int netType = NetTypeConstants.UNKNOWN;
    private int envType = -1;
    /**
     * Holds the raw network code for mobile connections and 0 otherwise; it changes only when
     * getNetType runs, so call getSubNetType after getNetType.
     */
    private int subNetType = 0;
    private String payChannel = "default";
    private String authInfo = null;
    private String appVersion = "unknown";

    /**
     * Filled from the auth JSON by getEnvInfoFromAuthInfo; while brand, model, board and system
     * version stay null, getPlatformInformation uses the matching Build value, whereas mac, ip and
     * extra id report "unknown" by default.
     */
    private String brandFromAuth = null;
    private String modelFromAuth = null;
    private String boardFromAuth = null;
    private String sysVersionFromAuth = null;
    private String macFromAuth = "unknown";
    private String ipFromAuth = "unknown";
    private String extraIdFromAuth = "unknown";

    /**
     * Decoder limits reported in the platform JSON; they keep these defaults until
     * setDeviceCodecAbility overrides them.
     */
    private int maxCodecWidth = 1920;
    private int maxCodecHeight = 1080;
    private int maxCodecFps = 60;
    private String codecParams = "{}";

    private String supplyId = "start";
    private String source = "";

    private boolean vibrateEnable = true;

    public class StatusConstants {
        public static final int INVALID = -1;
        public static final int DISABLED = 0;
        public static final int ENABLED = 1;
    }

    private CGEnvInfo() {
    }

    public static CGEnvInfo getInstance() {
        return mInstance.get();
    }

    /**
     * Stores the caller's settings, replacing every default above, then parses authInfo for device
     * overrides. It must run before any getter that touches context. authInfo must be non-null
     * because isEmpty is called on it directly, and an empty string leaves the auth-derived fields
     * at their defaults.
     */
    public void init(Context context,
                     int envType,
                     String supplyId,
                     String payChannel,
                     String authInfo,
                     String deviceId,
                     int deviceType,
                     String source,
                     int clientType,
                     String appVersion) {
        this.envType = envType;
        this.context = context;
        this.payChannel = payChannel;
        this.authInfo = authInfo;
        this.deviceId = deviceId;
        this.source = source;
        this.supplyId = supplyId;
        this.deviceType = deviceType;
        this.clientType = clientType;
        this.appVersion = appVersion;

        getEnvInfoFromAuthInfo(authInfo);
    }

    public Context getContext() {
        return context;
    }

    public int getEnvType() {
        return envType;
    }

    public int getClientType() {
        return clientType;
    }

    /**
     * Only environment type 0 counts as debug; every other value, including the -1 default before
     * init, does not.
     */
    public boolean isDebugEnv() {
        return envType == 0;
    }

    private boolean isStringEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Asks the Beacon SDK for a Qimei id and keeps the current deviceId when none comes back, so
     * the next getDeviceId call tries again.
     */
    private void collectDeviceId(Context context) {
        String devId;
        Qimei qimei = BeaconReport.getInstance().getQimei("YOUR_BEACON_APP_KEY");
        devId = qimei != null ? qimei.getQimei36() : null;
        if (isStringEmpty(devId)) {
            return;
        }
        deviceId = devId;
        CGLogger.cglogi("collectDeviceId devId=" + deviceId);
    }

    public String getDeviceId() {
        if (isStringEmpty(deviceId) || deviceId.equals("unknown")) {
            collectDeviceId(context);
        }
        return deviceId;
    }

    /**
     * Checks in priority order: TV UI mode, desk UI mode, a screen size class above large as pad,
     * then any telephony radio as phone. The result is unknown when there is no UiModeManager or
     * no radio, and any exception falls back to phone rather than unknown.
     */
    private void collectDeviceType(Context context) {
        try {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager == null) {
                deviceType = StartCommonDefine.StartDeviceTypeUnknown;
            } else {
                int uiModeType = uiModeManager.getCurrentModeType();
                if (uiModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    deviceType = StartCommonDefine.StartDeviceTypeTV;
                } else if (uiModeType == Configuration.UI_MODE_TYPE_DESK) {
                    deviceType = StartCommonDefine.StartDeviceTypeDesktop;
                } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    deviceType = StartCommonDefine.StartDeviceTypePad;
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                        deviceType = StartCommonDefine.StartDeviceTypePhone;
                    } else {
                        deviceType = StartCommonDefine.StartDeviceTypeUnknown;
                    }
                }
            }
            CGLogger.cglogi("current device type is " + deviceType);
        } catch (Exception e) {
            deviceType = StartCommonDefine.StartDeviceTypePhone;
            CGLogger.cglogi("collectDeviceType is error, error is " + e.getMessage());
        }
    }

    /**
     * Collection repeats on every call while the result is unknown, since collectDeviceType can
     * itself leave it unknown.
     */
    public int getDeviceType() {
        if (deviceType == StartCommonDefine.StartDeviceTypeUnknown) {
            collectDeviceType(context);
        }
        return deviceType;
    }

    /**
     * This method returns true if the current device or client type is TV
     *
     * @return True if the device is TV else false
     * TV设备返回true
     */
    public boolean isTVDevice() {
        // Reads the stored fields without triggering collection, so a client type of Android TV
        // alone gives true even when deviceType was never detected.
        return deviceType == StartCommonDefine.StartDeviceTypeTV || clientType == StartCommonDefine.ClientTypeAndroidTV;
    }

    /**
     * For example, code 6 gives WIFI with subNetType 0, code 4 gives MOBILE with subNetType 4, and
     * an unlisted code such as 8 gives OTHER.
     */
    private void collectNetworkType(Context context) {
        int type = NetworkUtils2.getNetworkType(context);
        switch (type) {
            case 0:
                subNetType = 0;
                netType = NetTypeConstants.UNKNOWN;
                break;
            case 1:
                subNetType = 0;
                netType = NetTypeConstants.ETHERNET;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 11:
            case 12:
                subNetType = type;
                netType = NetTypeConstants.MOBILE;
                break;
            case 6:
                subNetType = 0;
                netType = NetTypeConstants.WIFI;
                break;
            default:
                subNetType = 0;
                netType = NetTypeConstants.OTHER;
        }
        CGLogger.cglogi("current net type is " + netType + ",subNetType is " + subNetType);
    }

    /**
     * Queries the network on every call, so the result follows current connectivity and also
     * refreshes subNetType.
     */
    public int getNetType() {
        collectNetworkType(context);
        return netType;
    }

    public long getNetWifiFrequency() {
        // Multiplies in long arithmetic so the scaled result cannot overflow int.
        return NetworkUtils2.getWifiFrequency(context) * 1000L;
    }

    public int getSubNetType() {
        return subNetType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public int getSIMCardNum() {
        return NetworkUtils2.getSimCardCount(context);
    }

    public boolean isMobileDataUserEnable() {
        return NetworkUtils2.isMobileDataEnabled(context);
    }

    /**
     * Reads the first two lines of /proc/cpuinfo. Element 0 joins every token after the first two
     * (label and colon), each followed by a space, so "Processor : AArch64 Processor rev 4" gives
     * "AArch64 Processor rev 4 ". Element 1 takes the third token of the second line. On an I/O
     * failure the elements stay empty strings.
     */
    private String[] getCpuInfo() {
        String[] ret = new String[]{"", ""};
        try {
            FileReader reader = new FileReader("/proc/cpuinfo");
            BufferedReader bf = new BufferedReader(reader, 8192);
            String[] vals = bf.readLine().split("\\s+");
            for (int i = 2; i < vals.length; i++) {
                ret[0] += vals[i] + " ";
            }
            vals = bf.readLine().split("\\s+");
            ret[1] += vals[2];
            bf.close();
        } catch (IOException ignored) {
        }
        return ret;
    }

    /**
     * Parses the first line of /proc/meminfo, normally "MemTotal: 3901232 kB", and multiplies the
     * second token by 1024, giving 3994861568 bytes in that case. Returns 0 for an empty file and
     * -1 when the file cannot be read.
     */
    private long getTotalMemory() {
        try {
            FileReader reader = new FileReader("/proc/meminfo");
            BufferedReader bf = new BufferedReader(reader, 8192);
            String line = bf.readLine();
            long ret = line != null ? 1024L * Integer.parseInt(line.split("\\s+")[1]) : 0;
            bf.close();
            return ret;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Prefers the full display size from Display.getRealSize, called through reflection. If that
     * fails or reports zero, the size falls back to the resource display metrics. The returned
     * array holds height first, then width.
     */
    private int[] getScreenResolution() {
        int[] ret = new int[]{0, 0};
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        int screenWidth = 0;
        int screenHeight = 0;
        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            screenWidth = realSize.x;
            screenHeight = realSize.y;
        } catch (Exception e) {
            BuglyUtils.postCatchedException(e);
        }

        if (screenWidth == 0 || screenHeight == 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }

        ret[0] = screenHeight;
        ret[1] = screenWidth;

        return ret;
    }

    /**
     * Reads cpuinfo_max_freq for core indexes 0 to totalCores-1 and keeps the highest value. A
     * core whose file is missing or unparsable is reported and skipped, so the result is 0 when no
     * file could be read.
     */
    private static int getMaxCpuFreq(int totalCores) {
        int maxFreq = 0;
        for (int i = 0; i < totalCores; i ++) {
            Reader reader = null;
            BufferedReader in = null;
            try {
                reader = new FileReader("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");

                in = new BufferedReader(reader);
                String line = in.readLine();
                int currMaxFreq = line != null ? Integer.parseInt(line.trim()) : 0;
                if (currMaxFreq > maxFreq) {
                    maxFreq = currMaxFreq;
                }
            } catch (Exception e) {
                BuglyUtils.postCatchedException(e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return Math.max(maxFreq, 0);
    }

    /**
     * Each key is read with getString, which throws when the key is missing. The block stops at
     * the first such failure, so fields set before the missing key keep their new values and the
     * rest keep their defaults.
     */
    private void getEnvInfoFromAuthInfo(String authInfo) {
        if (authInfo.isEmpty()) {
            return;
        }
        try {
            JSONObject authInfoJson = new JSONObject(authInfo);
            brandFromAuth = authInfoJson.getString("brand");
            modelFromAuth = authInfoJson.getString("model");
            boardFromAuth = authInfoJson.getString("solution");
            macFromAuth = authInfoJson.getString("mac");
            ipFromAuth = authInfoJson.getString("ip");
            extraIdFromAuth = authInfoJson.getString("xid");
            sysVersionFromAuth = authInfoJson.getString("sysversion");
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
        }
    }

    /**
     * Auth-derived values take precedence over Build values. The resolution is written height x
     * width because getScreenResolution returns height first, e.g. "2400x1080" for a portrait
     * 1080x2400 screen. A JSONException is reported and the partly filled object is still
     * returned.
     */
    public String getPlatformInformation() {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", brandFromAuth == null ? Build.BRAND : brandFromAuth);
            json.put("model", modelFromAuth == null ? Build.MODEL : modelFromAuth);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("version", sysVersionFromAuth == null ? Build.VERSION.RELEASE : sysVersionFromAuth);
            json.put("board", boardFromAuth == null ? Build.BOARD : boardFromAuth);
            json.put("hardware", Build.HARDWARE);
            json.put("android_os", Build.VERSION.RELEASE);
            int[] screen_res = getScreenResolution();
            json.put("resolution", screen_res[0] + "x" + screen_res[1]);
            json.put("dpi", context.getResources().getDisplayMetrics().densityDpi);
            json.put("max_device_resolution_x", maxCodecWidth);
            json.put("max_device_resolution_y", maxCodecHeight);
            json.put("max_fps", maxCodecFps);
            json.put("decoder_params", codecParams);
            json.put("cpu", getCpuInfo()[0]);
            // The runtime core count also sets how many core indexes getMaxCpuFreq probes.
            int core = Runtime.getRuntime().availableProcessors();
            json.put("cpu_cores", core);
            json.put("cpu_max_freq", getMaxCpuFreq(core));
            json.put("gpu", "unknown");
            json.put("mem", getTotalMemory());
            json.put("source", source);
            json.put("mac", macFromAuth);
            json.put("ip", ipFromAuth);
            json.put("extraId", extraIdFromAuth);
            json.put("supplyId", supplyId);
            json.put("appVersion", appVersion);
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
        }
        return json.toString();
    }

    public String getHttpUserAgent() {
        if (context == null) {
            return "";
        }
        String userAgent;
        try {
            // 调用`getDefaultUserAgent`方法获取`User-Agent`
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            // Any failure of the WebView call falls back to the JVM's http.agent system property.
            userAgent = System.getProperty("http.agent");
        }

        // 遍历字符串并转义非 ASCII 可显示字符和非法的 HTTP 字符
        StringBuilder escapedUserAgent = new StringBuilder();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 0x1F && c < 0x7F) {
                escapedUserAgent.append(c);
            } else {
                escapedUserAgent.append(String.format("\\u%04x", (int) c));
            }
        }

        return escapedUserAgent.toString();
    }

    /**
     * Returns the fixed path "/files" while the singleton has no context yet.
     */
    public String getPersistentDirectory() {
        if (getInstance().getContext() == null) {
            return "/files";
        }
        return getContext().getFilesDir().getPath();
    }

    /**
     * Returns the fixed path "/cache" while the singleton has no context yet.
     */
    public String getTempDirectory() {
        if (getInstance().getContext() == null) {
            return "/cache";
        }
        return getContext().getCacheDir().getPath();
    }

    /**
     * Only distType 0 on client type 3 gets a path, inside the app's external Pictures directory,
     * which is created one level deep if absent. Every other combination returns "".
     */
    public String getCacheFilePath(int distType,  String fileName)
    {
        if (distType == 0 && this.getClientType() == 3) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            String dirPath = file.getAbsolutePath();
            File defaultFile = new File(dirPath);
            if (!defaultFile.exists()) {
                defaultFile.mkdir();
            }
            return dirPath + File.separator + fileName;
        }
        return "";
    }

    /**
     * This only gates later processVibration calls; it does not cancel a vibration already
     * playing.
     */
    public void enableVibration(boolean enable) {
        vibrateEnable = enable;
    }

    /**
     * amplis queues (amplitude, duration in ms) steps for the current window, lastPoint is the
     * time of the previous call and startPoint is when the window began.
     */
    Queue<Pair<Integer,Long>> amplis = new LinkedList<>();
    long lastPoint = 0;
    long startPoint = 0;
    /**
     * Two zero amplitudes cancel vibration at once. Otherwise, calls inside the current window add
     * one step each. The first call after the window ends plays the queued steps as a single
     * non-repeating waveform (repeat index -1) and starts a new window.
     */
    public void processVibration(int conId, short leftAmpl, short rightAmpl) {
        if (!vibrateEnable) {
            return;
        }
        if (context == null) {
            return;
        }
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib == null || !vib.hasVibrator()) {
            return;
        }

        // Each side is read as unsigned 16-bit, so only two zero amplitudes stop vibration at
        // once.
        long amps = (leftAmpl & 0xFFFF) + (rightAmpl & 0xFFFF);
        if (amps == 0) {
            vib.cancel();
            return;
        }

        long now = System.currentTimeMillis();
        // Samples collected within a 40 ms window are played back as one waveform
        if (now - startPoint >= 40) {
            int size = amplis.size();
            if(size > 0) {
                CGLogger.cglogd("processVibration serial " + amplis);

                long[] pattern = new long[size];
                int[] amplitudes = new int[size];
                int index = 0;
                for (Pair<Integer,Long> pair : amplis) {
                    pattern[index] = pair.second;
                    amplitudes[index] = pair.first;
                    index++;
                }
                vib.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1));
            }
            amplis.clear();
            startPoint = now;
        } else {
            amps = (leftAmpl & 0xFFFF) + (rightAmpl & 0XFFFF);
            // Shifting by 9 maps the summed range 0..131070 onto 0..255, the VibrationEffect
            // amplitude scale. For example, both sides at 0x8000 sum to 65536, which gives 128.
            // Sums below 512 give 0, which the waveform plays as a pause.
            amps = amps >> 9;
            // Each step lasts as long as the gap since the previous call, with a floor of 5 ms so
            // no step has zero duration.
            amplis.offer(new Pair<>((int) amps, Math.max(now - lastPoint, 5)));
        }
        lastPoint = now;
    }

    /**
     * These values feed the max_device_resolution_x, max_device_resolution_y, max_fps and
     * decoder_params keys of getPlatformInformation, so call this before building that JSON.
     */
    public void setDeviceCodecAbility(int maxWidth, int maxHeight, int maxFps,  String params) {
        maxCodecFps = maxFps;
        maxCodecWidth = maxWidth;
        maxCodecHeight = maxHeight;
        codecParams = params;
    }
}
