// Stand-in for the cloud-game SDK's login settings: the user and token the login is checked with (the business id and server type change nothing here).
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgSdkLoginCfg {
    public final String pUserId;
    public final String pUserKey;

    public GmCgSdkLoginCfg(String bizId, String userId, String userKey) {
        this.pUserId = userId;
        this.pUserKey = userKey;
    }

    public void setServerType(int serverType) {
    }
}
