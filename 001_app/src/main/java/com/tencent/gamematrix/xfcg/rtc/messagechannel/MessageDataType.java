/*
 * Source-retained byte codes for a segment's data type. Segment.getDataType keeps only the low
 * byte of a little-endian int, and every code here is positive, so results compare directly
 * against these constants.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageDataType {

    /**
     * 透传数据
     */
    byte PassThrough = 8;

    byte PictureDownload = 7;

    /**
     * 语音输入控制
     */
    byte VoiceInputControl = 5;

    /**
     * GPS 输入控制
     */
    byte GpsInputControl = 6;

    byte InputMethod = 10;

    /**
     * 权限通知
     */
    byte PrivilegeNotification = 11;

    /**
     * 电视场景监听
     */
    byte TvScenesMonitor = 12;

    /**
     * 鼠标捕获
     */
    byte MouseCursorCapture = 13;

    /**
     * <i>连接状态通知</i>
     */
    byte ConnectionStateNotification = 107;

    // 虚拟 GamePad SDK 数据
    byte VirtualGamePadParams = 98;
    byte VirtualGamePadSdkData = 96;

}
