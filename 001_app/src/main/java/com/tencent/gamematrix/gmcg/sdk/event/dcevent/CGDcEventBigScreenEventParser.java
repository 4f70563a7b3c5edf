/*
 * Decodes data-channel messages registered under CMD_ANDROID_EVENT and routes them to a listener.
 * The received text is parsed as JSON, and its androidEvent field is read as a string and parsed a
 * second time. The inner cmd then picks the route: transparent client messages are split into cmd,
 * type and msg for the gamepad callback, while game-event notifications are handed over whole.
 * Other cmd values, or an empty androidEvent, produce no callback.
 */
package com.tencent.gamematrix.gmcg.sdk.event.dcevent;

import android.text.TextUtils;

import com.tencent.gamematrix.gmcg.api.GmCgDcEventParser;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGJsonUtil;
import com.tencent.gamematrix.gmcg.base.utils.CGStringUtil;

import org.json.JSONObject;

public class CGDcEventBigScreenEventParser implements GmCgDcEventParser {

    private static final String CMD_TRANSPARENT_MESSAGE_FROM_CLOUD_APP = "CMD_TRANSPARENT_MESSAGE_FROM_CLIENT";
    private static final String CMD_CGSDK_NOTIFY_GAME_EVENT = "CGSDK_NOTIFY_GAME_EVENT";

    /**
     * Set only in the constructor and may be null; parsing and logging still run, but no callback
     * fires.
     */
    ResultListener mResultListener;

    public interface ResultListener {
        void onGmCgVirtualGamepadMsgData(String cmd, String type, String msg);

        void onGmCgBigScreenZennoRioMsgData(JSONObject androidEventJson);
    }

    public CGDcEventBigScreenEventParser(ResultListener resultListener) {
        mResultListener = resultListener;
    }

    @Override
    public String provideDcEventCmd() {
        return "CMD_ANDROID_EVENT";
    }

    @Override
    public void parseDcEventDataFromReceive(String receiveStr) {
        JSONObject data = CGJsonUtil.getJsonObjectFromString(receiveStr);
        String androidEventStr = CGJsonUtil.getStringFromJsonObject(data, "androidEvent");
        CGLog.d("parseDcEventDataFromReceive " + androidEventStr);
        // androidEvent holds nested JSON as text, so the second parse runs only when that text is
        // non-empty.
        if (CGStringUtil.notEmpty(androidEventStr)) {
            JSONObject androidEventJson = CGJsonUtil.getJsonObjectFromString(androidEventStr);
            String cmd = CGJsonUtil.getStringFromJsonObject(androidEventJson, "cmd");
            // TextUtils.equals returns false for a null cmd, so a missing field falls through both
            // branches.
            if (TextUtils.equals(cmd, CMD_TRANSPARENT_MESSAGE_FROM_CLOUD_APP)) {
                // The payload under data has its own cmd, type and msg, so
                // {"cmd":"CMD_TRANSPARENT_MESSAGE_FROM_CLIENT","data":{"cmd":"a","type":"b","msg":"c"}}
                // yields callback arguments a, b, c.
                JSONObject jsonData = CGJsonUtil.getJsonObjectFromJsonObject(androidEventJson, "data");
                String dataCmd = CGJsonUtil.getStringFromJsonObject(jsonData, "cmd");
                String dataType = CGJsonUtil.getStringFromJsonObject(jsonData, "type");
                String dataMsg = CGJsonUtil.getStringFromJsonObject(jsonData, "msg");
                if (mResultListener != null) {
                    mResultListener.onGmCgVirtualGamepadMsgData(dataCmd, dataType, dataMsg);
                }
            } else if (TextUtils.equals(cmd, CMD_CGSDK_NOTIFY_GAME_EVENT)) {
                CGLog.d("parseDcEventDataFromReceive CGSDK_NOTIFY_GAME_EVENT");
                if (mResultListener != null) {
                    // Passes the whole inner object, cmd included, so the listener reads whatever
                    // fields this event carries.
                    mResultListener.onGmCgBigScreenZennoRioMsgData(androidEventJson);
                }
            }
        }
    }
}
