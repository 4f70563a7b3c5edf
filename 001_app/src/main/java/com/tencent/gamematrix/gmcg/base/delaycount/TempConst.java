/*
 * Single static flag, false until some caller assigns it, shared process-wide.
 */
package com.tencent.gamematrix.gmcg.base.delaycount;

public class TempConst {
    public static boolean enableHttpVerify;
}
