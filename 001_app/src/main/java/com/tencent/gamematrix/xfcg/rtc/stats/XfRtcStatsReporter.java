/*
 * Builds key-value performance records for an RTC streaming session and posts each one as JSON to
 * a remote analytics endpoint through XfHttpReqManager. Each lifecycle method and the periodic
 * stats callback fills a fresh string map with its own status and fields; putRtcPerfCommonData
 * then appends session, device and video fields, and reportData wraps and sends the map. Session
 * context comes from setBizData, setIceUFrag, setCodecType, setVideoDefinition and turnOnSr, so
 * these should run before the reports they are meant to describe. Connected and first-frame events
 * are sent at most once per ICE ufrag, tracked in a static set shared by all instances.
 */
package com.tencent.gamematrix.xfcg.rtc.stats;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.gamematrix.xfcg.rtc.XfGlobal;
import com.tencent.gamematrix.xfcg.rtc.http.XfHttpReqManager;
import com.tencent.gamematrix.xfcg.rtc.http.XfJsonObjectRequest;
import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;
import com.tencent.gamematrix.xfcg.rtc.utils.XfNetworkUtil;
import com.tencent.gamematrix.xfcg.rtc.utils.XfSharedPrefUtil;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;
import org.webrtc.XfRtcPerfData;
import org.webrtc.XfRtcStatsCollector;

/**
 * Implements the collector's Reporter interface, so the WebRTC stats collector can push periodic
 * stats and the codec type into this reporter.
 */
public class XfRtcStatsReporter implements XfRtcStatsCollector.Reporter {

    private static final String TAG = "XfRtcStatsReporter";

    private static final String BEACON_REPORT_URL = "https://otheve.beacon.qq.com/analytics/v2_upload";
    private static final String MAIN_APP_KEY = "YOUR_BEACON_APP_KEY";

    /**
     * Lazily filled cache shared by all instances; once non-empty it is reused for the life of the
     * process.
     */
    private static String UNIQUE_IDENTIFICATION;

    private static final String KEY_REPORT_STATUS = "reportStatus";

    /**
     * Static keys of the form "Perf-<event>-<ufrag>"; this class never clears it, so it gains one
     * entry for each distinct event and ufrag pair.
     */
    private static final Set<String> reportFlags = new HashSet<>();

    private final SimpleDateFormat formatter;
    /**
     * Stays 0 until turnOnSr is called, and is read only by the getStats report.
     */
    private int mSRType;
    private XfBizGameInfo mBizGameInfo; // 灯塔上报需要
    private String mIceUFrag;       // RTC通信ID
    private String mCodecType;  // H264 / H265
    private String mVideoDefinition;    // 分辨率

    public XfRtcStatsReporter() {
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        mBizGameInfo = new XfBizGameInfo();
        mIceUFrag = "";
        mCodecType = "";
        mVideoDefinition = "";
    }

    /**
     * Test-and-set: the first call for a key records it and returns false, and later calls return
     * true. Example: with ufrag "abc", the first reportRTCConnected adds "Perf-connected-abc" and
     * sends; a second call finds the key and skips. If anything throws, it returns false, so the
     * report is still sent.
     */
    private boolean checkPerfEventReported(String event) {
        try {
            String key = "Perf-" + event + "-" + mIceUFrag;
            boolean reported = reportFlags.contains(key);
            if (reported) {
                XfCgRtcLog.w(key + " has reported!");
            } else {
                reportFlags.add(key);
            }
            return reported;
        } catch (Exception e) {
            XfCgRtcLog.e("checkEventReported(Perf, " + event + ") fail: " + e);
            return false;
        }
    }

    /**
     * Tries qimei, then oaid, then xid, taking the first non-empty value. If all are empty, it
     * reuses a UUID stored in shared preferences, or generates a new one and stores it, so the
     * same id survives process restarts.
     */
    private String getUniqueIdentification() {
        if (!TextUtils.isEmpty(UNIQUE_IDENTIFICATION)) {
            return UNIQUE_IDENTIFICATION;
        }
        if (initUniqueIdentification(XfGlobal.getQimei())) {
            XfCgRtcLog.i("Beacon unique identification use qimei " + UNIQUE_IDENTIFICATION);
            return UNIQUE_IDENTIFICATION;
        }
        if (initUniqueIdentification(XfGlobal.getOaid())) {
            XfCgRtcLog.i("Beacon unique identification use oaid " + UNIQUE_IDENTIFICATION);
            return UNIQUE_IDENTIFICATION;
        }
        if (initUniqueIdentification(XfGlobal.getXid())) {
            XfCgRtcLog.i("Beacon unique identification use xid " + UNIQUE_IDENTIFICATION);
            return UNIQUE_IDENTIFICATION;
        }
        Context context = XfGlobal.getAppContext();
        String storeUuid = (String) XfSharedPrefUtil.get(context, "xfcg_shared_pref",
                "UNIQUE_IDENTIFICATION", "");
        if (TextUtils.isEmpty(storeUuid)) {
            UNIQUE_IDENTIFICATION = UUID.randomUUID().toString();
            XfSharedPrefUtil.put(context, "xfcg_shared_pref", "UNIQUE_IDENTIFICATION",
                    UNIQUE_IDENTIFICATION);
            XfCgRtcLog.i("Beacon unique identification use generated uuid " + UNIQUE_IDENTIFICATION);
        } else {
            UNIQUE_IDENTIFICATION = storeUuid;
            XfCgRtcLog.i("Beacon unique identification use stored uuid " + UNIQUE_IDENTIFICATION);
        }
        return UNIQUE_IDENTIFICATION;
    }

    /**
     * Leaves the cache untouched and returns false on a null or empty id, so the caller moves on
     * to the next source.
     */
    private boolean initUniqueIdentification(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        UNIQUE_IDENTIFICATION = id;
        return true;
    }

    /**
     * Runs after the event-specific puts. Its keys do not overlap with theirs, so nothing is
     * overwritten. reportTime is local wall-clock text in the default locale, while reportData
     * adds eventTime separately as epoch milliseconds.
     */
    private void putRtcPerfCommonData(Map<String, String> mapValue) {
        Date now = new Date();
        mapValue.put("reportTime", formatter.format(now));
        mapValue.put("sessionId", mBizGameInfo.sessionId);
        // Takes the ufrag from setIceUFrag; it stays empty until that is called.
        mapValue.put("requestId", mIceUFrag); // RTC通信ID
        mapValue.put("deviceId", mBizGameInfo.deviceId);
        mapValue.put("gamId", mBizGameInfo.gameId);
        mapValue.put("bizId", mBizGameInfo.bizId);
        mapValue.put("cgidentity", mBizGameInfo.userId);
        mapValue.put("serverType", mBizGameInfo.serverType);
        mapValue.put("networkType", XfNetworkUtil.getNetworkTypeSymbol(XfGlobal.getAppContext()));
        mapValue.put("packageName", XfGlobal.getPackageName());
        mapValue.put("osName", "Android");
        mapValue.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        mapValue.put("deviceModel", XfGlobal.getModel());
        mapValue.put("videoClarify", mVideoDefinition);
        mapValue.put("videoCodec", mCodecType);
        mapValue.put("videoDecoder", "default");
        mapValue.put("sdkVersion", "4.0.0");
        mapValue.put("xid", XfGlobal.getXid());
        mapValue.put("oaid", XfGlobal.getOaid());
        mapValue.put("soc", XfGlobal.getSoC());
        mapValue.put("cluster", mBizGameInfo.cluster);
    }

    /**
     * Nests the map under "mapValue" with eventCode "client", wraps it in an upload body with the
     * app key, and queues an asynchronous POST. The outcome is only logged; there is no retry and
     * nothing is returned to the caller.
     */
    private void reportData(Map<String, String> mapValue) {
        long eventTime = System.currentTimeMillis();
        Map<String, Object> reportBean = new HashMap<>();
        reportBean.put("eventCode", "client");
        reportBean.put("eventTime", String.valueOf(eventTime));
        reportBean.put("mapValue", mapValue);
        BeaconUploadBody body = new BeaconUploadBody(MAIN_APP_KEY, reportBean);
        Request<JSONObject> request = new XfJsonObjectRequest(Request.Method.POST, BEACON_REPORT_URL,
                body.toJSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Keeps a logging failure from escaping the response callback.
                        try {
                            XfCgRtcLog.i(TAG, "灯塔上报成功: " + response);
                        } catch (Exception ignored) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        try {
                            XfCgRtcLog.e(TAG, "灯塔上报失败: " + volleyError.toString());
                        } catch (Exception ignored) {
                        }
                    }
                });
        // Tags the request with its send time in milliseconds, for example
        // "XfRtcStatsReporter@1700000000000", so it can be found by tag in the queue.
        request.setTag(TAG + "@" + eventTime);
        XfHttpReqManager.get().newReq(request);
    }

    /**
     * A null info is logged and ignored, which keeps the previous value (at first the empty
     * XfBizGameInfo created in the constructor).
     */
    private void setBizGameInfo(XfBizGameInfo info) {
        XfCgRtcLog.i(TAG, "setBizGameInfo: " + (info == null ? "null" : info.toString()));
        if (info == null) {
            return;
        }
        mBizGameInfo = info;
    }

    /**
     * Not deduplicated: every call sends a record, as with connecting and start.
     */
    public void reportRTCConnectFailed() {
        Map<String, String> data = new HashMap<>();
        data.put(KEY_REPORT_STATUS, "connectFailed");
        putRtcPerfCommonData(data);
        reportData(data);
    }

    public void reportRTCConnected() {
        // Skips the report if "connected" was already sent for the current ufrag.
        if (checkPerfEventReported("connected")) return;
        Map<String, String> data = new HashMap<>();
        data.put(KEY_REPORT_STATUS, "connected");
        putRtcPerfCommonData(data);
        reportData(data);
    }

    public void reportRTCConnecting() {
        Map<String, String> data = new HashMap<>();
        data.put(KEY_REPORT_STATUS, "connecting");
        putRtcPerfCommonData(data);
        reportData(data);
    }

    public void reportRTCFirstFrame() {
        // Skips the report if "firstFrame" was already sent for the current ufrag.
        if (checkPerfEventReported("firstFrame")) return;
        Map<String, String> data = new HashMap<>();
        data.put(KEY_REPORT_STATUS, "firstFrame");
        putRtcPerfCommonData(data);
        reportData(data);
    }

    public void reportRTCStart() {
        Map<String, String> data = new HashMap<>();
        data.put(KEY_REPORT_STATUS, "start");
        putRtcPerfCommonData(data);
        reportData(data);
    }

    @Override
    public void reportRTCStats(XfRtcPerfData data) {
        // The whole body is guarded, so any exception while reading data, including a null
        // argument, only logs and drops this sample.
        try {
            Map<String, String> mapValue = new HashMap<>();
            mapValue.put(KEY_REPORT_STATUS, "getStats");
            mapValue.put("playTime", String.valueOf(data.playTime));
            mapValue.put("srType", String.valueOf(mSRType));
            mapValue.put("firstFrameDelay", String.valueOf(data.firstFrameRenderDelay));
            mapValue.put("videoFrameWidth", String.valueOf(data.frameWidth));
            mapValue.put("videoFrameHeight", String.valueOf(data.frameHeight));
            mapValue.put("videoPacketsReceived", String.valueOf(data.packetsReceived));
            mapValue.put("videoPacketsLost", String.valueOf(data.packetsLost));
            mapValue.put("videoFrameReceived", String.valueOf(data.framesReceived));
            mapValue.put("videoFrameDecoded", String.valueOf(data.framesDecoded));
            mapValue.put("videoFrameDropped", String.valueOf(data.framesDropped));
            mapValue.put("pliCount", String.valueOf(data.pliCount));

            mapValue.put("avgVideoDecodeRate", String.valueOf(data.decodeRate));
            mapValue.put("minVideoDecodeRate", String.valueOf(data.minDecodeRate));
            mapValue.put("maxVideoDecodeRate", String.valueOf(data.maxDecodeRate));
            mapValue.put("avgVideoBitrate", String.valueOf(data.videoBitrate));
            mapValue.put("minVideoBitrate", String.valueOf(data.minVideoBitrate));
            mapValue.put("maxVideoBitrate", String.valueOf(data.maxVideoBitrate));
            mapValue.put("freezeCount", String.valueOf(data.freezeCount));
            mapValue.put("freezeDuration", String.valueOf(data.totalFreezesDuration));
            mapValue.put("perfdogStutter", String.valueOf(data.perfdogStutter));
            mapValue.put("perfdogJankDuration", String.valueOf(data.perfdogJankDuration));

            mapValue.put("audioPacketsReceived", String.valueOf(data.audioPacketsReceived));
            mapValue.put("audioPacketsLost", String.valueOf(data.audioPacketsLost));
            mapValue.put("audioBitrate", String.valueOf(data.audioBitrate));

            // Unlike the numeric fields, the IP strings are stored as they are, without
            // String.valueOf.
            mapValue.put("localIP", data.localIp);
            mapValue.put("remoteIP", data.remoteIp);
            mapValue.put("rtt", String.valueOf(data.rtt));
            mapValue.put("networkBandwidth", String.valueOf(data.webrtcNetworkBandwidth));
            mapValue.put("networkQuality", String.valueOf(data.webrtcNetworkQuality));
            mapValue.put("nackRate", String.valueOf(data.nackRate));
            mapValue.put("lossRate", String.valueOf(data.lostRateNet));
            mapValue.put("fecRate", String.valueOf(data.fecRate));
            mapValue.put("recoverRate", String.valueOf(data.recoverRateByFec));
            mapValue.put("roundTripLatency", String.valueOf(data.roundTripLatency));

            mapValue.put("dataChannelRtt", String.valueOf(data.dataChannelRtt)); // dc的rtt
            putRtcPerfCommonData(mapValue);
            reportData(mapValue);
        } catch (Exception e) {
            XfCgRtcLog.e("reportRTCStats failed: " + e);
        }
    }

    /**
     * Parses the command and dispatches on it case-insensitively. An unrecognised command is
     * ignored, and so is a null parse result for definition or codec, which leaves the current
     * value unchanged.
     */
    public void setBizData(String bizData) {
        XfBizInfoParser parser = new XfBizInfoParser(bizData);
        String cmd = parser.parseCmd();
        XfCgRtcLog.i(TAG, "parse cmd: " + cmd);
        if ("CMD_BIZ_GAME".equalsIgnoreCase(cmd)) {
            setBizGameInfo(parser.parseBizGame());
        } else if ("CMD_VIDEO_DEFINITION".equalsIgnoreCase(cmd)) {
            XfVideoDefinition resolution = parser.parseVideoDefinition();
            if (resolution != null) setVideoDefinition(resolution.name);
        } else if ("CMD_CODEC_TYPE".equalsIgnoreCase(cmd)) {
            XfCodecType type = parser.parseCodecType();
            if (type != null) setCodecType(type.type);
        }
    }

    @Override
    public void setCodecType(String type) {
        // H265 is sticky: after it is set, later calls are ignored. For example, H264 then H265
        // gives H265, and a later H264 is dropped. A null or empty type becomes "unknown".
        if ("H265".equalsIgnoreCase(mCodecType)) {
            XfCgRtcLog.w(TAG, "set " + type + " ignored caused by already set codec type to H265");
        } else {
            mCodecType = TextUtils.isEmpty(type) ? "unknown" : type;
        }
    }

    /**
     * Changes both the requestId sent in later reports and the key used for deduplication. Flags
     * recorded for earlier ufrags are kept.
     */
    public void setIceUFrag(String iceUFrag) {
        mIceUFrag = iceUFrag;
    }

    public void setVideoDefinition(String resolution) {
        mVideoDefinition = resolution;
    }

    /**
     * Only stores the value; it appears as srType in later getStats reports.
     */
    public void turnOnSr(int srType){
        mSRType = srType;
    }
}
