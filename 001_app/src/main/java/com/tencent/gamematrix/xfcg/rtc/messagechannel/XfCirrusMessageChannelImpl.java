/*
 * Connects the client to a Cirrus peer over one WebRTC data channel. Outgoing calls for input,
 * sensors, location, photos, privileges, encoder settings and performance reports are packed into
 * little-endian binary frames. Most of them are posted to mRtcHandler and sent one after another
 * with sendByDataChannel. Incoming buffers are copied in onMessage, queued as WHAT_RECV_MSG and
 * parsed on the handler thread by a MessageProcessorImpl that holds this object, and the
 * IMessageChannel.Listener callbacks mostly forward to WebRTCEvents or XfMessageChannel.Listener.
 * setParams should run before any JSON signalling message is built, because generateMessage stamps
 * the session id and keeps per-session, per-command retry counters in mRetryCountMap.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.shared.utils.MapCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

/**
 * Plays two roles on the channel named by NAME: as DataChannel.Observer it gets raw buffers and
 * state changes, and as IMessageChannel.Listener it gets the decoded messages that it passes on.
 * Senders that need mRtcHandler log a warning and return early while it is still null.
 */
public class XfCirrusMessageChannelImpl extends BaseMessageChannelImpl
        implements DataChannel.Observer, IMessageChannel.Listener {

    private static final String TAG = "CirrusMessageChannel";

    /**
     * v4cirrus对端视频编码属性key
     */
    public static final String ENCODER_USE_AUDIO = "use_audio";
    public static final String ENCODER_SOFTWARE_ENCODE = "software_encode";
    /**
     * sendEncodeProperty reads only the frame rate and resolution keys from its JSON and ignores
     * any other key.
     */
    public static final String ENCODER_FRAMERATE = "fps";
    public static final String ENCODER_RESOLUTION = "resolution";

    /**
     * Holds the joined encoder string, so the frame sent carries a body such as
     * {"property":"fps=30:resolution=1280x720"}.
     */
    private static final String KEY_ENCODER_PROPERTY = "property";
    private static final String MSG_ENCODER_PROPERTY = "property";

    private final static int CMD_CLIENT_CONFIG = 100011;
    private final static int CMD_CLIENT_COUNT = 100012;
    private final static int CMD_USER_CONFIG = 100010;
    /**
     * sendKickMyself uses this as the cmd of its signalling envelope, and the envelope's body is
     * an empty JSON object.
     */
    private final static int CMD_CLIENT_KICK = 100014;

    /*
    Cirrus信令编码后的消息格式

      1, 信令消息包含: 信令命令 cmd, 信令来源 from, 信令目标 to, 信令id, 时间戳 ts,
         sessionId, 重连次数 retryCount, 信令消息体 body
      2, 所有编码byte的长度字段采用 小端低位优先(little endian) 方式存储
      3, 首先发送一个字节的类型数据 0x5D
      4, 发送4字节信息长度，这个长度是信令消息信息体的长度+2
      5, 发送2字节数据类型, 然后发送信令消息内容

      基础信令types
              type 100 订阅
              type 101 取消订阅
              type 102 client端向Cirrus发送自己的id和type
              type 106 虚拟手柄通知订阅
    */

    public static final String PRIVILEGE_CLOUD_PHOTO = "cloudphoto";
    /**
     * fillPrividge and fillPriviledgeKeyValue test these keys in a fixed order: cloud photo, input
     * method, audio input, gps, sensor, virtual pad, touch, passthrough. That order, not the order
     * of declaration here, decides the order of names in their output strings.
     */
    public static final String PRIVILEGE_INPUT_METHOD = "input_method";
    public static final String PRIVILEGE_GPS = "gps";
    public static final String PRIVILEGE_VIRTUAL_PAD = "virtual_pad";
    public static final String PRIVILEGE_AUDIO_INPUT = "audio_input";
    public static final String PRIVILEGE_SENSOR = "sensor";
    public static final String PRIVILEGE_TOUCH = "touch";
    public static final String PRIVILEGE_PASSTHROUGH = "passthrough";

    private static final int CMD_ERROR = 1;
    private static final int CMD_WEBRTC_OFFER = 100000;
    private static final int CMD_WEBRTC_ANSWER = 100001;
    private static final int CMD_WEBRTC_ICE = 100002;

    //客户端上报SDK信息
    private static final int CMD_CG_SDK_INFO = 100202;
    /**
     * The envelope cmd for both the channel-ack and channel-data messages built in sendChannelAck
     * and sendChannelData.
     */
    public static final int CMD_CG_GAME_INFO = 110302;
    private static final int CMD_CG_SENSOR_INFO = 110303;

    /**
     * 客户端上报卡顿等指标
     */
    private static final int CMD_CG_PERF_DATA = 100200;
    public static final int CMD_SESSION_CLOSE = 100018;
    private static final int CMD_SESSION_ID = 150101;
    public static final int CMD_SESSION_INFO = 199901;

    //网络运营商
    private static final int CMD_NETWORK_CARRIER = 100008;

    //超分指令
    private static final int CMD_CG_SUPER_RESOLUTION = 171700;
    /**
     * 注册 data channel name
     **/
    private static final int REGISTRATION_CONNECTION = 102;

    /**
     * 订阅 、反订阅权限
     **/
    private static final int SUBSCRIBE_PRIVILEGE = 100;
    /**
     * Both privilege codes are cast to a single leading byte in sendSubScribePriviledge, so any
     * new code must fit in one byte.
     */
    private static final int UNSUBSCRIBE_PRIVILEGE = 101;
    /**
     * The leading byte of the frame built by virtualGamepadSubscribeNotification.
     */
    private static final int VG_REGISTRATION_NOTIFICATION = 106;

    private static final int CMD_SERVER_CONFIG = 100032;

    /**
     * generateMessage always writes "sdk" into the from field and an empty string into the to
     * field.
     */
    private static final String MSG_FIELD_FROM = "from";
    private static final String MSG_FIELD_TO = "to";

    /**
     * provideDataChannelName returns this label, and onStateChange passes it to mMessageListener
     * on open and on close.
     */
    private static final String NAME = "cirrus";

    /**
     * These are the message codes that the handler from provideRtcHandler branches on. A message
     * whose what has no branch there is taken from the queue and dropped without effect.
     */
    private static final int WHAT_TOUCH_MOUSE_EVENT = 1100;
    private static final int WHAT_MOUSE_LEFT_DOWN_SCHEDULED = 1101;
    private static final int WHAT_RAW_MOUSE_EVENT = 1102;
    private static final int WHAT_KEY_BOARD_EVENT = 1103;
    private static final int WHAT_SENSOR_EVENT = 1200;
    private static final int WHAT_LATENCY_PING = 1300;

    /**
     * Carries in msg.obj the private ByteBuffer copy made in onMessage, which mMessageProcessor
     * then consumes on the handler thread.
     */
    private static final int WHAT_RECV_MSG = 20000;

    /**
     * handleLatencyPing schedules the next ping this many milliseconds after sending one, so pings
     * repeat every two seconds.
     */
    private static final int INTERVAL_LATENCY_PING = 2000;

    /**
     * All three names share the leading byte 93. Frames that start with it have the layout
     * [93][int length][short subtype][payload], where length counts the 2 subtype bytes plus the
     * payload.
     */
    private static final byte SendPhotoEvent = 93;
    private static final byte EVENT_SEND_INPUT_TEXT = 93;
    private static final byte PassThroughEvent = 93;
    /**
     * These lead bytes mostly start frames of the form [byte][int length][bytes], with no subtype.
     * The common type is used by sendCommonTypeNotify and the quality code by
     * setMultiResolutionQuality. The background push code is shared by
     * remoteMediaStreamTrackSetEnabled and switchToPreferredMode.
     */
    private static final byte SDK_SEND_CHANNEL_DATA_COMMON_TYPE = (byte) 0x7f;
    private static final byte SDK_SEND_CHANNEL_MULTI_RESOLUTION_QUALITY = (byte) 0x81;
    /**
     * Starts the fixed 64-byte location frame written in sendLocationEventInternal, which uses
     * fixed offsets instead of a length prefix.
     */
    private static final byte GameMsgGpsEvent = (byte) 99;
    private static final byte SIGNALLING_TO_DATA_CHANNEL = 0x7e;
    private static final byte NOTIFICATION_BACKGROUND_PUSH_STREAM = 0x6e;

    /**
     * Subtypes written at offset 5 after the 93 header: signalling JSON, photo chunks, input text,
     * battery state and window size.
     */
    private static final short PASS_THROUGH_DATA = 0x200;
    private static final short SEND_PHOTO_DATA = 0x300;
    private static final short SEND_INPUT_TEXT = 0x400;
    private static final short BATTERY_EVENT = 0x810;
    private static final short CLOUD_GAME_WINDOW_SIZE = 0x800;

    /**
     * 开启sr分辨率缩放
     * */
    private static final int CMD_ENABLE_SR_DOWNSCALE = 51020803;

    /**
     * Cast to a byte in sendToCirrusPassThrough, so the value 0x83 goes on the wire as the single
     * byte 0x83, which is -125 as a signed Java byte.
     */
    private static final int CLIENT_TO_CIRRUS_PASS_THROUGH = 0x83;

    /**
     * The subtype for the 9-byte frame in sendEnableSeiExtension, whose payload is a single short.
     */
    private static final short ENABLE_SEI_EXTENSION = 0x700;

    /**
     * These prefixes are prepended before sendInputData encodes the text. For example, setCgInput
     * sends "cmd:set" and sendCgInputKeyCode(61) sends "key:61".
     */
    private static final String CMD_INPUT_SET_CGINPUT = "set";
    private static final String PREFIX_INPUT_CMD = "cmd:";
    private static final String PREFIX_CLIPBOARD = "cp:";
    private static final String PREFIX_INPUT_KEY = "key:";
    private static final String PREFIX_INPUT_TEXT = "imme:";
    private static final String PREFIX_INPUT_HEIGHT = "height:";
    /**
     * 0xf * 0x1000 = 61440 bytes, the largest file chunk that sendPhoto puts into one frame.
     */
    private static final int SEG_LEN = (0xf * 0x1000);

    /**
     * The KEY_* names are the map keys that setParams reads. A missing key falls back to the
     * default that setParams passes.
     */
    public static final String KEY_SESSION_ID = "KEY_SESSION_ID";
    private static final String MSG_FIELD_SESSION_ID = "sessionId";

    public static final String KEY_INSTANCE_ID = "KEY_INSTANCE_ID";

    public static final String KEY_GAME_ID = "KEY_GAME_ID";

    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    public static final String KEY_USER_ID = "KEY_USER_ID";

    public static final String KEY_USER_CLIENT_TYPE = "KEY_USER_CLIENT_TYPE";
    /**
     * The JSON key that wraps the key=value string built by updatePriviledges.
     */
    private static final String KEY_RIGHTS_UPDATE = "rights";
    private static final String KEY_RIGHTS_SUBSCRIBE = "SubscribeMutexRights";

    /**
     * The key for unsubscribe requests, while KEY_RIGHTS_SUBSCRIBE is the key for subscribe
     * requests. Each wraps the comma-joined string from fillPrividge.
     */
    private static final String KEY_RIGHTS_UNSUBSCRIBE = "UnSubscribeMutexRights";
    /**
     * The leading byte of every frame built by sendWebRtcConfig, which is reached from
     * sendEncodeProperty, setVideoBitrate and updatePriviledges.
     */
    private static final int WEBRTC_CONFIG = 0x5a;

    /**
     * 最大重连次数
     */
    private static final int MAX_RECONNECT_GATE_TIMES = 5;
    /**
     * 重连次数记录 key:sessionId value:(map:key:cmd value:retryCount)
     */
    private final Map<String, Map<Integer, Integer>> mRetryCountMap = new HashMap<>();

    /**
     * generateMessage writes these field names, together with from, to and sessionId, into every
     * signalling envelope.
     */
    private static final String MSG_FIELD_CMD = "cmd";
    private static final String MSG_FIELD_ID = "id";

    private static final String MSG_FIELD_TS = "ts";
    private static final String MSG_FIELD_BODY = "body";
    /**
     * 重连次数
     */
    private static final String MSG_FIELD_RETRY_COUNT = "retryCount";

    public static final String PASS_WEBRTC_PERF_STATS = "pass_webrtc_perf_stats";

    /**
     * Receives most app-facing events. Each forwarding callback checks this for null first, so a
     * null observer just turns those events into no-ops.
     */
    private final WebRTCEvents mListener;

    private final Context mContext;

    /**
     * Built in the constructor with this object, so the parser reports back through this class's
     * IMessageChannel.Listener methods. It only runs inside the WHAT_RECV_MSG branch of the
     * handler.
     */
    private final MessageProcessor mMessageProcessor;
    /**
     * Gets data channel open and close notices and bandwidth settings, separately from mListener.
     */
    private XfMessageChannel.Listener mMessageListener;

    /**
     * Set by setSize to screen size divided by view size, or to 0 when the view dimension is 0.
     */
    private float mWidthRatio;
    private float mHeightRatio;

    /**
     * Written by setParams on the caller's thread and read later inside runnables on the handler
     * thread, by generateMessage, sendPerfData and sendSdkInfo.
     */
    private String mSessionId;
    private String mInstanceId;
    private String mGameId;
    private String mDeviceId;
    private String mUid;
    private int mClientType;

    private boolean mSecondPointerUp;
    private long mTouchDownTimeStamp;
    /**
     * The constructor fills every one of the ten slots with a Point, so entries are non-null from
     * construction on.
     */
    private final Point[] mLastPointerPos = new Point[10];

    private static final int MOUSE_PRESS_TIME_THRESHOLD = 800;//鼠标按下，多长时间后时被认为长按
    /**
     * Off by default, so picture chunks from onPictureDownload are discarded until
     * enablePinchFace(true) is called.
     */
    private boolean mEnablePinchFace = false;
    public XfCirrusMessageChannelImpl(Context context, WebRTCEvents observer,
                                      XfMessageChannel.Listener listener) {
        mListener = observer;
        mContext = context;
        mMessageListener = listener;
        // Built last, after the listeners are stored. The processor gets this object, so its
        // callbacks reach the fields already set.
        mMessageProcessor = new MessageProcessorImpl(this);

        for (int i = 0; i < mLastPointerPos.length; i++) {
            mLastPointerPos[i] = new Point();
        }
    }

    /**
     * This mutates the SensorEvent passed in. It is the caller's event that sendSensorEvent got, so
     * the caller's event changes too.
     */
    private void adjustSensorEvent(SensorEvent msg) {
        Sensor sensor = msg.sensor;
        if (sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float[] value = msg.values;
        if (value == null || value.length < 3) {
            return;
        }

        // Values are negated only when the x axis has the strictly largest magnitude and is not
        // positive. For example, (-9.8, 0.1, 0.2) becomes (9.8, -0.1, -0.2), while (5, 9, 1) is
        // left alone because y dominates, and a tie between |x| and |y| is also left alone.
        if (Math.abs(value[0]) > Math.abs(value[1]) && Math.abs(value[0]) > Math.abs(value[2])) {
            if (value[0] <= 0) {
                for (int i = 0; i < msg.values.length; i++) {
                    msg.values[i] = -msg.values[i];
                }
            }
        }
    }

    /**
     * Drops any pending delayed mouse-down message. The from argument appears only in the warning
     * logged when there is no handler.
     */
    private void cancelMouseDownScheduledRunnable(String from) {
        if (mRtcHandler == null) {
            CGLog.w(TAG,
                    "cancel mouse down scheduled from " + from + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.removeMessages(WHAT_MOUSE_LEFT_DOWN_SCHEDULED);
    }

    /**
     * Adds one received chunk to a file under the app's external pictures directory. Chunks for
     * the same path build up in arrival order because the file is opened in append mode, and the
     * final chunk, marked by end, triggers a media-scan broadcast.
     */
    private void downloadPicture(String filePath, byte[] content, boolean end) {
        if (mContext == null) {
            CGLog.e(TAG, "onPictureDownload context is null!");
            return;
        }

        // filePath must be at least 14 characters long or substring throws, and that exception is
        // not caught here. Only the text after those characters is used as the relative path.
        String relativePath = filePath.substring(14);
        // getExternalFilesDir can return null when storage is unavailable. In that case new
        // File(null, relativePath) resolves the relative path alone, and isInsideDirectory
        // compares it against the canonical form of new File("").
        File picturesDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(picturesDir, relativePath);
        try {
            // Canonical paths resolve ".." and symbolic links. A relativePath such as
            // "../../x.jpg" that leads out of the pictures directory is refused before any file is
            // created.
            if (!isInsideDirectory(picturesDir, file)) {
                CGLog.e(TAG, "onPictureDownload path " + relativePath + " is outside pictures dir!");
                return;
            }
            // Directories and the file are created only when the file does not exist yet, which
            // normally means on the first chunk. Later chunks go straight to the append.
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    if (!dir.mkdirs()) {
                        CGLog.e(TAG, "mkdirs " + dir.getAbsolutePath() + " failed!");
                        return;
                    }
                }

                if (!file.createNewFile()) {
                    CGLog.e(TAG, "createNewFile " + file.getAbsolutePath() + " failed!");
                    return;
                }
            }

            // Append mode means a file left from an earlier transfer with the same name is added
            // to rather than replaced.
            try (FileOutputStream fos = new FileOutputStream(file, true)) {
                fos.write(content);
                fos.flush();
            }
        } catch (IOException ex) {
            CGLog.e(TAG, "onPictureDownload failed: " + ex);
        }

        // This check sits after the try, so the scan broadcast is sent for the end chunk whenever
        // the context exists, whether or not that chunk's write succeeded.
        if (end) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(file);//此处的文件名为绝对路径
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Appending the separator stops prefix matches across siblings. With base "/data/Pictures/", a
     * file at "/data/Pictures2/a.jpg" is rejected, and so is the directory itself, because
     * "/data/Pictures" lacks the trailing separator.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = (dir != null ? dir : new File("")).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * 将权限数据信息填充为Cirrus可识别的格式信息
     */
    private String fillPrividge(JSONObject pridicatesJason) {
        // Builds a comma-separated list of the privilege names whose value is exactly the string
        // "1". An integer 1 fails "1".equals, so it is skipped. For example,
        // {"touch":"1","cloudphoto":"1","gps":"0"} gives "cloudphoto,touch". On an exception,
        // whatever was built so far is returned.
        String retval = "";
        try {

            if (pridicatesJason.has(PRIVILEGE_CLOUD_PHOTO) &&
                    "1".equals(pridicatesJason.get(PRIVILEGE_CLOUD_PHOTO))) {
                retval = retval + PRIVILEGE_CLOUD_PHOTO;
            }

            if (pridicatesJason.has(PRIVILEGE_INPUT_METHOD) &&
                    "1".equals(pridicatesJason.get(PRIVILEGE_INPUT_METHOD))) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_INPUT_METHOD;
                } else {
                    retval = retval + "," + PRIVILEGE_INPUT_METHOD;
                }
            }
            if (pridicatesJason.has(PRIVILEGE_AUDIO_INPUT) &&
                    "1".equals(pridicatesJason.get(PRIVILEGE_AUDIO_INPUT))) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_AUDIO_INPUT;
                } else {
                    retval = retval + "," + PRIVILEGE_AUDIO_INPUT;
                }

            }
            if (pridicatesJason.has(PRIVILEGE_GPS) &&
                    "1".equals(pridicatesJason.get(PRIVILEGE_GPS))) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_GPS;
                } else {
                    retval = retval + "," + PRIVILEGE_GPS;
                }
            }

            if (pridicatesJason.has(PRIVILEGE_SENSOR) &&
                    "1".equals(pridicatesJason.get(PRIVILEGE_SENSOR))) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_SENSOR;
                } else {
                    retval = retval + "," + PRIVILEGE_SENSOR;
                }

            }
            if (pridicatesJason.has(PRIVILEGE_VIRTUAL_PAD) &&
                    "1".equals(pridicatesJason.get(PRIVILEGE_VIRTUAL_PAD))) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_VIRTUAL_PAD;
                } else {
                    retval = retval + "," + PRIVILEGE_VIRTUAL_PAD;
                }

            }
            if (pridicatesJason.has(PRIVILEGE_TOUCH) &&
                    "1".equals(pridicatesJason.get(PRIVILEGE_TOUCH))) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_TOUCH;
                } else {
                    retval = retval + "," + PRIVILEGE_TOUCH;
                }

            }
            if (pridicatesJason.has(PRIVILEGE_PASSTHROUGH) &&
                    "1".equals(pridicatesJason.get(PRIVILEGE_PASSTHROUGH))) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_PASSTHROUGH;
                } else {
                    retval = retval + "," + PRIVILEGE_PASSTHROUGH;
                }
            }

        } catch (Exception e) {
            CGLog.e("Failed to fillPrividge, cause " + e);
        }
        return retval;
    }

    private String fillPriviledgeKeyValue(JSONObject pridicatesJason) {
        // Builds name=value pairs joined by ':' for every privilege key that is present, whatever
        // its value. JSONObject.get never returns Java null for an existing key, so the != null
        // tests always pass once has() is true. For example, {"gps":"1","touch":0} gives
        // "gps=1:touch=0".
        String retval = "";
        try {

            if (pridicatesJason.has(PRIVILEGE_CLOUD_PHOTO) &&
                    pridicatesJason.get(PRIVILEGE_CLOUD_PHOTO) != null) {
                retval = retval + PRIVILEGE_CLOUD_PHOTO + "=" + pridicatesJason
                        .get(PRIVILEGE_CLOUD_PHOTO);
            }

            if (pridicatesJason.has(PRIVILEGE_INPUT_METHOD) &&
                    pridicatesJason.get(PRIVILEGE_INPUT_METHOD) != null) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_INPUT_METHOD + "=" + pridicatesJason
                            .get(PRIVILEGE_INPUT_METHOD);
                } else {
                    retval = retval + ":" + PRIVILEGE_INPUT_METHOD + "=" + pridicatesJason
                            .get(PRIVILEGE_INPUT_METHOD);
                }
            }
            if (pridicatesJason.has(PRIVILEGE_AUDIO_INPUT) &&
                    pridicatesJason.get(PRIVILEGE_AUDIO_INPUT) != null) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_AUDIO_INPUT + "=" + pridicatesJason
                            .get(PRIVILEGE_AUDIO_INPUT);
                } else {
                    retval = retval + ":" + PRIVILEGE_AUDIO_INPUT + "=" + pridicatesJason
                            .get(PRIVILEGE_AUDIO_INPUT);
                }

            }
            if (pridicatesJason.has(PRIVILEGE_GPS) &&
                    pridicatesJason.get(PRIVILEGE_GPS) != null) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_GPS + "=" + pridicatesJason
                            .get(PRIVILEGE_GPS);
                } else {
                    retval = retval + ":" + PRIVILEGE_GPS + "=" + pridicatesJason
                            .get(PRIVILEGE_GPS);
                }
            }

            if (pridicatesJason.has(PRIVILEGE_SENSOR) &&
                    pridicatesJason.get(PRIVILEGE_SENSOR) != null) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_SENSOR + "=" + pridicatesJason
                            .get(PRIVILEGE_SENSOR);
                } else {
                    retval = retval + ":" + PRIVILEGE_SENSOR + "=" + pridicatesJason
                            .get(PRIVILEGE_SENSOR);
                }

            }
            if (pridicatesJason.has(PRIVILEGE_VIRTUAL_PAD) &&
                    pridicatesJason.get(PRIVILEGE_VIRTUAL_PAD) != null) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_VIRTUAL_PAD + "=" + pridicatesJason
                            .get(PRIVILEGE_VIRTUAL_PAD);
                } else {
                    retval = retval + ":" + PRIVILEGE_VIRTUAL_PAD + "=" + pridicatesJason
                            .get(PRIVILEGE_VIRTUAL_PAD);
                }

            }
            if (pridicatesJason.has(PRIVILEGE_TOUCH) &&
                    pridicatesJason.get(PRIVILEGE_TOUCH) != null) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_TOUCH + "=" + pridicatesJason
                            .get(PRIVILEGE_TOUCH);
                } else {
                    retval = retval + ":" + PRIVILEGE_TOUCH + "=" + pridicatesJason
                            .get(PRIVILEGE_TOUCH);
                }

            }
            if (pridicatesJason.has(PRIVILEGE_PASSTHROUGH) &&
                    pridicatesJason.get(PRIVILEGE_PASSTHROUGH) != null) {
                if (retval.equals("")) {
                    retval = retval + PRIVILEGE_PASSTHROUGH + "=" + pridicatesJason
                            .get(PRIVILEGE_PASSTHROUGH);
                } else {
                    retval = retval + ":" + PRIVILEGE_PASSTHROUGH + "=" + pridicatesJason
                            .get(PRIVILEGE_PASSTHROUGH);
                }
            }

        } catch (Exception e) {
            CGLog.e("Failed to fillPrividge, cause " + e);
        }
        return retval;
    }

    private JSONObject generateMessage(int type, JSONObject data) {
        // Wraps a body in the signalling envelope. The id is a random UUID with its dashes
        // removed, 32 hex characters. ts is System.nanoTime as a string, a monotonic reading
        // rather than wall-clock time. Because getRetryCount increments on every call, building a
        // message counts as an attempt even if it is never sent. A JSONException leaves a partly
        // filled object, which is still returned.
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put(MSG_FIELD_CMD, type);
            msgObj.put(MSG_FIELD_FROM, "sdk");
            msgObj.put(MSG_FIELD_TO, "");
            msgObj.put(MSG_FIELD_ID, UUID.randomUUID().toString().replaceAll("-", ""));
            msgObj.put(MSG_FIELD_TS, String.valueOf(System.nanoTime()));
            // JSONObject.put with a null value removes the key, so while setParams has not run,
            // the envelope has no sessionId field.
            msgObj.put(MSG_FIELD_SESSION_ID, mSessionId);
            msgObj.put(MSG_FIELD_RETRY_COUNT, getRetryCount(type));

            msgObj.put(MSG_FIELD_BODY, data);
        } catch (JSONException e) {
            CGLog.e("generateMessage(" + type + ") failed: " + e);
        }

        return msgObj;
    }

    /**
     * 获取重连次数 index
     *
     * @param cmd 请求命令
     * @return 返回重连次数
     **/
    private int getRetryCount(int cmd) {

        // Counters are kept per session id and then per cmd, and the value returned is the count
        // before the increment. The first call for a cmd in a session returns 0 and stores 1, and
        // the second returns 1 and stores 2. A new session id starts again from 0, and no entry is
        // ever removed here.
        Map<Integer, Integer> innerMap = mRetryCountMap.get(mSessionId);
        if (null != innerMap) {
            Integer retry = innerMap.get(cmd);
            if (null == retry) {
                innerMap.put(cmd, 1);
                return 0;
            }
            innerMap.put(cmd, retry + 1);
            return retry;
        } else {
            Map<Integer, Integer> map = new HashMap<>();
            map.put(cmd, 1);
            mRetryCountMap.put(mSessionId, map);
            return 0;
        }
    }

    private ByteBuffer packSignallingMessage(JSONObject msgobj) {
        String info = msgobj.toString();
        return packSignallingMessage(info);
    }

    private ByteBuffer packSignallingMessage(String str_info) {
        // getBytes uses the platform default charset. The length field therefore counts encoded
        // bytes, not characters.
        byte[] content = str_info.getBytes();
        int size = content.length;
        int sendLen = size + 2;
        // For a 100-byte JSON text, the buffer is 107 bytes. Byte 0 is 93, bytes 1 to 4 hold 102
        // (100 plus the 2 subtype bytes), bytes 5 and 6 hold 0x200 as 00 02, and the content
        // starts at 7.
        ByteBuffer byteBuffer = ByteBuffer.allocate(size + 7)
                .order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(0, PassThroughEvent);
        byteBuffer.putInt(1, sendLen);
        byteBuffer.putShort(5, PASS_THROUGH_DATA);
        // The absolute puts above leave the position at 0, so it has to be moved to 7 before the
        // relative put of the content.
        byteBuffer.position(7);
        CGLog
                .i("data len=" + sendLen + ", position=" + byteBuffer.position()
                        + ", byteBuffer.cap=" + byteBuffer
                        .capacity());
        byteBuffer.put(content);
        // Rewinding to 0 makes the whole frame, header included, the readable range that gets
        // sent.
        byteBuffer.position(0);
        return byteBuffer;
    }

    private void handleLatencyPing() {
        // A 10-byte frame: 0x5b, the byte 8 (the size of the long that follows), then milliseconds
        // derived from nanoTime. The value is relative to an arbitrary origin, not the epoch.
        ByteBuffer dataBuffer = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
        dataBuffer.put((byte) 0x5b);
        dataBuffer.put((byte) 8);
        long timeStampMs = System.nanoTime() / 1000000;
        dataBuffer.putLong(timeStampMs);
        dataBuffer.position(0);
        sendByDataChannel("latency ping", dataBuffer);
        // Each ping schedules the next. Nothing here removes a pending WHAT_LATENCY_PING, so every
        // call to startSendLatencyPing starts its own repeating chain.
        sendLatencyPing(INTERVAL_LATENCY_PING);
    }

    private void sendLatencyPing(long delayMillis) {
        // Unlike the public senders, this does not check mRtcHandler, so callers must make sure
        // the handler exists first.
        Message msg = mRtcHandler.obtainMessage(WHAT_LATENCY_PING);
        mRtcHandler.sendMessageDelayed(msg, delayMillis);
    }

    private void sendLocationEventInternal(Location loc) {
        try {
            // The frame has fixed offsets: type at 0, a zero int at 4, a zero short at 8,
            // latitude, longitude and altitude as doubles at 16, 24 and 32, speed, bearing and
            // accuracy as floats at 40, 44 and 48, and the fix time in milliseconds at 56. Bytes
            // 1–3, 10–15 and 52–55 stay zero.
            ByteBuffer byteBuffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(0, GameMsgGpsEvent);
            byteBuffer.putInt(4, 0);
            byteBuffer.putShort(8, (short) 0);

            double latitude = loc.getLatitude();
            byteBuffer.putDouble(16, latitude);
            double longitude = loc.getLongitude();
            byteBuffer.putDouble(24, longitude);
            double altitude = loc.getAltitude();
            byteBuffer.putDouble(32, altitude);
            float speed = loc.getSpeed();
            byteBuffer.putFloat(40, speed);
            float bearing = loc.getBearing();
            byteBuffer.putFloat(44, bearing);
            float haccuracy = loc.getAccuracy();
            byteBuffer.putFloat(48, haccuracy);
            long timestamp = loc.getTime();
            byteBuffer.putLong(56, timestamp);

            String debugInfo = "latitude:" + latitude + ", longitude:" + longitude + ", altitude:"
                    + altitude + ", speed:" + speed + ", bearing:" + bearing
                    + ", timestamp:" + timestamp;
            CGLog.i(debugInfo);

            // Only absolute puts were used, so the position is still 0 and all 64 bytes are sent.
            sendByDataChannel("sendLocationEvent", byteBuffer);

        } catch (Exception e) {
            CGLog.e("VideoFilter sendLocationEvent: unsupported encoding " + e);
        }
    }

    private void sendZennoRioWindowSizeInternal(int display_width, int display_height) {
        try {
            // 15 bytes: the 93 header with length 10 (8 payload bytes plus the 2 subtype bytes),
            // then the width and height as ints. For example, 1920×1080 puts 1920 at offset 7 and
            // 1080 at offset 11.
            ByteBuffer byteBuffer = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(0, PassThroughEvent);
            byteBuffer.putInt(1, 10);
            byteBuffer.putShort(5, CLOUD_GAME_WINDOW_SIZE);
            byteBuffer.putInt(7, display_width);
            byteBuffer.putInt(11, display_height);

            // The position is moved to the end only before logging and is reset to 0 before
            // sending, so the full frame is sent.
            byteBuffer.position(15);
            CGLog.i("VideoFilter sendZennoRioWindowSize display_width=" + display_width
                    + " display_height=" + display_height);
            byteBuffer.position(0);
            sendByDataChannel("sendZennoRioWindowSize", byteBuffer);
        } catch (Exception e) {
            CGLog.e("VideoFilter sendZennoRioWindowSize: unsupported encoding " + e);
        }
    }

    private void onSendKeyboardEvent(byte actionType, int keyCode) {
        ByteBuffer content = packKeyboardEvent(actionType, keyCode);
        String d = "";
        // The action byte only picks the log label. Any other value is still sent, with an empty
        // label.
        if (actionType == (byte) 0x3c) {
            d = "keyboard down";
        } else if (actionType == (byte) 0x3d) {
            d = "keyboard up";
        } else if (actionType == (byte) 0x3e) {
            d = "keyboard press";
        }

        sendByDataChannel(d, content);
    }

    private void onSendRawMouseEvent(int[] msgObject) {
        // msgObject[0] picks the frame type, and the rest of the array depends on it. Down and up
        // read the button from [1]. Move reads x, y and two extra shorts from [1] to [4], and
        // wheel reads the delta and one extra value from [1] and [2]. Any other type is dropped.
        int type = msgObject[0];
        switch (type) {
            case 0x48:
            case 0x49:
                sendByDataChannel("mouse down/up",
                        packMouseDownUpEvent((byte) type, (byte) msgObject[1], 0, 0));
                break;
            case 0x4a:
                sendByDataChannel("mouse move",
                        packMouseMoveEvent(msgObject[1], msgObject[2], msgObject[3], msgObject[4]));
                break;
            case 0x4b:
                // The wheel type is passed again as mouseCmd, so the frame starts with the byte
                // 0x4b followed by the short 0x004b.
                ByteBuffer dataBuffer = packMouseWheelEvent(type, msgObject[1], msgObject[2]);
                sendByDataChannel("mouse wheel", dataBuffer);
                break;
            default:
                break;
        }
    }

    private ByteBuffer packKeyboardEvent(byte msgType, int keyCode) {
        // 3 bytes: the action, the key code cut to its low 8 bits (300 becomes 44), and a trailing
        // 0x01.
        RtcByteBuffer rtcByteBuffer =
                new RtcByteBuffer(ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN));
        rtcByteBuffer.put(msgType);
        rtcByteBuffer.put((byte) keyCode);
        rtcByteBuffer.put((byte) 0x01);
        return rtcByteBuffer.getByteBuffer();
    }

    private ByteBuffer packMouseDownUpEvent(byte mouseCmd, byte mouseBtn, int backSize,
                                            int backSize2) {
        // 6 bytes: command, button, then two shorts. Coordinates above 32767 wrap when cast to
        // short.
        RtcByteBuffer rtcByteBuffer =
                new RtcByteBuffer(ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN));
        rtcByteBuffer.put(mouseCmd);
        rtcByteBuffer.put(mouseBtn);
        rtcByteBuffer.putShort((short) backSize);
        rtcByteBuffer.putShort((short) backSize2);
        return rtcByteBuffer.getByteBuffer();
    }

    private ByteBuffer packMouseMoveEvent(int x, int y, int s1, int s2) {
        // 9 bytes: the marker 0x4a and four 16-bit values. x = 40000 is sent as 40000 - 65536 =
        // -25536.
        RtcByteBuffer rtcByteBuffer =
                new RtcByteBuffer(ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN));
        rtcByteBuffer.put((byte) 0x4a);
        rtcByteBuffer.putShort((short) x);
        rtcByteBuffer.putShort((short) y);
        rtcByteBuffer.putShort((short) s1);
        rtcByteBuffer.putShort((short) s2);
        return rtcByteBuffer.getByteBuffer();
    }

    private ByteBuffer packMouseWheelEvent(int mouseCmd, int wheelDelta, int backSize) {
        // 7 bytes: the marker 0x4b followed by three shorts, each taken from the low 16 bits of
        // its int argument.
        RtcByteBuffer rtcByteBuffer =
                new RtcByteBuffer(ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN));
        rtcByteBuffer.put((byte) 0x4b);
        rtcByteBuffer.putShort((short) mouseCmd);
        rtcByteBuffer.putShort((short) wheelDelta);
        rtcByteBuffer.putShort((short) backSize);
        return rtcByteBuffer.getByteBuffer();
    }

    private ByteBuffer packSensorEvent(SensorEvent msg) {
        int valueSize = msg.values.length;
        // The size is 24 header bytes plus 4 per float. The header holds four marker bytes (92, 0,
        // 0, 0), the sensor type, the accuracy, an 8-byte timestamp and the value count. A 3-axis
        // accelerometer event gives 36 bytes.
        ByteBuffer byteBuffer =
                ByteBuffer.allocate(4 * (valueSize) + 24).order(ByteOrder.LITTLE_ENDIAN);
        RtcByteBuffer rtcByteBuffer = new RtcByteBuffer(byteBuffer);
        rtcByteBuffer.put((byte) 92);
        rtcByteBuffer.put((byte) 0);
        rtcByteBuffer.put((byte) 0);
        rtcByteBuffer.put((byte) 0);

        rtcByteBuffer.putInt(msg.sensor.getType());
        rtcByteBuffer.putInt(msg.accuracy);
        rtcByteBuffer.putLong(msg.timestamp);

        rtcByteBuffer.putInt(valueSize);
        for (int i = 0; i < valueSize; i++) {
            rtcByteBuffer.putFloat(msg.values[i]);
        }
        return rtcByteBuffer.getByteBuffer();
    }

    /**
     * 发送输入数据
     */
    private void sendInputData(final String data) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send input data " + data + "ignored caused by rtc handler is null");
            return;
        }
        // Posting keeps input text in order with the other frames sent from the handler thread.
        // Encoding happens inside the runnable, so an encoding failure is only logged.
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The text is encoded as GBK, so the length field counts GBK bytes. "key:61"
                    // is 6 bytes, giving a 13-byte frame with length 8.
                    byte[] src = data.getBytes("gbk");
                    int len = src.length;
                    int sendLen = len + 2;

                    ByteBuffer buffer = ByteBuffer.allocate(len + 7)
                            .order(ByteOrder.LITTLE_ENDIAN);
                    buffer.put(0, EVENT_SEND_INPUT_TEXT);
                    buffer.putInt(1, sendLen);
                    buffer.putShort(5, SEND_INPUT_TEXT);
                    buffer.position(7);
                    CGLog.i("sendInputData:  data=" + data + " data len=" + sendLen
                            + ", position=" + buffer.position() + ", byteBuffer.cap=" + buffer
                            .capacity());

                    buffer.put(src);
                    buffer.position(0);
                    sendByDataChannel("send input", buffer);
                } catch (UnsupportedEncodingException e) {
                    CGLog.e(TAG, "sendInputString failed: " + e);
                }
            }
        });
    }

    private void sendSubScribePriviledge(String data, int cmd) {
        CGLog.i("sendSubScribePriviledge: " + data);
        if (mRtcHandler == null) {
            CGLog.w(TAG, "sendSubScribePriviledge:  ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            try {
                byte[] src = data.getBytes();
                int data_len = src.length;
                // The frame is [cmd][int length][bytes] with no subtype. Here the length is the
                // exact byte count, unlike the 93 frames, which add 2.
                ByteBuffer buffer = ByteBuffer.allocate(data_len + 5).order(ByteOrder.LITTLE_ENDIAN);
                buffer.put((byte) cmd);
                buffer.putInt(data_len);
                buffer.put(src);
                buffer.position(0);
                sendByDataChannel("sendSubScribePriviledge", buffer);
            } catch (Exception e) {
                CGLog.e("Failed to sendSubScribePriviledge, cause " + e);
            }
        });
    }

    private void sendWebRtcConfig(String data) {
        CGLog.i("sendWebRtcConfig: " + data);

        // Not posted by itself. Its callers, sendEncodeProperty, setVideoBitrate and
        // updatePriviledges, call it from runnables already on the handler thread.
        byte[] src = data.getBytes();
        int data_len = src.length;
        ByteBuffer buffer = ByteBuffer.allocate(data_len + 5).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) WEBRTC_CONFIG);
        buffer.putInt(data_len);
        buffer.put(src);
        buffer.position(0);
        sendByDataChannel("sendWebRtcConfig", buffer);
    }

    public void enablePinchFace(boolean enable) {
        // Written on the caller's thread and read in onPictureDownload, so the flag only covers
        // chunks that arrive after the write.
        mEnablePinchFace = enable;
    }

    @Override
    public void enableTouch(boolean enable) {

    }

    @Override
    public void onBinaryPerfStats(ByteBuffer bufferCopy, int capacity) {
        // Passes the perf stats buffer and its capacity straight on. Like the other forwarders
        // below, it does nothing while mListener is null.
        if (null != mListener) {
            mListener.onCumulativeDelayedInformationReport(bufferCopy, capacity);
        }
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {

    }

    @Override
    public void onChannelAck(String acked) {
        if (null != mListener) {
            mListener.onEventChannelAck(acked);
        }
    }

    @Override
    public void onChannelData(String json) {
        if (null != mListener) {
            mListener.onEventChannelData(json);
        }
    }

    @Override
    public void onChannelRawMessage(String message) {

    }

    @Override
    public void onClientConnectionMessageData(int statusCode,
                                              int clientType, String sessionID, String id,
                                              int event) {
        if (null != mListener) {
            mListener.onClientConnectionMsgData(statusCode,
                    clientType, sessionID, id, event);
        }
    }

    @Override
    public void onDataChannelConnected(String label) {

    }

    @Override
    public void onDataChannelDisconnected(String label) {

    }

    @Override
    public void onGalleryOpen() {
        if (null != mListener) {
            mListener.onEventGalleryOpen();
        }
    }

    @Override
    public void onGpsSwitch(boolean enable) {
        if (null != mListener) {
            mListener.onEventGpsSwitched(enable);
        }
    }

    @Override
    public void onInputClipboard(String text) {
        if (null != mListener) {
            mListener.onEventClipBoardDataRecved(text);
        }
    }

    @Override
    public void onInputConnected() {
        // Answers an input connection by sending "key:61" through the same GBK input path as
        // sendCgInputKeyCode.
        sendCgInputKeyCode(61);
    }

    @Override
    public void onInputFinish() {
        if (null != mListener) {
            mListener.onEventFinishInput();
        }
    }

    @Override
    public void onInputStart() {
        if (null != mListener) {
            mListener.onEventStartInput();
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "onMessage ignored caused by rtc handler is null");
            return;
        }
        // Rewinding first makes the copy take the whole payload even if the buffer's position had
        // moved. The copy leaves the handler thread with its own bytes, independent of buffer.data
        // after this callback returns.
        buffer.data.rewind();
        ByteBuffer copy = ByteBuffer.allocate(buffer.data.remaining());
        copy.put(buffer.data);
        copy.rewind();
        // Parsing is moved onto the handler thread, so received messages are processed in order,
        // one at a time, between the outgoing sends.
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RECV_MSG, copy));
    }

    @Override
    public void onMouseCapture(boolean mouse) {
        if (null != mListener) {
            mListener.onEventMouseCapture(mouse);
        }
    }

    @Override
    public void onPictureDownload(String filePath, byte[] content, boolean end) {
        if (mEnablePinchFace){
            downloadPicture(filePath, content, end);
        }
    }

    @Override
    public void onPrivilegeNotification(String jsonRights) {
        if (null != mListener) {
            mListener.onEventPriviledgeNotification(jsonRights);
        }
    }

    @Override
    public void onSendChannelPing(int mHeadSize, long T, long N, long n) {
        // sendPing posts the work itself, so the ping is built and sent on the handler thread.
        sendPing(mHeadSize, T, N, n);
    }

    @Override
    public void onSendGamePadByteBuffer(ByteBuffer data) {
        sendGamePadByteBuffer(data);
    }

    @Override
    public void onSendTouchEvent(MotionEvent msg) {
    }

    @Override
    public void onSessionConnClose(int reConnectionFlag) {
        if (null != mListener) {
            mListener.onEventSessionConnClose(reConnectionFlag);
        }
    }

    @Override
    public void onSessionInfo(String jsonSessionInfo) {
        if (null != mListener) {
            mListener.onEventSessionInfo(jsonSessionInfo);
        }
    }

    @Override
    public void onSetWebRtcNetworkBandWidth(int minBitrateBps, int maxBitrateWbps, double udpLossRate) {
        if (mMessageListener != null) {
            mMessageListener.onSetWebRtcNetworkBandWidth(minBitrateBps, maxBitrateWbps, udpLossRate);
        }
    }

    @Override
    public void onStateChange() {
        // After close, state changes are ignored. Reading mDataChannel into a local once keeps the
        // null check and the state() call on the same object.
        if (!isClosed.get()) {
            DataChannel dc = mDataChannel;
            if (dc != null) {
                DataChannel.State state = dc.state();
                CGLog.i("cirrus data channel state: " + state);

                // Only OPEN and CLOSED are reported. CONNECTING and CLOSING are logged and nothing
                // else.
                if (state == DataChannel.State.OPEN) {
                    if (mMessageListener != null) {
                        mMessageListener.onDataChannelConnected(NAME);
                    }
                } else if (state == DataChannel.State.CLOSED) {
                    if (mMessageListener != null) {
                        mMessageListener.onDataChannelDisconnected(NAME);
                    }
                }
            }
        }
    }

    @Override
    public void onSwitchSendChannel(int sdkSendChannel) {
        // A request to switch channels is logged and goes no further.
        CGLog.w(TAG, "onSwitchSendChannel(" + sdkSendChannel + ")");
    }

    @Override
    public void onVoiceSwitch(boolean enable) {
        if (null != mListener) {
            mListener.onEventVoiceSwitched(enable);
        }
    }

    @Override
    public void onVirtualGamePadMessageData(int cmdtype, int errcode, int gamepadID, int gamepadConnectStatus)
    {
        if (null != mListener) {
            mListener.onVirtualGamepadMsgData(cmdtype, errcode, gamepadID,gamepadConnectStatus);
        }
    }
    @Override
    public void onVirtualGamePadMessageData(int cmdtype, int errcode, String finalJson)
    {
        if (null != mListener) {
            mListener.onVirtualGamepadMsgData(cmdtype, errcode, finalJson);
        }
    }
    /**
     * Returns true as soon as the work is posted, not when it is sent. The 4-byte frame is
     * [0x5f][2][command][opcode], with command and opcode cut to bytes.
     */
    public boolean sendVirtualGamepadEvent(int command ,int opcode)
    {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "sendVirtualGamepadEvent:  ignored caused by rtc handler is null");
            return false;
        }
        mRtcHandler.post(()-> {
        try {
                byte SDK_VIRTUAL_GAMEPAD_REQUEST = 0x5f;
                ByteBuffer byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.put(0, SDK_VIRTUAL_GAMEPAD_REQUEST);
                byteBuffer.put(1, (byte) 2);
                byteBuffer.put(2, (byte) command);
                byteBuffer.put(3, (byte) opcode);
                sendByDataChannel("virtualGamepadEvent", byteBuffer);
                CGLog.i("send virtual gamepad event !!!!!" + command);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return true;
    }
    /**
     * The frame is [0x5f][length byte][command][UTF-8 JSON]. A 10-byte JSON gives a 13-byte frame
     * with byte 1 set to 11. Byte 1 keeps only the low 8 bits of the JSON length plus 1.
     */
    public boolean sendVirtualGamepadEvent(int command ,String finalJson)
    {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "sendVirtualGamepadEvent:  ignored caused by rtc handler is null");
            return false;
        }
        mRtcHandler.post(() ->
        {
        try {
                byte SDK_VIRTUAL_GAMEPAD_REQUEST = 0x5f;
                byte[] bfinalJson= finalJson.getBytes("UTF8");
                ByteBuffer byteBuffer = ByteBuffer.allocate(bfinalJson.length+3).order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.put(0, SDK_VIRTUAL_GAMEPAD_REQUEST);
                byteBuffer.put(1, (byte) (bfinalJson.length+1));
                byteBuffer.put(2, (byte) command);
                int i=3;
                for (byte b : bfinalJson) {
                    byteBuffer.put(i++,b);
                }

                sendByDataChannel("virtualGamepadEvent", byteBuffer);
                CGLog.i("send virtual gamepad event !!!!!" + command);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return true;
    }
    /**
     * 7 bytes shaped like a 93 header with no payload: the lead byte 0x61, the int 2 (just the
     * subtype size), and the short 0x101.
     */
    public boolean sendVirtualGamepadRequest()
    {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "sendVirtualGamepadRequest:  ignored caused by rtc handler is null");
            return false;
        }
        mRtcHandler.post(() -> {
            try {
                ByteBuffer byteBuffer = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.put(0, (byte) 0x61);
                byteBuffer.putInt(1, 2);
                byteBuffer.putShort(5, (short) 0x101);
                sendByDataChannel("virtualGamepadRequest", byteBuffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return true;
    }
    @Override
    public String provideDataChannelName() {
        return NAME;
    }

    @Override
    public DataChannel.Observer provideDataChannelObserver() {
        return this;
    }

    /**
     * Every posted runnable and queued message runs one at a time on rtcThread's looper. This
     * serialisation keeps outgoing frames in the order they were posted.
     */
    @Override
    public Handler provideRtcHandler(HandlerThread rtcThread) {
        return new Handler(rtcThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {

                if (msg.what == WHAT_MOUSE_LEFT_DOWN_SCHEDULED) {
                    // arg1 and arg2 carry the pointer position, which is sent as a left-button (0)
                    // down event with code 0x48.
                    int finalCurrX = msg.arg1;
                    int finalCurrY = msg.arg2;

                    String d = "mouse down";
                    sendByDataChannel(d, packMouseDownUpEvent((byte) 0x48, (byte) 0, finalCurrX, finalCurrY));
                } else if (msg.what == WHAT_RAW_MOUSE_EVENT) {
                    int[] msgObject = (int[]) msg.obj;
                    onSendRawMouseEvent(msgObject);
                } else if (msg.what == WHAT_KEY_BOARD_EVENT) {
                    onSendKeyboardEvent((byte) msg.arg1, msg.arg2);
                } else if (msg.what == WHAT_SENSOR_EVENT) {
                    // Sensor events queued as messages are adjusted here before packing, while
                    // sendSensorEvent adjusts and packs before it posts.
                    SensorEvent event = (SensorEvent) msg.obj;
                    //adjust sensor event since sensor data may be inverted
                    adjustSensorEvent(event);
                    ByteBuffer dataBuffer = packSensorEvent(event);
                    sendByDataChannel("sensor event", dataBuffer);
                } else if (msg.what == WHAT_LATENCY_PING) {
                    handleLatencyPing();
                } else if (msg.what == WHAT_RECV_MSG) {
                    ByteBuffer buffer = (ByteBuffer) msg.obj;
                    mMessageProcessor.process(buffer);
                }
            }
        };
    }

    public void remoteMediaStreamTrackSetEnabled(boolean enabled) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "remoteMediaStreamTrackSetEnabled:  ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            // Enabled sends {"cmd":2} and disabled sends {"cmd":1}, under the same lead byte that
            // switchToPreferredMode uses for any mode value.
            int cmd = enabled ? 2 : 1;
            try {
                JSONObject msgObj = new JSONObject();
                msgObj.put(MSG_FIELD_CMD, cmd);
                byte[] src = msgObj.toString().getBytes();
                int data_len = src.length;
                ByteBuffer buffer = ByteBuffer.allocate(data_len + 5).order(ByteOrder.LITTLE_ENDIAN);
                buffer.put(NOTIFICATION_BACKGROUND_PUSH_STREAM);
                buffer.putInt(data_len);
                buffer.put(src);
                buffer.position(0);
                sendByDataChannel("remoteMediaStreamTrackSetEnabled", buffer);
            } catch (Exception e) {
                CGLog.e("remoteMediaStreamTrackSetEnabled: " + enabled);
            }
        });
    }

    public void sendBatteryEvent(byte chargingType, byte batteryStatus, byte battery) {
        if (mRtcHandler == null) {
            CGLog.w(TAG,
                    "send battery event: " + chargingType + " " + batteryStatus + " " + battery
                            + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            try {
                // 10 bytes: the 93 header with length 5 (3 payload bytes plus 2 for the subtype).
                // The payload order is charging type, level, then status, which is not the
                // parameter order.
                ByteBuffer byteBuffer = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.put(0, PassThroughEvent);
                byteBuffer.putInt(1, 5);
                byteBuffer.putShort(5, BATTERY_EVENT);
                byteBuffer.put(7, chargingType);
                byteBuffer.put(8, battery);
                byteBuffer.put(9, batteryStatus);

                byteBuffer.position(10);
                CGLog.i("send battery event batteryLevel: " + battery);
                byteBuffer.position(0);
                sendByDataChannel("sendBatteryEvent", byteBuffer);
            } catch (Exception e) {
                CGLog.e("VideoFilter sendBatteryEvent: unsupported encoding " + e);
            }
        });
    }
    public boolean sendButtonEvent(int keyCode, int keyStatus)
    {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send button event: " + keyCode
                            + " ignored caused by rtc handler is null");
            return false;
        }
        // Only KEYCODE_BACK produces a frame, two bytes [keyStatus][2]. Other key codes are
        // dropped silently, but the method still returns true.
        mRtcHandler.post(() -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                try {
                    ByteBuffer byteBuffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
                    byteBuffer.put(0, (byte) keyStatus);
                    byteBuffer.put(1, (byte) 2);
                    sendByDataChannel("sendButtonEvent", byteBuffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        return true;
    }

    public void sendCgInputKeyCode(int keyCode) {
        // For example, keyCode 61 is sent as the text "key:61".
        String data = PREFIX_INPUT_KEY + keyCode;
        sendInputData(data);
    }

    public void sendCgInputText(String text) {
        // The text is not escaped. Input that itself contains a prefix is sent unchanged after
        // "imme:".
        String data = PREFIX_INPUT_TEXT + text;
        sendInputData(data);
    }

    public void sendChannelAck(String data) {
        if (mRtcHandler == null) {
            CGLog
                    .w(TAG, "send channel ack: " + data + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends the envelope {cmd:110302, body:{"type":"channel-ack","data":data}} in
                    // a PASS_THROUGH_DATA frame.
                    JSONObject payload = new JSONObject();
                    payload.put("type", "channel-ack");
                    payload.put("data", data);
                    JSONObject msgObj = generateMessage(CMD_CG_GAME_INFO, payload);
                    ByteBuffer msgBuffer = packSignallingMessage(msgObj);
                    if (msgBuffer != null) {
                        sendByDataChannel("send channel ack", msgBuffer);
                    }
                } catch (JSONException e) {
                    CGLog.e(TAG, "sendChannelAck failed: " + e);
                }
            }
        });
    }

    public void sendChannelData(String data) {
        if (mRtcHandler == null) {
            CGLog
                    .w(TAG, "send channel data: " + data + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same envelope and cmd as sendChannelAck, told apart only by the
                    // body type "channel-data".
                    JSONObject payload = new JSONObject();
                    payload.put("type", "channel-data");
                    payload.put("data", data);
                    JSONObject msgObj = generateMessage(CMD_CG_GAME_INFO, payload);
                    ByteBuffer msgBuffer = packSignallingMessage(msgObj);
                    if (msgBuffer != null) {
                        sendByDataChannel("send channel data", msgBuffer);
                    }
                } catch (JSONException e) {
                    CGLog.e(TAG, "sendChannelData failed: " + e);
                }
            }
        });
    }

    public void sendClientInfoAndRegisterConnection(int subtype, int clientType, String sessionID,
                                                    String id, int network_type,
                                                    String network_operator) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send client info and register connection: " + subtype + " " + clientType
                    + " " + sessionID + " " + id + " " + network_type + " " + network_operator
                    + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            try {
                // Sends JSON with the fields type, sessionID, id, network_type and
                // network_operator behind the registration byte 102 and a byte-count length.
                // subtype is used only in the warning log.
                JSONObject msgObj = new JSONObject();
                msgObj.put("type", clientType);
                msgObj.put("sessionID", sessionID);
                msgObj.put("id", id);
                msgObj.put("network_type", network_type);
                msgObj.put("network_operator", network_operator);

                CGLog.i("getClientInfoAndRegisterConnection: " + msgObj.toString());

                byte[] src = msgObj.toString().getBytes();
                int data_len = src.length;
                ByteBuffer buffer = ByteBuffer.allocate(data_len + 5).order(ByteOrder.LITTLE_ENDIAN);
                buffer.put((byte) REGISTRATION_CONNECTION);
                buffer.putInt(data_len);
                buffer.put(src);
                buffer.position(0);
                sendByDataChannel("sendClientInfoAndRegisterConnection", buffer);
            } catch (Exception e) {
                CGLog.e("VideoFilter sendClientInfoAndRegisterConnection: unsupported encoding "
                        + e);
            }
        });
    }

    public void sendZennoRioWindowSize(int display_width, int display_height) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "sendZennoRioWindowSize: " + display_width
                    + " " + display_height + " ignored caused by rtc handler is null");
            return;
        }
        // Hands the work to the handler so the window size is sent in order with the other frames.
        mRtcHandler.post(
                () -> sendZennoRioWindowSizeInternal(display_width, display_height)
        );
    }

    public void sendCommonTypeNotify(int notifyType, String data) {
        // Null or empty data is rejected before any work is done. The rest runs on the caller's
        // thread, not the handler, and does not check mRtcHandler.
        if (TextUtils.isEmpty(data)) {
            CGLog.w(TAG, "sendCommonTypeNotify data is empty!");
            return;
        }
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("cmd", notifyType);
            msgObj.put("data", data);
            byte[] src = msgObj.toString().getBytes();
            int data_len = src.length;
            ByteBuffer buffer = ByteBuffer.allocate(data_len + 5).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(SDK_SEND_CHANNEL_DATA_COMMON_TYPE);
            buffer.putInt(data_len);
            buffer.put(src);
            buffer.position(0);
            sendByDataChannel("sendCommonTypeNotify: " + notifyType, buffer);
        } catch (Exception e) {
            CGLog.e("sendCommonTypeNotify data: " + data);
        }
    }

    public void sendCopiedText(String text) {
        // The clipboard text goes through the same GBK input frame, with the "cp:" prefix.
        String data = PREFIX_CLIPBOARD + text;
        sendInputData(data);
    }

    public void sendEnableSeiExtension(short enable) {
        if (mRtcHandler == null) {
            CGLog.w(TAG,
                    "send enable sei extension: " + enable + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            try {
                // 9 bytes: the 93 header with length 4 (the 2-byte subtype plus the 2-byte enable
                // value at offset 7).
                ByteBuffer byteBuffer = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.put(0, PassThroughEvent);
                byteBuffer.putInt(1, 4);
                byteBuffer.putShort(5, ENABLE_SEI_EXTENSION);
                byteBuffer.putShort(7, enable);

                byteBuffer.position(9);
                CGLog.i("sendEnableSeiExtension ext bytes=" + enable);
                byteBuffer.position(0);
                sendByDataChannel("sendEnableSeiExtension", byteBuffer);
            } catch (Exception e) {
                CGLog.e("VideoFilter sendEnableSeiExtension: unsupported encoding " + e);
            }
        });
    }

    public void sendEncodeProperty(JSONObject properties) {
        if (mRtcHandler == null) {
            CGLog.w(TAG,
                    "send encode property: " + properties + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            try {
                // Only the keys that are present are joined. Resolution alone gives
                // "resolution=..." with no leading ':', and neither key gives an empty string that
                // is still sent.
                String retval = "";
                if (properties.has(ENCODER_FRAMERATE) &&
                        properties.get(ENCODER_FRAMERATE) != null) {
                    retval = ENCODER_FRAMERATE + "=" + properties.get(ENCODER_FRAMERATE);
                }

                if (properties.has(ENCODER_RESOLUTION) &&
                        properties.get(ENCODER_RESOLUTION) != null) {
                    if (retval.equals("")) {
                        retval = retval + ENCODER_RESOLUTION + "=" + properties
                                .get(ENCODER_RESOLUTION);
                    } else {
                        retval = retval + ":" + ENCODER_RESOLUTION + "=" + properties
                                .get(ENCODER_RESOLUTION);
                    }
                }
                JSONObject finalRet = new JSONObject();
                finalRet.put(KEY_ENCODER_PROPERTY, retval);
                sendWebRtcConfig(finalRet.toString());
            } catch (Exception e) {
                CGLog.e("Failed to setEncodeProperty " + e);
            }
        });
    }

    public void sendGamePadByteBuffer(ByteBuffer data) {
        // Sent directly on the caller's thread, not posted, so it is not ordered with frames still
        // waiting in the handler queue.
        sendByDataChannel("sendGamePadByteBuffer", data);
    }

    public void sendKickMyself() {//踢自己下线
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send kick myself ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty body still gets a full envelope, with its own id and retry count under
                // CMD_CLIENT_KICK.
                JSONObject msgObj = generateMessage(CMD_CLIENT_KICK, new JSONObject());
                ByteBuffer msgBuffer = packSignallingMessage(msgObj);
                if (msgBuffer != null) {
                    sendByDataChannel("send kick myself", msgBuffer);
                }
            }
        });
    }

    public void sendLocationEvent(Location loc) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send location event: " + loc + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(
                () -> sendLocationEventInternal(loc)
        );
    }

    public void sendPerfData(List<String> sdkFramesData, int sdkRtt, int sdkPacketsReceived, int sdkPacketsDropped, int sdkIceRtt) {
        if(mRtcHandler==null)
        {
            CGLog.w(TAG, "send perf data ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // cpuUsage is always reported as 0, and networkQuality carries the sdkIceRtt
                    // argument.
                    int cpu = 0;
                    JSONObject body = new JSONObject();
                    body.put("identityId", mUid);
                    body.put("gameId", mGameId);
                    body.put("instanceId", mInstanceId);
                    body.put("sessionId", mSessionId);

                    body.put("sdkRtt", sdkRtt);
                    body.put("sdkPktRecved", sdkPacketsReceived);
                    body.put("sdkPktDropped", sdkPacketsDropped);
                    body.put("sdkFramesData", new JSONArray(sdkFramesData));
                    body.put("networkQuality", sdkIceRtt);

                    body.put("cpuUsage", cpu);
                    JSONObject msgObj = generateMessage(CMD_CG_PERF_DATA, body);
                    ByteBuffer msgBuffer = packSignallingMessage(msgObj);
                    if (msgBuffer != null) {
                        sendByDataChannel("send perf data", msgBuffer);
                    }
                } catch (JSONException e) {
                    CGLog.e(TAG, "sendPerfData failed: " + e);
                }
            }
        });
    }

    public void sendPhoto(String filePath) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send photo: " + filePath + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            // The file is read in chunks of up to SEG_LEN bytes, with one frame per chunk. A
            // 100000-byte file becomes a 61440-byte chunk with isFinished 0, then a 38560-byte
            // chunk with isFinished 1. An empty file sends nothing.
            int postion = 0;
            int allLen = 0;
            int isFinished = 0;
            File mFile = new File(filePath);
            byte[] fileNameArr = mFile.getName().getBytes();

            byte[] rawData = new byte[SEG_LEN];
            try (FileInputStream inputStream = new FileInputStream(mFile)) {
                long fileLength = mFile.length();

                while (postion < fileLength) {
                    int count = inputStream.read(rawData);
                    if (count == -1) {
                        // 文件全部读取完成
                        break;
                    }
                    postion += count;
                    allLen = fileNameArr.length;
                    if (postion == fileLength) {
                        isFinished = 1;
                    } else {
                        isFinished = 0;
                    }
                    // The length counts the subtype (2), three ints (12), the name bytes and the
                    // chunk. For the name "a.jpg" and a 61440-byte chunk, that is 5 + 14 + 61440 =
                    // 61459, with 5 more header bytes in the buffer.
                    int payloadLen = (allLen + 2 + 4 + 4 + 4 + count);
                    ByteBuffer buffer = ByteBuffer.allocate(payloadLen + 5)
                            .order(ByteOrder.LITTLE_ENDIAN);
                    buffer.put(0, SendPhotoEvent);
                    buffer.putInt(1, payloadLen);
                    buffer.putShort(5, SEND_PHOTO_DATA);
                    buffer.putInt(7, allLen);
                    buffer.putInt(11, count);
                    buffer.putInt(15, isFinished);
                    // The 19 header bytes were written with absolute puts, so the position is set
                    // past them before the name and chunk are appended.
                    buffer.position(19);
                    CGLog.i("data len=" + payloadLen + ", postion=" + buffer.position() +
                            ", byteBuffer.cap=" + buffer.capacity());
                    buffer.put(fileNameArr);
                    buffer.put(rawData, 0, count);
                    buffer.position(0);
                    // 把buffer直接发送过去
                    sendByDataChannel("sendPhoto", buffer);
                }
            } catch (Exception e) {
                CGLog.e("VideoFilter sendPhoto: unsupported encoding " + e);
            }
        });

    }

    public void sendPing(final int mHeadSize, final long T, final long N, final long n) {
        if(mRtcHandler==null){
            CGLog.w(TAG, "send ping ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                // Builds a microsecond timestamp: wall-clock milliseconds times 1000, plus the
                // sub-millisecond part of nanoTime. For nanoTime 5_123_456_789, tmp3 is
                // 5_123_000_000 and tmp4 adds 456 µs.
                long tmp1 = System.currentTimeMillis() * 1000L;
                long tmp2 = System.nanoTime();
                long tmp3 = tmp2 / 1000000 * 1000000;
                long tmp4 = (tmp2 - tmp3) / 1000L;
                long tmp5 = tmp1 + tmp4;
                // The buffer has mHeadSize bytes, while the 0xfd marker and four longs take 33
                // bytes.
                ByteBuffer byteBuffer = ByteBuffer.allocate(mHeadSize).order(ByteOrder.LITTLE_ENDIAN);
                RtcByteBuffer rtcByteBuffer = new RtcByteBuffer(byteBuffer);
                rtcByteBuffer.put((byte) 0xfd);
                rtcByteBuffer.putLong(T);
                rtcByteBuffer.putLong(N);
                rtcByteBuffer.putLong(tmp5);
                rtcByteBuffer.putLong(n);
                sendByDataChannel("send ping", rtcByteBuffer.getByteBuffer());
            }
        });
    }

    public void sendSdkInfo(JSONObject data) {
        if(mRtcHandler==null){
            CGLog.w(TAG, "send sdk info: " + data + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ids are added into the caller's own JSONObject, and that object is then
                    // nested under "sdkInfo" in the body.
                    data.put("sessionId", mSessionId);
                    data.put("instanceId", mInstanceId);
                    data.put("gameId", mGameId);
                    data.put("deviceId", mDeviceId);

                    JSONObject body = new JSONObject();
                    body.put("sdkInfo", data);

                    JSONObject msgObj = generateMessage(CMD_CG_SDK_INFO, body);
                    ByteBuffer msgBuffer = packSignallingMessage(msgObj);
                    if (msgBuffer != null) {
                        sendByDataChannel("send sdk info", msgBuffer);
                    }
                } catch (JSONException e) {
                    CGLog.e(TAG, "sendSdkInfo failed: " + e);
                }
            }
        });
    }

    public void sendSensorEvent(SensorEvent msg) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send sensor event: " + msg + " ignored caused by rtc handler is null");
            return;
        }
        // Adjusting and packing happen on the caller's thread before posting. The frame bytes are
        // fixed then, even if the caller later reuses or changes the event.
        adjustSensorEvent(msg);
        final ByteBuffer dataBuffer = packSensorEvent(msg);
        mRtcHandler.post(() -> sendByDataChannel("sensor event", dataBuffer));

    }

    public void sendToCirrusPassThrough(JSONObject data) {
        // data.toString() runs before the handler check, so data must be non-null even when the
        // send is skipped.
        CGLog.i("sendToCirrusPassThrough: " + data.toString());
        if (mRtcHandler == null) {
            CGLog.w(TAG, "sendToCirrusPassThrough:  ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            try {
                byte[] src = data.toString().getBytes();
                int data_len = src.length;
                ByteBuffer buffer = ByteBuffer.allocate(data_len+5).order(ByteOrder.LITTLE_ENDIAN);
                buffer.put((byte) CLIENT_TO_CIRRUS_PASS_THROUGH);
                buffer.putInt(data_len);
                buffer.put(src);
                buffer.position(0);
                sendByDataChannel("sendToCirrusPassThrough", buffer);
            } catch (Exception e) {
                CGLog.e("Failed to sendSubScribePriviledge, cause " + e);
            }
        });
    }

    public void setCgInput() {
        String data = PREFIX_INPUT_CMD + CMD_INPUT_SET_CGINPUT;
        sendInputData(data);
    }

    public void setCgInputHeightRatio(float value) {
        String data = PREFIX_INPUT_HEIGHT + value;
        sendInputData(data);
    }
    public void setMultiResolutionQuality(String quality, boolean vip) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "setMultiResolutionQuality: " + quality
                    + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            try {
                CGLog.i(TAG, "xf setMultiResolutionQuality: " + quality + ", " + vip);

                JSONObject sdkInfo = new JSONObject();
                sdkInfo.put("quality", quality);
                sdkInfo.put("vip", vip);
                String jsonString = sdkInfo.toString();
                CGLog.i("setMultiResolutionQuality json: " + jsonString);

                // The frame is [0x81][int length][JSON bytes], for example a body of
                // {"quality":"hd","vip":true}.
                ByteBuffer byteBuffer = ByteBuffer
                        .allocate(5 + jsonString.length()).order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.put(SDK_SEND_CHANNEL_MULTI_RESOLUTION_QUALITY);
                byteBuffer.putInt(jsonString.length());
                byteBuffer.put(jsonString.getBytes());
                byteBuffer.position(0);
                sendByDataChannel("setMultiResolutionQuality", byteBuffer);
            } catch (JSONException e) {
                CGLog.e("setMultiResolutionQuality failed:" + e);
            }
        });
    }
    public void setParams(Map<String, Object> params) {
        // The session id falls back to the literal "KEY_SESSION_ID". Changing it makes
        // getRetryCount start fresh counters under the new key.
        mDeviceId = MapCompat.get(params, KEY_DEVICE_ID, "");
        mSessionId = MapCompat.get(params, KEY_SESSION_ID, "KEY_SESSION_ID");
        mInstanceId = MapCompat.get(params, KEY_INSTANCE_ID, "");
        mGameId = MapCompat.get(params, KEY_GAME_ID, "");
        mUid = MapCompat.get(params, KEY_USER_ID, "");
        mClientType = MapCompat.get(params, KEY_USER_CLIENT_TYPE, 0);
    }

    public void setSize(int viewWidth, int viewHeight, int screenWidth, int screenHeight) {
        // For example, a 1080-wide view on a 1920-wide screen gives a ratio of about 1.78.
        mWidthRatio = viewWidth != 0 ? ((float) screenWidth / viewWidth) : 0;
        CGLog.i(TAG, "width ratio = " + mWidthRatio);
        mHeightRatio = viewHeight != 0 ? ((float) screenHeight / viewHeight) : 0;
        CGLog.i(TAG, "height ratio = " + mHeightRatio);
    }

    public void setVideoBitrate(int min, int max) {
        if (mRtcHandler == null) {
            CGLog.w(TAG,
                    "setVideoBitrate: " + min + " " + max + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            try {
                JSONObject finalRet = new JSONObject();
                // Produces {"SetVideoBitrate":{"min":min,"max":max},"type":mClientType}, sent
                // behind WEBRTC_CONFIG.
                finalRet.put("SetVideoBitrate", (new JSONObject().put("min", min).put("max", max)));
                finalRet.put("type", mClientType);
                sendWebRtcConfig(finalRet.toString());
            } catch (JSONException e) {
                CGLog.e("Failed to create JSON or put data into it, reason: " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void startSendLatencyPing() {
        // A delay of 0 sends the first ping as soon as the handler reaches it, and
        // handleLatencyPing keeps the chain going.
        sendLatencyPing(0);
    }

    public void subscribePriviledge(JSONObject pridicatesJason) {
        // The string is built on the caller's thread. A JSON with no "1" values still sends
        // {"SubscribeMutexRights":""}.
        String retval = fillPrividge(pridicatesJason);
        try {
            JSONObject finalRet = new JSONObject();
            finalRet.put(KEY_RIGHTS_SUBSCRIBE, retval);
            sendSubScribePriviledge(finalRet.toString(), SUBSCRIBE_PRIVILEGE);
        } catch (Exception e) {
            CGLog.e("Failed to subscribePriviledge, cause " + e);
        }
    }

    public void switchToPreferredMode(int mode) {
        if (mRtcHandler == null) {
            CGLog.w(TAG,
                    "switch to preferred mode: " + mode + " ignored caused by rtc handler is null");
            return;
        }
        // mode goes into the cmd field under the same lead byte that
        // remoteMediaStreamTrackSetEnabled uses for 1 and 2.
        mRtcHandler.post(() -> {
            try {
                JSONObject msgObj = new JSONObject();
                msgObj.put(MSG_FIELD_CMD, mode);
                byte[] src = msgObj.toString().getBytes();
                int data_len = src.length;
                ByteBuffer buffer = ByteBuffer.allocate(data_len + 5).order(ByteOrder.LITTLE_ENDIAN);
                buffer.put(NOTIFICATION_BACKGROUND_PUSH_STREAM);
                buffer.putInt(data_len);
                buffer.put(src);
                buffer.position(0);
                sendByDataChannel("switch to preferred mode", buffer);
            } catch (Exception e) {
                CGLog.e("switch to preferred Mode: " + mode);
            }
        });
    }

    public void unSubscribePriviledge(JSONObject pridicatesJason) {
        // Uses the same name list as subscribePriviledge but under the unsubscribe key and lead
        // byte 101.
        String retval = fillPrividge(pridicatesJason);
        try {
            JSONObject finalRet = new JSONObject();
            finalRet.put(KEY_RIGHTS_UNSUBSCRIBE, retval);
            sendSubScribePriviledge(finalRet.toString(), UNSUBSCRIBE_PRIVILEGE);
        } catch (Exception e) {
            CGLog.e("Failed to unSubscribePriviledge, cause " + e);
        }
    }

    public void updatePriviledges(JSONObject pridicatesJason) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "updatePriviledges:  ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            // Uses the key=value form, so values other than "1" are also passed on, in a
            // WEBRTC_CONFIG frame instead of the subscribe byte.
            String retval = fillPriviledgeKeyValue(pridicatesJason);
            try {
                JSONObject finalRet = new JSONObject();
                finalRet.put(KEY_RIGHTS_UPDATE, retval);
                sendWebRtcConfig(finalRet.toString());
            } catch (Exception e) {
                CGLog.e("Failed to updatePriviledges, cause " + e);
            }
        });
    }
    public void virtualGamepadSubscribeNotification(int cmd, int[] type, int[] gamepadID) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "virtualGamepadSubscribeNotification: " + cmd + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() ->
        {
        try {
            // Builds {"cmd":cmd,"client_type":[...],"event":[...]}, where the gamepadID array is
            // stored under the "event" key.
            JSONObject msgObj = new JSONObject();

            msgObj.put("cmd", cmd);
            msgObj.put("client_type", new JSONArray(type));
            msgObj.put("event", new JSONArray(gamepadID));
            byte[] src = msgObj.toString().getBytes();
            int data_len = src.length;
            ByteBuffer buffer = ByteBuffer.allocate(data_len + 5).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) VG_REGISTRATION_NOTIFICATION);
            buffer.putInt(data_len);
            buffer.put(src);
            buffer.position(0);

            sendByDataChannel("virtualGamepadSubscribeNotification", buffer);
            CGLog.i("virtualGamepadSubscribeNotification: " + msgObj.toString());
        }
        catch (JSONException e) {
            CGLog.e("JSON construction failed: " + e.getMessage());
        }
        catch (Exception e) {
            CGLog.e("Failed to send virtualGamepadSubscribeNotification, cause: " + e);
        }
        });
    }
}
