/*
 * Source-retained encode stream mode values 0 to 3; TcgProtocol passes 0 when a switch broadcast
 * lacks encode_stream_mode.
 */
package com.tencent.tcg.protocol.start;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EncodeStreamMode {
    int EncodeStreamYuv420_8bit = 0;          //yuv420_8bit 单码流
    int EncodeStreamYuv444_8bit_OneStream = 1;//yuv444_8bit 单码流
    int EncodeStreamYuv444_8bit_TwoStream = 2;//yuv444_8bit 双码流
    int EncodeStreamYuv420_10bit = 3;         //yuv420_10bit 单码流
}
