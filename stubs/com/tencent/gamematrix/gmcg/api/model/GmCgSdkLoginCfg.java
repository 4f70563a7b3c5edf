// Stand-in for the cloud-game SDK's login settings: business id, user and token.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgSdkLoginCfg {
    public final String pBizId;
    public final String pUserId;
    public final String pUserKey;
    public int pServerType;

    public GmCgSdkLoginCfg(String bizId, String userId, String userKey) {
        this.pBizId = bizId;
        this.pUserId = userId;
        this.pUserKey = userKey;
    }

    public void setServerType(int serverType) {
        this.pServerType = serverType;
    }
}
