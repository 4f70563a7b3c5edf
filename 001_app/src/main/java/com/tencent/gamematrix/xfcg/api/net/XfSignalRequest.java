/*
 * Public fields of a signaling request: an SDP string, meta, deviceid and key.
 */
package com.tencent.gamematrix.xfcg.api.net;

public class XfSignalRequest {

  public String sdp;
  public String meta;
  public String deviceid;
  public String key;
}
