/*
 * Converts a codec name, ignoring case, into a VideoCodecType.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import com.tencent.gamematrix.xfcg.api.VideoCodecType;

public class XfCodecTypeHelper
{
    public static VideoCodecType getCodeType(String codecName)
    {
        if ("H264".equalsIgnoreCase(codecName))
        {
            return VideoCodecType.H264;
        }
        else if ("H265".equalsIgnoreCase(codecName))
        {
            return VideoCodecType.H265;
        }
        else if ("VP8".equalsIgnoreCase(codecName))
        {
            return VideoCodecType.VP8;
        }
        else if ("VP9".equalsIgnoreCase(codecName))
        {
            return VideoCodecType.VP9;
        }
        // A null name, or one such as "AV1", gives UNKNOWN; calling equalsIgnoreCase on the
        // literal never dereferences codecName.
        return VideoCodecType.UNKNOWN;
    }
}
