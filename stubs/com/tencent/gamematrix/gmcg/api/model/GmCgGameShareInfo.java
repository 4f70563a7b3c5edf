// Stand-in for the cloud-game SDK's share data sent by the cloud game.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgGameShareInfo {
    public String shareMessage;

    @Override
    public String toString() {
        return "GmCgGameShareInfo{" + shareMessage + "}";
    }
}
