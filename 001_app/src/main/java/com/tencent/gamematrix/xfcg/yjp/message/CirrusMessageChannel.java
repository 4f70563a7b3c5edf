/*
 * Carries local input and app data over a WebRTC data channel named by NAME, and hands the bytes
 * received on that channel to a MessageProcessor. Public send methods either post a Runnable or
 * enqueue a Message on mRtcHandler, the handler built by provideRtcHandler, so packing and sending
 * mostly run on that handler's looper thread. Raw input frames are little-endian buffers that
 * start with a one-byte event code. JSON messages from generateMessage are framed as a type byte,
 * an int length and the JSON bytes. Touches are rescaled by the ratios from setSize, and until
 * setSize gives non-zero ratios, sendTouchMouseEvent drops every touch; setParams supplies the ids
 * written into JSON messages.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.shared.utils.MapCompat;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

/**
 * Serves both as the data channel's observer, for state changes and incoming buffers, and as the
 * sender of input and control messages on that channel.
 */
public class CirrusMessageChannel extends BaseMessageChannelImpl implements DataChannel.Observer {

    /**
     * Keys that setParams reads from its map; a missing session id falls back to the string
     * KEY_SESSION_ID itself rather than to an empty string.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    public static final String KEY_SESSION_ID = "KEY_SESSION_ID";
    public static final String KEY_INSTANCE_ID = "KEY_INSTANCE_ID";
    public static final String KEY_GAME_ID = "KEY_GAME_ID";
    public static final String KEY_USER_ID = "KEY_USER_ID";

    private static final String TAG;
    // msg field
    private static final String MSG_FIELD_CMD;
    private static final String MSG_FIELD_FROM;
    private static final String MSG_FIELD_TO;
    private static final String MSG_FIELD_ID;
    private static final String MSG_FIELD_TS;
    private static final String MSG_FIELD_SESSION_ID;
    private static final String MSG_FIELD_RETRY_COUNT;
    private static final String MSG_FIELD_BODY;
    private static final String MSG_ENCODER_PROPERTY;

    private static final String NAME;

    //off dataChannel cmd
    private static final int CMD_WEBRTC_OFFER;
    private static final int CMD_WEBRTC_ANSWER;
    private static final int CMD_WEBRTC_ICE;
    private static final int CMD_ERROR;

    // dataChannel cmd
    private static final int CMD_NETWORK_CARRIER;
    private static final int CMD_USER_CONFIG;
    private static final int CMD_CLIENT_CONFIG;
    private static final int CMD_SERVER_CONFIG;
    private static final int CMD_CLIENT_COUNT;
    private static final int CMD_CLIENT_KICK;
    private static final int CMD_SESSION_CLOSE;
    public static final int CMD_CG_GAME_INFO;
    private static final int CMD_CG_SENSOR_INFO;
    private static final int CMD_CG_PERF_DATA;
    private static final int CMD_CG_SDK_INFO;
    private static final int CMD_CG_SUPER_RESOLUTION;
    private static final int CMD_SESSION_ID;
    private static final int CMD_SESSION_INFO;
    private static final int CMD_ENABLE_SR_DOWNSCALE;

    /**
     * Leading type bytes of the length-prefixed frames built by packSignallingMessage,
     * sendCommonTypeNotify and setMultiResolutionQuality.
     */
    private static final byte SIGNALLING_TO_DATA_CHANNEL;
    private static final byte SDK_SEND_CHANNEL_DATA_COMMON_TYPE;
    private static final byte SDK_SEND_CHANNEL_MULTI_RESOLUTION_QUALITY;

    // command id for handler msg
    private static final int WHAT_RECV_MSG;
    private static final int WHAT_TOUCH_MOUSE_EVENT;
    private static final int WHAT_MOUSE_LEFT_DOWN_SCHEDULED;
    private static final int WHAT_RAW_MOUSE_EVENT;
    private static final int WHAT_KEY_BOARD_EVENT;
    private static final int WHAT_SENSOR_EVENT;
    private static final int WHAT_OBJ_MOUSE_MOTION_EVENT;

    /**
     * Milliseconds; used both as the delay before a scheduled left-button press and as the cutoff
     * under which a touch counts as a quick click.
     */
    private static final int MOUSE_PRESS_TIME_THRESHOLD;
    private static final String PREFIX_CLIPBOARD;
    private static final String PREFIX_INPUT_TEXT;
    private static final String PREFIX_INPUT_KEY;
    private static final String PREFIX_INPUT_CMD;
    private static final String PREFIX_INPUT_HEIGHT;
    private static final String CMD_INPUT_SET_CGINPUT;

    private static final byte EVENT_SEND_INPUT_TEXT;
    private static final short SEND_INPUT_TEXT;

    private static final int MAX_RECONNECT_GATE_TIMES;

    /**
     * Receives every incoming buffer, copied by onMessage, on the handler thread.
     */
    private final MessageProcessor mMessageProcessor;
    private final MessageChannel.Listener mListener;

    private String mSessionId;
    private String mDeviceId;
    private String mInstanceId;
    private String mGameId;
    private String mUid;

    /**
     * Video-to-renderer scale factors set by setSize; a value of 0 makes sendTouchMouseEvent drop
     * the event.
     */
    private float mWidthRatio;
    private float mHeightRatio;

    /**
     * Last scaled position per pointer id, used to compute move deltas; indexed by pointer id, so
     * ids must stay below 10 or the array access throws.
     */
    private final Point[] mLastPointerPos = new Point[10];
    /**
     * Set on every down and reset to -1 on the first up, so only the first up after a down can
     * produce a quick click.
     */
    private long mTouchDownTimeStamp;
    /**
     * True when a down event reported exactly two pointers, which makes the next ACTION_UP also
     * send a button-2 press and release.
     */
    private boolean mSecondPointerUp;

    /**
     * Per-session, per-command send counter read by getRetryCount; outer key is mSessionId, inner
     * key is the command.
     */
    private final Map<String, Map<Integer, Integer>> mRetryCountMap = new HashMap<>();

    public CirrusMessageChannel(MessageChannel.Listener listener) {
        this.mListener = listener;

        this.mMessageProcessor = new MessageProcessorImpl(listener);

        // Pre-fills the array so onTouch can write x and y without null checks.
        for (int i = 0; i < mLastPointerPos.length; i++) {
            mLastPointerPos[i] = new Point();
        }
    }

    private ByteBuffer packSignallingMessage(JSONObject message) {
        // Serializes the JSON and frames it with the same header as the String overload.
        return packSignallingMessage(message.toString());
    }

    // 1 byte type + 4 bytes length + message content
    private ByteBuffer packSignallingMessage(String message) {
        byte[] messageBytes = message.getBytes();
        int length = messageBytes.length;
        ByteBuffer byteBuffer = ByteBuffer.allocate(1 + 4 + length).order(ByteOrder.LITTLE_ENDIAN);
        // Absolute puts at indexes 0 and 1 leave the position at 0, so it must be moved to 5
        // before the relative put of the body.
        byteBuffer.put(0, SIGNALLING_TO_DATA_CHANNEL);
        byteBuffer.putInt(1, length);
        ((Buffer) byteBuffer).position(5);
        byteBuffer.put(messageBytes);
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    /**
     * Mutates the event's values array in place, so both the sender and any later reader of the
     * same SensorEvent see the changed values.
     */
    private void adjustSensorEvent(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        float[] acc = sensorEvent.values;
        if (acc == null || acc.length < 3) {
            return;
        }

        float xAcc = acc[0];
        float yAcc = acc[1];
        float zAcc = acc[2];
        // Acts only when the x axis has the largest magnitude; the whole vector is then negated
        // when x is zero or negative, e.g. (-9.8, 0.1, 0.2) becomes (9.8, -0.1, -0.2).
        if (Math.abs(xAcc) > Math.abs(yAcc) && Math.abs(xAcc) > Math.abs(zAcc)) {
            if (xAcc <= 0) {
                for (int i = 0; i < sensorEvent.values.length; i++) {
                    sensorEvent.values[i] = -sensorEvent.values[i];
                }
            }
        }
    }

    /**
     * Removes any pending WHAT_MOUSE_LEFT_DOWN_SCHEDULED message, so a press that became a move or
     * a short tap never sends a delayed left-button down.
     */
    private void cancelMouseDownScheduledRunnable(String from) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "cancel mouse down scheduled from " + from + " ignored caused by rtc handler is null");
            return;
        }

        // remove mouse down runnable if is scheduled
        mRtcHandler.removeMessages(WHAT_MOUSE_LEFT_DOWN_SCHEDULED);
    }

    /**
     * Builds the JSON envelope: command, sender "sdk", empty receiver, a 32-character hex id from
     * a random UUID with dashes removed, nanoTime as a string, the session id, the retry count and
     * the body. A JSONException is only logged, so the returned object may be partly filled.
     */
    private JSONObject generateMessage(int cmd, JSONObject body) {
        JSONObject message = new JSONObject();
        try {
            message.put(MSG_FIELD_CMD, cmd);
            message.put(MSG_FIELD_FROM, "sdk");
            message.put(MSG_FIELD_TO, "");
            message.put(MSG_FIELD_ID, UUID.randomUUID().toString().replaceAll("-", ""));
            message.put(MSG_FIELD_TS, String.valueOf(System.nanoTime()));
            message.put(MSG_FIELD_SESSION_ID, mSessionId);
            // Calling getRetryCount here also advances the counter, so every generated message
            // counts as one more send of that command in the current session.
            message.put(MSG_FIELD_RETRY_COUNT, getRetryCount(cmd));
            message.put(MSG_FIELD_BODY, body);
        } catch (JSONException e) {
            CGLog.e("generateMessage(" + cmd + ") failed: " + e);
        }

        return message;
    }

    /**
     * Returns how many times this command was already stamped in the current session and stores
     * that number plus one. Example: the first kick message in a session returns 0 and stores 1,
     * the next returns 1 and stores 2. A change of mSessionId through setParams starts fresh
     * counts.
     */
    private int getRetryCount(int cmd) {
        Map<Integer, Integer> cmdRetryCountMap = mRetryCountMap.get(mSessionId);
        if (cmdRetryCountMap == null) {
            cmdRetryCountMap = new HashMap<>();
            cmdRetryCountMap.put(cmd, 1);
            mRetryCountMap.put(mSessionId, cmdRetryCountMap);
            return 0;
        }
        Integer count = cmdRetryCountMap.get(cmd);
        if (count == null) {
            cmdRetryCountMap.put(cmd, 1);
            return 0;
        } else {
            cmdRetryCountMap.put(cmd, count + 1);
            return count;
        }
    }

    /**
     * Only the log text depends on the action; the same action byte goes into the 3-byte frame
     * whatever its value.
     */
    private void onSendKeyboardEvent(byte action, int keyCode) {
        StringBuilder logBuilder = new StringBuilder("");
        if (action == 0x3c) {
            logBuilder.append("keyboard down");
        } else if (action == 0x3d) {
            logBuilder.append("keyboard up");
        } else if (action == 0x3e) {
            logBuilder.append("keyboard press");
        }
        logBuilder.append(" ");
        logBuilder.append(keyCode);
        sendByDataChannel(logBuilder.toString(), packKeyboardEvent(action, keyCode));
    }

    private void onSendMouseMotionEvent(MotionEvent motionEvent) {
        // Sends the event's coordinates unscaled and with zero deltas, unlike onSendRawMouseEvent,
        // which applies the size ratios.
        sendByDataChannel("mouse motion", packMouseMoveEvent((int) motionEvent.getX(), (int) motionEvent.getY(), 0, 0));

    }

    /**
     * The int array layout depends on the code in slot 0: move is [0x4a, x, y, dx, dy], down and
     * up are [code, key, x, y], and wheel is [0x4b, delta, x, y]. Positions are multiplied by the
     * size ratios, while deltas and wheel amounts are sent as given. Any other code is ignored.
     */
    private void onSendRawMouseEvent(int[] coords) {
        int action = coords[0];
        float x;
        float y;
        int dx;
        int dy;
        switch (action) {
            // 74 is 0x4a, the same code that packMouseMoveEvent writes.
            case 74: // mouse move
                x = coords[1] * mWidthRatio;
                y = coords[2] * mHeightRatio;
                dx = coords[3];
                dy = coords[4];
                sendByDataChannel("mouse move", packMouseMoveEvent((int) x, (int) y, dx, dy));
                break;
            case 0x48: // mouse down
            case 0x49: // mouse up
                x = coords[2] * mWidthRatio;
                y = coords[3] * mHeightRatio;
                sendByDataChannel("mouse down/up", packMouseDownUpEvent((byte) action, (byte) coords[1], (int) x, (int) y));
                break;
            case 0x4b: //mouse wheel
                x = coords[2] * mWidthRatio;
                y = coords[3] * mHeightRatio;
                sendByDataChannel("mouse wheel", packMouseWheelEvent(coords[1], (int) x, (int) y));
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @SuppressLint("SwitchIntDef")
    private void onTouch(MotionEvent event) {
        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();
        final int id = event.getPointerId(actionIndex);
        // Example: renderer width 1080 and video width 1920 give a ratio of about 1.78, so a touch
        // at x 540 is sent as x 960.
        final int xi = (int) (event.getX(actionIndex) * mWidthRatio);
        final int yi = (int) (event.getY(actionIndex) * mHeightRatio);

        int count = event.getPointerCount();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                mTouchDownTimeStamp = SystemClock.elapsedRealtime();
                cancelMouseDownScheduledRunnable("mouse down");
                if (mRtcHandler != null) {
                    // The press position rides in arg1 and arg2, so the handler can send it later
                    // without holding the MotionEvent.
                    mRtcHandler.sendMessageDelayed(mRtcHandler.obtainMessage(WHAT_MOUSE_LEFT_DOWN_SCHEDULED, xi, yi), MOUSE_PRESS_TIME_THRESHOLD);
                }
                sendByDataChannel("mouse move", packMouseMoveEvent(xi, yi, 0, 0));
                mLastPointerPos[id].x = xi;
                mLastPointerPos[id].y = yi;
                //2是双指屏幕的pointerCount数目
                if (count == 2) {
                    mSecondPointerUp = true;
                } else {
                    mSecondPointerUp = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < count; i++) {
                    final int pointerId = event.getPointerId(i);
                    final int x = (int) (event.getX(i) * mWidthRatio);
                    final int y = (int) (event.getY(i) * mHeightRatio);
                    int moveX = x - mLastPointerPos[pointerId].x;
                    int moveY = y - mLastPointerPos[pointerId].y;
                    // The squared distance avoids a square root; more than 25 means the finger
                    // moved over 5 scaled pixels from its last recorded position.
                    if (moveX * moveX + moveY * moveY > 25) {
                        cancelMouseDownScheduledRunnable("mouse move");
                        sendByDataChannel("mouse move", packMouseMoveEvent(x, y, moveX, moveY));
                    }
                    // Positions are updated even for small moves, so the next delta is measured
                    // from the latest sample rather than from the last sent one.
                    mLastPointerPos[pointerId].x = x;
                    mLastPointerPos[pointerId].y = y;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                cancelMouseDownScheduledRunnable("mouse up");
                // A held touch (duration at or above the threshold) already had its press sent by
                // the scheduled message, so only the release follows.
                if (mTouchDownTimeStamp > 0) {
                    long duration = SystemClock.elapsedRealtime() - mTouchDownTimeStamp;
                    mTouchDownTimeStamp = -1;
                    if (duration < MOUSE_PRESS_TIME_THRESHOLD) { // fake left click
                        sendByDataChannel("mouse down", packMouseDownUpEvent((byte) 0x48, (byte) 0, xi, yi));
                    }
                }
                sendByDataChannel("mouse up", packMouseDownUpEvent((byte) 0x49, (byte) 0, xi, yi));

                //多指触屏后会先调用ACTION_POINTER_UP而非ACTION_UP，特判处理
                if (action == MotionEvent.ACTION_UP && mSecondPointerUp) {
                    sendByDataChannel("mouse down", packMouseDownUpEvent((byte) 0x48, (byte) 2, xi, yi));
                    sendByDataChannel("mouse up", packMouseDownUpEvent((byte) 0x49, (byte) 2, xi, yi));
                    mSecondPointerUp = false;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Three bytes: action code, key code truncated to its low byte, and a trailing 1.
     */
    private ByteBuffer packKeyboardEvent(byte type, int keyCode) {
        RtcByteBuffer buffer = new RtcByteBuffer(ByteBuffer.allocate(3)
                .order(ByteOrder.LITTLE_ENDIAN));
        buffer.put(type);
        buffer.put((byte) keyCode);
        buffer.put((byte) 1);
        return buffer.getByteBuffer();
    }

    /**
     * Six bytes: event code, button, and x and y as little-endian shorts, so coordinates outside
     * the short range wrap.
     */
    private ByteBuffer packMouseDownUpEvent(byte e, byte key, int x, int y) { //0x48:down,0x49:up
        RtcByteBuffer buffer = new RtcByteBuffer(ByteBuffer.allocate(6)
                .order(ByteOrder.LITTLE_ENDIAN));
        buffer.put(e);
        buffer.put(key);
        buffer.putShort((short) x);
        buffer.putShort((short) y);
        return buffer.getByteBuffer();
    }

    /**
     * Nine bytes: code 0x4a, then x, y, dx and dy as shorts.
     */
    private ByteBuffer packMouseMoveEvent(int x, int y, int dx, int dy) {
        RtcByteBuffer buffer = new RtcByteBuffer(ByteBuffer.allocate(9)
                .order(ByteOrder.LITTLE_ENDIAN));
        buffer.put((byte) 0x4a);
        buffer.putShort((short) x);
        buffer.putShort((short) y);
        buffer.putShort((short) dx);
        buffer.putShort((short) dy);
        return buffer.getByteBuffer();
    }

    /**
     * Seven bytes: code 0x4b, then delta, x and y as shorts.
     */
    private ByteBuffer packMouseWheelEvent(int delta, int x, int y) {
        RtcByteBuffer buffer = new RtcByteBuffer(ByteBuffer.allocate(7)
                .order(ByteOrder.LITTLE_ENDIAN));
        buffer.put((byte) 0x4b);
        buffer.putShort((short) delta);
        buffer.putShort((short) x);
        buffer.putShort((short) y);
        return buffer.getByteBuffer();
    }

    private ByteBuffer packSensorEvent(SensorEvent event) {
        int valueCount = event.values.length;
        // 24 header bytes are the code byte, three padding zeros, type, accuracy, a long timestamp
        // and the value count; for example 3 values give 36 bytes.
        int size = 4 * valueCount + 24;
        ByteBuffer byteBuffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        RtcByteBuffer buffer = new RtcByteBuffer(byteBuffer);
        buffer.put((byte) 0x5c);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putInt(event.sensor.getType());
        buffer.putInt(event.accuracy);
        buffer.putLong(event.timestamp);
        buffer.putInt(valueCount);
        for (int i = 0; i < valueCount; i++) {
            buffer.putFloat(event.values[i]);
        }
        return buffer.getByteBuffer();
    }

    /**
     * Encodes the text as GBK, so its byte length can differ from its character count. Frames it
     * as byte EVENT_SEND_INPUT_TEXT, an int counting the short plus the text, the short
     * SEND_INPUT_TEXT, then the text. Example: "key:13" is 6 bytes, giving a 13-byte buffer with
     * length field 8.
     */
    private void sendInputData(final String data) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send input data " + data + "ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] dataBytes = data.getBytes("gbk");
                    int datalen = dataBytes.length;
                    // 5 bytes for device head + 2 bytes for CG head
                    ByteBuffer byteBuffer = ByteBuffer.allocate(7 + datalen).order(ByteOrder.LITTLE_ENDIAN);
                    // Absolute puts leave the position at 0, which is why it is set to 7 before
                    // the text is appended.
                    byteBuffer.put(0, EVENT_SEND_INPUT_TEXT);   // byte data head
                    byteBuffer.putInt(1, 2 + datalen);  // int data len, ASC2字符串长度 + short长度
                    byteBuffer.putShort(5, SEND_INPUT_TEXT);
                    ((Buffer) byteBuffer).position(7);
                    CGLog.i("sendInputData:  data=" + data
                            + " data len=" + (2 + datalen)
                            + ", position=" + byteBuffer.position()
                            + ", byteBuffer.cap=" + byteBuffer.capacity());
                    byteBuffer.put(dataBytes);
                    //corrects the position to 0
                    ((Buffer) byteBuffer).position(0);
                    sendByDataChannel("send input", byteBuffer);
                } catch (UnsupportedEncodingException e) {
                    CGLog.e(TAG, "sendInputString failed: " + e);
                }
            }
        });
    }

    @Override
    public void onBufferedAmountChange(long l) {

    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "onMessage ignored caused by rtc handler is null");
            return;
        }

        // copy data buffer
        ((Buffer) buffer.data).rewind();
        ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.data.remaining());
        byteBuffer.put(buffer.data);
        ((Buffer) byteBuffer).rewind();
        // send msg
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RECV_MSG, byteBuffer));
    }

    @Override
    public void onStateChange() {
        // Reports state changes only while the channel is not closed; states other than OPEN and
        // CLOSED are just logged.
        if (!isClosed.get() && mDataChannel != null) {
            DataChannel.State state = mDataChannel.state();
            CGLog.i("cirrus data channel state: " + state);
            if (state == DataChannel.State.OPEN) {
                if (mListener != null) {
                    mListener.onDataChannelConnected(NAME);
                }
            } else if (state == DataChannel.State.CLOSED) {
                if (mListener != null) {
                    mListener.onDataChannelDisconnected(NAME);
                }
            }
        }
    }

    @Override
    public String provideDataChannelName() {
        return NAME;
    }

    @Override
    public DataChannel.Observer provideDataChannelObserver() {
        return this;
    }

    @Override
    public Handler provideRtcHandler(HandlerThread handlerThread) {
        return new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull android.os.Message msg) {
                int what = msg.what;

                if (what == WHAT_TOUCH_MOUSE_EVENT) {
                    onTouch((MotionEvent) msg.obj);
                    ((MotionEvent) msg.obj).recycle();
                } else if (what == WHAT_MOUSE_LEFT_DOWN_SCHEDULED) {
                    int xi = msg.arg1;
                    int yi = msg.arg2;
                    sendByDataChannel("mouse down", packMouseDownUpEvent((byte) 0x48, (byte) 0, xi, yi));

                } else if (what == WHAT_RAW_MOUSE_EVENT) {
                    onSendRawMouseEvent((int[]) msg.obj);
                } else if (what == WHAT_OBJ_MOUSE_MOTION_EVENT) {
                    onSendMouseMotionEvent((MotionEvent) msg.obj);
                    ((MotionEvent) msg.obj).recycle();
                } else if (what == WHAT_KEY_BOARD_EVENT) {
                    onSendKeyboardEvent((byte) msg.arg1, msg.arg2);
                } else if (what == WHAT_SENSOR_EVENT) {
                    SensorEvent sensorEvent = (SensorEvent) msg.obj;
                    // Sensor events sent through this path are adjusted on the handler thread,
                    // whereas sendSensorEvent adjusts and packs them on the calling thread.
                    adjustSensorEvent(sensorEvent);
                    sendByDataChannel("sensor event", packSensorEvent(sensorEvent));
                } else if (what == WHAT_RECV_MSG) {
                    mMessageProcessor.process((ByteBuffer) msg.obj);
                }
            }
        };
    }

    /**
     * The key, text, clipboard, set-input and height senders below all go through sendInputData
     * with a text prefix that marks the kind of input.
     */
    public void sendCgInputKeyCode(int code) {
        sendInputData(PREFIX_INPUT_KEY + code);
    }

    public void sendCgInputText(String text) {
        sendInputData(PREFIX_INPUT_TEXT + text);
    }

    /**
     * Wraps the ack in a CMD_CG_GAME_INFO envelope with type "channel-ack"; sendChannelData uses
     * the same command with type "channel-data".
     */
    public void sendChannelAck(String ack) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send channel ack: " + ack + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("type", "channel-ack");
                    body.put("data", ack);

                    JSONObject message = generateMessage(CMD_CG_GAME_INFO, body);
                    ByteBuffer byteBuffer = packSignallingMessage(message);
                    if (byteBuffer != null) {
                        sendByDataChannel("send channel ack", byteBuffer);
                    }
                } catch (JSONException e) {
                    CGLog.e(TAG, "sendChannelAck failed: " + e);
                }
            }
        });
    }

    public void sendChannelData(String data) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send channel data: " + data + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("type", "channel-data");
                    body.put("data", data);

                    JSONObject message = generateMessage(CMD_CG_GAME_INFO, body);
                    ByteBuffer byteBuffer = packSignallingMessage(message);
                    if (byteBuffer != null) {
                        sendByDataChannel("send channel data", byteBuffer);
                    }
                } catch (JSONException e) {
                    CGLog.e(TAG, "sendChannelData failed: " + e);
                }
            }
        });
    }

    /**
     * Empty or null data is dropped before any buffer is built. Relative puts move the position,
     * so it is reset to 0 before sending; any exception is only logged with the data.
     */
    public void sendCommonTypeNotify(int cmd, String data) {
        if (TextUtils.isEmpty(data)) {
            CGLog.w(TAG, "sendCommonTypeNotify data is empty!");
            return;
        }
        // 1 byte type + 4 bytes length + json content
        try {
            JSONObject object = new JSONObject();
            object.put("cmd", cmd);
            object.put("data", data);
            byte[] contentBytes = object.toString().getBytes();
            ByteBuffer bb = ByteBuffer.allocate(1 + 4 + contentBytes.length).order(ByteOrder.LITTLE_ENDIAN);
            bb.put(SDK_SEND_CHANNEL_DATA_COMMON_TYPE);
            bb.putInt(contentBytes.length);
            bb.put(contentBytes);
            ((Buffer) bb).position(0);
            sendByDataChannel("sendCommonTypeNotify: " + cmd, bb);
        } catch (Exception e) {
            CGLog.e("sendCommonTypeNotify data: " + data);
        }
    }

    public void sendCopiedText(String text) {
        sendInputData(PREFIX_CLIPBOARD + text);
    }

    /**
     * Sends the caller's buffer directly from the calling thread, without posting to the handler.
     */
    public void sendGamePadByteBuffer(ByteBuffer byteBuffer) {
        sendByDataChannel("sendGamePadByteBuffer", byteBuffer);
    }

    /**
     * Uses arg1 for the action and arg2 for the key code, which the handler casts back to a byte
     * for onSendKeyboardEvent.
     */
    public void sendKeyAction(int keyCode, byte action) {
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_KEY_BOARD_EVENT, action, keyCode));
    }

    /**
     * Sends an empty body under CMD_CLIENT_KICK; each call also advances that command's retry
     * count for the session.
     */
    public void sendKickMyself() {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send kick myself ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject body = new JSONObject();

                JSONObject message = generateMessage(CMD_CLIENT_KICK, body);
                ByteBuffer byteBuffer = packSignallingMessage(message);
                if (byteBuffer != null) {
                    sendByDataChannel("send kick myself", byteBuffer);
                }
            }
        });
    }

    public void sendMouseAction(int event, byte key, int xi, int yi) {
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RAW_MOUSE_EVENT, new int[]{key, event, xi, yi}));
    }

    public void sendMouseMove(MotionEvent event) {
        // The event is copied with MotionEvent.obtain because the caller may recycle its own
        // instance before the handler runs.
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_OBJ_MOUSE_MOTION_EVENT, MotionEvent.obtain(event)));
    }

    public void sendMouseMove(int x, int y, int dx, int dy) {
        // Coordinates and deltas pass through onSendRawMouseEvent, which scales x and y but not dx
        // and dy.
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RAW_MOUSE_EVENT, new int[]{0x4a, x, y, dx, dy}));
    }

    public void sendMouseWheel(int delta, int xi, int yi) {
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RAW_MOUSE_EVENT, new int[]{0x4b, delta, xi, yi}));
    }

    /**
     * Sends the session ids, network counters and per-frame strings as a CMD_CG_PERF_DATA JSON
     * message; cpuUsage is always 0.
     */
    public void sendPerfData(List<String> perfData, int rtt, int pktRecved, int pktDropped, int netQuality) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send perf data ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("identityId", mUid);
                    body.put("gameId", mGameId);
                    body.put("instanceId", mInstanceId);
                    body.put("sessionId", mSessionId);
                    body.put("sdkRtt", rtt);
                    body.put("sdkPktRecved", pktRecved);
                    body.put("sdkPktDropped", pktDropped);
                    body.put("sdkFramesData", new JSONArray(perfData));
                    body.put("networkQuality", netQuality);
                    body.put("cpuUsage", 0);

                    JSONObject message = generateMessage(CMD_CG_PERF_DATA, body);
                    ByteBuffer byteBuffer = packSignallingMessage(message);
                    if (byteBuffer != null) {
                        sendByDataChannel("send perf data", byteBuffer);
                    }
                } catch (JSONException e) {
                    CGLog.e(TAG, "sendPerfData failed: " + e);
                }
            }
        });
    }

    public void sendPing(final int bytes, final long sdkTs, final long sdkLogicTs, final long appTs) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send ping ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                long timeMs = System.currentTimeMillis();
                long base = timeMs * 1000;
                long systemNano = System.nanoTime();
                // Microsecond wall time: current milliseconds times 1000, plus the sub-millisecond
                // part of nanoTime in microseconds. Example: nanoTime 1234567890 leaves 567890 ns,
                // so 567 µs is added.
                long unix = base + (systemNano - (systemNano / 1000000) * 1000000) / 1000;
                // The size comes from the caller; the fields take 33 bytes (code byte plus four
                // longs), and any extra bytes from allocate stay zero.
                ByteBuffer byteBuffer = ByteBuffer.allocate(bytes).order(ByteOrder.LITTLE_ENDIAN);
                RtcByteBuffer buffer = new RtcByteBuffer(byteBuffer);
                buffer.put((byte) 0xfd);
                buffer.putLong(sdkTs);
                buffer.putLong(sdkLogicTs);
                buffer.putLong(unix);
                buffer.putLong(appTs);
                sendByDataChannel("send ping", buffer.getByteBuffer());
            }
        });
    }

    /**
     * Adds the session, instance, game and device ids to the caller's JSONObject itself, then
     * nests it under "sdkInfo".
     */
    public void sendSdkInfo(final JSONObject data) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send sdk info: " + data + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    data.put("sessionId", mSessionId);
                    data.put("instanceId", mInstanceId);
                    data.put("gameId", mGameId);
                    data.put("deviceId", mDeviceId);

                    JSONObject body = new JSONObject();
                    body.put("sdkInfo", data);

                    JSONObject message = generateMessage(CMD_CG_SDK_INFO, body);
                    ByteBuffer byteBuffer = packSignallingMessage(message);
                    if (byteBuffer != null) {
                        sendByDataChannel("send sdk info", byteBuffer);
                    }
                } catch (JSONException e) {
                    CGLog.e(TAG, "sendSdkInfo failed: " + e);
                }
            }
        });
    }


    public void sendSensorEvent(SensorEvent event) {
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send sensor event: " + event + " ignored caused by rtc handler is null");
            return;
        }

        // Adjustment and packing happen before posting, so the values are captured at call time
        // even if the SensorEvent is reused afterwards.
        adjustSensorEvent(event);
        final ByteBuffer byteBuffer = packSensorEvent(event);
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                sendByDataChannel("sensor event", byteBuffer);
            }
        });
    }

    /**
     * Events are dropped while either ratio is 0, that is before setSize has run or when setSize
     * got a zero renderer size.
     */
    public void sendTouchMouseEvent(MotionEvent event) {
        if (mWidthRatio == 0) {
            CGLog.w(TAG, "frame renderer width ratio is 0");
            return;
        }

        if (mHeightRatio == 0) {
            CGLog.w(TAG, "frame renderer height ratio is 0");
            return;
        }

        if (mRtcHandler == null) {
            CGLog.w(TAG, "send mouse event: " + event + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_TOUCH_MOUSE_EVENT, MotionEvent.obtain(event)));
    }

    public void setCgInput() {
        sendInputData(PREFIX_INPUT_CMD + CMD_INPUT_SET_CGINPUT);
    }

    public void setCgInputHeightRatio(float ratio) {
        sendInputData(PREFIX_INPUT_HEIGHT + ratio);
    }

    public void setMultiResolutionQuality(String quality, boolean vipUser) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("quality", quality);
            obj.put("vip", vipUser);

            String json = obj.toString();
            CGLog.i("setMultiResolutionQuality json: " + json);
            // The buffer is sized from the string's char count, while the body holds getBytes()
            // under the default charset.
            ByteBuffer bb = ByteBuffer.allocate(1 + 4 + json.length()).order(ByteOrder.LITTLE_ENDIAN);
            bb.put(SDK_SEND_CHANNEL_MULTI_RESOLUTION_QUALITY);
            bb.putInt(json.length());
            bb.put(json.getBytes());
            ((Buffer) bb).position(0);

            sendByDataChannel("set multi res quality", bb);
        } catch (JSONException e) {
            CGLog.e("setMultiResolutionQuality failed:" + e);
        }
    }

    /**
     * Fills the ids used by generateMessage, sendPerfData and sendSdkInfo; missing ids become
     * empty strings, and a missing session id becomes "KEY_SESSION_ID".
     */
    public void setParams(Map<String, Object> params) {
        mDeviceId = MapCompat.get(params, KEY_DEVICE_ID, "");
        mSessionId = MapCompat.get(params, KEY_SESSION_ID, KEY_SESSION_ID);
        mInstanceId = MapCompat.get(params, KEY_INSTANCE_ID, "");
        mGameId = MapCompat.get(params, KEY_GAME_ID, "");
        mUid = MapCompat.get(params, KEY_USER_ID, "");
    }

    public void setSize(int rendererW, int rendererH, int videoW, int videoH) {
        // A zero renderer dimension gives a 0 ratio instead of dividing by zero, and that 0 makes
        // sendTouchMouseEvent drop touches.
        mWidthRatio = rendererW == 0 ? 0 : (float) videoW / (float) rendererW;
        CGLog.i(TAG, "width ratio = " + mWidthRatio);
        mHeightRatio = rendererH == 0 ? 0 : (float) videoH / (float) rendererH;
        CGLog.i(TAG, "height ratio = " + mHeightRatio);
    }

    static {
        TAG = "CirrusMessageChannel";
        MSG_FIELD_CMD = "cmd";
        MSG_FIELD_FROM = "from";
        MSG_FIELD_TO = "to";
        MSG_FIELD_ID = "id";
        MSG_FIELD_TS = "ts";
        MSG_FIELD_SESSION_ID = "sessionId";
        MSG_FIELD_RETRY_COUNT = "retryCount";
        MSG_FIELD_BODY = "body";
        MSG_ENCODER_PROPERTY = "property";

        NAME = "cirrus";
        CMD_WEBRTC_OFFER = 100000;
        CMD_WEBRTC_ANSWER = 100001;
        CMD_WEBRTC_ICE = 100002;
        CMD_ERROR = 1;
        CMD_NETWORK_CARRIER = 100008;
        CMD_USER_CONFIG = 100010;
        CMD_CLIENT_CONFIG = 100011;
        CMD_SERVER_CONFIG = 100032;
        CMD_CLIENT_COUNT = 100012;
        CMD_CLIENT_KICK = 100014;
        CMD_SESSION_CLOSE = 100018;
        CMD_CG_GAME_INFO = 110302;
        CMD_CG_SENSOR_INFO = 110303;
        CMD_CG_PERF_DATA = 100200;
        CMD_CG_SDK_INFO = 100202;
        CMD_CG_SUPER_RESOLUTION = 171700;
        CMD_SESSION_ID = 150101;
        CMD_SESSION_INFO = 199901;
        CMD_ENABLE_SR_DOWNSCALE = 51020803;
        SIGNALLING_TO_DATA_CHANNEL = 126;
        SDK_SEND_CHANNEL_DATA_COMMON_TYPE = 127;
        // As a signed byte, -127 is 0x81 on the wire.
        SDK_SEND_CHANNEL_MULTI_RESOLUTION_QUALITY = -127;
        WHAT_RECV_MSG = 20000;
        WHAT_TOUCH_MOUSE_EVENT = 1100;
        WHAT_MOUSE_LEFT_DOWN_SCHEDULED = 1101;
        WHAT_RAW_MOUSE_EVENT = 1102;
        WHAT_KEY_BOARD_EVENT = 1103;
        WHAT_SENSOR_EVENT = 1200;
        WHAT_OBJ_MOUSE_MOTION_EVENT = 1104;
        // 800 ms press threshold used by onTouch.
        MOUSE_PRESS_TIME_THRESHOLD = 800;
        PREFIX_CLIPBOARD = "cp:";
        PREFIX_INPUT_TEXT = "imme:";
        PREFIX_INPUT_KEY = "key:";
        PREFIX_INPUT_CMD = "cmd:";
        PREFIX_INPUT_HEIGHT = "height:";
        CMD_INPUT_SET_CGINPUT = "set";
        // Header byte and short written by sendInputData.
        EVENT_SEND_INPUT_TEXT = 93;
        SEND_INPUT_TEXT = 1024;
        MAX_RECONNECT_GATE_TIMES = 5;
    }
}
