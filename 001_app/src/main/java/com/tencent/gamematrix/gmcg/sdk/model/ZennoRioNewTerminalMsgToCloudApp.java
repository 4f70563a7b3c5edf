/*
 * Builds messages for the cloud app. The static factories set type and msg, and
 * generateDcEventDataToSend nests them as JSON strings three levels deep: DataBody becomes the
 * string in Data.data, Data becomes the string in AndroidEvent.androidEvent, and AndroidEvent is
 * the final JSON. Each inner layer therefore arrives escaped as a string value rather than as a
 * nested object. provideDcEventCmd returns the same command text that Data.cmd carries.
 */
package com.tencent.gamematrix.gmcg.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.sdk.event.dcevent.CGDEventCloudAppWindowStatusRequest;

/**
 * new terminal
 */
public class ZennoRioNewTerminalMsgToCloudApp implements GmCgDcEventRequest {
    private static final String TAG = CGDEventCloudAppWindowStatusRequest.class.getSimpleName();

    public static ZennoRioNewTerminalMsgToCloudApp createChangeGameModeEvent(String mode) {
        ZennoRioNewTerminalMsgToCloudApp event = new ZennoRioNewTerminalMsgToCloudApp();
        event.type = "TYPE_CLOUD_SET_GAME_KEYMAP_MODE";
        // mode is passed through unchanged as msg; a null mode leaves msg out of the serialized
        // DataBody.
        event.msg = mode;
        return event;
    }

    public static ZennoRioNewTerminalMsgToCloudApp createGetCurrentGameModeEvent() {
        ZennoRioNewTerminalMsgToCloudApp event = new ZennoRioNewTerminalMsgToCloudApp();
        event.type = "TYPE_CLOUD_GET_CURRENT_GAME_MODE";
        // The query has no argument, so the literal text "true" fills msg.
        event.msg = "true";
        return event;
    }

    public static ZennoRioNewTerminalMsgToCloudApp createKeyMapVisiableEvent(boolean isVisiable) {
        ZennoRioNewTerminalMsgToCloudApp event = new ZennoRioNewTerminalMsgToCloudApp();
        event.type = "TYPE_CLOUD_KEYMAP_VISIABLITY";
        // String.valueOf gives "true" or "false", so msg is sent as text, not as a JSON boolean.
        event.msg = String.valueOf(isVisiable);
        return event;
    }

    public static ZennoRioNewTerminalMsgToCloudApp createMouseVisiableEvent(boolean isVisiable) {
        ZennoRioNewTerminalMsgToCloudApp event = new ZennoRioNewTerminalMsgToCloudApp();
        event.type = "TYPE_CLOUD_MOUSE_VISIABLITY";
        event.msg = String.valueOf(isVisiable);
        return event;
    }

    public String msg;
    public String type;

    @Override
    public String provideDcEventCmd() {
        return "CMD_MSG_FROM_NEW_TERMINAL";
    }

    /**
     * Example: type TYPE_CLOUD_MOUSE_VISIABLITY with msg "false" gives DataBody
     * {"type":"TYPE_CLOUD_MOUSE_VISIABLITY","msg":"false"}. That string is stored in Data.data
     * beside cmd, and Data's JSON becomes androidEvent in the outer object whose cmd is
     * CMD_ANDROID_EVENT.
     */
    @Override
    public String generateDcEventDataToSend() {
        Data data = new Data();
        data.data = new Gson().toJson(new DataBody(type, msg));
        AndroidEvent androidEvent = new AndroidEvent();
        androidEvent.androidEvent = new Gson().toJson(data);
        return new Gson().toJson(androidEvent);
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
        /**
         * Repeats the value from provideDcEventCmd; keep the two equal when changing either.
         */
        String cmd = "CMD_MSG_FROM_NEW_TERMINAL";
        String data;

        private Data() {
        }
    }

    public static class AndroidEvent {
        @SerializedName("cmd")
        public String cmd = "CMD_ANDROID_EVENT";

        @SerializedName("androidEvent")
        public String androidEvent;

        private AndroidEvent() {
        }
    }
}
