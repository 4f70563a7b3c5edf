// Stand-in for the cloud-game SDK's acknowledgement of a data-channel event request.
package com.tencent.gamematrix.gmcg.api;

public class GmCgDcEventRequestAck {
    public final String pCmd;
    public final int pResult;
    public final String pData;

    public GmCgDcEventRequestAck(String cmd, int result, String data) {
        this.pCmd = cmd;
        this.pResult = result;
        this.pData = data;
    }

    @Override
    public String toString() {
        return "GmCgDcEventRequestAck{" + pCmd + ", " + pResult + ", " + pData + "}";
    }
}
