/*
 * String keys for the parameter maps passed to sendOffer and read when the pull-stream URL is
 * built, plus single-byte codes for input events.
 */
package com.tencent.gamematrix.xfcg.yjp;

public class YjpConstants {
    public static final String PARAM_OFFER_SDP = "param.offer.sdp";
    public static final String PARAM_TRACE_ID = "param.trace.id";
    public static final String PARAM_ANSWER_SDP = "param.answer.sdp";
    public static final String PARAM_SESSION_ID = "param.session.id";
    public static final String PARAM_USER_ID = "param.user.id";
    public static final String PARAM_APP_ID = "param.app.id";
    public static final String PARAM_CODEC = "param.codec";
    public static final String PARAM_RES_LEVEL = "param.res.level";
    public static final String PARAM_RES_WIDTH = "param.res.width";
    public static final String PARAM_RES_HEIGHT = "param.res.height";
    /**
     * Despite the name, its key text ends in res.type, and its value becomes the URL's resolution
     * query parameter.
     */
    public static final String PARAM_RES_DIRECTION = "param.res.type";
    public static final String PARAM_DEVICE_ID = "param.res.device.id";
    public static final String PARAM_DEVICE_SOURCE = "param.res.device.source";
    public static final String PARAM_INSTANCE_ID = "param.instance.id";
    /**
     * Feeds the optional res_direction query parameter, which is added only when this key is
     * present in the map.
     */
    public static final String PARAM_DIRECTION = "param.res.direction";
    public static final String PARAM_RES_FLIP = "param.res.flip";
    public static final String PARAM_RES_ALIGN = "param.res.align";
    public static final String PARAM_ROOM = "param.room";

    /**
     * Single-byte codes grouped as key actions, mouse buttons, mouse actions and a sensor event.
     */
    public static final byte KEY_DOWN = 0x3C;
    public static final byte KEY_UP = 0x3D;
    public static final byte KEY_PRESS = 0x3E;
    public static final byte MOUSE_LEFT_BUTTON = 0x00;
    public static final byte MOUSE_MIDDLE_BUTTON = 0x01;
    public static final byte MOUSE_RIGHT_BUTTON = 0x02;
    public static final byte MOUSE_DOWN = 0x48;
    public static final byte MOUSE_UP = 0x49;
    public static final byte MOUSE_MOVE = 0x4A;
    public static final byte MOUSE_WHEEL = 0x4B;
    public static final byte SENSOR_EVENT = 0x5C;
}
