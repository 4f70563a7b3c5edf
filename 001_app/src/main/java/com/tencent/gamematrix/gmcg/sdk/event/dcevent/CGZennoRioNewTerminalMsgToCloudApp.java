/*
 * Builds a data-channel request that tells the cloud app whether the key map or the mouse is
 * visible, as a type tag plus a string message. The factories fill in type and msg.
 * generateDcEventDataToSend then wraps them in two layers of JSON, and provideDcEventCmd names the
 * command the request is sent under.
 */
package com.tencent.gamematrix.gmcg.sdk.event.dcevent;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;

/**
 * DC透传消息协议
 */
public class CGZennoRioNewTerminalMsgToCloudApp implements GmCgDcEventRequest {

    private static final String TAG = CGDEventCloudAppWindowStatusRequest.class.getSimpleName();
    public String type;
    public String msg;

    public static CGZennoRioNewTerminalMsgToCloudApp createKeyMapVisiableEvent(boolean isKeyMapVisiable) {
        CGZennoRioNewTerminalMsgToCloudApp e = new CGZennoRioNewTerminalMsgToCloudApp();
        e.type = "TYPE_CLOUD_KEYMAP_VISIABLITY";
        // String.valueOf gives "true" or "false", so createKeyMapVisiableEvent(true) carries msg
        // "true".
        e.msg = String.valueOf(isKeyMapVisiable);
        return e;
    }

    public static CGZennoRioNewTerminalMsgToCloudApp createMouseVisiableEvent(boolean isMouseVisiable) {
        CGZennoRioNewTerminalMsgToCloudApp e = new CGZennoRioNewTerminalMsgToCloudApp();
        e.type = "TYPE_CLOUD_MOUSE_VISIABLITY";
        e.msg = String.valueOf(isMouseVisiable);
        return e;
    }

    @Override
    public String generateDcEventDataToSend() {
        // Each layer is serialized to a string before it is stored in the next, so the result
        // nests escaped JSON twice: {type,msg} sits in Data.data beside cmd
        // CMD_MSG_FROM_NEW_TERMINAL, and that sits in androidEvent beside cmd CMD_ANDROID_EVENT.
        Data data = new Data();
        DataBody dataBody = new DataBody(type, msg);
        data.data = new Gson().toJson(dataBody);

        AndroidEvent androidEvent = new AndroidEvent();
        androidEvent.androidEvent = new Gson().toJson(data);
        return new Gson().toJson(androidEvent);
    }

    @Override
    public String provideDcEventCmd() {
        return "CMD_MSG_FROM_NEW_TERMINAL";
    }

    public static class DataBody {
        String type;
        String msg;

        public DataBody(String type, String msg) {
            this.type = type;
            this.msg = msg;
        }
    }

    public static class Data {
        String data;
        String cmd = "CMD_MSG_FROM_NEW_TERMINAL";

        private Data() {}
    }

    public static class AndroidEvent {
        @SerializedName("androidEvent")
        public String androidEvent;
        @SerializedName("cmd")
        public String cmd = "CMD_ANDROID_EVENT";

        private AndroidEvent() {}
    }
}
