/*
 * Routes calls that arrive from the script engine under the module id "AdCommon" to native code.
 * Render results and clicks are forwarded to the NativeAdViewListener, and console messages go to
 * GDTLogger. invoke dispatches on the method name and returns true only for the three names it
 * handles, so any other name is reported as not handled. Click reports take their view and size
 * from whatever was last passed to setView; until then the view is null and the width and height
 * are 0.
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

public class AdCommonMethodHandler implements DKMethodHandler {

    private NativeAdViewListener listener;
    private View view;

    public AdCommonMethodHandler(NativeAdViewListener listener) {
        this.listener = listener;
    }

    @Override
    public String getModuleId() {
        return "AdCommon";
    }

    @Override
    public boolean invoke(DKEngine dkEngine, String methodName, JSONObject jsonObject, Callback callback) throws Exception {
        // Stays false for empty or unrecognised method names, which tells the engine this handler
        // did not take the call.
        boolean shouldInterrupt = false;
        if (TextUtils.isEmpty(methodName)) {
            GDTLogger.w("UnifiedNativeAdCommonMethodHandler" + "methodName is empty.");
            return shouldInterrupt;
        }

        //根据方法名字，执行方法
        switch (methodName) {
            case "onNativeRender":
                handleNativeRender(jsonObject, callback);
                shouldInterrupt = true;
                break;
            case "clickAction":
                handleClickAction(jsonObject, callback);
                shouldInterrupt = true;
                break;
            case "onNativeConsoleLog":
                handleConsoleLog(jsonObject);
                shouldInterrupt = true;
                break;
            default:
                break;
        }
        return shouldInterrupt;
    }

    /**
     * 处理hippy侧的渲染事件，用于告知原生本次渲染是否成功
     *
     * @param params {@link JSONObject}
     */
    private void handleNativeRender(JSONObject params, Callback callback) {
        GDTLogger.i("UnifiedNativeAdCommonMethodHandler" + "handleNativeRender" + "Event ");
        // With invalid params the event is only logged: the listener is not told and the callback
        // receives no reply.
        if (JsonUtil.isValid(params)) {
            // A missing "status" is read as 0, and a missing "errMsg" is passed through as
            // whatever optString returns.
            int status = JsonUtil.optInt(params, "status", 0);
            String errorMsg = JsonUtil.optString(params, "errMsg");
            GDTLogger.i("UnifiedNativeAdCommonMethodHandler" + "handleNativeRender" +
                    "Event: status = " + status + " errorMsg = " + errorMsg);
            if (listener != null) {
                listener.onRenderResult(status, errorMsg);
            }
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * 点击事件
     */
    private void handleClickAction(JSONObject params, Callback callback) {
        GDTLogger.i("UnifiedNativeAdCommonMethodHandler" + "hippy " + "clickAction, params: " + params);
        if (listener != null) {
            // The ClickInfo is built only when a listener exists, but the reply below is sent
            // either way.
            NativeAdViewListener.ClickInfo clickInfo = buildClickInfo(params);
            listener.onClick(clickInfo);
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }

    /**
     * Copies the click type and touch-down coordinates from params and adds the current view's
     * measured size. For example, with no view set, the result carries a null view and a 0 by 0
     * size, whatever the touch point.
     */
    private NativeAdViewListener.ClickInfo buildClickInfo(JSONObject params) {
        NativeAdViewListener.ClickInfo clickInfo = new NativeAdViewListener.ClickInfo();
        clickInfo.clickType = JsonUtil.getInt(params, "click_type");
        clickInfo.downX = JsonUtil.getInt(params, "down_x");
        clickInfo.downY = JsonUtil.getInt(params, "down_y");
        clickInfo.view = view;
        clickInfo.width = view == null ? 0 : view.getMeasuredWidth();
        clickInfo.height = view == null ? 0 : view.getMeasuredHeight();
        return clickInfo;
    }

    /**
     * Can be called at any time; each later click reads the newest view.
     */
    public void setView(View view) {
        this.view = view;
    }

    private void handleConsoleLog(JSONObject params) {
        if (!JsonUtil.isValid(params)) {
            return;
        }
        String msg = JsonUtil.optString(params, "msg");
        // Empty or missing messages are dropped before the type is read.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Type 1 logs at debug level, 2 at info and 3 at error. Any other value, including the
        // default 0 used when "type" is absent, is dropped without logging.
        int type = JsonUtil.optInt(params, "type", 0);
        msg = "hippy-console: " + msg;

        switch (type) {
            case 1:
                GDTLogger.d(msg);
                break;
            case 2:
                GDTLogger.i(msg);
                break;
            case 3:
                GDTLogger.e(msg);
                break;
            default:
                break;
        }
    }
}
