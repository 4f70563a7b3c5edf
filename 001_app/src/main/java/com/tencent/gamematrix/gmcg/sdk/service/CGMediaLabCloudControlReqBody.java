/*
 * Request body that carries the given platform, with the client type fixed to "android".
 */
package com.tencent.gamematrix.gmcg.sdk.service;

public class CGMediaLabCloudControlReqBody {
    public CGMediaLabCloudControlReqBody(String platform) {
        this.platform = platform;
    }

    public final String client_type = "android";
    public final String platform;
}
