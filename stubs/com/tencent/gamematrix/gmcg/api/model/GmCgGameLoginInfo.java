// Stand-in for the cloud-game SDK's in-game login data handed to the cloud game.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgGameLoginInfo {
    public int autoLoginChannelType;
    public int pIdType;
    public String pGameDelegateCode;
    public String pSrcOpenId;
    public String pAutoLoginChannelAppId;
    public String pGameOpenId;
    public String pPayToken;

    @Override
    public String toString() {
        return "GmCgGameLoginInfo{channel=" + autoLoginChannelType + ", idType=" + pIdType + ", openId=" + pGameOpenId + "}";
    }
}
