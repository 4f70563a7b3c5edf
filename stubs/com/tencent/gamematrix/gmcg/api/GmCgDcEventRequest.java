// Stand-in for the cloud-game SDK's data-channel event to the cloud app: its command and its JSON payload.
package com.tencent.gamematrix.gmcg.api;

public interface GmCgDcEventRequest {
    default int provideDcEventSeq() {
        return 0;
    }

    String provideDcEventCmd();

    String generateDcEventDataToSend();
}
