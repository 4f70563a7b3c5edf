/*
 * Lists five stream resolutions from 1080P down to 240P, each with a text label such as "720P"
 * that getValue() returns.
 */
package com.tencent.gamematrix.gmcg.api;

public enum GmCgResolutionDef {
    /**
     * 1080P
     */
    RES_1080P("1080P"),
    /**
     * 720P
     */
    RES_720P("720P"),
    /**
     * 480P
     */
    RES_480P("480P"),
    /**
     * 360P
     */
    RES_360P("360P"),
    /**
     * 240P
     */
    RES_240P("240P");

    private final String mValue;

    GmCgResolutionDef(String res) {
        mValue = res;
    }

    public String getValue() {
        return mValue;
    }
}
