/*
 * Forwards keyboard, gamepad, channel-data and layout-resource requests from the UI layer to one
 * registered IStartEventLooper. Every sender reads the same static looper field, and each call is
 * dropped silently while it is null. setStartSdkImpl must therefore run before any input is sent.
 * The one exception is loadVirtualLayoutRes, which can answer the callback itself without a
 * looper.
 */
package com.tencent.start.uicomponent.proxy;

import android.text.TextUtils;
import android.view.View;

import com.tencent.start.baselayout.proxy.IStartEventLooper;
import com.tencent.start.baselayout.proxy.IStartVirtualLayoutResCallback;

/**
 * start 底层协议调用的代理类
 * 实现: StartSdkProxy.sendXxx -> IStartEventLooper.sendXxx
 *
 * 注意：IStartEventLooper 需通过 setStartSdkImpl 设置，未设置时调用不生效
 */
public class StartSdkProxy {

    /**
     * Shared by all static senders. Replacing it changes the target for every later call, and
     * setting it to null switches forwarding off.
     */
    private static IStartEventLooper iStartEventLooper;

    public static void sendStartKeyboardKey(int keyCode, int keyVal, boolean isLongPress) {
        if (iStartEventLooper != null) {
            iStartEventLooper.sendStartKeyboardKey(keyCode, keyVal, isLongPress);
        }
    }

    public static void sendStartKeyboardKey(int keyCode, int keyVal, boolean isLongPress, int param) {
        if (iStartEventLooper != null) {
            iStartEventLooper.sendStartKeyboardKey(keyCode, keyVal, isLongPress, param);
        }
    }

    public static void loadVirtualLayoutRes(View srcView, String downloadPath, IStartVirtualLayoutResCallback iCallback) {
        // An empty or null path with a callback answers null at once, even with no looper set. An
        // empty path with a null callback is still passed on to the looper.
        if (TextUtils.isEmpty(downloadPath) && iCallback != null) {
            iCallback.onLoadVirtualLayoutRes(null);
            return;
        }
        if (iStartEventLooper != null) {
            iStartEventLooper.onLoadVirtualLayoutRes(srcView, downloadPath, iCallback);
        }
    }

    public static void sendStartChannelData(int type, byte[] data, int dataLen) {
        if (iStartEventLooper != null) {
            iStartEventLooper.sendStartChannelData(type, data, dataLen);
        }
    }

    public static void sendStartGamepadButton(String name, int code, boolean down) {
        if (iStartEventLooper != null) {
            iStartEventLooper.sendStartGamepadButton(name, code, down);
        }
    }

    public static void sendStartGamepadTriggerButton(String name, int code, float press) {
        if (iStartEventLooper != null) {
            iStartEventLooper.sendStartGamepadTriggerButton(name, code, press);
        }
    }

    public static void sendStartGamepadAxis(String name, int code, float x, float y) {
        if (iStartEventLooper != null) {
            iStartEventLooper.sendStartGamepadAxis(name, code, x, y);
        }
    }

    /**
     * Passing null stops all forwarding, including layout loads that have a non-empty path.
     */
    public static void setStartSdkImpl(IStartEventLooper iEventLooper) {
        iStartEventLooper = iEventLooper;
    }
}
