/*
 * Routes named actions from a web page's JS bridge to handler methods and returns a JsResult to
 * the page. Most of those methods are empty hooks here and are meant to be overridden. Besides the
 * ad JSON, the handler holds reward-feature flags set by the page and the state of at most one
 * shake sensor. Registering a type-1 sensor configures a ShakeSensor whose listener records the
 * peak speed and count. When a shake completes, it notifies the page with an onSensorNotice event
 * and calls a progress hook. After a configurable delay it clears that state. Lifecycle callers
 * can pause, resume, start or unregister the sensor.
 */
package com.qq.e.comm.plugin.webview.tangram;

import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.config.SdkConfig;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.qq.e.comm.plugin.util.TaskExecutor;
import com.qq.e.comm.plugin.util.VibrateHelper;
import com.qq.e.comm.plugin.stat.StatTracer;
import com.qq.e.comm.plugin.webview.bridge.JsEvent;
import com.qq.e.comm.plugin.webview.unjs.UnJsBridge;
import com.qq.e.comm.plugin.webview.unjs.handler.AbsJsServiceHandler;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener;
import com.tencent.ams.fusion.widget.olympicshake.ShakeSensor;

import org.json.JSONException;
import org.json.JSONObject;

public class TangramJsServiceHandler extends AbsJsServiceHandler {

    /**
     * When empty or null, getServiceName falls back to "videoService".
     */
    private final String serviceName;

    /**
     * Created lazily by startShakeSensor and reused by later registrations; set back to null on
     * unregister, and every lifecycle method does nothing while it is null.
     */
    private ShakeSensor shakeSensor;

    /**
     * Replaced on every handleAction call; the shake-complete callback reads it, so no event
     * reaches the page before the first action arrives.
     */
    private UnJsBridge unJsBridge;

    /**
     * Peak shake count and peak speed for the current shake round; both only grow until the
     * delayed reset sets them back to zero.
     */
    private int shakenCount = 0;
    private double shakeValue = 0;

    /**
     * Set on the first onShaking of a round and cleared by the delayed reset, so onShakeStart
     * fires once per round.
     */
    private volatile boolean shaking = false;

    /**
     * Set together with downloadRewardTime and landingPageTiming by applyRewardFeature and exposed
     * through the getters below.
     */
    private boolean play = false;

    private int downloadRewardTime = 0;

    private volatile boolean landingPageTiming = false;

    /**
     * Must be non-null: getAdInfo serializes it with toString before copying.
     */
    protected final JSONObject adData;

    public TangramJsServiceHandler(String serviceName, JSONObject adData) {
        this.adData = adData;
        this.serviceName = serviceName;
    }

    /**
     * Parse-dependent actions answer code -2 with "params parse error" when paramStr is not valid
     * JSON; actions with no reply data, and unknown actions, get a JsResult with a null payload.
     */
    @Override
    public JsResult<String> handleAction(UnJsBridge unJsBridge, View view, String apiName, String action, String paramStr,
                                  String callback) {
        // Stored before dispatch so that sensor callbacks registered now or earlier can fire
        // events through the latest bridge.
        this.unJsBridge = unJsBridge;
        GDTLogger.i(String.format("tangram js handler action = %s; param = %s; callbackId = %s", action,
                paramStr, callback));
        switch (action) {
            case "getVideoAdInfo":
            case "getBrowserAdInfo":
                return getAdInfo();
            case "onClick":
                try {
                    JSONObject paramJson = new JSONObject(paramStr);
                    // Missing integer keys become -1 and a missing antiSpam becomes an empty
                    // string, so onClick receives sentinels rather than failing.
                    String antiSpam = paramJson.optString("antiSpam");
                    int jumpType = paramJson.optInt("jumpType", -1);
                    int lpType = paramJson.optInt("lpType", -1);
                    int clickPos = paramJson.optInt("clickPos", -1);
                    GDTLogger.d("TangramJsServiceHandler onClick success, jumpType is " + jumpType + ", lpType is " + lpType);
                    onClick(antiSpam, jumpType, lpType, clickPos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    GDTLogger.e("XqJsServiceHandler antiSpan opt error", e);
                    return new JsResult<>(-2, "params parse error");
                }
                break;
            case "reportClick":
                try {
                    JSONObject clickRet = new JSONObject(paramStr);
                    // Click type 2 carries the page's payload; clickWithoutReport sends types 3
                    // and 4 with no payload.
                    reportClick(2, clickRet);
                } catch (JSONException e) {
                    e.printStackTrace();
                    GDTLogger.e("XqJsServiceHandler reportClickParams parse error", e);
                    return new JsResult<>(-2, "params parse error");
                }
                break;
            case "onClickWithoutReport":
                try {
                    JSONObject paramJson = new JSONObject(paramStr);
                    clickWithoutReport(paramJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    GDTLogger.e("XqJsServiceHandler onClickWithoutReport parse error", e);
                    return new JsResult<>(-2, "params parse error");
                }
                break;
            case "reportExposure":
                reportExposure();
                break;
            case "onVideoClick":
                GDTLogger.d("TangramJsServiceHandler onVideoClick success");
                onVideoClick();
                break;
            case "onVideoClose":
                onVideoClose();
                break;
            case "onVideoMute":
                onVideoMute();
                break;
            case "replayVideo":
                replayVideo();
                break;
            case "sendRewardFeature":
                // No error code is returned here for bad JSON; applyRewardFeature checks validity
                // and ignores invalid input.
                JSONObject paramJsonObj = JsonUtil.parseObject(paramStr);
                applyRewardFeature(paramJsonObj);
                break;
            case "animationPlay":
                try {
                    JSONObject animationPlayParams = new JSONObject(paramStr);
                    animationPlay(animationPlayParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                    GDTLogger.e("XqJsServiceHandler animationPlay parse error", e);
                    return new JsResult<>(-2, "params parse error");
                }
                break;
            case "isViewable":
                return isViewable();
            case "onBrowserBack":
                onBrowserBack();
                break;
            case "dialogShow":
                showDialog();
                break;
            case "dialogClose":
                closeDialog();
                break;
            case "onClickLoadOneMoreAd":
                onLoadOneMoreAd();
                break;
            case "getSceneConfig":
                return getSceneConfig();
            case "reduceTime":
                reduceTime(paramStr);
                break;
            case "getExtraReward":
                getExtraReward(paramStr);
                break;
            case "registerSensor":
                registerSensor(callback, paramStr);
                break;
            case "destroySensor":
                unregisterTargetSensor(paramStr);
                break;
            case "sensorAPI":
                // The reply is code 0 whatever onSensorApi does with the parameters.
                onSensorApi(paramStr);
                return new JsResult<>(0, "sensorAPI called");
            default:
                break;
        }
        return new JsResult<>(null);
    }

    public void onLoadOneMoreAd() {

    }

    /**
     * Returns the config as JSON text when buildSceneConfig yields an object JsonUtil accepts as
     * valid, otherwise a null payload.
     */
    private JsResult<String> getSceneConfig() {
        JSONObject json = buildSceneConfig();
        if (JsonUtil.isValid(json)) {
            return new JsResult<>(json.toString());
        } else {
            return new JsResult<>(null);
        }
    }

    /**
     * A missing "time" is passed on as 0; parse errors are only logged, and the page still
     * receives the null-payload result from handleAction.
     */
    private void reduceTime(String paramStr) {
        try {
            JSONObject paramJson = new JSONObject(paramStr);
            int time = paramJson.optInt("time", 0);
            onSensorChange(time);
        } catch (JSONException e) {
            GDTLogger.e("XqJsServiceHandler animationPlay parse error", e);
        }
    }

    private void getExtraReward(String paramStr) {
        JSONObject paramJson = JsonUtil.parseObject(paramStr);
        // The "content" string is forwarded unchanged to the onSensorParams hook.
        final String content = JsonUtil.optString(paramJson, "content");
        onSensorParams(content);
    }

    public JSONObject buildSceneConfig() {
        return new JSONObject();
    }

    @Override
    public String getServiceName() {
        return TextUtils.isEmpty(serviceName) ? "videoService" : serviceName;
    }

    /**
     * Copies adData by reparsing its text, so removing "canvas_json" leaves the held object
     * untouched. On success it calls onAdInfoReady and replies {"code":0,"data":{"adInfo":{...}}}.
     * On a JSON error it records a stat event, calls onAdInfoError and returns a null payload.
     */
    public JsResult<String> getAdInfo() {
        JSONObject ret = new JSONObject();
        try {
            JSONObject adInfo = new JSONObject(adData.toString());
            adInfo.remove("canvas_json");

            JSONObject data = new JSONObject();
            ret.putOpt("code", 0);
            data.putOpt("adInfo", adInfo);
            ret.putOpt("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            GDTLogger.e("XqJsServiceHandler json putout error:", e);
            StatTracer.trackEvent(21082, new JSONObject(), new JSONObject());
            onAdInfoError();
            return new JsResult<>(null);
        }
        onAdInfoReady();
        return new JsResult<>(ret.toString());
    }

    public void onAdInfoReady() {

    }

    public void onAdInfoError() {

    }

    public void replayVideo() {

    }

    public void onClick(String antiSpam, int jumpType, int lpType, int clickPos) {

    }

    /**
     * For {"downloadReward":{"downloadRewardTime":15,"play":true},"landingpageTiming":1} this sets
     * 15, true and true; invalid data leaves the previous values in place.
     */
    protected void applyRewardFeature(JSONObject data) {
        if (JsonUtil.isValid(data)) {
            JSONObject rewardInfo = JsonUtil.optObject(data, "downloadReward");
            downloadRewardTime = JsonUtil.optInt(rewardInfo, "downloadRewardTime");
            play = JsonUtil.optBoolean(rewardInfo, "play");
            // Only the exact value 1 turns landing-page timing on; 0, 2 or absent all give false.
            landingPageTiming = JsonUtil.optInt(data, "landingpageTiming") == 1;
        }
    }

    public boolean isPlay() {
        return play;
    }

    public int getDownloadRewardTime() {
        return downloadRewardTime;
    }

    public boolean isLandingPageTiming() {
        return landingPageTiming;
    }

    public void onVideoMute() {

    }

    public void onVideoClose() {

    }

    public void onVideoClick() {

    }

    public void animationPlay(JSONObject paramJson) {

    }

    public void reportExposure() {

    }

    private void clickWithoutReport(JSONObject paramJson) {
        int actionType = 0;
        try {
            // If actionType is absent or not an integer, the exception is logged and it stays 0.
            actionType = paramJson.getInt("actionType");
        } catch (JSONException e) {
            e.printStackTrace();
            GDTLogger.e("handle handleClickWithoutReport parmas error:");
        }
        // actionType 1 maps to click type 4; every other value, including the fallback 0, maps to
        // type 3.
        switch (actionType) {
            case 1:
                reportClick(4, null);
                break;
            default:
                reportClick(3, null);
                break;
        }
    }

    public void reportClick(int clickType, JSONObject clickRet) {

    }

    /**
     * The base handler answers res -1 with a message that the action is not supported; subclasses
     * that can measure visibility override this.
     */
    public JsResult<String> isViewable() {
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("res", -1);
            jsonResult.put("msg", "this webview handler doesn't achieve this action");
        } catch (JSONException e) {
            e.printStackTrace();
            GDTLogger.e("tangramJsHandler json putout error:", e);
            return new JsResult<>("some error happen in getWebVisibilityChange function");
        }
        return new JsResult<>(jsonResult.toString());
    }

    public void onBrowserBack() {

    }

    public void showDialog() {

    }

    public void closeDialog() {

    }

    public void onSensorChange(int time) {

    }

    public void onSensorParams(String content) {

    }

    /**
     * Only type 1 (shake) is handled. A missing or invalid "params" object returns without
     * creating or touching any sensor.
     */
    private void registerSensor(String callback, String paramStr) {
        GDTLogger.d("TangramJsServiceHandler" + "registerSensor: " + paramStr);
        final JSONObject sensor = JsonUtil.parseObject(paramStr);
        final int type = JsonUtil.optInt(sensor, "type");
        switch (type) {
            // type 1: shake sensor
            case 1:
                final JSONObject params = JsonUtil.optObject(sensor, "params");
                if (!JsonUtil.isValid(params)) return;
                final boolean isVibrate = JsonUtil.optBoolean(params, "isVibrate");
                final int shakeAcceleration = JsonUtil.optInt(params, "shakeAcceleration");
                final int shakeTimes = JsonUtil.optInt(params, "shakeTimes");
                final int xAxisAccelerationRate = JsonUtil.optInt(params, "xAxisAccelerationRate");
                final int yAxisAccelerationRate = JsonUtil.optInt(params, "yAxisAccelerationRate");
                final int zAxisAccelerationRate = JsonUtil.optInt(params, "zAxisAccelerationRate");
                startShakeSensor(isVibrate, shakeAcceleration, shakeTimes, xAxisAccelerationRate,
                        yAxisAccelerationRate, zAxisAccelerationRate);
                break;
            default:
                break;
        }
    }

    /**
     * When an override returns true, startShakeSensor configures the sensor but leaves
     * registration to a later startSensor call.
     */
    protected boolean shouldDelayRegister() {
        return false;
    }

    /**
     * Values outside 1..1000 are replaced by the default, then scaled to a fraction: 250 gives
     * 0.25, 0 with default 500 gives 0.5, and 1500 with default 1000 gives 1.0.
     */
    private float normalizeFactor(int value, int defaultNumber) {
        return (value <= 0 || value > 1000 ? defaultNumber : value) / 1000f;
    }

    private void startShakeSensor(final boolean isVibrate, final int shakeAcceleration, final int shakeTimes,
                                  final int xAxisAccelerationRate, final int yAxisAccelerationRate,
                                  final int zAxisAccelerationRate) {
        // Reusing an existing instance means a second registration overwrites the thresholds and
        // listener on the same sensor.
        if (shakeSensor == null) {
            shakeSensor = new ShakeSensor(GDTADManager.getInstance().getAppContext());
        }

        // The listener captures this local copy, so the delayed reset still targets this sensor
        // even if the field is later set to null.
        final ShakeSensor sensor = shakeSensor;
        if (sensor == null) {
            GDTLogger.d("TangramJsServiceHandler" + "WebView registerShakeSensor fail: shakeSensor is null");
            return;
        }
        // The acceleration arrives scaled by 100, for example 1500 becomes a threshold of 15.0.
        sensor.setShakeValue(shakeAcceleration / 100f, shakeTimes);
        float xAxisRate = normalizeFactor(xAxisAccelerationRate, 1000);
        float yAxisRate = normalizeFactor(yAxisAccelerationRate, 1000);
        // The z axis defaults to half weight (0.5), while x and y default to full weight (1.0).
        float zAxisRate = normalizeFactor(zAxisAccelerationRate, 500);
        sensor.setShakeFactor(xAxisRate, yAxisRate, zAxisRate);
        sensor.setShakeListener(new OnShakeListener() {
            @Override
            public void onShaking(double speed, int times) {
                GDTLogger.d("TangramJsServiceHandler" + "WebView onShaking--- shakeValue = " + speed + " shakenCount = " + times);
                // Keeps the highest speed and count seen in this round, since callbacks may report
                // lower values after a peak.
                if (speed > shakeValue) {
                    shakeValue = speed;
                }
                if (times > shakenCount) {
                    shakenCount = times;
                }
                // Only the transition into shaking triggers the hook; later onShaking calls in the
                // same round only update the peaks.
                if (!shaking) {
                    shaking = true;
                    onShakeStart(1);
                }
            }

            @Override
            public void onShakeComplete(double shakeValue) {
                GDTLogger.d("TangramJsServiceHandler" + "WebView onShakeComplete--- shakeValue = " + shakeValue);
                try {
                    if (isVibrate) {
                        VibrateHelper.vibrate2(500L);
                    }
                    if (shakeValue > TangramJsServiceHandler.this.shakeValue) {
                        TangramJsServiceHandler.this.shakeValue = shakeValue;
                    }
                    // Without a bridge, neither the page event nor onShakeProgress fires, though
                    // vibration and the reset still happen.
                    if (unJsBridge != null) {
                        JSONObject params = JsonUtil.createObject();
                        JsonUtil.putValue(params, "type", 1);
                        unJsBridge.fireJSEvent(new JsEvent("onSensorNotice", params));
                        // The hook receives the requested times and acceleration next to the
                        // observed peak count and speed.
                        onShakeProgress(1, shakeTimes, shakeAcceleration,
                                shakenCount, TangramJsServiceHandler.this.shakeValue);
                    }
                    // The reset waits for the configured "sensorDelayResetTime", 1000 ms by
                    // default. Until it runs, shaking stays true, so no new onShakeStart fires and
                    // the peaks keep accumulating.
                    TaskExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sensor != null) {
                                sensor.reset();
                                shaking = false;
                                shakenCount = 0;
                                TangramJsServiceHandler.this.shakeValue = 0;
                            }
                        }
                    }, SdkConfig.getInt("sensorDelayResetTime", 1000));
                } catch (Throwable throwable) {
                    // Only the message is logged, so a failure in this callback is not thrown back
                    // to the sensor.
                    GDTLogger.e(throwable.getMessage());
                }
            }
        });
        if (!shouldDelayRegister()) {
            sensor.register();
        }
    }

    /**
     * Resumes and then registers the existing sensor, completing setups deferred by
     * shouldDelayRegister; without a sensor it does nothing.
     */
    public void startSensor() {
        GDTLogger.d("TangramJsServiceHandler startSensor");
        if (shakeSensor != null) {
            shakeSensor.resume();
            shakeSensor.register();
        }
    }

    protected void unregisterTargetSensor(String paramStr) {
        GDTLogger.d("TangramJsServiceHandler" + "unRegisterTargetSensor: " + paramStr);
        final JSONObject json = JsonUtil.parseObject(paramStr);
        final int type = JsonUtil.optInt(json, "type");
        // Only type 1 is recognised. Setting the field to null makes the next registration build a
        // fresh sensor.
        switch (type) {
            case 1:
                if (shakeSensor != null) {
                    shakeSensor.unregister();
                    shakeSensor = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same teardown as destroying the type-1 sensor, since the shake sensor is the only one held.
     */
    public void unRegisterAllSensors() {
            GDTLogger.d("TangramJsServiceHandler" + "unRegisterAllSensors");
            if (shakeSensor != null) {
                shakeSensor.unregister();
                shakeSensor = null;
            }
    }

    /**
     * Pausing keeps the instance, so resumeAllSensors can continue with the same thresholds and
     * listener.
     */
    public void pauseAllSensors() {
        GDTLogger.d("TangramJsServiceHandler" + "pauseAllSensors");
        if (shakeSensor != null) {
            shakeSensor.pause();
        }
    }

    public void resumeAllSensors() {
        GDTLogger.d("TangramJsServiceHandler" + "resumeAllSensors");
        if (shakeSensor != null) {
            shakeSensor.resume();
        }
    }


    /**
     * Called with sensor type 1 once per shake round, on the first onShaking callback.
     */
    protected void onShakeStart(int sensorType) {
    }

    protected void onShakeProgress(int sensorType, int shakeTimes, int shakeAcceleration,
                                   int shakeCount, double shakeAccelerationValue) {
    }

    protected void onSensorApi(String paramStr) {
    }

}
