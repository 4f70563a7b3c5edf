/*
 * Holds a codec type name, empty unless parsed.
 */
package com.tencent.gamematrix.xfcg.rtc.stats;

public class XfCodecType {

    public String type = "";
}
