/*
 * Builds the body of one beacon report: a single event map, a common section holding a device
 * identifier, and fixed SDK and app metadata, serialized by toJSONObject. The identifier comes
 * from getUniqueIdentification, which caches it in a static field for the rest of the process.
 */
package com.tencent.gamematrix.xfcg.rtc.stats;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.gamematrix.xfcg.rtc.XfGlobal;
import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;
import com.tencent.gamematrix.xfcg.rtc.utils.XfSharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * beacon上报body.
 */
public class BeaconUploadBody {
    public List<Map<String, Object>> events;
    public Map<String, Object> common;

    public final String sdkId = "android";

    public final String sdkVersion;

    public final String mainAppKey;

    /**
     * Process-wide cache of the chosen identifier. It stays empty until the first
     * getUniqueIdentification call fills it.
     */
    private static String UNIQUE_IDENTIFICATION;

    public final String appVersion;

    /**
     * @param appKey beacon上报时生成的appkey
     * @param element 上报结构内容，作为唯一的事件上报
     */
    public BeaconUploadBody(String appKey, Map<String, Object> element) {
        this.mainAppKey = appKey;
        this.appVersion = "4.0.0.26012110";
        this.sdkVersion = "4.0.0.26012110";

        this.events = new ArrayList<>(1);
        this.events.add(element);

        this.common = new HashMap<>(1);
        // The common section holds only the identifier, under key A2.
        this.common.put("A2", getUniqueIdentification());
    }

    /**
     * Takes the first non-empty value of qimei, oaid and xid. If all three are empty, it reuses a
     * UUID stored in shared preferences, or generates and stores a new one. For example, with
     * qimei empty and oaid set, oaid is returned and cached, and later calls keep returning it
     * even if qimei becomes available.
     */
    public static String getUniqueIdentification() {
        final String fromCache = UNIQUE_IDENTIFICATION;
        if (!TextUtils.isEmpty(fromCache)) {
            return fromCache;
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

        final String preference = "xfcg_shared_pref";
        final String UNIQUE_IDENTIFICATION_KEY = "UNIQUE_IDENTIFICATION";
        // Persisting the generated UUID keeps the identifier stable across restarts on devices
        // that provide none of the three ids.
        final String cache = (String) XfSharedPrefUtil.get(context, preference, UNIQUE_IDENTIFICATION_KEY,"");
        if (TextUtils.isEmpty(cache)) {
            UNIQUE_IDENTIFICATION = UUID.randomUUID().toString();
            XfSharedPrefUtil.put(context, preference, UNIQUE_IDENTIFICATION_KEY, UNIQUE_IDENTIFICATION);

            XfCgRtcLog.i("Beacon unique identification use generated uuid " + UNIQUE_IDENTIFICATION);
            return UNIQUE_IDENTIFICATION;
        }

        UNIQUE_IDENTIFICATION = cache;
        XfCgRtcLog.i("Beacon unique identification use stored uuid " + UNIQUE_IDENTIFICATION);
        return UNIQUE_IDENTIFICATION;
    }

    /**
     * For a null or empty id this returns false and leaves the cache unchanged, so the caller
     * moves on to the next source.
     */
    private static boolean initUniqueIdentification(String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            return false;
        }

        UNIQUE_IDENTIFICATION = uniqueId;
        return true;
    }

    public JSONObject toJSONObject() {
        Map<String, Object> map = new HashMap<>();
        map.put("appVersion", this.appVersion);
        map.put("sdkId", this.sdkId);
        map.put("sdkVersion", this.sdkVersion);
        map.put("mainAppKey", this.mainAppKey);
        map.put("common", this.common);
        map.put("events", this.events);

        // The JSON keys match the field names, with common and events nested under their own keys.
        return new JSONObject(map);
    }
}
