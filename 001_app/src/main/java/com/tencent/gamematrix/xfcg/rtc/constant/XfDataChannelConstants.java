/*
 * Byte codes for data-channel input messages: key down, up and press; mouse down, up, move and
 * wheel; the three mouse button indices; a sensor event and a channel-latency message.
 */
package com.tencent.gamematrix.xfcg.rtc.constant;

public class XfDataChannelConstants {
    public static final byte KEY_DOWN = 0x3C;
    public static final byte KEY_UP= 0x3D;
    public static final byte KEY_PRESS = 0x3E;

    public static final byte MOUSE_DOWN = 0x48;
    public static final byte MOUSE_UP = 0x49;
    public static final byte MOUSE_MOVE = 0x4A;
    public static final byte MOUSE_WHEEL = 0x4B;

    public static final byte MOUSE_LEFT_BUTTON = 0x00;
    public static final byte MOUSE_MIDDLE_BUTTON = 0x01;
    public static final byte MOUSE_RIGHT_BUTTON = 0x02;

    public static final byte SENSOR_EVENT = 0x5C;
    public static final byte SEND_CHANNEL_LATENCY = 0x5B;

}
