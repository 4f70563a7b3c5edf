/*
 * Pull-stream reply holding svrsig, the remote SDP with its type, and an errcode with its errmsg.
 */
package com.tencent.gamematrix.xfcg.api.net;

/**
 * 拉流response
 */
public class YjpPullStreamResp {

    public String svrsig;

    public RemotesdpBean remotesdp;

    public int errcode;

    public String errmsg;

    public static class RemotesdpBean {

        public String sdp;
        public String type;
    }
}
