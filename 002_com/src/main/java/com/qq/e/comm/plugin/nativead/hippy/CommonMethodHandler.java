/*
 * Handles the "Common" module's single method, hippyInitFinished, by notifying a HippyInitListener
 * and then replying to the engine with a null result. invoke returns true only for that name, so
 * every other method name is reported as not handled.
 */
package com.qq.e.comm.plugin.nativead.hippy;

import android.text.TextUtils;

import com.qq.e.comm.plugin.nativead.listener.NativeAdViewListener;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.event.DKMethodHandler;

import org.json.JSONObject;

public class CommonMethodHandler implements DKMethodHandler {

    private NativeAdViewListener listener;
    private final HippyInitListener initListener;

    /**
     * Either listener may be null; the init listener is checked before each use.
     */
    public CommonMethodHandler(NativeAdViewListener listener, HippyInitListener initListener) {
        this.listener = listener;
        this.initListener = initListener;
    }

    @Override
    public String getModuleId() {
        return "Common";
    }

    @Override
    public boolean invoke(DKEngine dkEngine, String methodName, JSONObject jsonObject, Callback callback) throws Exception {
        boolean shouldInterrupt = false;
        if (TextUtils.isEmpty(methodName)) {
            GDTLogger.w("CommonMethodHandler" + "methodName is empty.");
            return shouldInterrupt;
        }

        //根据方法名字，执行方法
        switch (methodName) {
            case "hippyInitFinished":
                handleHippyInitFinished(callback);
                shouldInterrupt = true;
                break;
            default:
                break;
        }
        return shouldInterrupt;
    }

    /**
     * The init listener is notified before the engine gets its reply. Each call is handled on its
     * own, so repeated calls notify the listener again.
     */
    private void handleHippyInitFinished(Callback callback) {
        GDTLogger.i("CommonMethodHandler" + "handleHippyInitFinished ");
        if (initListener != null) {
            initListener.onFinished();
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }

    /**
     * Runs each time the engine reports that initialisation has finished.
     */
    public interface HippyInitListener {
        void onFinished();
    }

}
