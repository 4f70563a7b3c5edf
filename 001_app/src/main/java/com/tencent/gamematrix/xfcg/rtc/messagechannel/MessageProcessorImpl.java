/*
 * Turns each incoming message-channel buffer into calls on the listener. process wraps the buffer
 * in a Segment and switches on its channel type; channels 2 and 3 are switched again on the
 * segment's data type. Several handlers read a four-byte little-endian length and then JSON text,
 * and report a status code: 1 parsed, 2 length over 256, 3 exception. Input-method, pass-through
 * and TV-scene payloads can arrive in pieces and are gathered per channel byte in mMessages until
 * complete. Two flags set from outside switch picture download and input-method handling on or
 * off.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageProcessor for RTC.
 */
public class MessageProcessorImpl implements MessageProcessor {

    private static final String TAG = "MessageProcessorRtc";

    /**
     * Keyed by the byte callers pass to assembleMessage (10, 8 or 12), not the segment's own
     * channel type; an entry holds a message still being assembled and is removed once it is
     * handed back finished.
     */
    private final Map<Byte, Message> mMessages = new HashMap<Byte, Message>();
    @NonNull
    private final IMessageChannel.Listener mListener;
    /**
     * Both flags start true and are read as each segment arrives, so a change applies from the
     * next segment on.
     */
    private boolean mEnableDownloadPic = true;
    private boolean mEnableInputMethod = true;

    /**
     * Both tokens are 9; onPassThrough compares them against bytes 3 and 7 of the assembled
     * message.
     */
    public static final byte PHOTO_OPEN_TOKEN0 = (byte)9;
    public static final byte PHOTO_OPEN_TOKEN1 = (byte)9;

    public MessageProcessorImpl(@NonNull IMessageChannel.Listener listener) {
        this.mListener = listener;
    }

    /**
     * Gets or creates the Message for this channel and adds the segment. When add returns null or
     * true, the entry is removed and returned, so the next segment on that channel starts a fresh
     * Message; otherwise the stored, still-growing message is returned. Callers check isCompleted
     * themselves, because a removed message is not necessarily complete.
     */
    private Message assembleMessage(byte channel, Message.Segment segment) {
        CGLog.i(TAG, "assembleMessage(" + channel + ")");
        Message message = mMessages.get(channel);
        if (message == null) {
            CGLog.i(TAG, "first received " + channel + " message");
            message = new Message();
            mMessages.put(channel, message);
        }

        Boolean result = message.add(segment);
        if (result == null || result) {
            return mMessages.remove(channel);
        } else {
            return message;
        }
    }

    /**
     * Only three cmd values act: 100018 passes the integer exitCode to onSessionConnClose, 110302
     * routes data by its type, and 199901 hands the raw body on unparsed. Other cmds are ignored.
     * When JSON parsing fails, the error is logged and no callback is made.
     */
    private void handleKcirrusToClientNotify(int cmd, String body) {
        switch (cmd) {
            case 100018:
                try {
                    JSONObject time = new JSONObject(body);
                    int longtimeFront = time.getInt("exitCode");
                    if (mListener != null) {
                        mListener.onSessionConnClose(longtimeFront);
                    }
                } catch (JSONException e) {
                    CGLog.i(TAG, "parase CMD_SESSION_CLOSE failed: " + e);
                }

                break;
            case 110302:
                try {
                    JSONObject params = new JSONObject(body);
                    final String type = params.getString("type");
                    final String data = params.getString("data");
                    if (mListener != null) {
                        // A type other than these two is dropped without a log line.
                        if ("channel-data".equals(type)) {
                            mListener.onChannelData(data);
                        } else if ("channel-ack".equals(type)) {
                            mListener.onChannelAck(data);
                        }
                    }
                } catch (JSONException err) {
                    CGLog.w(err.toString());
                }
                break;
            case 199901:
                if (mListener != null) {
                    mListener.onSessionInfo(body);
                }
                break;
            default:
                break;
        }
    }

    private void onBinaryPerfStats(Message.Segment segment) {
        mListener.onBinaryPerfStats(segment.getData(), 1);
    }

    /**
     * Dispatches on the segment's data type; unknown types are ignored.
     */
    private void onClientConfig(Message.Segment segment) {
        final int type = segment.getDataType();
        CGLog.i(TAG, "data type: " + type);

        switch (type) {
            case 5: {
                // Any nonzero int means on; only 0 means off.
                boolean enable = segment.getInt() != 0;
                CGLog.i(TAG, "voice input switch: " + enable);
                mListener.onVoiceSwitch(enable);
                break;
            }

            case 6: {
                boolean enable = segment.getInt() != 0;
                CGLog.i(TAG, "gps input switch: " + enable);
                mListener.onGpsSwitch(enable);
                break;
            }

            case 96:
                onVirtualGamePadSdkData(segment);
                break;

            case 98:
                onVirtualGamePadParams(segment);
                break;

            case 7:
                onDownloadPicture(segment);
                break;

            case 10:
                onInputMethod(segment);
                break;

            case 11:
                onPrivilegeNotification(segment);
                break;

            case 12:
                onTvScenesMonitor(segment);
                break;

            case 13:
                // The sense is inverted here: a value of 0 gives true, and any other value gives
                // false.
                boolean need_aware = segment.getInt() == 0;
                CGLog.i(TAG, "onMouseCursor capture: " + need_aware);
                mListener.onMouseCapture(need_aware);
                break;

            case 8:
                onPassThrough(segment);
                break;

            default:
                break;
        }
    }

    /**
     * Only data type 107 is handled; every other type is dropped.
     */
    private void onConnectionNotification(Message.Segment segment) {
        final int type = segment.getDataType();
        CGLog.i(TAG, "data type: " + type);

        switch (type) {
            case 107:
                onConnectionStateNotification(segment);
                break;

            default:
                break;
        }
    }

    /**
     * The length sits in bytes 2 to 5, little-endian; for example 0x10 0x00 0x00 0x00 gives 16,
     * and the JSON is read from byte 6 to 21. The finally block reports on every path: 2 with zero
     * and null fields when the length is over 256, 1 after a clean parse, and 3 when anything
     * throws, including a negative length or a short array.
     */
    private void onConnectionStateNotification(Message.Segment segment) {
        byte[] bytes = new byte[segment.capacity()];
        segment.getBytes(bytes);
        int result = 0;
        int clientType = 0;
        String sessionId = null;
        String id = null;
        int event = 0;
        try {
            int len = bytes[2] & 0xff
                    | (bytes[3] & 0xff) << 8
                    | (bytes[4] & 0xff) << 16
                    | (bytes[5] & 0xff) << 24;
            if (len > 256) { // should never happen
                result = 2;
                return;
            }
            // Set before parsing so that an exception after this point replaces it with 3.
            result = 1;

            String json_message = new String(bytes, 6, len);
            JSONObject data = new JSONObject(json_message);

            event = data.optInt("event");
            clientType = data.optInt("client_type");
            sessionId = data.optString("sessionID", "");
            id = data.optString("id", "");

            CGLog.i("event = " + event
                    + " clientType = " + clientType
                    + " sessionId = " + sessionId);
        } catch (Exception err) {
            result = 3;
        } finally {
            mListener.onClientConnectionMessageData(result,
                    clientType, sessionId, id, event);
        }
    }

    private void onDownloadPicture(Message.Segment segment) {
        if (!mEnableDownloadPic) {
            CGLog.w("disable download picture");
            return;
        }

        // Four ints give, in order, the name length, the total file length, this segment's data
        // length and the last-piece flag.
        final int nameLen = segment.getInt();
        final int fileLen = segment.getInt();
        final int segLen = segment.getInt();
        final int isLast = segment.getInt();

        // the name starts at offset 21, followed by the data
        if (nameLen < 0 || segLen < 0
                || 21L + nameLen + segLen > segment.capacity()) {
            CGLog.e(TAG, "onDownloadPicture invalid length: nameLen=" + nameLen
                    + ", segLen=" + segLen + ", channel capacity=" + segment.capacity());
            return;
        }
        // With nameLen 8 and segLen 100, the name is bytes 21 to 28 and the data bytes 29 to 128,
        // so capacity must be at least 129 to pass the check above.
        byte[] nameBytes = new byte[nameLen];
        segment.getBytes(nameBytes, 21, nameLen);
        final String name = new String(nameBytes);
        CGLog.i("Received photo from game: " + name
                + ", nameLen=" + nameLen + ", fileLen=" + fileLen + ", segLen=" + segLen
                + ", isLast=" + isLast + ", channel capacity=" + segment.capacity());

        byte[] dataBytes = new byte[segLen];
        segment.getBytes(dataBytes, nameLen + 21, segLen);

        // Only an isLast of exactly 1 marks the final piece.
        mListener.onPictureDownload(name, dataBytes, isLast == 1);
    }

    /**
     * Returns until all pieces are assembled; the joined text must then match a command exactly,
     * or start with the clipboard prefix. For example "imme:cp:abc" delivers "abc". Any other text
     * is ignored.
     */
    private void onInputMethod(Message.Segment segment) {
        if (!mEnableInputMethod) {
            return;
        }
        Message message = assembleMessage((byte) 10, segment);
        Boolean isCompleted = message.isCompleted();
        if (isCompleted == null || !isCompleted)
            return;

        byte[] bytes = message.getBytes();
        String text = new String(bytes);
        CGLog.i("Debug-Input", "received: " + text);
        switch (text) {
            case "control:connected":
                mListener.onInputConnected();
                break;
            case "imme:onStartInput":
                mListener.onInputStart();
                break;
            case "imme:onFinishInput":
                mListener.onInputFinish();
                break;
            default:
                if (text.startsWith("imme:cp:")) {
                    String clip = text.substring("imme:cp:".length());
                    mListener.onInputClipboard(clip);
                }
                break;
        }
    }

    /**
     * The length is in bytes 1 to 4, little-endian, and the JSON starts at byte 5. A length of 20
     * needs at least 25 bytes. A missing cmd or body makes getInt or getString throw; this is
     * logged and nothing is dispatched.
     */
    private void onKcirrusToClientNotify(Message.Segment segment) {
        byte[] bytes = segment.getDataBytes();
        try {
            int len = bytes[1] & 0xff
                    | (bytes[2] & 0xff) << 8
                    | (bytes[3] & 0xff) << 16
                    | (bytes[4] & 0xff) << 24;
            if (len < 0 || len + 5 > bytes.length) {
                CGLog.e(TAG, "kcirrusToclientNotify invalid length: " + len);
                return;
            }
            String json_message = new String(bytes, 5, len);
            JSONObject data = new JSONObject(json_message);
            int cmd = data.getInt("cmd");
            String body = data.getString("body");
            CGLog.i(TAG, "kcirrusToclientNotify mChannelType: " + segment.getChannelType() +
                    ", body: " + data + ", cmd: " + cmd);
            handleKcirrusToClientNotify(cmd, body);
        } catch (Exception e) {
            CGLog.e(TAG, "kcirrusToclientNotify failed: " + e);
        }
    }

    /**
     * Uses the same length layout as the notify handler, with a 256-byte cap. When ret is 2 or 3,
     * the listener receives the defaults 0 bps and quality 5.0. Fields missing from valid JSON
     * also fall back to 0 and 5.0 while ret stays 1.
     */
    private void onNetworkBandWidth(Message.Segment segment) {
        byte[] bytes = segment.getDataBytes();
        int ret = 0;
        int bts_per_sec = 0;
        double quality = 5.0;

        try {
            int len = bytes[1] & 0xff
                    | (bytes[2] & 0xff) << 8
                    | (bytes[3] & 0xff) << 16
                    | (bytes[4] & 0xff) << 24;

            if (len > 256) {
                ret = 2;
                return;
            }
            ret = 1;

            String json_message = new String(bytes, 5, len);
            JSONObject data = new JSONObject(json_message);
            bts_per_sec = data.optInt("bandwidth_bps");
            quality = data.optDouble("network_quality", 5.0);
        } catch (Exception err) {
            ret = 3;
        } finally {
            mListener.onSetWebRtcNetworkBandWidth(ret, bts_per_sec, quality);
        }
    }

    /**
     * Nothing is delivered until the message is complete. Text that is not a token match goes to
     * onChannelRawMessage unless it has a non-empty body field. Text that is not JSON is only
     * logged.
     */
    private void onPassThrough(Message.Segment segment) {
        Message message = assembleMessage((byte) 8, segment);
        Boolean isCompleted = message.isCompleted();
        if (isCompleted == null || !isCompleted) {
            return;
        }
        byte[] bytes = message.getBytes();
        // Either token byte marks a gallery open; each is read only when the message is long
        // enough. Only JSONException is caught below.
        if (bytes.length > 3 && bytes[3] == PHOTO_OPEN_TOKEN0 || bytes.length > 7 && bytes[7] == PHOTO_OPEN_TOKEN1) {
            mListener.onGalleryOpen();
        } else {
            try {
                String text = new String(bytes);
                JSONObject json_message = new JSONObject(text);
                String body = json_message.optString("body");
                // A non-empty body is parsed as nested JSON and routed by type; types other than
                // the two below are dropped, and onChannelRawMessage is skipped.
                if (!TextUtils.isEmpty(body)) {
                    JSONObject body_message = new JSONObject(body);
                    String type = body_message.optString("type", "");
                    String data = body_message.optString("data", "");
                    if ("channel-data".equals(type)) {
                        mListener.onChannelData(data);
                    } else if ("channel-ack".equals(type)) {
                        mListener.onChannelAck(data);
                    }

                    return;
                }
                mListener.onChannelRawMessage(text);
            } catch (JSONException e) {
                CGLog.e(TAG, "onPassThrough failed: " + e);
            }
        }
    }

    private void onPrivilegeNotification(Message.Segment segment) {
        if (segment == null) {
            return;
        }
        // The first five data bytes are skipped; the rest is decoded as the notification text.
        byte[] bytes  = segment.getDataBytes();
        byte[] data = new byte[bytes.length - 5];
        System.arraycopy(bytes, 5, data, 0, data.length);
        String notification = new String(data);
        mListener.onPrivilegeNotification(notification);
    }

    /**
     * Because the callback is in finally, onSwitchSendChannel runs on every path. It receives 1
     * when the length is over 256, when parsing throws, or when sdk_send_channel is absent.
     */
    private void onSdkSendData(Message.Segment segment) {
        byte[] bytes = segment.getDataBytes();
        int channel = 1;
        try {
            int len = bytes[1] & 0xff
                    | (bytes[2] & 0xff) << 8
                    | (bytes[3] & 0xff) << 16
                    | (bytes[4] & 0xff) << 24;
            if (len > 256) {
                return;
            }

            String json_message = new String(bytes, 5, len);
            JSONObject data = new JSONObject(json_message);
            channel = data.optInt("sdk_send_channel", 1);
        } catch (Exception e) {
            CGLog.e(TAG, "onSdkSendData failed: " + e);
        } finally {
            mListener.onSwitchSendChannel(channel);
        }
    }

    /**
     * Two longs are read for the timestamp and the sequence; the size passed on is capacity minus
     * 4, and the last argument is fixed at 0.
     */
    private void onSendChannelPing(Message.Segment segment) {
        long timestamp = segment.getLong();
        long seq = segment.getLong();
        mListener.onSendChannelPing(segment.capacity() - 4, timestamp, seq, 0);
    }

    private void onTvScenesMonitor(Message.Segment segment) {
        Message message = assembleMessage((byte) 12, segment);
        Boolean is_completed = message.isCompleted();
        if (is_completed == null || !is_completed) {
            return;
        }
        // The assembled bytes go out through onChannelData, the same callback used for
        // channel-data messages.
        byte[] bytes = message.getBytes();
        String s = new String(bytes);
        mListener.onChannelData(s);
    }

    /**
     * The first argument is fixed at 1. The second follows the usual codes: 3 if reading throws, 2
     * for a length over 256, and 1 with the JSON text otherwise.
     */
    private void onVirtualGamePadParams(Message.Segment segment) {
        if (segment == null) {
            return;
        }
        byte[] bytes  = segment.getDataBytes();
        String json_message;
        try {
            int len = bytes[2] & 0xff
                    | (bytes[3] & 0xff) << 8
                    | (bytes[4] & 0xff) << 16
                    | (bytes[5] & 0xff) << 24;
            json_message = len > 256 ? null : new String(bytes, 6, len);
        } catch (Exception e) {
            mListener.onVirtualGamePadMessageData(1, 3, null);
            return;
        }

        if (json_message == null) {
            mListener.onVirtualGamePadMessageData(1, 2, null);
            return;
        }
        mListener.onVirtualGamePadMessageData(1, 1, json_message);
    }

    /**
     * The length is in bytes 2 to 5, and the payload starts at byte 6. Only a payload whose first
     * byte is 96 fills keyCode and eventType, each from the next byte read unsigned; for example
     * 96, 200, 1 gives keyCode 200 and eventType 1. When the first byte differs, all fields stay 0
     * with status 0.
     */
    private void onVirtualGamePadSdkData(Message.Segment segment) {
        if (segment == null) {
            return;
        }
        int value = 0;
        int keyCode = 0;
        int eventType = 0;
        int padSdkValue = 0;
        byte[] bytes  = segment.getDataBytes();
        try {
            int len = bytes[2] & 0xff
                    | (bytes[3] & 0xff) << 8
                    | (bytes[4] & 0xff) << 16
                    | (bytes[5] & 0xff) << 24;
            if (len < 3 || len > 256) { //允许的最少字节判断
                value = 2;
            } else if (bytes[6+0] == 96) {
                keyCode = bytes[6+1] & 0xff;
                eventType = bytes[6+2] & 0xff;
                if (len >= 4) { //允许的最大字节判断
                    padSdkValue = bytes[6+3] & 0xff;
                }
            }
        } catch (Exception e) {
            value = 3;
        }
        mListener.onVirtualGamePadMessageData(keyCode, value, eventType, padSdkValue);
    }

    /**
     * Affects only segments that arrive later.
     */
    public void enableDownloadPicture(boolean enableDownloadPicture) {
        mEnableDownloadPic = enableDownloadPicture;
    }

    /**
     * Turning this off does not clear a partly assembled input message already held in mMessages.
     */
    public void enableInputMethod(boolean enable) {
        mEnableInputMethod = enable;
    }

    @Override
    public void process(ByteBuffer byteBuffer) {
        Message.Segment segment = new Message.Segment(byteBuffer);
        final byte type = segment.getChannelType();
        CGLog.i(TAG, "channel type: " + type);
        switch (type) {
            case 2:
                onClientConfig(segment);
                break;

            case 3:
                onConnectionNotification(segment);
                break;

            case 108:
                onSdkSendData(segment);
                break;

            case 4:
                onSendChannelPing(segment);
                break;

            case 109:
                onNetworkBandWidth(segment);
                break;

            case -126:
                onBinaryPerfStats(segment);
                break;

            case 7:
                onKcirrusToClientNotify(segment);
                break;

            default:
                break;
        }
    }
}
