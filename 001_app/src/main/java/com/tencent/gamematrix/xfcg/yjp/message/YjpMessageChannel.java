/*
 * Presents a single MessageChannel built from five data-channel objects. All five are created in
 * the constructor with the same listener. The useProtobuf flag, fixed at construction, picks where
 * input goes. Most input and bitrate calls go to the protobuf channel when it is set, and
 * otherwise to the Cirrus channel or, for touch and bitrate, the CgPublisher channel. Acks, SEI,
 * common notifies, kick, perf, ping, SDK info, sensor data, input height ratio, resolution quality
 * and params always go to Cirrus, whatever the flag. init opens the protobuf and start_proto data
 * channels only in protobuf mode, while uninit closes all five.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.hardware.SensorEvent;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

public class YjpMessageChannel implements MessageChannel {

    private final CirrusMessageChannel mCirrusMessageChannel;
    private final CgPublisherMessageChannel mCgPublisherMessageChannel;
    private final DetectionMessageChannel mDetectionMessageChannel;
    private final ProtobufMessageChannel mProtobufMessageChannel;
    private final StartProtoMessageChannel mStartProtoMessageChannel;
    /**
     * Read by each routing method; it cannot change after construction.
     */
    private final boolean mUseProtobuf;

    public YjpMessageChannel(boolean useProtobuf, Listener listener) {
        mUseProtobuf = useProtobuf;

        mCirrusMessageChannel = new CirrusMessageChannel(listener);
        mCgPublisherMessageChannel = new CgPublisherMessageChannel(listener);
        mDetectionMessageChannel = new DetectionMessageChannel(listener);
        mProtobufMessageChannel = new ProtobufMessageChannel(listener);
        // The start_proto channel is built even when protobuf is off. Its constructor therefore
        // registers with TcgProtocol in both modes.
        mStartProtoMessageChannel = new StartProtoMessageChannel(listener);
    }

    @Override
    public void init(PeerConnection peerConnection) {
        mCgPublisherMessageChannel.initDataChannel(peerConnection);
        mCirrusMessageChannel.initDataChannel(peerConnection);
        mDetectionMessageChannel.initDataChannel(peerConnection);

        // With the flag off, only the CgPublisher, Cirrus and detection data channels are opened.
        if (mUseProtobuf) {
            mProtobufMessageChannel.initDataChannel(peerConnection);
            mStartProtoMessageChannel.initDataChannel(peerConnection);
        }
    }

    @Override
    public boolean isUseProtobuf() {
        return mUseProtobuf;
    }

    @Override
    public void sendCgInputKeyCode(int keyCode) {
        // Same choice as most input methods: the protobuf channel when enabled, otherwise Cirrus.
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendCgInputKeyCode(keyCode);
        } else {
            mCirrusMessageChannel.sendCgInputKeyCode(keyCode);
        }
    }

    @Override
    public void sendCgInputText(String text) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendCgInputText(text);
        } else {
            mCirrusMessageChannel.sendCgInputText(text);
        }
    }

    @Override
    public void sendChannelAck(String ack) {
        // Always sent over Cirrus, even in protobuf mode.
        mCirrusMessageChannel.sendChannelAck(ack);
    }

    @Override
    public void sendChannelData(String data) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendChannelData(data);
        } else {
            mCirrusMessageChannel.sendChannelData(data);
        }
    }

    @Override
    public void sendClientSei(String sei) {
        // SEI is sent through the common-type notify path with command 4, the same call
        // sendCommonTypeNotify makes.
        mCirrusMessageChannel.sendCommonTypeNotify(4, sei);
    }

    @Override
    public void sendCommonTypeNotify(int cmd, String data) {
        mCirrusMessageChannel.sendCommonTypeNotify(cmd, data);
    }

    @Override
    public void sendCopiedText(String text) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendCopiedText(text);
        } else {
            mCirrusMessageChannel.sendCopiedText(text);
        }
    }

    @Override
    public void sendGamePadByteBuffer(ByteBuffer byteBuffer) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendGamePadData(byteBuffer);
        } else {
            mCirrusMessageChannel.sendGamePadByteBuffer(byteBuffer);
        }
    }

    @Override
    public void sendKeyAction(int keyCode, KeyEvent event, byte keyAction) {
        if (mUseProtobuf) {
            // The protobuf channel also receives the KeyEvent, while Cirrus gets only the key code
            // and action byte.
            mProtobufMessageChannel.sendKeyAction(keyCode, event, keyAction);
        } else {
            mCirrusMessageChannel.sendKeyAction(keyCode, keyAction);
        }
    }

    @Override
    public void sendKickMyself() {
        mCirrusMessageChannel.sendKickMyself();
    }

    @Override
    public void sendMouseAction(int mouseKeyCode, byte keyAction, int x, int y) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendMouseAction(mouseKeyCode, keyAction, x, y);
        } else {
            mCirrusMessageChannel.sendMouseAction(mouseKeyCode, keyAction, x, y);
        }
    }

    @Override
    public void sendMouseWheel(int wheelDelta, int x, int y) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendMouseWheel(wheelDelta, x, y);
        } else {
            mCirrusMessageChannel.sendMouseWheel(wheelDelta, x, y);
        }
    }

    @Override
    public void sendPerfData(List<String> perf, int rtt, int packetsRecved, int packetsDropped, int networkQuality) {
        // Perf, ping, SDK info and sensor data below all go to Cirrus only, whatever the flag.
        mCirrusMessageChannel.sendPerfData(perf, rtt, packetsRecved, packetsDropped, networkQuality);
    }

    @Override
    public void sendPing(int length, long T, long N, long n) {
        mCirrusMessageChannel.sendPing(length, T, N, n);
    }

    @Override
    public void sendSdkInfo(JSONObject jsonObject) {
        mCirrusMessageChannel.sendSdkInfo(jsonObject);
    }

    @Override
    public void sendSensorEvent(SensorEvent sensorEvent) {
        mCirrusMessageChannel.sendSensorEvent(sensorEvent);
    }

    @Override
    public void sendTouchEvent(MotionEvent event) {
        // Outside protobuf mode, touch goes to CgPublisher rather than Cirrus, unlike the other
        // input.
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendTouchEvent(event);
        } else {
            mCgPublisherMessageChannel.sendTouchEvent(event);
        }
    }

    @Override
    public void sendTouchMouseEvent(MotionEvent event) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendTouchMouseEvent(event);
        } else {
            mCirrusMessageChannel.sendTouchMouseEvent(event);
        }
    }

    @Override
    public void setCgInput() {
        if (mUseProtobuf) {
            mProtobufMessageChannel.setCgInput();
        } else {
            mCirrusMessageChannel.setCgInput();
        }
    }

    @Override
    public void setCgInputHeightRatio(float heightRatio) {
        // Height ratio and resolution quality have no protobuf path and always go to Cirrus.
        mCirrusMessageChannel.setCgInputHeightRatio(heightRatio);
    }

    @Override
    public void setCgMultiResolutionQuality(String quality, boolean vip) {
        mCirrusMessageChannel.setMultiResolutionQuality(quality, vip);
    }

    @Override
    public void setDegree(int degree) {
        // Only CgPublisher receives the rotation degree.
        mCgPublisherMessageChannel.setDegree(degree);
    }

    @Override
    public void setHandlerThread(HandlerThread handlerThread) {
        // Four channels get the handler thread; the start_proto channel is not passed it here.
        mCgPublisherMessageChannel.setHandlerThread(handlerThread);
        mCirrusMessageChannel.setHandlerThread(handlerThread);
        mDetectionMessageChannel.setHandlerThread(handlerThread);
        mProtobufMessageChannel.setHandlerThread(handlerThread);
    }

    @Override
    public void setParams(Map<String, Object> params) {
        mCirrusMessageChannel.setParams(params);
    }

    @Override
    public void setSize(int rendererWidth, int rendererHeight, int frameWidth, int frameHeight) {
        // CgPublisher takes only the renderer size, while Cirrus and protobuf also get the frame
        // size.
        mCgPublisherMessageChannel.setRendererSize(rendererWidth, rendererHeight);
        mCirrusMessageChannel.setSize(rendererWidth, rendererHeight, frameWidth, frameHeight);
        mProtobufMessageChannel.setSize(rendererWidth, rendererHeight, frameWidth, frameHeight);
    }

    @Override
    public void startSendLatencyPing(String name, String deviceId, String sessionId) {
        // The ping starts only when name matches the detection channel; any other name does
        // nothing.
        if (mDetectionMessageChannel.isNameOf(name)) {
            mDetectionMessageChannel.startSendLatencyPing(deviceId, sessionId);
        }
    }

    @Override
    public void uninit() {
        // All five are closed, including the two that init skips when protobuf is off.
        mCgPublisherMessageChannel.uninitDataChannel();
        mCirrusMessageChannel.uninitDataChannel();
        mDetectionMessageChannel.uninitDataChannel();
        mProtobufMessageChannel.uninitDataChannel();
        mStartProtoMessageChannel.uninitDataChannel();
    }

    @Override
    public void sendBitrateRange(byte level, short fps, short minBitrate, short maxBitrate) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendBitrateRange(level, fps, minBitrate, maxBitrate);
        } else {
            mCgPublisherMessageChannel.sendBitrateRange(level, fps, minBitrate, maxBitrate);
        }
    }

    @Override
    public void sendBitrateRange(String channelName, byte level, short fps, short minBitrate,
                                 short maxBitrate) {
        if (mUseProtobuf) {
            // Nothing is sent unless channelName names the channel active for the current mode.
            // For example, in protobuf mode, passing the CgPublisher channel's name drops the
            // request.
            if (mProtobufMessageChannel.isNameOf(channelName)) {
                mProtobufMessageChannel.sendBitrateRange(level, fps, minBitrate, maxBitrate);
            }
        } else {
            if (mCgPublisherMessageChannel.isNameOf(channelName)) {
                mCgPublisherMessageChannel.sendBitrateRange(level, fps, minBitrate, maxBitrate);
            }
        }
    }

    @Override
    public void sendMoveMouse(MotionEvent event) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendMouseMove(event);
        } else {
            mCirrusMessageChannel.sendMouseMove(event);
        }
    }

    @Override
    public void sendMoveMouse(int x, int y, int offsetX, int offsetY) {
        if (mUseProtobuf) {
            mProtobufMessageChannel.sendMouseMove(x, y, offsetX, offsetY);
        } else {
            mCirrusMessageChannel.sendMouseMove(x, y, offsetX, offsetY);
        }
    }

    @Override
    public void skipArchive(int actionValue) {
        // Always routed to the start_proto channel, whatever the flag, even though init opens that
        // channel's data channel only in protobuf mode.
        mStartProtoMessageChannel.skipArchive(actionValue);
    }
}
