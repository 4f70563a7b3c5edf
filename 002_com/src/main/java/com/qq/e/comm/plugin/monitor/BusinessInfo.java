/*
 * Plain holder for a scene code and three string identifiers, with a toString for logging.
 */
package com.qq.e.comm.plugin.monitor;

public final class BusinessInfo {
    public String posId;
    public String traceId;
    public String adId;
    public int scene = 0;// 默认值

    /**
     * This is the only constructor, so the field default of 0 is always replaced; null strings are
     * kept as given.
     */
    public BusinessInfo(int scene, String posId, String traceId, String adId) {
        this.scene = scene;
        this.posId = posId;
        this.traceId = traceId;
        this.adId = adId;
    }

    @Override
    public String toString() {
        return "BusinessInfo{" +
                "scene=" + scene +
                ", posId='" + posId + '\'' +
                ", traceId='" + traceId + '\'' +
                ", adId='" + adId + '\'' +
                '}';
    }
}
