/*
 * Bit flags OR-ed into the switchMask of a game video switch request to mark which settings it
 * carries; all seven values are distinct bits, from 1 through 64.
 */
package com.tencent.tcg.protocol.start;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief 切换游戏视频时使用的 mask 位
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ControlGodSwitchGameVideoMaskType {
    public static final int RESOLUTION = 1 << 0;        //视频分辨率
    public static final int FPS = 1 << 1;               //视频帧率
    /**
     * Declared out of bit order: ENCODE_TYPE is 8 and SHARPEN_ENHANCE is 4.
     */
    public static final int ENCODE_TYPE = 1<<3;         //视频编码格式
    public static final int SHARPEN_ENHANCE = 1<<2;     //视频锐化
    public static final int SUPER_RESOLUTION = 1<<4;    //视频超分
    public static final int SDR_ENHANCE = 1<<5;         //SDR增强
    public static final int ENCODE_STREAM_MODE = 1<<6;  //码流
}
