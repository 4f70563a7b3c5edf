/*
 * Builds messages from the client to the virtual game pad, wrapped the same way as the cloud app
 * messages. The difference is that msg is often JSON itself: the handshake, quality and VIP
 * factories serialize small holder classes into msg, and release uses "{}".
 * generateDcEventDataToSend then nests DataBody in Data and Data in AndroidEvent, each as a JSON
 * string. A payload can therefore reach four levels of JSON-in-string, and each level is escaped
 * once more.
 */
package com.tencent.gamematrix.gmcg.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.sdk.event.dcevent.CGDEventCloudAppWindowStatusRequest;

import java.util.List;

/**
 * new terminal virtual game pad
 */
public class ZennoRioNewTerminalMsgToVirtualGamePad implements GmCgDcEventRequest {
    private static final String TAG = CGDEventCloudAppWindowStatusRequest.class.getSimpleName();

    /**
     * The list is serialized immediately, so later changes to it do not alter this event; Gson
     * leaves out a null list by default, giving {"isVip":true} for a VIP user with null configs.
     */
    public static ZennoRioNewTerminalMsgToVirtualGamePad createHandShakeEvent(
            List<GmCgGameStreamQualityCfg> qualityCfgs, boolean isVip) {
        ZennoRioNewTerminalMsgToVirtualGamePad event = new ZennoRioNewTerminalMsgToVirtualGamePad();
        event.type = "TYPE_CONFIG";
        HandShakeFromClientToVirGamePad hand = new HandShakeFromClientToVirGamePad();
        hand.qualityCfgs = qualityCfgs;
        hand.isVip = isVip;
        event.msg = new Gson().toJson(hand);
        return event;
    }

    public static ZennoRioNewTerminalMsgToVirtualGamePad createReleaseEvent() {
        ZennoRioNewTerminalMsgToVirtualGamePad event = new ZennoRioNewTerminalMsgToVirtualGamePad();
        event.type = "TYPE_RELEASE";
        // An empty JSON object instead of null keeps the msg key present in DataBody.
        event.msg = "{}";
        return event;
    }

    /**
     * pid is sent as a JSON number: pid 3 gives msg {"pid":3}.
     */
    public static ZennoRioNewTerminalMsgToVirtualGamePad createSelectQuality(int pid) {
        ZennoRioNewTerminalMsgToVirtualGamePad event = new ZennoRioNewTerminalMsgToVirtualGamePad();
        event.type = "TYPE_SELECT_QUALITY";
        SelectQuality selectQuality = new SelectQuality();
        selectQuality.pid = pid;
        event.msg = new Gson().toJson(selectQuality);
        return event;
    }

    /**
     * isVip is a real JSON boolean here, e.g. {"isVip":false}, unlike the text booleans of the
     * cloud app messages.
     */
    public static ZennoRioNewTerminalMsgToVirtualGamePad createVipEvent(boolean isVip) {
        ZennoRioNewTerminalMsgToVirtualGamePad event = new ZennoRioNewTerminalMsgToVirtualGamePad();
        event.type = "TYPE_VIP_STATUS";
        VIPStatusFromClientToVirGamePad vipStatus = new VIPStatusFromClientToVirGamePad();
        vipStatus.isVip = isVip;
        event.msg = new Gson().toJson(vipStatus);
        return event;
    }

    public static class VIPStatusFromClientToVirGamePad {
        boolean isVip;

        private VIPStatusFromClientToVirGamePad() {
        }
    }

    public static class HandShakeFromClientToVirGamePad {
        boolean isVip;
        List<GmCgGameStreamQualityCfg> qualityCfgs;

        private HandShakeFromClientToVirGamePad() {
        }
    }

    public static class SelectQuality {
        int pid;

        private SelectQuality() {
        }
    }

    public String msg;
    public String type;

    @Override
    public String provideDcEventCmd() {
        return "CMD_VIR_GAME_PAD_FROM_CLIENT_TO_VIR";
    }

    /**
     * Example: createReleaseEvent gives DataBody {"type":"TYPE_RELEASE","msg":"{}"}. That is
     * embedded as a string in Data with cmd CMD_VIR_GAME_PAD_FROM_CLIENT_TO_VIR, and Data's JSON
     * is embedded again in the CMD_ANDROID_EVENT wrapper.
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
         * Same text as provideDcEventCmd; keep the two equal when changing either.
         */
        String cmd = "CMD_VIR_GAME_PAD_FROM_CLIENT_TO_VIR";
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
