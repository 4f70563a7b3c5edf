/*
 * Adapts the IMessageChannel interface onto one XfCirrusMessageChannelImpl, which the constructor
 * builds from the context, the RTC event sink and a Listener. Every method with a body checks the
 * delegate for null and then forwards its arguments, sometimes to a delegate method with a
 * different name, so any encoding, threading and transport behaviour lives in the delegate. init
 * hands the delegate a PeerConnection to set up its data channel, and uninit tears it down.
 * Methods that return a boolean return false whenever no delegate is held.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import android.content.Context;
import android.hardware.SensorEvent;
import android.location.Location;
import android.os.HandlerThread;
import android.view.MotionEvent;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

public class XfMessageChannel implements IMessageChannel {

    /**
     * Log tag; only the null-connection check in init uses it.
     */
    private static final String TAG = "XfMessageChannel";
    /**
     * The only delegate. It is assigned once in the constructor and never reassigned in this
     * class, yet every forwarding method still guards it against null.
     */
    private XfCirrusMessageChannelImpl mXfCirrusMessageChannel;

    /**
     * The listener is not stored here. It goes straight to the delegate, so any callbacks on it
     * come from the delegate rather than from this class.
     */
    public XfMessageChannel(Context context, WebRTCEvents xfRtcEvents, Listener messageChannelListener) {
        mXfCirrusMessageChannel = new XfCirrusMessageChannelImpl(context, xfRtcEvents, messageChannelListener);
    }

    /**
     * Callbacks to the owner of this channel about data channel state and bandwidth. The owner
     * supplies one instance through the constructor.
     */
    public interface Listener {

        /**
         * Both connection callbacks carry the name of the data channel whose state changed.
         */
        void onDataChannelConnected(String channelName);

        void onDataChannelDisconnected(String channelName);

        /**
         * Reports a bandwidth range as two integers plus a current value as a double.
         */
        void onSetWebRtcNetworkBandWidth(int min, int max, double current);
    }

    @Override
    public void init(PeerConnection peerConnection) {
        // A null connection is logged and ignored. The delegate never receives a null from here,
        // and the data channel stays uninitialised until init is called again with a real
        // connection.
        if (peerConnection == null) {
            CGLog.e(TAG, "init: peerConnection is null");
            return;
        }
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.initDataChannel(peerConnection);
        }
    }

    @Override
    public void uninit() {
        // This class keeps no state of its own to reset, so teardown is entirely the delegate's
        // uninitDataChannel.
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.uninitDataChannel();
        }
    }


    @Override
    public void setHandlerThread(HandlerThread messageChannelHandlerThread) {
        // The thread is handed to the delegate as is; this class posts nothing to it itself.
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.setHandlerThread(messageChannelHandlerThread);
        }
    }

    @Override
    public void setSize(int canvasW, int canvasH, int surfaceW, int surfaceH) {

    }

    @Override
    public void startSendLatencyPing(String messageName, String rtcId, String rtmpId) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.startSendLatencyPing();
        }
    }

    @Override
    public void sendPing(int interval, long receiveTime, long receiveCallbackTime, long sendPingTime) {
        if (mXfCirrusMessageChannel != null) {
            // The interval and the three timestamps pass through unchanged; any arithmetic on them
            // happens in the delegate.
            mXfCirrusMessageChannel.sendPing(interval, receiveTime, receiveCallbackTime, sendPingTime);
        }
    }

    @Override
    public void sendPerfData(List<String> arrayList, int perfDataSentBytes, int perfDataReceivedBytes, int perfDataPackesSent, int perfDataVideoFrameDelay) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendPerfData(arrayList, perfDataSentBytes, perfDataReceivedBytes, perfDataPackesSent, perfDataVideoFrameDelay);
        }
    }

    @Override
    public void sendKeyAction(int keyCode, byte action) {

    }

    @Override
    public void sendTouchEvent(MotionEvent event) {

    }

    @Override
    public boolean sendButtonEvent(int keyCode, int buttonEvent) {
        // Returns the delegate's answer when a delegate exists. False is also returned when none
        // is held, so a false result does not by itself say which case occurred.
        if (mXfCirrusMessageChannel != null) {
            return mXfCirrusMessageChannel.sendButtonEvent(keyCode, buttonEvent);
        }
        return false;
    }

    @Override
    public void sendMouseAction(int mouseWheel, byte event) {

    }

    @Override
    public void sendMouseWheel(int old, int upDown, int mouseWheelSpeed) {

    }

    @Override
    public void sendMoveMouse(int deltaX, int deltaY, int screenX, int screenY) {

    }

    @Override
    public void sendZennoRioWindowSize(int width, int height) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendZennoRioWindowSize(width, height);
        }
    }

    @Override
    public void sendSensorEvent(SensorEvent sensorEvent) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendSensorEvent(sensorEvent);
        }
    }

    @Override
    public void sendLocationEvent(Location location) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendLocationEvent(location);
        }
    }

    @Override
    public void setMultiResolutionQuality(String quality, boolean needResChange) {
        if (mXfCirrusMessageChannel != null) {
            // The quality string and the resolution-change flag are forwarded unchanged, without
            // validation here.
            mXfCirrusMessageChannel.setMultiResolutionQuality(quality, needResChange);
        }
    }

    @Override
    public void enablePinchFace(boolean pinchFaceEnabled) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.enablePinchFace(pinchFaceEnabled);
        }
    }

    @Override
    public void sendVideoBitrate(int minBandwidthKbps, int maxBandwidthKbps) {
        if (mXfCirrusMessageChannel != null) {
            // The interface method is named send, but the delegate method is setVideoBitrate. Both
            // limits are passed in the order min, max, with no check here that min does not exceed
            // max.
            mXfCirrusMessageChannel.setVideoBitrate(minBandwidthKbps, maxBandwidthKbps);
        }
    }

    @Override
    public void sendBitrateRange(byte videoResolutionRatio, short vgGameParticipantCount, short minKbps, short maxKbps) {

    }

    @Override
    public void sendBitrateRange(String channelName, byte videoResolutionRatio, short vgGameParticipantCount, short minKbps, short maxKbps) {

    }

    @Override
    public void sendBatteryEvent(byte isCharging, byte batteryHealth, byte batteryLevel) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendBatteryEvent(isCharging, batteryHealth, batteryLevel);
        }
    }

    @Override
    public void sendPhoto(String photoInfo) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendPhoto(photoInfo);
        }
    }

    @Override
    public void sendKickMyself() {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendKickMyself();
        }
    }

    @Override
    public void sendCopiedText(String clipboardText) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendCopiedText(clipboardText);
        }
    }

    @Override
    public void enableRemoteMediaStream(boolean enabled) {
        if (mXfCirrusMessageChannel != null) {
            // Maps onto the delegate's remoteMediaStreamTrackSetEnabled, so enabling or disabling
            // the remote stream is decided there.
            mXfCirrusMessageChannel.remoteMediaStreamTrackSetEnabled(enabled);
        }
    }

    @Override
    public void setParams(Map<String, Object> params) {
        // The map is handed over as the same reference, so later changes by the caller are visible
        // to the delegate.
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.setParams(params);
        }
    }

    @Override
    public void sendEnableSeiExtension(short seiVersion) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendEnableSeiExtension(seiVersion);
        }
    }

    @Override
    public void sendClientInfoAndRegisterConnection(int clientInfoVersion, int webRTCVersion, String roomId, String userId, int connType, String localIceCandidateInfo) {
        if (mXfCirrusMessageChannel != null) {
            // All six values are forwarded in the same order. This class does not validate the
            // room or user ids or the ICE candidate string.
            mXfCirrusMessageChannel.sendClientInfoAndRegisterConnection(clientInfoVersion, webRTCVersion, roomId, userId, connType, localIceCandidateInfo);
        }
    }

    @Override
    public void switchToPreferredMode(int preferedMode) {
        // The preferred mode number is forwarded as is; its meaning is defined by the delegate.
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.switchToPreferredMode(preferedMode);
        }
    }

    @Override
    public void sendDataToCirrus(JSONObject data) {
        if (mXfCirrusMessageChannel != null) {
            // Routed to the delegate's pass-through sender, so the JSON payload is not altered on
            // this side.
            mXfCirrusMessageChannel.sendToCirrusPassThrough(data);
        }
    }

    @Override
    public void sendEncodeProperty(JSONObject propData) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendEncodeProperty(propData);
        }

    }

    @Override
    public void sendCgInputText(String text) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendCgInputText(text);
        }

    }

    @Override
    public void sendCgInputKeyCode(int keycode) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendCgInputKeyCode(keycode);
        }
    }

    @Override
    public void setCgInput() {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.setCgInput();
        }
    }

    @Override
    public void setCgInputHeightRatio(float keyboardHeightRatio) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.setCgInputHeightRatio(keyboardHeightRatio);
        }
    }

    @Override
    public void sendClientSei(String seiInfo) {
        if (mXfCirrusMessageChannel != null) {
            // Uses the generic typed-notify path with the type fixed at 4, the same route
            // sendCommonTypeNotify takes with a caller-chosen type.
            mXfCirrusMessageChannel.sendCommonTypeNotify(4, seiInfo);
        }
    }

    @Override
    public void sendSdkInfo(JSONObject sdkInfo) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendSdkInfo(sdkInfo);
        }
    }

    @Override
    public void sendGamePadByteBuffer(ByteBuffer data) {
        if (mXfCirrusMessageChannel != null) {
            // The buffer is passed by reference; this class neither reads nor rewinds it, so its
            // position and limit are whatever the caller left.
            mXfCirrusMessageChannel.sendGamePadByteBuffer(data);
        }
    }

    @Override
    public void sendChannelData(String data) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendChannelData(data);
        }
    }

    @Override
    public void subscribePriviledge(JSONObject data) {
        if (mXfCirrusMessageChannel != null) {
            // The subscribe, unsubscribe and update privilege calls each pass their JSON object
            // straight to the delegate method with the same name.
            mXfCirrusMessageChannel.subscribePriviledge(data);
        }
    }

    @Override
    public void unSubscribePriviledge(JSONObject data) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.unSubscribePriviledge(data);
        }
    }

    @Override
    public void updatePriviledges(JSONObject data) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.updatePriviledges(data);
        }
    }

    @Override
    public void sendChannelAck(String data) {
        if (mXfCirrusMessageChannel != null) {
            mXfCirrusMessageChannel.sendChannelAck(data);
        }
    }

    @Override
    public void virtualGamepadSubscribeNotification(int packageSize, int[] virtualGamePadEventIDs, int[] virtualGamePadIDs) {
        if (mXfCirrusMessageChannel != null) {
            // The two ID arrays are forwarded together with packageSize; no length check against
            // packageSize happens here.
            mXfCirrusMessageChannel.virtualGamepadSubscribeNotification(packageSize, virtualGamePadEventIDs, virtualGamePadIDs);
        }
    }

    @Override
    public boolean sendVirtualGamepadRequest() {
        if (mXfCirrusMessageChannel != null) {
            // Same result rule as sendButtonEvent: false covers both a missing delegate and
            // whatever failure the delegate reports.
            return mXfCirrusMessageChannel.sendVirtualGamepadRequest();
        }
        return false;
    }

    @Override
    public boolean sendVirtualGamepadEvent(int count, int data) {
        if (mXfCirrusMessageChannel != null) {
            // The int and String overloads differ only in the data type passed on, and each
            // reaches the delegate overload of matching type.
            return mXfCirrusMessageChannel.sendVirtualGamepadEvent(count, data);
        }
        return false;

    }

    @Override
    public boolean sendVirtualGamepadEvent(int count, String data) {
        if (mXfCirrusMessageChannel != null) {
            return mXfCirrusMessageChannel.sendVirtualGamepadEvent(count, data);
        }
        return false;
    }

    @Override
    public void sendCommonTypeNotify(int commonType, String data) {
        if (mXfCirrusMessageChannel != null) {
            // General path for typed notifications; sendClientSei is this call with the type fixed
            // at 4.
            mXfCirrusMessageChannel.sendCommonTypeNotify(commonType, data);
        }
    }

    @Override
    public void sendMessageViaDataChannel(ByteBuffer data) {
        if (mXfCirrusMessageChannel != null) {
            // Goes through the delegate's raw data channel send. The first argument is the literal
            // name of this method, and the buffer is handed over by reference.
            mXfCirrusMessageChannel.sendByDataChannel("sendMessageViaDataChannel", data);
        }
    }
}
