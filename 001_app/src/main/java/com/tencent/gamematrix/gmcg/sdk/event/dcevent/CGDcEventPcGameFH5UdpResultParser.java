/*
 * Handles the data-channel event for one command: each received JSON message has the "data" string
 * taken from its "udpDataForwardEvent" object, and that string is passed to an optional listener.
 */
package com.tencent.gamematrix.gmcg.sdk.event.dcevent;

import com.tencent.gamematrix.gmcg.api.GmCgDcEventParser;
import com.tencent.gamematrix.gmcg.base.utils.CGJsonUtil;

public class CGDcEventPcGameFH5UdpResultParser implements GmCgDcEventParser {

    public interface ResultListener {
        void onGmCgFH5Udp(String data);
    }

    /**
     * Stays null when the no-argument constructor is used, and then parsed data is discarded.
     */
    private ResultListener mResultListener;

    public CGDcEventPcGameFH5UdpResultParser(ResultListener resultListener){
        mResultListener = resultListener;
    }

    public CGDcEventPcGameFH5UdpResultParser() {
    }

    @Override
    public String provideDcEventCmd() {
        return "CMD_DATA_FROM_GAME_FH5_UDP";
    }

    @Override
    public void parseDcEventDataFromReceive(String message) {
        // Nested lookup, from the message to its "udpDataForwardEvent" object to that object's
        // "data" string.
        String serverData = CGJsonUtil.getStringFromJsonObject(
                CGJsonUtil.getJsonObjectFromJsonObject(CGJsonUtil.getJsonObjectFromString(message), "udpDataForwardEvent"),
                "data");
        if (mResultListener != null){
            mResultListener.onGmCgFH5Udp(serverData);
        }
    }
}
