/*
 * Picks and builds one of three RTC client wrappers from an Options object, returning each behind
 * XfCgWebRtcCompat so callers drive them through one interface. The device's stream type decides
 * first: types 1 and 3 get a YjpRtcClient configured through its builder. Any other type gets a
 * WebRTCSDK when useSignalServer is true, and an XfRTCClient otherwise. Options is only read
 * during create, and its default methods supply the optional toggles. Only create is public; the
 * three builders are private helpers it dispatches to.
 */
package com.tencent.gamematrix.xfcg.compat;

import android.content.Context;
import android.widget.EditText;

import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameConfigInfo;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmvideofilter.VideoFilter;
import com.tencent.gamematrix.xfcg.api.CGSessionCtx;
import com.tencent.gamematrix.xfcg.api.TextureViewRenderer;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.api.WebRTCParameters;
import com.tencent.gamematrix.xfcg.api.rtc.XfRTCClient;
import com.tencent.gamematrix.xfcg.api.view.XfCgTextEditor;
import com.tencent.gamematrix.xfcg.api.webrtc.WebRTCSDK;
import com.tencent.gamematrix.xfcg.api.yjp.YjpRtcClient;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;

import org.webrtc.SurfaceViewRenderer;

/**
 * 业务调用的WebRTC工厂类
 * 包含GMVE/PC/手机
 */
public class XfCgWebRtcFactory {

    /**
     * The getters are queried while a client is built; nothing here caches them. Defaults turn
     * FEC, frame feedback, event log, the IPv6-only fix and EGL rendering on, and turn event-log
     * output and media-lab native API off. Cloud-control strategy defaults to null.
     */
    public interface Options {
        Context getContext();
        GmCgDeviceInfo getDeviceInfo();
        String getGameId();
        CGSessionCtx getSessionCtx();
        boolean useTextureView();
        TextureViewRenderer getTextureViewRenderer();
        SurfaceViewRenderer getSurfaceViewRenderer();
        WebRTCEvents getWebRTCEvents();
        EditText getXfCgTextEditor();
        GmCgGameConfigInfo getGameConfigInfo();
        WebRTCParameters getWebRTCParameters();
        int[] getSensorTypes();
        int getSuperResolution();
        VideoFilter.Callback getSuperResolutionCallback();
        int getServerEnvType();
        boolean isEnableRtcDump();
        default boolean isEnableEventLogOut() {
            return false;
        }
        boolean isDisableMediaEncryption();
        default boolean isEnableMediaLabNativeApi() {
            return false;
        }
        default boolean isFlexFecOn() {
            return true;
        }
        default boolean isAudioFecOn() {
            return true;
        }
        default boolean isRsRecOn() {
            return true;
        }
        default boolean isFrameFeedbackOn() {
            return true;
        }
        default boolean isEnableEventLog(){
            // 默认开启EventLog
            return true;
        }
        default boolean isEnableIpv6OnlyFix(){
            // 默认开启Ipv6Only修复
            return true;
        }
        default String getMediaLabCloudControl() {
            return null;
        }
        default boolean isRenderUseEGL() {
            return true;
        }
        /**
         * Read only when the stream type is neither 1 nor 3, so overriding it has no effect on the
         * yjp path.
         */
        default boolean useSignalServer() {
            // 是否使用专用信令服务器
            // 云机不受限，直接走其他流程
            // 融合版、GA 默认不走
            return false;
        }
    }

    public static XfCgWebRtcCompat create(Options options) {
        // getDeviceInfo must be non-null because it is dereferenced at once. For example,
        // streamType 3 takes the yjp branch, and streamType 2 with useSignalServer false reaches
        // createXfRtcSdk.
        int streamType = options.getDeviceInfo().streamType;
        if (streamType == 1 || streamType == 3) {
            // 云机
            CGLog.i("start create rtc client with yjp");
            return createYjpRtcClient(options);
        } else {
            // GA 和 融合版
            if (options.useSignalServer()) {
                CGLog.i("start create rtc client with xianfeng_signalserver");
                return createWebRtcSdk(options);
            } else {
                CGLog.i("start create rtc client with xianfeng_new");
                return createXfRtcSdk(options);
            }
        }
    }

    // 以下是具体创建，外部不需使用，设置为private
    private static WebRtcSdkCompat createWebRtcSdk(Options options) {
        WebRTCSDK webRTCSDK = null;
        // useTextureView picks the WebRTCSDK constructor. On the SurfaceView branch the renderer
        // is cast to FilterSurfaceViewRenderer, so a plain SurfaceViewRenderer throws
        // ClassCastException, while null passes the cast.
        if (options.useTextureView()) {
            webRTCSDK = new WebRTCSDK(
                    options.getContext(),
                    options.getSessionCtx(),
                    options.getTextureViewRenderer(),
                    options.getWebRTCEvents());
        } else {
            webRTCSDK = new WebRTCSDK(
                    options.getContext(),
                    options.getSessionCtx(),
                    (FilterSurfaceViewRenderer) options.getSurfaceViewRenderer(),
                    options.getWebRTCEvents());
        }
        return new WebRtcSdkCompat(webRTCSDK);
    }

    private static XfRtcSdkCompat createXfRtcSdk(Options options) {
        CGLog.i("createXfRtcSdk");
        // useTextureView is not consulted here, so this client is always built with the surface
        // renderer cast to FilterSurfaceViewRenderer.
        XfRTCClient xfRTCClient = new XfRTCClient(
                options.getContext(),
                options.getSessionCtx(),
                (FilterSurfaceViewRenderer) options.getSurfaceViewRenderer(),
                options.getWebRTCEvents());
        return new XfRtcSdkCompat(xfRTCClient);
    }

    private static YjpRtcClientCompat createYjpRtcClient(Options options) {
        GmCgDeviceInfo gmCgDeviceInfo = options.getDeviceInfo();
        GmCgGameConfigInfo gameConfigInfo = options.getGameConfigInfo();
        WebRTCParameters parameters = options.getWebRTCParameters();
        SurfaceViewRenderer surfaceView = options.getSurfaceViewRenderer();
        // Fails before any builder work, so no half-configured client is created.
        if (surfaceView == null) {
            throw new IllegalArgumentException("SurfaceViewRenderer is null, Yjp only support SurfaceView now!");
        }
        // 云游需要确认分辨率 0 标准 1 高清 2 超清 3 蓝光
        int resolution = 2;
        if ("1".equalsIgnoreCase(gameConfigInfo.pCodecs1080P60Hz)) {
            // 1080P60fps
            resolution = 3;
            CGLog.i("yjp support 1080p 60fps");
        } else if ("1".equalsIgnoreCase(gameConfigInfo.pCodecs720P60Hz)) {
            // 720P60fps
            resolution = 2;
            CGLog.i("yjp support 720p 60fps");
        }

        // gmCgDeviceInfo.streamParam and parameters must be non-null. setProd is true for server
        // env types 0 or 3. Direction is 1 only when width is positive and height exceeds width:
        // 1080x1920 gives 1, 1920x1080 gives 0, and width 0 gives 0. ComArch is 2 for x86 and 1
        // otherwise, and fps is fixed at 60.
        YjpRtcClient.Builder builder = new YjpRtcClient.Builder(options.getContext())
                .setSurfaceViewRenderer(surfaceView)
                .setGameId(options.getGameId())
                .setDeviceId(gmCgDeviceInfo.getDeviceID())
                .setProd(options.getServerEnvType() == 0 || options.getServerEnvType() == 3)
                .setStreamParams(
                        gmCgDeviceInfo.streamParam.instance_id,
                        gmCgDeviceInfo.streamParam.appid,
                        gmCgDeviceInfo.streamParam.room,
                        gmCgDeviceInfo.streamParam.stream_url_http,
                        gmCgDeviceInfo.streamParam.stream_url_webrtc)
                .setControlKey(gmCgDeviceInfo.getControlkey())
                .setUserId(gmCgDeviceInfo.getIdentity())
                .setDumpRecvBitStream(options.isEnableRtcDump())
                .setBitrateRange(parameters.getStartBitRate(), parameters.getMinBitRate(), parameters.getMaxBitRate())
                .setDisableMediaEncryption(options.isDisableMediaEncryption())
                .setFlexFecOn(options.isFlexFecOn())
                .setAudioFecOn(options.isAudioFecOn())
                .setRsRecOn(options.isRsRecOn())
                .setFrameFeedbackOn(options.isFrameFeedbackOn())
                .setEventLogEnable(options.isEnableEventLog(), options.isEnableEventLogOut())
                .setEnableIpv60OnlyFix(options.isEnableIpv6OnlyFix())
                .setLoggable(parameters.getCustomLoggable())
                .setLoggingSeverity(parameters.getLoggingSeverity())
                .setPreferH265(parameters.isPreferH265())
                .setHardwareDecode(parameters.isHwDecode())
                .setEnableMediaLabDecoder(parameters.isMediaLabDecoder())
                // 业务默认都是竖屏的，需要告诉云游是横屏0/竖屏1
                .setResolutionLevel(resolution)
                .setDirection(gmCgDeviceInfo.getWidth() > 0 && gmCgDeviceInfo.getHeight() > gmCgDeviceInfo.getWidth() ? 1 : 0)
                .setComArch(gmCgDeviceInfo.isX86() ? 2 : 1)
                .setFrameSize(gmCgDeviceInfo.getWidth(), gmCgDeviceInfo.getHeight())
                .setFps(60)
                .setSensorTypes(options.getSensorTypes())
                .setNeedTouchToMouse(parameters.getNeedTouchToMouse())
                .setSuperResolution(options.getSuperResolution())
                .setConnectionTimeOut(parameters.getConnectionTimeOut())
                .setDataChannelProtobuf(parameters.isDataChannelProtobuf())
                .setSuperResolutionCallback(options.getSuperResolutionCallback())
                .setDeviceSource(parameters.getDeviceSource())
                .setEnableMediaLabNativeApi(options.isEnableMediaLabNativeApi())
                .setRenderUseEGL(options.isRenderUseEGL())
                .setStrategyInfo(options.getMediaLabCloudControl());

        EditText textEditor = options.getXfCgTextEditor();
        // The instanceof check also rejects null, so a missing or plain EditText leaves the
        // builder's editor unset.
        if (textEditor instanceof XfCgTextEditor) {
            builder = builder.setXfCgTextEditor((XfCgTextEditor) textEditor);
        }

        // setResolutionSize is called only when both dimensions are positive. A width of 0 or a
        // negative height skips it.
        if (parameters.getResHeight() > 0 && parameters.getResWidth() > 0) {
            builder.setResolutionSize(parameters.getResWidth(), parameters.getResHeight());
        }
        YjpRtcClient yjpRtcClient = builder.build();
        // The events adapter is attached before the wrapper is returned, so it is in place before
        // any start issued through the compat object.
        yjpRtcClient.setXfRtcEvents(new XfCgRtcEventsCompat(options.getWebRTCEvents()));
        return new YjpRtcClientCompat(yjpRtcClient);
    }
}
