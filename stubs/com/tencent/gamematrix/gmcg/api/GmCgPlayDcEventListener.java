// Stand-in for the cloud-game SDK's data-channel event callbacks.
package com.tencent.gamematrix.gmcg.api;

import android.content.Intent;

import com.tencent.gamematrix.gmcg.api.model.GmCgGameShareInfo;

import org.json.JSONObject;

public interface GmCgPlayDcEventListener {
    default void onGmCgPlayDcConnectionReady() {
    }

    default void onGmCgPlayDcConnectionLost() {
    }

    default void onGmCgPlayDcEventAck(GmCgDcEventRequestAck ack) {
    }

    default void onGmCgPlayDcEventCommonNotify(String type, String msg) {
    }

    default void onGmCgPlayDcEventLoginRequest(int channelType) {
    }

    default void onGmCgPlayDcEventLoginResult(String game, int type, boolean loginResult) {
    }

    default void onGmCgPlayDcEventQQIntentForward(Intent forwardIntent) {
    }

    default void onGmCgPlayDcEventShareInfoEvent(int type, GmCgGameShareInfo gameShareInfo) {
    }

    default void onGmCgPlayDcEventUnknown(String data) {
    }

    default void onGmCgPlayDcEventUnknownAndroidEvent(String androidEvent) {
    }

    default void onGmCgPlayDcEventAppStatus(String eventType) {
    }

    default void onGmCgDcEventShopInject(String shopUrl) {
    }

    default void onGmCgDcMidasPayEvent(String cmd, String midasData) {
    }

    default void onGmCgBigScreenFH5UdpMsgData(String udpData) {
    }

    default void onGmCgBigScreenJoystickMotorData(float leftMotorValue, float rightMotorValue) {
    }

    default void onGmCgBigScreenZennoRioMsgData(JSONObject androidEvent) {
    }

    default void onGmCgBigScreenMidasPayFromGame(String data) {
    }

    default void onGmCgVirtualGamePadEvent(String cmd, String type, String msg) {
    }
}
