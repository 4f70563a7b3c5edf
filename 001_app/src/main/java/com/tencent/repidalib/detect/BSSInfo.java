/*
 * Holds one scanned access point's identity, together with the score, signal and noise figures
 * that WifiReceiver.evaluateBSS fills in.
 */
package com.tencent.repidalib.detect;

/**
 *  wifi节点
 */

public class BSSInfo {
    public String bssName;
    public String bssID;
    public int selfFreq;
    public int selfLevel;
    public int conoiseLevel;
    public int adnoiseLevel;
    public int score = 100;
    public int coBSScount = 0;
    /**
     * -200 dBm means no neighbour was seen.
     */
    public int coBSSRSSI = -200;
    public int adBSScount = 0;
    public int adBSSRSSI = -200;
    public int selfRSSI = -200;
};
