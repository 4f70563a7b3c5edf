/*
 * Static entry point that sets up the RTC SDK and forwards its configuration setters into
 * XfGlobal's package-private fields. Call init before anything reads XfGlobal.getAppContext or
 * getPackageName.
 */
package com.tencent.gamematrix.xfcg.rtc;

import android.content.Context;

import com.tencent.gamematrix.xfcg.rtc.http.XfHttpReqManager;

import org.webrtc.MediaLabVideoDecoderFactory;

public class XfRtcSdk {

    public static final String IDENTIFIER = "8f1dece";
    public static final String VERSION = "4.0.0";

    /**
     * The private constructor keeps this a static-only class.
     */
    private XfRtcSdk() {
    }

    public static void init(Context appContext) {
        // The context is stored first, then the HTTP manager and the decoder reporter are
        // initialised.
        XfGlobal.setAppContext(appContext);
        XfHttpReqManager.get().init(appContext);
        MediaLabVideoDecoderFactory.initMediaLabDecoderReporter();
    }

    public static void setBigScreen(boolean isBigScreen) {
        XfGlobal.sBigScreen = isBigScreen;
    }

    public static void setBizId(String bizId) {
        XfGlobal.sBizId = bizId;
    }

    public static void setBizNo(String bizNo) {
        XfGlobal.sBizNo = bizNo;
    }

    public static void setServerEvnType(int serverEvnType) {
        XfGlobal.sServerEvnType = serverEvnType;
    }
}
