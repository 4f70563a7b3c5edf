/*
 * Source-retained byte codes for channel types. BinaryPerfStats is -126, the signed form of 0x82,
 * so it compares directly with Segment.getChannelType.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageChannelType {

    byte kcirrusToclientNotify = 7;
    byte ConnectionNotification = 3;
    byte ClientConfig = 2;

    byte SdkSendData = 108;

    // 客户端发送带宽信息通知
    byte NetworkBandwidth = 109;

    byte SendChannelPing = 4;

    byte BinaryPerfStats = -126;

}
