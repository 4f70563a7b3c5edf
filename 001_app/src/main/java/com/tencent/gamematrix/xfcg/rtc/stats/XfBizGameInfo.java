/*
 * Holds the business and session fields parsed from a biz event. Every field starts as an empty
 * string, so unset values print and compare as empty rather than null. toString lists all eight
 * fields.
 */
package com.tencent.gamematrix.xfcg.rtc.stats;

public class XfBizGameInfo {
    public String bizId = "";

    public String gameId = "";

    public String deviceId = "";

    public String userId = "";

    public String serverType = "";

    public String cluster = "";

    public String sessionId = "";

    public String hardwareType = "";

    @Override
    public String toString() {
        return "XfBizGameInfo{" +
                "bizId='" + bizId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                ", serverType='" + serverType + '\'' +
                ", cluster='" + cluster + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", hardwareType='" + hardwareType + '\'' +
                '}';
    }
}
