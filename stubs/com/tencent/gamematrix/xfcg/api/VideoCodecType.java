// Stand-in for the cloud-game SDK's video codec types.
package com.tencent.gamematrix.xfcg.api;

public enum VideoCodecType {
    UNKNOWN, VP8, VP9, H264, H265
}
