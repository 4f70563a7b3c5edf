// Stand-in for the cloud-game SDK's network types as the stream reports them.
package com.tencent.gamematrix.xfcg.rtc.network;

public enum GmCgNetworkType {
    NET_INVALID(0), NET_WIFI(1), NET_MOBILE(2), NET_WIRED(3), NET_2G(4), NET_3G(5), NET_4G(6), NET_5G(7);

    private final int value;

    GmCgNetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
