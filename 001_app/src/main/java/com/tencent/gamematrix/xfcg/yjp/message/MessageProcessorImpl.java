/*
 * Decodes raw client-channel buffers and reports the results through the single listener passed to
 * the constructor. process wraps each buffer in a Message.Segment and branches on its channel
 * type, and for channels 2 and 3 also on its data type. Fixed-layout handlers read lengths, flags
 * and strings straight from byte offsets. Input-method, pass-through and TV-scene data instead go
 * through assembleMessage, which keeps partial messages in mMessages. Several handlers read a
 * little-endian length and a JSON body capped at 256 bytes, then report 1 for success, 2 for too
 * long or 3 for a failure.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageProcessorImpl implements MessageProcessor {
    private static final String TAG = "MessageProcessorYjp";
    public static final byte PHOTO_OPEN_TOKEN0 = 0x09;
    public static final byte PHOTO_OPEN_TOKEN1 = 0x09;

    /**
     * Holds at most one in-progress Message per data type. An entry is removed when
     * assembleMessage hands it back as finished, so the next segment of that type starts a new
     * Message.
     */
    private final Map<Byte, Message> mMessages = new HashMap<>();

    @NonNull
    private final MessageChannel.Listener mListener;

    /**
     * Both switches default to on. When a switch is off, the matching handler returns before
     * reading or assembling anything.
     */
    private boolean mEnableDownloadPic = true;
    private boolean mEnableInputMethod = true;

    public MessageProcessorImpl(@NonNull MessageChannel.Listener listener) {
        mListener = listener;
    }

    public void enableDownloadPicture(boolean enable) {
        this.mEnableDownloadPic = enable;
    }

    public void enableInputMethod(boolean enable) {
        this.mEnableInputMethod = enable;
    }

    /**
     * Adds the segment to the Message stored for this data type, creating and storing one first if
     * none exists. When add returns null or true, the Message is taken out of the map and
     * returned. Otherwise the same stored, still-partial Message is returned, so callers must
     * still check isCompleted.
     */
    private Message assembleMessage(@MessageDataType byte dataType,
                                    @NonNull Message.Segment segment) {
        Message message = mMessages.get(dataType);
        if (message == null) {
            message = new Message();
            mMessages.put(dataType, message);
        }
        Boolean ret = message.add(segment);
        if (ret == null || ret) {
            return mMessages.remove(dataType);
        }
        return message;
    }

    @Override
    public void process(@NonNull ByteBuffer data) {
        // Channel types without a branch, including any unknown value, are logged and dropped. The
        // value -126 is compared as a signed byte.
        Message.Segment segment = new Message.Segment(data);
        byte channelType = segment.getChannelType();
        CGLog.i(TAG, "channel type: " + channelType);
        if (channelType == 2) {
            onClientConfig(segment);
        } else if (channelType == 3) {
            onConnectionNotification(segment);
        } else if (channelType == 108) {
            onSdkSendData(segment);
        } else if (channelType == 4) {
            onSendChannelPing(segment);
        } else if (channelType == 109) {
            onNetworkBandWidth(segment);
        } else if (channelType == -126) {
            onBinaryPerfStats(segment);
        }
    }

    private void onBinaryPerfStats(Message.Segment segment) {
        // Passes the segment's data on unchanged, with 1 as the second argument.
        mListener.onBinaryPerfStats(segment.getData(), 1);
    }

    private void onClientConfig(@NonNull Message.Segment segment) {
        // The data type is widened to int, so each byte constant compares by value. The voice and
        // GPS switches read one int and treat any nonzero value as on. Unmatched types, such as
        // CursorLock, fall through without effect.
        @MessageDataType int dataType = segment.getDataType();
        CGLog.i(TAG, "data type: " + dataType);
        if (dataType == MessageDataType.VoiceInputControl) {
            boolean on = segment.getInt() != 0;
            CGLog.i(TAG, "voice input switch: " + on);
            mListener.onVoiceSwitch(on);
        } else if (dataType == MessageDataType.GpsInputControl) {
            boolean on = segment.getInt() != 0;
            CGLog.i(TAG, "gps input switch: " + on);
            mListener.onGpsSwitch(on);
        } else if (dataType == MessageDataType.VirtualGamePadSdkData) {
            onVirtualGamePadSdkData(segment);
        } else if (dataType == MessageDataType.VirtualGamePadParams) {
            onVirtualGamePadParams(segment);
        } else if (dataType == MessageDataType.PictureDownload) {
            onDownloadPicture(segment);
        } else if (dataType == MessageDataType.InputMethod) {
            onInputMethod(segment);
        } else if (dataType == MessageDataType.PrivilegeNotification) {
            onPrivilegeNotification(segment);
        } else if (dataType == MessageDataType.TvScenesMonitor) {
            onTvScenesMonitor(segment);
        } else if (dataType == MessageDataType.CursorChange) {
            // cursor changes are ignored here
        } else if (dataType == MessageDataType.PassThrough) {
            onPassThrough(segment);
        }
    }

    private void onConnectionNotification(@NonNull Message.Segment segment) {
        // Only ConnectionStateNotification is handled on this channel; every other data type is
        // logged and ignored.
        @MessageDataType int dataType = segment.getDataType();
        CGLog.i(TAG, "data type: " + dataType);
        if (dataType == MessageDataType.ConnectionStateNotification) {
            onConnectionStateNotification(segment);
        }
    }

    /**
     * Reads a 4-byte little-endian length at bytes 2 to 5, then that many bytes of JSON from byte
     * 6. Once the buffer is copied, the finally block reports exactly once. The code is 1 on
     * success, 2 when the length exceeds 256, and 3 on any exception, such as bad JSON, a negative
     * length or a length running past the buffer. sessionID and id stay null unless parsing got
     * that far.
     */
    private void onConnectionStateNotification(@NonNull Message.Segment segment) {
        int code = 0;
        int clientType = 0;
        int event = 0;
        String sessionID = null;
        String id = null;
        byte[] data = new byte[segment.capacity()];
        segment.getBytes(data);
        try {
            byte[] lenByte = new byte[4];
            lenByte[0] = data[2];//低8位
            lenByte[1] = data[3];
            lenByte[2] = data[4];
            lenByte[3] = data[5];//高8位
            //将4个byte数组组合成一个Int数
            int length = (lenByte[3] & 0xff) << 24 | (lenByte[2] & 0xff) << 16 | (lenByte[1] & 0xff) << 8 | (lenByte[0] & 0xff);
            if (length > 256) {
                code = 2;//超过256约定失败
                return;
            }
            // Set before parsing, so a later exception replaces it with 3 and only a full parse
            // leaves 1.
            code = 1;
            byte[] info = new byte[length];
            System.arraycopy(data, 6, info, 0, info.length);
            JSONObject obj = new JSONObject(new String(info));
            event = obj.optInt("event");
            clientType = obj.optInt("client_type");
            sessionID = obj.optString("sessionID", "");
            id = obj.optString("id", "");
            CGLog.i("event = " + event + " clientType = " + clientType + " sessionId = " + sessionID);
        } catch (Exception e) {
            code = 3;//解析失败
        } finally {
            mListener.onClientConnectionMessageData(code, clientType, sessionID, id, event);
        }
    }

    private void onDownloadPicture(@NonNull Message.Segment segment) {
        if (!mEnableDownloadPic) {
            CGLog.w("disable download picture");
            return;
        }
        // Four ints precede the name. fileLen and isLast are only logged and forwarded, with
        // isLast == 1 passed as the last-piece flag.
        int nameLen = segment.getInt();
        int fileLen = segment.getInt();
        int segLen = segment.getInt();
        int isLast = segment.getInt();
        // the file name starts at offset 21, the picture data right after it
        int available = segment.capacity() - 21;
        // Both lengths must be non-negative and fit in the bytes after offset 21. Comparing segLen
        // with available - nameLen avoids the int overflow that nameLen + segLen could hit.
        // Example: capacity 121 leaves 100 bytes, so nameLen 10 allows segLen up to 90. A capacity
        // under 21 makes available negative and rejects every segment.
        if (nameLen < 0 || segLen < 0 || nameLen > available || segLen > available - nameLen) {
            CGLog.w("invalid picture segment: nameLen=" + nameLen
                    + ", segLen=" + segLen
                    + ", channel capacity=" + segment.capacity());
            return;
        }
        byte[] filenameBytes = new byte[nameLen];
        segment.getBytes(filenameBytes, 21, nameLen);
        String filename = new String(filenameBytes);
        CGLog.i("Received photo from game: " + filename
                + ", nameLen=" + nameLen
                + ", fileLen=" + fileLen
                + ", segLen=" + segLen
                + ", isLast=" + isLast
                + ", channel capacity=" + segment.capacity());
        byte[] photoBytes = new byte[segLen];
        segment.getBytes(photoBytes, 21 + nameLen, segLen);
        mListener.onPictureDownload(filename, photoBytes, isLast == 1);
    }

    private void onInputMethod(@NonNull Message.Segment segment) {
        // Disabled input-method data is dropped before assembly, so no partial message is kept for
        // it.
        if (!mEnableInputMethod)
            return;
        Message message = assembleMessage(MessageDataType.InputMethod, segment);
        // Only a completed message is read; a partial one stays in mMessages until the next
        // segment arrives.
        Boolean ret = message.isCompleted();
        if (ret != null && ret) {
            byte[] data = message.getBytes();
            String msg = new String(data);
            CGLog.e("Debug-Input", "received: " + msg);
            // The three control strings must match exactly. Other text is used only when it starts
            // with imme:cp:, and its remainder, possibly empty, becomes the clipboard text;
            // everything else is ignored.
            switch (msg) {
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
                    if (msg.startsWith("imme:cp:")) {
                        String clipboard = msg.substring("imme:cp:".length());
                        mListener.onInputClipboard(clipboard);
                    }
                    break;
            }
        }
    }

    /**
     * Uses the same length-plus-JSON layout as the connection-state notification, shifted one byte
     * earlier: the length is at bytes 1 to 4 and the JSON starts at byte 5. bandwidth stays 0 and
     * quality stays 5 unless parsing reaches them, and a missing network_quality also gives 5.
     * Codes follow the 1, 2, 3 scheme, and the listener is called in finally.
     */
    private void onNetworkBandWidth(@NonNull Message.Segment segment) {
        int bandwidth = 0;
        double quality = 5;
        int code = 0;
        int length;
        byte[] data = new byte[segment.capacity()];
        segment.getBytes(data);
        try {
            byte[] lenByte = new byte[4];
            lenByte[0] = data[1];//低8位
            lenByte[1] = data[2];
            lenByte[2] = data[3];
            lenByte[3] = data[4];//高8位
            //将4个byte数组组合成一个Int数
            length = (lenByte[3] & 0xff) << 24 | (lenByte[2] & 0xff) << 16 | (lenByte[1] & 0xff) << 8 | (lenByte[0] & 0xff);
            if (length > 256) {
                code = 2;//超过256约定失败
                return;
            }
            code = 1;
            byte[] info = new byte[length];
            System.arraycopy(data, 5, info, 0, info.length);
            JSONObject obj = new JSONObject(new String(info));
            bandwidth = obj.optInt("bandwidth_bps");
            quality = obj.optDouble("network_quality", 5);
        } catch (Exception e) {
            code = 3;//解析失败
        } finally {
            mListener.onSetWebRtcNetworkBandWidth(code, bandwidth, quality);
        }
    }

    /**
     * Reassembles pass-through segments. A completed message is checked for the gallery token at
     * byte 3, then at byte 7, before any JSON parsing. A token byte past the message's end does
     * not match.
     */
    private void onPassThrough(@NonNull Message.Segment segment) {
        Message message = assembleMessage(MessageDataType.PassThrough, segment);
        Boolean ret = message.isCompleted();
        if (ret != null && ret) {
            byte[] data = message.getBytes();
            if (data.length > 3 && data[3] == PHOTO_OPEN_TOKEN0) {
                mListener.onGalleryOpen();
                return;
            }
            if (data.length > 7 && data[7] == PHOTO_OPEN_TOKEN1) {
                mListener.onGalleryOpen();
                return;
            }
            // Without a non-empty body field, the whole text goes to onChannelRawMessage. With
            // one, body must itself be JSON, and only the channel-data and channel-ack types are
            // forwarded. Text that is not JSON is only logged.
            try {
                String msg = new String(data);
                JSONObject secondData = new JSONObject(msg);
                String body = secondData.optString("body");
                if (!TextUtils.isEmpty(body)) {
                    // body: {"type":xxx, "data":xxx}
                    JSONObject json = new JSONObject(body);
                    String type = json.optString("type", "");
                    String jsonData = json.optString("data", "");
                    if ("channel-data".equals(type)) {
                        mListener.onChannelData(jsonData);
                    } else if ("channel-ack".equals(type)) {
                        mListener.onChannelAck(jsonData);
                    }
                } else {
                    mListener.onChannelRawMessage(msg);
                }
            } catch (JSONException e) {
                CGLog.e(TAG, "onPassThrough failed: " + e);
            }
        }
    }

    private void onPrivilegeNotification(@NonNull Message.Segment segment) {
        // The text is every byte after the first five, decoded with the platform default charset.
        int length = segment.capacity() - 5;
        byte[] data = new byte[length];
        segment.getBytes(data, 5, length);
        String msg = new String(data);
        mListener.onPrivilegeNotification(msg);
    }

    /**
     * Reads a little-endian length at bytes 1 to 4 and JSON from byte 5, then takes
     * sdk_send_channel from it. The channel stays 1 when the length exceeds 256, the key is
     * missing or parsing fails. Once the buffer is copied, the finally block reports the channel
     * in every case.
     */
    private void onSdkSendData(@NonNull Message.Segment segment) {
        int channel = 1;
        int length;
        byte[] data = new byte[segment.capacity()];
        segment.getBytes(data);
        try {
            byte[] secondLenBytes = new byte[4];
            secondLenBytes[0] = data[1];//低8位
            secondLenBytes[1] = data[2];
            secondLenBytes[2] = data[3];
            secondLenBytes[3] = data[4];//高8位
            //将4个byte数组组合成一个Int数
            length = (secondLenBytes[3] & 0xff) << 24 | (secondLenBytes[2] & 0xff) << 16
                    | (secondLenBytes[1] & 0xff) << 8 | (secondLenBytes[0] & 0xff);
            if (length <= 256) {
                byte[] sencondBytes = new byte[length];
                System.arraycopy(data, 5, sencondBytes, 0, sencondBytes.length);
                JSONObject obj = new JSONObject(new String(sencondBytes));
                channel = obj.optInt("sdk_send_channel", 1);
            }
        } catch (Exception e) {
            CGLog.e(TAG, "onSdkSendData failed: " + e);
        } finally {
            mListener.onSwitchSendChannel(channel);
        }
    }

    private void onSendChannelPing(@NonNull Message.Segment segment) {
        // Reads two longs in order and reports them with the segment capacity minus 4 and a last
        // argument of 0.
        long ping = segment.getLong();
        long pong = segment.getLong();
        mListener.onSendChannelPing(segment.capacity() - 4, ping, pong, 0);
    }

    private void onTvScenesMonitor(@NonNull Message.Segment segment) {
        // Reassembles segments the same way the input-method path does. It forwards the completed
        // text through onChannelData, the same callback pass-through channel-data uses.
        Message message = assembleMessage(MessageDataType.TvScenesMonitor, segment);
        Boolean ret = message.isCompleted();
        if (ret != null && ret) {
            byte[] data = message.getBytes();
            mListener.onChannelData(new String(data));
        }
    }

    /**
     * Uses the connection-state layout, with the length at bytes 2 to 5 and the payload from byte
     * 6, but passes the payload on as an unparsed string. json stays null unless result is 1. A
     * length over 256 gives 2 and any exception gives 3, so malformed JSON text still reports 1.
     * The first listener argument is fixed at 1.
     */
    private void onVirtualGamePadParams(@NonNull Message.Segment segment) {
        final int JSON_MAX_LENGTH = 256;
        int result = 0;
        int length;
        String json = null;
        byte[] data = new byte[segment.capacity()];
        segment.getBytes(data);
        try {
            byte[] secondLenBytes = new byte[4];
            secondLenBytes[0] = data[2];//低8位
            secondLenBytes[1] = data[3];
            secondLenBytes[2] = data[4];
            secondLenBytes[3] = data[5];//高8位
            //将4个byte数组组合成一个Int数
            length = (secondLenBytes[3] & 0xff) << 24 | (secondLenBytes[2] & 0xff) << 16
                    | (secondLenBytes[1] & 0xff) << 8 | (secondLenBytes[0] & 0xff);
            if (length > JSON_MAX_LENGTH) {
                result = 2;//长度过大
                return;
            }
            result = 1;//成功
            byte[] seconlBytes = new byte[length];
            System.arraycopy(data, 6, seconlBytes, 0, seconlBytes.length);
            json = new String(seconlBytes);
        } catch (Exception e) {
            result = 3;//解析失败
        } finally {
            mListener.onVirtualGamePadMessageData(1, result, json);
        }
    }

    /**
     * The length at bytes 2 to 5 must cover msgType, msgSubType and result. When the length is at
     * least 4, a fourth byte follows and is read as the screen type.
     */
    private void onVirtualGamePadSdkData(@NonNull Message.Segment segment) {
        int msgType = 0;
        int msgSubType = 0;
        int result = 0;
        int code = 0;
        int gameScreenType = 0;

        byte[] data = new byte[segment.capacity()];
        segment.getBytes(data);
        try {
            // Example: bytes 2 to 9 of 04 00 00 00 60 01 00 02 give length 4, subtype 1, result 0
            // and screen type 2.
            int secondLength = (data[5] & 0xff) << 24 | (data[4] & 0xff) << 16
                    | (data[3] & 0xff) << 8 | (data[2] & 0xff);
            if (secondLength < 3 || secondLength > 256) {//3:最小的长度（msgType,msgSubType,result)
                code = 2;//数据长度不正确
                return;
            }

            msgType = data[6] & 0xff;
            // 0x60 equals VirtualGamePadSdkData. Any other msgType returns early, and the finally
            // block reports all zeros.
            if (msgType != 0x60) {
                return;
            }
            msgSubType = data[7] & 0xff;

            result = data[8] & 0xff;

            //游戏屏幕类型
            gameScreenType = secondLength >= 4 ? data[9] & 0xff : 0;//扩展的一个字节
        } catch (Exception e) {
            // A buffer shorter than its stated length throws, which reports code 3 with whatever
            // fields were read before the failure.
            code = 3;//解析失败
        } finally {
            mListener.onVirtualGamePadMessageData(msgSubType, code, result, gameScreenType);
        }
    }
}
