// Stand-in for the cloud-game SDK's game configuration: the codecs the game streams in.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgGameConfigInfo {
    public String pCodecs720P60Hz;
    public String pCodecs1080P60Hz;
}
