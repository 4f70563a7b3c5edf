/*
 * Default frame-rate choices, each holding its frames per second as an int or as a decimal string;
 * for example FPS_30 gives "30".
 */
package com.tencent.gamematrix.gmcg.api;

/**
 * 默认帧率控制
 *
 */
public enum GmCgFramerateDef {

    FPS_30(30),
    FPS_15(15);
    private final int mValue;

    GmCgFramerateDef(int fps){
        mValue = fps;
    }

    public String getString(){
        return String.valueOf(mValue);
    }

    public int getValue() {
        return mValue;
    }
}
