// Stand-in for the cloud-game SDK's parser of a data-channel event from the cloud app, chosen by its command.
package com.tencent.gamematrix.gmcg.api;

public interface GmCgDcEventParser {
    String provideDcEventCmd();

    void parseDcEventDataFromReceive(String message);
}
