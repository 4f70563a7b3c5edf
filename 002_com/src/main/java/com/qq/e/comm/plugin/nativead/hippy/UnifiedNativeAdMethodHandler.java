/*
 * Serves the "UnifiedNativeAd" module's close, getAdInfo and isVisible calls from the script
 * engine. close reports the played time to the ad listener, replies to the engine, and only then
 * fires the close listener. getAdInfo replies with the ad listener's info string. isVisible
 * combines the outside VisibilityChecker with the flag set through setVisible. The owning code
 * fills the public fields and the flag, and those values are read at the moment of each call.
 */
package com.qq.e.comm.plugin.nativead.hippy;

import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.plugin.nativead.listener.NativeAdViewListener;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.event.DKMethodHandler;

import org.json.JSONObject;

public class UnifiedNativeAdMethodHandler implements DKMethodHandler {
    private final NativeAdViewListener adListener;
    private final OnCloseListener closeListener;
    /**
     * Starts false, so isVisible replies 0 until setVisible(true) is called.
     */
    private boolean isVisible;
    public VisibilityChecker visibilityChecker;
    public View view;

    public UnifiedNativeAdMethodHandler(NativeAdViewListener adListener, OnCloseListener closeListener) {
        this.adListener = adListener;
        this.closeListener = closeListener;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public String getModuleId() {
        return "UnifiedNativeAd";
    }

    @Override
    public boolean invoke(DKEngine dkEngine, String methodName, JSONObject jsonObject, Callback callback) throws Exception {
        boolean shouldInterrupt = false;
        if (TextUtils.isEmpty(methodName)) {
            GDTLogger.w("UnifiedNativeAdMethodHandler" + "methodName is empty.");
            return shouldInterrupt;
        }

        //根据方法名字，执行方法
        switch (methodName) {
            case "close":
                handleClose(jsonObject, callback);
                shouldInterrupt = true;
                break;
            case "getAdInfo":
                handleGetAdInfo(jsonObject, callback);
                shouldInterrupt = true;
                break;
            case "isVisible":
                handleIsVisible(jsonObject, callback);
                shouldInterrupt = true;
                break;
            default:
                break;
        }
        return shouldInterrupt;
    }


    /**
     * Always replies. The reply carries 1 only when a checker exists, reports the ad visible and
     * the flag last passed to setVisible is true; otherwise it carries 0.
     */
    private void handleIsVisible(JSONObject params, Callback callback) {
        boolean visible = visibilityChecker != null && visibilityChecker.isAdVisible() && isVisible;
        JSONObject json = JsonUtil.newJsonObject();
        JsonUtil.put(json, "isVisible", visible ? 1 : 0);
        callback.onResult(JsonUtil.toJsonString(json));
    }

    private void handleClose(JSONObject params, Callback callback) {
        GDTLogger.i("UnifiedNativeAdMethodHandler" + "handleClose" + "UnifiedNativeAd");
        if (adListener != null) {
            // The engine sends the play time in seconds, and it is stored here in milliseconds,
            // truncated. For example, 2.5 gives 2500 and 1.2345 gives 1234. A missing value gives
            // 0.
            int exposurePlayDuration = (int) (JsonUtil.optDouble(params, "playTime", 0.0) * 1000.0);
            adListener.onAdClose(exposurePlayDuration);
        }
        if (callback != null) {
            callback.onResult(null);
        }
        // The close listener fires after the engine has been answered, even when there is no ad
        // listener.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void handleGetAdInfo(JSONObject params, Callback callback) {
        GDTLogger.i("UnifiedNativeAdMethodHandler" + "handleGetAdInfo");
        // A reply is sent only when both the ad listener and the callback exist. Without an ad
        // listener the callback is never called.
        if (adListener != null) {
            final String adInfo = adListener.getAdInfo();
            if (callback != null) {
                callback.onResult(adInfo);
            }
        }
    }

    /**
     * Fired once for each close call, after the reply has been sent.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Supplies the visibility test that handleIsVisible combines with the flag.
     */
    public interface VisibilityChecker {
        boolean isAdVisible();
    }

}
