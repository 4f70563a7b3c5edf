/*
 * Handles data-channel messages under CMD_MIDAS_PAY_EVENT_FROM_GAME by logging their androidEvent
 * field and forwarding the received text to a pay listener.
 */
package com.tencent.gamematrix.gmcg.sdk.event.dcevent;

import com.tencent.gamematrix.gmcg.api.GmCgDcEventParser;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGJsonUtil;

import org.json.JSONObject;

public class CGDcEventBigScreenPayEventParser implements GmCgDcEventParser {

    private static final String CMD_TRANSPARENT_MESSAGE_FROM_CLOUD_APP = "CMD_TRANSPARENT_MESSAGE_FROM_CLIENT";
    private static final String CMD_CGSDK_NOTIFY_GAME_EVENT = "CGSDK_NOTIFY_GAME_EVENT";

    ResultListener mResultListener;

    public interface ResultListener {
        void onBigScreenMidasPayFromGame(String userId);
    }

    public CGDcEventBigScreenPayEventParser(ResultListener resultListener) {
        mResultListener = resultListener;
    }

    @Override
    public String provideDcEventCmd() {
        return "CMD_MIDAS_PAY_EVENT_FROM_GAME";
    }

    @Override
    public void parseDcEventDataFromReceive(String receiveStr) {
        JSONObject data = CGJsonUtil.getJsonObjectFromString(receiveStr);
        // Parsed only for the debug log below; this value does not reach the listener.
        String androidEventStr = CGJsonUtil.getStringFromJsonObject(data, "androidEvent");
        CGLog.d("parseDcEventDataFromReceive " + androidEventStr);
        // A null listener means the message is logged and then dropped.
        if (mResultListener != null) {
            // The listener receives the raw received string unchanged, not a field extracted from
            // it.
            mResultListener.onBigScreenMidasPayFromGame(receiveStr);
        }
    }

}
