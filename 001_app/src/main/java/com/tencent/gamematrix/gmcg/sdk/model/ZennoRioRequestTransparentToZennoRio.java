/*
 * Wraps a caller-supplied string as data.msg under type
 * CG_GAME_EVENT_TRANSPARENT_MSG_TO_CLOUD_GAME. It serializes this object, cmd and data, into the
 * androidEvent string of a ZennoRioAndroidEvent.
 */
package com.tencent.gamematrix.gmcg.sdk.model;

import com.google.gson.Gson;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.base.log.CGLog;

/**
 * 透传到游戏
 */
public class ZennoRioRequestTransparentToZennoRio implements GmCgDcEventRequest {
    private static final String TAG = ZennoRioRequestTransparentToZennoRio.class.getSimpleName();
    private String cmd = "CGSDK_NOTIFY_CLIENT_EVENT";
    private Data data = new Data();

    public static class Data {
        String msg;
        String type = "CG_GAME_EVENT_TRANSPARENT_MSG_TO_CLOUD_GAME";
    }

    /**
     * json is kept as a string, so Gson escapes it as a string value instead of embedding an
     * object; a null json drops msg from the output.
     */
    public ZennoRioRequestTransparentToZennoRio(String json) {
        this.data.msg = json;
    }

    @Override
    public int provideDcEventSeq() {
        return 0;
    }

    @Override
    public String provideDcEventCmd() {
        return "CGSDK_NOTIFY_CLIENT_EVENT";
    }

    @Override
    public String generateDcEventDataToSend() {
        ZennoRioAndroidEvent androidEvent = new ZennoRioAndroidEvent();
        // Gson serializes the private cmd and data fields but not the static TAG.
        androidEvent.androidEvent = new Gson().toJson(this);
        String result = new Gson().toJson(androidEvent);
        CGLog.d(TAG, "DeviceInfoRequest/generateDcEventDataToSend: " + result);
        return result;
    }
}
