// Stand-in for the cloud-game SDK's stream quality option (id, name, bitrate, resolution).
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgGameStreamQualityCfg {
    public int pId;
    public String pName;
    public int pBitrate;
    public int pWidth;
    public int pHeight;
    public int pFps;

    @Override
    public String toString() {
        return "GmCgGameStreamQualityCfg{" + pId + ", " + pName + ", " + pBitrate + "}";
    }
}
