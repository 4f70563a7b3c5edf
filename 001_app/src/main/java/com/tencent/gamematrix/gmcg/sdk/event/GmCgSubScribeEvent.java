/*
 * Two subscription states, each with a fixed integer code: SUBSCRIBE is 1, UNSUBSCRIBE 2.
 */
package com.tencent.gamematrix.gmcg.sdk.event;

/**
 * 订阅状态
 */
public enum GmCgSubScribeEvent {

    SUBSCRIBE(1), UNSUBSCRIBE(2);

    private final int mValue;

    GmCgSubScribeEvent(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
