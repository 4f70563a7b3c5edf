/*
 * Stop-stream reply with an error code and message, plus a readable toString.
 */
package com.tencent.gamematrix.xfcg.api.net;

/**
 * 停止拉流返回
 */
public class YjpStopStreamResp {

    /**
     * 错误码
     */
    public int errcode;

    /**
     * 错误信息
     */
    public String errmsg;

    @Override
    public String toString() {
        // Wraps errmsg in single quotes; a null errmsg prints as 'null'.
        return "YjpStopStreamResp{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
