/*
 * Stop-stream request body that names the stream only by streamurl.
 */
package com.tencent.gamematrix.xfcg.api.net;

/**
 * 停止要求StopStreamReqBody
 */
public class YjpStopStreamReqBody {

    public String streamurl;
}
