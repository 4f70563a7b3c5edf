// Stand-in for the report SDK's tunnel: the app key a second reporter sends under.
package com.tencent.beacon.upload;

public class TunnelInfo {
    public final String appKey;

    public TunnelInfo(String appKey, String version, String channel) {
        this.appKey = appKey;
    }
}
