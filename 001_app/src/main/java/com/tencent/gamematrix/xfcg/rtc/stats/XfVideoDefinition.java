/*
 * Carries a definition name, empty by default, passed to setVideoDefinition.
 */
package com.tencent.gamematrix.xfcg.rtc.stats;

public class XfVideoDefinition {
    public String name;

    public XfVideoDefinition() {
        name = "";
    }
}
