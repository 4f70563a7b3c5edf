// Stand-in for the cloud-game SDK's stream quality option (id, name, bitrate).
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgGameStreamQualityCfg {
    public int pId;
    public String pName;
    public int pBitrate;

    @Override
    public String toString() {
        return "GmCgGameStreamQualityCfg{" + pId + ", " + pName + ", " + pBitrate + "}";
    }
}
