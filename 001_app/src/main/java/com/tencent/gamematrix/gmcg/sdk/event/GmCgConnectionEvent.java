/*
 * Two connection states, each with a fixed integer code: CONNECTED is 1, DISCONNECTED 2.
 */
package com.tencent.gamematrix.gmcg.sdk.event;

/**
 * 连接状态
 */
public enum GmCgConnectionEvent {

    CONNECTED(1), DISCONNECTED(2);

    private final int mValue;

    GmCgConnectionEvent(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
