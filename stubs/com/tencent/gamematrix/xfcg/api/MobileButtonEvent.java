// Stand-in for the cloud-game SDK's on-screen button event: pointer id, position (in the stream's size) and whether it is the last.
package com.tencent.gamematrix.xfcg.api;

public class MobileButtonEvent {
    public static int sWidth;
    public static int sHeight;

    public int msgType;
    public int pId;
    public short pX;
    public short pY;
    public boolean pLast;
}
