/*
 * Plain holder for an allocated stream's game, room, host instance and HTTP and WebRTC addresses.
 */
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgAllocStreamParam {
    //游戏appid
    public String appid;
    public String room;
    //主机实例id
    public String instance_id;
    //http串流地址
    public String stream_url_http;
    //webrtc串流地址
    public String stream_url_webrtc;
}
