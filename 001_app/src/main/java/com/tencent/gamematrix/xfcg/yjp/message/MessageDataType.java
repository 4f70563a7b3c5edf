/*
 * Byte codes for the data types that the message processors compare against a segment's data-type
 * field. The annotation is kept only in source, so plain byte constants and parameters can be
 * tagged with it.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageDataType {
    byte VoiceInputControl = 5;
    byte GpsInputControl = 6;
    byte PictureDownload = 7;
    byte PassThrough = 8;
    byte InputMethod = 10;
    byte PrivilegeNotification = 11;
    byte TvScenesMonitor = 12;
    byte CursorChange = 13;
    byte CursorLock = 14;
    byte VirtualGamePadSdkData = 96;
    byte VirtualGamePadParams = 98;
    byte ConnectionStateNotification = 107;
}
