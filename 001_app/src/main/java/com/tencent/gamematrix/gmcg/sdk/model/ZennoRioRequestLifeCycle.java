/*
 * Sends a lifecycle notice with the user's environment. The constructor writes the event type and
 * a user-filled Environment into data. generateDcEventDataToSend serializes this whole object,
 * both cmd and data, into the androidEvent string of a ZennoRioAndroidEvent. PAUSE, RESUME and
 * REFRESH are type strings for the constructor's first argument.
 */
package com.tencent.gamematrix.gmcg.sdk.model;

import com.google.gson.Gson;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.base.log.CGLog;

/**
 * 游戏生命周期通知，默认类型 : CG_GAME_EVENT_NATIVE_LIFE_RESUME
 */
public class ZennoRioRequestLifeCycle implements GmCgDcEventRequest {
    private static final String TAG = ZennoRioRequestLifeCycle.class.getSimpleName();
    public static String REFRESH = "CG_GAME_EVENT_REFRESH_JIGUANG_USER_INFO";
    private String cmd = "CGSDK_NOTIFY_CLIENT_EVENT";
    private Data data = new Data();
    private Environment environment;

    public static class Data {
        public Environment data;
        /**
         * Default type, which the constructor always overwrites with its first argument.
         */
        String type = "CG_GAME_EVENT_NATIVE_LIFE_RESUME";
    }

    public static String PAUSE = "CG_GAME_EVENT_NATIVE_LIFE_PAUSE";
    public static String RESUME = "CG_GAME_EVENT_NATIVE_LIFE_RESUME";

    /**
     * The first parameter sets data.type, not the outer cmd field, which stays
     * CGSDK_NOTIFY_CLIENT_EVENT.
     */
    public ZennoRioRequestLifeCycle(String cmd, GmCgUserInfo userInfo, Environment environment) {
        this.data.type = cmd;
        this.data.data = getEnvironment(userInfo,environment);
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
        // Serializing this includes the private instance fields; Gson skips the static TAG and
        // type constants.
        androidEvent.androidEvent = new Gson().toJson(this);
        String result = new Gson().toJson(androidEvent);
        // the payload carries the user token, so only the event type is logged
        CGLog.d(TAG, "DeviceInfoRequest/generateDcEventDataToSend: " + data.type);
        return result;
    }

    /**
     * A null environment is replaced by a fresh one built from eight empty strings, so only the
     * user fields and the sdkVersion and version defaults carry content. A non-null one is
     * modified in place and returned.
     */
    public Environment getEnvironment(GmCgUserInfo user, Environment environment) {
        Environment tempEnvironment;
        if (environment != null) {
            tempEnvironment = environment.getEnvironment(user);
        } else {
            environment = new Environment("", "", "", "", "", "", "", "");
            tempEnvironment = environment.getEnvironment(user);
        }
        return tempEnvironment;
    }
}
