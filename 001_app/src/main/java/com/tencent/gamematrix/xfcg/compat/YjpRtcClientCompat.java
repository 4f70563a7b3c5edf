/*
 * Adapts a YjpRtcClient to the XfCgWebRtcCompat interface, so callers drive it only through the
 * common interface. Most methods forward straight to the wrapped client, and interface features
 * with no client counterpart are empty no-ops. The virtual gamepad methods build small
 * little-endian byte packets and pass them through sendGamepadEvent, which drops null buffers and
 * then hands the rest to onSendGamePadByteBuffer. The wrapped client is the only state. Among the
 * lifecycle calls, start, stop, restart and onDestroy reach the client, while onStart and pause do
 * nothing.
 */
package com.tencent.gamematrix.xfcg.compat;

import android.location.Location;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGStringUtil;
import com.tencent.gamematrix.xfcg.api.GmCgClientType;
import com.tencent.gamematrix.xfcg.api.yjp.YjpRtcClient;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;
import org.webrtc.RTCStatsCollectorCallback;

public class YjpRtcClientCompat implements XfCgWebRtcCompat {
    /**
     * Fixed at construction. Methods with a null check skip their work when it is null; the rest
     * dereference it directly.
     */
    private final YjpRtcClient mYjpRtcClient;

    public YjpRtcClientCompat(YjpRtcClient mYjpRtcClient) {
        this.mYjpRtcClient = mYjpRtcClient;
    }

    @Override
    public void sendMouseMove(MotionEvent ev) {
        mYjpRtcClient.onSendMouseMove(ev);
    }

    @Override
    public void sendMouseMove(int dwx, int dwy, int dwxdelta, int dwydelta) {
        mYjpRtcClient.onSendMouseMove(dwx, dwy, dwxdelta, dwydelta);
    }

    @Override
    public boolean sendVirtualGamepadEvent(int inputDevice, int event) {
        // Uses absolute puts, which leave the position at 0, so the receiver can read all 4 bytes.
        // For example, inputDevice 1 and event 3 give the bytes 5f 02 01 03.
        ByteBuffer byteBuff = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        byteBuff.put(0, (byte) 0x5f);
        // Byte 1 is the count of bytes after it: the device byte and the event byte.
        byteBuff.put(1, (byte) 2);
        byteBuff.put(2, (byte) inputDevice);
        byteBuff.put(3, (byte) event);
        // Always returns true, because sendGamepadEvent gives no result to check.
        sendGamepadEvent(byteBuff);
        return true;
    }

    @Override
    public void setVideoBitrate(int minBitrateBps, int maxBitrateBps) {
        // With a null client the range is silently ignored.
        if (mYjpRtcClient != null) mYjpRtcClient.setBitRateRange(minBitrateBps, maxBitrateBps);
    }

    @Override
    public boolean sendVirtualGamepadEvent(int inputDevice, String strJson) {
        try {
            // A null strJson or an unsupported charset throws here; the catch below logs it and
            // returns false.
            byte[] bytes = strJson.getBytes("UTF8");
            // Three header bytes followed by the UTF-8 payload.
            ByteBuffer byteBuffer = ByteBuffer.allocate(3 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(0, (byte) 0x5f);
            // As in the 4-byte packet, this byte counts the bytes after it: one device byte plus
            // the payload. For "{}", the payload is 2 bytes, the buffer is 5 bytes and byte 1
            // holds 3.
            byteBuffer.put(1, (byte) (1 + bytes.length));
            byteBuffer.put(2, (byte) inputDevice);

            // Copies the payload from index 3 with absolute puts, so the position stays 0 for the
            // receiver.
            int i = 3;
            for (byte b : bytes) {
                byteBuffer.put(i++, b);
            }
            sendGamepadEvent(byteBuffer);
            return true;
        } catch (Exception e) {
            CGLog.e("sendVirtualGamepadEvent error: " + e);
            return false;
        }
    }

    @Override
    public void ReportSDKInfo(JSONObject data) {
    }

    @Override
    public void clearTouchEventCount() {
        mYjpRtcClient.resetTouchCount();
    }

    @Override
    public void disableMediaEncryption(boolean enable) {
        // Media编解码加密
    }

    @Override
    public void enableIme(boolean enable) {
        mYjpRtcClient.setEnableIme(enable);
    }

    @Override
    public void enableKeepSession(boolean enable) {
        //是否支持后台挂起
    }

    @Override
    public void enableLm(boolean enable) {
        //是否启用LM检测服务
    }

    @Override
    public void enablePassThrough(boolean enable) {
        //是否开启游戏透传
    }

    @Override
    public void enablePerfReport(boolean enable) {
        //是否开启性能上报
    }

    @Override
    public void enablePinchFace(boolean enable) {
        //是否开启捏脸
    }

    @Override
    public void enableRemoteMediaStream(boolean enable) {
        // A true value resumes the remote stream and false pauses it; a null client makes this a
        // no-op.
        if (mYjpRtcClient != null) {
            if (enable) {
                mYjpRtcClient.resumeStream();
            } else {
                mYjpRtcClient.pauseStream();
            }
        }
    }

    @Override
    public void enableSeiExtension(boolean enable) {
        //是否在视频端添加sei
    }

    @Override
    public void enableStutterDetect(boolean enable) {
    }

    @Override
    public void enableTouch(boolean enable) {
        mYjpRtcClient.enableTouch(enable);
    }

    @Override
    public void enableTouchInterpolation(boolean enable) {
    }

    @Override
    public void enableVoice(boolean enable) {
        mYjpRtcClient.enableVoice(enable);
    }

    @Override
    public boolean getAudioStatus() {
        return mYjpRtcClient.isAudioOn();
    }

    @Override
    public boolean getDataChannelConnectedState() {
        // Reports false instead of throwing when there is no client.
        return mYjpRtcClient != null ? mYjpRtcClient.getDataChannelConnectedState() : false;
    }

    @Override
    public XfCgWebRtcCompat getRealRtc() {
        // Returns itself, because there is no further wrapped compat layer to unwrap.
        return this;
    }

    @Override
    public void getRtcStats(RTCStatsCollectorCallback callback) {
        mYjpRtcClient.getStats(callback);
    }

    @Override
    public boolean getSignalServerConnectedState() {
        // Always reports connected; no client state is consulted.
        return true;
    }

    @Override
    public int getTouchEventCount() {
        return (int) mYjpRtcClient.getTouchCount();
    }

    @Override
    public void keepConnection(boolean enable) {
        //保持连接能力
    }

    @Override
    public void kickOffline() {
        //登出
    }

    @Override
    public void onDestroy() {
        mYjpRtcClient.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always reports the key as handled, whatever happens to the forwarded event.
        sendKeyDown(keyCode, event);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        sendKeyUp(keyCode, event);
        return true;
    }

    @Override
    public void onStart() {
        //生命周期onStart
    }

    @Override
    public void pause() {
    }

    @Override
    public void registerSensors(int sensorTypes, int[] recvFrequencies) {
    }

    /**
     *  restart webrtc
     */
    @Override
    public void restart() {
        mYjpRtcClient.restart();
    }

    @Override
    public void sendChannelAck(String dc) {
        //发送APK ack消息
        if (mYjpRtcClient != null) {
            // The ack is sent only when a client exists and CGStringUtil.notEmpty accepts the
            // string.
            if(CGStringUtil.notEmpty(dc)) {
                mYjpRtcClient.sendChannelAck(dc);
            }
        }
    }

    @Override
    public void sendChannelData(String dc) {
        //发送APK android::MSG
        if (mYjpRtcClient != null) {
            // Same guards as sendChannelAck: no client or an empty string sends nothing.
            if(CGStringUtil.notEmpty(dc)) {
                mYjpRtcClient.sendChannelData(dc);
            }
        }
    }

    @Override
    public void sendChannelDataToRemoteClient(int cmd, String data) {
        mYjpRtcClient.sendCommonTypeNotify(cmd, data);
    }

    @Override
    public void sendClose() {
        mYjpRtcClient.closeInputMethod();
    }

    @Override
    public void sendCopiedText(String text) {
        //发送剪切板内容
        mYjpRtcClient.sendCopiedText(text);
    }

    @Override
    public void sendGamepadEvent(ByteBuffer event) {
        // Every gamepad packet built in this class passes through here, and a null buffer is
        // dropped without logging.
        if (event != null) {
            mYjpRtcClient.onSendGamePadByteBuffer(event);
        }
    }

    @Override
    public void sendHeightRatio(float ratio) {
        mYjpRtcClient.setInputMethodHeightRatio(ratio);
    }

    @Override
    public void sendKeyDown(int keyCode, @Nullable KeyEvent keyEvent) {
        mYjpRtcClient.onSendKeyDown(keyCode, keyEvent);
    }

    @Override
    public void sendKeyUp(int keyCode, @Nullable KeyEvent keyEvent) {
        mYjpRtcClient.onSendKeyUp(keyCode, keyEvent);
    }

    @Override
    public void sendMouseLeftButtonDown(int x, int y) {
        mYjpRtcClient.onSendMouseLeftButtonDown(x, y);
    }

    @Override
    public void sendMouseLeftButtonUp(int x, int y) {
        mYjpRtcClient.onSendMouseLeftButtonUp(x, y);
    }

    @Override
    public void sendMouseMiddleButtonDown(int x, int y) {
        mYjpRtcClient.onSendMouseMiddleButtonDown(x, y);
    }

    @Override
    public void sendMouseMiddleButtonUp(int x, int y) {
        mYjpRtcClient.onSendMouseMiddleButtonUp(x, y);
    }

    @Override
    public void sendMouseRightButtonDown(int x, int y) {
        mYjpRtcClient.onSendMouseRightButtonDown(x, y);
    }

    @Override
    public void sendMouseRightButtonUp(int x, int y) {
        mYjpRtcClient.onSendMouseRightButtonUp(x, y);
    }

    @Override
    public void sendMouseWheel(int deltaWheel, int x, int y) {
        mYjpRtcClient.onSendMouseWheel(deltaWheel, x, y);
    }

    @Override
    public void sendPhoto(String msg) {
    }

    @Override
    public void sendTouchMsg(MotionEvent event) {
        mYjpRtcClient.onSendTouchEvent(event);
    }

    @Override
    public boolean sendVirtualGamepadRequest() {
        try {
            // Layout: byte 0 is the header, bytes 1 to 4 hold the int 2 in little-endian order (02
            // 00 00 00), and bytes 5 to 6 hold the short 0x0101. The short is the same two bytes
            // in either byte order.
            ByteBuffer byteBuff = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
            byteBuff.put(0, (byte) 0x61);
            // The value 2 matches the two bytes that follow it.
            byteBuff.putInt(1, 2);
            byteBuff.putShort(5, (short) 0x0101);

            sendGamepadEvent(byteBuff);
            CGLog.i("yjp send virtual gamepad request !");
            return true;
        } catch (Exception e) {
            // Failures are logged and reported as false rather than thrown.
            CGLog.e("sendVirtualGamepadRequest error: " + e);
            return false;
        }
    }

    @Override
    public void setAudioVolume(double volume) {
        mYjpRtcClient.setAudioVolume(volume);
    }

    @Override
    public void setClientType(GmCgClientType type) {
        //设置client type
    }

    @Override
    public void setEncodeProperty(JSONObject property) {
        //编码属性设置
    }

    @Override
    public void setMultiResolutionQuality(String quality, boolean lazyChange) {
        //webrtc底层码率动态变化
        mYjpRtcClient.setMultiResolutionQuality(quality, lazyChange);
    }

    @Override
    public void setNetworkCarrier(String isp, boolean isVip) {
    }

    @Override
    public void setServerConfig(JSONObject config) {
    }

    @Override
    public void setSurfaceView(FilterSurfaceViewRenderer videoView) {
    }

    @Override
    public void setUserLocation(Location location) {
        //设置定位
    }

    @Override
    public void skipArchive(int isForce) {
        mYjpRtcClient.skipArchive(isForce);
    }

    @Override
    public void start() {
        mYjpRtcClient.start();
    }

    @Override
    public void stop() {
        mYjpRtcClient.stop();
    }


    @Override
    public void subscribePriviledge(JSONObject priviledge) {
        //订阅服务
    }

    @Override
    public void switchOnAudio(boolean enable) {
        mYjpRtcClient.switchOnAudio(enable);
    }

    @Override
    public void switchOnGps(boolean enable) {
        //是否开启GPS
    }

    @Override
    public void switchOnVoice(boolean enable) {
        mYjpRtcClient.switchOnVoice(enable);
    }

    @Override
    public void switchToPreferredMode(int controlMode) {
    }

    @Override
    public void unSubscribePriviledge(JSONObject priviledge) {
    }

    @Override
    public void updatePriviledges(JSONObject data) {
    }

    @Override
    public void virtualGamepadSubscribeNotification(int subscribe, int[] notifyCodes, int[] inputDevices) {
    }
}
