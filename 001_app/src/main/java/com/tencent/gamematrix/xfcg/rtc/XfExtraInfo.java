/*
 * Mutable holder of user, game, device and session ID strings.
 */
package com.tencent.gamematrix.xfcg.rtc;

public class XfExtraInfo {
    public String userId = "";
    public String gameId = "";
    public String deviceId = "";
    public String sessionId = "";
}
