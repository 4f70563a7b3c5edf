/*
 * Builds an acknowledgement event that carries the given command in nested JSON under an outer
 * CMD_ANDROID_EVENT command.
 */
package com.tencent.gamematrix.gmcg.sdk.event.dcevent.khmidgame;

import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.base.helper.CGNestedJsonBuilder;

public class CGDcEventMidasResAck implements GmCgDcEventRequest {

    private String mAckCmd;

    public CGDcEventMidasResAck(String ackCmd) {
        this.mAckCmd = ackCmd;
    }

    @Override
    public String generateDcEventDataToSend() {
        // The put and wrapUp order sets the nesting: the empty data entry comes first, then the
        // acknowledged cmd.
        return new CGNestedJsonBuilder()
                .put("", "") // 被wrapUp撑起来,不包含任何内容
                .wrapUp("data", false)
                .put("cmd", mAckCmd)
                .wrapUp("androidEvent", false)
                .put("cmd", "CMD_ANDROID_EVENT")
                .build()
                .toString();
    }

    @Override
    public String provideDcEventCmd() {
        // Reports the acknowledged command, not CMD_ANDROID_EVENT.
        return mAckCmd;
    }
}
