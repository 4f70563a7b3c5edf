/*
 * Public fields of a signaling reply: a ret code, msg, an SDP and sessionId.
 */
package com.tencent.gamematrix.xfcg.api.net;

public class XfSignalResponse {

  public int ret;
  public String msg;
  public String sdp;
  public String sessionId;
}
