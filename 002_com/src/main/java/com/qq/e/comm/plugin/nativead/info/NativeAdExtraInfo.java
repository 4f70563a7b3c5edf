/*
 * Collects the display settings for one native ad and serialises them, together with the ad's own
 * info, into a JSON string. toJsonString nests baseInfo (ids, size, SDK version, experiment,
 * orientation, network) and nativeInfo (video and playback flags) under "extendInfo", beside
 * adInfo and the module id. Callers set the public fields before calling toJsonString, because
 * those fields are read only at that moment. When the ad model's adInfo is not valid, the result
 * has no "extendInfo" key at all.
 */
package com.qq.e.comm.plugin.nativead.info;

import android.util.Pair;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.plugin.base.ad.model.AdModel;
import com.qq.e.comm.plugin.nativead.AdLoadContext;
import com.qq.e.comm.plugin.config.ConfigUtil;
import com.qq.e.comm.plugin.util.AutoPlayUtil;
import com.qq.e.comm.plugin.util.ExperimentUtil;
import com.qq.e.comm.plugin.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用来封装原生广告的extra-data信息
 */
public class NativeAdExtraInfo {

    public static final String MODULE_ID = "pcad-native";
    public int adHeight;
    public int adWidth;
    public String videoLocalPath;
    public int videoMuted;
    public int detailPageVideoMuted;
    public int userControlEnable;
    public int progressViewEnable;
    public int coverImageEnable;
    /**
     * Taken from AutoPlayUtil when the object is built; a caller may overwrite it before
     * serialising.
     */
    public int autoPlayPolicy = AutoPlayUtil.getAutoPlayPolicy();
    private AdLoadContext loadParams;
    private AdModel adModel;
    private String moduleId;

    public int safeAreaTop;

    public NativeAdExtraInfo(AdLoadContext loadParams, AdModel adModel) {
        this.loadParams = loadParams;
        this.adModel = adModel;
        moduleId = MODULE_ID;
    }

    /**
     * Returns null when the load context or the ad model is missing. When the LoadAdParams are
     * null, it still asks ExperimentUtil, passing type -1 and null ids.
     */
    public Pair<Integer, JSONArray> getExperimentInfo() {
        Pair<Integer, JSONArray> experimentInfo = null;
        AdLoadContext loadParams = this.loadParams;
        AdModel adModel = this.adModel;
        if (loadParams != null && adModel != null) {
            LoadAdParams params = loadParams.getLoadAdParams();
            int experimentType = params != null ? params.getExperimentType() : -1;
            String[] experimentIds = params != null ? params.getExperimentId() : null;
            experimentInfo = ExperimentUtil.getExperimentInfo(adModel.getPosId(), experimentType, experimentIds);
        }
        return experimentInfo;
    }


    public String getModuleId() {
        // The constructor always sets moduleId to MODULE_ID, so in this class the empty-string
        // fallback is not reached.
        return moduleId != null ? moduleId : "";
    }

    public String toJsonString() {
        JSONObject result = JsonUtil.newJsonObject();
        JSONObject extendInfo = JsonUtil.newJsonObject();
        AdModel adModel = this.adModel;
        // Unlike getExperimentInfo, this needs a non-null ad model, because adModel is used
        // without a check.
        if (JsonUtil.isValid(adModel.getAdInfo())) {
            JSONObject baseInfo = buildBaseInfo();
            JSONObject nativeInfo = buildNativeInfo();
            JsonUtil.put(extendInfo, "baseInfo", baseInfo);
            JsonUtil.put(extendInfo, "nativeInfo", nativeInfo);
            JsonUtil.put(extendInfo, "adInfo", adModel.getAdInfo());
            // Written from the constant rather than from the moduleId field.
            JsonUtil.put(extendInfo, "module_id", (Object) MODULE_ID);
            JsonUtil.put(result, "extendInfo", extendInfo);
        }
        return JsonUtil.toJsonString(result);
    }

    private JSONObject buildBaseInfo() {
        AdModel adModel = this.adModel;
        JSONObject baseInfo = JsonUtil.newJsonObject();
        Pair<Integer, JSONArray> experimentInfo = getExperimentInfo();

        // When there is no experiment info, both values stay null and are handed to put as null.
        Integer experimentType = null;
        JSONArray experimentId = null;
        if (experimentInfo != null) {
            experimentType = experimentInfo.first;
            experimentId = experimentInfo.second;
        }
        // Both builders repeat the validity check, so each returns an empty object by itself when
        // adInfo is invalid.
        if (JsonUtil.isValid(adModel.getAdInfo())) {
            JsonUtil.put(baseInfo, "exp_id", experimentId);
            JsonUtil.put(baseInfo, "adId", adModel.getAdId());
            JsonUtil.put(baseInfo, "adWidth", adWidth);
            JsonUtil.put(baseInfo, "traceId", (Object) adModel.getTraceId());
            JsonUtil.put(baseInfo, "adHeight", adHeight);
            JsonUtil.put(baseInfo, "sdkVersion", (Object) SDKStatus.getSDKBuildVersion());
            JsonUtil.put(baseInfo, "exp_type", experimentType);
            JsonUtil.put(baseInfo, "posId", (Object) adModel.getPosId());
            // The device orientation "l" maps to 0, and any other value, including null, maps to
            // 1.
            JsonUtil.put(baseInfo, "displayOrientation", "l".equals(GDTADManager.getInstance().getDeviceStatus()
                    .getScreenOrientation()) ? 0 : 1);
            // Reports whatever the caller last assigned to safeAreaTop, which is 0 if it was never
            // set.
            JsonUtil.put(baseInfo, "safeAreaTop", safeAreaTop);
            JsonUtil.put(baseInfo, "netWork", GDTADManager.getInstance().getDeviceStatus().getNetworkType().getConnValue());
            // Always written as 0.
            JsonUtil.put(baseInfo, "safeBottom", 0);
        }
        return baseInfo;
    }

    private JSONObject buildNativeInfo() {
        AdModel adModel = this.adModel;
        JSONObject nativeInfo = JsonUtil.newJsonObject();
        if (JsonUtil.isValid(adModel.getAdInfo())) {
            // Set to 1 or 0 from ConfigUtil.matchesConfig, using this position id and the
            // "outerMediaCyclePlay" setting.
            JsonUtil.put(nativeInfo, "autoResumeEnable",
                    ConfigUtil.matchesConfig(adModel.getPosId(), "outerMediaCyclePlay", 0, 1) ? 1 : 0);
            JsonUtil.put(nativeInfo, "autoPlayPolicy", autoPlayPolicy);
            JsonUtil.put(nativeInfo, "videoMuted", videoMuted);
            JsonUtil.put(nativeInfo, "detailPageVideoMuted", detailPageVideoMuted);
            JsonUtil.put(nativeInfo, "userControlEnable", userControlEnable);
            JsonUtil.put(nativeInfo, "progressViewEnable", progressViewEnable);
            JsonUtil.put(nativeInfo, "coverImageEnable", coverImageEnable);
            // May be null when no local video file was assigned; it is passed to put as is.
            JsonUtil.put(nativeInfo, "videoLocalPath", (Object) videoLocalPath);
        }
        return nativeInfo;
    }
}
