// Stand-in for the cloud-game SDK's data-channel event to the cloud app: its command and its JSON payload.
package com.tencent.gamematrix.gmcg.api;

public interface GmCgDcEventRequest {
    String provideDcEventCmd();

    String generateDcEventDataToSend();
}
