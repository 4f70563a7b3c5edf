// Stand-in for the ad SDK's parameters of an ad action.
package com.qq.e.tg.tangram.action;

public class TangramAdActionParams {
    public int renderPosition;
}
