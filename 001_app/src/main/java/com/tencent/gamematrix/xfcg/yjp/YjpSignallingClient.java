package com.tencent.gamematrix.xfcg.yjp;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.network.CGGsonBodyRequest;
import com.tencent.gamematrix.gmcg.base.network.CGHttpReqManager;
import com.tencent.gamematrix.xfcg.api.net.YjpPullStreamReqBody;
import com.tencent.gamematrix.xfcg.api.net.YjpPullStreamResp;
import com.tencent.gamematrix.xfcg.api.net.YjpStopStreamReqBody;
import com.tencent.gamematrix.xfcg.api.net.YjpStopStreamResp;
import com.tencent.gamematrix.xfcg.api.yjp.YjpSignallingException;
import com.tencent.gamematrix.xfcg.shared.utils.MapCompat;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

public class YjpSignallingClient implements SignallingClient {
    private static final String TAG = "YjpSignallingClient";
    private static final String XF_TEG_HOST = "stream-prod.example";
    private static final String CLIENT_TYPE = "xianfeng";

    private final boolean mIsProd;
    private final String mStreamHttpHost;
    private final SignallingClient.Listener mListener;
    /**
     * Set on every request this client sends; the millisecond timestamp makes it distinct per
     * instance unless two are created in the same millisecond.
     */
    private final String mReqTag;
    /**
     * Stream URL from the last pull-stream request; null means there is no stream to stop.
     */
    private String mStreamUrl;
    private String mStreamUrlWebrtc;
    private Handler mRtcHandler;

    public YjpSignallingClient(boolean isProd, String streamHttpHost, String streamUrlWebrtc, SignallingClient.Listener listener) {
        mIsProd = isProd;
        mStreamHttpHost = streamHttpHost;
        mStreamUrlWebrtc = streamUrlWebrtc;
        mListener = listener;
        mReqTag = TAG + "@" + System.currentTimeMillis();
    }

    private String createStreamUrl(Map<String, Object> parameters) {
        String session_id = (String) parameters.get(YjpConstants.PARAM_SESSION_ID);
        String userId = (String) parameters.get(YjpConstants.PARAM_USER_ID);
        String instanceId = (String) parameters.get(YjpConstants.PARAM_INSTANCE_ID);
        String appId = (String) parameters.get(YjpConstants.PARAM_APP_ID);
        String room = (String) parameters.get(YjpConstants.PARAM_ROOM);
        int resW = MapCompat.get(parameters, YjpConstants.PARAM_RES_WIDTH, 0);
        int resH = MapCompat.get(parameters, YjpConstants.PARAM_RES_HEIGHT, 0);
        int codec = MapCompat.get(parameters, YjpConstants.PARAM_CODEC, 1);
        int type = MapCompat.get(parameters, YjpConstants.PARAM_RES_DIRECTION, 1);
        int level = MapCompat.get(parameters, YjpConstants.PARAM_RES_LEVEL, 2);
        String traceId = MapCompat.get(parameters, YjpConstants.PARAM_TRACE_ID, "");
        Integer resDir = (Integer) parameters.get(YjpConstants.PARAM_DIRECTION);
        Boolean resFlip = (Boolean) parameters.get(YjpConstants.PARAM_RES_FLIP);
        Integer resAlign = (Integer) parameters.get(YjpConstants.PARAM_RES_ALIGN);
        String deviceId = (String) parameters.get(YjpConstants.PARAM_DEVICE_ID);
        String deviceSource = (String) parameters.get(YjpConstants.PARAM_DEVICE_SOURCE);

        //"webrtc://xxx.com/metarender?params"
        Uri.Builder builder = new Uri.Builder()
                .scheme("webrtc")
                .authority(getWebrtcDomain(mStreamUrlWebrtc))
                .appendPath("metarender")
                .appendQueryParameter("business_id", "3000")
                .appendQueryParameter("client_type", CLIENT_TYPE)
                .appendQueryParameter("sessionid", session_id)
                .appendQueryParameter("userid", userId)
                .appendQueryParameter("appid", appId)
                .appendQueryParameter("codec", String.valueOf(codec))
                .appendQueryParameter("resolution", String.valueOf(type))
                .appendQueryParameter("traceid", traceId)

                .appendQueryParameter("version", "latest")
                .appendQueryParameter("render_timeout", "0")
                .appendQueryParameter("instance_id", instanceId)
                .appendQueryParameter("application_type", "0")
                .appendQueryParameter("room", room)
                .appendQueryParameter("verify_stream", "0");

        builder.appendQueryParameter("resw", String.valueOf(resW))
                .appendQueryParameter("resh", String.valueOf(resH))
                .appendQueryParameter("level", String.valueOf(level));
        // res_direction, res_flip and res_align_type are appended only when their keys are
        // present; a flip of true is sent as 1 and false as 0.
        if (resDir != null) {
            builder.appendQueryParameter("res_direction", String.valueOf(resDir));
        }
        if (resFlip != null) {
            builder.appendQueryParameter("res_flip", String.valueOf(resFlip ? 1 : 0));
        }
        if (resAlign != null) {
            builder.appendQueryParameter("res_align_type", String.valueOf(resAlign));
        }
        builder.appendQueryParameter("xf_device_id", deviceId);
        builder.appendQueryParameter("source", deviceSource);
        return builder.build().toString();

    }

    public static String getWebrtcDomain(String webrtc) {
        String mStreamDomain = XF_TEG_HOST;
        // The prefix is tested on the untrimmed text, so leading spaces fall back to the default
        // even though trim is applied before parsing.
        if (webrtc != null && webrtc.startsWith("webrtc://")) {
            try {
                URI uri = new URI(webrtc.trim());
                mStreamDomain = uri.getHost();
                CGLog.i(TAG, "getWebrtcDomain: " + mStreamDomain + ", uri: " + uri);
            } catch (URISyntaxException e) {
                CGLog.e(TAG, "getWebrtcDomain failed: " + e);
            }
        }
        return mStreamDomain;
    }

    /**
     * Chooses the endpoint, records mStreamUrl, then posts the offer asynchronously; the Listener
     * hears back only from the response or error callback.
     */
    private void sendPullStreamRequest(Map<String, Object> parameters) {
        String pullstreamUrl;
        if (TextUtils.isEmpty(mStreamHttpHost)) {
            if (mIsProd) {
                pullstreamUrl = "https://stream-prod.example/webrtc/v1/pullstream";
            } else {
                pullstreamUrl = "https://stream-test.example/webrtc/v1/pullstream";
            }
        } else {
            pullstreamUrl = mStreamHttpHost.trim() + "/webrtc/v1/pullstream";
        }
        CGLog.i(TAG, "pull stream request: " + pullstreamUrl);

        // Stored before the request goes out, so a later disconnect can stop this stream even if
        // the answer has not arrived.
        mStreamUrl = createStreamUrl(parameters);
        CGLog.i(TAG, "pull stream url: " + mStreamUrl);

        YjpPullStreamReqBody pullStreamReqBody = new YjpPullStreamReqBody();

        pullStreamReqBody.streamurl = mStreamUrl;
        pullStreamReqBody.sessionid = MapCompat.get(parameters, YjpConstants.PARAM_SESSION_ID, "");
        pullStreamReqBody.client_type = CLIENT_TYPE;
        // createLocalSdp wraps the offer SDP with type offer; a missing SDP becomes an empty
        // string.
        pullStreamReqBody.localsdp = pullStreamReqBody.createLocalSdp("offer", MapCompat.get(parameters, YjpConstants.PARAM_OFFER_SDP, ""));

        Gson gson = new Gson();

        CGGsonBodyRequest request = new CGGsonBodyRequest<>(
                Request.Method.POST,
                pullstreamUrl,
                YjpPullStreamResp.class,
                gson.toJson(pullStreamReqBody),
                resp -> {
                    CGLog.i(TAG, "pull stream response: " + gson.toJson(resp));
                    // Success needs both errcode 0 and a remotesdp; the answer map carries only
                    // PARAM_ANSWER_SDP.
                    if (resp.errcode == 0 && resp.remotesdp != null) {
                        Map<String, String> answer = new ArrayMap<>();
                        String sdp = resp.remotesdp.sdp;
                        answer.put(YjpConstants.PARAM_ANSWER_SDP, sdp);
                        if (mListener != null) {
                            mListener.onAnswerReceived(answer);
                        }
                    } else {
                        if (mListener != null) {
                            // Status 200 marks a rejection reported by the server, as opposed to
                            // the -1 used below for a failed request.
                            mListener.onSignallingError(new YjpSignallingException(200,
                                    resp.errcode, resp.errmsg));
                        }
                    }
                },
                e -> {
                    CGLog.e(TAG, "pull stream failed: " + e);
                    if (e != null) {
                        mListener.onSignallingError(new YjpSignallingException(-1, 0, e.toString()));
                    }
                });
        request.setTag(mReqTag);
        CGHttpReqManager.get().httpRequest(request);
    }


    @Override
    public void connect() {
        // No connection is opened; the listener is told at once on the calling thread, with
        // isResume true.
        mListener.onConnected(true);
    }

    @Override
    public void disconnect(Object userData) {
        // With no recorded stream there is nothing to stop, so the listener is told synchronously.
        if (mStreamUrl == null) {
            CGLog.w("Stream Url is null when disconnect");
            mListener.onDisconnected(userData);
            return;
        }
        // When a stream exists but no handler is set, the call returns with no callback and
        // mStreamUrl kept.
        if (mRtcHandler == null) {
            CGLog.w(TAG, "disconnect ignored caused by rtc handler is null");
            return;
        }
        // The stop request is built and sent from the RTC thread, and its endpoint is chosen the
        // same way as the pull-stream one.
        mRtcHandler.post(() -> {
            String stopStreamUrl;
            if (TextUtils.isEmpty(mStreamHttpHost)) {
                if (mIsProd) {
                    stopStreamUrl = "https://stream-prod.example/webrtc/v1/stopstream";
                } else {
                    stopStreamUrl = "https://stream-test.example/webrtc/v1/stopstream";
                }
            } else {
                stopStreamUrl = mStreamHttpHost.trim() + "/webrtc/v1/stopstream";
            }
            CGLog.i(TAG, "stop stream request: " + mStreamUrl);
            YjpStopStreamReqBody body = new YjpStopStreamReqBody();
            body.streamurl = mStreamUrl;
            Gson gson = new Gson();
            CGGsonBodyRequest request = new CGGsonBodyRequest<>(Request.Method.POST,
                    stopStreamUrl,
                    YjpStopStreamResp.class,
                    gson.toJson(body),
                    resp -> {
                        // Success and failure both report onDisconnected with the caller's tag and
                        // clear mStreamUrl, so a later disconnect takes the early path.
                        if (resp != null) {
                            CGLog.i("stop stream resp: " + resp);
                        }

                        if (mListener != null) {
                            mListener.onDisconnected(userData);
                        }
                        mStreamUrl = null;
                    },
                    e -> {
                        CGLog.e(TAG, "pull stream failed: " + e);
                        if (mListener != null) {
                            mListener.onDisconnected(userData);
                        }
                        mStreamUrl = null;
                    });
            request.setTag(mReqTag);
            CGHttpReqManager.get().httpRequest(request);
        });
    }

    @Override
    public void sendOffer(final Map<String, Object> parameters, boolean useRtcThread) {
        // false sends on the calling thread; true posts to the RTC thread and drops the offer if
        // setHandlerThread was never called.
        if (!useRtcThread) {
            sendPullStreamRequest(parameters);
        } else if (mRtcHandler == null) {
            CGLog.w(TAG, "send offer ignored caused by rtc handler is null");
        } else {
            mRtcHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendPullStreamRequest(parameters);
                }
            });
        }
    }
    
    @Override
    public void setHandlerThread(HandlerThread handlerThread) {
        // The thread must already be started, because getLooper returns null before then; calling
        // this again replaces the handler.
        mRtcHandler = new Handler(handlerThread.getLooper());
    }
}
