// Stand-in for the report SDK's tunnel: the app key a second reporter sends under.
package com.tencent.beacon.upload;

public class TunnelInfo {
    public final String appKey;
    public final String version;
    public final String channel;

    public TunnelInfo(String appKey, String version, String channel) {
        this.appKey = appKey;
        this.version = version;
        this.channel = channel;
    }
}
