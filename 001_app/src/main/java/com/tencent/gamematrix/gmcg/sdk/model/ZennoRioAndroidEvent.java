/*
 * Gson wrapper: cmd marks an Android event and androidEvent holds an already serialized JSON
 * string.
 */
package com.tencent.gamematrix.gmcg.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * android event
 */
public class ZennoRioAndroidEvent {
    private static final String TAG = ZennoRioAndroidEvent.class.getSimpleName();

    @SerializedName("cmd")
    public String cmd = "CMD_ANDROID_EVENT";

    @SerializedName("androidEvent")
    public String androidEvent;

}
