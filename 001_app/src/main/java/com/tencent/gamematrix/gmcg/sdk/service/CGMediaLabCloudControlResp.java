/*
 * Holds a cloud-control response with sn, a return code, a message and a nested result.
 */
package com.tencent.gamematrix.gmcg.sdk.service;

public class CGMediaLabCloudControlResp {
    public String sn;
    public int ret;
    public String msg;
    /**
     * The media parameter sits two levels down, at result.media_cloud_control.param.
     */
    public Result result;

    public static class Result {
        public MediaCloudControl media_cloud_control;

        public static class MediaCloudControl {
            // 需要传递给媒体的参数
            public String param;
        }
    }
}
