/*
 * Answers a user-info request with the client environment. The constructor fills an Environment
 * with the user's uid, token and VIP flag and stores it in data. generateDcEventDataToSend
 * serializes this object into the androidEvent string of a ZennoRioAndroidEvent. The type keeps
 * its initial value because nothing reassigns it.
 */
package com.tencent.gamematrix.gmcg.sdk.model;

import com.google.gson.Gson;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.base.log.CGLog;

/**
 * 请求用户信息的应答
 * 类型 : CG_GAME_EVENT_USER_INFO_RESPONSE
 */
public class ZennoRioRequestUserIdResp implements GmCgDcEventRequest {
    private static final String TAG = ZennoRioRequestUserIdResp.class.getSimpleName();
    private String cmd = "CGSDK_NOTIFY_CLIENT_EVENT";
    private Data data = new Data();

    public static class Data {
        public Environment data;
        String type = "CG_GAME_EVENT_USER_INFO_RESPONSE";
    }

    public ZennoRioRequestUserIdResp(GmCgUserInfo userInfo, Environment environment) {
        // A non-null environment is the caller's own instance and is changed by this call, so its
        // user fields then hold this user.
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
        // Serializing this includes the private cmd and data fields, with the Environment nested
        // as a JSON object inside data.
        androidEvent.androidEvent = new Gson().toJson(this);
        String result = new Gson().toJson(androidEvent);
        // the payload carries the user token, so only the event type is logged
        CGLog.d(TAG, "DeviceInfoRequest/generateDcEventDataToSend: " + data.type);
        return result;
    }

    /**
     * Same fallback as the lifecycle request: a null environment becomes one with eight empty
     * strings before the user fields are written.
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
