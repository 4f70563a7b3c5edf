/*
 * Holds a response with an error code, message, serial, and a nested result carrying content.
 */
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgVirtualGamePadQrcode {
    public int errCode;
    public String msg;
    public result result;
    public String sn;

    public static class result {
        public String content;
    }
}
