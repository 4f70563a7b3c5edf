/*
 * Holds string keys, all under the "param." prefix, that name session and signalling parameters
 * such as offer and answer SDP, room, user, app, device, resolution, session, instance and codec.
 * Only keys are defined here; nothing reads or writes values.
 */
package com.tencent.gamematrix.xfcg.rtc.constant;

public class ParamConstants {
    public static final String PARAM_OFFER_SDP = "param.offer.sdp";
    public static final String PARAM_ANSWER_SDP = "param.answer.sdp";
    public static final String PARAM_META_INFO = "param.meta.info";
    public static final String PARAM_ROOM = "param.room";
    public static final String PARAM_USER_ID = "param.user.id";
    public static final String PARAM_APP_ID = "param.app.id";
    public static final String PARAM_SIGNAL_KEY = "param.signal.key";
    public static final String PARAM_DEVICE_ID = "param.device.id";
    /**
     * A constant's name does not always match its value, so match on the string.
     * PARAM_RES_DIRECTION is "param.res.type", and PARAM_DIRECTION is "param.res.direction".
     */
    public static final String PARAM_RES_DIRECTION = "param.res.type";
    public static final String PARAM_RES_WIDTH = "param.res.width";
    public static final String PARAM_RES_HEIGHT = "param.res.height";
    public static final String PARAM_DIRECTION = "param.res.direction";
    public static final String PARAM_RES_LEVEL = "param.res.level";
    public static final String PARAM_RES_ALIGN = "param.res.align";
    public static final String PARAM_RES_FLIP = "param.res.flip";
    public static final String PARAM_SESSION_ID = "param.session.id";
    public static final String PARAM_INSTANCE_ID = "param.instance.id";
    public static final String PARAM_CODEC = "param.codec";
}
