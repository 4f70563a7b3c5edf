/*
 * Request body for pulling a stream: client details, the stream URL, a session id and a nested
 * local SDP object.
 */
package com.tencent.gamematrix.xfcg.api.net;

/**
 * 拉流请求Body
 */
public class YjpPullStreamReqBody {

    public String clientinfo;
    public String clientip;
    public String streamurl;
    public String sessionid;
    public String client_type;
    public LocalSdp localsdp;

    public static class LocalSdp {

        public final String type;
        public final String sdp;

        public LocalSdp(String type, String sdp) {
            this.type = type;
            this.sdp = sdp;
        }
    }

    /**
     * Only builds the object; assign the result to localsdp yourself, since nothing here sets that
     * field.
     */
    public LocalSdp createLocalSdp(String type, String sdp) {
        return new LocalSdp(type, sdp);
    }
}
