// Stand-in for the cloud-game SDK's share data sent by the cloud game.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgGameShareInfo {
    public String pTitle;
    public String pDesc;
    public String pUrl;
    public String pImageUrl;

    @Override
    public String toString() {
        return "GmCgGameShareInfo{" + pTitle + ", " + pUrl + "}";
    }
}
