// Stand-in for the cloud-game SDK's play session on an allocated cloud device: it plays the device's
// stream through the RTC client that the SDK's factory (XfCgWebRtcFactory) picks for the device in the
// page's container, reports the session's statuses,
// data-channel events, the device's pushed events and performance, and feeds the container's key and controller input through the
// SDK's local-device chain to the stream.
package com.tencent.gamematrix.gmcg.sdk.impl;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.tencent.gamematrix.gmcg.api.GmCgAuthRefreshListener;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgKeyEvent;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPerfListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPushEventListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameLoginInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameShareInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.EventHandleConfig;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.LocalDeviceEventProcessorFactory;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.process.LocalDeviceEventProcessor;
import com.tencent.gamematrix.xfcg.api.CGSessionCtx;
import com.tencent.gamematrix.xfcg.api.PerfValue;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.api.WebRTCParameters;
import com.tencent.gamematrix.xfcg.compat.XfCgWebRtcCompat;
import com.tencent.gamematrix.xfcg.compat.XfCgWebRtcFactory;
import com.tencent.gamematrix.xfcg.rtc.XfExtraInfo;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;

import standin.CloudPlatform;
import standin.StreamServer;

public class CGPlaySessionImpl implements GmCgPlaySession, DcMsgSender, WebRTCEvents {
    private static final String TAG = "CGPlaySessionImpl";
    private final Activity activity;
    private final GmCgDeviceInfo deviceInfo;
    private final GmCgSessionCfg cfg;
    private final FrameLayout container;
    private GmCgPlayStatusListener statusListener;
    private GmCgPlayPerfListener perfListener;
    private GmCgPlayDcEventListener dcEventListener;
    private GmCgPlayPushEventListener pushEventListener;
    private boolean playing;
    private boolean remoteMediaEnabled = true;
    private XfCgWebRtcCompat client;
    private FilterSurfaceViewRenderer renderer;
    private EventHandleConfig eventHandleConfig;
    private LocalDeviceEventProcessor inputProcessor;

    protected CGPlaySessionImpl(Activity activity, GmCgDeviceInfo deviceInfo, GmCgSessionCfg cfg, FrameLayout container) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.cfg = cfg;
        this.container = container;
    }

    public static CGPlaySessionImpl createFromDevice(Activity activity, GmCgDeviceInfo deviceInfo, GmCgSessionCfg cfg, FrameLayout container) {
        return new CGPlaySessionImpl(activity, deviceInfo, cfg, container);
    }

    @Override
    public void setPlayStatusListener(GmCgPlayStatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void removePlayStatusListener() {
        statusListener = null;
    }

    @Override
    public void setPlayPerfListener(GmCgPlayPerfListener listener) {
        perfListener = listener;
    }

    @Override
    public void setPlayDcEventListener(GmCgPlayDcEventListener listener) {
        dcEventListener = listener;
    }

    @Override
    public void setPlayPushEventListener(GmCgPlayPushEventListener listener) {
        pushEventListener = listener;
    }

    @Override
    public void setAuthRefreshListener(GmCgAuthRefreshListener listener) {
    }

    /** Connects to the device's stream (its WebRTC address, else this machine's stream server). */
    @Override
    public void startPlay() {
        CGLog.i(TAG, "startPlay on " + deviceInfo);
        playing = true;
        status(GmCgPlayStatus.StatusStarting, deviceInfo);
        String signalUrl = deviceInfo.streamParam.stream_url_webrtc;
        WebRTCParameters parameters = new WebRTCParameters();
        parameters.signalUrl = signalUrl.isEmpty() ? StreamServer.get().baseUrl() + "/signal" : signalUrl;
        // Whether the device's stream speaks protobuf on its data channels: the platform's stream data says.
        parameters.dataChannelProtobuf = CloudPlatform.get().object("stream").optBoolean("data_channel_protobuf");
        CGSessionCtx ctx = new CGSessionCtx(new CGSessionCtx.DeviceConfig(deviceInfo.getDeviceID(),
                deviceInfo.getControlkey(), deviceInfo.streamParam.instance_id), parameters, deviceInfo.getIdentity(),
                deviceInfo.streamParam.appid, new XfExtraInfo());
        renderer = new FilterSurfaceViewRenderer(activity);
        eventHandleConfig = new EventHandleConfig(deviceInfo.getWidth(), deviceInfo.getHeight(), false, false);
        eventHandleConfig.setDcMsgSender(this);
        inputProcessor = LocalDeviceEventProcessorFactory.getLocalDeviceEventProcessor(eventHandleConfig);
        renderer.setFocusable(true);
        renderer.setFocusableInTouchMode(true);
        renderer.setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN
                ? inputProcessor.onKeyDown(keyCode, event) : inputProcessor.onKeyUp(keyCode, event));
        renderer.setOnGenericMotionListener((v, event) -> inputProcessor.onGenericMotionEvent(event));
        container.addView(renderer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        renderer.requestFocus();
        // A cloud phone's client pulls its stream over HTTP: from the device's address, else this machine's stream server.
        if (deviceInfo.streamParam.stream_url_http.isEmpty()) deviceInfo.streamParam.stream_url_http = StreamServer.get().baseUrl();
        client = XfCgWebRtcFactory.create(new RtcOptions(ctx, parameters));
        client.enableRemoteMediaStream(remoteMediaEnabled);
        client.start();
    }

    @Override
    public void stopPlay() {
        playing = false;
        if (client != null) client.stop();
        status(GmCgPlayStatus.StatusStopped, deviceInfo);
    }

    @Override
    public void resumePlay() {
        playing = true;
    }

    @Override
    public void restartPlay() {
        stopPlay();
        releasePlay();
        startPlay();
    }

    @Override
    public void releasePlay() {
        playing = false;
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        if (inputProcessor != null) {
            inputProcessor.release();
            eventHandleConfig.release();
            inputProcessor = null;
        }
        if (renderer != null) {
            container.removeView(renderer);
            renderer = null;
        }
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageDestroy() {
        releasePlay();
    }

    @Override
    public void sendRestartGameReq() {
        CGLog.i(TAG, "restart game requested");
    }

    @Override
    public void enableRemoteMediaStream(boolean enable) {
        remoteMediaEnabled = enable;
        if (client != null) client.enableRemoteMediaStream(enable);
    }

    @Override
    public void switchOnVoice(boolean enable) {
        if (client != null) client.enableVoice(enable);
    }

    @Override
    public void setPlayStreamQuality(int qualityId) {
    }

    /** The login the phone got for the game goes to the game on the device, on the channel. */
    @Override
    public void loginGameInZennoRio(GmCgGameLoginInfo loginInfo) {
        CGLog.i(TAG, "login game " + loginInfo);
        if (client != null) client.sendChannelData("{\"event\": \"login\", \"channel\": " + loginInfo.autoLoginChannelType
                + ", \"idType\": " + loginInfo.pIdType + ", \"code\": " + JSONObject.quote(loginInfo.pGameDelegateCode)
                + ", \"openId\": " + JSONObject.quote(loginInfo.pGameOpenId) + "}");
    }

    private static JSONObject json(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** What the factory reads: this session's device, its stream's renderer and events; no text editor or filters. */
    private final class RtcOptions implements XfCgWebRtcFactory.Options {
        private final CGSessionCtx ctx;
        private final WebRTCParameters parameters;

        RtcOptions(CGSessionCtx ctx, WebRTCParameters parameters) {
            this.ctx = ctx;
            this.parameters = parameters;
        }

        @Override public android.content.Context getContext() { return activity; }
        @Override public GmCgDeviceInfo getDeviceInfo() { return deviceInfo; }
        @Override public String getGameId() { return deviceInfo.streamParam.appid; }
        @Override public CGSessionCtx getSessionCtx() { return ctx; }
        @Override public boolean useTextureView() { return false; }
        @Override public com.tencent.gamematrix.xfcg.api.TextureViewRenderer getTextureViewRenderer() { return null; }
        @Override public org.webrtc.SurfaceViewRenderer getSurfaceViewRenderer() { return renderer; }
        @Override public WebRTCEvents getWebRTCEvents() { return CGPlaySessionImpl.this; }
        @Override public android.widget.EditText getXfCgTextEditor() { return null; }
        @Override public com.tencent.gamematrix.gmcg.api.model.GmCgGameConfigInfo getGameConfigInfo() { return new com.tencent.gamematrix.gmcg.api.model.GmCgGameConfigInfo(); }
        @Override public WebRTCParameters getWebRTCParameters() { return parameters; }
        @Override public int[] getSensorTypes() { return new int[0]; }
        @Override public int getSuperResolution() { return 0; }
        @Override public com.tencent.gamematrix.gmvideofilter.VideoFilter.Callback getSuperResolutionCallback() { return null; }
        @Override public int getServerEnvType() { return 0; }
        @Override public boolean isEnableRtcDump() { return false; }
        @Override public boolean isDisableMediaEncryption() { return false; }
    }

    private void status(GmCgPlayStatus playStatus, Object data) {
        activity.runOnUiThread(() -> {
            if (statusListener != null) statusListener.onGmCgPlayStatusUpdate(playStatus, data);
        });
    }

    private void dcEvent(java.util.function.Consumer<GmCgPlayDcEventListener> event) {
        activity.runOnUiThread(() -> {
            if (dcEventListener != null) event.accept(dcEventListener);
        });
    }

    // The RTC client's events, as the session reports them.

    @Override
    public void onEventConnected(String sessionId, String message, boolean isReconnection) {
        status(GmCgPlayStatus.StatusConnected, sessionId);
    }

    @Override
    public void onEventDataChannelConnected(String channelId) {
        dcEvent(GmCgPlayDcEventListener::onGmCgPlayDcConnectionReady);
    }

    @Override
    public void onEventFirstFrameRendered() {
        status(GmCgPlayStatus.StatusFirstFramedRendered, deviceInfo);
        // With the first frame the SDK has the game's stream quality levels (the run data's "stream": {"quality_ids"}; none: the default).
        JSONArray ids = CloudPlatform.get().object("stream").optJSONArray("quality_ids");
        GmCgGameStreamQualityCfg[] configs = new GmCgGameStreamQualityCfg[ids == null ? 0 : ids.length()];
        for (int i = 0; i < configs.length; i++) {
            configs[i] = new GmCgGameStreamQualityCfg();
            configs[i].pId = ids.optInt(i);
        }
        status(GmCgPlayStatus.StatusStreamQualityConfigGot, configs);
    }

    @Override
    public void onEventChannelData(String data) {
        // The SDK's own events on the channel: the game asks the phone for a login ({"event": "login", "channel": 1 WX, 2 QQ})
        // or to share ({"event": "share", "type", "message"}).
        JSONObject event = json(data);
        if (event != null && "login".equals(event.optString("event"))) {
            dcEvent(l -> l.onGmCgPlayDcEventLoginRequest(event.optInt("channel")));
            return;
        }
        if (event != null && "share".equals(event.optString("event"))) {
            GmCgGameShareInfo info = new GmCgGameShareInfo();
            info.shareMessage = event.optString("message");
            dcEvent(l -> l.onGmCgPlayDcEventShareInfoEvent(event.optInt("type"), info));
            return;
        }
        dcEvent(l -> l.onGmCgPlayDcEventUnknown(data));
        // The device's game server pushes its events ({"cmd", "body"}) on the channel.
        activity.runOnUiThread(() -> {
            if (pushEventListener != null) pushEventListener.onGmCgPlayPushEventUnknown(data);
        });
    }

    @Override
    public void onEventDisconnect() {
        dcEvent(GmCgPlayDcEventListener::onGmCgPlayDcConnectionLost);
    }

    @Override
    public void onEventConnectFailed(ConnectionState state, String sessionId, String message) {
        activity.runOnUiThread(() -> {
            if (statusListener != null) statusListener.onGmCgPlayError(new GmCgError(state.ordinal(), message));
        });
    }

    // A cloud phone's client (YjpRtcClient, through its events' compat) reports its failure without a message: the SDK's own.
    @Override
    public void onEventConnectFailed(ConnectionState state, String sessionId) {
        onEventConnectFailed(state, sessionId, "Connection to the cloud phone failed (" + state + ")");
    }

    @Override
    public void onEventSamplePerfValueDelivered(PerfValue perf) {
        GmCgPlayPerfInfo info = new GmCgPlayPerfInfo();
        info.pVideoRtt = perf.rtt;
        info.pFps = (long) perf.averageFrameRate;
        info.pBitrate = perf.bitrate;
        info.pVideoStutterLatency = (long) perf.perfdogStutter;
        info.pLostRateNet = (float) perf.lostRateNet;
        activity.runOnUiThread(() -> {
            if (perfListener != null) perfListener.onGmCgPlayPerfUpdate(info);
        });
    }

    // The local-device chain's messages, carried by the RTC client's message channel.

    @Override
    public void send(ByteBuffer byteBuffer) {
        if (client != null) client.sendGamepadEvent(byteBuffer);
    }

    // A phone device's chain (isX86 false) sends controller buffers only; PC pointer and key messages
    // are not carried.
    @Override
    public void send(GmCgMotionEvent event) {
        CGLog.w(TAG, "PC pointer message not carried: " + event.getMotionAction());
    }

    @Override
    public void send(GmCgKeyEvent keyEvent) {
        CGLog.w(TAG, "PC key message not carried: " + keyEvent.getKeyCode());
    }
}
